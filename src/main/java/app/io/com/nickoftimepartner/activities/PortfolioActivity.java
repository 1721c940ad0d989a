package app.io.com.nickoftimepartner.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftime_partnerLibs.recycler.RecyclerItemClickListener;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.PartnerPortfolioCustomAdapter;
import app.io.com.nickoftimepartner.dataModel.PortfolioData;
import app.io.com.nickoftimepartner.pojoModels.partnerPortfolio.PortfolioResponse;
import app.io.com.nickoftimepartner.pojoModels.uploadWorkImage.UploadImageResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The partner's work images in a grid, led by an add tile (id "00") that opens ImageViewActivity.
 * ImageViewActivity hands the picked image back through imagePthStr; onResume then uploads it and
 * reloads the grid. Tapping a work opens LargeImageActivity at that image.
 */
public class PortfolioActivity extends BaseActivity {

    /**
     * Set by ImageViewActivity before it finishes; cleared here once the upload is sent.
     */
    public static String imagePthStr = "";
    public static Bitmap thumbnail_IVactivity;

    @BindView(R.id.rlPortfolio)
    RelativeLayout rlPortfolio;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    /**
     * Current grid items (add tile first) and the work image URLs, in grid order without the tile.
     */
    List<PortfolioData> portfolioList = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_portfolio);
        initUI();
    }

    private void initUI() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // A tapped work opens the full-screen pager. The add tile's own rlPlus handles its taps
        // (PartnerPortfolioCustomAdapter.AddImages).
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openLargeImage(position);
                    }
                }));
    }

    private void openLargeImage(int position) {
        if (position < 0 || position >= portfolioList.size() || portfolioList.get(position).mId.equals("00")) {
            return;
        }
        LargeImageActivity.imageList = new ArrayList<>(imageUrls);
        // The add tile sits at grid position 0, so a work's page is its grid position less one.
        LargeImageActivity.POS = position - 1;
        startActivity(new Intent(activity, LargeImageActivity.class), translateBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from ImageViewActivity with a saved image: upload it (the upload reloads the grid).
        if (imagePthStr != null && !imagePthStr.isEmpty() && InternetConnection.checkConnection(activity)) {
            String path = imagePthStr;
            imagePthStr = "";
            thumbnail_IVactivity = null;
            uploadWorkImage(path);
        } else {
            getPortfolio();
        }
    }

    public void getPortfolio() {
        // Offline: no request, only the snackbar; the grid keeps what it showed.
        if (InternetConnection.checkConnection(activity)) {
            startAnim();
            Call<PortfolioResponse> call = RetroClient.getApiServices().getPartnerPortfolio(
                    CommonUtils.PARTNER_ID(activity), "works_list");
            call.enqueue(new Callback<PortfolioResponse>() {
                @Override
                public void onResponse(Call<PortfolioResponse> call, Response<PortfolioResponse> response) {
                    stopAnim();
                    if (response.isSuccessful() && response.body() != null) {
                        // The add tile is always there, even when the partner has no works yet.
                        List<PortfolioData> list = new ArrayList<>();
                        List<String> urls = new ArrayList<>();
                        list.add(new PortfolioData("00", CommonUtils.PARTNER_ID(activity), ""));
                        List<PortfolioResponse.Result> results = response.body().getResult();
                        if ("1".equals(response.body().getStatus()) && results != null) {
                            for (PortfolioResponse.Result result : results) {
                                String image = result.getImage() == null ? "" : result.getImage();
                                list.add(new PortfolioData(result.getId(), result.getPartnerId(), image));
                                urls.add(image);
                            }
                        }
                        portfolioList = list;
                        imageUrls = urls;
                        recyclerView.setAdapter(new PartnerPortfolioCustomAdapter(portfolioList, activity));
                    }
                }

                @Override
                public void onFailure(Call<PortfolioResponse> call, Throwable t) {
                    stopAnim();
                }
            });
        } else {
            AlertDialogs.showSnack(rlPortfolio);
        }
    }

    /**
     * Posts the image file as multipart ("id" = partner id, file part "image", action "works"),
     * then reloads the grid.
     */
    private void uploadWorkImage(String path) {
        File file = new File(path);
        RequestBody partnerId = RequestBody.create(MediaType.parse("text/plain"), CommonUtils.PARTNER_ID(activity));
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        startAnim();
        Call<UploadImageResponse> call = RetroClient.getApiServices().UploadWorkImages(partnerId, image, "works");
        call.enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                stopAnim();
                if (response.isSuccessful() && response.body() != null && !"1".equals(response.body().getStatus())) {
                    showAlert(response.body().getMessage());
                }
                getPortfolio();
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                stopAnim();
                AlertDialogs.showErrorAlert(activity, getResources().getString(R.string.error_api));
                getPortfolio();
            }
        });
    }

    private void startAnim() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void stopAnim() {
        avLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}

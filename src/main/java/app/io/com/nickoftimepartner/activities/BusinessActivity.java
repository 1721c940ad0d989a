/*
 * Shows the partner's weekly business hours in a list. Each time the screen resumes it checks
 * connectivity, swaps the list for a loading indicator, and requests the business days for the
 * stored partner id. It turns each returned row into a BusinessData, with open and close times in
 * 12-hour form, and hands the rows to BusinessCustomAdapter. Views are bound in onCreate, before
 * onResume's first fetch touches them. Without a connection a snackbar is shown on the root layout
 * instead.
 */
package app.io.com.nickoftimepartner.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.BusinessCustomAdapter;
import app.io.com.nickoftimepartner.dataModel.BusinessData;
import app.io.com.nickoftimepartner.pojoModels.businessDays.BusinessDaysResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.rlBusiness)
    RelativeLayout rlBusiness;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.daysTextView)
    TextView daysTextView;
    @BindView(R.id.hoursTextView)
    TextView hoursTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        activity = this;
        // Must follow setContentView, because binding looks up the views in the inflated layout;
        // the view fields stay null until this runs.
        ButterKnife.bind(this);

        SetActionBarTitle(text_home_mybusiness);

        initUI();


    }

    private void initUI() {
        daysTextView.setTypeface(boldText());
        hoursTextView.setTypeface(boldText());
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Fetching here rather than in onCreate reloads the hours every time the screen returns to
        // the foreground.
        getBusinessDays();
    }

    /**
     * Fills the list with five identical open rows (10:00 to 22:00, shown in 12-hour form) without
     * any network call.
     */
    private void staticData() {

        List<BusinessData> row_list = new ArrayList<>();


        for (int i = 0; i < 5; i++) {
            boolean isOpen = true;
            row_list.add(new BusinessData("121", "46", "mon",
                    CommonUtils.ConvertTimeInto12("10:00"), CommonUtils.ConvertTimeInto12("22:00"),
                    "mon", isOpen));
        }



        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new BusinessCustomAdapter(activity, row_list));
    }

    public void getBusinessDays() {
        if (InternetConnection.checkConnection(activity)) {

            startAnim();

            // The partner id and the action string go into one request; enqueue runs it in the
            // background and calls back later.
            Call<BusinessDaysResponse> call = RetroClient.getApiServices().getBusinessDays(CommonUtils.PARTNER_ID(activity), "get_business_days");
            call.enqueue(new Callback<BusinessDaysResponse>() {
                @Override
                public void onResponse(Call<BusinessDaysResponse> call, Response<BusinessDaysResponse> response) {
                    stopAnim();
                    // On a non-successful HTTP response the old adapter stays, but stopAnim has
                    // already made the list visible again.
                    if (response.isSuccessful()) {
                        List<BusinessData> row_list = new ArrayList<>();
                        // When the status is not "1" or the result is null, row_list stays empty
                        // and an empty adapter is still set below, which clears any earlier rows.
                        if (response.body().getStatus().equals("1")) {
                            List<BusinessDaysResponse.Result> result = response.body().getResult();
                            if (result != null) {
                                for (int i = 0; i < result.size(); i++) {
                                    // Only the exact string SALON_OPEN counts as open; any other
                                    // value marks the day closed.
                                    boolean isOpen = result.get(i).getIsOpen().equals(NickOfTimePartnerConstants.SALON_OPEN);
                                    row_list.add(new BusinessData(result.get(i).getId(),
                                            result.get(i).getPartnerId(), result.get(i).getDays(), CommonUtils.ConvertTimeInto12(result.get(i).getOpenTime()),
                                            CommonUtils.ConvertTimeInto12(result.get(i).getCloseTime()), result.get(i).getDayShortName(), isOpen));
                                }
                            }
                        }


                        // The layout manager and adapter are replaced on every successful response
                        // rather than updated in place.
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(new BusinessCustomAdapter(activity, row_list));
                    }
                }

                @Override
                public void onFailure(Call<BusinessDaysResponse> call, Throwable t) {
                    // Only the indicator is hidden here; the list keeps whatever adapter it had
                    // before.
                    stopAnim();
                }
            });
        } else {

            // No request is made when offline, so the indicator is never shown on this path.
            AlertDialogs.showSnack(rlBusiness);
        }

    }

    /**
     * Hides the list while a request is in flight so that only one of the two views is visible;
     * stopAnim reverses this.
     */
    private void startAnim() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    // method to stop progress anim
    private void stopAnim() {
        avLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}

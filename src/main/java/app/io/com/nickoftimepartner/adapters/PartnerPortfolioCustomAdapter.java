/*
 * Shows a partner's portfolio as a RecyclerView grid of images, with one entry that can instead
 * appear as an "add image" tile. onCreateViewHolder inflates a row, and the holder's ButterKnife
 * binding fills its view fields. onBindViewHolder then picks, per item, between the plus tile and
 * a card whose image Glide loads from the item's URL. A spinner stays visible until Glide reports
 * either success or failure. Tapping the plus tile opens ImageViewActivity with the adapter's
 * context.
 */
package app.io.com.nickoftimepartner.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.ImageViewActivity;
import app.io.com.nickoftimepartner.dataModel.PortfolioData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;
import java.util.List;

public class PartnerPortfolioCustomAdapter extends RecyclerView.Adapter<PartnerPortfolioCustomAdapter.View_Holder> {

    /**
     * Starts as an empty list so getItemCount returns 0 until the constructor replaces it. The
     * caller's list is kept by reference, not copied.
     */
    List<PortfolioData> list = Collections.emptyList();
    Context context;

    public PartnerPortfolioCustomAdapter(List<PortfolioData> list, Context context) {
        this.list = list;
        this.context = context;


    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_portfolio_list, parent, false);
        View_Holder holder = new View_Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder viewHolder, int position) {

        // mImageUrl is read before the branch but used only in the image-card path.
        PortfolioData current = list.get(position);
        String mImage = current.mImageUrl;

        // id "00" marks the "add image" placeholder item
        if (current.mId.equals("00")) {
            viewHolder.cv.setVisibility(View.GONE);
            viewHolder.rlPlus.setVisibility(View.VISIBLE);
        } else {

            // The loading spinner is shown before the request starts and hidden in both Glide
            // callbacks, so it disappears whether the load succeeds or fails.
            viewHolder.avLoading.setVisibility(View.VISIBLE);
            viewHolder.cv.setVisibility(View.VISIBLE);
            viewHolder.rlPlus.setVisibility(View.GONE);


            Glide.with(context).load(mImage).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                        isFirstResource) {
                    viewHolder.avLoading.setVisibility(View.GONE);
                    // Returning false leaves Glide's default handling in place, so the error
                    // drawable and the loaded image are still applied to the target view.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                        isFromMemoryCache, boolean isFirstResource) {
                    viewHolder.avLoading.setVisibility(View.GONE);
                    return false;
                }
            }).into(viewHolder.portfolioImageView);

        }


    }

    /**
     * Loads the anticipate-overshoot animation and attaches it to the given holder's item view.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * A non-static inner class, so AddImages can reach the adapter's context to start the
     * activity.
     */
    public  class View_Holder extends RecyclerView.ViewHolder {



        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.avLoading)
        AVLoadingIndicatorView avLoading;
        @BindView(R.id.portfolioImageView)
        ImageView portfolioImageView;
        @BindView(R.id.rlPlus)
        RelativeLayout rlPlus;

        View_Holder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills cv, avLoading, portfolioImageView and rlPlus
            // and wires the click on rlPlus to AddImages.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.rlPlus)
        void AddImages(){
            context.startActivity(new Intent(context, ImageViewActivity.class));
        }

    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. The RecyclerView therefore only recycles a holder
        // into the position it was created for, and each new position inflates a fresh row.
        return position;
    }

}

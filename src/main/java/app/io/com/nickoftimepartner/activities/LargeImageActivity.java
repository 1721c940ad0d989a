/*
 * Shows a list of image URLs as full-screen pages that can be swiped, starting at a chosen page.
 * Before starting the activity, the caller must fill the static imageList and POS. onCreate binds
 * the views and then init installs the adapter, jumps to POS and sets a rotating page transition.
 * The adapter inflates one page per position and loads its URL with Glide. It hides that page's
 * loading indicator once the load succeeds or fails. The close control just performs a back press.
 */
package app.io.com.nickoftimepartner.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eftimoff.viewpagertransformers.RotateDownTransformer;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class LargeImageActivity extends BaseActivity {


    /**
     * The index of the first page to show. It is read once in init, so changing it after onCreate
     * has no effect on the open pager.
     */
    public static int POS;
    /**
     * This must be non-null before onCreate, because init calls toString on it. The adapter keeps
     * this same list reference and reads its size and entries directly.
     */
    public static List<String> imageList;
    @BindView(R.id.pagerImages)
    ViewPager pagerImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large);
        activity = this;
        // Binding comes before init, because init uses pagerImages.
        bind();
        HideActionBar();
        init();
    }

    @OnClick(R.id.rlClose)
    void Close() {
        onBackPressed();
    }

    private void init() {
        Log.e("image",imageList.toString());
        pagerImages.setAdapter(new SlideUserLargeImagesAdap(activity, imageList));
        // This comes after setAdapter, so the index refers to the pages of the new adapter.
        pagerImages.setCurrentItem(POS);
        pagerImages.setPageTransformer(true, new RotateDownTransformer());
    }

    /**
     * Each page's root view serves as its key object: instantiateItem returns the inflated view
     * and destroyItem removes that same view.
     */
    private class SlideUserLargeImagesAdap extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        List<String> pagerImage;
        /**
         * These fields are overwritten on every instantiateItem call, so they only ever describe
         * the page created most recently.
         */
        ImageView image_Background;
        String imageUrl;
        AVLoadingIndicatorView avLoading;

        public SlideUserLargeImagesAdap(Context context, List<String> pagerImage) {
            this.mContext = context;
            this.pagerImage = pagerImage;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return pagerImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only when the key is that exact view, since instantiateItem
            // returns the inflated view itself.
            return view == (object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // It is inflated without being attached, because it is added to the container
            // explicitly just before it is returned.
            View itemView = mLayoutInflater.inflate(R.layout.custom_fullimg, container, false);
            image_Background = itemView.findViewById(R.id.image_Background);
            avLoading = itemView.findViewById(R.id.avLoading);
            // Keep this page's own indicator; the field is overwritten when the next page is created
            final AVLoadingIndicatorView itemLoading = avLoading;
            // Leading and trailing whitespace is removed from the URL before it is passed to
            // Glide.
            imageUrl = pagerImage.get(position).trim();
            Glide.with(mContext).load(imageUrl)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            itemLoading.setVisibility(View.GONE);
                            // Returning false leaves Glide's own handling of the failure in place;
                            // the listener only hides the indicator.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            itemLoading.setVisibility(View.GONE);
                            // Returning false lets Glide still put the image into image_Background
                            // itself.
                            return false;
                        }
                    })
                    .into(image_Background);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of custom_fullimg to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            container.removeView((RelativeLayout) object);
        }
    }

}

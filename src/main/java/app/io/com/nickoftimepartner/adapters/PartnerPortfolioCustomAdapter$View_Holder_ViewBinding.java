/*
 * Binds the views of one portfolio row holder. The constructor looks up each required view in the
 * inflated row by id and stores it in the holder's fields. It also gives the plus area a debounced
 * click listener that calls the holder's AddImages. unbind undoes all of this, and it works only
 * once, because a second call finds target already null and throws.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PartnerPortfolioCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private PartnerPortfolioCustomAdapter.View_Holder target;

  /**
   * Kept apart from target.rlPlus so unbind can still remove the click listener after the holder's
   * fields are cleared.
   */
  private View rlPlusView;

  @UiThread
  public PartnerPortfolioCustomAdapter$View_Holder_ViewBinding(
      final PartnerPortfolioCustomAdapter.View_Holder target, View source) {
    this.target = target;

    View view;
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.portfolioImageView = Utils.findRequiredViewAsType(source, R.id.portfolioImageView, "field 'portfolioImageView'", ImageView.class);
    // One lookup serves both the rlPlus field and the click binding, so the view is fetched
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.rlPlus, "field 'rlPlus' and method 'AddImages'");
    target.rlPlus = Utils.castView(view, R.id.rlPlus, "field 'rlPlus'", RelativeLayout.class);
    rlPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddImages();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerPortfolioCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.avLoading = null;
    target.cv = null;
    target.portfolioImageView = null;
    target.rlPlus = null;

    rlPlusView.setOnClickListener(null);
    rlPlusView = null;
  }
}

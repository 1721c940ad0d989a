/*
 * Connects LargeImageActivity to its layout. It looks up the pager and attaches a debouncing click
 * listener on the close view that calls Close. It keeps that view so that unbind can detach the
 * listener and clear the pager field. The pager and the close view are both required, so the
 * activity's content view must already be set. unbind works only once; a second call throws.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LargeImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LargeImageActivity target;

  private View view2131230959;

  @UiThread
  public LargeImageActivity_ViewBinding(LargeImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeImageActivity_ViewBinding(final LargeImageActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.pagerImages = Utils.findRequiredViewAsType(source, R.id.pagerImages, "field 'pagerImages'", ViewPager.class);
    View view;
    // The stored view is needed in unbind to remove this listener.
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'Close'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
  }

  @Override
  public void unbind() {
    LargeImageActivity target = this.target;
    // The target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerImages = null;

    view2131230959.setOnClickListener(null);
    view2131230959 = null;

    super.unbind();
  }
}

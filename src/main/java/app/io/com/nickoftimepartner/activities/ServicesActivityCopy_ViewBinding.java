/*
 * Fills the view fields of ServicesActivityCopy from its layout and clears them again on unbind,
 * on top of the bindings the base class makes. The one-argument constructor uses the window's
 * decor view as the root for the lookups. Each lookup requires the view to exist and to have the
 * stated type. unbind may run only once, and a second call throws IllegalStateException.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ServicesActivityCopy_ViewBinding extends BaseActivity_ViewBinding {
  private ServicesActivityCopy target;

  @UiThread
  public ServicesActivityCopy_ViewBinding(ServicesActivityCopy target) {
    // Binds against the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivityCopy_ViewBinding(ServicesActivityCopy target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The quoted field name is used in the error message when a required view is missing.
    target.rlServices = Utils.findRequiredViewAsType(source, R.id.rlServices, "field 'rlServices'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.simpleExpandableListView = Utils.findRequiredViewAsType(source, R.id.simpleExpandableListView, "field 'simpleExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ServicesActivityCopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.rlServices = null;
    target.avLoading = null;
    target.simpleExpandableListView = null;

    super.unbind();
  }
}

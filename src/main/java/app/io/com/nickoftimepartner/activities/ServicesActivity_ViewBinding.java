/*
 * Fills the search box, root layout, loading indicator and list fields of ServicesActivity from
 * its layout, and nulls them again on unbind, on top of the base class bindings. The one-argument
 * constructor searches from the window's decor view. Each lookup requires the view to be present
 * with the stated type. unbind throws IllegalStateException if it is called after the bindings
 * have already been cleared.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ServicesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServicesActivity target;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // The decor view is the lookup root here, so setContentView must have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The quoted name identifies the field in the error message if the view is absent or of the
    // wrong type.
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.searchEditext, "field 'searchEditext'", EditText.class);
    target.rlServices = Utils.findRequiredViewAsType(source, R.id.rlServices, "field 'rlServices'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.simpleExpandableListView = Utils.findRequiredViewAsType(source, R.id.simpleExpandableListView, "field 'simpleExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind fail at the check above.
    this.target = null;

    target.searchEditext = null;
    target.rlServices = null;
    target.avLoading = null;
    target.simpleExpandableListView = null;

    super.unbind();
  }
}

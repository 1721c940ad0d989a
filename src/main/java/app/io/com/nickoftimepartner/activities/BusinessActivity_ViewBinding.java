/*
 * Connects BusinessActivity's annotated view fields to views in its layout. The constructor looks
 * up each id under a root view and assigns it with a type check, and unbind sets every field back
 * to null. The one-argument form uses the activity window as the root.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class BusinessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessActivity target;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // The window's decor view is the root, so any id inside the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Lookup fails if the id is missing or the view has another type, and the message names the
    // field.
    target.rlBusiness = Utils.findRequiredViewAsType(source, R.id.rlBusiness, "field 'rlBusiness'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.daysTextView, "field 'daysTextView'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hoursTextView, "field 'hoursTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBusiness = null;
    target.recyclerView = null;
    target.avLoading = null;
    target.daysTextView = null;
    target.hoursTextView = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}

/*
 * Connects StaffListActivity's three bound view fields to views in its layout and clears them
 * again on unbind, passing the base class its own share of the binding work.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class StaffListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaffListActivity target;

  @UiThread
  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // The activity's decor view is the search root for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffListActivity_ViewBinding(StaffListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has another type, so a layout
    // mismatch fails at bind time.
    target.rlStaff = Utils.findRequiredViewAsType(source, R.id.rlStaff, "field 'rlStaff'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStaff = null;
    target.avLoading = null;
    target.recyclerView = null;

    super.unbind();
  }
}

/*
 * Connects AppointmentsFragment's recyclerview and rlApoointments fields to the views with
 * matching ids in the inflated layout, and sets them back to null on unbind.
 */
package app.io.com.nickoftimepartner.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppointmentsFragment_ViewBinding implements Unbinder {
  private AppointmentsFragment target;

  @UiThread
  public AppointmentsFragment_ViewBinding(AppointmentsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type, so the layout and the
    // field types must agree.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlApoointments = Utils.findRequiredViewAsType(source, R.id.rlApoointments, "field 'rlApoointments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlApoointments = null;
  }
}

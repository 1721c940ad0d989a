/*
 * Connects SelectDateTimeActivity's bound fields to views found under a root view, and routes
 * clicks on the confirm, previous and next views to Confirm, previous and next. unbind reverses
 * this: it nulls the fields, detaches the three click listeners and then lets the base binding
 * clear its own part.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class SelectDateTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectDateTimeActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131755226;

  private View view2131755219;

  private View view2131755220;

  @UiThread
  public SelectDateTimeActivity_ViewBinding(SelectDateTimeActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateTimeActivity_ViewBinding(final SelectDateTimeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent or the view is of another type, so
    // the layout must contain every bound view.
    target.recyclerviewDate = Utils.findRequiredViewAsType(source, R.id.recyclerviewDate, "field 'recyclerviewDate'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.recyclerviewStaffTime = Utils.findRequiredViewAsType(source, R.id.recyclerviewTimeSlots, "field 'recyclerviewStaffTime'", RecyclerView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.mMonth_TextView = Utils.findRequiredViewAsType(source, R.id.slot_tv_month, "field 'mMonth_TextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'Confirm'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view2131755226 = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a double tap
    // cannot open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Confirm();
      }
    });
    target.rlBooking = Utils.findRequiredViewAsType(source, R.id.rlBooking, "field 'rlBooking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.slot_iv_previous, "method 'previous'");
    view2131755219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.slot_iv_next, "method 'next'");
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateTimeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewDate = null;
    target.avLoading = null;
    target.recyclerviewStaffTime = null;
    target.dateTextView = null;
    target.mMonth_TextView = null;
    target.confirmButton = null;
    target.rlBooking = null;

    // Clearing the listeners stops the views from holding the activity through their callbacks.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;

    super.unbind();
  }
}

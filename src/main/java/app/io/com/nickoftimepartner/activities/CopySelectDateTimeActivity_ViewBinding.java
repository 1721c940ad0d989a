/*
 * Connects CopySelectDateTimeActivity's five annotated view fields and its month navigation
 * handlers to views under a source view, and releases them in unbind. Construction finds each
 * required id, casts it to the field's type, and attaches debouncing click listeners to the
 * previous and next controls that call previous and next. unbind may run only once. It clears the
 * target, nulls every bound field, detaches both listeners, and then lets the superclass release
 * BaseActivity's bindings.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CopySelectDateTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopySelectDateTimeActivity target;

  /**
   * Holds the previous-month control so that unbind can detach its listener.
   */
  private View view2131755219;

  /**
   * Holds the next-month control so that unbind can detach its listener.
   */
  private View view2131755220;

  @UiThread
  public CopySelectDateTimeActivity_ViewBinding(CopySelectDateTimeActivity target) {
    // The window's decor view is the root under which every layout id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopySelectDateTimeActivity_ViewBinding(final CopySelectDateTimeActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.recyclerviewDate = Utils.findRequiredViewAsType(source, R.id.recyclerviewDate, "field 'recyclerviewDate'", RecyclerView.class);
    // The id recyclerviewTimeSlots fills the field recyclerviewStaffTime; the quoted string names
    // the field in the error raised if the view is missing or has the wrong type.
    target.recyclerviewStaffTime = Utils.findRequiredViewAsType(source, R.id.recyclerviewTimeSlots, "field 'recyclerviewStaffTime'", RecyclerView.class);
    target.mMonth_TextView = Utils.findRequiredViewAsType(source, R.id.slot_tv_month, "field 'mMonth_TextView'", TextView.class);
    target.rlBooking = Utils.findRequiredViewAsType(source, R.id.rlBooking, "field 'rlBooking'", RelativeLayout.class);
    // Only presence is checked here, because a plain View is enough to take a click listener.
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
    // Debouncing ignores rapid repeat taps, so one burst of taps moves the month at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CopySelectDateTimeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.recyclerviewDate = null;
    target.recyclerviewStaffTime = null;
    target.mMonth_TextView = null;
    target.rlBooking = null;

    // Listeners are removed so the views no longer hold the activity through the listener's
    // captured target.
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;

    super.unbind();
  }
}

/*
 * Connects ChooseStaffActivity to its layout: the constructor finds each required view by ID,
 * stores it in the activity's fields, and attaches click listeners that call previous, next,
 * LeftScroll, RightScroll and Confirm. Each clicked view is kept in a field so unbind can detach
 * its listener. unbind then nulls the activity's view fields and hands on to the base binding.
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

import com.wang.avi.AVLoadingIndicatorView;

public class ChooseStaffActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private ChooseStaffActivity target;

  /**
   * One field per click target, holding the view so unbind can remove its listener.
   */
  private View view2131755219;

  private View view2131755220;

  private View view2131755221;

  private View view2131755222;

  private View view2131755226;

  @UiThread
  public ChooseStaffActivity_ViewBinding(ChooseStaffActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStaffActivity_ViewBinding(final ChooseStaffActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.recyclerviewDate = Utils.findRequiredViewAsType(source, R.id.recyclerviewDate, "field 'recyclerviewDate'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.recyclerviewStaffTime = Utils.findRequiredViewAsType(source, R.id.recyclerviewTimeSlots, "field 'recyclerviewStaffTime'", RecyclerView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.mMonth_TextView = Utils.findRequiredViewAsType(source, R.id.slot_tv_month, "field 'mMonth_TextView'", TextView.class);
    target.rlChooseStaff = Utils.findRequiredViewAsType(source, R.id.rlBooking, "field 'rlChooseStaff'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.slot_iv_previous, "method 'previous'");
    view2131755219 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls previous only once.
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
    view = Utils.findRequiredView(source, R.id.slot_iv_pday, "method 'LeftScroll'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.slot_iv_nday, "method 'RightScroll'");
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'Confirm'");
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseStaffActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewDate = null;
    target.avLoading = null;
    target.recyclerviewStaffTime = null;
    target.dateTextView = null;
    target.mMonth_TextView = null;
    target.rlChooseStaff = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}

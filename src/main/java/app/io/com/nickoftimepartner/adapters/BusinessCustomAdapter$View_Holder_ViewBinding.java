/*
 * Butter Knife binding for one business-day row. The constructor assigns the holder's four views
 * and attaches listeners that call back into the holder. It keeps the hours view and the switch so
 * that unbind can detach those listeners after clearing the fields. The switch listener runs on
 * every checked change, including setChecked calls made in code, and passes on the new state.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills View_Holder's fields from custom_business_list and sends taps on the hours to ChangeHours
 * and changes of the switch to ToggleOpen.
 */
public class BusinessCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private BusinessCustomAdapter.View_Holder target;

  /**
   * Kept only so that unbind can remove the click listener; the holder's own field is already null
   * by then.
   */
  private View tvHoursView;

  private View switchOpenView;

  @UiThread
  public BusinessCustomAdapter$View_Holder_ViewBinding(final BusinessCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tvOpenStatus, "field 'tvOpenStatus'", TextView.class);
    // If the id is missing, the exception shows this description, naming both the field and the
    // method wired to the view.
    view = Utils.findRequiredView(source, R.id.tvHours, "field 'tvHours' and method 'ChangeHours'");
    target.tvHours = Utils.castView(view, R.id.tvHours, "field 'tvHours'", TextView.class);
    tvHoursView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap on the hours opens the time pickers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeHours();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchOpen, "field 'switchOpen' and method 'ToggleOpen'");
    target.switchOpen = Utils.castView(view, R.id.switchOpen, "field 'switchOpen'", Switch.class);
    switchOpenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the switch's new checked state, passed on as ToggleOpen's isChecked.
        target.ToggleOpen(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws at the check above.
    this.target = null;

    target.tvDay = null;
    target.tvHours = null;
    target.tvOpenStatus = null;
    target.switchOpen = null;

    // Removing the listeners stops these views from calling into the unbound holder.
    tvHoursView.setOnClickListener(null);
    tvHoursView = null;
    ((CompoundButton) switchOpenView).setOnCheckedChangeListener(null);
    switchOpenView = null;
  }
}

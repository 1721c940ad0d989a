/*
 * Connects a ChooseStaffNTimeAdapter.View_Holder to the views of one inflated row. The constructor
 * looks up the staff name text, the nested time-slot list and the radio button by id and stores
 * them in the holder. unbind later clears those holder fields and its own reference, so it may run
 * only once after construction.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseStaffNTimeAdapter$View_Holder_ViewBinding implements Unbinder {
  private ChooseStaffNTimeAdapter.View_Holder target;

  @UiThread
  public ChooseStaffNTimeAdapter$View_Holder_ViewBinding(ChooseStaffNTimeAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from the row
    // layout, so the layout must contain all three ids.
    target.staffNameTextview = Utils.findRequiredViewAsType(source, R.id.staffNameTextview, "field 'staffNameTextview'", TextView.class);
    target.RecyclerTimeSlots = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'RecyclerTimeSlots'", RecyclerView.class);
    target.radioCheck = Utils.findRequiredViewAsType(source, R.id.radioCheck, "field 'radioCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStaffNTimeAdapter.View_Holder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffNameTextview = null;
    target.RecyclerTimeSlots = null;
    target.radioCheck = null;
  }
}

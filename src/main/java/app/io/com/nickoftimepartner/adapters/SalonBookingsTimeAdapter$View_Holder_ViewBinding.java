/*
 * Binds the one time label of a booking-time row holder. The constructor finds the required
 * timeTextview view and stores it in titleTextView. unbind clears it and throws if the bindings
 * were already cleared.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalonBookingsTimeAdapter$View_Holder_ViewBinding implements Unbinder {
  private SalonBookingsTimeAdapter.View_Holder target;

  @UiThread
  public SalonBookingsTimeAdapter$View_Holder_ViewBinding(SalonBookingsTimeAdapter.View_Holder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.timeTextview, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonBookingsTimeAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}

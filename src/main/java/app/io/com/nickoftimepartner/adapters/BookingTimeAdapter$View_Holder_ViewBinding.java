/*
 * Binds the time label of a time-slot cell, id timeTextview, into BookingTimeAdapter.View_Holder's
 * titleTextView, and clears it again in unbind. The constructor throws if that id is missing, and
 * a second unbind throws because target is nulled on the first.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingTimeAdapter$View_Holder_ViewBinding implements Unbinder {
  private BookingTimeAdapter.View_Holder target;

  @UiThread
  public BookingTimeAdapter$View_Holder_ViewBinding(BookingTimeAdapter.View_Holder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.timeTextview, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingTimeAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}

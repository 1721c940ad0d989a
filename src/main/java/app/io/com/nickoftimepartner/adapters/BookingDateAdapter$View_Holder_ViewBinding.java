/*
 * Binds the two text views of a date cell into BookingDateAdapter.View_Holder by id and nulls them
 * again in unbind. A missing id in the row layout makes the constructor throw. Calling unbind
 * twice also throws, because target is cleared on the first call.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingDateAdapter$View_Holder_ViewBinding implements Unbinder {
  private BookingDateAdapter.View_Holder target;

  @UiThread
  public BookingDateAdapter$View_Holder_ViewBinding(BookingDateAdapter.View_Holder target,
      View source) {
    this.target = target;

    target.wTextView = Utils.findRequiredViewAsType(source, R.id.wTextView, "field 'wTextView'", TextView.class);
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.dTextView, "field 'dTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingDateAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wTextView = null;
    target.dTextView = null;
  }
}

/*
 * Connects a HistoryCustomAdapter.View_Holder to one inflated history row by looking up its card
 * and five text views by id and storing them in the holder's fields. unbind clears those six
 * fields and the stored holder; a second call throws because the holder reference is already null.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private HistoryCustomAdapter.View_Holder target;

  @UiThread
  public HistoryCustomAdapter$View_Holder_ViewBinding(HistoryCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the row layout, an exception is raised
    // whose message names the field, such as field 'cv'.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_special_req = Utils.findRequiredViewAsType(source, R.id.tv_special_req, "field 'tv_special_req'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer refers to the row's views after unbinding.
    target.cv = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_special_req = null;
  }
}

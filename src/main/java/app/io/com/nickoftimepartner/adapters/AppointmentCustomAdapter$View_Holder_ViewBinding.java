/*
 * Wires one appointment row's views into an AppointmentCustomAdapter.View_Holder and routes taps
 * on them to the holder's handlers. The constructor looks up each id in the row view, assigns the
 * holder's fields and attaches debounced click listeners that call Directions, Decline, Accept and
 * SpecialRequest. The four clickable views are kept in fields of their own because unbind needs
 * them to remove those listeners. lnMid is stored only for that reason, since the holder has no
 * field for it.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Setting it to null in unbind also marks the bindings as cleared.
   */
  private AppointmentCustomAdapter.View_Holder target;

  private View lnMidView;

  private View imgLocView;

  private View imgDeclineView;

  private View imgAcceptView;

  @UiThread
  public AppointmentCustomAdapter$View_Holder_ViewBinding(
      final AppointmentCustomAdapter.View_Holder target, View source) {
    this.target = target;

    View view;
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    // imgLoc is first fetched as a plain View so the same reference can be cast into the holder
    // field and also receive the click listener. The description string names both uses in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.imgLoc, "field 'imgLoc' and method 'Directions'");
    target.imgLoc = Utils.castView(view, R.id.imgLoc, "field 'imgLoc'", ImageView.class);
    imgLocView = view;
    // The debouncing listener ignores taps that arrive in very quick succession, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Directions();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDecline, "field 'imgDecline' and method 'Decline'");
    target.imgDecline = Utils.castView(view, R.id.imgDecline, "field 'imgDecline'", ImageView.class);
    imgDeclineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Decline();
      }
    });
    target.imgAccepted = Utils.findRequiredViewAsType(source, R.id.imgAccepted, "field 'imgAccepted'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgAccept, "field 'imgAccept' and method 'Accept'");
    target.imgAccept = Utils.castView(view, R.id.imgAccept, "field 'imgAccept'", ImageView.class);
    imgAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Accept();
      }
    });
    target.tv_special_req = Utils.findRequiredViewAsType(source, R.id.tv_special_req, "field 'tv_special_req'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnMid, "method 'SpecialRequest'");
    lnMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpecialRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCustomAdapter.View_Holder target = this.target;
    // A second unbind finds target already null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.tv_title1 = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.imgLoc = null;
    target.imgDecline = null;
    target.imgAccepted = null;
    target.imgAccept = null;
    target.tv_special_req = null;
    target.tv_address = null;

    // Listeners are removed through the stored views, not through the holder. The holder's fields
    // were nulled just above, and lnMid never had a holder field.
    imgLocView.setOnClickListener(null);
    imgLocView = null;
    imgDeclineView.setOnClickListener(null);
    imgDeclineView = null;
    imgAcceptView.setOnClickListener(null);
    imgAcceptView = null;
    lnMidView.setOnClickListener(null);
    lnMidView = null;
  }
}

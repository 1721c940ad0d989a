/*
 * Connects a HiddenStaffCustomAdapter.View_Holder to one inflated row: it stores the card and
 * title views in the holder and routes clicks on the unhide image to the holder's Unhide method.
 * unbind reverses both steps, clearing the holder fields and removing the click listener, and it
 * throws if called a second time.
 */
package app.io.com.nickoftimepartner.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HiddenStaffCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private HiddenStaffCustomAdapter.View_Holder target;

  /**
   * Kept only so that unbind can detach the click listener from the unhide image.
   */
  private View view2131755309;

  @UiThread
  public HiddenStaffCustomAdapter$View_Holder_ViewBinding(
      final HiddenStaffCustomAdapter.View_Holder target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.titleTextview, "field 'titleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unhideImageView, "method 'Unhide'");
    view2131755309 = view;
    // The debouncing listener drops clicks that arrive in quick succession after one is accepted,
    // which limits duplicate unhide requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Unhide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HiddenStaffCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.titleTextview = null;

    // Removing the listener stops later taps from calling Unhide on a holder whose fields are now
    // null.
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}

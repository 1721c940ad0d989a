/*
 * Connects a StaffCustomAdapter.View_Holder to its inflated row. The constructor finds the card
 * and title views, stores them in the holder's fields, and sets a debounced click on the edit
 * image that calls Details(). unbind() undoes all of this and can run only once per binding.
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

public class StaffCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private StaffCustomAdapter.View_Holder target;

  /**
   * Holds the edit image view so that unbind() can remove its click listener later.
   */
  private View view2131755303;

  @UiThread
  public StaffCustomAdapter$View_Holder_ViewBinding(final StaffCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.titleTextview, "field 'titleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editImageView, "method 'Details'");
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Details();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffCustomAdapter.View_Holder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.titleTextview = null;

    view2131755303.setOnClickListener(null);
    view2131755303 = null;
  }
}

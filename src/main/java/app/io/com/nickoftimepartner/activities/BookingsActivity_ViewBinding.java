/*
 * Binds BookingsActivity's four views by id when constructed and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup throws an exception
 * naming the field if the view is missing or has the wrong type. The base class binding is set up
 * first and released last.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class BookingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookingsActivity target;

  @UiThread
  public BookingsActivity_ViewBinding(BookingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingsActivity_ViewBinding(BookingsActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.rlBookings = Utils.findRequiredViewAsType(source, R.id.rlBookings, "field 'rlBookings'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookingsActivity target = this.target;
    // A second unbind is rejected rather than ignored, because the first unbind has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avLoading = null;
    target.rlBookings = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}

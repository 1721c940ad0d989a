/*
 * Fills BaseActivity's fourteen @BindString fields from resources, one getString per annotation.
 * The activity constructor uses the activity itself as the Context. The View constructor uses the
 * view's context. No views are held.
 */
package app.io.com.nickoftimepartner.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.io.com.nickoftimepartner.R;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // Only the view's context is used, to reach the same resources.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    Resources res = context.getResources();
    target.text_title_home = res.getString(R.string.text_title_home);
    // The field text_home_mybusiness takes the text_home_myavailablity resource, as the annotation
    // on that field declares.
    target.text_home_mybusiness = res.getString(R.string.text_home_myavailablity);
    target.text_portfolio = res.getString(R.string.text_portfolio);
    target.text_submit_invoice = res.getString(R.string.text_submit_invoice);
    target.staff_list = res.getString(R.string.staff_list);
    target.text_services = res.getString(R.string.text_services);
    target.text_select_date = res.getString(R.string.text_select_date);
    target.text_bookings = res.getString(R.string.text_bookings);
    target.tab_appointments = res.getString(R.string.tab_appointments);
    target.tab_history = res.getString(R.string.tab_history);
    target.text_chooseStaff = res.getString(R.string.text_chooseStaff);
    target.text_confirm = res.getString(R.string.text_confirm);
    target.loading = res.getString(R.string.progress_loding);
    target.text_home_pickImage = res.getString(R.string.text_home_pickImage);
  }

  /**
   * Only strings were assigned, so there is nothing to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

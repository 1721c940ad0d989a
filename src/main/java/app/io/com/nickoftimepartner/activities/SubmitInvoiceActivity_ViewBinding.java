/*
 * Binds SubmitInvoiceActivity's WebView and spinner fields to their layout views and nulls them on
 * unbind, around the base class's own binding.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class SubmitInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitInvoiceActivity target;

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(SubmitInvoiceActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(SubmitInvoiceActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    SubmitInvoiceActivity target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.avLoading = null;

    super.unbind();
  }
}

/*
 * Shows the invoice submission page in a WebView, with a loading spinner in its place while each
 * page loads. openLink configures the view and loads NickOfTimePartnerConstants.INVOICE_URL once
 * from onCreate, and InsideWebViewClient keeps links inside the view and toggles the spinner on
 * page start and finish.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

@SuppressLint("NewApi")
public class SubmitInvoiceActivity extends BaseActivity{


    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_invoice);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_submit_invoice);
        openLink();
    }

    private void openLink(){
        // The client is set before loadUrl so the first page's start and finish callbacks already
        // toggle the spinner.
        webview.setWebViewClient(new InsideWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.loadUrl(NickOfTimePartnerConstants.INVOICE_URL);
    }


    //WEBVIEW
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            startLoading();
        }

        /**
         * Loading the URL in the same view and returning true keeps every followed link inside
         * this WebView instead of handing it to an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopLoading();
        }
    }

    /**
     * startLoading hides the WebView and stopLoading shows it, so exactly one of the spinner and
     * the page is visible.
     */
    void startLoading() {
        avLoading.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
    }

    void stopLoading() {
        webview.setVisibility(View.VISIBLE);
        avLoading.setVisibility(View.GONE);
    }

}

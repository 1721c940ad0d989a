/*
 * Covers two features that make no server request in these tests: the invoice screen's WebView and
 * the push message service. The first test calls the WebViewClient's page callbacks by hand to
 * check that the loader and the web view swap visibility and that a followed link loads in the
 * same view. The second feeds RemoteMessages straight to the service and reads back what the
 * shadow NotificationManager holds, including the channel and the content intent.
 */
package app.io.com.nickoftimepartner;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;
import app.io.com.nickoftimepartner.activities.SubmitInvoiceActivity;
import app.io.com.nickoftimepartner.fcm.MyFirebaseMessagingService;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invoice web view and the push notice. */
public class InvoicePushTest extends AppTestBase {

    @Test
    public void invoicePageLoadsInTheWebViewWithTheLoaderWhileLoading() throws Exception {
        signIn();
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        click(home.findViewById(R.id.rlSubmitInvoice));
        // Opened through Home's row, then built from the intent that click started, so the row's
        // target and extras are used.
        SubmitInvoiceActivity invoice = Robolectric.buildActivity(SubmitInvoiceActivity.class, nextStarted()).setup().get();
        WebView web = invoice.findViewById(R.id.webView);
        View loader = invoice.findViewById(R.id.avLoading);
        // Setup alone loads INVOICE_URL, with JavaScript and DOM storage switched on.
        assertEquals(NickOfTimePartnerConstants.INVOICE_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads no page and never fires these callbacks, so the test calls
        // them to see the loader shown and the page hidden, then the reverse.
        client.onPageStarted(web, NickOfTimePartnerConstants.INVOICE_URL, null);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        client.onPageFinished(web, NickOfTimePartnerConstants.INVOICE_URL);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // Returning true means the client handled the link itself; the shadow's last loaded URL
        // shows it loaded the link in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://booking.example/invoice/2"));
        assertEquals("https://booking.example/invoice/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDataMessagePostsOneNoticeWithItsTextThatOpensHomeAndAnEmptyOneNone() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notices = shadowOf(manager);

        // A RemoteMessage built with a null bundle carries no data, and the service posts nothing
        // for it.
        service.onMessageReceived(new RemoteMessage(null));
        assertEquals(0, notices.size());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "New booking")));
        // The "message" value becomes the notice text under the app name as title, posted on a
        // channel the manager knows.
        assertEquals(1, notices.size());
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New booking", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(manager.getNotificationChannel(notice.getChannelId()));
        assertTrue(shadowOf(notice.contentIntent).isImmutable()); // required on Android 12+
        // Sending the content intent starts PartnerHomeActivity.
        notice.contentIntent.send();
        assertEquals(PartnerHomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "booking")));
        assertEquals(1, notices.size()); // replaces the first
        // With no "message" key the text falls back to MESSAGE_NOTIFY_DEFAULT.
        assertEquals(MyFirebaseMessagingService.MESSAGE_NOTIFY_DEFAULT,
                notices.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

package app.io.com.nickoftimepartner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server on a free port, points the app at it, and offers the waits and looks
 * that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0, "stubs/server/seed.txt");
        System.setProperty("nickoftime.baseUrl", "http://localhost:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores what a right login stores, so a screen opens as after sign-in. */
    protected void signIn() {
        app.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(NickOfTimePartnerConstants.SALON_ID, "1")
                .putString(NickOfTimePartnerConstants.SALON_NAME, "Corner Salon")
                .putBoolean(NickOfTimePartnerConstants.ISPARTNERLOGIN, true)
                .commit();
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery answers a request with a PNG of the given size. */
    protected static void pickFromGallery(Activity activity, Intent request, int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pickFromGallery(activity, request, png.toByteArray());
    }

    /** The gallery answers a request with a file of the given content. */
    protected static void pickFromGallery(Activity activity, Intent request, byte[] content) {
        Uri picked = Uri.parse("content://media/external/images/" + content.length);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Clicks and lets ButterKnife's debouncer turn back on. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger's tap on the middle of a view, as RecyclerItemClickListener needs. */
    protected static void tap(View on) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        float x = at[0] + on.getWidth() / 2f;
        float y = at[1] + on.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        on.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        on.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text views of a view tree, joined, to look for shown text. */
    protected static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Every dialog shown before the latest one (a progress, say) is closed again. */
    protected static void assertOnlyLatestDialogShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog == latestDialog() || !dialog.isShowing());
        }
    }

    protected static boolean snackShown(Activity activity) {
        return textOf(activity.getWindow().getDecorView()).contains("Not connected to internet");
    }
}

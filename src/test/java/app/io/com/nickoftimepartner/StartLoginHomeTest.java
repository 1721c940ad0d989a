package app.io.com.nickoftimepartner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.io.com.nickoftimepartner.activities.BusinessActivity;
import app.io.com.nickoftimepartner.activities.LoginActivity;
import app.io.com.nickoftimepartner.activities.MyBioActivity;
import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;
import app.io.com.nickoftimepartner.activities.PortfolioActivity;
import app.io.com.nickoftimepartner.activities.SplashActivity;
import app.io.com.nickoftimepartner.activities.StaffListActivity;
import app.io.com.nickoftimepartner.activities.SubmitInvoiceActivity;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, Home and logout. */
public class StartLoginHomeTest extends AppTestBase {

    private String startedAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginThenHomeOnceSignedIn() {
        assertEquals(LoginActivity.class.getName(), startedAfterSplash());
        signIn();
        assertEquals(PartnerHomeActivity.class.getName(), startedAfterSplash());
    }

    private LoginActivity typeLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        click(login.findViewById(R.id.loginButton));
        return login;
    }

    @Test
    public void rightLoginStoresTheSalonRegistersTheTokenAndOpensHome() {
        LoginActivity login = typeLogin("partner@example.com", "secret");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PartnerHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        android.content.SharedPreferences prefs =
                app.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString(NickOfTimePartnerConstants.SALON_ID, null));
        assertEquals("Nick of Time Salon", prefs.getString(NickOfTimePartnerConstants.SALON_NAME, null));
        assertEquals("partner@example.com", prefs.getString(NickOfTimePartnerConstants.SALON_EMAIL, null));
        assertEquals("+1 555 0100", prefs.getString(NickOfTimePartnerConstants.SALON_CONTACT, null));
        assertTrue(prefs.getBoolean(NickOfTimePartnerConstants.ISPARTNERLOGIN, false));
        assertFalse(server.deviceId("1").isEmpty());
        assertEquals(NickOfTimePartnerConstants.refreshedToken, server.deviceId("1"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheFieldErrorAndSendNothing() {
        LoginActivity login = typeLogin("", "secret");
        assertEquals(login.getString(R.string.alert_email),
                ((EditText) login.findViewById(R.id.emailEditText)).getError().toString());
        login = typeLogin("partner@example.com", "");
        assertEquals(login.getString(R.string.alert_pass),
                ((EditText) login.findViewById(R.id.passwordEditText)).getError().toString());
        assertNull(latestDialog());
        assertNull(server.deviceId("1"));
    }

    @Test
    public void wrongPasswordOrAServerErrorClosesTheProgressAndShowsTheError() throws Exception {
        typeLogin("partner@example.com", "wrong");
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView()).contains("Invalid"));
        assertTrue(latestDialog().isShowing());
        assertNull(nextStarted());
        assertOnlyLatestDialogShows();

        latestDialog().dismiss();
        // A web server without the service answers 404.
        HttpServer none = HttpServer.create(new InetSocketAddress(0), 0);
        none.start();
        System.setProperty("nickoftime.baseUrl", "http://localhost:" + none.getAddress().getPort() + "/");
        LoginActivity login = typeLogin("partner@example.com", "secret");
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView()).contains(login.getString(R.string.error_login)));
        none.stop(0);
        assertNull(nextStarted());
        assertOnlyLatestDialogShows();
    }

    @Test
    public void unreachableServerShowsTheErrorAlert() {
        server.stop();
        LoginActivity login = typeLogin("partner@example.com", "secret");
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView())
                .contains(login.getString(R.string.error_login)));
        assertNull(nextStarted());
    }

    @Test
    public void offlineLoginShowsTheSnackbar() {
        goOffline();
        LoginActivity login = typeLogin("partner@example.com", "secret");
        assertTrue(snackShown(login));
        assertNull(latestDialog());
    }

    @Test
    public void homeRowsOpenTheirScreensAndLogoutClearsTheLogin() {
        signIn();
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        View bar = home.getSupportActionBar().getCustomView();
        assertEquals(home.getString(R.string.text_title_home),
                ((TextView) bar.findViewById(R.id.absTitleTextView)).getText().toString());
        int[] rows = {R.id.rlBusiness, R.id.rlStaff, R.id.rlPortfolio, R.id.rlSubmitInvoice, R.id.rlMyBio};
        Class<?>[] screens = {BusinessActivity.class, StaffListActivity.class, PortfolioActivity.class,
                SubmitInvoiceActivity.class, MyBioActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(bar.findViewById(R.id.imgLogout));
        Dialog ask = latestDialog();
        click(ask.findViewById(R.id.sweet_confirm_button));
        assertTrue(app.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE)
                .getAll().isEmpty());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

/*
 * Runs BookingsActivity against the stub server's seeded bookings and checks what its two tabs
 * list and what a card's accept, decline, pin, middle and tap actions send and show. Each test
 * signs in and opens the screen through open, which holds the server's answers until the first
 * frame has built the tabs, then waits for the appointments adapter. The helpers find a tab's
 * RecyclerView among the activity's fragments, read cards as joined text and find a card by the
 * "@name" it shows. book posts straight to the service path, as a second client would, so a test
 * can add a booking for now or tomorrow before the screen loads.
 */
package app.io.com.nickoftimepartner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.io.com.nickoftimepartner.activities.BookingsActivity;
import app.io.com.nickoftimepartner.fragments.AppointmentsFragment;
import app.io.com.nickoftimepartner.fragments.HistoryFragment;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookings, its two tabs and the actions of an appointment's card. */
@Config(qualifiers = "w400dp-h1600dp")
public class BookingsTest extends AppTestBase {

    /**
     * Kept so a test can recreate the same activity; open and the recreate test always set this
     * field and bookings together.
     */
    private ActivityController<BookingsActivity> controller;
    /**
     * The activity that list, card and cards read; a test that opens another BookingsActivity must
     * assign it here, or the helpers keep reading the old screen's fragments.
     */
    private BookingsActivity bookings;

    private BookingsActivity open() {
        signIn();
        // As on a device, the first frame (which makes the tabs' views) comes before the answer:
        // the server answers once it is let go.
        synchronized (server) {
            // setup runs create, start, resume and the first layout while the server is held, so
            // both tabs' RecyclerViews exist before any answer sets an adapter on them.
            controller = Robolectric.buildActivity(BookingsActivity.class).setup();
            bookings = controller.get();
            settle();
        }
        // An adapter on the appointments list shows the answer was handled; the settle after it
        // lets the cards lay out, because findViewHolderForAdapterPosition finds only laid-out
        // cards and card would otherwise hit a null holder.
        waitFor(() -> list(true).getAdapter() != null);
        settle();
        return bookings;
    }

    /** Runs frames and the cards' scale-in animation to their end. */
    private static void settle() {
        // idleFor also moves the paused main looper's clock a second ahead, so frames and animator
        // steps posted for a later time run as well; idle alone runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecyclerView list(boolean appointments) {
        // Picks the tab by fragment type, not by position, and throws AssertionError when the
        // manager holds no fragment of the wanted type.
        for (Fragment f : bookings.getSupportFragmentManager().getFragments()) {
            if (appointments && f instanceof AppointmentsFragment) {
                return ((AppointmentsFragment) f).recyclerview;
            } else if (!appointments && f instanceof HistoryFragment) {
                return ((HistoryFragment) f).recyclerview;
            }
        }
        throw new AssertionError("no tab");
    }

    /** The texts of a tab's cards, one card a string. */
    private String cards(boolean appointments) {
        RecyclerView rv = list(appointments);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each card's text is followed by "|", so two cards read as "...@Alice
            // Brown\n...|...@Bob Green\n...|" and a search can't run from one card into the next.
            all.append(textOf(rv.findViewHolderForAdapterPosition(i).itemView)).append("|");
        }
        return all.toString();
    }

    /** The appointment card of a customer. */
    private View card(String user) {
        RecyclerView rv = list(true);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View card = rv.findViewHolderForAdapterPosition(i).itemView;
            // The "@" prefix keeps a name from matching other text on a card; the first card
            // holding "@" plus the name is returned.
            if (textOf(card).contains("@" + user)) {
                return card;
            }
        }
        throw new AssertionError("no card of " + user);
    }

    /** Reloads after an action and waits for the new lists. */
    private void awaitReload(Runnable action) {
        // The adapter is compared by identity: the reload counts as done only when the tab sets a
        // new adapter object, not when the old one's data changes.
        RecyclerView.Adapter before = list(true).getAdapter();
        action.run();
        waitFor(() -> list(true).getAdapter() != before);
        settle();
    }

    private String dialogText() {
        // Throws NullPointerException when no dialog has been shown yet, since latestDialog is
        // then null.
        return textOf(latestDialog().getWindow().getDecorView());
    }

    /** Saves a new booking through the service, as the customer app would. */
    private String book(String serviceId, String dateTime) throws Exception {
        // One trailing slash is dropped from baseUrl before SERVICE_PATH is appended.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl().replaceAll("/$", "")
                + StubServer.SERVICE_PATH).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // dateTime has the "dd-MM-yyyy HH:mm" form that now gives, so splitting on the space
        // yields the booking_dates and booking_times fields in that order.
        String[] at = dateTime.split(" ");
        try (OutputStream out = c.getOutputStream()) {
            // The body is form-encoded, so "+" arrives as a space and the name reads "Gina Now",
            // which the tests then look for on the cards.
            out.write(("save_booking=1&user_id=13&name=Gina+Now&number=555&service_ids=" + serviceId
                    + "&booking_dates=" + at[0] + "&booking_times=" + at[1]).getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter makes next return the whole reply body as one token; the caller
        // looks for a quoted "1" in it.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String now() {
        // Minute precision matches the time field the service takes, so a booking made with this
        // value lands in the current minute.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
    }

    @Test
    public void tabsHoldUpcomingAndCurrentOrPastBookings() throws Exception {
        // A booking at this very minute is current; try again should the minute turn meanwhile.
        for (String serviceId : new String[] {"31", "33", "35"}) {
            // Up to three tries, each booking another service, since the same service in the same
            // minute would be a second booking of one slot.
            String minute = now();
            assertTrue(book(serviceId, minute).contains("\"1\""));
            open();
            // If the minute turned while the screen opened, the booking may no longer count as
            // current, so the loop books afresh with the new minute and opens the screen again.
            if (minute.equals(now())) {
                break;
            }
        }
        String upcoming = cards(true);
        // Three cards: the seeded Alice Brown and Bob Green plus the Gina Now booking made above.
        assertEquals(3, list(true).getAdapter().getItemCount());
        assertTrue(upcoming.contains("@Alice Brown") && upcoming.contains("@Bob Green"));
        assertTrue(upcoming.contains("@Gina Now"));
        assertTrue(upcoming.contains("(Accepted)"));
        // Alice's booking is pending: her card shows accept and decline and no accepted icon,
        // while Bob's accepted card swaps these.
        assertFalse(textOf(card("Alice Brown")).contains("(Accepted)"));
        assertEquals(View.VISIBLE, card("Alice Brown").findViewById(R.id.imgAccept).getVisibility());
        assertEquals(View.VISIBLE, card("Alice Brown").findViewById(R.id.imgDecline).getVisibility());
        assertEquals(View.GONE, card("Alice Brown").findViewById(R.id.imgAccepted).getVisibility());
        assertEquals(View.GONE, card("Bob Green").findViewById(R.id.imgAccept).getVisibility());
        assertEquals(View.VISIBLE, card("Bob Green").findViewById(R.id.imgAccepted).getVisibility());
        String past = cards(false);
        assertTrue(past.contains("@Cathy White") && past.contains("@Frank Blue"));
        // 104 is declined and 105 ticked: in neither tab.
        assertFalse((upcoming + past).contains("Dan Black") || (upcoming + past).contains("Eve Grey"));
    }

    @Test
    public void acceptAndDeclineReachTheServerAndReloadTheTabs() {
        open();
        // The click sends the accept; awaitReload returns once the tab holds a new adapter, so the
        // server record and the new card can be read straight after.
        awaitReload(() -> click(card("Alice Brown").findViewById(R.id.imgAccept)));
        // In the stub server's records, status "1" is accepted and "2", checked below, is
        // declined.
        assertEquals("1", server.booking("101").status);
        assertTrue(textOf(card("Alice Brown")).contains("(Accepted)"));
        // Once the reload is in, the newest dialog must already be closed again.
        assertFalse(latestDialog().isShowing());

        awaitReload(() -> click(card("Bob Green").findViewById(R.id.imgDecline)));
        assertEquals("2", server.booking("102").status);
        // A declined booking is dropped from both tabs, not moved to history.
        assertFalse((cards(true) + cards(false)).contains("Bob Green"));
    }

    @Test
    public void aRecreatedScreenFillsItsTabsAndARefusalStopsTheLoader() {
        open();
        // Same hold as in open, so the recreated activity lays out its tabs before the reload's
        // answer; the new instance replaces bookings so list reads the recreated fragments.
        synchronized (server) {
            controller.recreate();
            bookings = controller.get();
            settle();
        }
        waitFor(() -> list(true).getAdapter() != null);
        settle();
        assertTrue(cards(true).contains("@Alice Brown") && cards(false).contains("@Cathy White"));

        // The server knows no partner 99 and refuses.
        app.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(NickOfTimePartnerConstants.SALON_ID, "99").commit();
        View loader;
        // Opened while the server is held, so the loader is still visible with the refused request
        // unanswered; once released, the refusal must hide it.
        synchronized (server) {
            loader = Robolectric.buildActivity(BookingsActivity.class).setup().get().findViewById(R.id.avLoading);
            settle();
            assertEquals(View.VISIBLE, loader.getVisibility());
        }
        waitFor(() -> loader.getVisibility() == View.GONE);
    }

    @Test
    public void twoQuickAcceptsLeaveNoLoadingUp() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // A booking tomorrow at 15:00 is upcoming at any time of day, which gives a second pending
        // card, Gina Now's.
        book("31", new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime()) + " 15:00");
        open();
        // Both accepts are clicked while the server is held, so the second goes out before the
        // first is answered.
        synchronized (server) {
            click(card("Alice Brown").findViewById(R.id.imgAccept));
            click(card("Gina Now").findViewById(R.id.imgAccept));
        }
        // The booking made above is the seventh record of bookings(), after the six seeded ones.
        waitFor(() -> "1".equals(server.booking("101").status) && "1".equals(server.bookings().get(6).status));
        // Every dialog either request showed must be closed by the end, not only the newest.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void pinOpensMapsAndTheMiddleShowsTheSpecialRequest() {
        open();
        click(card("Alice Brown").findViewById(R.id.imgLoc));
        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The pin starts an ACTION_VIEW intent with the card's coordinates as the maps
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=40.7306,-73.9866", maps.getDataString());

        click(card("Bob Green").findViewById(R.id.lnMid));
        // Bob's booking has no special request, so its middle opens no dialog at all; Alice's
        // opens one holding her request text.
        assertNull(latestDialog());
        click(card("Alice Brown").findViewById(R.id.lnMid));
        assertTrue(dialogText().contains("Please use organic products"));
    }

    @Test
    public void tappedAppointmentIsReportedAsCameOrNot() {
        open();
        // The title is tapped with touch events, since the cards' item listener reacts to touches
        // and not to performClick.
        tap(card("Alice Brown").findViewById(R.id.tv_title1));
        assertTrue(dialogText().contains(bookings.getString(R.string.dialog_text_came)));
        // The confirm button reports that the customer came: the server ticks booking 101 and sets
        // ifCame to "1", and the dialog turns to the success text.
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        waitFor(() -> dialogText().contains("Customer marked as came, points given"));
        assertTrue(server.booking("101").ticked);
        assertEquals("1", server.booking("101").ifCame);

        tap(card("Bob Green").findViewById(R.id.titleTextView));
        // Cancelling on Bob's card reports not came, which sets ifCame to "0".
        click(latestDialog().findViewById(R.id.sweet_cancel_button));
        waitFor(() -> dialogText().contains("Customer marked as not came"));
        assertEquals("0", server.booking("102").ifCame);
    }

    @Test
    public void offlineShowsTheSnackbarAndSendsNothing() {
        open();
        goOffline();
        tap(card("Alice Brown").findViewById(R.id.tv_title1));
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        // With no active network, the came confirmation and then the accept show the snackbar and
        // send nothing, so 101 stays unticked with status "0".
        assertTrue(snackShown(bookings));
        click(card("Alice Brown").findViewById(R.id.imgAccept));
        settle();
        assertFalse(server.booking("101").ticked);
        assertEquals("0", server.booking("101").status);
        // No dialog may be left open offline; this one is the came question already answered.
        assertFalse(latestDialog().isShowing());

        // A screen opened offline shows the snackbar, sets no adapter on the appointments list and
        // hides the loader; bookings is pointed at it so list reads its fragments.
        BookingsActivity offline = Robolectric.buildActivity(BookingsActivity.class).setup().get();
        bookings = offline;
        settle();
        assertTrue(snackShown(offline));
        assertNull(list(true).getAdapter());
        assertEquals(View.GONE, offline.findViewById(R.id.avLoading).getVisibility());
    }
}

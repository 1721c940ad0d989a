/*
 * Exercises the staff screens under Robolectric, checking both the shown lists and the status the
 * test server stores per staff id. openStaff reaches the list through the home screen, details
 * opens a row's dialog, and hiddenList drives the options menu. post writes form fields straight
 * to the web service to seed state before a test. The tests cover hiding, unhiding and
 * terminating, an empty hidden list, offline behaviour, and scheduling through services and time
 * choice into the confirm screen.
 */
package app.io.com.nickoftimepartner;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import app.io.com.nickoftimepartner.activities.BookingsActivity;
import app.io.com.nickoftimepartner.activities.ChooseStaffActivity;
import app.io.com.nickoftimepartner.activities.ConfirmActivity;
import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;
import app.io.com.nickoftimepartner.activities.ServicesActivity;
import app.io.com.nickoftimepartner.activities.StaffListActivity;
import app.io.com.nickoftimepartner.dataModel.ExpChildInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff list, details, hide, terminate, hidden list, unhide and schedule. */
public class StaffTest extends AppTestBase {

    private StaffListActivity openStaff() {
        signIn();
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        click(home.findViewById(R.id.rlStaff));
        StaffListActivity staff = Robolectric.buildActivity(StaffListActivity.class, nextStarted()).setup().get();
        // "Carla" showing up marks the seeded list as loaded; the tests read rows only after this.
        waitFor(() -> rows(staff).contains("Carla"));
        return staff;
    }

    private static String rows(StaffListActivity staff) {
        // Text of the whole list, so a contains check matches a name in any row.
        return textOf(staff.findViewById(R.id.recyclerView));
    }

    /** Opens the details dialog of the row showing name. */
    private static Dialog details(StaffListActivity staff, String name) {
        RecyclerView list = staff.findViewById(R.id.recyclerView);
        // Every row containing name is clicked, and latestDialog returns the last one opened. With
        // several matches that is the last match's dialog; with none it is whatever dialog was
        // opened before.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(name)) {
                click(list.getChildAt(i).findViewById(R.id.editImageView));
            }
        }
        return latestDialog();
    }

    private static String shown(Dialog dialog) {
        return textOf(dialog.getWindow().getDecorView());
    }

    private static void hiddenList(StaffListActivity staff) {
        RoboMenu menu = new RoboMenu(staff);
        // The menu is built through onCreateOptionsMenu first, then the hidden-list item is
        // selected directly by id.
        staff.onCreateOptionsMenu(menu);
        staff.onOptionsItemSelected(new RoboMenuItem(R.id.action_hiddenlist));
    }

    private void post(String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // fields are read as key/value pairs: ("id", "22") adds "id=22&". Only values are
        // URL-encoded, the trailing ampersand stays, and an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "InTheNickOfTimePartner/index.php/Webservice").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the calling test.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void listShowsVisibleStaffAndDetailsOpenAppointments() {
        StaffListActivity staff = openStaff();
        assertTrue(rows(staff).contains("Anna Smith"));
        // Ben Jones is seeded hidden, so the main list shows only visible staff.
        assertFalse(rows(staff).contains("Ben Jones"));
        Dialog dialog = details(staff, "Anna Smith");
        assertEquals("Anna Smith", textOf(dialog.findViewById(R.id.dialogStaffTitleName)).trim());
        click(dialog.findViewById(R.id.rlAppointments));
        assertEquals(BookingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Appointments must both start the bookings screen and dismiss the details dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hideUnhideAndTerminateMoveStaffBetweenTheLists() {
        StaffListActivity staff = openStaff();
        click(details(staff, "Anna Smith").findViewById(R.id.rlHideEmployee));
        // Hiding ends in a success dialog that must be confirmed. The row then leaves the list,
        // and the server holds "2" for id 21.
        waitFor(() -> shown(latestDialog()).contains(staff.getString(R.string.success_hide)));
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        waitFor(() -> !rows(staff).contains("Anna"));
        assertEquals("2", server.staffStatus("21"));

        hiddenList(staff);
        // The hidden list must show both the newly hidden Anna and the seeded Ben.
        waitFor(() -> shown(latestDialog()).contains("Anna Smith"));
        Dialog hidden = latestDialog();
        assertTrue(shown(hidden).contains("Ben Jones"));
        RecyclerView hiddenRows = hidden.findViewById(R.id.recyclerviewHidden);
        for (int i = 0; i < hiddenRows.getChildCount(); i++) {
            if (textOf(hiddenRows.getChildAt(i)).contains("Anna")) {
                click(hiddenRows.getChildAt(i).findViewById(R.id.unhideImageView));
            }
        }
        // Unhiding updates both views. Anna returns to the main list and leaves the hidden dialog,
        // which stays open with Ben, and her status goes back to "1".
        waitFor(() -> rows(staff).contains("Anna Smith") && !shown(hidden).contains("Anna"));
        assertTrue(hidden.isShowing() && shown(hidden).contains("Ben Jones"));
        assertEquals("1", server.staffStatus("21"));

        click(details(staff, "Carla Diaz").findViewById(R.id.rlTerminate));
        waitFor(() -> shown(latestDialog()).contains(staff.getString(R.string.success_terminated)));
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        waitFor(() -> !rows(staff).contains("Carla"));
        // Termination is stored as "3" and, unlike hiding, keeps the person out of the hidden list
        // as well.
        assertEquals("3", server.staffStatus("23"));
        hiddenList(staff);
        // Comparing against the earlier dialog makes sure the text is read from the freshly opened
        // hidden list.
        waitFor(() -> latestDialog() != hidden && shown(latestDialog()).contains("Ben Jones"));
        assertFalse(shown(latestDialog()).contains("Carla"));
    }

    @Test
    public void noHiddenStaffShowsTheAlertAndOfflineSendsNothing() throws Exception {
        // Setting Ben to "1" leaves nobody hidden, so the hidden-list action must show the
        // no_hidden_emp alert instead of rows.
        post("set_staff_status", "set_staff_status", "id", "22", "staff_status", "1");
        StaffListActivity staff = openStaff();
        assertTrue(rows(staff).contains("Ben Jones"));
        hiddenList(staff);
        waitFor(() -> shown(latestDialog()).contains(staff.getString(R.string.no_hidden_emp)));

        goOffline();
        StaffListActivity offline = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        assertTrue(snackShown(offline));
        // A list opened offline shows the snackbar and never gets an adapter.
        assertNull(((RecyclerView) offline.findViewById(R.id.recyclerView)).getAdapter());
        // The list opened before going offline is reused. Hiding sends nothing, so id 21 stays
        // "1".
        click(details(staff, "Anna Smith").findViewById(R.id.rlHideEmployee));
        assertEquals("1", server.staffStatus("21"));
        Dialog last = latestDialog();
        hiddenList(staff);
        // Lets pending work run before checking that the menu action opened no new dialog.
        idle();
        assertTrue(snackShown(staff));
        assertTrue(latestDialog() == last && !last.isShowing());
    }

    @Test
    public void scheduleChoosesStaffAndTimeThenOpensConfirm() throws Exception {
        // Today's hours 09:00-11:00 (Sunday too, seeded closed); Carla is booked 09:30-10:00.
        Calendar now = Calendar.getInstance();
        // Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a business-day id counted from
        // Monday: Monday gives (2+5)%7=0, so id 41, and Sunday gives 6, so id 47.
        String dayId = String.valueOf(41 + (now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        post("update_business_days", "update_business_days", "id", dayId, "open_time", "09:00",
                "close_time", "11:00", "is_open", "1");
        // Books service 35 with staff 23, Carla, today at 09:30, which takes that slot out of her
        // choices below.
        post("save_booking", "save_booking", "service_ids", "35", "staff_ids", "23", "booking_dates", today,
                "booking_times", "09:30", "user_id", "5", "name", "Gina", "number", "1");

        StaffListActivity staff = openStaff();
        click(details(staff, "Carla Diaz").findViewById(R.id.rlSchedule));
        Intent toServices = nextStarted();
        assertEquals(ServicesActivity.class.getName(), toServices.getComponent().getClassName());
        assertEquals(2, ServicesActivity.SERVICES_FOR);
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, toServices).setup().get();
        ExpandableListView list = services.findViewById(R.id.simpleExpandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // Group 4 holds "Blow dry/18" as its first child, the one tapped.
        int blowDry = 4;
        assertEquals("Blow dry/18", ((ExpChildInfo) list.getExpandableListAdapter().getChild(blowDry, 0)).name);
        list.expandGroup(blowDry);
        // The group is expanded and laid out first, because flat list positions only count
        // children of expanded groups.
        idle();
        list.performItemClick(null, list.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(blowDry, 0)), 0);
        Intent toChoose = nextStarted();
        assertEquals(ChooseStaffActivity.class.getName(), toChoose.getComponent().getClassName());

        ChooseStaffActivity choose = Robolectric.buildActivity(ChooseStaffActivity.class, toChoose).setup().get();
        RecyclerView staffRows = choose.findViewById(R.id.recyclerviewTimeSlots);
        // Waiting for the last expected slot makes sure the times are populated, and only Carla's
        // row may appear.
        waitFor(() -> textOf(staffRows).contains("10:30"));
        assertEquals(1, staffRows.getChildCount());
        View row = staffRows.getChildAt(0);
        assertEquals("Carla Diaz", textOf(row.findViewById(R.id.staffNameTextview)).trim());
        RecyclerView times = row.findViewById(R.id.timeRecyclerView);
        // 09:30 is missing because of the seeded booking.
        assertEquals("09:00\n10:00\n10:30\n", textOf(times)); // free again when Carla's booking ends
        // Child 2 is the 10:30 slot.
        click(times.getChildAt(2));
        click(choose.findViewById(R.id.confirmButton));
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        assertEquals(ConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The choice is handed over in static fields of ConfirmActivity, which are set once the
        // alert's confirm button has started it.
        assertEquals("23", ConfirmActivity.STAFF_ID);
        assertEquals("35", ConfirmActivity.SERVICE_ID);
        assertEquals("10:30", ConfirmActivity.selectedTime);
        assertEquals(today, ConfirmActivity.selectedDate);

        // Shorter hours now (09:00-09:45 gives 09:00 alone): the choice made before is gone.
        post("update_business_days", "update_business_days", "id", dayId, "close_time", "09:45");
        // Rebuilt from the same intent while the static selectedTime still holds 10:30.
        ChooseStaffActivity again = Robolectric.buildActivity(ChooseStaffActivity.class, toChoose).setup().get();
        RecyclerView shorter = again.findViewById(R.id.recyclerviewTimeSlots);
        waitFor(() -> shorter.getAdapter() != null);
        // Confirming without tapping a slot must leave 09:00, the only one left, instead of the
        // stale 10:30.
        click(again.findViewById(R.id.confirmButton));
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        assertEquals("09:00", ConfirmActivity.selectedTime);
    }
}

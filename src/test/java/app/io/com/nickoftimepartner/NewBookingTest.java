/*
 * Walks the partner's own booking flow against the stub server, from Bookings' button through the
 * services list, the date strip and the time grid to the confirm screen, and also calls the date
 * screens' slot making directly. Many screens read static fields such as STAFF_ID,
 * SERVICE_ID_selectdate or selectedTime, so tests set them before building an activity and assert
 * on them after a click. Helpers lay out lists, tap rows with touch events, bind every slot to
 * read its label, and run slot making on a side thread with a time limit. Several tests branch on
 * today's date so that month and year ends still have an open day to book.
 */
package app.io.com.nickoftimepartner;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.io.com.nickoftimepartner.activities.BookingsActivity;
import app.io.com.nickoftimepartner.activities.ChooseStaffActivity;
import app.io.com.nickoftimepartner.activities.ConfirmActivity;
import app.io.com.nickoftimepartner.activities.CopySelectDateTimeActivity;
import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;
import app.io.com.nickoftimepartner.activities.SelectDateTimeActivity;
import app.io.com.nickoftimepartner.activities.ServicesActivity;
import app.io.com.nickoftimepartner.activities.ServicesActivityCopy;
import app.io.com.nickoftimepartner.dataModel.AppointmentData;
import app.io.com.nickoftimepartner.dataModel.ExpChildInfo;
import app.io.com.nickoftimepartner.dataModel.ExpGroupInfo;
import app.io.com.nickoftimepartner.dataModel.HistoryData;
import app.io.com.nickoftimepartner.fragments.AppointmentsFragment;
import app.io.com.nickoftimepartner.fragments.HistoryFragment;
import app.io.com.nickoftimepartner.retroClient.RetroClient;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A new booking by the partner (Bookings' button, services, date and time, confirm). */
public class NewBookingTest extends AppTestBase {

    private static void layout() {
        // A tenth of a second of main-looper time runs the layout passes posted after a scroll or
        // an attach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a row as a finger does, for RecyclerItemClickListener. */
    private static void tapRow(RecyclerView list, int position) {
        // Scrolling first and laying out gives the row a holder, since
        // findViewHolderForAdapterPosition finds only laid-out rows.
        list.scrollToPosition(position);
        layout();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in the list's own coordinates, as the list's dispatchTouchEvent
        // expects; a row with left 0, right 400, top 100 and bottom 200 is tapped at (200, 150).
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at one point and one time make a tap, not a drag or a long press.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        idle();
    }

    private static List<String> slots(RecyclerView grid) {
        RecyclerView.Adapter a = grid.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A fresh holder is created and bound for every position instead of reading laid-out
            // rows, so slots off screen are read too; trim removes the newline textOf adds.
            RecyclerView.ViewHolder row = a.createViewHolder(grid, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            labels.add(textOf(row.itemView).trim());
        }
        return labels;
    }

    /**
     * Reads the adapter's data, not the views, so collapsed groups still count: a group "Hair"
     * with children "Haircut/25" and "Colouring/60" reads "Hair: Haircut/25 Colouring/60;".
     */
    private static String shown(ExpandableListView list) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        String text = "";
        for (int g = 0; g < a.getGroupCount(); g++) {
            text += ((ExpGroupInfo) a.getGroup(g)).getName() + ":";
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                text += " " + ((ExpChildInfo) a.getChild(g, c)).name;
            }
            text += ";";
        }
        return text;
    }

    /** Bookings, its pages laid out before the list arrives (as on a device). */
    private static AppointmentsFragment openBookings() {
        // create, start and visible put the pages in a window and layout runs their frames before
        // resume.
        ActivityController<BookingsActivity> bookings =
                Robolectric.buildActivity(BookingsActivity.class).create().start().visible();
        layout();
        // The first fragment in the manager is taken as the appointments page.
        AppointmentsFragment appointments =
                (AppointmentsFragment) bookings.resume().get().getSupportFragmentManager().getFragments().get(0);
        // Waits for the list data itself, which the assertions below read.
        waitFor(() -> appointments.appointmentDataList != null);
        return appointments;
    }

    /** Makes slots on another thread, so slot making that never ends fails the test, not the run. */
    private static List<String> slotsWithin5s(Callable<List<String>> making) throws Exception {
        // A daemon thread can't keep the test JVM alive if slot making loops forever; get throws
        // TimeoutException after five seconds and fails the test.
        FutureTask<List<String>> task = new FutureTask<>(making);
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        return task.get(5, TimeUnit.SECONDS);
    }

    /** Runs the main looper a while, so that every reply on its way is handled. */
    private static void letRepliesLand() throws InterruptedException {
        // Fifteen rounds of idle and a 20 ms sleep, about 300 ms in all, for answers still coming
        // from the server thread.
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static SelectDateTimeActivity openDateScreen(Intent intent) {
        SelectDateTimeActivity screen = Robolectric.buildActivity(SelectDateTimeActivity.class, intent).setup().get();
        // An adapter on the time grid shows the first slots have arrived.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerviewTimeSlots)).getAdapter() != null);
        return screen;
    }

    @Test
    public void bookingFromBookingsButtonShowsUnderAppointments() throws Exception {
        signIn();
        // The next open day after today (Sunday is closed) that the strip reaches, which holds this
        // year alone; else today, with Sunday opened in case it is one. A booking there at 11:00.
        Calendar day = Calendar.getInstance();
        // Steps one day at a time, skipping Sundays: from a Saturday it lands on Monday.
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        // Past the year's end the strip can't reach the day, so today is used, with record 47
        // opened from 09:00 to 18:00.
        if (day.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            day = Calendar.getInstance();
            assertEquals("1", RetroClient.getApiServices().updateBusinessDays("47", "09:00", "18:00", "1",
                    "update_business_days").execute().body().getStatus());
        }
        String date = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
        // A seeded booking at 11:00 that day, which the time grid must leave out.
        assertEquals("1", RetroClient.getApiServices().bookService("0", "31", "1", date, "11:00", "2", "2",
                "Walk-in", "555 0101", "save_booking").execute().body().getStatus());

        click(openBookings().getActivity().findViewById(R.id.fab));
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, nextStarted()).setup().get();
        ExpandableListView list = services.findViewById(R.id.simpleExpandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // Unfiltered, the list shows both services; typing "colour" leaves Colouring alone.
        assertEquals("Hair: Haircut/25;Hair: Colouring/60;", shown(list));
        ((EditText) services.findViewById(R.id.searchEditext)).setText("colour");
        assertEquals("Hair: Colouring/60;", shown(list));
        // Clicking the first child of the filtered list must pick service 32, Colouring, not the
        // first service of the full list.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals("32", SelectDateTimeActivity.SERVICE_ID_selectdate);

        SelectDateTimeActivity dateScreen = openDateScreen(nextStarted());
        RecyclerView grid = dateScreen.findViewById(R.id.recyclerviewTimeSlots);
        RecyclerView.Adapter todays = grid.getAdapter();
        // A day in next month needs the strip moved one month on first.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(dateScreen.findViewById(R.id.slot_iv_next));
        }
        // The strip's rows start at day 1, so the position is the day of month minus one: the 15th
        // is position 14.
        tapRow(dateScreen.findViewById(R.id.recyclerviewDate), day.get(Calendar.DATE) - 1);
        // A new adapter means the chosen day's slots are in.
        waitFor(() -> grid.getAdapter() != todays);
        List<String> free = slots(grid);
        assertFalse(free.contains("11:00"));
        String time = free.get(free.size() - 1);
        // The last free slot is booked, and its label is kept for the checks below.
        tapRow(grid, free.size() - 1);

        click(dateScreen.findViewById(R.id.confirmButton));
        // The confirm button answers the confirmation dialog and starts the confirm screen.
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, nextStarted()).setup().get();
        ((EditText) confirm.findViewById(R.id.usernameEditText)).setText("Gina Gold");
        ((EditText) confirm.findViewById(R.id.phonedEditText)).setText("555 0199");
        click(confirm.findViewById(R.id.bookButton));
        waitFor(() -> latestDialog() != null && textOf(latestDialog().getWindow().getDecorView())
                .contains(confirm.getString(R.string.success_book)));
        // Closing the success dialog leads to PartnerHomeActivity.
        click(latestDialog().findViewById(R.id.sweet_confirm_button));
        assertEquals(PartnerHomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        StubServer.Booking made = server.bookings().get(server.bookings().size() - 1);
        // The newest server record must hold service 32, staff 1, the chosen date and time, the
        // phone typed and status "0".
        assertEquals("32 1 " + date + " " + time + " 555 0199 0",
                String.join(" ", made.serviceId, made.staffId, made.date, made.time, made.phone, made.status));
        AppointmentsFragment page = openBookings();
        // Still ahead of now, the booking is the last appointment; otherwise it has passed and is
        // the last history entry.
        if (new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(date + " " + time).after(new Date())) {
            AppointmentData last = page.appointmentDataList.get(page.appointmentDataList.size() - 1);
            assertEquals(made.id + " Gina Gold", last.mBookingId + " " + last.mUserName);
        } else { // late on 31 December, today's last slot is past
            // The history page is taken as the second fragment of the manager.
            List<HistoryData> history = ((HistoryFragment) page.getFragmentManager().getFragments().get(1)).historyList;
            HistoryData last = history.get(history.size() - 1);
            assertEquals(made.id + " Gina Gold", last.mBookingId + " " + last.userName);
        }
    }

    @Test
    public void freeSlotsLeaveOutBookingsAndPastDaysShowTheToast() throws Exception {
        // Sunday opened, so that today has slots to tap.
        RetroClient.getApiServices().updateBusinessDays("47", "09:00", "18:00", "1", "update_business_days").execute();
        // Slot making reads STAFF_ID, startTime and endTime and the private bookedTimes, set here
        // by reflection with one booking at 10:00.
        SelectDateTimeActivity.STAFF_ID = "1";
        SelectDateTimeActivity screen = openDateScreen(null);
        screen.startTime = "09:00";
        screen.endTime = "12:00"; // a booking 10:00-10:45 inside
        HashMap<String, String> booking = new HashMap<>();
        booking.put("booking", "10:00");
        Field booked = SelectDateTimeActivity.class.getDeclaredField("bookedTimes");
        booked.setAccessible(true);
        booked.set(screen, new ArrayList<>(Arrays.asList(booking)));
        // The map is changed after it went into the list, which works since the list holds that
        // same map.
        booking.put("duration", "0:45");
        // At 30-minute steps 10:00 and 10:30 fall inside 10:00 to 10:45 and are left out; at
        // 60-minute steps only 10:00 is.
        assertEquals(Arrays.asList("09:00", "09:30", "11:00", "11:30"), screen.timeListMethod("HH:mm", 30));
        assertEquals(Arrays.asList("09:00", "11:00"), screen.timeListMethod("HH:mm", 60));
        booking.put("duration", "60"); // 10:00-11:00: the 11:00 slot stays free
        // A plain "60" is read as sixty minutes, so the booking ends at 11:00 and 10:30 stays out.
        assertEquals(Arrays.asList("09:00", "09:30", "11:00", "11:30"), screen.timeListMethod("HH:mm", 30));
        booked.set(screen, new ArrayList<>());
        screen.startTime = "20:00";
        screen.endTime = "00:30"; // past midnight: the day's slots end at 23:00
        // Run on a side thread with the time limit, since an end past midnight must still stop.
        assertEquals(Arrays.asList("20:00", "21:00", "22:00", "23:00"), slotsWithin5s(() -> screen.timeListMethod("HH:mm", 60)));

        // A slot of the day shown, then another day: confirm asks for a slot of that day.
        RecyclerView times = screen.findViewById(R.id.recyclerviewTimeSlots);
        // Chooses a time on the day shown, the one the confirm below must no longer accept.
        tapRow(times, 0);
        // A past day (last month, or in January its 1st) shows the toast and no slots. On 1 January
        // the strip can't go back, and its first day is today, whose slots load.
        click(screen.findViewById(R.id.slot_iv_previous));
        tapRow(screen.findViewById(R.id.recyclerviewDate), 0);
        View grid = screen.findViewById(R.id.recyclerviewTimeSlots);
        // On 1 January the strip can't go back a month, so its first row is today and its slots
        // load.
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1) {
            waitFor(() -> grid.getVisibility() == View.VISIBLE);
            assertEquals(screen.getResources().getStringArray(R.array.month)[0],
                    textOf(screen.findViewById(R.id.slot_tv_month)).trim());
            assertNull(ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals(screen.getString(R.string.alert_pastDate), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, grid.getVisibility());
        }
        // The confirm button refuses with the alert_select_time toast and opens no dialog.
        click(screen.findViewById(R.id.confirmButton));
        assertEquals(screen.getString(R.string.alert_select_time), ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
    }

    @Test
    public void slotsShownAreTheLatestDatesAndNoneOnARefusal() throws Exception {
        // Sunday opened, so that tomorrow (Alice is seeded there at 10:00) and today have hours.
        RetroClient.getApiServices().updateBusinessDays("47", "09:00", "18:00", "1", "update_business_days").execute();
        SelectDateTimeActivity.STAFF_ID = "1";
        // The service length the date screen reads for this test.
        SelectDateTimeActivity.DURATION_SERVICE = 30;
        SelectDateTimeActivity screen = openDateScreen(null);
        RecyclerView days = screen.findViewById(R.id.recyclerviewDate);
        RecyclerView grid = screen.findViewById(R.id.recyclerviewTimeSlots);
        Calendar now = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Strip position of today: the day of month minus one.
        int today = now.get(Calendar.DATE) - 1;
        // Tomorrow, then today before tomorrow's answer is in: today's slots show.
        synchronized (server) {
            if (tomorrow.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                tapRow(days, today + 1);
                tapRow(days, today);
            } else if (tomorrow.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                click(screen.findViewById(R.id.slot_iv_next));
                tapRow(days, 0);
                click(screen.findViewById(R.id.slot_iv_previous)); // back on this month, today is chosen
            } else {
                tapRow(days, today); // 31 December: the strip ends today
            }
        }
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        letRepliesLand();
        // Today has 10:00 free while tomorrow Alice holds it, so 10:00 in the grid shows today's
        // slots won.
        assertTrue(slots(grid).contains("10:00"));

        SelectDateTimeActivity.STAFF_ID = "99"; // unknown to the service, which refuses
        tapRow(days, today);
        // The refusal hides the loader and the grid stays hidden.
        waitFor(() -> screen.findViewById(R.id.avLoading).getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void dateScreensReadTheirDaysInAnyLanguageAndEndAtMidnight() throws Exception {
        Locale before = Locale.getDefault();
        // The German default locale is set for both date screens; finally restores the old one for
        // later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The chained assignment sets both screens' static STAFF_ID to "1".
            SelectDateTimeActivity.STAFF_ID = ChooseStaffActivity.STAFF_ID = "1";
            openDateScreen(null);
            ChooseStaffActivity choose = Robolectric.buildActivity(ChooseStaffActivity.class).setup().get();
            waitFor(() -> ((RecyclerView) choose.findViewById(R.id.recyclerviewTimeSlots)).getAdapter() != null);
            choose.startTime = "20:00";
            choose.endTime = "00:30";
            // The choose screen must also stop at 23:00 for an end past midnight, within the
            // five-second limit.
            assertEquals(Arrays.asList("20:00", "21:00", "22:00", "23:00"), slotsWithin5s(() -> choose.timeListMethod("HH:mm", 60)));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aServiceTappedBeforeAReloadIsAnsweredOpensThatService() {
        ServicesActivity.SERVICES_FOR = 1;
        ServicesActivity.STAFF_ID_SERVICES = "1";
        ActivityController<ServicesActivity> services = Robolectric.buildActivity(ServicesActivity.class).setup();
        ExpandableListView list = services.get().findViewById(R.id.simpleExpandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // Expands group 1, so its first child, the one clicked below, is in the flat list.
        list.expandGroup(1);
        idle();
        synchronized (server) {
            // Pause and resume start the reload and the click follows while the server holds the
            // answer, so the click meets the list already shown.
            services.pause().resume(); // back from the next screen: the list reloads
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        }
        // The click must open service 32, the one on screen when tapped.
        assertEquals("32", SelectDateTimeActivity.SERVICE_ID_selectdate);
    }

    @Test
    public void confirmNeedsNameThenPhoneAndIsNotSentOffline() {
        // The chained assignment gives all three statics the value "1".
        ConfirmActivity.STAFF_ID = ConfirmActivity.SERVICE_ID = ConfirmActivity.selectedDate = "1";
        ConfirmActivity.selectedTime = "12:00";
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        EditText name = confirm.findViewById(R.id.usernameEditText), phone = confirm.findViewById(R.id.phonedEditText);
        View book = confirm.findViewById(R.id.bookButton);
        String required = confirm.getString(R.string.error_required_field);
        click(book);
        // The name is checked first: with both fields empty only the name gets required_field.
        assertEquals(required, name.getError().toString());
        assertNull(phone.getError());
        name.setText("Gina Gold");
        click(book);
        assertEquals(required, phone.getError().toString());
        phone.setText("555 0199");
        goOffline();
        click(book);
        assertTrue(snackShown(confirm));
        assertNull(latestDialog());
        // Six records, the seed alone, so nothing was sent offline.
        assertEquals(6, server.bookings().size());
    }

    @Test
    public void confirmShowsANetworkFailure() {
        ConfirmActivity.STAFF_ID = ConfirmActivity.SERVICE_ID = ConfirmActivity.selectedDate = "1";
        ConfirmActivity.selectedTime = "12:00";
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        ((EditText) confirm.findViewById(R.id.usernameEditText)).setText("Gina Gold");
        ((EditText) confirm.findViewById(R.id.phonedEditText)).setText("555 0199");
        // With the server stopped the request fails, and the screen shows its "Error Found!"
        // dialog.
        server.stop();
        click(confirm.findViewById(R.id.bookButton));
        waitFor(() -> latestDialog() != null && textOf(latestDialog().getWindow().getDecorView()).contains("Error Found!"));
    }

    @Test
    public void copyScreensAreDeclaredAndOpen() throws Exception {
        // getActivityInfo throws NameNotFoundException for an activity not in the manifest, so
        // these calls check both are declared.
        app.getPackageManager().getActivityInfo(new ComponentName(app, ServicesActivityCopy.class), 0);
        app.getPackageManager().getActivityInfo(new ComponentName(app, CopySelectDateTimeActivity.class), 0);
        ServicesActivityCopy.SERVICES_FOR = 1;
        ServicesActivityCopy.STAFF_ID_SERVICES = "1";
        ServicesActivityCopy services = Robolectric.buildActivity(ServicesActivityCopy.class).setup().get();
        ExpandableListView list = services.findViewById(R.id.simpleExpandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // Here one group holds both services, each name ending in ".SAR".
        assertEquals("Hair: Haircut/25.SAR Colouring/60.SAR;", shown(list));
        CopySelectDateTimeActivity times = Robolectric.buildActivity(CopySelectDateTimeActivity.class).setup().get();
        List<String> hours = slots(times.findViewById(R.id.recyclerviewTimeSlots));
        // Size and first label are compared as one list, so a failure shows both.
        assertEquals(Arrays.asList(18, "02:00 AM"), Arrays.asList(hours.size(), hours.get(0)));
    }
}

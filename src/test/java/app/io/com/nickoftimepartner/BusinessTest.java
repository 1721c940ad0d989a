/*
 * Checks My availability against the stub server's seeded week: the seven rows it lists, an hours
 * change through two time pickers, the open switch, a refused closing time and the offline case.
 * Each test reaches the screen from Home's row and waits for seven rows before reading any. row
 * forces a measure and layout into a fixed box before asking for a view holder, and pick answers
 * the newest time picker.
 */
package app.io.com.nickoftimepartner;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import app.io.com.nickoftimepartner.activities.BusinessActivity;
import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My availability lists the week's days and changes a day's hours and open state. */
public class BusinessTest extends AppTestBase {

    /**
     * Kept for snackShown in the offline test.
     */
    private BusinessActivity business;

    /** Opens My availability from Home's row and waits for the seven days. */
    private RecyclerView openFromHome() {
        signIn();
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        click(home.findViewById(R.id.rlBusiness));
        // Built from the intent Home's click started, so the screen gets whatever extras Home puts
        // in it.
        business = Robolectric.buildActivity(BusinessActivity.class, nextStarted()).setup().get();
        RecyclerView list = business.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // The fixed 1000 by 2000 box lets the list lay out rows without a window, so
        // findViewHolderForAdapterPosition can find a holder for the rows read.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) latestDialog();
        dialog.updateTime(hour, minute);
        // Each positive press brings up the next step: the first pick sets the opening time and
        // the second the closing time.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listsTheDaysAndAChangeReachesTheServerAndTheList() {
        RecyclerView list = openFromHome();
        // Seeded hours of 09:00 to 18:00 show in 12-hour form, "09:00 AM - 06:00 PM".
        assertTrue(textOf(row(list, 0)).startsWith("Monday\n09:00 AM - 06:00 PM\nOpen\n"));
        assertTrue(((Switch) row(list, 0).findViewById(R.id.switchOpen)).isChecked());
        assertTrue(textOf(row(list, 6)).startsWith("Sunday\n09:00 AM - 06:00 PM\nClosed"));
        assertFalse(((Switch) row(list, 6).findViewById(R.id.switchOpen)).isChecked());

        click(row(list, 0).findViewById(R.id.tvHours));
        pick(10, 30);
        pick(19, 15);
        // Record 41 holds row 0, Monday; the server keeps 24-hour "19:15", which the row shows as
        // "07:15 PM".
        waitFor(() -> "19:15".equals(server.day("41").closeTime));
        assertEquals("10:30", server.day("41").openTime);
        waitFor(() -> textOf(row(list, 0)).contains("10:30 AM - 07:15 PM"));

        // Closing the day sends isOpen "0" but leaves the opening time already saved.
        click(row(list, 0).findViewById(R.id.switchOpen));
        waitFor(() -> "0".equals(server.day("41").isOpen));
        waitFor(() -> textOf(row(list, 0)).contains("Closed"));
        assertFalse(((Switch) row(list, 0).findViewById(R.id.switchOpen)).isChecked());
        assertEquals("10:30", server.day("41").openTime);
    }

    @Test
    public void closingBeforeOpeningIsRefusedAndTheRowKeepsItsHours() {
        RecyclerView list = openFromHome();
        click(row(list, 1).findViewById(R.id.tvHours));
        // 17:00 then 08:00 gives a closing time before the opening one; the error dialog appears
        // and record 42 and the row keep the seeded hours.
        pick(17, 0);
        pick(8, 0);
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView()).contains("Closing time must be after"));
        assertEquals("09:00", server.day("42").openTime);
        assertTrue(textOf(row(list, 1)).contains("09:00 AM - 06:00 PM"));
    }

    @Test
    public void offlineShowsTheSnackbarAndSendsNothing() {
        RecyclerView list = openFromHome();
        goOffline();
        ((Switch) row(list, 2).findViewById(R.id.switchOpen)).setChecked(false); // as a drag does
        // The switch flips back on, record 43 stays open and no dialog is shown.
        idle();
        assertTrue(snackShown(business));
        assertEquals("1", server.day("43").isOpen);
        assertTrue(((Switch) row(list, 2).findViewById(R.id.switchOpen)).isChecked());
        assertNull(latestDialog());
    }
}

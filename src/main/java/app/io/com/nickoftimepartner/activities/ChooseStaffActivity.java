/*
 * Shows a month strip of dates, fetches the staff and their opening hours for a chosen date, and
 * turns each staff entry's hours into free time slots before passing a pick on to the confirm
 * screen. initUI builds the strip through getMonth, which for the current month also requests
 * today's slots; tapping a date or switching months follows the same path through getStaffList.
 * Each reply runs timeListMethod once per result, and it reads the shared fields startTime,
 * endTime and bookedTimes that are set just before it. Confirm reads the selected staff and time
 * indexes from static adapter fields and passes the choice to ConfirmActivity through its static
 * fields.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime_partnerLibs.animations.FadeInAnimator;
import app.io.com.nickoftime_partnerLibs.animations.ScaleInAnimationAdapter;
import app.io.com.nickoftime_partnerLibs.recycler.RecyclerItemClickListener;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.BookingDateAdapter;
import app.io.com.nickoftimepartner.adapters.ChooseStaffNTimeAdapter;
import app.io.com.nickoftimepartner.adapters.SalonBookingsTimeAdapter;
import app.io.com.nickoftimepartner.dataModel.ChooseStaffData;
import app.io.com.nickoftimepartner.pojoModels.salon.ChooseSlotsResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ChooseStaffActivity extends BaseActivity {
    /**
     * Never assigned in this class; STAFF_ID is sent with each slot request, and both IDs are
     * copied to ConfirmActivity on confirm.
     */
    public static String SERVICE_ID, STAFF_ID;
    @BindView(R.id.recyclerviewDate)
    RecyclerView recyclerviewDate;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.recyclerviewTimeSlots)
    RecyclerView recyclerviewStaffTime;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.slot_tv_month)
    TextView mMonth_TextView;
    @BindView(R.id.rlBooking)
    RelativeLayout rlChooseStaff;
    /**
     * Slots built for the last result of the latest reply; Confirm only checks that this list is
     * non-empty.
     */
    ArrayList<String> timeList;
    /**
     * One entry per result with salon details, each carrying its own slot list; the staff list
     * adapter shows these entries and Confirm indexes into them.
     */
    List<ChooseStaffData> staffData = new ArrayList<>();
    /**
     * Slot step in minutes, shared by all instances; initUI turns 0 into 5.
     */
    public static int DURATION_SERVICE = 0;
    //calendar
    ArrayList<String> mDay_ArrayList, mFormatDay_ArrayList;
    /**
     * Per day of the shown month, mD holds the day number without its leading zero and mW the
     * weekday's first letter. mDay_ArrayList and mFormatDay_ArrayList hold the same days as "dd
     * EEE" text and as Date.toString() text. mTime_ArrayList holds setCalender's hourly labels.
     */
    ArrayList<String> mD, mW, mTime_ArrayList;
    Calendar calendar;
    /**
     * Month index from 0 to 11 shown in the strip, always in the current year because getMonth
     * starts from today's calendar.
     */
    int mMonthCount;
    String[] monthArray;
    /**
     * Today's month and day of month, set once in initUI; getMonth uses day to pick today's entry
     * and scroll position.
     */
    int month, day;
    /**
     * One map per booking of the result being processed, with the keys "booking" (start time in
     * HH:mm) and "duration".
     */
    ArrayList<HashMap<String, String>> bookedTimes;
    /**
     * The latest slot request; a reply to an earlier one is dropped.
     */
    Call<ChooseSlotsResponse> slotsCall;
    /**
     * Date of the last tap, or today's, in sdf1's request form; it is passed on to
     * ConfirmActivity.
     */
    String selectedDate = null;
    /**
     * Parses the Date.toString() strings held in mFormatDay_ArrayList; sdf1 gives the form sent
     * with the request and sdf2 the form shown in dateTextView.
     */
    SimpleDateFormat dateInputFormat = new SimpleDateFormat(NickOfTimePartnerConstants.inputFormat, Locale.US);
    SimpleDateFormat sdf1 = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);
    SimpleDateFormat sdf2 = new SimpleDateFormat(NickOfTimePartnerConstants.outpudateWithDays);
    /**
     * Opening and closing times of the result being processed, parsed by timeListMethod with
     * TIME24.
     */
    public String startTime, endTime;
    /**
     * Twelve-hour label format, used only by setCalender.
     */
    DateFormat date = new SimpleDateFormat("hh:mm a");
    String TIME24 = "HH:mm";
    Calendar today = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_staff);
        activity = this;
        // Binding must come before initUI, which reads the bound views straight away.
        ButterKnife.bind(this);
        SetActionBarTitle(text_chooseStaff);
        initUI();
    }

    private void initUI() {
        // With a step of 0 the slot loop would stop after the opening time, giving a single slot,
        // so an unset duration becomes 5 minutes.
        if (DURATION_SERVICE == 0) {
            DURATION_SERVICE = 5;
        }
        Fonts.overrideFonts(activity, rlChooseStaff);
        mMonth_TextView.setTypeface(Fonts.boldText(activity));
        monthArray = getResources().getStringArray(R.array.month);
        // setCalender only fills the hourly labels; getMonth later replaces the calendar field it
        // leaves behind.
        setCalender();
        Calendar calendar1 = Calendar.getInstance();
        // month and day must be set before getMonth, which reads day to find and scroll to today's
        // entry.
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        mMonthCount = month;
        // true scrolls the strip to today; for the current month getMonth also requests today's
        // slots.
        getMonth(mMonthCount, true);
        mMonth_TextView.setText(monthArray[mMonthCount]);
        recyclerviewDate.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions match mFormatDay_ArrayList, which getMonth rebuilds for the shown
                // month, so each tap maps to the day it shows.
                String day_Selected = mFormatDay_ArrayList.get(position);
                String format_date_time = null, format_Today = null;
                try {
                    // The same date goes out in two forms: sdf1 for the request and selectedDate,
                    // sdf2 for the label. If parsing fails, selectedDate keeps its earlier value.
                    format_date_time = sdf1.format(dateInputFormat.parse(day_Selected));
                    format_Today = sdf1.format(calendar1.getTime());
                    String format_date_time2 = sdf2.format(dateInputFormat.parse(day_Selected));
                    selectedDate = format_date_time;
                    dateTextView.setText(format_date_time2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // calendar1 still holds the moment initUI ran, so the tapped day is checked
                // against that day; when the check fails, the past-date alert is shown and the
                // slot list is hidden.
                if (CommonUtils.isDates(format_Today, selectedDate)) {
                    getStaffList(format_date_time, STAFF_ID);
                } else {
                    showToast(getResources().getString(R.string.alert_pastDate));
                    recyclerviewStaffTime.setVisibility(View.GONE);
                    // The slots shown before belong to another date, so confirm has none to book.
                    staffData = new ArrayList<>();
                }
            }
        }));
    }

    @OnClick(R.id.slot_iv_previous)
    void previous() {

        // Months stay between 0 and 11 of the current year; at January this does nothing.
        if (mMonthCount > 0) {
            mMonthCount--;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            // Only the current month gets true, which makes getMonth scroll to today's position.
            if (mMonthCount == today.get(Calendar.MONTH)) {
                getMonth(mMonthCount, true);
            } else {
                getMonth(mMonthCount, false);
            }

        }
    }

    @OnClick(R.id.slot_iv_next)
    void next() {

        // At December this does nothing, so the strip never moves into the next year.
        if (mMonthCount < 11) {
            mMonthCount++;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            if (mMonthCount == today.get(Calendar.MONTH)) {
                getMonth(mMonthCount, true);
            } else {
                getMonth(mMonthCount, false);
            }

        }
    }

    @OnClick(R.id.slot_iv_pday)
    void LeftScroll() {
    }

    @OnClick(R.id.slot_iv_nday)
    void RightScroll() {
    }

    @OnClick(R.id.confirmButton)
    void Confirm() {
        // Both indexes come from static adapter fields, which getStaffList resets to 0 on each new
        // reply.
        final int pos = ChooseStaffNTimeAdapter.selectedPos;
        final int timepos = SalonBookingsTimeAdapter.selectedTimePos;
        // The dialog opens only when there are staff entries and slots; otherwise the tap does
        // nothing.
        if (staffData != null && staffData.size() != 0) {
            if (timeList.size() != 0) {
                Log.e("positions", "STAFFF " + pos + " TIMEE" + timepos + " " + staffData.get(pos).timeList.get(timepos));
                SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.text_alert))
                        .setContentText(getResources().getString(R.string.dialog_text_confirm))
                        .setCancelText(getResources().getString(R.string.cancel))
                        .setConfirmText(getResources().getString(R.string.text_confirm))
                        .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // ConfirmActivity reads the choice from its static fields, so they
                                // must be set before startActivity. The time is taken from the
                                // chosen staff entry's own slot list.
                                ConfirmActivity.SERVICE_ID = SERVICE_ID;
                                ConfirmActivity.STAFF_ID = STAFF_ID;
                                ConfirmActivity.selectedTime = staffData.get(pos).timeList.get(timepos);
                                ConfirmActivity.selectedDate = selectedDate;
                                startActivity(new Intent(activity, ConfirmActivity.class), translateBundle);
                            }
                        });
                sd.show();
            }
        }
    }

    /**
     * Requests slot data for a date and staff ID, then rebuilds the staff list from the reply.
     * Without a connection nothing is sent and staffData keeps its entries.
     */
    private void getStaffList(String date_time, String saloon_staff_id) {
        if (InternetConnection.checkConnection(this)) {
            // The list is hidden and staffData is emptied before the request, so Confirm has
            // nothing to book until a reply arrives.
            avLoading.setVisibility(View.VISIBLE);
            recyclerviewStaffTime.setVisibility(View.GONE);
            staffData = new ArrayList<>();
            bookedTimes = new ArrayList<>();
            staffData.clear();
            slotsCall = RetroClient.getApiServices().getSaloonStaff(date_time, saloon_staff_id, "get_staff_details");
            slotsCall.enqueue(new retrofit2.Callback<ChooseSlotsResponse>() {
                @Override
                public void onResponse(Call<ChooseSlotsResponse> call, Response<ChooseSlotsResponse> response) {
                    if (call != slotsCall) {
                        return;
                    }
                    // Only the latest call gets here, so the spinner stays up while a newer
                    // request is still pending.
                    avLoading.setVisibility(View.GONE);
                    // Only status "1" rebuilds and shows the list. Any other status or a failed
                    // response leaves it hidden.
                    if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                        recyclerviewStaffTime.setVisibility(View.VISIBLE);
                        // Results are read in the server's order, and each adds at most one staff
                        // entry.
                        List<ChooseSlotsResponse.Result> resultList = response.body().getResult();
                        ChooseSlotsResponse.SalonDetail salonDetail;
                        // startTime, endTime and bookedTimes are replaced for each result, so each
                        // entry's slots use that result's hours and bookings.
                        for (int i = 0; i < resultList.size(); i++) {
                            salonDetail = response.body().getResult().get(i).getSalonDetail();
                            if (salonDetail != null) {
                                List<ChooseSlotsResponse.Booking> bookingList = response.body().getResult().get(i).getBookings();
                                startTime = salonDetail.getOpenTime();
                                endTime = salonDetail.getCloseTime();
                                bookedTimes = new ArrayList<>();
                                // An empty booking list leaves bookedTimes empty, so
                                // timeListMethod removes no slots for this result.
                                if (bookingList.size() != 0) {
                                    for (int j = 0; j < bookingList.size(); j++) {
                                        HashMap<String, String> map = new HashMap<>();
                                        // These keys must match the ones timeListMethod reads
                                        // back.
                                        map.put("booking", bookingList.get(j).getBookingTime());
                                        map.put("duration", bookingList.get(j).getDuration());
                                        bookedTimes.add(map);
                                    }
                                }
                                Log.e("DURATION_SERVICE",""+DURATION_SERVICE);
                                // timeListMethod reads the startTime, endTime and bookedTimes just
                                // set, so it must run after them and before the next result
                                // overwrites them.
                                timeList = timeListMethod(TIME24, DURATION_SERVICE);
                                staffData.add(new ChooseStaffData(salonDetail.getId(), salonDetail.getPartnerId(),
                                        salonDetail.getStaffName(), salonDetail.getPartnerId(), salonDetail.getDays(), salonDetail.getOpenTime(),
                                        salonDetail.getCloseTime(), timeList));
                            } else {
                                // A result without salon details empties every entry gathered so
                                // far; later results still add theirs.
                                staffData.clear();
                            }
                        }
                        // A new list starts with its first staff and time chosen, so no choice
                        // made in an earlier list points past this one's ends.
                        ChooseStaffNTimeAdapter.selectedPos = 0;
                        SalonBookingsTimeAdapter.selectedTimePos = 0;
                        // A new layout manager and adapter are set on each reply, so the list
                        // shows only this reply's entries.
                        recyclerviewStaffTime.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerviewStaffTime.setAdapter(new ChooseStaffNTimeAdapter(activity, staffData));
                    }
                }

                @Override
                public void onFailure(Call<ChooseSlotsResponse> call, Throwable t) {
                    // A failure of a superseded call is ignored. For the latest call the spinner
                    // is hidden and the list stays hidden, with no message shown.
                    if (call != slotsCall) {
                        return;
                    }
                    avLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds one result's slots by stepping from startTime toward endTime, then drops the slots
     * that clash with bookedTimes. Example with TIME24, 09:00 to 10:00 and a 30-minute step: the
     * last allowed start is 09:30, 09:00 is before it so 09:30 is added, then the loop stops,
     * giving 09:00 and 09:30.
     */
    public ArrayList<String> timeListMethod(String formatTime, int eventDurationinMins) {
        ArrayList<String> timeSlotlList = new ArrayList<>();
        // The opening time stays in the list even if it fails to parse; the parse then throws, is
        // caught below, and leaves only that entry.
        timeSlotlList.add(startTime);// Adding the start time to slot beginning
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
            Date start_date = sdf.parse(startTime);
            Date end_date = sdf.parse(endTime);
            Calendar ct = Calendar.getInstance();
            ct.setTime(end_date);
            ct.add(Calendar.MINUTE, -eventDurationinMins);//Subtracting event duration from end time
            // Formatting and parsing again keeps only the time of day, so subtracting the step
            // near midnight stays on start_date's base day: 00:10 minus 30 minutes gives 23:40 of
            // that day, not of the day before.
            Date oneEventDurationAway = sdf.parse(sdf.format(ct.getTime()));// This is one event difference of endtime
            while (start_date.before(oneEventDurationAway)) {
                try {
                    // Each step starts from the last slot added, so slots stay evenly spaced from
                    // the opening time.
                    Date dateBefore = sdf.parse(timeSlotlList.get(timeSlotlList.size() - 1));
                    Calendar ee = Calendar.getInstance();
                    ee.setTime(dateBefore);
                    ee.add(Calendar.MINUTE, eventDurationinMins);
                    String eventDurationAwayFromLastTime = sdf.format(ee.getTime());
                    // A slot past midnight wraps to an earlier time of day: the day ends there.
                    if (!sdf.parse(eventDurationAwayFromLastTime).after(start_date)) {
                        break;
                    }
                    timeSlotlList.add(eventDurationAwayFromLastTime);
                    start_date = sdf.parse(eventDurationAwayFromLastTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("TimeList", timeSlotlList.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //--------------------------------------------------- Booking compare method------------------------------------------------------------------------ \\

        SimpleDateFormat sd = new SimpleDateFormat(TIME24);
        // One calendar is reused; setTime resets it for each booking.
        Calendar c1 = Calendar.getInstance();
        ArrayList<String> newBookingList = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>();

        for (int n = 0; n < bookedTimes.size(); n++) {

            String dateBefore = bookedTimes.get(n).get("booking");
            try {
                // Each booking becomes "start-end", where end is start plus the duration; 10:00
                // with duration 45 gives "10:00-10:45".
                c1.setTime(sd.parse(dateBefore));
                String duration = bookedTimes.get(n).get("duration");
                int minutes = 0;
                // Durations containing ':' go through CommonUtils.convertHoursToMinutes; any other
                // duration is read as whole minutes.
                if (duration.contains(":")) {
                    minutes = CommonUtils.convertHoursToMinutes(duration);
                } else {
                    minutes = Integer.parseInt(duration);
                }
                // An end past midnight wraps around, so 23:30 plus 60 minutes gives "23:30-00:30".
                c1.add(Calendar.MINUTE, minutes);
                String minuteadd = sd.format(c1.getTime());
                newBookingList.add(dateBefore + "-" + minuteadd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.e("newBookingList ", newBookingList.toString() + ":");
        // Every slot is tested against every booking, so the work grows with slots times bookings.
        for (int m = 0; m < timeSlotlList.size(); m++) {
            String mainTime = timeSlotlList.get(m);
            for (int n = 0; n < newBookingList.size(); n++) {
                String bookedTime = newBookingList.get(n);
                if (bookedTime.contains("-")) {
                    String[] arrayTime = bookedTime.split("-");
                    String afterTime = arrayTime[0];
                    String beforeTime = arrayTime[1];
                    // When CommonUtils.isTimeCompare returns true, the booking's start time and the
                    // slot time are marked for removal.
                    boolean dateBoolean = CommonUtils.isTimeCompare(afterTime, beforeTime, mainTime);
                    if (dateBoolean) {
                        Log.e("checkDate TRY", "checkDate : " + mainTime + " after :" + afterTime + " before :" + beforeTime);
                        // tempList holds each time once. A slot equal to a booking's end time stays
                        // free.
                        if (!tempList.contains(afterTime)) {
                            tempList.add(afterTime);
                        }
                        if (!tempList.contains(mainTime)) {
                            tempList.add(mainTime);
                        }
                    }
                }
            }
        }
        for (int m = 0; m < timeSlotlList.size(); m++) {
            for (int n = 0; n < tempList.size(); n++) {
                String str_Remove = tempList.get(n);
                Log.e("tempList", str_Remove + ":::");
                if (timeSlotlList.contains(str_Remove)) {
                    // remove(indexOf(...)) removes by position, deleting the first copy of that
                    // time.
                    timeSlotlList.remove(timeSlotlList.indexOf(str_Remove));
                }
            }
        }
        Log.e("newTimeList ", timeSlotlList.toString() + ":");
        return timeSlotlList;
    }

    //----------------------------------------Calendar Set ---------------------------------------------------------------------------------------------------\\
    private void setCalender() {
        // Builds 18 hourly labels in date's twelve-hour format. The calendar is set to 1 in the
        // morning and moved forward before each label, so the labels run from 2 in the morning to
        // 7 in the evening of today.
        mTime_ArrayList = new ArrayList<>();
        calendar = Calendar.getInstance();
        Date date2 = calendar.getTime();
        String currentTime = date.format(date2);
        Log.e("year", String.valueOf(calendar.get(Calendar.YEAR)));
        Log.e("current Time", currentTime);
        // Time Duration
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        // forces the calendar to recompute its fields before adding hours
        calendar.getTime();
        for (int i = 0; i < 18; i++) {
            calendar.add(Calendar.HOUR, 1);
            Date time = calendar.getTime();
            String timeString = date.format(time);
            mTime_ArrayList.add(timeString);
        }
        Log.e("TimeList", "" + mTime_ArrayList);
    }

    /**
     * Fills the day lists for one month of the current year and puts them into the date strip. For
     * the current month it also shows and requests today's date; isCurrent scrolls the strip to
     * today.
     */
    private void getMonth(int month, boolean isCurrent) {
        int currentMonth;
        mDay_ArrayList = new ArrayList<>();
        mFormatDay_ArrayList = new ArrayList<>();
        mW = new ArrayList<>();
        mD = new ArrayList<>();
        calendar = Calendar.getInstance();
        // Setting day 1 before the month keeps a change from the 31st to a shorter month from
        // rolling over into the month after.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        Log.e("curetn", "" + calendar.getTime());
        currentMonth = calendar.get(Calendar.MONTH);
        // Adds one entry per day until adding a day changes the month, so a non-leap February
        // gives 28 entries.
        while (currentMonth == calendar.get(Calendar.MONTH)) {
            Date date2 = calendar.getTime();
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd EEE");
            mDay_ArrayList.add(simpleDateformat.format(date2));
            mFormatDay_ArrayList.add(calendar.getTime() + "");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String[] str_Date = simpleDateformat.format(date2).split(" ");
            // Only days 01 to 09 start with 0, so "07" becomes "7".
            if (str_Date[0].startsWith("0")) {
                String dayCount = str_Date[0].replace("0", "");
                mD.add(dayCount);
            } else {
                mD.add(str_Date[0]);
            }
            // First letter of the weekday, so "Mon" gives "M".
            String dayWeek = str_Date[1].substring(0, 1);
            mW.add(dayWeek);
        }
        // Only the current month preselects today; day - 1 is today's index because the entries
        // start at day 1.
        if (Calendar.getInstance().get(Calendar.MONTH) == month) {
            String day_Today = mFormatDay_ArrayList.get(day - 1);
            try {
                String format_date_time = sdf2.format(dateInputFormat.parse(day_Today));
                dateTextView.setText(format_date_time);
                selectedDate = sdf1.format(dateInputFormat.parse(day_Today));
                // Each return to the current month sends a new request for today.
                getStaffList(selectedDate, STAFF_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recyclerviewDate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        if (isCurrent) {
            recyclerviewDate.scrollToPosition(day - 1);
        }
        recyclerviewDate.setItemAnimator(new FadeInAnimator());
        BookingDateAdapter dateAdapter = new BookingDateAdapter(activity, mDay_ArrayList, mFormatDay_ArrayList, mD, mW, day);
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(dateAdapter, 0.5f);
        scaleAdapter.setFirstOnly(false);
        scaleAdapter.setDuration(600);
        scaleAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        dateAdapter.notifyDataSetChanged();
        recyclerviewDate.setAdapter(scaleAdapter);
    }

}

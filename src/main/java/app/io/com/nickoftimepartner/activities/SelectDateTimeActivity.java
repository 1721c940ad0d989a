/*
 * Lets the user pick a day of a month and a free time slot, then hands staff, service, date and
 * time to ConfirmActivity through its static fields. initUI sets up the month's day strip through
 * getMonth, which, when the current month is shown, selects today and loads its slots through
 * getStaffList. getStaffList calls the slot API, collects opening hours and bookings, and feeds
 * them to timeListMethod to build the slot grid. Tapping a day reloads the slots and tapping a
 * slot sets selectedTime, which Confirm needs before it opens its dialog. Replies to earlier
 * requests are dropped by comparing each callback's call with slotsCall.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime_partnerLibs.animations.FadeInAnimator;
import app.io.com.nickoftime_partnerLibs.animations.ScaleInAnimationAdapter;
import app.io.com.nickoftime_partnerLibs.recycler.RecyclerItemClickListener;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.BookingDateAdapter;
import app.io.com.nickoftimepartner.adapters.BookingTimeAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A class that use to handle the activity for the selecting date and time
 */
@SuppressLint("NewApi")
public class SelectDateTimeActivity extends BaseActivity {
    /**
     * Static inputs that must be set before the screen starts: STAFF_ID goes into the slot
     * request, and STAFF_ID and SERVICE_ID_selectdate are copied into ConfirmActivity on confirm.
     */
    public static String SERVICE_ID_selectdate;
    /**
     * Slot length in minutes, used as the step between slots in timeListMethod; 0 is replaced by
     * 20 in initUI.
     */
    public static int DURATION_SERVICE;
    public static String STAFF_ID;
    String[] monthArray;
    /**
     * Applied to entries of mFormatDay_ArrayList, which hold Date.toString() text; Locale.US keeps
     * its English day and month names parseable whatever the device locale.
     */
    SimpleDateFormat dateInputFormat = new SimpleDateFormat(NickOfTimePartnerConstants.inputFormat, Locale.US);
    /**
     * sdf1 gives the date string sent to the API and to ConfirmActivity; sdf2 gives the label
     * shown in dateTextView.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);
    SimpleDateFormat sdf2 = new SimpleDateFormat(NickOfTimePartnerConstants.outpudateWithDays);
    /**
     * Used only by setCalender to format the hourly entries of mTime_ArrayList.
     */
    DateFormat date = new SimpleDateFormat("hh:mm a");
    String TIME24 = "HH:mm";
    /**
     * One map per booking with keys "booking" (start, HH:mm) and "duration"; rebuilt for each
     * request and read by timeListMethod.
     */
    ArrayList<HashMap<String, String>> bookedTimes;
    /**
     * The latest slot request; a reply to an earlier one is dropped.
     */
    Call<ChooseSlotsResponse> slotsCall;
    /**
     * Slots currently shown in the grid; a tap on the grid reads it by position.
     */
    ArrayList<String> timeList = new ArrayList<>();
    String selectedDate = null;
    String selectedTime = null;
    /**
     * Only today is set here; calendar is reassigned by setCalender and getMonth.
     */
    Calendar calendar, today = Calendar.getInstance();
    /**
     * mDay_ArrayList, mFormatDay_ArrayList, mD and mW are parallel lists filled by getMonth, with
     * one entry per day of the shown month at the same index.
     */
    ArrayList<String> mDay_ArrayList;
    ArrayList<String> mFormatDay_ArrayList;
    ArrayList<String> mW;
    ArrayList<String> mD;
    ArrayList<String> mTime_ArrayList;
    /**
     * day and month are today's day of month and month index; mMonthCount is the shown month, kept
     * in 0..11 by previous and next.
     */
    int day, month, mMonthCount;
    /**
     * Opening and closing times from the last slot response, read by timeListMethod as HH:mm
     * strings.
     */
    public String startTime, endTime;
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
    @BindView(R.id.confirmButton)
    Button confirmButton;
    @BindView(R.id.rlBooking)
    RelativeLayout rlBooking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_datetime);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_select_date);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Method to initialise the views and listeners
     */
    private void initUI() {
        // Gives slots a length when no duration was set before the screen started.
        if (DURATION_SERVICE == 0) {
            DURATION_SERVICE = 20;
        }
        Fonts.overrideFonts(activity, rlBooking);
        monthArray = getResources().getStringArray(R.array.month);
        confirmButton.setTypeface(Fonts.boldText(activity));
        setCalender();
        final Calendar c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        mMonthCount = month;
        // isCurrent is true because this is today's month, so getMonth scrolls to today and loads
        // its slots.
        getMonth(mMonthCount, true);
        mMonth_TextView.setText(monthArray[mMonthCount]);

        mMonth_TextView.setTypeface(Fonts.boldText(activity));
        recyclerviewDate.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the day list of the month currently shown, as rebuilt by the
                // last getMonth call.
                String dateSelected = mFormatDay_ArrayList.get(position);
                try {
                    String formattedDate = sdf1.format(dateInputFormat.parse(dateSelected));
                    String selectedDateWithDay = sdf2.format(dateInputFormat.parse(dateSelected));
                    // c was captured when initUI ran, so "today" here is the day the screen was
                    // created.
                    String currentDate = sdf1.format(c.getTime());
                    selectedDate = formattedDate;
                    dateTextView.setText(selectedDateWithDay);
                    // Slots load only for dates that CommonUtils.isDates accepts against today.
                    // Other dates hide the slot grid, clear the slot and show a toast, but
                    // selectedDate is still updated.
                    if (CommonUtils.isDates(currentDate, selectedDate)) {
                        getStaffList(formattedDate);
                    } else {
                        showToast(getResources().getString(R.string.alert_pastDate));
                        recyclerviewStaffTime.setVisibility(View.GONE);
                        selectedTime = null;

                    }

                } catch (Exception execption) {
                    execption.printStackTrace();
                }
            }
        }));
        recyclerviewStaffTime.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the timeList held when the grid was last filled. selectedTime stays null
                // until a slot is tapped and is cleared when the date changes.
                Log.e("TIME SELECTED", timeList.get(position).trim());
                selectedTime = timeList.get(position).trim();
            }
        }));

    }


    /**
     * On click of previous button in list of month
     */
    @OnClick({R.id.slot_iv_previous})
    void previous() {
        // Navigation stays inside the current year: January (0) is the lower bound. Returning to
        // today's month passes isCurrent true, which also reselects today and reloads its slots.
        if (mMonthCount > 0) {
            mMonthCount--;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            if (mMonthCount == today.get(Calendar.MONTH)) {
                getMonth(mMonthCount, true);
            } else {
                getMonth(mMonthCount, false);
            }
        }

    }

    /**
     * On click of next button in list of month
     */
    @OnClick({R.id.slot_iv_next})
    void next() {
        // December (11) is the upper bound; getMonth always builds days for the current year.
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

    @OnClick(R.id.confirmButton)
    void Confirm() {
        // A slot must have been tapped for the shown date, since choosing or reloading a date
        // resets selectedTime to null.
        if (selectedTime == null) {
            showToast(getResources().getString(R.string.alert_select_time));
            return;
        }
        new SweetAlertDialog(SelectDateTimeActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.text_alert))
                .setContentText(getResources().getString(R.string.dialog_text_confirm))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.text_confirm))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Values travel through ConfirmActivity's static fields rather than Intent
                        // extras, so they are set before startActivity.
                        ConfirmActivity.STAFF_ID = STAFF_ID;
                        ConfirmActivity.SERVICE_ID = SERVICE_ID_selectdate;
                        ConfirmActivity.selectedTime = selectedTime;
                        ConfirmActivity.selectedDate = selectedDate;
                        startActivity(new Intent(activity, ConfirmActivity.class), translateBundle);


                    }
                }).show();

    }

    /**
     * Method to get the staff slots for the selected date
     *
     * @param date Selected date
     */
    private void getStaffList(String date) {
        // A slot of the date shown before is no slot of this one.
        selectedTime = null;
        // Without a connection nothing else happens: no spinner, and the grid keeps its old state.
        if (InternetConnection.checkConnection(activity)) {
            avLoading.setVisibility(View.VISIBLE);
            recyclerviewStaffTime.setVisibility(View.GONE);
            Call<ChooseSlotsResponse> call;
            // Both lists are replaced before the request, so the reply fills fresh lists;
            // timeListMethod reads bookedTimes.
            bookedTimes = new ArrayList<>();
            timeList = new ArrayList<>();
            call = RetroClient.getApiServices().getSaloonStaff(date, STAFF_ID, "get_staff_details");
            // Marks this call as the latest; both callbacks compare against it.
            slotsCall = call;
            call.enqueue(new Callback<ChooseSlotsResponse>() {
                @Override
                public void onResponse(Call<ChooseSlotsResponse> call, Response<ChooseSlotsResponse> response) {
                    // A stale reply returns before touching the spinner, which now belongs to the
                    // newer request.
                    if (call != slotsCall) {
                        return;
                    }
                    avLoading.setVisibility(View.GONE);
                    // isSuccessful() is checked first so body() is not read on an error response.
                    // Any other status leaves the grid hidden.
                    if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                        recyclerviewStaffTime.setVisibility(View.VISIBLE);
                        List<ChooseSlotsResponse.Result> result = response.body().getResult();
                        // Each result that has salon details overwrites startTime and endTime and
                        // recomputes timeList from all bookings gathered so far, and a result
                        // without details clears timeList. The last result therefore decides the
                        // grid: for results [with details, without], the grid is empty.
                        for (int j = 0; j < result.size(); j++) {
                            ChooseSlotsResponse.SalonDetail info = response.body().getResult().get(j).getSalonDetail();
                            if (info != null) {
                                List<ChooseSlotsResponse.Booking> bookingList = response.body().getResult().get(j).getBookings();
                                startTime = info.getOpenTime();
                                endTime = info.getCloseTime();
                                // Bookings from every result accumulate in the same bookedTimes
                                // list.
                                if (bookingList.size() != 0) {
                                    for (int i = 0; i < bookingList.size(); i++) {
                                        HashMap<String, String> hashMapTime = new HashMap<>();
                                        hashMapTime.put("booking", bookingList.get(i).getBookingTime());
                                        hashMapTime.put("duration", bookingList.get(i).getDuration());
                                        bookedTimes.add(hashMapTime);
                                    }
                                }
                                timeList = timeListMethod(TIME24, DURATION_SERVICE);
                            } else {
                                timeList.clear();
                            }
                        }

                        // The grid and its adapter are rebuilt on each accepted reply, three slots
                        // per row.
                        recyclerviewStaffTime.setLayoutManager(new GridLayoutManager(activity, 3));
                        recyclerviewStaffTime.setItemAnimator(new FadeInAnimator());
                        BookingTimeAdapter stadapter = new BookingTimeAdapter(activity, timeList);
                        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(stadapter, 0.5f);
                        scaleAdapter.setFirstOnly(false);
                        scaleAdapter.setDuration(600);
                        scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                        recyclerviewStaffTime.setAdapter(scaleAdapter);

                    }


                }

                @Override
                public void onFailure(Call<ChooseSlotsResponse> call, Throwable t) {
                    if (call != slotsCall) {
                        return;
                    }
                    // On failure the grid stays hidden; selectedTime was already cleared when the
                    // request started.
                    avLoading.setVisibility(View.GONE);
                    recyclerviewStaffTime.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Method to build the list of time slots between opening and closing time,
     * leaving out the slots that overlap existing bookings
     * @param stringFormat time format
     * @param getInterval duration
     * @return time list
     */
    public ArrayList<String> timeListMethod(String stringFormat, int getInterval) {
        // The opening time is always the first slot, added before any parsing.
        ArrayList<String> timesList = new ArrayList<>();
        timesList.add(startTime);
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(stringFormat);

            // Parsing HH:mm puts every time on the same base day, so before and after compare only
            // times of day.
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(endDate);
            // The last slot must start before closing minus one interval. For open 09:00, close
            // 10:00 and interval 20, the limit is 09:40: the loop adds 09:20 and 09:40 and then
            // stops, giving 09:00, 09:20, 09:40.
            cal1.add(Calendar.MINUTE, -getInterval);
            // Formatting and parsing again brings the limit back to the base day, even when
            // subtracting the interval crosses midnight.
            Date time_minus_int = sdf.parse(sdf.format(cal1.getTime()));
            while (startDate.before(time_minus_int)) {
                try {

                    //Get last time in list
                    String lastTIme = timesList.get(timesList.size() - 1);
                    Date lastDate = sdf.parse(lastTIme);

                    //Add interval to last time
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(lastDate);
                    cal.add(Calendar.MINUTE, getInterval);
                    String finalTime = sdf.format(cal.getTime());
                    // A slot past midnight wraps to an earlier time of day: the day ends there.
                    if (!sdf.parse(finalTime).after(startDate)) {
                        break;
                    }
                    timesList.add(finalTime);
                    startDate = sdf.parse(finalTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Log.e("TimeList", timesList.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        /*Get new Times List here*/
        SimpleDateFormat sdf = new SimpleDateFormat(TIME24);

        Calendar cal = Calendar.getInstance();
        ArrayList<String> stringTimings = new ArrayList<>();
        ArrayList<String> newTimeList = new ArrayList<>();

        // Each booking becomes a "start-end" string, with end = start + duration. A duration
        // containing ":" is converted with CommonUtils.convertHoursToMinutes, and any other
        // duration is read as whole minutes. For example, 10:00 with "30" gives "10:00-10:30". A
        // booking whose start fails to parse is skipped.
        for (int bookedTime = 0; bookedTime < bookedTimes.size(); bookedTime++) {
            String timeSAlready = bookedTimes.get(bookedTime).get("booking");
            try {
                cal.setTime(sdf.parse(timeSAlready));
                String durationToAdd = bookedTimes.get(bookedTime).get("duration");
                int mainDuration;
                if (durationToAdd.contains(":")) {
                    mainDuration = CommonUtils.convertHoursToMinutes(durationToAdd);
                } else {
                    mainDuration = Integer.parseInt(durationToAdd);
                }

                cal.add(Calendar.MINUTE, mainDuration);
                String toAddNewTime = sdf.format(cal.getTime());
                stringTimings.add(timeSAlready + "-" + toAddNewTime);
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }
        Log.e("newBookingList ", stringTimings.toString() + ":");
        // For each slot that isTimeCompare places inside a booking, the slot and the booking's start
        // are marked. A slot that starts exactly when a booking ends stays free.
        for (int j = 0; j < timesList.size(); j++) {
            String mainTime = timesList.get(j);
            for (int i = 0; i < stringTimings.size(); i++) {
                String timeHypen = stringTimings.get(i);
                // Every entry built above has a hyphen, so the split always yields start and end.
                if (timeHypen.contains("-")) {
                    String[] bookedRange = timeHypen.split("-");
                    String openingTime = bookedRange[0];
                    String closingTime = bookedRange[1];
                    boolean isOpeningTime = CommonUtils.isTimeCompare(openingTime, closingTime, mainTime);
                    if (isOpeningTime) {
                        Log.e("checkDate TRY", "checkDate : " + mainTime + " after :" + openingTime + " before :" + closingTime);
                        // newTimeList holds no duplicates and mixes slot times with booking
                        // starts; both are removed from the slots below.
                        if (!newTimeList.contains(openingTime)) {
                            newTimeList.add(openingTime);
                        }
                        if (!newTimeList.contains(mainTime)) {
                            newTimeList.add(mainTime);
                        }
                    }
                }
            }
        }


        // Each inner pass removes the first occurrence of every marked time. For slots 09:00,
        // 09:20, 09:40 and booking "09:10-09:30", if isTimeCompare accepts 09:20 the result is
        // 09:00, 09:40; 09:10 is not a slot, so nothing happens for it.
        for (int i = 0; i < timesList.size(); i++) {
            for (int j = 0; j < newTimeList.size(); j++) {
                String tempTime = newTimeList.get(j);
                Log.e("tempList", tempTime + ":::");

                if (timesList.contains(tempTime)) {
                    timesList.remove(timesList.indexOf(tempTime));
                }
            }
        }
        Log.e("newTimeList ", timesList.toString() + ":");
        return timesList;
    }

    /**
     * Set Calender day
     **/
    private void setCalender() {
        mTime_ArrayList = new ArrayList<>();
        calendar = Calendar.getInstance();
        Date currentLocalTime = calendar.getTime();
        Log.e("year", String.valueOf(calendar.get(Calendar.YEAR)));
        Log.e("current Time", date.format(currentLocalTime));
        // Starts from 01:00 AM today; the 18 one-hour steps below give 02:00 AM through 07:00 PM,
        // with the AM/PM marker formatted in the default locale.
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        for (int i = 0; i < 18; i++) {
            calendar.add(Calendar.HOUR, 1);
            Date newTime = calendar.getTime();
            mTime_ArrayList.add(date.format(newTime));
        }
        Log.e("TimeList", mTime_ArrayList + "");
    }

    /**
     * Set Date
     */
    private void getMonth(int month, boolean isCurrent) {
        mDay_ArrayList = new ArrayList<>();
        mFormatDay_ArrayList = new ArrayList<>();
        mW = new ArrayList<>();
        mD = new ArrayList<>();
        // The day is set to 1 before the month, so today being the 31st cannot roll a shorter
        // target month over into the next one; the year is the current one.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month);
        String[] m;

        int currentmonth = calendar.get(Calendar.MONTH);
        // Stops once adding a day moves calendar into the next month, so there is exactly one
        // entry per day of the month.
        while (currentmonth == calendar.get(Calendar.MONTH)) {
            Date beginning = calendar.getTime();
            DateFormat df = new SimpleDateFormat("dd EEE");
            mDay_ArrayList.add(df.format(beginning));
            // Stores Date.toString() text, which the click handler and the block below parse back
            // with dateInputFormat.
            mFormatDay_ArrayList.add(calendar.getTime() + "");

            calendar.add(Calendar.DATE, 1);
            String date_ = df.format(beginning);
            m = date_.split(" ");

            // Strips the leading zero, so "05" becomes "5"; 10, 20 and 30 never start with "0".
            if (m[0].startsWith("0")) {
                date_ = m[0].replace("0", "");
                mD.add(date_);
            } else {
                mD.add(m[0]);
            }

            // Keeps the first letter of the weekday, for example "Mon" gives "M", in the default
            // locale.
            String t = m[1].substring(0, 1);
            mW.add(t);
        }
        int current = Calendar.getInstance().get(Calendar.MONTH);
        if (current == month) {
            // day - 1 is today's index in the list. Showing the current month, at start or after
            // navigating back to it, reselects today and reloads its slots.
            String dateSelected = mFormatDay_ArrayList.get(day - 1);
            try {
                String selectedDateWithDay = sdf2.format(dateInputFormat.parse(dateSelected));
                dateTextView.setText(selectedDateWithDay);
                selectedDate = sdf1.format(dateInputFormat.parse(dateSelected));
                getStaffList(selectedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recyclerviewDate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Only today's month scrolls to today; other months start at day 1.
        if (isCurrent) {
            recyclerviewDate.scrollToPosition(day - 1);
        }
        recyclerviewDate.setItemAnimator(new FadeInAnimator());
        // The adapter receives the four parallel lists and today's day number.
        BookingDateAdapter dateAdapter = new BookingDateAdapter(activity, mDay_ArrayList, mFormatDay_ArrayList, mD, mW, day);
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(dateAdapter, 0.5f);
        scaleAdapter.setFirstOnly(false);
        scaleAdapter.setDuration(600);
        scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
        dateAdapter.notifyDataSetChanged();
        recyclerviewDate.setAdapter(scaleAdapter);


    }
}

/*
 * Shows the days of a month in a horizontal list and a grid of hourly time labels, and records the
 * date the user taps. initUI builds the time labels through setCalender and fills the day lists
 * for the current month through getMonth. It also attaches a touch listener that turns the tapped
 * day's stored date string into two formatted forms. previous and next move the month index within
 * 0 to 11 and rebuild the day list; the time grid is built only once. getMonth replaces
 * mFormatDay_ArrayList and the date adapter together, so a tapped position always indexes the
 * month on screen.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import app.io.com.nickoftimepartner.adapters.BookingTimeAdapter;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class CopySelectDateTimeActivity extends BaseActivity {

    /**
     * The four day lists run in parallel, with one entry per day of the shown month at the same
     * index: the "dd EEE" label, the Date.toString text, the day number without a leading zero,
     * and the first letter of the weekday. mTime_ArrayList holds the time labels.
     */
    ArrayList<String> mTime_ArrayList, mFormatDay_ArrayList, mDay_ArrayList, mD, mW;
    Calendar calendar;
    BookingTimeAdapter adapter;
    /**
     * A 12-hour "hh:mm a" pattern in the default locale, used to render the time labels.
     */
    public DateFormat date = new SimpleDateFormat("hh:mm a");
    int mMonthCount;
    String[] monthArray;
    /**
     * Parses the Date.toString text stored in mFormatDay_ArrayList; its locale is fixed to US,
     * while sdf1 and sdf2 use the device default.
     */
    SimpleDateFormat dateInputFormat = new SimpleDateFormat(NickOfTimePartnerConstants.inputFormat, Locale.US);
    SimpleDateFormat sdf1 = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);
    SimpleDateFormat sdf2 = new SimpleDateFormat(NickOfTimePartnerConstants.outpudateWithDays);

    /**
     * Set only by the date list's touch listener, to the sdf1 form; it is null until a day is
     * tapped.
     */
    String selectedDate = null;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.recyclerviewDate)
    RecyclerView recyclerviewDate;
    @BindView(R.id.recyclerviewTimeSlots)
    RecyclerView recyclerviewStaffTime;
    @BindView(R.id.slot_tv_month)
    TextView mMonth_TextView;
    @BindView(R.id.rlBooking)
    RelativeLayout rlBooking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_datetime);
        activity = this;
        ButterKnife.bind(this);
        Fonts.overrideFonts(activity, rlBooking);
        initUI();
        SetActionBarTitle(text_select_date);
    }

    private void initUI() {
        monthArray = getResources().getStringArray(R.array.month);
        setCalender();
        // The month index, 0 to 11, for today; the same index picks the name from the month string
        // array, so that array is read at indices 0 to 11.
        mMonthCount = Calendar.getInstance().get(Calendar.MONTH);
        getMonth(mMonthCount);
        mMonth_TextView.setText(monthArray[mMonthCount]);
        mMonth_TextView.setTypeface(Fonts.boldText(activity));

        // Three time labels per row.
        recyclerviewStaffTime.setLayoutManager(new GridLayoutManager(activity, 3));


        FadeInAnimator animator = new FadeInAnimator();
        recyclerviewStaffTime.setItemAnimator(animator);

        adapter = new BookingTimeAdapter(activity, mTime_ArrayList);
        // The time adapter is wrapped for an entry animation, and the wrapper, not the plain
        // adapter, is set on the list.
        ScaleInAnimationAdapter anim = new ScaleInAnimationAdapter(adapter, .5f);
        anim.setFirstOnly(false);
        anim.setDuration(600);
        anim.setInterpolator(new OvershootInterpolator(.5f));

        recyclerviewStaffTime.setAdapter(anim);

        // Taps are handled by a touch listener on the list; the position indexes
        // mFormatDay_ArrayList, which getMonth replaces whenever the month changes.
        recyclerviewDate.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String dates = mFormatDay_ArrayList.get(position);
                        try {
                            // Both outputs come from the same parsed date: the sdf1 form is kept
                            // as selectedDate and the sdf2 form is shown. A parse failure is
                            // printed and leaves both selectedDate and the label unchanged.
                            String endDate = sdf1.format(dateInputFormat.parse(dates));
                            dates = sdf2.format(dateInputFormat.parse(dates));
                            selectedDate = endDate;
                            dateTextView.setText(dates);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

    }

    private void setCalender() {
        mTime_ArrayList = new ArrayList<>();
        calendar = Calendar.getInstance();
        Date date1 = calendar.getTime();
        Log.e("year", String.valueOf(calendar.get(Calendar.YEAR)));
        Log.e("current Time", date.format(date1));
        // Sets the clock to 1:00 AM today, because HOUR is the 12-hour field paired with AM_PM.
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        Date date = calendar.getTime();
        // Eighteen one-hour steps start after 1:00 AM, so the labels run from 02:00 AM to 07:00 PM
        // (1 + 18 = 19:00).
        for (int j = 0; j < 18; j++) {
            calendar.add(Calendar.HOUR, 1);
            Date cTime = calendar.getTime();
            mTime_ArrayList.add(this.date.format(cTime));
        }
        Log.e("TimeList", mTime_ArrayList + "");
    }

    /**
     * Fills the day lists for the given month and shows them in the date list.
     *
     * @param month month index, 0 for January
     */
    private void getMonth(int month) {
        mDay_ArrayList = new ArrayList<>();
        mFormatDay_ArrayList = new ArrayList<>();
        mW = new ArrayList<>();
        mD = new ArrayList<>();
        // A fresh calendar on each call, so iteration left over from the previous month is not
        // reused.
        calendar = Calendar.getInstance();

        // The day is set to 1 before the month. For example, from the 31st, moving to a 30-day
        // month then starts on that month's first day instead of rolling into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);

        // The loop steps one day at a time until the month field changes, adding 28 to 31 entries;
        // the year is always the current one.
        int currentMonth = calendar.get(Calendar.MONTH);

        while (currentMonth == calendar.get(Calendar.MONTH)) {
            Date date = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd EEE");
            Log.e("date", "" + df.format(date));
            mDay_ArrayList.add(df.format(date));
            mFormatDay_ArrayList.add("" + calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String[] arrayDate = df.format(date).split(" ");
            String mDVal = arrayDate[0];
            // Drops the leading zero, for example "05" becomes "5"; the second digit of such a day
            // is 1 to 9, so no other zero is removed.
            if (mDVal.startsWith("0")) {
                mD.add(mDVal.replace("0", ""));
            } else {
                mD.add(mDVal);
            }
            String mW_Str = arrayDate[1];
            // The first letter of the weekday name, for example "Mon" gives "M".
            mW.add(mW_Str.substring(0, 1));
        }

        // Each month change gives the date list a new horizontal layout manager and a new adapter
        // over the new lists.
        recyclerviewDate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        BookingDateAdapter adapter = new BookingDateAdapter(activity, mDay_ArrayList, mFormatDay_ArrayList, mD, mW, 1);
        adapter.notifyDataSetChanged();
        recyclerviewDate.setAdapter(adapter);
    }

    @OnClick(R.id.slot_iv_previous)
    void previous() {
        // Stops at January and does not wrap to the previous year.
        if (mMonthCount > 0) {
            mMonthCount = mMonthCount - 1;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            getMonth(mMonthCount);
        }
    }

    @OnClick(R.id.slot_iv_next)
    void next() {
        // Stops at December; the year never changes, because getMonth always works in the current
        // year.
        if (mMonthCount < 11) {
            mMonthCount = mMonthCount + 1;
            mMonth_TextView.setText(monthArray[mMonthCount]);
            getMonth(mMonthCount);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition runs on every finish, including back navigation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}

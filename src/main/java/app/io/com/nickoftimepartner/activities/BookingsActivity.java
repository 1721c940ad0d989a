/*
 * Shows the partner's bookings in two tabs, appointments and history, and reloads them from the
 * server each time the screen resumes. onCreate binds the views and builds a pager over the two
 * fragments. The floating button opens the services screen after presetting its static fields.
 * getStaffBooking fetches bookings for the logged-in partner id and sorts each non-declined one by
 * comparing its date and time with now. It then fills the fragments' public lists and attaches
 * fresh animated adapters; the pager adapter repoints the fragment fields at restored fragments so
 * responses reach the pages on screen.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.AppointmentCustomAdapter;
import app.io.com.nickoftimepartner.adapters.HistoryCustomAdapter;
import app.io.com.nickoftimepartner.dataModel.AppointmentData;
import app.io.com.nickoftimepartner.dataModel.HistoryData;
import app.io.com.nickoftimepartner.fragments.AppointmentsFragment;
import app.io.com.nickoftimepartner.fragments.HistoryFragment;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.BookingsResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class BookingsActivity extends BaseActivity {
  @BindView(R.id.avLoading) AVLoadingIndicatorView avLoading;
  @BindView(R.id.rlBookings) RelativeLayout rlBookings;
  @BindView(R.id.tabs) TabLayout tabLayout;
  @BindView(R.id.viewpager) ViewPager viewPager;
  /**
   * Both fragments are created once per activity, or restored with it (see instantiateItem); each
   * response writes straight into their public lists and recycler views.
   */
  HistoryFragment historyFragment = new HistoryFragment();
  AppointmentsFragment appointmentsFragment = new AppointmentsFragment();

  /**
   * The order matters: ButterKnife.bind needs the layout from setContentView, and initUi needs the
   * bound views. Fetching waits for onResume, which follows onCreate.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bookings);
    // activity is inherited from BaseActivity and is read by the click handler, the font helper
    // and the network call, so it is set before any of them run.
    activity = BookingsActivity.this;
    ButterKnife.bind(this);
    initUi();
    SetActionBarTitle(text_bookings);
  }

  /**
   * setupWithViewPager needs the adapter already set, and createTabIcons needs the tabs that call
   * creates, so these three steps keep this order.
   */
  private void initUi() {
    createViewPager(viewPager);
    tabLayout.setupWithViewPager(viewPager);
    createTabIcons();
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {

      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The next screen is configured through its static fields rather than intent extras, so
        // they must be set before startActivity; this path uses the partner's own id and
        // SERVICES_FOR 1.
        ServicesActivity.STAFF_ID_SERVICES = CommonUtils.PARTNER_ID(activity);
        ServicesActivity.SERVICES_FOR = 1;
        startActivity(new Intent(activity, ServicesActivity.class), translateBundle);
      }
    });
  }

  /**
   * getTabAt(0) and getTabAt(1) exist only because the pager holds two pages and
   * setupWithViewPager has already run.
   */
  private void createTabIcons() {
    TextView tab_one = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_new, null);
    tab_one.setText(tab_appointments);
    // Passing zero for all four drawable ids removes any compound drawable the inflated layout may
    // declare.
    tab_one.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0);
    tabLayout.getTabAt(0).setCustomView(tab_one);
    Fonts.overrideFonts(activity, tab_one);

    TextView tab_two = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_new, null);
    tab_two.setText(tab_history);
    tab_two.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0);
    tabLayout.getTabAt(1).setCustomView(tab_two);
    Fonts.overrideFonts(activity, tab_two);
  }


  private void createViewPager(ViewPager viewPager) {
    // Page order sets tab order, with appointments at position 0 and history at 1; createTabIcons
    // and instantiateItem both rely on this.
    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    adapter.addFrag(appointmentsFragment, tab_appointments);
    adapter.addFrag(historyFragment, tab_history);
    viewPager.setAdapter(adapter);
  }

  /**
   * API For Bookings...
   */
  public void getStaffBooking() {
    // Without a connection only a snackbar is shown, and the lists keep their previous contents.
    if (InternetConnection.checkConnection(activity)) {
      startAnim();
      Call<BookingsResponse> call = RetroClient.getApiServices()
          .getStaffBookings(CommonUtils.PARTNER_ID(activity), "get_bookings_by_staff");
      // Retrofit runs the request off the main thread and on Android delivers both callbacks on
      // the main thread, so the views can be touched directly here.
      call.enqueue(new Callback<BookingsResponse>() {
        @Override public void onResponse(Call<BookingsResponse> call,
            Response<BookingsResponse> response) {
          // Both fragments' recycler views must already exist when the response arrives; they stay
          // hidden until new adapters are set. The loader stops whatever the answer.
          stopAnim();
          appointmentsFragment.recyclerview.setVisibility(View.GONE);
          historyFragment.recyclerview.setVisibility(View.GONE);
          if (response.isSuccessful()) {
            List<BookingsResponse.Result> bookingsResultList = response.body().getResult();
            // New lists are made on every successful response, so a reload replaces entries rather
            // than appending to them.
            historyFragment.historyList = new ArrayList<>();
            appointmentsFragment.appointmentDataList = new ArrayList<>();
            // The current time is formatted as text with outputFormatWithTime and serves as the
            // reference each booking's date-time string is checked against.
            String CURR_DATE = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormatWithTime).format(
                Calendar.getInstance().getTime());

            // Any status other than "1" leaves both new lists empty and both recycler views
            // hidden.
            if (response.body().getStatus().equals("1")) {
              for (int i = 0; i < bookingsResultList.size(); i++) {

                String bookingStatus = bookingsResultList.get(i).getBookingStatus();
                Log.e("bookingStatus", bookingStatus);
                // Declined bookings are left out of both lists
                if (!bookingStatus.equals(NickOfTimePartnerConstants.DECLINE)) {
                  // The booking date and time are joined with a single space before the
                  // comparison.
                  String compareDate =
                      bookingsResultList.get(i).getBookingDate() + " " + bookingsResultList.get(i)
                          .getBookingTime();
                  // checkBookingDate returns a label. "before" sends the booking to history, while
                  // "after" and "current" send it to appointments. Any other value drops the
                  // booking, because the switch has no default.
                  String date = CommonUtils.checkBookingDate(CURR_DATE, compareDate);
                  switch (date) {
                    case "before":
                      // History rows get a display string of "AT ", the 12-hour time, a space and
                      // the converted date, along with id, service, user name, title, address and
                      // special request.
                      historyFragment.historyList.add(new HistoryData(
                          bookingsResultList.get(i).getId(), bookingsResultList.get(i).getService(),
                          "AT " + CommonUtils.convertTo12Hour(
                              bookingsResultList.get(i).getBookingTime()) + " " + CommonUtils
                              .convertDateWithDays(bookingsResultList.get(i).getBookingDate()),
                          bookingsResultList.get(i).getUserName(),
                          bookingsResultList.get(i).getTitle(),
                          bookingsResultList.get(i).getBookingAddress(),
                          bookingsResultList.get(i).getSpecialRequest()));
                      break;
                    case "after":
                      // Only bookings whose ticked flag is not true become appointments; a ticked
                      // booking dated before now still goes to history.
                      if (!bookingsResultList.get(i).getIsTicked().equals(true)) {
                        appointmentsFragment.appointmentDataList.add(
                            new AppointmentData(bookingsResultList.get(i).getTitle(),
                                bookingsResultList.get(i).getId(),
                                bookingsResultList.get(i).getService(),
                                "AT " + CommonUtils.convertTo12Hour(
                                    bookingsResultList.get(i).getBookingTime()) + " " + CommonUtils
                                    .convertDateWithDays(bookingsResultList.get(i).getBookingDate()),
                                bookingsResultList.get(i).getIsRedeemed(),
                                bookingsResultList.get(i).getUserId(),
                                bookingsResultList.get(i).getUserName(),
                                bookingsResultList.get(i).getLat(),
                                bookingsResultList.get(i).getLng(),
                                bookingsResultList.get(i).getBookingStatus(),
                                bookingsResultList.get(i).getSpecialRequest(),
                                bookingsResultList.get(i).getBookingAddress(),
                                bookingsResultList.get(i).getOrderId()));
                      }
                      break;
                    case "current":
                      if (!bookingsResultList.get(i).getIsTicked().equals(true)) {
                        // This row is built the same way as in the "after" case, so upcoming and
                        // current bookings share one list in the order the server sent them.
                        appointmentsFragment.appointmentDataList.add(
                            new AppointmentData(bookingsResultList.get(i).getTitle(),
                                bookingsResultList.get(i).getId(),
                                bookingsResultList.get(i).getService(),
                                "AT " + CommonUtils.convertTo12Hour(
                                    bookingsResultList.get(i).getBookingTime()) + " " + CommonUtils
                                    .convertDateWithDays(bookingsResultList.get(i).getBookingDate()),
                                bookingsResultList.get(i).getIsRedeemed(),
                                bookingsResultList.get(i).getUserId(),
                                bookingsResultList.get(i).getUserName(),
                                bookingsResultList.get(i).getLat(),
                                bookingsResultList.get(i).getLng(),
                                bookingsResultList.get(i).getBookingStatus(),
                                bookingsResultList.get(i).getSpecialRequest(),
                                bookingsResultList.get(i).getBookingAddress(),
                                bookingsResultList.get(i).getOrderId()));
                      }
                      break;
                  }
                }
              }
              // The lists are shown before the adapters are swapped in.
              appointmentsFragment.recyclerview.setVisibility(View.VISIBLE);
              historyFragment.recyclerview.setVisibility(View.VISIBLE);

              // New adapters over the new lists replace the old ones, each wrapped by
              // CommonUtils.setAnimAdapter.
              AppointmentCustomAdapter appointmentCustomAdapter = new AppointmentCustomAdapter(
                  appointmentsFragment.appointmentDataList, activity);
              appointmentsFragment.recyclerview.setAdapter(
                  CommonUtils.setAnimAdapter(appointmentCustomAdapter));

              HistoryCustomAdapter customAdapter =
                  new HistoryCustomAdapter(historyFragment.historyList, activity);
              historyFragment.recyclerview.setAdapter(CommonUtils.setAnimAdapter(customAdapter));
            }
          }
        }

        // On a network or parsing failure only the loader is hidden; the lists and their
        // visibility stay as they were.
        @Override public void onFailure(Call<BookingsResponse> call, Throwable t) {
          stopAnim();
        }
      });
    } else {
      AlertDialogs.showSnack(rlBookings);
    }
  }

  /**
   * Reloading in onResume refreshes both tabs each time the screen comes back into view, for
   * example after returning from the services screen opened by the fab.
   */
  @Override protected void onResume() {
    super.onResume();
    getStaffBooking();
  }

  private void startAnim() {
    avLoading.setVisibility(View.VISIBLE);
  }

  private void stopAnim() {
    avLoading.setVisibility(View.GONE);
  }

  /**
   * Bookings Activity Adapter...
   */
  class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Pages and titles sit in two parallel lists that addFrag fills together, so index i in one
     * always matches index i in the other.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position; otherwise it reuses the stored one.
     */
    @Override public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    /**
     * After a re-creation the pager shows the restored pages, not the new fields' ones, so the
     * fields are pointed at the pages it shows.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // Position 0 is the appointments page and any other position is history, matching the order
      // in createViewPager.
      if (position == 0) {
        appointmentsFragment = (AppointmentsFragment) fragment;
      } else {
        historyFragment = (HistoryFragment) fragment;
      }
      return fragment;
    }

    @Override public int getCount() {
      // The count follows the list, which holds two pages here.
      return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
      mFragmentList.add(fragment);
      mFragmentTitleList.add(title);
    }

    @Override public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }
  }
}

/*
 * Shows the services of a staff member or of the salon as an expandable list, with one group per
 * server result row and one child per group. onResume reads the static SERVICES_FOR, which callers
 * set before opening this screen, and reloads: 1 fetches by STAFF_ID_SERVICES, and any other value
 * fetches by the partner id. Each successful response replaces serviceHeaderList and the adapter,
 * and the search box filters that adapter. Tapping a child turns its time into minutes and writes
 * the service id, duration and staff id into static fields of the next screen before starting it.
 * In mode 1 the next screen is SelectDateTimeActivity, and in mode 2 it is ChooseStaffActivity.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.ServiceExpListAdapter;
import app.io.com.nickoftimepartner.dataModel.ExpChildInfo;
import app.io.com.nickoftimepartner.dataModel.ExpGroupInfo;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffServicesResponse;
import app.io.com.nickoftimepartner.pojoModels.salon.SalonServicesResonse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.retroClient.RetroInterface;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ServicesActivity extends BaseActivity {
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    /**
     * Screen mode set by the caller: 1 loads staff services and leads to SelectDateTimeActivity,
     * and 2 loads salon services and leads to ChooseStaffActivity. Any other value still loads
     * salon services, but a child click then starts nothing because no switch case matches.
     */
    public static int SERVICES_FOR = 0;
    /**
     * Staff id sent with the "service_by_staff" request, and passed on to
     * SelectDateTimeActivity.STAFF_ID in mode 1.
     */
    public static String STAFF_ID_SERVICES;
    @BindView(R.id.simpleExpandableListView)
    ExpandableListView simpleExpandableListView;
    @BindView(R.id.rlServices)
    RelativeLayout rlServices;
    @BindView(R.id.searchEditext)
    EditText searchEditext;
    /**
     * Duration in minutes of the last tapped service, worked out in the child click handler.
     */
    int durationTime;
    /**
     * Stays null until the first successful response, which is why the search watcher checks it
     * before filtering.
     */
    private ServiceExpListAdapter listAdapter;
    /**
     * One group per result row.
     */
    ArrayList<ExpGroupInfo> serviceHeaderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the bound views
        // in it.
        setContentView(R.layout.activity_services);
        // activity is assigned before initUI, because the font override and the listeners use it.
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_services);
        // Runs after bind, because it attaches listeners to the bound views.
        initUI();
    }

    private void initUI() {
        Fonts.overrideFonts(activity, rlServices);
        simpleExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Positions come from the list view, so they are read back from the adapter, which
                // holds the filtered list.
                ExpChildInfo headerInfo = (ExpChildInfo) listAdapter.getChild(groupPosition, childPosition);

                // A time with a colon, such as "1:30", is converted by CommonUtils; otherwise the
                // whole string is read as minutes, so "45" gives 45. A string with no colon that
                // is not an integer makes parseInt throw NumberFormatException.
                if (headerInfo.mTime.contains(":")) {
                    durationTime = CommonUtils.convertHoursToMinutes(headerInfo.mTime);
                } else {
                    durationTime = Integer.parseInt(headerInfo.mTime);

                }


                switch (SERVICES_FOR) {
                    case 1:
                        // The next screen reads these static fields, so they are written before
                        // startActivity.
                        SelectDateTimeActivity.DURATION_SERVICE = durationTime;
                        SelectDateTimeActivity.SERVICE_ID_selectdate = headerInfo.serviceId;
                        SelectDateTimeActivity.STAFF_ID = STAFF_ID_SERVICES;
                        startActivity(new Intent(activity, SelectDateTimeActivity.class), translateBundle);
                        break;
                    case 2:
                        ChooseStaffActivity.SERVICE_ID = headerInfo.serviceId;
                        ChooseStaffActivity.DURATION_SERVICE = durationTime;
                        // In mode 2 the staff id comes from the tapped row, not from
                        // STAFF_ID_SERVICES.
                        ChooseStaffActivity.STAFF_ID = headerInfo.staffId;
                        startActivity(new Intent(activity, ChooseStaffActivity.class), translateBundle);
                        break;
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        searchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
          /*filter*/
                String text = searchEditext.getText().toString().toLowerCase(Locale.getDefault());
                if (listAdapter != null) {
                    listAdapter.filterData(text);
                    // Groups are expanded after each filter pass so that the matching children are
                    // visible.
                    expandAll();
                }
            }
        });

    }

    /**
     * Collapses every group index the current adapter reports.
     */
    private void collapseAll() {
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++)
            simpleExpandableListView.collapseGroup(i);
    }

    /**
     * Expands every group of the current adapter, for example groups 0, 1 and 2 when the filtered
     * list holds three.
     */
    private void expandAll() {
        int count = listAdapter.getGroupCount();
        if (listAdapter != null) {
            for (int i = 0; i < count; i++) {
                simpleExpandableListView.expandGroup(i);
            }
        }
    }


    /**
     * Fetches the services of STAFF_ID_SERVICES with action "service_by_staff". When there is no
     * connection it only shows a snackbar and leaves the list as it is.
     */
    private void getStaffService() {
        if (InternetConnection.checkConnection(activity)) {
            avLoading.setVisibility(View.VISIBLE);
            RetroInterface service = RetroClient.getApiServices();

            // A fresh list for each request, so a reload on resume does not append to the groups
            // of the previous load.
            serviceHeaderList = new ArrayList<>();
            Call<StaffServicesResponse> call = service.getStaffServices(STAFF_ID_SERVICES, "service_by_staff");
            call.enqueue(new Callback<StaffServicesResponse>() {
                @Override
                public void onResponse(Call<StaffServicesResponse> call, Response<StaffServicesResponse> response) {
                    // The indicator is hidden on any response, before the result is checked.
                    avLoading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // A list is built only for an HTTP success with status "1"; any other
                        // reply leaves the previous adapter showing.
                        if (response.body().getStatus().equals("1")) {


                            List<StaffServicesResponse.Result> result = response.body().getResult();

                            // Each row becomes its own group titled by getTitle, with a single
                            // child labelled service + "/" + price, so a service "Haircut" at
                            // price "50" shows as "Haircut/50".
                            for (int s=0;s<result.size();s++){
                                ArrayList<ExpChildInfo> servicesList = new ArrayList<>();
                                String serviceTitle=result.get(s).getTitle();
                                servicesList.add(new ExpChildInfo(result.get(s).getId(),result.get(s).getService() + "/" +
                                        result.get(s).getPrice(), result.get(s).getServiceTime(),result.get(s).getStaffId()));

                                serviceHeaderList.add(new ExpGroupInfo(serviceTitle,servicesList));
                            }

                            // A new adapter replaces the old one on every successful load, which
                            // also drops any filter typed before.
                            listAdapter = new ServiceExpListAdapter(activity,
                                    serviceHeaderList);

                            simpleExpandableListView.setAdapter(listAdapter);

                        }
                    }
                }

                @Override
                public void onFailure(Call<StaffServicesResponse> call, Throwable t) {
                    avLoading.setVisibility(View.GONE);
                    // On a network or parsing failure the message of the throwable is shown in an
                    // error dialog.
                    AlertDialogs.showErrorAlert(activity, "Error Found! " + t.getMessage());
                }
            });
        } else {
            AlertDialogs.showSnack(rlServices);
        }
    }


    /**
     * Same flow as getStaffService, but the request is keyed by the stored partner id with action
     * "service_by_salon".
     */
    private void getSalonServices() {

        if (InternetConnection.checkConnection(activity)) {
            avLoading.setVisibility(View.VISIBLE);
            RetroInterface service = RetroClient.getApiServices();
            serviceHeaderList = new ArrayList<>();
            Call<SalonServicesResonse> call = service.getSalonServices(CommonUtils.PARTNER_ID(activity), "service_by_salon");
            call.enqueue(new Callback<SalonServicesResonse>() {
                @Override
                public void onResponse(Call<SalonServicesResonse> call, Response<SalonServicesResonse> response) {
                    avLoading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {



                            List<SalonServicesResonse.Result> result = response.body().getResult();

                            for (int s=0;s<result.size();s++){
                                ArrayList<ExpChildInfo> servicesList = new ArrayList<>();
                                String serviceTitle=result.get(s).getTitle();
                                servicesList.add(new ExpChildInfo(result.get(s).getId(),result.get(s).getService() + "/" +
                                        result.get(s).getPrice(), result.get(s).getServiceTime(),result.get(s).getStaffId()));
                                serviceHeaderList.add(new ExpGroupInfo(serviceTitle,servicesList));
                            }

                            listAdapter = new ServiceExpListAdapter(activity,
                                    serviceHeaderList);

                            simpleExpandableListView.setAdapter(listAdapter);

                        }
                    }
                }

                @Override
                public void onFailure(Call<SalonServicesResonse> call, Throwable t) {
                    avLoading.setVisibility(View.GONE);
                    AlertDialogs.showErrorAlert(activity, "Error Found! " + t.getMessage());
                }
            });
        } else {
            AlertDialogs.showSnack(rlServices);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so it follows the current SERVICES_FOR; 2 and any
        // value other than 1 both load salon services.
        switch (SERVICES_FOR) {
            case 1:
                getStaffService();
                break;
            case 2:
                getSalonServices();
                break;
            default:
                getSalonServices();
                break;


        }

    }
}

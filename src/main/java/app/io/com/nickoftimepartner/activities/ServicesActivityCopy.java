/*
 * Shows staff or salon services as an expandable list in which rows sharing a title are merged
 * into one group, with one child per service. onResume picks the request from the static
 * SERVICES_FOR, and each successful response resets groupList and groupsByTitle and then feeds
 * every row through addProduct. addProduct keeps those two collections in step. The adapter is
 * rebuilt from groupList only when it holds at least one group, and then the first group is
 * opened. Tapping a child converts its time to minutes and hands the service id, duration and
 * staff id to the next screen through its static fields, then starts it as ServicesActivity does.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ServicesActivityCopy extends BaseActivity {
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    /**
     * Screen mode set by the caller: 1 loads by staff and leads to SelectDateTimeActivity, and 2
     * loads by salon and leads to ChooseStaffActivity. Any other value loads salon services, but
     * child clicks then start nothing.
     */
    public static int SERVICES_FOR = 0;
    /**
     * Staff id used for the "service_by_staff" request and copied to SelectDateTimeActivity in
     * mode 1.
     */
    public static String STAFF_ID_SERVICES;
    @BindView(R.id.simpleExpandableListView)
    ExpandableListView simpleExpandableListView;
    @BindView(R.id.rlServices)
    RelativeLayout rlServices;
    /**
     * Minutes of the last tapped service.
     */
    int durationTime;
    /**
     * Null until the first response that yields at least one group.
     */
    private ServiceExpListAdapter listAdapter;
    /**
     * Maps a title to its group so that later rows with the same title join it; it must hold the
     * same ExpGroupInfo instances as groupList.
     */
    private LinkedHashMap<String, ExpGroupInfo> groupsByTitle = new LinkedHashMap<>();
    /**
     * Groups in the order their titles were first seen; each list shown is built from this one.
     */
    private ArrayList<ExpGroupInfo> groupList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks up the bound views in it, and
        // initUI runs after both.
        setContentView(R.layout.activity_services);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_services);
        initUI();
    }

    private void initUI() {
        Fonts.overrideFonts(activity, rlServices);
        simpleExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Positions come from the list view, so they are read back from the adapter shown.
                ExpChildInfo headerInfo = (ExpChildInfo) listAdapter.getChild(groupPosition, childPosition);
                // "1:30" style times go through convertHoursToMinutes; anything else must be a
                // plain integer number of minutes, such as "45", or parseInt throws
                // NumberFormatException.
                if (headerInfo.mTime.contains(":")) {
                    durationTime = CommonUtils.convertHoursToMinutes(headerInfo.mTime);
                } else {
                    durationTime = Integer.parseInt(headerInfo.mTime);

                }

                switch (SERVICES_FOR) {
                    case 1:
                        // The static fields are filled before startActivity because the next
                        // screen reads them from there.
                        SelectDateTimeActivity.DURATION_SERVICE = durationTime;
                        SelectDateTimeActivity.SERVICE_ID_selectdate = headerInfo.serviceId;
                        SelectDateTimeActivity.STAFF_ID = STAFF_ID_SERVICES;
                        // Debug logging only; it does not change the navigation.
                        Log.e("STAFF IDS IF", SERVICES_FOR + " " + STAFF_ID_SERVICES + "STAFFF");
                        Log.e("SERVICE_ID", SelectDateTimeActivity.SERVICE_ID_selectdate + " " + STAFF_ID_SERVICES + "STAFFF");

                        startActivity(new Intent(activity, SelectDateTimeActivity.class), translateBundle);
                        break;
                    case 2:
                        Log.e("STAFF IDS ELSE", SERVICES_FOR + " " + headerInfo.staffId + "STAFFF");
                        ChooseStaffActivity.SERVICE_ID = headerInfo.serviceId;
                        ChooseStaffActivity.DURATION_SERVICE = durationTime;
                        // In mode 2 the staff id comes from the tapped row itself.
                        ChooseStaffActivity.STAFF_ID = headerInfo.staffId;
                        startActivity(new Intent(activity, ChooseStaffActivity.class), translateBundle);
                        break;
                }
                return false;
            }
        });

        // The group is looked up but not used, and returning false lets the list view expand or
        // collapse the group as usual.
        simpleExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View v, int i, long l) {
                ExpGroupInfo headerInfo = (ExpGroupInfo) listAdapter.getGroup(i);

                return false;
            }
        });


    }

    /**
     * Collapses each group index the current adapter reports.
     */
    private void collapseAll() {
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++)
            simpleExpandableListView.collapseGroup(i);
    }

    /**
     * Opens only the first group, index 0, so it needs an adapter with at least one group; the
     * callers invoke it only after checking that groupList is not empty.
     */
    private void expandAll() {
        simpleExpandableListView.expandGroup(0);

    }

    /**
     * Files one service under its title, creating the group the first time the title appears, and
     * returns that group's position in groupList. For rows titled "Hair", "Nails" and "Hair", the
     * calls return 0, 1 and 0, and "Hair" ends with two children.
     */
    public int addProduct(String service_id, String staff_id, String services_title, String services_name, String services_waiting_time) {

        ExpGroupInfo headerInfo = groupsByTitle.get(services_title);
        // first service of this title: create its group
        if (headerInfo == null) {
            headerInfo = new ExpGroupInfo(services_title, new ArrayList<ExpChildInfo>());
            groupsByTitle.put(services_title, headerInfo);
            // The new group goes into both the map and the list, so later rows with this title
            // find the same instance that is shown.
            groupList.add(headerInfo);
        }
        ArrayList<ExpChildInfo> detailInfo = headerInfo.getServicesList();
        detailInfo.add(new ExpChildInfo(service_id, services_name, services_waiting_time, staff_id));

        // indexOf scans groupList, so each call costs time linear in the number of groups.
        return groupList.indexOf(headerInfo);
    }

    private void getStaffService() {
        if (InternetConnection.checkConnection(activity)) {
            avLoading.setVisibility(View.VISIBLE);
            RetroInterface service = RetroClient.getApiServices();
            Call<StaffServicesResponse> call = service.getStaffServices(STAFF_ID_SERVICES, "service_by_staff");
            call.enqueue(new Callback<StaffServicesResponse>() {
                @Override
                public void onResponse(Call<StaffServicesResponse> call, Response<StaffServicesResponse> response) {
                    avLoading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {
                            // Both collections are replaced together, so a reload starts empty and
                            // the map never points at groups from an earlier load.
                            groupList = new ArrayList<ExpGroupInfo>();
                            groupsByTitle = new LinkedHashMap<>();


                            List<StaffServicesResponse.Result> result = response.body().getResult();

                            for (int s = 0; s < result.size(); s++) {

                                // The child label is service + "/" + price + ".SAR", so "Haircut"
                                // at "50" shows as "Haircut/50.SAR".
                                addProduct(result.get(s).getId(), result.get(s).getStaffId(),
                                        result.get(s).getTitle(),
                                        result.get(s).getService() + "/" + result.get(s).getPrice() + ".SAR", result.get(s).getServiceTime());
                            }


                            if (groupList != null) {

                                Log.e("groupList", "groupList" + groupList.toString());
                                // An empty result builds no adapter, so whatever list was shown
                                // before stays on screen.
                                if (groupList.size() != 0) {
                                    listAdapter = new ServiceExpListAdapter(activity, groupList);
                                    simpleExpandableListView.setAdapter(listAdapter);
                                    // Must follow setAdapter, because expandAll opens group 0 of
                                    // the new data.
                                    expandAll();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StaffServicesResponse> call, Throwable t) {
                    avLoading.setVisibility(View.GONE);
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
            Call<SalonServicesResonse> call = service.getSalonServices(CommonUtils.PARTNER_ID(activity), "service_by_salon");
            call.enqueue(new Callback<SalonServicesResonse>() {
                @Override
                public void onResponse(Call<SalonServicesResonse> call, Response<SalonServicesResonse> response) {
                    avLoading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {
                            groupList = new ArrayList<ExpGroupInfo>();
                            groupsByTitle = new LinkedHashMap<>();


                            List<SalonServicesResonse.Result> result = response.body().getResult();

                            for (int s = 0; s < result.size(); s++) {
                                addProduct(result.get(s).getId(), result.get(s).getStaffId(),
                                        result.get(s).getTitle(),
                                        result.get(s).getService() + "/" + result.get(s).getPrice() + ".SAR", result.get(s).getServiceTime());
                            }


                            if (groupList != null) {

                                Log.e("groupList", "groupList" + groupList.toString());
                                if (groupList.size() != 0) {
                                    listAdapter = new ServiceExpListAdapter(activity, groupList);

                                    simpleExpandableListView.setAdapter(listAdapter);

                                    expandAll();
                                }
                            }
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
        // The list reloads on every resume; 2 and any value other than 1 both fall to the salon
        // request.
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

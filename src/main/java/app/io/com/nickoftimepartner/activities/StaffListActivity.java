/*
 * Lists a partner's visible staff in a RecyclerView and, from the options menu, shows the hidden
 * staff in a dialog. Both lists come from the same getStaffList API call, differing only in the
 * visibility constant passed, and each result item is copied into StaffData or HiddenStaffData for
 * its adapter. The visible list is fetched on every onResume, so returning to the screen refreshes
 * it, and the hidden list is fetched each time its menu item is tapped. Without a connection no
 * request is made and a snackbar is shown instead.
 */
package app.io.com.nickoftimepartner.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime_partnerLibs.animations.FadeInAnimator;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.adapters.HiddenStaffCustomAdapter;
import app.io.com.nickoftimepartner.adapters.StaffCustomAdapter;
import app.io.com.nickoftimepartner.dataModel.HiddenStaffData;
import app.io.com.nickoftimepartner.dataModel.StaffData;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffListResponse;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffListActivity extends BaseActivity {

    @BindView(R.id.rlStaff)
    RelativeLayout rlStaff;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Looked up from mDialog only after a non-empty hidden list arrives, and stays null until
     * then.
     */
    RecyclerView recyclerviewHidden;
    /**
     * Replaced by a new Dialog on each tap of the hidden-list menu item, and read later inside the
     * getHiddenStaffList callback.
     */
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stafflist);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(staff_list);
        initUI();
    }

    private void initUI() {
        Fonts.overrideBoldFonts(activity, rlStaff);
        // A vertical linear layout is set once here; the adapter is attached later, when data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }


    /**
     * Fetches the visible staff for the stored partner id. The spinner replaces the list until the
     * call ends either way, and only a successful response whose status is "1" replaces the
     * adapter, so any other outcome leaves the previous list in place.
     */
    public void getStaffList() {
        if (InternetConnection.checkConnection(activity)) {
            startAnim();

            Call<StaffListResponse> call = RetroClient.getApiServices().getStaffList(
                    CommonUtils.PARTNER_ID(activity),
                    NickOfTimePartnerConstants.STAFF_VISIBLE,
                    "partner_staff");

            call.enqueue(new Callback<StaffListResponse>() {
                @Override
                public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {

                    stopAnim();

                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {

                            List<StaffListResponse.Result> results = response.body().getResult();
                            List<StaffData> list_items = new ArrayList<>();

                            // Each result keeps its id, partner id and staff name in order; for
                            // example three results give three rows in the same order.
                            for (int i = 0; i < results.size(); i++) {
                                StaffData data = new StaffData(
                                        results.get(i).getId(),
                                        results.get(i).getPartnerId(),
                                        results.get(i).getStaffName());
                                list_items.add(data);


                            }
                            recyclerView.setItemAnimator(new FadeInAnimator());
                            // The adapter is wrapped by CommonUtils.setAnimAdapter before being
                            // set, and a fresh one is built on each refresh.
                            recyclerView.setAdapter(CommonUtils.setAnimAdapter(new StaffCustomAdapter(activity, list_items)));

                        }
                    }

                }


                @Override
                public void onFailure(Call<StaffListResponse> call, Throwable t) {
                    // On failure only the spinner is hidden; no message is shown.
                    stopAnim();
                }
            });

        } else {
            AlertDialogs.showSnack(rlStaff);
        }

    }



    /**
     * startAnim and stopAnim toggle the spinner and the list in opposite directions, so exactly
     * one of them is visible.
     */
    private void startAnim() {
        avLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void stopAnim() {
        avLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on every return to this screen.
        getStaffList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.staff_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Builds a title-less dialog with a transparent background but does not show it;
            // getHiddenStaffList shows it only if hidden staff exist.
            case R.id.action_hiddenlist:

                mDialog = new Dialog(activity);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.dialog_hidden_emplyees);
                mDialog.getWindow().getAttributes().windowAnimations = R.style.animation_animation;
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getHiddenStaffList();
                break;

            default:
                // Other menu items are left to the superclass.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Requests staff marked NickOfTimePartnerConstants.STAFF_HIDDEN and fills the dialog prepared
     * in onOptionsItemSelected, so mDialog must be set before this runs.
     */
    public void getHiddenStaffList(){
        if (InternetConnection.checkConnection(activity)) {
            ShowProgress(loading);

            Call<StaffListResponse> call = RetroClient.getApiServices().getStaffList(
                    CommonUtils.PARTNER_ID(activity),
                    NickOfTimePartnerConstants.STAFF_HIDDEN,
                    "partner_staff");

            call.enqueue(new Callback<StaffListResponse>() {
                @Override
                public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {

                    // Dismissed before the response is checked, so it closes on every reply,
                    // successful or not.
                    sweetAlertDialog.dismiss();

                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {

                            List<StaffListResponse.Result> results = response.body().getResult();
                            List<HiddenStaffData> list_items = new ArrayList<>();

                            for (int i = 0; i < results.size(); i++) {
                                HiddenStaffData data = new HiddenStaffData(
                                        results.get(i).getId(),
                                        results.get(i).getPartnerId(),
                                        results.get(i).getStaffName());
                                list_items.add(data);


                            }

                            // With zero results the still-unshown dialog is dismissed and a
                            // no-hidden-employees alert is shown instead.
                            if (results.size()==0){
                                mDialog.dismiss();
                                showAlert(getResources().getString(R.string.no_hidden_emp));
                            }

                            else {
                                // These views are looked up inside the dialog's own layout, not
                                // the activity's.
                                TextView titleHidden = mDialog.findViewById(R.id.titleHidden);
                                titleHidden.setTypeface(boldText());

                                recyclerviewHidden = mDialog.findViewById(R.id.recyclerviewHidden);
                                recyclerviewHidden.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerviewHidden.setItemAnimator(new FadeInAnimator());
                                recyclerviewHidden.setAdapter(CommonUtils.setAnimAdapter(new HiddenStaffCustomAdapter(activity, list_items)));
                                // Shown only after its list is bound, so it opens with its rows
                                // already in place.
                                mDialog.show();
                            }

                        }
                    }

                }


                @Override
                public void onFailure(Call<StaffListResponse> call, Throwable t) {
                    sweetAlertDialog.dismiss();
                    // Unlike the visible-list call, a failure here shows an error alert with the
                    // exception message appended.
                    AlertDialogs.showErrorAlert(activity, "Error Found! " + t.getMessage());
                }
            });

        } else {
            AlertDialogs.showSnack(rlStaff);
        }
    }


}

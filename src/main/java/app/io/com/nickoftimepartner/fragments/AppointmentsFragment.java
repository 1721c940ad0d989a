/*
 * Shows the partner's appointments in a list and reports to the server whether the customer of a
 * tapped appointment turned up. A tap opens a warning dialog: its confirm button sends IS_COME and
 * its cancel button sends IS_NOT_COME through sendStatus. sendStatus checks connectivity and shows
 * a progress dialog that cannot be cancelled through ShowProgress. It then enqueues the Retrofit
 * call, whose callbacks dismiss that same dialog and then show the server's message or an error.
 * appointmentDataList is public and is not filled in this class, so whatever supplies the list's
 * rows has to set it too.
 */
package app.io.com.nickoftimepartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.io.com.nickoftime_partnerLibs.recycler.RecyclerItemClickListener;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.dataModel.AppointmentData;
import app.io.com.nickoftimepartner.pojoModels.booking.SendCustomerStatusResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentsFragment extends Fragment {


    private View rootView;
    /**
     * Indexed directly by the tapped row's position, so it must hold the rows in the order the
     * list shows them; a position beyond its size throws IndexOutOfBoundsException.
     */
    public List<AppointmentData> appointmentDataList;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.rlApoointments)
    public RelativeLayout rlApoointments;

    /**
     * Holds the progress dialog from the latest ShowProgress call; the network callbacks dismiss
     * it, so it must be assigned before a request is enqueued.
     */
    SweetAlertDialog sweetAlertDialog;

    public AppointmentsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    public static AppointmentsFragment newInstance(String param1, String param2) {
        AppointmentsFragment fragment = new AppointmentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Binding has to come before initUI, which uses recyclerview at once; without it
        // recyclerview would still be null there.
        ButterKnife.bind(this, rootView);

        initUI();

        return rootView;
    }

    private void initUI() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Clicks are caught by a touch listener on the RecyclerView itself rather than in an
        // adapter, and the listener is handed the tapped row's position.
        recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Read once so that both dialog buttons report the booking and user of the
                        // row that was tapped.
                        final AppointmentData data = appointmentDataList.get(position);
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getResources().getString(R.string.dialog_title_alert))
                                .setContentText(getResources().getString(R.string.dialog_text_came))
                                .setConfirmText(getResources().getString(R.string.text_came))
                                .setCancelText(getResources().getString(R.string.text_not_came))
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Confirm means the customer came.
                                        sendStatus(data.mBookingId, data.mUserId, NickOfTimePartnerConstants.IS_COME);
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Pressing cancel is not a plain dismiss: it reports
                                        // IS_NOT_COME to the server.
                                        sendStatus(data.mBookingId, data.mUserId, NickOfTimePartnerConstants.IS_NOT_COME);
                                    }
                                })
                                .show();
                    }
                }));

    }

    private void sendStatus(String bookingId, String userId, String ifCamed) {

        // When offline, no request is made and only a snackbar on rlApoointments is shown.
        if (InternetConnection.checkConnection(getActivity())) {
            // The progress dialog is created before enqueue so that sweetAlertDialog is already
            // set when a callback dismisses it.
            ShowProgress(getResources().getString(R.string.progress_wait));
            Call<SendCustomerStatusResponse> call = RetroClient.getApiServices().
                    sendStatus(bookingId, userId, ifCamed, "give_points");
            call.enqueue(new Callback<SendCustomerStatusResponse>() {
                @Override
                public void onResponse(Call<SendCustomerStatusResponse> call, Response<SendCustomerStatusResponse> response) {

                    // Retrofit on Android delivers these callbacks on the main thread, so dialogs
                    // can be touched here directly. The progress dialog closes for every HTTP
                    // result, but only a 2xx response shows the server's message; other status
                    // codes show nothing.
                    sweetAlertDialog.dismiss();
                    if (response.isSuccessful()) {

                        AlertDialogs.showAlert(getActivity(), response.body().getMessage());

                    }
                }

                @Override
                public void onFailure(Call<SendCustomerStatusResponse> call, Throwable t) {

                    // Reached on network or parsing failures rather than on HTTP error codes, and
                    // shows the generic error_api text.
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(getActivity(), getResources().getString(R.string.error_api));
                }
            });
        } else {
            AlertDialogs.showSnack(rlApoointments);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates a new progress dialog and stores it in sweetAlertDialog, replacing any earlier
     * reference. It is made non-cancellable so the user cannot close it while the request runs;
     * only the callbacks in sendStatus dismiss it.
     */
    public void ShowProgress(String title) {

        sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.show();
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.orange_btn_bg_color));
    }

}

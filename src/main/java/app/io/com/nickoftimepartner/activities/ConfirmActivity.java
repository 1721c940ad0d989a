/*
 * Collects a customer name and phone number and submits a booking for the service, staff member,
 * date and time held in this class's static fields. onCreate binds the views and sets their fonts.
 * Tapping the book button runs Book, which checks both fields and then calls BookingConfirmCall.
 * That method checks connectivity and enqueues the bookService request. A response body status of
 * "1" shows a success dialog whose confirm button opens PartnerHomeActivity and closes this
 * screen; any other outcome shows an error alert. The static fields are read when the request is
 * built, so whoever opens this screen sets them first.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.pojoModels.booking.BookServiceResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ConfirmActivity extends BaseActivity {

    /**
     * Static, so values set on the class by another screen before this one starts are visible
     * here, and they stay until overwritten, even after this activity finishes.
     */
    public static String SERVICE_ID, STAFF_ID, selectedTime, selectedDate;


    @BindView(R.id.rlConfirm)
    RelativeLayout rlConfirm;


    @BindView(R.id.usernameEditText)
    EditText usernameEditText;

    @BindView(R.id.phonedEditText)
    EditText phonedEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        // activity comes from BaseActivity and is the Context used below for dialogs, alerts and
        // intents; it is assigned before initUi, which passes it to Fonts.overrideFonts.
        activity = this;
        // Binding must follow setContentView so the bound views exist, and must come before
        // initUi, which uses them.
        ButterKnife.bind(this);
        SetActionBarTitle(text_confirm);
        initUi();
        // Logs the four static values; the "" + prefix turns a null into the text "null" instead
        // of failing.
        Log.e("CONFIRM STAFF_ID", "" + STAFF_ID);
        Log.e("CONFIRM SERVICE_ID", "" + SERVICE_ID);
        Log.e("CONFIRM selectedTime", "" + selectedTime);
        Log.e("CONFIRM selectedDate", "" + selectedDate);

    }


    private void initUi() {
        // Fonts are applied to the whole layout first, then the button and both inputs are
        // switched to the bold typeface.
        Fonts.overrideFonts(activity, rlConfirm);
        Button button = findViewById(R.id.bookButton);
        button.setTypeface(boldText());
        usernameEditText.setTypeface(boldText());
        phonedEditText.setTypeface(boldText());
    }

    @OnClick(R.id.bookButton)
    void Book() {
        // Checks run in order and stop at the first empty field, so only one error shows at a
        // time; because of trim, whitespace-only input counts as empty.
        if (usernameEditText.getText().toString().trim().isEmpty()) {
            usernameEditText.setError(getString(R.string.error_required_field));
        } else if (phonedEditText.getText().toString().trim().isEmpty()) {
            phonedEditText.setError(getString(R.string.error_required_field));
        } else {
            // Trimmed values are passed, so leading and trailing spaces never reach the request.
            BookingConfirmCall(usernameEditText.getText().toString().trim(), phonedEditText.getText().toString().trim());
        }
    }

    private void BookingConfirmCall(String username, String phone) {
        if (InternetConnection.checkConnection(activity)) {
            // bookService takes positional arguments, so the order matters: the literal "0",
            // service, staff, date, time, payment constant, booked-by constant, name, phone and
            // the "save_booking" action string.
            RetroClient.getApiServices().bookService("0",SERVICE_ID, STAFF_ID, selectedDate, selectedTime, NickOfTimePartnerConstants.PAY_LATER, NickOfTimePartnerConstants.BOOKED_BY, username, phone, "save_booking")
                    .enqueue(new Callback<BookServiceResponse>() {
                        @Override
                        public void onResponse(Call<BookServiceResponse> call, Response<BookServiceResponse> response) {
                            // A non-2xx HTTP code goes to the outer else, and a 2xx reply whose
                            // status is not "1" goes to the inner else; both show the same failure
                            // message.
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("1")) {
                                    new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText(getString(R.string.text_success))
                                            .setContentText(getString(R.string.success_book))
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // translateBundle comes from BaseActivity and is
                                                    // passed as the start options; finish removes this
                                                    // screen so that Back does not return to a submitted
                                                    // form.
                                                    startActivity(new Intent(activity, PartnerHomeActivity.class), translateBundle);
                                                    finish();
                                                }
                                            })
                                            .show();
                                } else {
                                    AlertDialogs.showErrorAlert(activity, getResources().getString(R.string.failure_occurred));
                                }
                            } else {
                                AlertDialogs.showErrorAlert(activity, getResources().getString(R.string.failure_occurred));
                            }
                        }

                        @Override
                        public void onFailure(Call<BookServiceResponse> call, Throwable t) {
                            // Network and conversion failures land here, and the throwable's
                            // message is shown after a fixed prefix.
                            AlertDialogs.showErrorAlert(activity, "Error Found! " + t.getMessage());
                        }
                    });
        } else {
            // With no connection no request is made; a snackbar anchored on the root layout is
            // shown instead.
            AlertDialogs.showSnack(rlConfirm);
        }
    }


}

/*
 * Partner sign-in screen. It checks for a connection and validates that both fields are filled in,
 * then sends the trimmed credentials. On a status of "1" with a result, it stores the salon's id,
 * name, email, phone and a logged-in flag in preferences. It then registers the Firebase device
 * token, and only a successful response to that opens PartnerHomeActivity and closes this screen.
 * Every failure path dismisses the progress dialog and shows an error alert. A layout listener
 * hides the login button while the soft keyboard covers more than 15% of the screen height.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.pojoModels.loginModel.LoginResponse;
import app.io.com.nickoftimepartner.pojoModels.loginModel.SaveDeviceIdResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.retroClient.RetroInterface;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Fonts.overrideFonts(this, rlLogin);
        activity = this;
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind, because it sets typefaces on the bound button and edit
        // texts.
        initUI();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        HideActionBar();
    }

    private void initUI() {
        HideKeypad();
        Fonts.overrideBoldFonts(activity, rlLogin);
        loginButton.setTypeface(Fonts.boldText(activity));
        emailEditText.setTypeface(boldText());
        passwordEditText.setTypeface(boldText());
        // Only an empty token is replaced with the current Firebase token. A null token is left as
        // null, and a non-empty one is kept.
        if (NickOfTimePartnerConstants.refreshedToken != null) {
            if (NickOfTimePartnerConstants.refreshedToken.equals("")) {
                NickOfTimePartnerConstants.refreshedToken = FirebaseInstanceId.getInstance().getToken();
                Log.e("login refresh", NickOfTimePartnerConstants.refreshedToken + "NEW TOKEN");
            } else {
                Log.e("login refresh", NickOfTimePartnerConstants.refreshedToken + "OLD TOKEN");
            }
        }
    }

    @OnClick(R.id.loginButton)
    void Login() {
        // Without a connection, only a snackbar is shown and no request is made.
        if (InternetConnection.checkConnection(activity)) {
            if (Validate()) {
                // This progress dialog is dismissed in LoginCall's callbacks when the login fails,
                // or in either SaveDeviceId callback.
                ShowProgress(getResources().getString(R.string.progress_login));
                LoginCall(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
            }
        } else {
            AlertDialogs.showSnack(rlLogin);
        }
    }

    /**
     * Email is checked first, so at most one field error is set per attempt. A value of only
     * spaces passes this check but is sent as an empty string, because the call site trims it.
     */
    private boolean Validate() {
        if (emailEditText.getText().toString().isEmpty()) {
            emailEditText.setError(getResources().getString(R.string.alert_email));
            return false;
        } else if (passwordEditText.getText().toString().isEmpty()) {
            passwordEditText.setError(getResources().getString(R.string.alert_pass));
            return false;
        }
        return true;
    }

    public void LoginCall(String username, String password) {
        // The call runs asynchronously, and Retrofit delivers these callbacks on the main thread,
        // so they can touch views and dialogs directly.
        RetroClient.getApiServices().LoginCall(username, password, "partner_login").enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    // A status of "1" in any letter case counts as success. Any other status shows
                    // the server's own message.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        LoginResponse.LoginMessage loginMessage = response.body().getResult();
                        if (loginMessage != null) {
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background, so reads made later in this process, such as
                            // during SaveDeviceId, see the new values.
                            SharedPreferences.Editor editor = mPreferences.edit();
                            editor.putString(NickOfTimePartnerConstants.SALON_ID, loginMessage.getId());
                            editor.putString(NickOfTimePartnerConstants.SALON_NAME, loginMessage.getSalonName());
                            editor.putString(NickOfTimePartnerConstants.SALON_EMAIL, loginMessage.getEmail());
                            editor.putString(NickOfTimePartnerConstants.SALON_CONTACT, loginMessage.getPhone());
                            editor.putBoolean(NickOfTimePartnerConstants.ISPARTNERLOGIN, true);
                            editor.apply();
                            // The progress dialog stays open here; SaveDeviceId's callbacks
                            // dismiss it.
                            SaveDeviceId();
                        } else {
                            sweetAlertDialog.dismiss();
                            AlertDialogs.showErrorAlert(activity, "Error Found! " + getResources().getString(R.string.error_login));
                        }
                    } else {
                        sweetAlertDialog.dismiss();
                        AlertDialogs.showErrorAlert(activity, response.body().getMessage());
                    }
                } else {
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(activity, "Error Found! " + getResources().getString(R.string.error_login));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                sweetAlertDialog.dismiss();
                AlertDialogs.showErrorAlert(activity, "Error Found! " + getResources().getString(R.string.error_login));
            }
        });
    }

    public void SaveDeviceId() {
        RetroInterface apiService = RetroClient.getApiServices();
        // This follows the same rule as initUI: only an empty token is refreshed, and a null token
        // is sent as null.
        if (NickOfTimePartnerConstants.refreshedToken != null) {
            if (NickOfTimePartnerConstants.refreshedToken.equals("")) {
                NickOfTimePartnerConstants.refreshedToken = FirebaseInstanceId.getInstance().getToken();
            }
            Log.e("login refresh", NickOfTimePartnerConstants.refreshedToken + "NEW TOKEN");
        } else {
            Log.e("login refresh", NickOfTimePartnerConstants.refreshedToken + "OLD TOKEN");
        }
        apiService.SaveDeviceIdPartner(CommonUtils.PARTNER_ID(activity), NickOfTimePartnerConstants.refreshedToken,
                NickOfTimePartnerConstants.DEVICE_TYPE, "Partner DeviceId")
                .enqueue(new Callback<SaveDeviceIdResponse>() {
                    @Override
                    public void onResponse(Call<SaveDeviceIdResponse> call, Response<SaveDeviceIdResponse> response) {
                        // The dialog is dismissed for every response. Only a successful HTTP
                        // status moves on, and finish removes this screen from the back stack.
                        sweetAlertDialog.dismiss();
                        if (response.isSuccessful()) {
                            startActivity(new Intent(LoginActivity.this, PartnerHomeActivity.class), translateBundle);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveDeviceIdResponse> call, Throwable t) {
                        sweetAlertDialog.dismiss();
                        AlertDialogs.showErrorAlert(activity, "Error Found! " + getResources().getString(R.string.error_login));
                    }
                });
    }

    private void HideKeypad() {
        // The listener is never removed, so it runs on every layout pass for the life of the
        // screen.
        rlLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlLogin.getWindowVisibleDisplayFrame(r);
                int screenHeight = rlLogin.getRootView().getHeight();
                // The keyboard's height is estimated as the root view height minus the bottom of
                // the visible frame. For example, with a height of 2000 and a bottom of 1200 the
                // result is 800, which is more than 300 (15%), so the button hides. A bottom of
                // 1900 gives 100, so the button stays visible.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    loginButton.setVisibility(View.GONE);
                } else {
                    loginButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

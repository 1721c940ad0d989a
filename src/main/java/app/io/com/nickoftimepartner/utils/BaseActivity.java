/*
 * Base activity that screens extend to share setup and helpers. onCreate opens the app's
 * preference file, loads a rotation animation, builds a slide-in options bundle, keeps the soft
 * keyboard hidden and turns on the up arrow. The localized string fields are filled only when a
 * subclass calls bind(). Every exit path goes through the overridden finish, which plays a
 * slide-right transition. showToast, ShowProgress, showAlert and the logout dialog all use the
 * public activity field as their context, and this class never assigns it, so it must be set
 * before they run.
 */
package app.io.com.nickoftimepartner.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.LoginActivity;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

@SuppressLint("NewApi")
public class BaseActivity extends AppCompatActivity {

    /**
     * Loaded from rotate_anim in onCreate; nothing in this class starts it.
     */
    public Animation myRotation;
    /**
     * Context used by the toast, dialogs and logout intent; null unless a subclass assigns it.
     */
    public Activity activity;
    /**
     * Same file that CommonUtils reads login state and partner details from; logout empties it
     * entirely.
     */
    public SharedPreferences mPreferences;
    /**
     * Slide-in-left options handed to startActivity when logging out.
     */
    public Bundle translateBundle;
    /**
     * Most recent ShowProgress dialog; overwritten on each call and not dismissed here.
     */
    public SweetAlertDialog sweetAlertDialog;
    Dialog dialog;
    /**
     * These strings stay null until bind() runs BaseActivity_ViewBinding.
     */
    @BindString(R.string.text_title_home)
    public String text_title_home;
    @BindString(R.string.text_home_myavailablity)
    public String text_home_mybusiness;
    @BindString(R.string.text_portfolio)
    public String text_portfolio;
    @BindString(R.string.text_submit_invoice)
    public String text_submit_invoice;
    @BindString(R.string.staff_list)
    public String staff_list;
    @BindString(R.string.text_services)
    public String text_services;
    @BindString(R.string.text_select_date)
    public String text_select_date;
    @BindString(R.string.text_bookings)
    public String text_bookings;
    @BindString(R.string.tab_appointments)
    public String tab_appointments;
    @BindString(R.string.tab_history)
    public String tab_history;
    @BindString(R.string.text_chooseStaff)
    public String text_chooseStaff;
    @BindString(R.string.text_confirm)
    public String text_confirm;
    @BindString(R.string.progress_loding)
    public String loading;
    @BindString(R.string.text_home_pickImage)
    public String text_home_pickImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mPreferences = getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        myRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
        // The keyboard stays hidden when the window first appears, even if a text field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        translateBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        // Requires a theme with an action bar; getSupportActionBar returns null otherwise and this
        // line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void bind() {
        // Through the generated BaseActivity_ViewBinding this assigns only the @BindString fields;
        // no views are looked up.
        ButterKnife.bind(this);
    }

    public void HideActionBar() {
        getSupportActionBar().hide();

    }

    public void ShowActionBar() {
        getSupportActionBar().show();

    }

    public void showToast(String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Null root, because the toast adopts the inflated view itself through setView below.
        View layout = inflater.inflate(R.layout.toast_custom_layout, null);
        Fonts.overrideFonts(activity, layout);
        TextView toastText = layout.findViewById(R.id.textViewToast);
        toastText.setText(text);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling calls the overridden finish, so the slide-right exit plays
        // here as well.
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() directly to apply to this activity's exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches that no view consumed. With no focused view getCurrentFocus returns
        // null and the NullPointerException is caught.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e1) {
            // no focused view, nothing to hide
        }

        // Returning true marks every such touch as handled.
        return true;
    }

    /**
     * Precondition: the activity has a focused view. Unlike onTouchEvent there is no catch, so a
     * null current focus throws.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Shows a non-cancelable spinner with an orange bar; it stays until sweetAlertDialog is
     * dismissed.
     */
    public void ShowProgress(String text) {

        sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE).setTitleText(text);
        sweetAlertDialog.show();
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.orange_btn_bg_color));

    }

    public Typeface boldText() {
        // Reads the bold font from assets again on each call; the result is not cached.
        return Typeface.createFromAsset(getAssets(), NickOfTimePartnerConstants.FONT_BOLD);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Replaces the action bar contents with action_bar_layout_new and a bold title; unlike the
     * centred variant, no logout button is wired.
     */
    public void SetActionBarTitle(String title) {

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout_new);
        TextView absTitleTextView = getSupportActionBar().getCustomView().findViewById(R.id.absTitleTextView);
        absTitleTextView.setTypeface(boldText());
        absTitleTextView.setText(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }


    /**
     * Uses action_bar_layout, which must contain imgLogout; clicking it asks for confirmation
     * before logging out.
     */
    public void SetCenterActionBarTitle(String title) {

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout);
        TextView absTitleTextView = getSupportActionBar().getCustomView().findViewById(R.id.absTitleTextView);

        ImageView log_out_btn = getSupportActionBar().getCustomView().findViewById(R.id.imgLogout);
        absTitleTextView.setTypeface(boldText());
        absTitleTextView.setText(title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        log_out_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final SweetAlertDialog dialogone = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialogone.setTitleText(getResources().getString(R.string.text_alert))
                        .setContentText(getResources().getString(R.string.dialog_text_logout))
                        .setCancelText(getResources().getString(R.string.cancel))
                        .setConfirmText(getResources().getString(R.string.text_logout))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // clear removes every key in the preference file, including the
                                // login flag, so CommonUtils.USERLOGIN reads false afterwards.
                                // apply writes in the background.
                                SharedPreferences.Editor editor = mPreferences.edit();
                                editor.clear();
                                editor.apply();
                                Intent mIntent = new Intent(activity, LoginActivity.class);
                                // With CLEAR_TOP, if LoginActivity is already in the task, the
                                // activities above it are closed.
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mIntent, translateBundle);
                                finish();
                            }
                        })
                        .show();


            }
        });

    }

    public void showAlert(String text) {
        // Same dialog as AlertDialogs.showAlert, but built on the activity field instead of a
        // passed context.
        new SweetAlertDialog(activity)

                .setTitleText(getResources().getString(R.string.dialog_title_alert))
                .setContentText(text)
                .show();
    }

}

/*
 * Shows SweetAlertDialog popups (plain, success, error and progress) and a "not connected"
 * Snackbar. The two progress spinners are kept in static fields so that a later call can reach
 * them. showLoading and hideLoading work as a pair on mDialogLoading. showLoginDialog only
 * replaces mDialog. One-shot alerts are shown and never stored.
 */
package app.io.com.nickoftimepartner.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.sweetalerts.SweetAlertDialog;

/**
 * Helper class to manage the dialogs.
 */
public class AlertDialogs {

    /**
     * Sign-in spinner from showLoginDialog. Each call overwrites it, and no method in this class
     * dismisses it, so the field is the only handle left for closing it.
     */
    public static SweetAlertDialog mDialog;
    /**
     * The dialog of the most recent showLoading call; a new call first closes the one before, so
     * none is left up without a reference.
     */
    public static SweetAlertDialog mDialogLoading;


    public static void showAlert(Context ctx, String message) {
        new SweetAlertDialog(ctx)
                .setTitleText(ctx.getResources().getString(R.string.dialog_title_alert))
                .setContentText(message)
                .show();
    }

    public static void showLoginDialog(Context ctx) {
        mDialog = new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(ctx.getResources().getString(R.string.dialog_signing_in));
        mDialog.show();
        // With cancel off, the back key and outside taps leave the spinner up until something
        // calls dismiss on it.
        mDialog.setCancelable(false);
        mDialog.getProgressHelper().setBarColor(ctx.getResources().getColor(R.color.orange_btn_bg_color));
    }

    public static void showLoading(Context ctx) {
        hideLoading();
        mDialogLoading = new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(ctx.getResources().getString(R.string.loading));
        mDialogLoading.show();
        mDialogLoading.setCancelable(false);
        mDialogLoading.getProgressHelper().setBarColor(ctx.getResources().getColor(R.color.orange_btn_bg_color));
    }


    public static void hideLoading() {
        // The field stays null until the first showLoading call. After dismiss the reference is
        // kept, so a later call dismisses the same dialog again.
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
        }

    }


    public static void showSuccessAlert(Context context, String message) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getResources().getString(R.string.text_success))
                .setContentText(message)
                .show();
    }

    public static void showErrorAlert(Context context, String message) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(context.getResources().getString(R.string.text_oops))
                .setContentText(message)
                .show();
    }

    public static void showSnack(View view) {
        String colorToHex= "#FE542B";
        String connectionType="Sorry! Not connected to internet";
        int color = Color.parseColor(colorToHex);
        Snackbar snackbar = Snackbar.make(view,connectionType, Snackbar.LENGTH_LONG);
        // Looks up the Snackbar's own message view by the design library's snackbar_text id to
        // recolour the text.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();
    }


}

/*
 * Checks for an active network and, when offline, shows a long "not connected" Snackbar with
 * tinted text.
 */
package app.io.com.nickoftimepartner.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

/**
 * Helper class to check the network connection.
 */
public class InternetConnection {



    public static boolean checkConnection(Context context) {
        // Any non-null active network info counts, without checking whether it has finished
        // connecting. Requires the ACCESS_NETWORK_STATE permission.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;
    }

    public static void showSnack(Context context, boolean isConnected,View view) {
        String connectionType="";
        String colorToHex= "";
        int color =0;
        // Only the offline case builds a Snackbar; when connected nothing is shown.
        if (!isConnected) {
            colorToHex= "#CD9B9A";
            connectionType= " Sorry! Not connected to internet";
            color = Color.parseColor(colorToHex);
            Snackbar snackbar = Snackbar.make(view,connectionType, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
        }



    }

}

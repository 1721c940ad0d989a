/*
 * Shows a two-item chooser and reports the label of the picked entry to a listener registered with
 * setiPicModeSelectListener.
 */
package app.io.com.nickoftimepartner.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class PicModeSelectDialogFragment extends DialogFragment {

    private String[] picMode = {"Camera", "Gallery"};
    private IPicModeSelectListener iPicModeSelectListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(picMode, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {

                // The listener receives the label text itself, "Camera" or "Gallery", so renaming
                // an entry changes what receivers must compare against. When no listener is set, a
                // tap does nothing further.
                if (null != iPicModeSelectListener)
                    iPicModeSelectListener.onPicModeSelected(picMode[i]);
            }
        });

        return builder.create();
    }

    public void setiPicModeSelectListener(IPicModeSelectListener iPicModeSelectListener) {
        this.iPicModeSelectListener = iPicModeSelectListener;
    }

    public interface IPicModeSelectListener {
        void onPicModeSelected(String modeSelected);
    }
}

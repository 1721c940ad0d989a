// Stand-in for the TedPermission library (com.gun0912.tedpermission), which is not served here.
// check() looks each asked permission up with ContextCompat.checkSelfPermission and calls the
// listener's onPermissionGranted when all are held, else onPermissionDenied with the missing
// ones. It shows no dialog and asks the user for nothing; the denied message is only kept.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private final Context mContext;
    private PermissionListener mListener;
    private String mDeniedMessage;
    private String[] mPermissions = new String[0];

    private TedPermission(Context context) {
        mContext = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (mListener == null) {
            return;
        }
        if (denied.isEmpty()) {
            mListener.onPermissionGranted();
        } else {
            mListener.onPermissionDenied(denied);
        }
    }
}

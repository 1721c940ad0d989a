// Stand-in for the TedPermission library (com.gun0912.tedpermission), which is not served here.
// Told by TedPermission.check() whether every asked permission is held.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}

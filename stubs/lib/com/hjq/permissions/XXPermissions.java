// Stand-in for XXPermissions (not served here): answers a request from the permissions the app holds, on the main
// thread; it shows no system dialog.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(context, permission)) {
                    denied.add(permission);
                }
            }
            // On a partial grant this stub calls only onDenied, always with never false;
            // XXPermissions also calls onGranted with the granted subset and all false.
            if (denied.isEmpty()) {
                callback.onGranted(permissions, true);
            } else {
                callback.onDenied(denied, false);
            }
        });
    }
}

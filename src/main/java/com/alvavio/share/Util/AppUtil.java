/*
 * Eager singleton that looks up installed apps by package name through the PackageManager of
 * LeanCloud's stored context. A NameNotFoundException becomes null, and the public methods turn
 * that into an empty name, false, or a null icon.
 */
package com.alvavio.share.Util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import cn.leancloud.LeanCloud;

public class AppUtil {
    private final static AppUtil instance = new AppUtil();

    private AppUtil() {
    }

    public static AppUtil getInstance() {
        return instance;
    }

    private ApplicationInfo getApplicationInfo(String packageName) {
        try {
            PackageManager packageManager = LeanCloud.getContext().getPackageManager();
            // Flag 0 asks for no optional fields, which is enough for the label and icon lookups
            // below.
            return packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 处理应用程序未找到的情况
            return null;
        }
    }

    private PackageManager getPackageManager() {
        try {
            return LeanCloud.getContext().getPackageManager();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过包名获取应用信息中的名称
     */
    public String getAppName(String packageName) {
        // The label is resolved through a second PackageManager fetch, so the app's display name
        // comes back rather than its package name.
        ApplicationInfo app = getApplicationInfo(packageName);
        if (app != null) {
            return app.loadLabel(getPackageManager()).toString();
        }
        return "";
    }

    public boolean isAppInstalled(String packageName) {
        // Installed means only that getApplicationInfo found the package without throwing.
        ApplicationInfo applicationInfo = getApplicationInfo(packageName);
        return applicationInfo != null;
    }

    public Drawable getAppIcon(String packageName) {
        ApplicationInfo applicationInfo = getApplicationInfo(packageName);
        if (applicationInfo != null) {
            return applicationInfo.loadIcon(getPackageManager());
        }
        return null;
    }
}

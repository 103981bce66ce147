/*
 * Tries to run a chmod on the app's own code path under su and reports whether root access worked,
 * returning true only when the su process exits with status zero.
 */
package com.alvavio.share.Util;

import android.content.Context;

import java.io.DataOutputStream;

public class AppApplicationMgr {

    /**
     * 获取Root权限
     */
    public static boolean getRootPermission(Context context) {
        String cmd = "chmod 777 " + context.getPackageCodePath();
        Process process = null;
        DataOutputStream dataOutputStream = null;
        try {
            // Any exception, for example when no su binary exists, is caught below and yields
            // false. The command is followed by exit so that su ends and waitFor can return.
            process = Runtime.getRuntime().exec("su");
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            dataOutputStream.writeBytes(cmd + "\n");
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            if (process.waitFor() != 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}

/*
 * Helpers around the signed-in LeanCloud user, plus a root-shell APK installer. getUserId,
 * isDeveloper and is400 read the current user only when MainActivity reports a login, and
 * otherwise fall back to a placeholder or false. Both InstallClient overloads copy the APK to one
 * fixed staging file as root, run pm install -r on it, then delete the staging copy and optionally
 * the source; one overload reports with toasts, the other through ApkInstallListener.
 */
package com.alvavio.share.Util;

import android.content.Context;
import android.widget.Toast;

import cn.leancloud.LCUser;

import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.Utils;
import com.alvavio.share.Activity.MainActivity;

public class LCUtils {
    /**
     * Returns the LeanCloud object id of the current user, or a fixed placeholder string when
     * nobody is logged in.
     */
    public static String getUserId(){
        if(MainActivity.islogin()){
            return LCUser.getCurrentUser().getObjectId();
        }else {
            return "未登录";
        }
    }

    // quotes a path for the shell so that it is passed as a single literal argument
    private static String shellQuote(String path) {
        // Example: a'b becomes 'a'\''b', which closes the quote, adds an escaped quote and reopens
        // it; a null path becomes the text 'null'.
        return "'" + String.valueOf(path).replace("'", "'\\''") + "'";
    }

    /**
     * The true flag runs each command as root; the copy must exit with code 0 before pm install is
     * tried.
     */
    public static void InstallClient(Context context, String installPath, boolean isDelete) {
        Toast.makeText(context,"开始安装",Toast.LENGTH_SHORT).show();
        // Both overloads stage into the same fixed file, 1.apk, and -f overwrites any earlier copy
        // left there.
        ShellUtils.execCmdAsync("cp -f " + shellQuote(installPath) + " " + "\"" + "/data/local/tmp/" + "1.apk" + "\"", true, new Utils.Consumer<ShellUtils.CommandResult>() {
            @Override
            public void accept(ShellUtils.CommandResult data) {
                if (data.result == 0) {
                    // The -r option reinstalls over an existing installation of the same package.
                    ShellUtils.execCmdAsync("pm install -r \"/data/local/tmp/1.apk\"", true, new Utils.Consumer<ShellUtils.CommandResult>() {
                        @Override
                        public void accept(ShellUtils.CommandResult data1) {
                            // Success is detected by finding "Success" anywhere in the result's
                            // text, not by the exit code.
                            if (data1.toString().contains("Success")) {
                                if (isDelete) {
                                    // The cleanup commands run synchronously inside this callback,
                                    // before the success toast.
                                    ShellUtils.execCmd("rm -f \"" + "/data/local/tmp/1.apk" + "\"", true);
                                    ShellUtils.execCmd("rm -f " + shellQuote(installPath), true);
                                } else {
                                    ShellUtils.execCmd("rm -f \"" + "/data/local/tmp/1.apk" + "\"", true);
                                }
                                Toast.makeText(context,"安装成功",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,"安装失败" + data1.errorMsg.toString() + data1.toString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Toast.makeText(context,"安装失败",Toast.LENGTH_SHORT).show();
                }
            }


        });
    }
    public static void InstallClient(String installPath, boolean isDelete,ApkInstallListener listener) {

        ShellUtils.execCmdAsync("cp -f " + shellQuote(installPath) + " " + "\"" + "/data/local/tmp/" + "1.apk" + "\"", true, new Utils.Consumer<ShellUtils.CommandResult>() {
            @Override
            public void accept(ShellUtils.CommandResult data) {
                // onStart fires only after the copy has finished, whatever its result, so a failed
                // copy produces onStart followed by onFailed.
                listener.onStart();
                if (data.result == 0) {
                    ShellUtils.execCmdAsync("pm install -r \"/data/local/tmp/1.apk\"", true, new Utils.Consumer<ShellUtils.CommandResult>() {
                        @Override
                        public void accept(ShellUtils.CommandResult data1) {
                            if (data1.toString().contains("Success")) {
                                if (isDelete) {
                                    ShellUtils.execCmd("rm -f \"" + "/data/local/tmp/1.apk" + "\"", true);
                                    ShellUtils.execCmd("rm -f " + shellQuote(installPath), true);
                                } else {
                                    ShellUtils.execCmd("rm -f \"" + "/data/local/tmp/1.apk" + "\"", true);
                                }
                                listener.onSuccess();
                            } else {
                                listener.onFailed("安装失败" + data1.errorMsg.toString() + data1.toString());
                            }
                        }
                    });

                } else {
                    listener.onFailed("未知错误");
                }
            }


        });
    }
    /**
     * Any groupcode of 5 or more counts; for example, 400 passes both this check and is400, while
     * 10 passes only this one.
     */
    public static boolean isDeveloper(){
        if(MainActivity.islogin()) {
            return LCUser.getCurrentUser().getInt("groupcode") >= 5;
        }else {
            return false;
        }
    }
    public static boolean is400(){
        if(MainActivity.islogin()) {
            return LCUser.getCurrentUser().getInt("groupcode") >= 400;
        }else {
            return false;
        }
    }

    public interface ApkInstallListener {
        void onSuccess();
        void onFailed(String msg);
        void onStart();
    }
}

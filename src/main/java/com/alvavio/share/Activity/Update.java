/*
 * Lets a signed-in user submit a new version record for an app or a Magisk module. The intent
 * extras read in onCreate (page key, package name, object id) are shared by every click handler,
 * and the page key is read with contains(), so the intent needs a "key" extra. The submit card
 * validates the typed fields and verifies the link through ParseRoute. Only then does it post a
 * mainversion record on a background thread, and the screen finishes when the server answers 200.
 * The write card either takes version data from an installed package and uploads its APK, or, on a
 * Magisk page, opens a zip picker whose result onActivityResult reads and uploads.
 */
package com.alvavio.share.Activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cn.leancloud.json.JSON;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.R;
import com.alvavio.share.Util.FileUploadUtils;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.Util.UriUtils;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.mainversion;
import com.alvavio.share.databinding.ActivityUpdateBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class Update extends AppCompatActivity {
    /**
     * Text inputs: VN holds the version name, VC the version code, Uri the download link, Password
     * the link password and Log the update log; upload callbacks and the module reader also write
     * into them.
     */
    EditText VN, VC, Uri, Password, Log;
    CardView Upwrite, UP;
    /**
     * Url1 through versiontype are copies of the inputs taken on each submit click, and the
     * verification callbacks read these fields rather than the views; page, PNname1, objectid,
     * Title1 and Introduction1 come from the intent extras.
     */
    String Url1, VersonCode1, VersonName1, UpdateLog1, Password1, versiontype, objectid, page, qq, PNname1, Title1, Introduction1, Uper, id;
    ActivityUpdateBinding binding;
    Button VT;
    /**
     * Starts at 0 and is set to 1 when the write card is clicked with a package name present.
     */
    Integer integer = 0;
    /**
     * Loading popup that back press and outside touches cannot close, so it stays up until an
     * upload callback dismisses it on success or failure.
     */
    BasePopupView basePopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The status bar is made transparent, and its icons are dark on a light theme and light on
        // a dark one.
        BarUtils.transparentStatusBar(Update.this);
        if(MainActivity.isDarkTheme(this)){
            BarUtils.setStatusBarLightMode(Update.this,false);
        }else {
            BarUtils.setStatusBarLightMode(Update.this,true);
        }
        VN = findViewById(R.id.UpVN);
        VC = findViewById(R.id.UpVC);
        Uri = findViewById(R.id.UpUri);
        Password = findViewById(R.id.Uppassword);
        Log = findViewById(R.id.Uplog);
        Upwrite = findViewById(R.id.Upwrite);
        UP = findViewById(R.id.UpUpdate);
        VT = findViewById(R.id.UpTy);
        // If the intent has no extras, getExtras() yields null and the first getString throws; the
        // empty catch swallows this and leaves the remaining extra fields null.
        try {
            Bundle bundle = getIntent().getExtras();
            page = bundle.getString("key");
            PNname1 = bundle.getString("PName");
            objectid = bundle.getString("objectid");
            Title1 = bundle.getString("Title");
            Introduction1 = bundle.getString("Introduction");
        }catch (Exception e){
        }
        // finish() only schedules the close, so the rest of onCreate still runs after this toast.
        if(MainActivity.islogin() == false){
            Toast.makeText(this, "您未登录，即将退出", Toast.LENGTH_SHORT).show();
            Update.this.finish();
        }

        // A page key containing "Magisk" relabels the write card and also switches the write
        // card's click handler to the zip picker.
        if(page.contains("Magisk")){
            binding.upname.setText("选择模块上传");
        }

        // Shows the version type list attached to the button, and the picked label becomes the
        // button text; that text is later saved as versiontype and checked for "提取版" after
        // uploads.
        VT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 33 = night mode with normal UI type
                new XPopup.Builder(Update.this)
                        .atView(v)
                        .isDarkTheme(Update.this.getApplicationContext().getResources().getConfiguration()
                                .uiMode == 33)
                        .asAttachList(new String[]{"正式版", "测试版", "提取版", "PAD版", "FOLD版", "谷歌版", "其它版本"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        VT.setText(text);
                                    }
                                })
                        .show();
            }
        });

        basePopupView = new XPopup.Builder(Update.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("上传中，请勿退出");

        UP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the soft keyboard so the Snackbar below is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                Url1 = Uri.getText().toString();
                VersonName1 = VN.getText().toString();
                VersonCode1 = VC.getText().toString();
                UpdateLog1 = Log.getText().toString();
                Password1 = Password.getText().toString();
                versiontype = VT.getText().toString();

                // The password is the only optional field, because many share links have none.
                if (TextUtils.isEmpty(Url1) || TextUtils.isEmpty(VersonName1) || TextUtils.isEmpty(UpdateLog1) ||
                        TextUtils.isEmpty(VersonCode1) || TextUtils.isEmpty(versiontype)) {
                    Snackbar.make(v, "除链接密码外不可为空，请检查", Snackbar.LENGTH_SHORT).show();
                } else {
                    // A version code that is not a number of at most 9 digits is refused. The host
                    // is chosen by substring, with "lanzou" checked before "123pan". Any other link
                    // is rejected without a network call.
                    if (!VersonCode1.matches("\\d{1,9}")) {
                        Snackbar.make(v, "版本号有误，请检查", Snackbar.LENGTH_SHORT).show();
                    } else if (Url1.contains("lanzou")) {
                        Snackbar.make(v, "验证链接中，请稍候", Snackbar.LENGTH_SHORT).show();
                        // Only state 100 lets the submission go ahead; any other state reports a
                        // bad link or password and posts nothing.
                        ParseRoute.INSTANCE.lanzou(Url1, Password1, new ParseState() {
                            @Override
                            public void state(int state, String URL) {
                                if (state == 100) {
                                    // Disabled so a second tap cannot post a duplicate while the
                                    // request is running; only a non-200 reply enables it again.
                                    UP.setEnabled(false);
                                    mainversion mainversion = new mainversion();
                                    mainversion.setBindid(objectid);
                                    mainversion.setVersiontype(versiontype);
                                    mainversion.setVersionname(VersonName1);
                                    // parseInt cannot overflow here, because the regex allows at
                                    // most 9 digits: the largest value, 999999999, is below
                                    // Integer.MAX_VALUE (2147483647).
                                    mainversion.setVersioncode(Integer.parseInt(VersonCode1));
                                    mainversion.setUri(Url1);
                                    mainversion.setBindpname(PNname1);
                                    mainversion.setPassword(Password1);
                                    mainversion.setUpdatelog(UpdateLog1);
                                    mainversion.setUper(MainActivity.getUsername());
                                    // The device's Android ID and the cloud user id go with the
                                    // record next to the uploader name.
                                    mainversion.setAndroid_id(DeviceUtils.getAndroidID());
                                    mainversion.setUser_id(LCUtils.getUserId());
                                    try {
                                        // postNewVersion is a blocking network call, so it runs on
                                        // its own thread, and the Toast and finish() are sent back
                                        // to the UI thread.
                                        Thread thread = new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                ObjectReturn objectReturn = OkHttpUtils.getInstance().postNewVersion(JSON.toJSONString(mainversion));

                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A 200 reply closes the screen, and any other code
                                                        // shows the server's message and keeps the form for
                                                        // another try.
                                                        if (objectReturn.getCode() == 200) {
                                                            Toast.makeText(Update.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            Update.this.finish();
                                                        } else {
                                                            UP.setEnabled(true);
                                                            Toast.makeText(Update.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            }
                                        };
                                        thread.start();
                                    } catch (Exception e) {
                                        UP.setEnabled(true);
                                        Toast.makeText(Update.this, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Snackbar.make(v, "请检查链接或密码是否有误", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else if (Url1.contains("123pan")) {
                        Snackbar.make(v, "验证链接中，请稍候", Snackbar.LENGTH_SHORT).show();
                        // Same flow as the lanzou branch, with the link checked through the pan123
                        // route instead.
                        ParseRoute.INSTANCE.pan123(Url1, Password1, new ParseState() {
                            @Override
                            public void state(int state, String URL) {
                                if (state == 100) {
                                    UP.setEnabled(false);
                                    mainversion mainversion = new mainversion();
                                    mainversion.setBindid(objectid);
                                    mainversion.setVersiontype(versiontype);
                                    mainversion.setVersionname(VersonName1);
                                    mainversion.setVersioncode(Integer.parseInt(VersonCode1));
                                    mainversion.setUri(Url1);
                                    mainversion.setBindpname(PNname1);
                                    mainversion.setPassword(Password1);
                                    mainversion.setUpdatelog(UpdateLog1);
                                    mainversion.setUper(MainActivity.getUsername());
                                    mainversion.setAndroid_id(DeviceUtils.getAndroidID());
                                    mainversion.setUser_id(LCUtils.getUserId());
                                    try {
                                        Thread thread = new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                ObjectReturn objectReturn = OkHttpUtils.getInstance().postNewVersion(JSON.toJSONString(mainversion));


                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (objectReturn.getCode() == 200) {
                                                            Toast.makeText(Update.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            Update.this.finish();
                                                        } else {
                                                            UP.setEnabled(true);
                                                            Toast.makeText(Update.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            }
                                        };
                                        thread.start();
                                    } catch (Exception e) {
                                        UP.setEnabled(true);
                                        Toast.makeText(Update.this, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Snackbar.make(v, "请检查链接或密码是否有误", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Snackbar.make(v, "不受支持的链接类型", Snackbar.LENGTH_SHORT).show();
                    }

                }

            }
        });

        Upwrite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // On a Magisk page the long press does nothing but is still consumed.
                if(!page.contains("Magisk")){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Fills only version name and code from the installed package and uploads
                    // nothing, unlike a plain click.
                    if (TextUtils.isEmpty(PNname1)) {
                        Snackbar.make(v, "您还未输入包名", Snackbar.LENGTH_SHORT).show();
                    } else {
                        if(AppUtils.isAppInstalled(PNname1)){
                            Snackbar.make(v, "已为您填写部分信息", Snackbar.LENGTH_SHORT).show();
                            VN.setText(AppUtils.getAppVersionName(PNname1));
                            VC.setText(String.valueOf(AppUtils.getAppVersionCode(PNname1)));
                        }else {
                            Snackbar.make(v, "未检测到您安装了该软件", Snackbar.LENGTH_SHORT).show();
                        }

                    }
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // and start an upload.
                return true;
            }
        });


        Upwrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For app pages the installed package's data and APK are used; the else branch
                // serves Magisk pages.
                if(!page.contains("Magisk")){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (TextUtils.isEmpty(PNname1)) {

                        Snackbar.make(v, "您还未输入包名", Snackbar.LENGTH_SHORT).show();

                    } else {
                        integer = 1;
                        if(AppUtils.isAppInstalled(PNname1)){

                            VN.setText(AppUtils.getAppVersionName(PNname1));
                            VC.setText(String.valueOf(AppUtils.getAppVersionCode(PNname1)));

                            // Shown before the upload starts, and both UploadListener callbacks
                            // dismiss it.
                            basePopupView.show();
                            // upload the installed APK of the package
                            String apkName = AppUtils.getAppName(PNname1) + "-" + AppUtils.getAppVersionName(PNname1) + "(" + AppUtils.getAppVersionCode(PNname1) + ")" + ".apk";
                            // The upload name joins app name, version name and code, so "Foo",
                            // "1.2" and 12 give "Foo-1.2(12).apk".
                            FileUploadUtils.instance.UploadFile(AppUtils.getAppPath(PNname1), apkName, Update.this, new FileUploadUtils.UploadListener() {
                                @Override
                                public void onSuccess(String url, String password) {
                                    // The link and password returned by the upload fill the form,
                                    // so the user can submit without typing them.
                                    Uri.setText(url);
                                    Password.setText(password);
                                    // For the 提取版 type the user is offered device info, which is
                                    // put in front of the update log.
                                    if(VT.getText().toString().contains("提取版")){
                                        new XPopup.Builder(Update.this)
                                                .isDarkTheme(Update.this.getApplicationContext().getResources().getConfiguration()
                                                        .uiMode == 33)
                                                .asConfirm("提示",  "要填写设备信息吗",
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                // The existing log text is added right after the
                                                                // closing parenthesis with no line break, so a log
                                                                // "fix" becomes "...(33)fix" for SDK 33.
                                                                String log = "提取自:" + Build.BOARD + " " + DeviceUtils.getModel() +
                                                                        "\n" + "系统版本:" + RomUtils.getRomInfo().getVersion() + "\n" +
                                                                        "Android版本:" + DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")" +
                                                                        Log.getText();
                                                                Log.setText(log);
                                                            }
                                                        })
                                                .show();
                                    }
                                    basePopupView.dismiss();
                                }

                                @Override
                                public void onFailed(String msg) {
                                    Toast.makeText(Update.this, msg, Toast.LENGTH_SHORT).show();
                                    basePopupView.dismiss();
                                }
                            });
                        }else {
                            Snackbar.make(v, "未检测到您安装了该软件", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    // Magisk pages pick a zip file instead of reading an installed package.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    Intent intent = new Intent();
                    intent.setType("application/zip");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The request code 1 is not checked in onActivityResult; any RESULT_OK reply
                    // is treated as a module zip.
                    startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 1);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and changes nothing.
        if(resultCode==RESULT_OK){
            // A file: pick is the user's own file and is kept. For a content: pick this path is
            // the app's copy, deleted in every outcome below, whether upload success, upload
            // failure, no module.prop or a read error.
            String filepath = UriUtils.getFileAbsolutePath(this, data.getData());
            // Only a content: pick gets a path to delete, so copy stays null for file: picks.
            String copy = ContentResolver.SCHEME_FILE.equals(data.getData().getScheme()) ? null : filepath;
            // module.prop is extracted into the app's internal cache directory.
            String outpath = PathUtils.getInternalAppCachePath() + "/";
            try {
                // read version info from the module's module.prop
                if(ZipUtils.unzipFileByKeyword(filepath,outpath, "module.prop").size()>0){
                    // The entry is extracted again, and the first extracted file's path is used.
                    String path = ZipUtils.unzipFileByKeyword(filepath, outpath, "module.prop").get(0).getPath();
                    File file = FileUtils.getFileByPath(path);

                    Properties properties = new Properties();
                    FileInputStream fileInputStream = new FileInputStream(file);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                    properties.load(bufferedReader);
                    // A missing version key shows "0"; versionCode goes through parseInt, so "007"
                    // becomes "7", and text that is not a number throws NumberFormatException,
                    // which the catch below handles.
                    VN.setText(properties.getProperty("version", "0"));
                    VC.setText(""+Integer.parseInt(properties.getProperty("versionCode", "0")));
                    // Closing the BufferedReader also closes the InputStreamReader and the
                    // FileInputStream it wraps.
                    bufferedReader.close();

                    // The picked zip's own file name is used as the upload name.
                    File file2 = FileUtils.getFileByPath(filepath);
                    basePopupView.show();
                    FileUploadUtils.instance.UploadFile(filepath, file2.getName(), Update.this, new FileUploadUtils.UploadListener() {
                        @Override
                        public void onSuccess(String url, String password) {
                            Uri.setText(url);
                            Password.setText(password);
                            // Same device-info prompt as for APK uploads.
                            if(VT.getText().toString().contains("提取版")){
                                new XPopup.Builder(Update.this)
                                        .isDarkTheme(Update.this.getApplicationContext().getResources().getConfiguration()
                                                .uiMode == 33)
                                        .asConfirm("提示",  "要填写设备信息吗",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        String log = "提取自:" + Build.BOARD + " " + DeviceUtils.getModel() +
                                                                "\n" + "系统版本:" + RomUtils.getRomInfo().getVersion() + "\n" +
                                                                "Android版本:" + DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")" +
                                                                Log.getText();
                                                        Log.setText(log);
                                                    }
                                                })
                                        .show();
                            }
                            // The app's copy of the zip and the extracted module.prop are removed
                            // after the upload, whatever its result.
                            FileUtils.delete(copy);
                            FileUtils.delete(path);
                            basePopupView.dismiss();
                        }

                        @Override
                        public void onFailed(String msg) {
                            Toast.makeText(Update.this, msg, Toast.LENGTH_SHORT).show();
                            FileUtils.delete(copy);
                            FileUtils.delete(path);
                            basePopupView.dismiss();
                        }
                    });
                }else {
                    // A zip without module.prop is rejected before any upload, and the app's copy
                    // is removed.
                    FileUtils.delete(copy);
                    Toast.makeText(this, "请选择单个标准模块", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException | NumberFormatException e) {
                // IO errors from extraction or reading, and a versionCode that is not a number, end
                // here, and the app's copy is removed.
                FileUtils.delete(copy);
                Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}

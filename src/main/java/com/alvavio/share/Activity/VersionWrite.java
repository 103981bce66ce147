/*
 * Lets a user edit and submit a version record for an app and, for an installed package, fill in
 * its version fields and a download link automatically. onCreate copies the record from the intent
 * extras into the fields and wires three controls: the type button picks a label, the upload card
 * sends the edited fields as JSON on a worker thread, and the write card uploads the installed
 * APK. APKs over 100 MiB go to 123pan, first through its upload request and, when the reply
 * carries storage credentials, through an S3 transfer in uploadToS3, before a share link is made;
 * smaller ones go through ParseRoute. Network calls run on background threads that post their
 * results back to the main thread, and one loading popup field is shared by these paths, which
 * dismiss it once a link is filled in or an error is reported.
 */
package com.alvavio.share.Activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.R;
import com.alvavio.share.Util.AmazonS3ClientUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.Parsemessage;
import com.alvavio.share.dao.Creare123Data;
import com.alvavio.share.dao.Create123;
import com.alvavio.share.dao.Upload123;
import com.alvavio.share.dao.Upload123Data;
import com.alvavio.share.dao.Upload123Info;
import com.alvavio.share.dao.mainversion;
import com.alvavio.share.dao.pan123prefs;
import com.alvavio.share.dao.sign123;
import com.alvavio.share.dao.sign123data;
import com.alvavio.share.databinding.ActivityVersionWriteBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Keeps the record's values and the views in fields, so both click handlers and uploadToS3 read
 * and write the same state; the views are looked up once in onCreate.
 */
public class VersionWrite extends AppCompatActivity {

    /**
     * Input fields bound in onCreate; urlEdit and pw receive the link and password produced by the
     * upload paths, and the two version fields are overwritten from the installed package.
     */
    EditText urlEdit,pw,versionNameEdit,versionCodeEdit,logEdit;
    CardView uploadCard;
    /**
     * Main-thread handler used only by the submit path to report its result; the other paths reach
     * the main thread through ThreadUtils.runOnUiThread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Record values from the intent; the submit handler overwrites Url, pwd, versionName,
     * versionCode and Log from the fields, while objectid and pname keep their received values and
     * pname selects the package the write card reads.
     */
    String objectid,pname,Url,pwd,versionName,versionCode,Log;
    /**
     * Status value read from the extras and sent unchanged as the record's statuscode.
     */
    int code;
    Button type;
    /**
     * Loading popup shared by the upload paths; the small-file path replaces it with a new shown
     * instance, so later dismiss calls act on whichever instance is stored at that moment.
     */
    BasePopupView basePopupView;
    ActivityVersionWriteBinding binding;
    /**
     * Gate for the write card: 0 lets a tap start the fill-in, 1 turns later taps into a message
     * only. It becomes 1 as soon as a package name is present, before the install check, and
     * nothing in this class sets it back.
     */
    Integer anInt =0;
    /**
     * Result of the submit request, written on the worker thread and read inside the runnable that
     * thread posts to the handler.
     */
    boolean succeed=false;
    CardView Write1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVersionWriteBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        // Light status-bar mode is requested only when uiMode equals 0x11 exactly, the
        // Configuration value for a normal UI type with night mode off; any other type or night
        // bit makes the argument false.
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode==0x11);
        setContentView(binding.getRoot());
        urlEdit=findViewById(R.id.VersionWriUr);
        pw=findViewById(R.id.VersionWriPw);
        uploadCard=findViewById(R.id.VersionWriUp);
        versionNameEdit=findViewById(R.id.VersionWriVN);
        versionCodeEdit=findViewById(R.id.VersionWriVC);
        logEdit=findViewById(R.id.VersionWriLo);
        Write1=binding.VersionWriWrite;
        type= binding.button10;
        // Missing string keys read as null, which setText shows as an empty field, so a record can
        // be opened with only some values supplied.
        Bundle bundle=getIntent().getExtras();
        objectid= bundle.getString("objectid");
        pname= bundle.getString("PN");
        Url= bundle.getString("Url");
        pwd= bundle.getString("pwd");
        versionName= bundle.getString("VN");
        versionCode= bundle.getString("VC");
        // getInt yields 0 when the key is absent, and that 0 is then sent as the status code.
        code=bundle.getInt("code");
        Log= bundle.getString("Log");
        // The type label starts from the extras; the submit handler sends it as versiontype and
        // the 123pan paths test it for 提取版.
        type.setText(bundle.getString("type"));
        urlEdit.setText(Url);
        pw.setText(pwd);
        versionNameEdit.setText(versionName);
        versionCodeEdit.setText(versionCode);
        logEdit.setText(Log);
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the seven type labels anchored to the button, dark when uiMode equals 0x21
                // (normal type, night mode on); choosing one only changes the button text, which
                // is read later.
                new XPopup.Builder(VersionWrite.this)
                        .atView(v)  // 依附于所点击的View
                        .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==0x21)
                        .asAttachList(new String[]{"正式版", "测试版", "提取版", "PAD版","FOLD版","谷歌版","其它版本"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        type.setText(text);
                                    }
                                })
                        .show();
            }
        });
        // Built once but not shown here; the large-file path shows this instance, and since back
        // presses and outside taps cannot close it, only a dismiss call in code removes it.
        basePopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("上传中，请勿退出");
        // Submit: copies the fields into a mainversion record, rejects a non-integer version code,
        // then sends the record as JSON from a new thread.
        uploadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Fields are read at tap time, so manual edits and text filled in by the write
                 // card are both included.
                 Url = urlEdit.getText().toString();
                 pwd = pw.getText().toString();
                 versionName = versionNameEdit.getText().toString();
                 versionCode = versionCodeEdit.getText().toString();
                 Log = logEdit.getText().toString();
                // writeuser comes from MainActivity.getUsername(), and id carries the objectid
                // received in the extras.
                mainversion mainversion=new mainversion();
                mainversion.setWriteuser(MainActivity.getUsername());
                mainversion.setUpdatelog(Log);
                // The version code field must hold a decimal int; anything else, an empty field
                // included, is refused here and nothing is sent.
                try {
                    mainversion.setVersioncode(Integer.parseInt(versionCode));
                } catch (NumberFormatException e) {
                    Snackbar.make(v,"版本号需为整数", Snackbar.LENGTH_LONG).show();
                    return;
                }
                mainversion.setVersionname(versionName);
                mainversion.setVersiontype(type.getText().toString());
                mainversion.setUri(Url);
                mainversion.setStatuscode(code);
                mainversion.setPassword(pwd);
                mainversion.setId(objectid);
                // The tap returns at once with no progress popup and no guard, so each tap starts
                // its own request.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            // UpdateVersion reports success as true; a false result and an
                            // IOException both end in the same failure toast.
                            succeed=OkHttpUtils.getInstance().UpdateVersion(JSON.toJSONString(mainversion));
                            // Toasts must be shown from the main thread, hence the post through
                            // the main-looper handler instead of a direct call.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (succeed){
                                        Toast.makeText(VersionWrite.this,"提交成功",Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(VersionWrite.this,"提交失败",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (IOException e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(VersionWrite.this,"提交失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();
            }
        });
        // Write card: fills the version fields from the package named by pname and uploads its APK
        // to get a download link, choosing the service by APK size.
        Write1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anInt==0){
                    // 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // With no package name nothing else happens and anInt stays 0, so the card can
                    // be tapped again.
                    if (TextUtils.isEmpty(pname)){
                        Snackbar.make(v,"您还未输入包名", Snackbar.LENGTH_LONG).show();
                    }else {
                        // From here the card is locked, even if the package then turns out not to
                        // be installed.
                        anInt=1;
                        if (AppUtils.isAppInstalled(pname)){
                            // Version name and code come from the installed package and replace
                            // the values from the extras; a later submit sends these.
                            versionNameEdit.setText(AppUtils.getAppVersionName(pname));
                            versionCodeEdit.setText(String.valueOf(AppUtils.getAppVersionCode(pname)));
                            // The installed APK path from AppUtils; its byte length picks the
                            // upload route, and the same File is handed to the uploads.
                            File file=new File(AppUtils.getAppPath(pname));
                            // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB: a 150 MiB APK
                            // takes the 123pan route, while one of exactly 100 MiB or less goes
                            // through ParseRoute.
                            if (file.length()>104857600){
                                basePopupView.show();
                                // MMKV holds the flag "pan123" (logged in) and the JSON
                                // "pan123data" (token, expiry, credentials), as on the other screens.
                                SharedPreferences sharedPreferences=MMKV.defaultMMKV();
                                sharedPreferences.edit();
                                // Without the logged-in flag the route stops at once: the popup is
                                // dismissed and the user is told no 123pan account is signed in.
                                if (sharedPreferences.getBoolean("pan123", false)){
                                    try {
                                        // A parse failure of the stored JSON, or any exception on
                                        // this thread before a worker starts, ends in the outer
                                        // catch with the manual-export message.
                                        pan123prefs pan123prefs=JSON.parseObject(sharedPreferences.getString("pan123data", ""), pan123prefs.class);
                                        // Current time as a Date, compared against the
                                        // refresh-token expiry just below.
                                        Date currentDate=TimeUtils.millis2Date(System.currentTimeMillis());
                                        // refresh_token_expire_time is in seconds. Before it the
                                        // stored token is used; after it a new sign-in comes first.
                                        if (currentDate.before(TimeUtils.millis2Date(pan123prefs.getRefresh_token_expire_time()*1000))){
                                            // Upload name built from app name, version name and
                                            // code, e.g. App-1.2.0(120).apk for version 1.2.0 with
                                            // code 120.
                                            String apkName=AppUtils.getAppName(pname)+"-"+AppUtils.getAppVersionName(pname)+"("+AppUtils.getAppVersionCode(pname)+")"+".apk";
                                            new Thread(){
                                                @Override
                                                public void run() {
                                                    try {
                                                        // upload123 sends the local path, token and name;
                                                        // the reply's data field is itself a JSON string and
                                                        // is parsed a second time into Upload123Data.
                                                        Upload123Data upload123Data= JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().upload123(AppUtils.getAppPath(pname),pan123prefs.getToken(),apkName),Upload123.class).getData(),Upload123Data.class);
                                                       // An empty access key id means no storage
                                                       // credentials came back and the info block already
                                                       // names a stored file, so a share link is made at
                                                       // once; otherwise the bytes go through uploadToS3
                                                       // first.
                                                       if (TextUtils.isEmpty(upload123Data.getAccessKeyId())){
                                                           Upload123Info upload123Info=JSON.parseObject(upload123Data.getInfo(), Upload123Info.class);
                                                           // create123Uri takes the file id as text, the file
                                                           // name and the token; the data of its reply is
                                                           // parsed again for the share key.
                                                           Creare123Data creare123Data=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(upload123Info.getFileId()),upload123Info.getFileName(),pan123prefs.getToken()), Create123.class).getData(), Creare123Data.class);
                                                           ThreadUtils.runOnUiThread(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   // The link is the 123pan share prefix followed by
                                                                   // the returned share key.
                                                                   urlEdit.setText("https://www.123pan.com/s/"+creare123Data.getShareKey());
                                                                   // Only a 提取版 type offers to put the device line in
                                                                   // front of the log; the popup is dismissed right
                                                                   // after the prompt appears, whatever the answer.
                                                                   if (type.getText().toString().contains("提取版")){
                                                                       new XPopup.Builder(VersionWrite.this)
                                                                               .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==0x21)
                                                                               .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                                                                   @Override
                                                                                   public void onConfirm() {
                                                                                       // Board, model, ROM version and SDK name with level
                                                                                       // go before the current log text, with no line break
                                                                                       // between the SDK level and the old log.
                                                                                       String deviceInfo="提取自:"+ Build.BOARD+" "+ DeviceUtils.getModel()+"\n系统版本:"+ RomUtils.getRomInfo().getVersion()+"\nAndroid版本:"+ DeviceUtils.getSDKVersionName() +"("+ DeviceUtils.getSDKVersionCode() +")"+logEdit.getText();
                                                                                       logEdit.setText(deviceInfo);
                                                                                   }
                                                                               })
                                                                               .show();
                                                                   }
                                                                   basePopupView.dismiss();
                                                               }
                                                           });
                                                       }else {
                                                           // uploadToS3 is started from the main thread; the
                                                           // loading popup stays up until its listener reports
                                                           // completion or an error.
                                                           ThreadUtils.runOnUiThread(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   uploadToS3(upload123Data, file, pan123prefs);
                                                               }
                                                           });
                                                       }
                                                    } catch (Exception e) {
                                                        // Any failure in the requests, the nested parsing or
                                                        // a missing reply field lands here, and the user is
                                                        // told to export and upload by hand.
                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                basePopupView.dismiss();
                                                                Toast.makeText(VersionWrite.this,"上传失败，请手动导出上传",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                }
                                            }.start();
                                        }else {
                                            // Refresh token expired: the stored phone number and
                                            // password are used to sign in again before the
                                            // upload.
                                            String username = pan123prefs.getUsername();
                                            String password = pan123prefs.getPassword();
                                            // Sign-in is refused only when both values are empty;
                                            // with either one filled the request is still sent.
                                            if (TextUtils.isEmpty(username)&&TextUtils.isEmpty(password)){
                                                basePopupView.dismiss();
                                                Toast.makeText(VersionWrite.this, "手机号密码不可为空", Toast.LENGTH_SHORT).show();
                                            }else {
                                                try {
                                                    new Thread(){
                                                        @Override
                                                        public void run() {
                                                            // The sign-in call runs on the worker thread, while
                                                            // parsing its reply and acting on it happen on the
                                                            // main thread.
                                                            String result= OkHttpUtils.getInstance().sign123(username,password);
                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        // This reply is parsed with fastjson2 while the
                                                                        // upload replies use fastjson; a reply that cannot
                                                                        // be parsed falls to the catch with the
                                                                        // token-failure message.
                                                                        sign123 sign123=com.alibaba.fastjson2.JSON.parseObject(result,sign123.class);
                                                                        // Only code 200 counts as success; any other code
                                                                        // shows the reply's message after the failure text.
                                                                        if (sign123.getCode()==200){
                                                                            Toast.makeText(VersionWrite.this,"更新Token成功",Toast.LENGTH_SHORT).show();
                                                                            sign123data sign123data= com.alibaba.fastjson2.JSON.parseObject(sign123.getData(), sign123data.class);
                                                                            // A new prefs object is filled from the sign-in
                                                                            // reply plus the same username and password, so
                                                                            // later uploads inside the new refresh window skip
                                                                            // this sign-in.
                                                                            pan123prefs pan123prefs=new pan123prefs();
                                                                            pan123prefs.setUsername(username);
                                                                            pan123prefs.setPassword(password);
                                                                            pan123prefs.setExpire(sign123data.getExpire());
                                                                            pan123prefs.setToken(sign123data.getToken());
                                                                            pan123prefs.setLogin_type(sign123data.getLogin_type());
                                                                            pan123prefs.setRefresh_token_expire_time(sign123data.getRefresh_token_expire_time());
                                                                            // Stored under the same two keys read earlier; the
                                                                            // upload below uses the in-memory object rather than
                                                                            // reading storage again.
                                                                            SharedPreferences.Editor editor = MMKV.defaultMMKV().edit();
                                                                            editor.putString("pan123data", com.alibaba.fastjson2.JSON.toJSONString(pan123prefs));
                                                                            editor.putBoolean("pan123", true);
                                                                            editor.apply();
                                                                            // Same name pattern as the unexpired-token path,
                                                                            // e.g. App-1.2.0(120).apk.
                                                                            String apkName=AppUtils.getAppName(pname)+"-"+AppUtils.getAppVersionName(pname)+"("+AppUtils.getAppVersionCode(pname)+")"+".apk";
                                                                            // The network work must leave the main thread again;
                                                                            // from here the flow matches the unexpired-token
                                                                            // path: upload request, then either a direct share
                                                                            // link or uploadToS3.
                                                                            new Thread(){
                                                                               @Override
                                                                               public void run() {
                                                                                   try {
                                                                                       Upload123Data upload123Data= JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().upload123(AppUtils.getAppPath(pname),pan123prefs.getToken(),apkName),Upload123.class).getData(),Upload123Data.class);
                                                                                       if (TextUtils.isEmpty(upload123Data.getAccessKeyId())){
                                                                                           Upload123Info upload123Info=JSON.parseObject(upload123Data.getInfo(), Upload123Info.class);
                                                                                           Creare123Data creare123Data=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(upload123Info.getFileId()),upload123Info.getFileName(),pan123prefs.getToken()), Create123.class).getData(), Creare123Data.class);
                                                                                           ThreadUtils.runOnUiThread(new Runnable() {
                                                                                               @Override
                                                                                               public void run() {
                                                                                                   urlEdit.setText("https://www.123pan.com/s/"+creare123Data.getShareKey());
                                                                                                   if (type.getText().toString().contains("提取版")){
                                                                                                       new XPopup.Builder(VersionWrite.this)
                                                                                                               .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==0x21)
                                                                                                               .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                                                                                                   @Override
                                                                                                                   public void onConfirm() {
                                                                                                                       String deviceInfo="提取自:"+ Build.BOARD+" "+ DeviceUtils.getModel()+"\n系统版本:"+ RomUtils.getRomInfo().getVersion()+"\nAndroid版本:"+ DeviceUtils.getSDKVersionName() +"("+ DeviceUtils.getSDKVersionCode() +")"+logEdit.getText();
                                                                                                                       logEdit.setText(deviceInfo);
                                                                                                                   }
                                                                                                               })
                                                                                                               .show();
                                                                                                   }
                                                                                                   basePopupView.dismiss();
                                                                                               }
                                                                                           });
                                                                                       }else {
                                                                                           ThreadUtils.runOnUiThread(new Runnable() {
                                                                                               @Override
                                                                                               public void run() {
                                                                                                   uploadToS3(upload123Data, file, pan123prefs);
                                                                                               }
                                                                                           });
                                                                                       }
                                                                                   } catch (Exception e) {
                                                                                       ThreadUtils.runOnUiThread(new Runnable() {
                                                                                           @Override
                                                                                           public void run() {
                                                                                               basePopupView.dismiss();
                                                                                               Toast.makeText(VersionWrite.this,"上传失败，请手动导出上传",Toast.LENGTH_SHORT).show();
                                                                                           }
                                                                                       });
                                                                                   }
                                                                               }
                                                                           }.start();
                                                                        }else {
                                                                            // Already on the main thread here, so this post only
                                                                            // queues the dismissal and the message with the
                                                                            // reply text.
                                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    basePopupView.dismiss();
                                                                                    Toast.makeText(VersionWrite.this,"更新Token失败"+sign123.getMessage(),Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            });
                                                                        }
                                                                    } catch (Exception e) {
                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                basePopupView.dismiss();
                                                                                Toast.makeText(VersionWrite.this,"更新Token失败",Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });

                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }.start();
                                                } catch (Exception e) {
                                                    basePopupView.dismiss();
                                                    Toast.makeText(VersionWrite.this,"123失败",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        basePopupView.dismiss();
                                        Toast.makeText(VersionWrite.this,"上传失败，请手动导出上传",Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    basePopupView.dismiss();
                                    Toast.makeText(VersionWrite.this,"尚未登录123云盘账号",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                // Small-APK route: a new loading popup is created, shown and
                                // stored in the shared field, so the dismiss in the callback
                                // closes this instance.
                                basePopupView = new XPopup.Builder(VersionWrite.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asLoading("上传中，请勿退出")
                                        .show();
                                // ParseRoute uploads the file under the same name pattern as the
                                // 123pan route, with the cookie, user id and number passed here;
                                // the link and password come back through Parsemessage.
                                ParseRoute.INSTANCE.uploadfile("COOKIE_PLACEHOLDER", "USER_ID_PLACEHOLDER", file, AppUtils.getAppName(pname)+"-"+AppUtils.getAppVersionName(pname)+"("+AppUtils.getAppVersionCode(pname)+")"+".apk", 7011766, new Parsemessage() {
                                    @Override
                                    public void message(String result, String pw) {
                                        // The callback supplies the link and its password; the
                                        // parameter pw hides the field, so the field is reached
                                        // through VersionWrite.this.pw.
                                        urlEdit.setText(result);
                                        VersionWrite.this.pw.setText(pw);
                                        new XPopup.Builder(VersionWrite.this)
                                        .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==0x21)
                                        .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Unlike the 123pan paths, this prompt appears for
                                                // every type, uses the ROM name where they use
                                                // Build.BOARD, and puts a line break before the old
                                                // log.
                                                String deviceInfo="提取自:"+ RomUtils.getRomInfo().getName()+" "+ DeviceUtils.getModel()+"\n系统版本:"+ RomUtils.getRomInfo().getVersion()+"\nAndroid版本:"+ DeviceUtils.getSDKVersionName() +"("+ DeviceUtils.getSDKVersionCode() +")\n"+logEdit.getText();
                                                logEdit.setText(deviceInfo);
                                            }
                                            })
                                        .show();
                                        // The popup is closed right after the prompt is shown,
                                        // without waiting for the answer.
                                        basePopupView.dismiss();
                                        Snackbar.make(v,"填写完成", Snackbar.LENGTH_LONG).show();
                                    }
                                });

                            }

                        }else {
                            // Not installed: only a Snackbar is shown, but anInt is already 1, so
                            // the card stays locked.
                            Snackbar.make(v,"未检测到您安装了该软件", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }else {
                    // Shown for every tap after the first one that had a package name.
                    Snackbar.make(v,"歇歇吧，别累坏了", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    // The APK goes to S3 with the temporary credentials of the upload reply; the upload is then
    // completed and its share link filled in with the given token.
    private void uploadToS3(Upload123Data upload123Data, File file, pan123prefs pan123prefs) {
        // The client is built from the upload reply's temporary key id, secret, session token and
        // endpoint, not from credentials kept in the app.
        TransferUtility transferUtility=AmazonS3ClientUtils.getTransferUtility(upload123Data.getAccessKeyId(), upload123Data.getSecretAccessKey(), upload123Data.getSessionToken(), VersionWrite.this, upload123Data.getEndPoint());
        // resume is called with the 123pan file id as the transfer id before the new upload is
        // started.
        transferUtility.resume(upload123Data.getFileId());
        // Bucket and key come from the upload reply; the returned observer is the only way this
        // code learns of completion or failure.
        TransferObserver transferObserver = transferUtility.upload(
                upload123Data.getBucket(),  /* The bucket to upload to */
                upload123Data.getKey(),     /* The key to give this file in S3 */
                file);    /* The file to upload */
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED is acted on in this callback; other states pass without any
                // action here.
                if (state==TransferState.COMPLETED){
                    Toast.makeText(VersionWrite.this,"上传完成",Toast.LENGTH_SHORT).show();
                    // Completing the upload and creating the link are network calls, so they run
                    // on a new thread.
                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                // pan123Complete reports the upload of this file id as done; its
                                // data is again nested JSON whose info block names the stored
                                // file.
                                Upload123Data upload123Data1=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().pan123Complete(String.valueOf(upload123Data.getFileId()),pan123prefs.getToken()), Upload123.class).getData(),Upload123Data.class);
                                Upload123Info upload123Info=JSON.parseObject(upload123Data1.getInfo(), Upload123Info.class);
                                // The share link is made from the completed file's id and name,
                                // the same way as in the direct path.
                                Creare123Data creare123Data=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(upload123Info.getFileId()),upload123Info.getFileName(),pan123prefs.getToken()), Create123.class).getData(), Creare123Data.class);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same link form as the direct path: share prefix plus
                                        // share key.
                                        urlEdit.setText("https://www.123pan.com/s/"+creare123Data.getShareKey());
                                        if (type.getText().toString().contains("提取版")){
                                            new XPopup.Builder(VersionWrite.this)
                                                    .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==0x21)
                                                    .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            String deviceInfo="提取自:"+ Build.BOARD+" "+ DeviceUtils.getModel()+"\n系统版本:"+ RomUtils.getRomInfo().getVersion()+"\nAndroid版本:"+ DeviceUtils.getSDKVersionName() +"("+ DeviceUtils.getSDKVersionCode() +")"+logEdit.getText();
                                                            logEdit.setText(deviceInfo);
                                                        }
                                                        })
                                                    .show();
                                        }
                                        // Dismissed right after the optional prompt is shown, so
                                        // the prompt's answer is not awaited.
                                        basePopupView.dismiss();
                                }});
                            } catch (Exception e) {
                                // Failures in completion, link creation or parsing show the
                                // exception text after error.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        basePopupView.dismiss();
                                        Toast.makeText(VersionWrite.this,"error"+e.toString(),Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }.start();
                }
            }
            // Progress is not shown; the loading popup stays as it is until completion or an
            // error.
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }
            @Override
            public void onError(int id, Exception ex) {
                // The popup is dismissed directly in the callback, while the toast is posted
                // through ThreadUtils.
                basePopupView.dismiss();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VersionWrite.this,"error"+ex.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

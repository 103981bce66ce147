/*
 * Hosts the bottom-navigation screen and, in onCreate, starts several independent startup tasks.
 * It asks for storage or media permissions chosen by API level, refreshes a stored 123 login token
 * on a worker thread, and revalidates the cloud user session. It also checks this build against a
 * fixed Version record and shows the newest notice if it is unread. The MMKV store is the shared
 * state: the "pan123" flag and the "pan123data" JSON decide whether a token refresh runs and
 * receive its result. The network tasks start in the same onCreate call and act on the UI whenever
 * their callbacks arrive, in no fixed order.
 */
package com.alvavio.share.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alvavio.share.Dialog.CheckUpdateDialog;
import com.alvavio.share.Dialog.Xpopup_Notice;
import com.alvavio.share.R;
import com.alvavio.share.Util.AppApplicationMgr;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.pan123prefs;
import com.alvavio.share.dao.sign123;
import com.alvavio.share.dao.sign123data;
import com.alvavio.share.databinding.ActivityMain2Binding;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainActivity2 extends AppCompatActivity {

    private ActivityMain2Binding binding;
    /**
     * Default MMKV instance, assigned in onCreate before the token is read; the background
     * callbacks below capture it to write the refreshed token.
     */
    MMKV mmkv;
    int num=0;

    Handler handler=new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status-bar icons only when uiMode equals exactly
        // UI_MODE_TYPE_NORMAL|UI_MODE_NIGHT_NO (0x01|0x10 = 0x11); any other combination of type
        // and night bits compares unequal and leaves light mode off.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode== (Configuration.UI_MODE_TYPE_NORMAL|Configuration.UI_MODE_NIGHT_NO));
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        // The controller is found through the nav host fragment inside the inflated layout, so
        // setContentView must already have run.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main2);

        // Only the bottom bar is wired to the controller, so tapping a menu item navigates to the
        // destination with the same ID.
        NavigationUI.setupWithNavController(binding.navView, navController);

        // On rooted devices, root access is requested through the helper before the permission
        // request below.
        if(DeviceUtils.isDeviceRooted()){
            AppApplicationMgr.getRootPermission(MainActivity2.this);
        }

        mmkv=MMKV.defaultMMKV();
        String[] PERMISSIONS;
        // API 33 and up asks for the three granular media permissions plus package visibility, API
        // 30 to 32 asks for storage read/write plus package visibility, and older levels ask only
        // for storage read/write.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                PERMISSIONS = new String[]{
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.QUERY_ALL_PACKAGES
                };
            }else {
                PERMISSIONS = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.QUERY_ALL_PACKAGES
                };
            }
        }else{
            PERMISSIONS = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // The request is asynchronous, so the token, session, version and notice steps below run
        // without waiting for the user's answer.
        ActivityCompat.requestPermissions(this,PERMISSIONS,123);


        // The flag says whether a 123 login was saved; "pan123data" holds the stored credentials
        // and token fields, and a successful refresh replaces them.
        boolean pan123=mmkv.decodeBool("pan123",false);
        pan123prefs storedLogin=JSON.parseObject(mmkv.decodeString("pan123data",""),pan123prefs.class);
        if(pan123){
            String username=storedLogin.getUsername();
            String password=storedLogin.getPassword();
            // The toast appears only when both username and password are empty; any other
            // combination goes on to the refresh.
            if (TextUtils.isEmpty(username)&&TextUtils.isEmpty(password)){
                Toast.makeText(MainActivity2.this,"手机号密码不可为空",Toast.LENGTH_SHORT).show();
            }else {
                try{
                    // The sign-in call is blocking network I/O, so it runs on a plain background
                    // thread and hands its response string back to the main thread.
                    new Thread(){
                        @Override
                        public void run() {
                            String response=OkHttpUtils.getInstance().sign123(username,password);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The response is parsed with fastjson2 into a wrapper
                                        // whose code 200 means success; its data field is itself a
                                        // JSON string, parsed a second time into sign123data.
                                        sign123 sign_123= com.alibaba.fastjson2.JSON.parseObject(response,sign123.class);
                                        if (sign_123.getCode()==200){
                                            sign123data sign123data= com.alibaba.fastjson2.JSON.parseObject(sign_123.getData(),sign123data.class);
                                            // A fresh record keeps the submitted credentials and
                                            // copies the new expiry, token, login type and
                                            // refresh-token expiry. It then replaces the whole
                                            // "pan123data" entry and sets the flag again, so the
                                            // next start repeats the refresh.
                                            pan123prefs pan123prefs=new pan123prefs();
                                            pan123prefs.setUsername(username);
                                            pan123prefs.setPassword(password);
                                            pan123prefs.setExpire(sign123data.getExpire());
                                            pan123prefs.setToken(sign123data.getToken());
                                            pan123prefs.setLogin_type(sign123data.getLogin_type());
                                            pan123prefs.setRefresh_token_expire_time(sign123data.getRefresh_token_expire_time());

                                            mmkv.encode("pan123data", com.alibaba.fastjson2.JSON.toJSONString(pan123prefs));
                                            mmkv.encode("pan123",true);

                                        }else {
                                            // Any other code clears the flag, so later starts skip
                                            // the refresh until a new login sets it, and the toast
                                            // shows the server's message.
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mmkv.putBoolean("pan123",false);
                                                    Toast.makeText(MainActivity2.this,"更新Token失败"+ sign_123.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }catch (Exception e){
                                        // Parse failures, such as a null or non-JSON response, end
                                        // here with a generic toast and leave the stored flag and
                                        // data unchanged.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MainActivity2.this,"更新Token失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });



                        }
                    }.start();
                }catch (Exception e){
                    // This catch only covers creating and starting the thread; exceptions thrown
                    // inside run() do not reach it.
                    Toast.makeText(MainActivity2.this,"更新123Token失败",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A cached user is revalidated by exchanging its session token for a fresh user object,
        // which then replaces the current user.
        if (LCUser.getCurrentUser()!=null){
            LCUser.becomeWithSessionTokenInBackground(LCUser.getCurrentUser().getSessionToken()).subscribe(new Observer<LCUser>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(LCUser lcUser) {
                    LCUser.changeCurrentUser(lcUser,true);
                }

                @Override
                public void onError(Throwable e) {
                    // An error with a message logs the user out; an error whose message is null
                    // keeps the cached user.
                    if(e.getMessage()!=null){
                        LCUser.logOut();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            // With no cached user, the login screen opens only on a first-time install, tagged
            // with page "main"; later starts without a user stay here.
            if(AppUtils.isFirstTimeInstalled()){
                Intent intent=new Intent(MainActivity2.this, login.class);
                intent.putExtra("page","main");
                startActivity(intent);
            }
        }

        // Fetches one fixed record from the Version class by object ID and compares its two
        // integer fields with this build's version code.
        LCQuery<LCObject> query = new LCQuery<>("Version");
        query.getInBackground("63017a0af9ef3614e789a5dc").subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {}
            public void onNext(LCObject post) {
                int versionCode=AppUtils.getAppVersionCode();
                int lastVersion=post.getInt("lastVersion");
                int newVersion=post.getInt("newVersion");
                String date= post.getString("id");
                // Below lastVersion the dialog is forced: outside taps, back presses and dragging
                // do not dismiss it. Otherwise, if newVersion is higher, an ordinary dialog is
                // offered. Example with versionCode 5: lastVersion 6 forces; lastVersion 4 with
                // newVersion 6 offers; lastVersion 4 with newVersion 5 shows nothing.
                if (versionCode<lastVersion){
                    new XPopup.Builder(MainActivity2.this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .enableDrag(false)
                            .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==(Configuration.UI_MODE_TYPE_NORMAL|Configuration.UI_MODE_NIGHT_YES))
                            .asCustom(new CheckUpdateDialog(MainActivity2.this,post,true)).show();
                }else if (newVersion>versionCode){
                    new XPopup.Builder(MainActivity2.this)
                            .isDarkTheme(getApplicationContext().getResources().getConfiguration().uiMode==(Configuration.UI_MODE_TYPE_NORMAL|Configuration.UI_MODE_NIGHT_YES))
                            .asCustom(new CheckUpdateDialog(MainActivity2.this,post,false)).show();
                }
            }
            // Only an error with a null message is treated as no network: it shows a toast and
            // closes this activity, while errors that carry a message are ignored.
            public void onError(Throwable error) {
                // 异常处理
                if (error.getMessage()==null){
                    Toast.makeText(MainActivity2.this,"无网络连接，禁止使用本软件",Toast.LENGTH_SHORT).show();
                    finish();

                }
            }
            public void onComplete() {}
        });

        // Takes the most recently updated notice record and shows it in a popup unless its object
        // ID is marked true in the private "notice" preferences.
        LCQuery<LCObject> noticeQuery=new LCQuery<>("notice");
        noticeQuery.orderByDescending("updatedAt");
        noticeQuery.getFirstInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject lcObject) {
                SharedPreferences sharedPreferences=getSharedPreferences("notice",MODE_PRIVATE);
                // This class only reads the read-marker key; a missing key counts as unread, so a
                // new notice shows once the query succeeds.
                boolean isRead=sharedPreferences.getBoolean(lcObject.getObjectId(),false);
                if (!isRead){
                    new XPopup.Builder(MainActivity2.this).asCustom(new Xpopup_Notice(MainActivity2.this,lcObject)).show();
                }

            }

            // Failures are ignored, so no notice popup appears and startup continues normally.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });



    }
    /**
     * Passes results straight to the superclass without handling any request code here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

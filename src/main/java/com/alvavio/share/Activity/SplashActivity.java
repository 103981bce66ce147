/*
 * Shows the androidx splash screen, then starts MainActivity2 from a new thread and finishes
 * itself; if starting fails, the exception text is shown in a toast posted back to the UI thread.
 */
package com.alvavio.share.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.R;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, the order the splash screen library requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BarUtils.transparentStatusBar(this);
        // Unlike the other screens, light status bar icons are used here when uiMode equals 0x21,
        // night mode on.
        BarUtils.setStatusBarLightMode(this,getResources().getConfiguration().uiMode==0x00000021);
        new Thread(()->{
            try {
                startActivity(new Intent(this,MainActivity2.class));
                finish();
            }catch (Exception e){
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, "请求失败"+e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}

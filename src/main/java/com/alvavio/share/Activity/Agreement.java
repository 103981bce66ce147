package com.alvavio.share.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.R;

public class Agreement extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        BarUtils.transparentStatusBar(this);
        if (MainActivity.isDarkTheme(this)){
            BarUtils.setStatusBarLightMode(this,false);
        }else {
            BarUtils.setStatusBarLightMode(this,true);
        }
        // This runs last, and agrees with the branch above: light mode only on the light theme.
        BarUtils.setStatusBarLightMode(this,!MainActivity.isDarkTheme(this));

    }
}

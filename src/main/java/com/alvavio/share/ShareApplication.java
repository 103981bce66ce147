/*
 * Android calls onCreate once when the process starts, before any activity, and each library is
 * handed this Application as its context there.
 */
package com.alvavio.share;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.evmeria.libs.init.AppShareLibs;
import com.tencent.mmkv.MMKV;

import cn.leancloud.LeanCloud;

/**
 * Initialises, once per process, the libraries the activities and utilities call.
 */
public class ShareApplication extends Application {
    @Override
    public void onCreate() {
        // The framework's own setup runs first, then the five libraries in the order written.
        super.onCreate();
        MMKV.initialize(this);
        Utils.init(this);
        LeanCloud.initialize(this, "shareAppId", "shareAppKey", "https://leancloud.softhub.example");
        AppShareLibs.init(this);
        Aria.init(this);
    }
}

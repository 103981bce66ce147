/*
 * Resolves a package name from the launching intent into a catalog entry and forwards to ma_page.
 * The name comes from the "pname" extra, or else from the "id" query parameter of the intent's
 * data URI; a blank name, or one that can't be read, shows a toast and finishes. A worker thread
 * requests the route endpoint and parses the reply into ObjectReturn. It then posts the outcome to
 * a main-looper handler, which either opens ma_page with the entry's id, URI and password or shows
 * a toast and finishes. A loading popup that ignores back presses and outside taps is shown while
 * the request runs.
 */
package com.alvavio.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.mainreturn;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.net.URLEncoder;

public class Route extends AppCompatActivity {

    String PName;
    Handler handler;
    BasePopupView basePopupView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,!MainActivity.isDarkTheme(this));
        setContentView(R.layout.activity_route);
        // Bound to the main looper so that runnables posted from the worker thread run on the UI
        // thread.
        handler = new Handler(getMainLooper());
        basePopupView=new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("解析中，请稍侯");

        try {
            // Only an exception here, for example when getExtras() returns null because the intent
            // carries no extras, falls through to the data URI; a blank pname just shows a toast
            // and finishes.
            PName = getIntent().getExtras().getString("pname");
            if (StringUtils.isSpace(PName)) {
                Toast.makeText(this, "非法参数", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            try{
                // When the intent has no data URI, the next call throws and the inner catch shows
                // the developer-facing toast.
                Uri uri =getIntent().getData();
                PName = uri.getQueryParameter("id");

            if (StringUtils.isSpace(PName)) {
                Toast.makeText(this, "非法参数", Toast.LENGTH_SHORT).show();
                finish();
            }}catch (Exception w) {
                Toast.makeText(this, "请联系您的软件开发者确认传参是否正确", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // finish() does not end onCreate, so this check is what stops the request after an invalid
        // or missing name.
        if (PName != null && !StringUtils.isSpace(PName)) {
            //解析请求
            basePopupView.show();
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The name is URL-encoded so special characters can't break the query; for
                        // example "a b&c" is sent as "a+b%26c".
                        String JsonReturn = OkHttpUtils.getInstance().doGet("https://api.route.example/v1/getRoute?PName=" + URLEncoder.encode(PName, "UTF-8"));
                        ObjectReturn objectReturn = JSON.parseObject(JsonReturn, ObjectReturn.class);
                        //判断获取结果
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only code 200 opens ma_page; any other code, or an empty reply,
                                // shows the not-found toast and closes.
                                if (objectReturn != null && objectReturn.getCode() == 200) {
                                    //解析为 dao obj
                                    mainreturn mainreturn = JSON.parseObject(objectReturn.getData(), mainreturn.class);
                                    //直接跳转
                                    Intent intent = new Intent(Route.this, ma_page.class);
                                    // "page" and "type" are fixed values, while objectid, uri and
                                    // pwd come from the parsed mainreturn entry.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("page", "app");
                                    bundle.putString("objectid", mainreturn.getId());
                                    bundle.putString("type", "lean");
                                    bundle.putString("uri", mainreturn.getUri());
                                    bundle.putString("pwd", mainreturn.getPassword());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    Toast.makeText(Route.this, "很抱歉，资源分享暂未收录该内容", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
                        //结束解析

                    } catch (Exception e) {
                        // Any failure in the request, the encoding or the parsing ends here,
                        // showing the exception message before the activity closes.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Route.this, "解析失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                }
            }.start();//结束解析请求
        }//结束  判空
    }
}

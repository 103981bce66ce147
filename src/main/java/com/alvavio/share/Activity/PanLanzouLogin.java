/*
 * Lets the user sign in on the pc.woozooo.com page inside a WebView, then turns that page's
 * cookies into a stored session. On confirm, the raw cookie string and the folder_id_c and ylogin
 * values parsed by cookieToMap go into a LanzouData object. That object is saved as JSON under
 * "lanzouData" in the default MMKV store with the "lanzou" flag set to true, which Settings
 * checks.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.dao.LanzouData;
import com.alvavio.share.databinding.ActivityPanLanzouLoginBinding;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class PanLanzouLogin extends  AppCompatActivity {

    ActivityPanLanzouLoginBinding binding;

    MMKV mmkv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPanLanzouLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        // Light status bar icons are used only when the whole uiMode equals 0x11, normal UI type
        // with night mode off.
        BarUtils.setStatusBarLightMode(this, getApplicationContext().getResources().getConfiguration().uiMode == 0x00000011);

        WebView webView = binding.lanzouWeb;

        mmkv = MMKV.defaultMMKV();


        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                super.shouldOverrideUrlLoading(webview, url);
                // Every navigation is loaded in this same WebView and true is returned, so links
                // never leave for an outside browser and the cookies stay in one place.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });

        webView.loadUrl("https://pc.woozooo.com/");

        binding.lanzouOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanzouData data = new LanzouData();
                // Cookies are read for whatever page is showing when the button is pressed, so the
                // result depends on the user having stayed on the site.
                data.setCookie(cookieManager.getCookie(webView.getUrl()));
                Map<String ,String> map = cookieToMap(cookieManager.getCookie(webView.getUrl()));
                // Requires a numeric "folder_id_c" cookie; without one (not signed in yet) the page
                // stays open and nothing is stored.
                try {
                    // If the cookie or the whole cookie string is missing, map.get gives null and
                    // Integer.parseInt(null) also throws NumberFormatException, landing in the
                    // catch below.
                    data.setFolder_id(Integer.parseInt(map.get("folder_id_c")));
                }catch (NumberFormatException e){
                    Toast.makeText(PanLanzouLogin.this,"尚未登录蓝奏云账号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // ylogin is not checked; when it is absent, user_id is stored as null.
                data.setUser_id(map.get("ylogin"));
                mmkv.encode("lanzou",true);
                mmkv.encode("lanzouData", JSON.toJSONString(data));
                finish();
            }
        });

    }

    /**
     * Splits a Cookie header into name to value. For example, "ylogin=42; a=x=y; b" gives ylogin
     * to "42", a to "x" and b to "". A repeated name keeps the last value; no cookies give an
     * empty map.
     */
    private Map<String,String> cookieToMap(String str){
        // Entries are split on exactly "; ", so a string joined by ";" with no space stays a
        // single entry.
        String[] s = str == null ? new String[0] : str.split("; ");
        Map<String,String> m = new HashMap<>();
        for (String e : s) {
            String[] l = e.split("=");
             m.put(l[0], l.length>1?l[1]:"");
        }
        return m;
    }
}

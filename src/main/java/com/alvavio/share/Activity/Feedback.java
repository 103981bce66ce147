/*
 * Opens a feedback web page in a WebView and signs the user in to it by posting their nickname, an
 * avatar image address and an identifier as form fields. The values come from MainActivity's
 * static login helpers, so a logged-out user posts placeholder text. Load errors go to empty
 * callbacks, and navigation stays inside the view. The back key walks the WebView history before
 * it closes the activity.
 */
package com.alvavio.share.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.R;

public class Feedback extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode == 17);
        webView = (WebView) findViewById(R.id.feedback);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewClient webViewClient=new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        String uid = MainActivity.getqq();
        String nickname = MainActivity.getUsername();
        // The avatar address embeds the same qq value that is posted as openid, so the two always
        // match.
        String avatar = "https://q1.qlogo.cn/g?b=qq&nk="+MainActivity.getqq()+"&s=640";
        // The fields are joined as form text, each value encoded. Logged-out users send the
        // placeholder from getUsername and getqq.
        String postdata = "nickname="+Uri.encode(nickname)+"&avatar="+Uri.encode(avatar)+"&openid="+Uri.encode(uid);
        webView.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID",postdata.getBytes());

    }
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if (KeyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(KeyCode, event);
        }
        //判断激活webview能够后退
        if (webView.canGoBack()) {
            //返回上一页面
            webView.goBack();
        } else {
            finish();
        }
        return true;
    }
}

/*
 * Shows a web page in an in-app WebView and turns any download it starts into a confirm dialog
 * that hands the link to another app. onCreate reads the target address from the "Uri" extra of
 * the launching intent, loads it with a POST request, and keeps link taps inside the same view.
 * When the page asks for a file, the user confirms and an ACTION_VIEW intent opens the URL; if no
 * app can handle it, a toast says so.
 */
package com.alvavio.share.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.databinding.ActivityDownloadBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class Download extends AppCompatActivity {
    ActivityDownloadBinding binding;
    /**
     * Stays empty when the extras bundle is absent, because the read below then throws before
     * assigning it.
     */
    String Uri = "";
    String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode == 17);
        // A null extras bundle throws here. The exception is only shown in a toast, and the page
        // load below still runs.
        try{
            Bundle bundle = getIntent().getExtras();
            Uri = bundle.getString("Uri");
            pwd = bundle.getString("pwd");
        }catch (Exception e){
            Toast.makeText(this,"获取失败了，请返回上页重试"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        binding.downloadWebview.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the URL keeps every navigation in this WebView instead of
        // passing it to an external browser.
        WebViewClient webViewClient=new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
        };
        binding.downloadWebview.setWebViewClient(webViewClient);
        binding.downloadWebview.postUrl(Uri,null);
        // Fires when the page requests a file instead of rendering it. The download itself is left
        // to whatever app the intent resolves to.
        binding.downloadWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                new XPopup.Builder(Download.this)
                    .asConfirm("下载请求", "您确定要下载该文件吗", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            android.net.Uri uri = android.net.Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(Download.this,"未找到可以打开该链接的应用",Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .show();
            }
        });
    }
}

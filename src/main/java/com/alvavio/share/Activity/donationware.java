/*
 * Shows one image picked from the "type" string extra of the launching intent, after making the
 * status bar transparent with icon colours chosen by MainActivity.isDarkTheme.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.R;

public class donationware extends AppCompatActivity {
String type;
ImageView wechat,alipay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donationware);
        alipay=findViewById(R.id.alipay);
        BarUtils.transparentStatusBar(this);
        if (MainActivity.isDarkTheme(donationware.this)){
            BarUtils.setStatusBarLightMode(this,false);
        }else {
            BarUtils.setStatusBarLightMode(this,true);
        }
// Without extras, getExtras() returns null and the call throws; the toast reports it and type
// stays null, which the check below catches.
try{
    type=getIntent().getExtras().getString("type");
}catch (Exception e){
    Toast.makeText(donationware.this,"获取失败了，请返回上页重试"+e.getMessage(),Toast.LENGTH_SHORT).show();
}
if (type == null){
    return;
}
// Both choices load into the alipay view; a type that holds neither marker leaves the layout's own
// image in place.
if (type.contains("微信")){
    alipay.setImageResource(R.mipmap.wechat);
}else if (type.contains("支付宝")){
    alipay.setImageResource(R.mipmap.alipay);
}

    }
}

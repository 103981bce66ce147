/*
 * Logs in with a phone number and password through OkHttpUtils.sign123 and stores the returned
 * session in MMKV. A press sends the credentials on a new background thread, then parses the JSON
 * reply on the UI thread. On code 200 the credentials, token and expiry fields are saved as one
 * JSON string under "pan123data" and the boolean "pan123" is set, which later launches of this
 * screen check in order to close at once.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.pan123prefs;
import com.alvavio.share.dao.sign123;
import com.alvavio.share.dao.sign123data;
import com.alvavio.share.databinding.ActivityPan123Binding;
import com.tencent.mmkv.MMKV;

public class pan123 extends AppCompatActivity {
    MMKV mmkv;
    ActivityPan123Binding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPan123Binding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(pan123.this);
        // Light status-bar mode is turned on only when uiMode equals exactly 17.
        BarUtils.setStatusBarLightMode(pan123.this, getApplicationContext().getResources().getConfiguration().uiMode == 17);
       setContentView(binding.getRoot());
        mmkv = MMKV.defaultMMKV();
        // An earlier successful login leaves this flag true; finish() only schedules the close, so
        // the rest of onCreate still runs.
        if(mmkv.decodeBool("pan123",false)){
            Toast.makeText(this, "您已登录", Toast.LENGTH_SHORT).show();
         finish();
        }
        binding.login123.setOnClickListener(new View.OnClickListener(){
                   @Override
                   public void onClick(View view) {
                       final String username = binding.pan123Username.getText().toString();
                       final String password = binding.Pan123Password.getText().toString();
                      // Only emptiness is checked before the credentials are sent.
                      if(TextUtils.isEmpty(username)||TextUtils.isEmpty(password)){
                           Toast.makeText(pan123.this, "手机号密码不可为空", Toast.LENGTH_SHORT).show();
                       }else{
                           try {
                               // The request runs on a plain thread because sign123 returns its
                               // response directly as a String; the result is then handed to the
                               // UI thread for parsing and toasts.
                               new Thread(){
                                   public void run() {
                                       final String response =OkHttpUtils.getInstance().sign123(username,password);
                                       ThreadUtils.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   sign123 data = JSON.parseObject(response, sign123.class);
                                                   // Only code 200 counts as success; any other code
                                                   // shows the server's message.
                                                   if(data.getCode()==200){
                                                       Toast.makeText(pan123.this, "登录成功", Toast.LENGTH_SHORT).show();
                                                       // The data field of the reply is parsed a second
                                                       // time, into sign123data, to reach the token and
                                                       // expiry values.
                                                       sign123data signdata=JSON.parseObject(data.getData(), sign123data.class);
                                                       pan123prefs pansign =new pan123prefs();
                                                       pansign.setUsername(username);
                                                       pansign.setPassword(password);
                                                       pansign.setExpire(signdata.getExpire());
                                                       pansign.setToken(signdata.getToken());
                                                       pansign.setLogin_type(signdata.getLogin_type());
                                                       pansign.setRefresh_token_expire_time(signdata.getRefresh_token_expire_time());
                                                       // The session JSON is written before the flag, so
                                                       // once "pan123" is true the stored data is already
                                                       // present.
                                                       mmkv.encode("pan123data", JSON.toJSONString(pansign));
                                                       mmkv.encode("pan123",true);
                                                       finish();
                                                   }else {
                                                       // This branch already runs on the UI thread, so the
                                                       // nested post only queues the toast.
                                                       ThreadUtils.runOnUiThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               Toast.makeText(pan123.this, "登录失败"+data.getMessage(), Toast.LENGTH_SHORT).show();
                                                           }
                                                       });
                                                   }
                                               }catch (Exception e){
                                                   // Any parse failure, including a null or non-JSON
                                                   // response, ends in this generic failure toast.
                                                   ThreadUtils.runOnUiThread(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           Toast.makeText(pan123.this, "登录失败", Toast.LENGTH_SHORT).show();
                                                       }
                                                   });
                                               }
                                           }
                                       });
                                   }}.start();
                           }catch (Exception e){
                               // Covers only creating and starting the thread; errors inside run()
                               // are handled there.
                               Toast.makeText(pan123.this, "123失败", Toast.LENGTH_SHORT).show();
                           }
                       }
                   }
               });
    }
}

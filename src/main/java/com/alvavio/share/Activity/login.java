/*
 * Signs users in by name and password through LCUser, and offers a trial QQ authorisation through
 * the Umeng share API that only reports its outcome and then deletes the grant. The qqAuth flag is
 * set when the QQ flow starts and cleared by each authListener callback, so onResume can show a
 * wait message while the flow is pending. onActivityResult forwards results to UMShareAPI, which
 * is how authListener is reached. Links open the agreement and registration screens.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cn.leancloud.LCUser;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.R;
import com.alvavio.share.databinding.ActivityLoginBinding;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class login extends AppCompatActivity {
    EditText UserName,Password;
    TextView register,agree;
    Layout error;
    String Name1,password1;
    ActivityLoginBinding binding;
    CardView login;
    /**
     * True from the moment QQ authorisation is requested until authListener reports success,
     * failure or cancel.
     */
    boolean qqAuth=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View view =binding.getRoot();
        setContentView(view);
        UserName=(EditText) findViewById(R.id.Name);
        Password=(EditText)  findViewById(R.id.Password);
        register=(TextView)  findViewById(R.id.register);
        login=(CardView) findViewById(R.id.login);
        agree=(TextView) findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(login.this, Agreement.class);
                startActivity(intent);
            }
        });
            //状态栏透明
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,true);
        getIntent().getExtras().getString("page");
       register.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(login.this, register.class);
               startActivity(intent);
           }
       });
       binding.qqAuth.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Authorisation is attempted only when the QQ package is installed; otherwise a
               // toast explains and the flag stays false.
               if (AppUtils.isAppInstalled("com.tencent.mobileqq")){
                   UMShareAPI.get(login.this).getPlatformInfo(login.this, SHARE_MEDIA.QQ, authListener);
                   // Set after the request, so that coming back to this screen shows the wait
                   // message in onResume.
                   qqAuth  = true;
                   return;
               }
               Toast.makeText(login.this, "未安装该应用", Toast.LENGTH_SHORT).show();
           }
       });
       binding.appshareAuth.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // This entry never logs in; it only tells the user whether the package is
               // installed.
               if (AppUtils.isAppInstalled("info.muge.appshare")){
                   Toast.makeText(login.this, "敬请期待", Toast.LENGTH_SHORT).show();
               }else{
                   Toast.makeText(login.this, "您未安装该应用", Toast.LENGTH_SHORT).show();
               }
           }
       });
        SpannableStringBuilder spanString = new SpannableStringBuilder("若您继续使用则代表您同意本软件的用户协议及免责声明");
        // The sentence is 25 characters long, so the range 16 to 25 colours its final nine
        // characters, the agreement and disclaimer title, in blue.
        spanString.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#287DFF")), 16, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agree.setText(spanString);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is closed on every tap, whether or not the fields pass the empty
                // check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),  InputMethodManager.RESULT_UNCHANGED_SHOWN);
                Name1=UserName.getText().toString();
                password1=Password.getText().toString();
                // Both fields must be non-empty; no other check is done before the server call.
                if(TextUtils.isEmpty(Name1)|| TextUtils.isEmpty(password1)){
                    Snackbar.make(view, "用户名与密码不可为空", Snackbar.LENGTH_LONG).show();
                }else {
                    // logIn returns an Observable; on success the activity closes and returns to
                    // the screen that started it, while a failure keeps the form open and shows
                    // the server message with the throwable's hash code in brackets.
                    LCUser.logIn(Name1,password1).subscribe(new Observer<LCUser>(){
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(LCUser user) {
                            Snackbar.make(view, "登录成功", Snackbar.LENGTH_LONG).show();
                            login.this.finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Snackbar.make(view, "登录失败"+throwable.getMessage()+"("+ throwable.hashCode()+")",Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // While authorisation is pending, each resume shows a wait toast; the flag is cleared only
        // by authListener.
        if(qqAuth)
            Toast.makeText(this, "请稍候", Toast.LENGTH_SHORT).show();
    }
    /**
     * Receives the outcome of the QQ authorisation started by the qqAuth button; each of its three
     * result callbacks clears qqAuth.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The returned profile data is not used; success only informs the user.
            Toast.makeText(login.this, "授权成功,登录功能敬请期待", Toast.LENGTH_SHORT).show();
            qqAuth  = false;
            // Deletes the just-granted QQ authorisation straight away; the result of the deletion
            // is not checked.
            UMShareAPI.get(login.this).deleteOauth(login.this, SHARE_MEDIA.QQ, new UMAuthListener(){
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The throwable's message is shown as is, and the flag is reset so onResume stops
            // showing the wait toast.
            Toast.makeText(login.this, "授权失败，" + t.getMessage(), Toast.LENGTH_SHORT).show();
            qqAuth  = false;
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(login.this, "授权取消", Toast.LENGTH_SHORT).show();
            qqAuth  = false;
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to UMShareAPI, which delivers the QQ authorisation result
        // to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

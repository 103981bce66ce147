/*
 * Creates a new LCUser account from a username, a password typed twice and a QQ number, then
 * closes on success. Matching passwords are checked before empty fields, and the sign-up is sent
 * only when both checks pass; each failure is shown in a Snackbar and keeps the form open.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cn.leancloud.LCUser;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class register  extends AppCompatActivity {
    EditText setusername,  setpasswordagain,setpassword,setqq;
    CardView reg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        BarUtils.transparentStatusBar(this);
        // The status bar is styled before setContentView, with MainActivity.isDarkTheme picking
        // light or dark icons.
        if (MainActivity.isDarkTheme(register.this)){
            BarUtils.setStatusBarLightMode(this,false);
        }else {
            BarUtils.setStatusBarLightMode(this,true);
        }
        setContentView(R.layout.activity_register);
        setusername=(EditText) findViewById(R.id.setusername);
        setpassword=(EditText) findViewById(R.id.setpassword);
        setpasswordagain=(EditText)findViewById(R.id.setpasswordagain);
        setqq=(EditText) findViewById(R.id.setqq);
        reg=(CardView) findViewById(R.id.reg);
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden on every tap, before any validation.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),  InputMethodManager.RESULT_UNCHANGED_SHOWN);

                String setname=setusername.getText().toString();
                String setpane=setpassword.getText().toString();
                String setpaneagain=setpasswordagain.getText().toString();
                String qq=setqq.getText().toString();
                // Equality is tested first, so two empty passwords pass here and are caught by the
                // empty check below; "abc" and "abd", for example, fail at once with the mismatch
                // message.
                if (setpane.equals(setpaneagain)){
                    if(!TextUtils.isEmpty(setname)&& !TextUtils.isEmpty(setpane)&&!TextUtils.isEmpty(setpaneagain)&&!TextUtils.isEmpty(qq)){
                        final LCUser user = new LCUser();
                        user.setUsername(setname);
                        user.setPassword(setpane);
                        // Extra fields stored on the new user: the QQ text as typed, a fixed group
                        // label and a group code of 0.
                        user.put("qq", qq);
                        user.put("group","注册用户");
                        user.put("groupcode",0);

                        // The account is created through an RxJava Observable; success closes this
                        // screen, while failure shows the server message with the throwable's hash
                        // code and leaves the entries in place.
                        user.signUpInBackground().subscribe(new Observer<LCUser>() {
                            public void onSubscribe(Disposable disposable) {}
                            public void onNext(LCUser user) {
                                Snackbar.make(view, "注册成功", Snackbar.LENGTH_LONG).show();
                                register.this.finish();
                                // 注册成功
                            }
                            public void onError(Throwable throwable) {
                                // 注册失败
                                Snackbar.make(view, "注册失败"+throwable.getMessage()+"("+ throwable.hashCode()+")",Snackbar.LENGTH_LONG).show();
                            }
                            public void onComplete() {}
                        });
                    }else {
                        Snackbar.make(view, "请检查是否有漏填项", Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    Snackbar.make(view, "两次密码不一致", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
}

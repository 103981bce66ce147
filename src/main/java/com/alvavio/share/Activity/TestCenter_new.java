/*
 * Form that submits a test entry to LeanCloud. Tapping materialCardView3 copies the fourteen text
 * fields into the activity's fields and marks any empty required field (Title, Introduce, Log,
 * type) with an error. It then fills "无" or a fixed icon URL for empty optional fields, checks the
 * SDK value, and saves the result as a new "TestCenter" LCObject in the background. The outcome is
 * reported with a toast and the form keeps its text, so another tap saves another object.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.LCObject;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.databinding.ActivityTestCenterNewBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TestCenter_new extends AppCompatActivity {

    ActivityTestCenterNewBinding binding;
    /**
     * These fields are overwritten on every tap, so any default filled in below lasts only until
     * the next submit.
     */
    String Title;
    String Icon;
    String Introduce;
    String Tiaojian;
    String Log;
    String Value;
    String problem;
    String Fankui;
    String getLog;
    String Huifu;
    String Shenheshijian;
    String type;
    int SDK;
    String system;
    String sdkVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestCenterNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar (this);
        BarUtils.setStatusBarLightMode (this,getApplicationContext().getResources().getConfiguration().uiMode==0x00000011);

        binding.materialCardView3 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Title = binding.testTitle.getText().toString();
                Icon = binding.testicon.getText().toString();
                Introduce = binding.testintroduce.getText().toString();
                Tiaojian = binding.testTiaojian.getText().toString();
                Log = binding.testLog.getText().toString();
                Value = binding.testvaluue.getText().toString();
                problem = binding.testProblem.getText().toString();
                Fankui = binding.testFankui.getText().toString();
                getLog = binding.testgetlog.getText().toString();
                Huifu = binding.testHuifu.getText().toString();
                Shenheshijian = binding.testShenheshijian.getText().toString();
                type = binding.testType.getText().toString();
                sdkVersion = String.valueOf(binding.testSDK.getText());
                system = binding.testSystem.getText().toString();

                // Every required field that is empty gets its own error, and nothing is validated
                // further or saved until all four have text.
                if (TextUtils.isEmpty(Title) || TextUtils.isEmpty(Introduce) || TextUtils.isEmpty(Log) || TextUtils.isEmpty(type)) {
                    if (TextUtils.isEmpty(Title)){
                        binding.testTitle.setError("该条目不可为空哦");
                    }
                    if (TextUtils.isEmpty(Introduce)){
                        binding.testintroduce.setError("该条目不可为空哦");
                    }
                    if (TextUtils.isEmpty(Log)){
                        binding.testLog.setError("该条目不可为空哦");
                    }
                    if (TextUtils.isEmpty(type)){
                        binding.testType.setError("该条目不可为空哦");
                    }
                }else {

                    // An empty Icon is replaced by a fixed image URL.
                    if (TextUtils.isEmpty(Icon)) {
                        Icon = "https://bpic.588ku.com/element_origin_min_pic/00/86/39/8656eb496bcf0b1.jpg";
                    }
                    // Each empty optional text field is stored as "无".
                    if (TextUtils.isEmpty(Tiaojian)) {
                        Tiaojian = "无";
                    }
                    if (TextUtils.isEmpty(Value)) {
                        Value = "无";
                    }
                    if (TextUtils.isEmpty(problem)) {
                    problem = "无";
                    }
                    if (TextUtils.isEmpty(Fankui)) {
                    Fankui = "无";
                    }
                    if (TextUtils.isEmpty(getLog)) {
                        getLog = "无";
                    }
                    if (TextUtils.isEmpty(Huifu)) {
                        Huifu = "无";
                    }
                    if (TextUtils.isEmpty(Shenheshijian)) {
                        Shenheshijian = "无";
                    }
                    // Empty input means SDK 28. Below 28, or not a number of at most 9 digits, shows
                    // an error and nothing is saved.
                    if (TextUtils.isEmpty(sdkVersion)){
                        SDK =28;
                    }else {
                        // The regex runs first so parseInt always gets 1 to 9 digits, which fit in
                        // an int and cannot throw. For example "27" fails the bound, "30" sets SDK
                        // to 30, and "1234567890" has ten digits and fails the regex.
                        if (!sdkVersion.matches("\\d{1,9}") || Integer.parseInt(sdkVersion)<28){
                            binding.testSDK.setError("版本需要大于等于28");
                            // Returning here skips the save; defaults already put into the fields
                            // are not sent.
                            return;
                        }else {
                            SDK = Integer.parseInt(sdkVersion);
                        }
                    }
                    // Applied after the SDK check, so an SDK error returns before system gets its
                    // default.
                    if (TextUtils.isEmpty(system)) {
                        system = "无";
                    }


                    // A new object is built per tap, so repeated taps create separate records
                    // rather than updating one.
                    LCObject obj = new LCObject("TestCenter");// 构建对象
                    obj.put("Title", Title);
                    obj.put("Icon", Icon);
                    obj.put("Introduce", Introduce);
                    obj.put("Tiaojian", Tiaojian);
                    obj.put("Log", Log);
                    obj.put("Value", Value);
                    // Some keys differ from field names: problem goes to "Problem" and
                    // Shenheshijian to "Time".
                    obj.put("Problem", problem);
                    obj.put("Fankui", Fankui);
                    obj.put("getLog", getLog);
                    obj.put("Huifu", Huifu);
                    obj.put("Time", Shenheshijian);
                    obj.put("type", type);
                    obj.put("SDK", SDK);
                    obj.put("system", system);
                    // saveInBackground returns an Observable; onNext receives the saved object and
                    // onError any failure, each answered with a toast while the activity stays
                    // open.
                    obj.saveInBackground().subscribe(new Observer<LCObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(LCObject lcObject) {
                            Toast.makeText(TestCenter_new.this,"提交成功",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(TestCenter_new.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            }
        });
    }
}

/*
 * Edit screen for one shared entry. It fills a form from the launching intent's extras and lets
 * the user add gallery screenshots and fetch an installed app's icon, both uploaded with
 * OkHttpUtils.uploadImg. It then submits the form as a main object through UpdateMain. The page
 * extra picks one of two form layouts, and the screen finishes unless MainActivity reports a login
 * and is200 holds. Network calls run on plain threads and post their results through the
 * main-looper handler before touching views. The list field is shared with screenshortAdapter, so
 * added screenshot URLs show in the horizontal strip and are serialized into the submitted object.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alvavio.share.Adapter.screenshortAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.AppUtil;
import com.alvavio.share.Util.GlideEngine;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.img;
import com.alvavio.share.dao.imgData;
import com.alvavio.share.dao.links;
import com.alvavio.share.dao.main;
import com.alvavio.share.dao.screenshort;
import com.alvavio.share.databinding.ActivityWriteBinding;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Write extends AppCompatActivity {

    /**
     * Form inputs; Icon is an EditText holding the uploaded icon URL as text, so the user can also
     * type or paste a URL into it.
     */
    EditText pnEdit, titleEdit, introductionEdit,urlEdit,pwEdit,
            webVersionNameEdit,webVersionCodeEdit,logEdit,Icon;
    CardView upCard;
    /**
     * Values copied from the extras; pname, iconuri, Title and Introduction are overwritten from
     * the form on each submit, and until then the icon button checks the package name that came
     * with the intent.
     */
    String objectid,pname,iconuri/*图标*/,pwd,
            Title,Introduction,Url,versionName,versionCode,Log,screenshort,User,page;
    Integer anInt=0;
    /**
     * Status code from the "code" extra, passed unchanged to setStatuscode on submit.
     */
    int code;
    /**
     * Wrappers hidden in the page branch containing "ma", where package name, version code and
     * icon are not edited.
     */
    TextInputLayout pnInputLayout, vcInputLayout,IIcon;
    screenshortAdapter screenshortAdapter;
    /**
     * Set by the submit thread before it posts its runnable, so the posted check reads the result
     * of that same request.
     */
    boolean succeed=false;
    /**
     * Screenshot entries backing screenshortAdapter; after any change notifyDataSetChanged must be
     * called for the strip to redraw.
     */
    List<screenshort> list=new ArrayList<>();
    BasePopupView basePopupView;
    ActivityWriteBinding binding;
    /**
     * Bound to the main looper so worker threads can hand toasts and view updates back to the UI
     * thread.
     */
    Handler handler=new Handler(Looper.getMainLooper());





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=ActivityWriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);


        // On a dark theme light status bar mode is turned off, giving light icons; otherwise dark
        // icons suit the light background.
        if (MainActivity.isDarkTheme(this)){
            BarUtils.setStatusBarLightMode(this,false);

        }else BarUtils.setStatusBarLightMode(this,true);

        pnEdit = findViewById(R.id.wriPN);//包名
        titleEdit = findViewById(R.id.wriTl);//标题
        introductionEdit = findViewById(R.id.wriIn);//简介
        urlEdit = findViewById(R.id.wriUr);//链接

        pwEdit = findViewById(R.id.wriPw);//密码
        upCard = findViewById(R.id.wriUp);//上传按钮
        pnInputLayout = findViewById(R.id.textInputwriPn);
        vcInputLayout = findViewById(R.id.textinputwriVC);
        webVersionNameEdit = findViewById(R.id.wriVN);
        webVersionCodeEdit = findViewById(R.id.wriVC);
        logEdit=findViewById(R.id.wriLo);
        Icon=findViewById(R.id.wriIcon);
        IIcon=findViewById(R.id.wriIconInput);

        // Both branches read the same extras keys except PN, VC and IconUri, which only the
        // non-"ma" branch reads.
        Bundle extras = getIntent().getExtras();
        page = extras.getString("page");
        if (page.contains("ma")){
            objectid = extras.getString("objectid");
            Title = extras.getString("Title");
            Introduction= extras.getString("Introduction");
            Url = extras.getString("Url");
            pwd = extras.getString("pwd");
            versionName = extras.getString("VN");
            Log = extras.getString("Log");
            // getInt returns 0 when the "code" extra is absent.
            code = extras.getInt("code");
            screenshort=extras.getString("screenshort");
        }else {
            //接受数据
            pname = extras.getString("PN");
            objectid=extras.getString("objectid");
            Title = extras.getString("Title");
            Introduction= extras.getString("Introduction");
            Url = extras.getString("Url");
            pwd = extras.getString("pwd");
            versionName = extras.getString("VN");
            screenshort=extras.getString("screenshort");
            versionCode = extras.getString("VC");
            Log = extras.getString("Log");
            code = extras.getInt("code");
            iconuri=extras.getString("IconUri");
        }

        // The adapter receives the shared list and the entry id, so entries added below appear
        // without a new adapter.
        screenshortAdapter=new screenshortAdapter(this,list,2,objectid,binding.writeRecycle);
        binding.writeRecycle.setAdapter(screenshortAdapter);
        binding.writeRecycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));


        // finish() only schedules the close, so the click listeners below are still attached even
        // when a check fails.
        if (MainActivity.islogin()) {
            User=MainActivity.getUsername();

            if (MainActivity.is200()){

                // Shows title, introduction, url, password, version name and log; the screenshot
                // strip stays empty in this branch.
                if (page.contains("ma")){

                    pnInputLayout.setVisibility(View.GONE);
                    vcInputLayout.setVisibility(View.GONE);
                    titleEdit.setText(Title);
                    IIcon.setVisibility(View.GONE);
                    introductionEdit.setText(Introduction);
                    urlEdit.setText(Url);
                    pwEdit.setText(pwd);
                    webVersionNameEdit.setText(versionName);
                    logEdit.setText(Log);

                }else {

                    pnEdit.setText(pname);
                    titleEdit.setText(Title);
                    introductionEdit.setText(Introduction);
                    Icon.setText(iconuri);
                    // The screenshort extra is a JSON array string; when parsing yields null, the
                    // list and strip stay empty.
                    List<screenshort> shortList = JSON.parseArray(screenshort, screenshort.class);
                    if (shortList !=null){
                        list.addAll(shortList);
                        screenshortAdapter.notifyDataSetChanged();
                    }
                }
            }else finish();
        }else finish();



        //上传截图
        binding.textView91.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Single selection with direct return closes the picker on the first tap, so the
                // result holds exactly one item.
                PictureSelector.create(Write.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {

                                Toast.makeText(Write.this, "上传中", Toast.LENGTH_SHORT).show();
                                // The real path of that single item becomes the file sent to the
                                // image host.
                                File file= FileUtils.getFileByPath(result.get(0).getRealPath());
                                new Thread(){
                                    @Override
                                    public void run() {
                                        try {
                                            // Blocking network call, which is why it runs on a
                                            // fresh thread instead of the click handler.
                                            String data = OkHttpUtils.getInstance().uploadImg(file);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The reply is nested JSON strings: img's data field
                                                    // holds an imgData JSON, whose links field holds a
                                                    // links JSON with the final URL, so each level is
                                                    // parsed separately.
                                                    img img1 = JSON.parseObject(data, img.class);
                                                    imgData data1 = JSON.parseObject(img1.getData(), imgData.class);
                                                    // A reply without data or links counts as a failed
                                                    // upload and adds nothing to the list.
                                                    if (data1 == null || data1.getLinks() == null) {
                                                        Toast.makeText(Write.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    links links1 = JSON.parseObject(data1.getLinks(), links.class);

                                                    // Only the URI is set on the new entry; it is
                                                    // appended to the end of the strip.
                                                    screenshort screenshort1=new screenshort();
                                                    screenshort1.setUri(links1.getUrl());
                                                    list.add(screenshort1);
                                                    screenshortAdapter.notifyDataSetChanged();
                                                }
                                            });

                                        } catch (IOException e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(Write.this, "上传失败", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }
                                    }
                                }.start();

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }

        });


        //获取图标
        binding.WriUpWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses pname, the intent value or the value from the last submit, not the text
                // currently in the package field.
                if (AppUtil.getInstance().isAppInstalled(pname)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard so the toasts and the updated icon field are visible.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                    // The permission request is started from this thread; the grant callback opens
                    // another thread for the file and network work.
                    new Thread() {
                        @Override
                        public void run() {

                            // MANAGE_EXTERNAL_STORAGE is requested before writing the PNG; on
                            // refusal onDenied only shows a toast.
                            XXPermissions.with(Write.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    new Thread() {
                                        @Override
                                        public void run() {

                                            try {

                                                // The name is a 14-digit timestamp with second
                                                // resolution, so two icon fetches within the same
                                                // second write to the same path.
                                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                                Date date = new Date(System.currentTimeMillis());
                                                String filepath = PathUtils.getExternalAppCachePath() + "/" + sdf.format(date) + ".png";
                                                // The installed app's icon drawable is rasterized
                                                // and saved as PNG in the app's external cache; a
                                                // false result from save skips the upload.
                                                if (ImageUtils.save(ConvertUtils.drawable2Bitmap(getPackageManager()
                                                        .getApplicationIcon(pname)), filepath, Bitmap.CompressFormat.PNG)) {

                                                    // Uploads the saved PNG with the same uploadImg call
                                                    // used for screenshots, so the reply has the same
                                                    // nested shape.
                                                    String data = OkHttpUtils.getInstance().uploadImg(FileUtils.getFileByPath(filepath));
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            img img1 = JSON.parseObject(data, img.class);
                                                            imgData data1 = JSON.parseObject(img1.getData(), imgData.class);
                                                            if (data1 == null || data1.getLinks() == null) {
                                                                Toast.makeText(Write.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            links links1 = JSON.parseObject(data1.getLinks(), links.class);
                                                            // The temporary PNG is removed only once a response
                                                            // with a link has arrived. After an IOException or
                                                            // an error reply the file stays in the cache.
                                                            FileUtils.delete(filepath);
                                                            // The URL goes into the icon field, and the submit
                                                            // handler then reads it into iconuri.
                                                            binding.wriIcon.setText(links1.getUrl());
                                                        }
                                                    });



                                                } else {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(Write.this, "获取图标失败", Toast.LENGTH_SHORT).show();

                                                        }
                                                    });
                                                }
                                            } catch (FileNotFoundException e) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(Write.this, "File error 错误信息已复制到剪切板", Toast.LENGTH_SHORT).show();
                                                        ClipboardUtils.copyText(e.toString());
                                                    }
                                                });
                                            } catch (IOException e) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(Write.this, "IO error 错误信息已复制到剪切板", Toast.LENGTH_SHORT).show();
                                                        ClipboardUtils.copyText(e.toString());
                                                    }
                                                });

                                            } catch (PackageManager.NameNotFoundException e) {
                                                Toast.makeText(Write.this, "未安装", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    }.start();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    Toast.makeText(Write.this, "图标上传请授予此权限", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }.start();

                } else
                    Toast.makeText(Write.this, "未安装", Toast.LENGTH_SHORT).show();

            }
        });



        //上传
        upCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same keyboard hiding as the icon button before the request starts.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                // Current form values replace the fields, so a later icon fetch uses this package
                // name.
                pname=pnEdit.getText().toString();
                Title=titleEdit.getText().toString();
                Introduction=introductionEdit.getText().toString();
                iconuri=Icon.getText().toString();
                //向Main实例传数据

                main mainObject = new main();//新实例
                // The author comes from MainActivity.getUsername at submit time rather than the
                // User field read in onCreate.
                mainObject.setWriteuser(MainActivity.getUsername());//设置发表者
                mainObject.setTitle(Title);
                mainObject.setPname(pname);
                mainObject.setIconuri(iconuri);
                mainObject.setIntroduction(Introduction);
                // objectid from the extras identifies the entry, so the request carries the same
                // id that arrived with the intent.
                mainObject.setId(objectid);
                mainObject.setStatuscode(code);
                // The whole shared list, intent entries plus new uploads, is stored as one JSON
                // array string.
                mainObject.setScreenshort(JSON.toJSONString(list));

                // The object is serialized with LeanCloud's JSON class, while the screenshot list
                // inside it was serialized with fastjson.
                String json=cn.leancloud.json.JSON.toJSONString(mainObject);
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            // UpdateMain returns whether the update succeeded; an IOException is
                            // treated as failure.
                            succeed= OkHttpUtils.getInstance().UpdateMain(json);
                        } catch (IOException e) {
                            succeed = false;
                        }

                        // Posting after succeed is set means the runnable, queued on the main
                        // looper, reads the value from this request.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (succeed) Toast.makeText(Write.this, "提交成功", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(Write.this, "提交失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }.start();
            }
        });





    }

}

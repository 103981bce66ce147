/*
 * Form for a logged-in user to publish a resource entry. Title, description, link, version, an
 * optional password, a model field and an icon address are saved as a new LeanCloud object. To get
 * the icon address, the user picks one image with PictureSelector. It is uploaded through
 * OkHttpUtils.uploadImg on a background thread, and the JSON reply is parsed down to a link that
 * fills the icon field on the main thread. Submit hides the keyboard, checks the required fields
 * and saves the object in the background, reporting the outcome with a toast. onActivityResult
 * uploads an image returned to it and writes the raw upload reply into the icon field.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cn.leancloud.LCObject;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.R;
import com.alvavio.share.Util.GlideEngine;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.img;
import com.alvavio.share.dao.imgData;
import com.alvavio.share.dao.links;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MagiskUpdate extends AppCompatActivity {

    private static final int REQUEST_FILE_CODE = 200;
    EditText maTitle,maIntroduction,maUrl,maVersonName,maUpdateLog,maPassword,maIcon;
    CardView maUpdate,machoose;
    String url="";
    String qq;
    String Title2,Introduction2,Url2,VersonName2,UpdateLog2,Uper,Password2;
    /**
     * Posts upload results back to the main thread, since EditText fields may only be changed
     * there.
     */
    Handler handler=new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magisk_update);
        BarUtils.transparentStatusBar(this);
        // Here the status bar mode follows the night-mode bits of the configuration through
        // MainActivity.isDarkTheme.
        if (MainActivity.isDarkTheme(this)) {
            BarUtils.setStatusBarLightMode(this,false);
        } else BarUtils.setStatusBarLightMode(this,true);
        maTitle= (EditText)findViewById(R.id.maTitle);
        maUrl=(EditText)findViewById(R.id.maUrl);
        maIntroduction=(EditText)findViewById(R.id.maIntroduction);
        maPassword=(EditText) findViewById(R.id.maPasswma);
        maVersonName=(EditText)findViewById(R.id.maVersonName);
        maUpdateLog=(EditText)findViewById(R.id.maUpdateLog);
        maUpdate = (CardView) findViewById(R.id.maUpdate);
        machoose = (CardView) findViewById(R.id.choose);
        maIcon=(EditText) findViewById(R.id.maIconUri);
        machoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelector.create(MagiskUpdate.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Toast.makeText(MagiskUpdate.this,"上传中",Toast.LENGTH_SHORT).show();
                                // Only the first selection is used, since single mode with direct
                                // return yields one image.
                                File file=FileUtils.getFileByPath(result.get(0).getRealPath());
                                new Thread(){
                                    @Override
                                    public void run() {
                                        try {
                                            String response=OkHttpUtils.getInstance().uploadImg(file);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                   // The reply is parsed in three steps: the body as
                                                   // img, its data string as imgData, and that object's
                                                   // links string as links, whose url becomes the icon
                                                   // address. A reply without this shape throws here on
                                                   // the main thread, outside the worker's catch.
                                                   imgData imgData = JSON.parseObject(JSON.parseObject(response,img.class).getData(),imgData.class);
                                                   links links = JSON.parseObject(imgData.getLinks(),links.class);
                                                   maIcon.setText(links.getUrl());
                                                }
                                            });
                                        }catch (IOException e){
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(MagiskUpdate.this, "上传失败", Toast.LENGTH_SHORT).show();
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
        // The model field is prefilled with Build.DEVICE and is saved under ModelName.
        maUpdateLog.setText(Build.DEVICE);
        // finish does not end onCreate early. The submit listener below is still attached while
        // the activity closes.
        if(!MainActivity.islogin()){
            Toast.makeText(this,"您未登录，即将退出",Toast.LENGTH_SHORT).show();
            finish();
        }
        maUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before validation, so it is gone when the Snackbar or
                // toast appears.
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                Title2= maTitle.getText().toString();
                Introduction2=maIntroduction.getText().toString();
                Url2=maUrl.getText().toString();
                VersonName2=maVersonName.getText().toString();
                UpdateLog2=maUpdateLog.getText().toString();
                Password2=maPassword.getText().toString();
                // Title, description, link, version name and icon address must be non-empty, while
                // the password and model fields may be blank. For example, a filled form with an
                // empty password is still saved, with PassWord as an empty string.
                if (!TextUtils.isEmpty(Title2)&&!TextUtils.isEmpty(Introduction2)&&!TextUtils.isEmpty(Url2)&&!TextUtils.isEmpty(VersonName2)&&!TextUtils.isEmpty(maIcon.getText().toString())){
                    LCObject lcObject=new LCObject("XiaoZhu");
                    lcObject.put("Developer",MainActivity.getUsername());
                    lcObject.put("IconUri",maIcon.getText().toString());
                    lcObject.put("ModelName",UpdateLog2);
                    lcObject.put("Notice",Introduction2);
                    lcObject.put("PassWord",Password2);
                    lcObject.put("Title",Title2);
                    // BindId ties the entry to the id from LCUtils.getUserId, while Developer
                    // stores the display name from MainActivity.getUsername.
                    lcObject.put("BindId", LCUtils.getUserId());
                    lcObject.put("Uri",Url2);
                    lcObject.put("Version",VersonName2);
                    // The save runs asynchronously. onNext delivers the saved object and onError
                    // reports a failure, each with a toast.
                    lcObject.saveInBackground().subscribe(new Observer<LCObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(LCObject lcObject) {
                            Toast.makeText(MagiskUpdate.this,"提交成功",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(MagiskUpdate.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                else  Snackbar.make(view, "除链接密码外不可为空，请检查", Snackbar.LENGTH_LONG).show();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turns the returned content URI into a file path by reading the DATA column of the first
        // cursor row, then uploads that file.
        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String imagePath = cursor.getString(columnIndex);
        File file = new File(imagePath); // 创建文件对象
        cursor.close();
        new Thread() {
            @Override
            public void run() {
                try {
                    String imageUrl=OkHttpUtils.getInstance().uploadImg(file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Here the whole upload reply goes into the field, unlike the picker
                            // path, which extracts the url from it.
                            maIcon.setText(imageUrl);
                        }
                    });
                } catch (IOException e) {

                }
            }
        }.start();
        super.onActivityResult(requestCode, resultCode, data);
    }
}

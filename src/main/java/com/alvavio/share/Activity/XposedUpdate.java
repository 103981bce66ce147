/*
 * Collects a release entry from a form (title, introduction, download link and password, version
 * name and code, update log, package name, icon link, category and version type) and submits it to
 * the server after checking the download link. The category list and the Upwrite card fill the
 * form for the user. For a Magisk module, a picked zip's module.prop fills the fields and the zip
 * is uploaded. Otherwise an installed app's APK and icon are read by package name and uploaded,
 * which fills the link, password and icon fields. On submit, the text is copied into fields,
 * checked, passed through a link parser, and sent on a worker thread. The reply comes back on the
 * UI thread, which either closes the activity or turns the submit card back on.
 */
package com.alvavio.share.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alvavio.share.R;
import com.alvavio.share.Util.FileUploadUtils;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.Util.UriUtils;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.img;
import com.alvavio.share.dao.imgData;
import com.alvavio.share.dao.links;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.databinding.ActivityXposedUpdateBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class XposedUpdate extends AppCompatActivity {
    /**
     * Inflated in onCreate and set as the content view, so binding.xpPName and the field found by
     * findViewById(R.id.xpPName) are one widget; writing through either changes what submit reads.
     */
    ActivityXposedUpdateBinding binding;
    /**
     * Title1 through PNname1 hold the form text copied on each submit tap; the worker threads read
     * these fields rather than the widgets, so the submit card stays disabled while a request is
     * pending.
     */
    String Title1;
    String Introduction1;
    String VersonName1;
    String VersonCode1;
    String UpdateLog1;
    String Url1;
    String Password1;
    String PNname1;
    String key;
    String qq;
    String IconUri;
    /**
     * A loading popup that neither the back key nor an outside touch can close; it is shown before
     * each file upload and dismissed by that upload's success or failure callback.
     */
    BasePopupView basePopupView;
    MMKV mmkv;
    String Uper;
    /**
     * Category code derived on submit from the category text: Xposed, Magisk, APP or the game
     * label; it is empty when nothing was chosen, and the emptiness check then refuses the submit.
     */
    String fenlei = "";
    EditText xpTitle, xpUrl, xpIntroduction, xpPassword, xpVersonName, xpVersonCode, xpUpdateLog, xpPName, xpIconUri, upchooseedit;
    CardView xpUpdate, choose, Upwrite;
    Button Type;
    /**
     * Input layouts for version code, package name and icon link, made visible once any category
     * is picked.
     */
    TextInputLayout vc,pname,icon;
    Integer anInt = 0;

    /**
     * Bound to the main looper so the icon upload thread can show toasts and set the icon field.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, !MainActivity.isDarkTheme(this));
        binding = ActivityXposedUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        xpTitle = findViewById(R.id.xpTitle);
        xpUrl = findViewById(R.id.xpUrl);
        xpIntroduction = findViewById(R.id.xpIntroduction);
        xpPassword = findViewById(R.id.xpPassword);
        xpVersonName = findViewById(R.id.xpVersonName);
        xpVersonCode = findViewById(R.id.xpVersonCode);
        xpUpdateLog = findViewById(R.id.xpUpdateLog);
        xpUpdate = findViewById(R.id.xpUpdate);
        xpPName = findViewById(R.id.xpPName);
        xpIconUri = findViewById(R.id.xpIconUri);
        choose = findViewById(R.id.upchoose);
        upchooseedit = findViewById(R.id.upchooseedit);
        Upwrite = findViewById(R.id.Upwrite);
        vc = findViewById(R.id.versioncode);
        pname = findViewById(R.id.pacname);
        icon = findViewById(R.id.upiconuri);
        Type = binding.xposedupdateType;
        mmkv = MMKV.defaultMMKV();
        anInt = 0;
        // The launching intent must carry extras; without them getExtras() returns null and this
        // line throws.
        key = getIntent().getExtras().getString("key");
        // Built once here and reused by both upload paths, which show and dismiss it.
        basePopupView = new XPopup.Builder(XposedUpdate.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("上传中，请勿退出");
        // finish() only schedules the close, so the rest of onCreate still runs and registers the
        // listeners below.
        if (!MainActivity.islogin()) {
            qq = MainActivity.getqq();
            Uper = MainActivity.getUsername();
            Toast.makeText(this, "您未登录，即将退出", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The picked entry becomes the button's text, which submit sends as the version type and
        // which the upload callbacks test for the third entry to offer device details.
        Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(XposedUpdate.this)
                        .atView(view)
                        .isDarkTheme(XposedUpdate.this.getApplicationContext().getResources().getConfiguration().uiMode == 0x21)
                        .asAttachList(new String[]{"正式版", "测试版", "提取版", "PAD版", "FOLD版", "谷歌版"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        Type.setText(text);
                                    }
                                })
                        .show();
            }
        });
        // Picking a category reveals the version code, package name and icon inputs and the
        // Upwrite card; the picked text is what submit and Upwrite later test with contains.
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(XposedUpdate.this)
                        .isDarkTheme(MainActivity.isDarkTheme(XposedUpdate.this))
                        .asCenterList("请选择分类", new String[]{"Magisk模块", "Xposed模块", "APP", "游戏"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        upchooseedit.setText(text);
                                        vc.setVisibility(View.VISIBLE);
                                        pname.setVisibility(View.VISIBLE);
                                        icon.setVisibility(View.VISIBLE);
                                        // Position 0 is the first list entry, the Magisk one, so
                                        // only it gets the prompt about choosing a module file;
                                        // the other three get the prompt about filling in by
                                        // package name.
                                        if (position == 0) {
                                            binding.textView32.setText("选择模块上传");
                                        } else {
                                            binding.textView32.setText("根据包名填写部分信息");
                                        }
                                        Upwrite.setVisibility(View.VISIBLE);

                                    }
                                }).show();
            }
        });


        // Submit handler: copies the form, validates it, checks the link with the matching parser,
        // then posts the entry from a worker thread.
        xpUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) XposedUpdate.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
                //获取输入的数据
                //转为String并赋值
                Title1 = xpTitle.getText().toString();
                Introduction1 = xpIntroduction.getText().toString();
                Url1 = xpUrl.getText().toString();
                VersonName1 = xpVersonName.getText().toString();
                VersonCode1 = xpVersonCode.getText().toString();
                UpdateLog1 = xpUpdateLog.getText().toString();
                Password1 = xpPassword.getText().toString();
                PNname1 = xpPName.getText().toString();
                // The list entries hold at most one of these labels, so each pick maps to exactly
                // one code, for example the Xposed entry to "Xposed"; text typed by hand that
                // matches none gives an empty code.
                if (upchooseedit.getText() != null) {
                    if (upchooseedit.getText().toString().contains("Xposed模块")) {
                        fenlei = "Xposed";
                    } else if (upchooseedit.getText().toString().contains("Magisk模块")) {
                        fenlei = "Magisk";
                    } else if (upchooseedit.getText().toString().contains("APP")) {
                        fenlei = "APP";
                    } else if (upchooseedit.getText().toString().contains("游戏")) {
                        fenlei = "游戏";
                    } else {
                        fenlei = "";
                    }
                } else {
                    fenlei = "";
                }
                // An empty icon field is replaced by a fixed default image link, so the request
                // never carries an empty icon.
                IconUri = xpIconUri.getText().toString();
                if(TextUtils.isEmpty(IconUri)){
                    IconUri = "https://bpic.588ku.com/element_origin_min_pic/00/86/39/8656eb496bcf0b1.jpg";
                }
                // A version code longer than an int holds is refused before anything is sent.
                if (!VersonCode1.matches("\\d{0,9}")) {
                    Snackbar.make(view, "版本号有误，请检查", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The two branches differ only in their required fields and in how an empty
                // version code is sent; every non-Magisk entry must also carry a package name and
                // a version code.
                if(!fenlei.contains("Magisk")){
                    // Password and icon link may be empty; all other listed fields must have text,
                    // and fenlei must be non-empty, so a category must have been picked.
                    if (!TextUtils.isEmpty(Title1) && !TextUtils.isEmpty(Introduction1) && !TextUtils.isEmpty(Url1) && !TextUtils.isEmpty(VersonName1) && !TextUtils.isEmpty(VersonCode1) && !TextUtils.isEmpty(UpdateLog1)&&!TextUtils.isEmpty(PNname1)&&!TextUtils.isEmpty(fenlei)) {
                        //判断是否有值
                        xpUpdate.setEnabled(false);
                        //判断URL是否正确
                        if (Url1.indexOf("lanzou") != -1) {
                            // The link text picks the parser: containing "lanzou" goes here,
                            // containing "123pan" goes to the next branch, anything else is
                            // refused. Submit was disabled just above, so a second tap cannot
                            // start a parallel check; each failure path below turns it back on.
                            Snackbar.make(view, "验证链接中，请稍候", Snackbar.LENGTH_LONG).show();
                            //lanzou链接
                            //解析链接
                            ParseRoute.INSTANCE.lanzou(Url1, Password1, new ParseState() {
                                @Override
                                public void state(int code, String hint) {
                                    // 100 is the only status that leads to posting; any other code
                                    // re-enables submit and asks the user to check the link or
                                    // password.
                                    if (code == 100) {
                                        // newmain hands back the reply object directly, so the
                                        // request runs on its own thread rather than inside this
                                        // callback.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                // Built from the copies taken at tap time; the
                                                // package name is sent both as pname and as
                                                // bind_pname, and the uploader name and user id come
                                                // from MainActivity and LCUtils at send time.
                                                mainreturn mainreturn = new mainreturn();
                                                mainreturn.setAndroid_id(DeviceUtils.getAndroidID());
                                                mainreturn.setBind_pname(PNname1);
                                                mainreturn.setIconuri(IconUri);
                                                mainreturn.setIntroduction(Introduction1);
                                                mainreturn.setPassword(Password1);
                                                mainreturn.setPname(PNname1);
                                                mainreturn.setTitle(Title1);
                                                mainreturn.setType(fenlei);
                                                mainreturn.setUpdate_log(UpdateLog1);
                                                mainreturn.setUper(MainActivity.getUsername());
                                                mainreturn.setUri(Url1);
                                                // The earlier checks guarantee one to nine digits
                                                // here, so this parse cannot throw.
                                                mainreturn.setVersion_code(Integer.parseInt(VersonCode1));
                                                mainreturn.setVersion_name(VersonName1);
                                                mainreturn.setVersion_type(Type.getText().toString());
                                                mainreturn.setUser_id(LCUtils.getUserId());
                                                // Any exception from newmain ends in the catch
                                                // below, which re-enables submit and shows the
                                                // generic failure toast.
                                                try {
                                                    //服务器请求
                                                    ObjectReturn objectReturn = OkHttpUtils.getInstance().newmain(mainreturn);
                                                    // Toast, finish and setEnabled must run on the UI
                                                    // thread, so the reply is handed over with
                                                    // ThreadUtils.runOnUiThread.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Code 200 shows the server's message and closes the
                                                            // form. Any other code shows the message and turns
                                                            // submit back on, so the user can edit and retry.
                                                            if (objectReturn.getCode() == 200) {
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                xpUpdate.setEnabled(true);
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // Reached when the request itself failed, so no
                                                    // server message exists and a fixed text is shown.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            xpUpdate.setEnabled(true);
                                                            Toast.makeText(XposedUpdate.this, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }.start();
                                    } else {
                                        // A failed link check leaves the form as it was and only
                                        // restores the submit card.
                                        xpUpdate.setEnabled(true);
                                        Snackbar.make(view, "请检查链接或密码是否有误", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else if (Url1.indexOf("123pan") != -1) {
                            // Same flow as the lanzou branch, but the link is checked by the
                            // 123pan parser.
                            Snackbar.make(view, "验证链接中，请稍候", Snackbar.LENGTH_LONG).show();
                            //123pan链接
                            //解析链接
                            ParseRoute.INSTANCE.pan123(Url1, Password1, new ParseState() {
                                @Override
                                public void state(int code, String hint) {
                                    // As above, only status 100 goes on to post the entry.
                                    if (code == 100) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                // The same fields as the lanzou branch, including
                                                // the package name in both name slots.
                                                mainreturn mainreturn = new mainreturn();
                                                mainreturn.setAndroid_id(DeviceUtils.getAndroidID());
                                                mainreturn.setBind_pname(PNname1);
                                                mainreturn.setIconuri(IconUri);
                                                mainreturn.setIntroduction(Introduction1);
                                                mainreturn.setPassword(Password1);
                                                mainreturn.setPname(PNname1);
                                                mainreturn.setTitle(Title1);
                                                mainreturn.setType(fenlei);
                                                mainreturn.setUpdate_log(UpdateLog1);
                                                mainreturn.setUper(MainActivity.getUsername());
                                                mainreturn.setUri(Url1);
                                                // Safe for the same reason as above: the text has
                                                // one to nine digits by now.
                                                mainreturn.setVersion_code(Integer.parseInt(VersonCode1));
                                                mainreturn.setVersion_name(VersonName1);
                                                mainreturn.setVersion_type(Type.getText().toString());
                                                mainreturn.setUser_id(LCUtils.getUserId());
                                                try {
                                                    //服务器请求
                                                    ObjectReturn objectReturn = OkHttpUtils.getInstance().newmain(mainreturn);
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The same reply handling as the lanzou branch.
                                                            if (objectReturn.getCode() == 200) {
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                xpUpdate.setEnabled(true);
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // The same request-failure handling as the lanzou
                                                    // branch.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            xpUpdate.setEnabled(true);
                                                            Toast.makeText(XposedUpdate.this, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }.start();
                                    } else {
                                        xpUpdate.setEnabled(true);
                                        Snackbar.make(view, "请检查链接或密码是否有误", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            //未知链接
                            xpUpdate.setEnabled(true);
                            // A link containing neither host name is refused before any network
                            // call, and submit is enabled again.
                            Snackbar.make(view, "不受支持的链接类型", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        // The emptiness check failed before submit was disabled, so nothing needs
                        // restoring here.
                        Snackbar.make(view, "除链接密码和图标链接外不可为空，请检查", Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    // The Magisk rule: package name and version code may be empty, but the other
                    // listed fields and the category must have text.
                    if (!TextUtils.isEmpty(Title1) && !TextUtils.isEmpty(Introduction1) && !TextUtils.isEmpty(Url1) && !TextUtils.isEmpty(VersonName1) && !TextUtils.isEmpty(UpdateLog1)&&!TextUtils.isEmpty(fenlei)) {
                        //判断是否有值
                        xpUpdate.setEnabled(false);
                        //判断URL是否正确
                        if (Url1.indexOf("lanzou") != -1) {
                            // The lanzou check for Magisk entries, matching the branch above
                            // except for how the version code is sent.
                            Snackbar.make(view, "验证链接中，请稍候", Snackbar.LENGTH_LONG).show();
                            //lanzou链接
                            //解析链接
                            ParseRoute.INSTANCE.lanzou(Url1, Password1, new ParseState() {
                                @Override
                                public void state(int code, String hint) {
                                    // Status 100 posts the entry; any other status restores
                                    // submit.
                                    if (code == 100) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                // A Magisk entry with an empty package name sends
                                                // empty pname and bind_pname values.
                                                mainreturn mainreturn = new mainreturn();
                                                mainreturn.setAndroid_id(DeviceUtils.getAndroidID());
                                                mainreturn.setBind_pname(PNname1);
                                                mainreturn.setIconuri(IconUri);
                                                mainreturn.setIntroduction(Introduction1);
                                                mainreturn.setPassword(Password1);
                                                mainreturn.setPname(PNname1);
                                                mainreturn.setTitle(Title1);
                                                mainreturn.setType(fenlei);
                                                mainreturn.setUpdate_log(UpdateLog1);
                                                mainreturn.setUper(MainActivity.getUsername());
                                                mainreturn.setUri(Url1);
                                                // An empty version code, which the Magisk check allows, is sent as 0.
                                                if (!TextUtils.isEmpty(VersonCode1)) mainreturn.setVersion_code(Integer.parseInt(VersonCode1));
                                                mainreturn.setVersion_name(VersonName1);
                                                mainreturn.setVersion_type(Type.getText().toString());
                                                mainreturn.setUser_id(LCUtils.getUserId());
                                                try {
                                                    //服务器请求
                                                    ObjectReturn objectReturn = OkHttpUtils.getInstance().newmain(mainreturn);
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Success closes the form; any other code keeps it
                                                            // open for a retry.
                                                            if (objectReturn.getCode() == 200) {
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                xpUpdate.setEnabled(true);
                                                                Toast.makeText(XposedUpdate.this, objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // Request failure restores submit and shows the
                                                    // fixed failure text.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            xpUpdate.setEnabled(true);
                                                            Toast.makeText(XposedUpdate.this, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }.start();
                                    } else {
                                        // The link check failed, so the form stays as it was.
                                        xpUpdate.setEnabled(true);
                                        Snackbar.make(view, "请检查链接或密码是否有误", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else if (Url1.indexOf("123pan") != -1) {
                            // The 123pan check for Magisk entries.
                            Snackbar.make(view, "验证链接中，请稍候", Snackbar.LENGTH_LONG).show();
                            //123pan链接
                            //解析链接
                            ParseRoute.INSTANCE.pan123(Url1, Password1, new ParseState() {
                                @Override
                                public void state(int code, String hint) {
                                    // As in every branch, only status 100 continues.
                                    if (code == 100) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                // The same fields as the other Magisk branch.
                                                mainreturn mainreturn = new mainreturn();
                                                mainreturn.setAndroid_id(DeviceUtils.getAndroidID());
                                                mainreturn.setBind_pname(PNname1);
                                                mainreturn.setIconuri(IconUri);
                                                mainreturn.setIntroduction(Introduction1);
                                                mainreturn.setPassword(Password1);
                                                mainreturn.setPname(PNname1);
                                                mainreturn.setTitle(Title1);
                                                mainreturn.setType(fenlei);
                                                mainreturn.setUpdate_log(UpdateLog1);
                                                mainreturn.setUper(MainActivity.getUsername());
                                                mainreturn.setUri(Url1);
                                                // An empty version code, which the Magisk check allows, is sent as 0.
                                                if (!TextUtils.isEmpty(VersonCode1)) mainreturn.setVersion_code(Integer.parseInt(VersonCode1));
                                                mainreturn.setVersion_name(VersonName1);
                                                mainreturn.setVersion_type(Type.getText().toString());
                                                mainreturn.setUser_id(LCUtils.getUserId());
                                                try {
                                                    //服务器请求
                                                    ObjectReturn objectReturn = OkHttpUtils.getInstance().newmain(mainreturn);
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (objectReturn.getCode() == 200) {
                                                                // Concatenating with an empty string turns a null
                                                                // message into the text "null", where the other
                                                                // branches pass the message as it is.
                                                                Toast.makeText(XposedUpdate.this, "" + objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                xpUpdate.setEnabled(true);
                                                                Toast.makeText(XposedUpdate.this, "" + objectReturn.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // Request failure restores submit.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            xpUpdate.setEnabled(true);
                                                            Toast.makeText(XposedUpdate.this, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }.start();
                                    } else {
                                        // The link check failed; submit is available again.
                                        xpUpdate.setEnabled(true);
                                        Snackbar.make(view, "请检查链接或密码是否有误", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });


                        } else {
                            //未知链接
                            xpUpdate.setEnabled(true);
                            // A Magisk entry with an unsupported link is refused the same way as
                            // any other entry.
                            Snackbar.make(view, "不受支持的链接类型", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        // Nothing was disabled, so only the message is shown.
                        Snackbar.make(view, "除链接密码和图标链接外不可为空，请检查", Snackbar.LENGTH_LONG).show();
                    }
                }


            }

        });
        // A long press fills the form without uploading anything. For a Magisk category it only
        // hides the keyboard; otherwise it reads the named installed app.
        Upwrite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (upchooseedit.getText().toString().contains("Magisk")) {
                    InputMethodManager imm = (InputMethodManager) XposedUpdate.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
                } else {
                    InputMethodManager imm = (InputMethodManager) XposedUpdate.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
                    // The package name is read fresh from the field here, not from the copy the
                    // last submit made.
                    PNname1 = xpPName.getText().toString();
                    if (TextUtils.isEmpty(PNname1)) {
                        Snackbar.make(view, "您还未输入包名", Snackbar.LENGTH_LONG).show();
                    } else {
                        // Only an installed package can be read; otherwise a snackbar says so and
                        // the fields stay unchanged.
                        if (AppUtils.isAppInstalled(PNname1)) {
                            Snackbar.make(view, "已为您填写部分信息", Snackbar.LENGTH_LONG).show();
                            xpTitle.setText(AppUtils.getAppName(PNname1));
                            xpVersonName.setText(AppUtils.getAppVersionName(PNname1));
                            // The version code becomes decimal text, for example 42 becomes "42",
                            // and submit later re-checks it against the nine-digit rule.
                            xpVersonCode.setText(String.valueOf(AppUtils.getAppVersionCode(PNname1)));
                        } else {
                            Snackbar.make(view, "未检测到您安装了该软件", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });
        // A short tap uploads a file. For a Magisk category it opens a zip picker, whose result is
        // handled in onActivityResult. Otherwise it uploads the installed app's APK and then its
        // icon.
        Upwrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (upchooseedit.getText().toString().contains("Magisk")) {
                    //选择文件后通过onActivityResult方法处理
                    InputMethodManager imm = (InputMethodManager) XposedUpdate.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/zip");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The result arrives in onActivityResult with request code 1; that method
                    // checks only the result code.
                    startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 1);
                } else {
                    InputMethodManager imm = (InputMethodManager) XposedUpdate.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
                    // The package name must be entered before this path can read the app.
                    PNname1 = xpPName.getText().toString();
                    if (TextUtils.isEmpty(PNname1)) {
                        Snackbar.make(view, "您还未输入包名", Snackbar.LENGTH_LONG).show();
                    } else {
                        anInt = 1;
                        if (AppUtils.isAppInstalled(PNname1)) {
                            xpTitle.setText(AppUtils.getAppName(PNname1));
                            xpVersonName.setText(AppUtils.getAppVersionName(PNname1));
                            xpVersonCode.setText(String.valueOf(AppUtils.getAppVersionCode(PNname1)));
                            // The title, version name and code above come from the installed app,
                            // like the long press, before any upload starts.
                            File ufile = new File(AppUtils.getAppPath(PNname1));
                                // Shown before the APK upload starts; both upload callbacks
                                // dismiss it.
                                basePopupView.show();
                            // The upload name is built from the app's label, version name and
                            // code, for example "Notes", "2.1" and 21 give "Notes-2.1(21).apk".
                            String finalname = AppUtils.getAppName(PNname1) + "-" + AppUtils.getAppVersionName(PNname1) + "(" + AppUtils.getAppVersionCode(PNname1) + ").apk";
                            // The source is the installed APK at the path AppUtils reports for the
                            // package; the listener fills the link and password fields when the
                            // host answers.
                            FileUploadUtils.instance.UploadFile(AppUtils.getAppPath(PNname1), finalname, XposedUpdate.this, new FileUploadUtils.UploadListener() {
                                @Override
                                public void onSuccess(String uri, String pwd) {
                                    // The returned link and password go into the form, so a later
                                    // submit still checks the link like a typed one.
                                    xpUrl.setText(uri);
                                    xpPassword.setText(pwd);
                                    // When the version type text contains the third entry of the
                                    // type list, the user is asked whether to add device details
                                    // to the update log.
                                    if (Type.getText().toString().contains("提取版")) {
                                        new XPopup.Builder(XposedUpdate.this)
                                                .isDarkTheme(XposedUpdate.this.getApplicationContext().getResources().getConfiguration().uiMode == 0x21)
                                                .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        // Board and model, then the ROM version, then the
                                                        // Android version name with the SDK level in
                                                        // parentheses; the old log text follows directly
                                                        // after the closing parenthesis, with no separator.
                                                        String deviceInfo = "提取自:" +
                                                                Build.BOARD + " " + DeviceUtils.getModel() +
                                                                "\n系统版本:" + RomUtils.getRomInfo().getVersion() +
                                                                "\n" + "Android版本:" + DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")" +
                                                                xpUpdateLog.getText();
                                                        xpUpdateLog.setText(deviceInfo);
                                                    }
                                                }).show();
                                    }
                                    // The loading popup closes whether or not the device question
                                    // is answered.
                                    basePopupView.dismiss();
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    // The uploader's error text is shown, and the link and
                                    // password fields keep their old values.
                                    Toast.makeText(XposedUpdate.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    basePopupView.dismiss();
                                }
                            });
                                // The icon work starts right after the APK upload is started, not
                                // after it ends, so the two finish independently and in either
                                // order.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // All-files access is requested through XXPermissions.
                                        // Only when it is granted are the icon save and upload
                                        // started; a denial shows a toast and leaves the APK
                                        // upload running.
                                        XXPermissions.with(XposedUpdate.this)
                                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // Saving the bitmap and uploadImg both block, so
                                                        // they run on a thread of their own and report back
                                                        // through handler.
                                                        new Thread() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // The file name is a fourteen-digit year-to-second
                                                                    // stamp, so two icons saved within the same second
                                                                    // share one name.
                                                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                                                                    Date curDate = new Date(System.currentTimeMillis());
                                                                    String str = formatter.format(curDate);
                                                                    // The PNG goes to the app's external download
                                                                    // directory; PathUtils gives the directory without a
                                                                    // trailing separator, and the stamp is appended
                                                                    // directly.
                                                                    String filepath = PathUtils.getExternalAppDownloadPath() + str + ".png";
                                                                    // 获取应用图标
                                                                    if (ImageUtils.save(ConvertUtils.drawable2Bitmap(getPackageManager().getApplicationIcon(PNname1)), filepath, Bitmap.CompressFormat.PNG)) {
                                                                        // Reached only when the icon bitmap was written.
                                                                        // uploadImg returns the reply as raw text, which is
                                                                        // parsed on the main thread.
                                                                        String response = OkHttpUtils.getInstance().uploadImg(FileUtils.getFileByPath(filepath));
                                                                        handler.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    // The reply is parsed in three layers: the outer
                                                                                    // object's data is itself JSON, its links field is
                                                                                    // JSON again, and that object's url becomes the icon
                                                                                    // link. A null at any layer throws into the catch.
                                                                                    img img = JSON.parseObject(response, img.class);
                                                                                    imgData imgData = JSON.parseObject(img.getData(), imgData.class);
                                                                                    links links = JSON.parseObject(imgData.getLinks(), links.class);
                                                                                    // The temporary PNG is deleted only after all three
                                                                                    // layers parsed.
                                                                                    FileUtils.delete(filepath);
                                                                                    xpIconUri.setText(links.getUrl());
                                                                                } catch (Exception e) {
                                                                                    // An error reply or one without data leaves the icon field as it was.
                                                                                    Toast.makeText(XposedUpdate.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // ImageUtils.save reported failure, so nothing was
                                                                        // uploaded and the icon field is untouched.
                                                                        handler.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                Toast.makeText(XposedUpdate.this, "获取图标失败", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    }
                                                                } catch (FileNotFoundException e) {
                                                                    // Thrown while reading the saved PNG for upload.
                                                                    handler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Toast.makeText(XposedUpdate.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } catch (IOException e) {
                                                                    // An I/O error while sending the icon.
                                                                    handler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Toast.makeText(XposedUpdate.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } catch (PackageManager.NameNotFoundException e) {
                                                                    // getApplicationIcon throws this when the package is
                                                                    // no longer installed.
                                                                    handler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Toast.makeText(XposedUpdate.this, "未安装", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        }.start();
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        // Without the permission the icon is neither saved
                                                        // nor uploaded; the user can still type an icon link
                                                        // or leave it to the default.
                                                        Toast.makeText(XposedUpdate.this, "图标上传请授予此权限", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                }.start();
                        } else {
                            // The package is not installed, so no upload or icon request starts.
                            Snackbar.make(view, "未检测到您安装了该软件", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the zip picked by the Magisk path of the Upwrite click: it reads module.prop to fill
     * the form, then uploads the zip itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the form as it was; a successful one must carry a data Uri,
        // which both lines below use.
        if (resultCode == RESULT_OK) {
            // 选择文件后的逻辑
            String filePath = UriUtils.getFileAbsolutePath(XposedUpdate.this, data.getData());
            // A file: uri gives the user's own zip, which must stay. Any other uri gives a copy
            // this app made in its cache, and only that copy is deleted below.
            String copy = ContentResolver.SCHEME_FILE.equals(data.getData().getScheme()) ? null : filePath;
            // module.prop entries are extracted into the app's internal cache directory.
            String unPath = PathUtils.getInternalAppCachePath() + "/";
            try {
                // unzipFileByKeyword extracts the entries whose names contain the keyword and
                // returns them; an empty list means the zip has no module.prop.
                if (ZipUtils.unzipFileByKeyword(filePath, unPath, "module.prop").size() > 0) {
                    List<File> files = ZipUtils.unzipFileByKeyword(filePath, unPath, "module.prop");
                    // With more than one match, only the first extracted file is read.
                    String propPath = files.get(0).getPath();

                    File file = FileUtils.getFileByPath(propPath);
                    // 读取内容
                    Properties properties = new Properties();
                    FileInputStream inputStream = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    // Properties reads key=value lines, so a line "version=v1.2" gives "v1.2"; any
                    // key the file lacks falls back to "0".
                    properties.load(reader);

                    String id = properties.getProperty("id", "0");
                    String name = properties.getProperty("name", "0");
                    String version = properties.getProperty("version", "0");
                    String versionCode = properties.getProperty("versionCode", "0");
                    String description = properties.getProperty("description", "0");
                    // The id fills the package name field and the description fills the
                    // introduction, through the same widgets submit reads.
                    binding.xpPName.setText(id);
                    binding.xpTitle.setText(name);
                    binding.xpIntroduction.setText(description);
                    binding.xpVersonName.setText(version);
                    // The round trip through int normalizes the value, for example "007" becomes
                    // "7". The text must be a decimal integer; anything else ends in the catch below.
                    binding.xpVersonCode.setText("" + Integer.parseInt(versionCode));

                    // 关闭输入流
                    reader.close();

                    // Used only for its name, so the zip keeps its file name on the host.
                    File file1 = FileUtils.getFileByPath(filePath);
                    // 上传文件
                    basePopupView.show();
                    // The selected zip is uploaded under its own file name. Both callbacks delete
                    // the app's copy of the zip, if one was made, and the extracted module.prop.
                    FileUploadUtils.instance.UploadFile(filePath, file1.getName(), this, new FileUploadUtils.UploadListener() {
                        @Override
                        public void onSuccess(String uri, String pwd) {
                            // As with the APK, the returned link and password go into the form,
                            // and submit checks them again.
                            xpUrl.setText(uri);
                            xpPassword.setText(pwd);
                            // The same device-details offer as the APK path, made when the version
                            // type contains the third type entry.
                            if (Type.getText().toString().contains("提取版")) {
                                new XPopup.Builder(XposedUpdate.this)
                                        .isDarkTheme(XposedUpdate.this.getApplicationContext().getResources().getConfiguration().uiMode == 0x21)
                                        .asConfirm("提示", "要填写设备信息吗", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {


                                                // Built exactly as in the APK path: board and model,
                                                // ROM version, Android name and SDK level, then the
                                                // old log text.
                                                String deviceInfo = "提取自:" +
                                                        Build.BOARD + " " + DeviceUtils.getModel() +
                                                        "\n系统版本:" + RomUtils.getRomInfo().getVersion() +
                                                        "\n" + "Android版本:" + DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")" +
                                                        xpUpdateLog.getText();
                                                xpUpdateLog.setText(deviceInfo);
                                            }
                                        }).show();
                            }
                            // Both temporary files are deleted on success before the loading popup
                            // closes.
                            FileUtils.delete(copy);
                            FileUtils.delete(propPath);
                            basePopupView.dismiss();

                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            // The uploader's error is shown, and the same two temporary files are
                            // deleted as on success.
                            Toast.makeText(XposedUpdate.this, errorMsg, Toast.LENGTH_SHORT).show();
                            basePopupView.dismiss();
                            FileUtils.delete(copy);
                            FileUtils.delete(propPath);
                        }
                    });

                } else {
                    // No module.prop matched, so the app's copy, if any, is deleted before the
                    // user is told to choose a standard module.
                    FileUtils.delete(copy);
                    // The form is left unchanged, since no fields were read.
                    Toast.makeText(XposedUpdate.this, "请选择单个标准模块", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException | NumberFormatException e) {
                // An extraction or read error, or a versionCode that is no integer, deletes the
                // app's copy, if any. In that case no upload was started, so the loading dialog
                // was never shown.
                FileUtils.delete(copy);
                // A versionCode such as "v3" or "1.0" fails parseInt and lands here after the
                // name, title, introduction and version fields were already filled, so those
                // fields keep the values from the zip.
                Toast.makeText(XposedUpdate.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

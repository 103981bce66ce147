/*
 * Shows one shared item from a catalogue. Based on the incoming page and type extras, onCreate
 * fetches the item from one of several backends: the main, history or apply endpoints over HTTP on
 * a worker thread, or a LeanCloud object. The results are posted back to the main thread, where
 * they fill the views and the fields that the click handlers later read: Url, Password, Title2,
 * VersonName, Versoncode, valuetype and PName. A download is started by resolving a direct link
 * through ParseRoute and passing it to DownloadService. Progress comes back either as local
 * broadcasts matched by the id field or as scheduler callbacks through the listener proxy. When
 * the file is ready, downloadState moves to 3 and the file is installed, using root if it is
 * available and the system installer otherwise. The handlers assume the fetch has finished before
 * they are clicked.
 */
package com.alvavio.share.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.Adapter.screenshortAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.AppApplicationMgr;
import com.alvavio.share.Util.DownloadService;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.MagiskUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.Util.RouteListener;
import com.alvavio.share.dao.Get123Data;
import com.alvavio.share.dao.LanzouApi;
import com.alvavio.share.dao.ModulesMessage;
import com.alvavio.share.dao.Upload123;
import com.alvavio.share.dao.Upload123Info;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.dao.screenshort;
import com.alvavio.share.databinding.ActivityMaPageBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mmkv.MMKV;

import io.noties.markwon.Markwon;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one shared item. Every view field and data field is written and read only on
 * the main thread, either directly or through handler and ThreadUtils posts.
 */
public class ma_page extends AppCompatActivity {
    TextView Title,Title1,log,Introduction,VersionName,download,NV,LV;
    ImageView Write,Up,icon,history;
    CardView Dl;
    private Context context;
    ConstraintLayout VC;
    CardView cardView,discuss;
    CardView IDM;
    ActivityMaPageBinding binding;
    String Introduction1;
    String Title2;
    /**
     * Bound to the main looper so worker threads can hand fetched JSON back to code that touches
     * views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * page picks the backend in onCreate, and the main branch later overwrites it with the
     * server's type. objectid is the record id used by every fetch and passed to History, Discuss,
     * Update and Write.
     */
    String page,objectid,VersonName;
    int Versoncode;
    TextView textView;
    String Password,PName,valuetype;
    String Url;
    String Uper,versionID;
    String type;
    long taskId;
    /**
     * Download state used by the Dl click handler. 0 means nothing has started, 1 means
     * DownloadService was started, and 3 means a finished file sits at filepath. In state 1 a
     * click does nothing, because the handler acts only on 0 and 3.
     */
    Integer downloadState=0;
    MMKV mmkv;
    /**
     * Timestamp set each time a DownloadService job starts. DownloadReceiver drops any broadcast
     * whose id differs, so progress for other jobs is ignored. It stays 0 until the first download
     * begins.
     */
    long id=0L;
    screenshortAdapter screenshortAdapter;
    /**
     * Backing list for the screenshot adapter. Fetch callbacks append to it and then call
     * notifyDataSetChanged; nothing clears it.
     */
    List<screenshort> list = new ArrayList<screenshort>();
    /**
     * filepath is built before the service starts and replaced by the path reported in the
     * completion broadcast. Both install paths read it. lasturi and lastpwd are copied from the
     * extras but not read here.
     */
    String filepath,lasturi,lastpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaPageBinding.inflate(getLayoutInflater());
        // Registers this activity with the Aria scheduler so that its DownloadTask events reach
        // wait, fail, running and taskComplete through the generated listener proxy.
        Aria.download(this).register();
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        // In dark theme the status bar keeps light icons. Otherwise the icons are made dark so
        // they stay visible on a light background.
        if (MainActivity.isDarkTheme(this)){
            BarUtils.setStatusBarLightMode(this,false);
        }else {
            BarUtils.setStatusBarLightMode(this,true);
        }
        mmkv = MMKV.defaultMMKV();
        // Listens for progress broadcasts that DownloadService sends with this action.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        DownloadReceiver downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alvavio.share.downloadService");
        ContextCompat.registerReceiver(this,downloadReceiver,intentFilter,ContextCompat.RECEIVER_NOT_EXPORTED);

        // Horizontal screenshot strip. The list starts empty and is filled only when a main or
        // apply fetch returns a parseable screenshot array.
        screenshortAdapter = new screenshortAdapter(ma_page.this, list,1,null,binding.maRecycle);
        binding.maRecycle.setAdapter(screenshortAdapter);
        binding.maRecycle.setLayoutManager(new LinearLayoutManager(ma_page.this,LinearLayoutManager.HORIZONTAL,
                false));

        Title = findViewById(R.id.maTitle);
        Title1 = findViewById(R.id.maTitle1);
        download = findViewById(R.id.textView35);
        VersionName = findViewById(R.id.maVersionName);
        log = findViewById(R.id.malog);
        Introduction = findViewById(R.id.maIntroduction);
        Write = findViewById(R.id.Write);
        Dl = findViewById(R.id.maDl);
        IDM = findViewById(R.id.maIDM);
        history = findViewById(R.id.history);
        textView = findViewById(R.id.textView35);
        Up = findViewById(R.id.Up);
        icon = findViewById(R.id.imageView17);
        discuss = findViewById(R.id.discusscard);
        NV = findViewById(R.id.maNV);
        cardView = findViewById(R.id.cardView5);
        LV = findViewById(R.id.maLV);
        IDM.setVisibility(View.GONE);
        VC = findViewById(R.id.VC);
        // The installed-versus-cloud version panel stays hidden unless a matching installed app or
        // module is found after the fetch.
        VC.setVisibility(View.GONE);
        Write.setVisibility(View.GONE);
        // The download count and its label appear only once the main or history fetch has
        // succeeded.
        binding.dlnum.setVisibility(View.GONE);
        binding.textView24.setVisibility(View.GONE);
        // setForceDarkAllowed exists from Android 10 (Q). Turning it off stops the system from
        // recolouring server-supplied icons in dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            icon.setForceDarkAllowed(false);
        }

    if (MainActivity.islogin() == false){
        Up.setVisibility(View.GONE);
    }// 未登录则不显示上传按钮
    if (AppUtils.isAppInstalled("idm.internet.download.manager.plus") == false){
        IDM.setVisibility(View.GONE);
    }// 未安装idm则不显示idm下载选项
    // When the intent carries no extras, getExtras returns null and the exception is caught. The
    // user sees a toast, and page, objectid, type and the rest stay null.
    try {
        context = ma_page.this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        page = extras.getString("page");
        objectid = extras.getString("objectid");
        type = extras.getString("type");
        lasturi = extras.getString("uri");
        lastpwd = extras.getString("pwd");

    }catch (Exception exception){
        Toast.makeText(ma_page.this,"获取失败了，请返回上页重试"+exception.getMessage(),Toast.LENGTH_SHORT).show();
    }

    // The More button stays visible only when at least one of two companion apps is installed and
    // page mentions "app" or "APP". The single | evaluates both checks every time.
    if (AppUtils.isAppInstalled("com.moduleshare.mo") | AppUtils.isAppInstalled("info.muge.appshare")) {
        if (page.contains("app") | page.contains("APP")) {
        } else {
            binding.more.setVisibility(View.GONE);
        }
    }else {binding.more.setVisibility(View.GONE);}



        // Opens the version history for this record, keyed by objectid.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ma_page.this,History.class);
                intent.putExtra("id",objectid);
                startActivity(intent);
            }
        });
        // Discuss receives the page, id, version and uploader. VersonName and Uper are null until
        // a fetch has filled them.
        discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ma_page.this,Discuss.class);
                Bundle bundle=new Bundle();
                bundle.putString("page",page);
                bundle.putString("id",objectid);
                bundle.putString("Version",VersonName);
                bundle.putString("Uper",Uper);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // When this screen is already showing a history entry, the history button is hidden so
        // history cannot be opened from inside history.
        if (type.contains("history")){
            history.setVisibility(View.GONE);
        }

        // Backend dispatch, where the first match wins. The main categories use the main endpoint,
        // then "history", then "Xiao" (a LeanCloud object), then "ply". Order matters: a value
        // such as "apply" also contains "app" and takes the first branch. A page that matches none
        // of them starts no fetch.
        if (page.contains("app") | page.contains("APP") | page.contains("Xposed") |
                page.contains("Magisk") | page.contains("游戏")) {
        Write.setVisibility(View.GONE);
        // Records whose type contains "bmob" skip fetching entirely, so the views keep their
        // layout defaults.
        if (type.contains("bmob")) {
        } else {
            // Network I/O runs on a plain worker thread. The parsed result is applied inside
            // handler.post because views may only be changed on the main thread.
            new Thread(){
                @Override
                public void run() {
                    try {
                        String s = OkHttpUtils.getInstance().doGet("https://shareapi.softhub.example/main/get?id="+objectid);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mainreturn mainreturn = JSON.parseObject(s,mainreturn.class);
                                    // An empty or missing type in the response counts as a failed
                                    // lookup and only shows a toast. No field is assigned in that
                                    // case.
                                    if (TextUtils.isEmpty(mainreturn.getType()) == false){
                                        Title.setText(mainreturn.getTitle());
                                Title1.setText(mainreturn.getTitle());
                                VersonName = mainreturn.getVersion_name();
                                Versoncode = mainreturn.getVersion_code();
                                Url = mainreturn.getUri();
                                Introduction1 = mainreturn.getIntroduction();
                                Title2 = mainreturn.getTitle();
                                Password = mainreturn.getPassword();
                                PName = mainreturn.getPname();
                                // page is replaced by the server's type. From here on, the Dl
                                // handler's history/app and Xiao checks use the server value, not
                                // the intent extra.
                                page = mainreturn.getType();
                                Uper = mainreturn.getUper();
                                Introduction.setText(mainreturn.getIntroduction());
                                log.setText(mainreturn.getUpdate_log());
                                binding.textView83.setText(mainreturn.getVersion_type());
                                binding.textView84.setText(mainreturn.getType());
                                versionID = mainreturn.getVersion_id();
                                binding.textView24.setVisibility(View.VISIBLE);
                                binding.dlnum.setVisibility(View.VISIBLE);
                                binding.dlnum.setText(mainreturn.getDownload()+"");

                                Markwon markwon = Markwon.create(ma_page.this);
                                // Two trailing spaces before each newline make a Markdown hard
                                // line break, so single line breaks in the text survive Markwon
                                // rendering instead of merging into one paragraph.
                                String  convert = mainreturn.getUpdate_log().replaceAll("\n","  \n");
                                log.setText(markwon.render(markwon.parse(convert)));
                                String  convert1 = mainreturn.getIntroduction().replaceAll("\n","  \n");
                                Introduction.setText(markwon.render(markwon.parse(convert1)));

                                // The popup lists only the companion apps that are installed at
                                // click time. It is wired here, after the fetch, because the deep
                                // links need the server's type and package name.
                                binding.more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With both apps installed, position 0 opens the
                                        // module-share deep link and position 1 opens the
                                        // app-share deep link.
                                        if (AppUtils.isAppInstalled("com.moduleshare.mo") && AppUtils.isAppInstalled("info.muge.appshare")) {
                                            new XPopup.Builder(ma_page.this).atView(v).isDarkTheme(MainActivity.isDarkTheme(ma_page.this))
                                                    .asAttachList(new String[]{"模块分享打开", "App分享打开"},
                                                            new int[]{R.mipmap.moduleshare, R.mipmap.appshare},
                                                            new OnSelectListener() {
                                                                @Override
                                                                public void onSelect(int position, String text) {
                                                                    if (position == 0){
                                                                        Uri uri =null;
                                                                        // Any type containing "app" in any case is sent to
                                                                        // module-share as category Others. Other types, such
                                                                        // as Magisk or Xposed, are passed through unchanged,
                                                                        // with the package name as the id.
                                                                        if (mainreturn.getType().toLowerCase().contains("app")){
                                                                            uri = Uri.parse("moduleshare://details?type=Others&id="+
                                                                            mainreturn.getPname()+"&requestfrom=com.example.share");
                                                                        }else {
                                                                            uri= Uri.parse("moduleshare://details?type="+mainreturn.getType()+
                                                                            "&id="+mainreturn.getPname()+"&requestfrom=com.example.share");
                                                                        }
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        startActivity(intent);
                                                                    }else if (position == 1){
                                                                        Uri uri = Uri.parse("appshare://appdetails?id="+
                                                                                mainreturn.getPname());
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        startActivity(intent);
                                                                    }
                                                                }
                                                            }).show();

                                        }else {
                                            // With only one companion app installed, the popup has
                                            // a single entry, so its position is 0.
                                            if (AppUtils.isAppInstalled("com.moduleshare.mo")) {
                                                new XPopup.Builder(ma_page.this).atView(v).isDarkTheme(MainActivity.isDarkTheme(ma_page.this))
                                                        .asAttachList(new String[]{"模块分享打开"},
                                                                new int[]{R.mipmap.moduleshare},
                                                                new OnSelectListener() {
                                                                    @Override
                                                                    public void onSelect(int position, String text) {
                                                                        if (position == 0){
                                                                            Uri uri =null;
                                                                            if (mainreturn.getType().toLowerCase().contains("app")){
                                                                                uri = Uri.parse("moduleshare://details?type=Others&id="+
                                                                                        mainreturn.getPname()+"&requestfrom=com.example.share");
                                                                            }else {
                                                                                uri= Uri.parse("moduleshare://details?type="+mainreturn.getType()+
                                                                                        "&id="+mainreturn.getPname()+"&requestfrom=com.example.share");
                                                                            }
                                                                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                            startActivity(intent);
                                                                        }
                                                                    }
                                                                }).show();
                                            }else {
                                                if (AppUtils.isAppInstalled("info.muge.appshare")) {
                                                    new XPopup.Builder(ma_page.this).atView(v).isDarkTheme(MainActivity.isDarkTheme(ma_page.this))
                                                            .asAttachList(new String[]{"App分享打开"},
                                                                    new int[]{R.mipmap.appshare},
                                                                    new OnSelectListener() {
                                                                        @Override
                                                                        public void onSelect(int position, String text) {
                                                                             if (position == 0){
                                                        Uri uri = Uri.parse("appshare://appdetails?id="+
                                                                mainreturn.getPname());
                                                   Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                }
                                                                        }
                                                                    }).show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // Screenshots arrive as a JSON array string. If the parse returns
                                // null, the strip is hidden. Otherwise the entries are appended
                                // and the adapter is told to redraw.
                                List<screenshort> newsdata = JSON.parseArray(mainreturn.getScreenshort(),
                                        screenshort.class);
                                if (newsdata!=null) {
                                    list.addAll(newsdata);
                                    screenshortAdapter.notifyDataSetChanged();
                                }else {binding.maRecycle.setVisibility(View.GONE);}

                                // Magisk items show a fixed module icon and look up the installed
                                // module by PName. A null id from MagiskUtils means no such module
                                // is installed, so no comparison is shown.
                                if (mainreturn.getType().contains("Magisk")){
                                    valuetype = "magisk";
                                    Glide.with(ma_page.this).load(R.mipmap.magisk).into(icon);
                                    VersionName.setText("版本："+mainreturn.getVersion_name());
                                    ModulesMessage modulesMessage = MagiskUtils.getMessage(PName);
                                    if (modulesMessage.getId()!= null){
                                    if (modulesMessage.getId().equals(PName)){
                                        // An update label appears only when the cloud code is
                                        // higher and the installed code is non-zero. For example,
                                        // cloud 120 against installed 110 shows "更新", while
                                        // installed 0 is treated as unknown and shows nothing.
                                        if (Versoncode>modulesMessage.getVersionCode() &&
                                                modulesMessage.getVersionCode()!= 0){
                                            textView.setText("更新");
                                        }
                                        // The comparison panel is shown whenever the module ids
                                        // match, even if the installed version is equal or newer.
                                        VC.setVisibility(View.VISIBLE);
                                        NV.setText("您现在使用的版本为："+ modulesMessage.getVersion()+
                                                "("+modulesMessage.getVersionCode()+")");
                                        LV.setText("云端最新版本为："+VersonName+"("+Versoncode+")");
                                    }
                                    }
                                }else {
                                    // Non-Magisk items load the server icon, with the error image
                                    // used as placeholder, fallback and error. The cloud
                                    // versionCode is compared with the installed package's code.
                                    // For example, 5 against 4 relabels the button as an update.
                                    valuetype = "other";
                                    VersionName.setText("版本："+mainreturn.getVersion_name()+
                                            "("+mainreturn.getVersion_code()+")");
                                    Glide.with(getApplicationContext()).load(mainreturn.getIconuri()).
                                            fallback(R.mipmap.error).error(R.mipmap.error).placeholder(R.mipmap.error).into(icon);
                                    if (AppUtils.isAppInstalled(PName)) {
                                        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(PName);
                                        int code = appInfo.getVersionCode();
                                        if (Versoncode>code){
                                            textView.setText("更新");
                                        }
                                        VC.setVisibility(View.VISIBLE);
                                        NV.setText("您现在使用的版本为："+ appInfo.getVersionName() +"("+code+")");
                                        LV.setText("云端最新版本为："+VersonName+"("+Versoncode+")");
                                    }
                                }

                                // The file size is found by host, judged from the URL text. Lanzou
                                // links ask an API that returns a ready-made size string. 123pan
                                // links ask the share API for a byte count. Any other host hides
                                // both size views.
                                if (Url.contains("lanzou")){
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            try {
                                                // This second worker thread starts from inside the
                                                // main-thread callback, so the size lookup does not
                                                // block the UI.
                                                String url = "http://lanzouapi.softhub.example/?url="+mainreturn.getUri()+
                                                        "&pwd="+mainreturn.getPassword();
                                                String s = OkHttpUtils.getInstance().doGet(url);
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            LanzouApi lanzouApi = JSON.parseObject(s,LanzouApi.class);
                                                            // An empty filesize in the API response hides the
                                                            // size views rather than showing a blank value.
                                                            if (TextUtils.isEmpty(lanzouApi.getFilesize())==false){
                                                                binding.textView82.setText(lanzouApi.getFilesize());
                                                            }else {
                                                                binding.textView82.setVisibility(View.GONE);
                                                                binding.textView13.setVisibility(View.GONE);}
                                                        }catch (Exception exception){
                                                            binding.textView82.setVisibility(View.GONE);
                                                            binding.textView13.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                            }catch (Exception exception){
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(ma_page.this,"获取失败",
                                                                Toast.LENGTH_SHORT).show();
                                                        binding.textView82.setVisibility(View.GONE);
                                                        binding.textView13.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }else if (Url.contains("123pan")){
                                    // Removing the share-page prefix and the ".html" suffix leaves
                                    // only the share key. The key goes into the API query together
                                    // with the stored password.
                                    String replace = mainreturn.getUri().replace("https://www.123pan.com/s/", "")
                                    .replace(".html","");
                                    // Requests the first page, up to 100 entries, of the share's
                                    // root folder (ParentFileId=0).
                                    String url = "https://www.123pan.com/b/api/share/get?limit=100"
                                            +"&next=1&OrderBy=share_id&orderDirection=desc&shareKey="+replace+
                                            "&SharePwd="+mainreturn.getPassword()+
                                            "&ParentFileId=0&Page=1";
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            try {
                                                String s1 = OkHttpUtils.getInstance().doGet(url);
                                                Upload123 response = JSON.parseObject(s1, Upload123.class);
                                                Get123Data data = JSON.parseObject(response.getData(), Get123Data.class);
                                                // Dropping the brackets turns a one-element InfoList
                                                // array into a bare object that parses as a single
                                                // Upload123Info.
                                                String infoJson =  data.getInfoList().replace("[","").replace("]","");
                                                Upload123Info fileInfo = JSON.parseObject(infoJson, Upload123Info.class);
                                                // The byte count is formatted by readableFileSize
                                                // and upper-cased. For example, 1536 becomes "1.5
                                                // KB".
                                                int size = fileInfo.getSize();
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        binding.textView82.setText(readableFileSize(size).toUpperCase());
                                                    }
                                                });
                                            }catch (Exception exception){
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(ma_page.this,"获取失败",
                                                                Toast.LENGTH_SHORT).show();
                                                        binding.textView82.setVisibility(View.GONE);
                                                        binding.textView13.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }else {
                                    binding.textView82.setVisibility(View.GONE);
                                    binding.textView13.setVisibility(View.GONE);
                                }

                                    }else {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                }catch (Exception exception){
                                    // Any exception while parsing or filling views ends up here.
                                    // Views set before the failure keep their new values, and only
                                    // a toast is added.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    }catch (Exception e){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }
    } else if (page.contains("history")){
            // The history branch hides discussion and upload and reads from the history endpoint.
            // Unlike the main branch, it does not change page, load screenshots or wire the More
            // button.
            discuss.setVisibility(View.GONE);
            Up.setVisibility(View.GONE);
            new Thread(){
            @Override
            public void run() {
                try {
                    String s = OkHttpUtils.getInstance().doGet("https://shareapi.softhub.example/main/gethistory?id="+objectid);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mainreturn mainreturn = JSON.parseObject(s,mainreturn.class);
                                if (TextUtils.isEmpty(mainreturn.getType()) == false){
                                    Title.setText(mainreturn.getTitle());
                                    Title1.setText(mainreturn.getTitle());
                                    VersonName = mainreturn.getVersion_name();
                                    Versoncode = mainreturn.getVersion_code();
                                    Url = mainreturn.getUri();
                                    Introduction1 = mainreturn.getIntroduction();
                                    Title2 = mainreturn.getTitle();
                                    Password = mainreturn.getPassword();
                                    PName = mainreturn.getPname();
                                    Introduction.setText(mainreturn.getIntroduction());
                                    log.setText(mainreturn.getUpdate_log());
                                    binding.textView83.setText(mainreturn.getVersion_type());
                                    binding.textView84.setText(mainreturn.getType());
                                    versionID = mainreturn.getVersion_id();
                                    binding.textView24.setVisibility(View.VISIBLE);
                                    binding.dlnum.setVisibility(View.VISIBLE);
                                    binding.dlnum.setText(mainreturn.getDownload()+"");

                                    Markwon markwon = Markwon.create(ma_page.this);
                                    String  convert = mainreturn.getUpdate_log().replaceAll("\n","  \n");
                                    log.setText(markwon.render(markwon.parse(convert)));
                                    String  convert1 = mainreturn.getIntroduction().replaceAll("\n","  \n");
                                    Introduction.setText(markwon.render(markwon.parse(convert1)));

                                    if (mainreturn.getType().contains("Magisk")){
                                        valuetype = "magisk";
                                        Glide.with(ma_page.this).load(R.mipmap.magisk).into(icon);
                                        VersionName.setText("版本："+mainreturn.getVersion_name());
                                        ModulesMessage modulesMessage = MagiskUtils.getMessage(PName);
                                        if (modulesMessage.getId()!= null){
                                            if (modulesMessage.getId().equals(PName)){
                                                // Here the module update label needs only a higher
                                                // cloud code. There is no guard against an installed
                                                // code of 0.
                                                if (Versoncode>modulesMessage.getVersionCode()){
                                                    textView.setText("更新");
                                                }
                                                VC.setVisibility(View.VISIBLE);
                                                NV.setText("您现在使用的版本为："+ modulesMessage.getVersion()+
                                                        "("+modulesMessage.getVersionCode()+")");
                                                LV.setText("云端最新版本为："+VersonName+"("+Versoncode+")");
                                            }
                                        }
                                    }else {
                                        valuetype = "other";
                                        VersionName.setText("版本："+mainreturn.getVersion_name()+
                                                "("+mainreturn.getVersion_code()+")");
                                        Glide.with(getApplicationContext()).load(mainreturn.getIconuri()).
                                                fallback(R.mipmap.error).error(R.mipmap.error).placeholder(R.mipmap.error).into(icon);
                                        if (AppUtils.isAppInstalled(PName)) {
                                            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(PName);
                                            int code = appInfo.getVersionCode();
                                            if (Versoncode>code){
                                                textView.setText("更新");
                                            }
                                            VC.setVisibility(View.VISIBLE);
                                            NV.setText("您现在使用的版本为："+ appInfo.getVersionName() +"("+code+")");
                                            LV.setText("云端最新版本为："+VersonName+"("+Versoncode+")");
                                        }
                                    }

                                    if (Url.contains("lanzou")){
                                        new Thread(){
                                        @Override
                                        public void run() {
                                        try {
                                        String url = "http://lanzouapi.softhub.example/?url="+mainreturn.getUri()+
                                                "&pwd="+mainreturn.getPassword();
                                        String s = OkHttpUtils.getInstance().doGet(url);
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    LanzouApi lanzouApi = JSON.parseObject(s,LanzouApi.class);
                                                    if (TextUtils.isEmpty(lanzouApi.getFilesize())==false){
                                                        binding.textView82.setText(lanzouApi.getFilesize());
                                                    }else {
                                                        binding.textView82.setVisibility(View.GONE);
                                                        binding.textView13.setVisibility(View.GONE);}
                                                }catch (Exception exception){
                                                    binding.textView82.setVisibility(View.GONE);
                                                    binding.textView13.setVisibility(View.GONE);
                                                    // A failed size parse here also shows a toast,
                                                    // whereas the main branch's matching handler only
                                                    // hides the size views.
                                                    Toast.makeText(ma_page.this,"获取失败",
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }catch (Exception exception){
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.textView82.setVisibility(View.GONE);
                                                binding.textView13.setVisibility(View.GONE);
                                                Toast.makeText(ma_page.this,"获取失败",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }.start();
                                    }else if (Url.contains("123pan")){
                                        String replace = mainreturn.getUri().replace("https://www.123pan.com/s/", "")
                                                .replace(".html","");
                                        String url = "https://www.123pan.com/b/api/share/get?limit=100"
                                                +"&next=1&OrderBy=share_id&orderDirection=desc&shareKey="+replace+
                                                "&SharePwd="+mainreturn.getPassword()+
                                                "&ParentFileId=0&Page=1";
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                try {
                                                    String s1 = OkHttpUtils.getInstance().doGet(url);
                                                    Upload123 response = JSON.parseObject(s1, Upload123.class);
                                                    Get123Data data = JSON.parseObject(response.getData(), Get123Data.class);
                                                    String infoJson =  data.getInfoList().replace("[","").replace("]","");
                                                    Upload123Info fileInfo = JSON.parseObject(infoJson, Upload123Info.class);
                                                    int size = fileInfo.getSize();
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            binding.textView82.setText(readableFileSize(size).toUpperCase());
                                                        }
                                                    });
                                                }catch (Exception exception){
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(ma_page.this,"获取失败",
                                                                    Toast.LENGTH_SHORT).show();
                                                            binding.textView82.setVisibility(View.GONE);
                                                            binding.textView13.setVisibility(View.GONE);
                                                        }
                                                    });
                                                }
                                            }
                                        }.start();
                                    }else {
                                        binding.textView82.setVisibility(View.GONE);
                                        binding.textView13.setVisibility(View.GONE);
                                    }

                                }else {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }catch (Exception exception){
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }catch (Exception e){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
        } else if (page.contains("Xiao")){
            // The Xiao branch reads one object from the LeanCloud class XiaoZhu by id, using the
            // RxJava observer that getInBackground returns. It hides size, history and upload,
            // relabels two sections as author and notes, and fills only Url and Password for
            // downloading.
            binding.textView82.setVisibility(View.GONE);
            binding.textView13.setVisibility(View.GONE);
            binding.history.setVisibility(View.GONE);
            binding.Up.setVisibility(View.GONE);
            new LCQuery<>("XiaoZhu").getInBackground(objectid)
                    .subscribe(new Observer<LCObject>() {
                        public void onSubscribe(Disposable disposable) {}
                        public void onNext(LCObject todo) {
                            // 成功获取
                            binding.maTitle.setText(todo.getString("Title"));
                            binding.maTitle1.setText(todo.getString("Title"));
                            binding.maVersionName.setText(todo.getString("Version"));
                            binding.textView83.setText(todo.getString("Type"));
                            binding.textView84.setText(todo.getString("Developer"));
                            binding.textView81.setText("作者");
                            binding.textView57.setText("注意事项");
                            binding.malog.setText(todo.getString("Notice"));
                            binding.maIntroduction.setVisibility(View.GONE);
                            binding.textView33.setVisibility(View.GONE);
                            if (todo.getString("ModelName")!= null){
                                // Device gate: if ModelName is set and Build.DEVICE does not
                                // contain it, the button text is changed. Both Dl handlers compare
                                // against that exact text to refuse downloads. For example,
                                // ModelName "abc" passes on a device named "abcd".
                                if (Build.DEVICE.contains(todo.getString("ModelName")) == false){
                                 binding.textView35.setText("您不符合下载要求");}
                            }
                            Url = todo.getString("Uri");
                            Password = todo.getString("PassWord");
                            Glide.with(getApplicationContext()).load(todo.getString("IconUri")).
                                    fallback(R.mipmap.error).error(R.mipmap.error).placeholder(R.mipmap.error).into(icon);

                        }
                        // Fetch errors are ignored, so the screen keeps its defaults and Url stays
                        // null.
                        public void onError(Throwable throwable) {
                        }
                        public void onComplete() {}
                    });
        } else if (page.contains("ply")) {
            // The apply branch reads from the apply endpoint. Compared with the main branch it
            // shows no download count, does no installed-module check for Magisk, and on an empty
            // type shows a network-or-deleted message directly, since it is already on the main
            // thread.
            new Thread(){
                @Override
                public void run() {
                    try {
                        String s = OkHttpUtils.getInstance().doGet("https://shareapi.softhub.example/main/getapply?id="+objectid);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mainreturn mainreturn = JSON.parseObject(s,mainreturn.class);
                                    if (TextUtils.isEmpty(mainreturn.getType()) == false){
                                        Title.setText(mainreturn.getTitle());
                                Title1.setText(mainreturn.getTitle());
                                VersonName = mainreturn.getVersion_name();
                                Versoncode = mainreturn.getVersion_code();
                                Url = mainreturn.getUri();
                                Introduction1 = mainreturn.getIntroduction();
                                Title2 = mainreturn.getTitle();
                                Password = mainreturn.getPassword();
                                PName = mainreturn.getPname();
                                Introduction.setText(mainreturn.getIntroduction());
                                log.setText(mainreturn.getUpdate_log());
                                binding.textView83.setText(mainreturn.getVersion_type());
                                binding.textView84.setText(mainreturn.getType());
                                List<screenshort> newsdata = JSON.parseArray(mainreturn.getScreenshort(),
                                        screenshort.class);
                                if (newsdata!=null) {
                                    list.addAll(newsdata);
                                    screenshortAdapter.notifyDataSetChanged();
                                }else {binding.maRecycle.setVisibility(View.GONE);}
                                if (mainreturn.getType().contains("Magisk")){
                                    valuetype = "magisk";
                                    Glide.with(ma_page.this).load(R.mipmap.magisk).into(icon);
                                    VersionName.setText("版本："+mainreturn.getVersion_name());
                                }else {
                                    valuetype = "other";
                                    VersionName.setText("版本："+mainreturn.getVersion_name()+
                                            "("+mainreturn.getVersion_code()+")");
                                    Glide.with(getApplicationContext()).load(mainreturn.getIconuri()).
                                            fallback(R.mipmap.error).error(R.mipmap.error).placeholder(R.mipmap.error).into(icon);
                                    if (AppUtils.isAppInstalled(PName)) {
                                        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(PName);
                                        int code = appInfo.getVersionCode();
                                        if (Versoncode>code){
                                            textView.setText("更新");
                                        }
                                        VC.setVisibility(View.VISIBLE);
                                        NV.setText("您现在使用的版本为："+ appInfo.getVersionName() +"("+code+")");
                                        LV.setText("云端最新版本为："+VersonName+"("+Versoncode+")");
                                    }
                                }

                                if (Url.contains("lanzou")){
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            try {
                                                String url = "http://lanzouapi.softhub.example/?url="+mainreturn.getUri()+
                                                        "&pwd="+mainreturn.getPassword();
                                                String s = OkHttpUtils.getInstance().doGet(url);
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            LanzouApi lanzouApi = JSON.parseObject(s,LanzouApi.class);
                                                            if (TextUtils.isEmpty(lanzouApi.getFilesize())==false){
                                                                binding.textView82.setText(lanzouApi.getFilesize());
                                                            }else {
                                                                binding.textView82.setVisibility(View.GONE);
                                                                binding.textView13.setVisibility(View.GONE);}
                                                        }catch (Exception exception){
                                                            binding.textView82.setVisibility(View.GONE);
                                                            binding.textView13.setVisibility(View.GONE);
                                                            Toast.makeText(ma_page.this,"获取失败",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            }catch (Exception exception){
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        binding.textView82.setVisibility(View.GONE);
                                                        binding.textView13.setVisibility(View.GONE);
                                                        Toast.makeText(ma_page.this,"获取失败",
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                } else if (Url.contains("123pan")){
                                    String replace = mainreturn.getUri().replace("https://www.123pan.com/s/", "")
                                            .replace(".html","");
                                    String url = "https://www.123pan.com/b/api/share/get?limit=100"
                                            +"&next=1&OrderBy=share_id&orderDirection=desc&shareKey="+replace+
                                            "&SharePwd="+mainreturn.getPassword()+
                                            "&ParentFileId=0&Page=1";
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            try {
                                                String s1 = OkHttpUtils.getInstance().doGet(url);
                                                Upload123 response = JSON.parseObject(s1, Upload123.class);
                                                Get123Data data = JSON.parseObject(response.getData(), Get123Data.class);
                                                String infoJson =  data.getInfoList().replace("[","").replace("]","");
                                                Upload123Info fileInfo = JSON.parseObject(infoJson, Upload123Info.class);
                                                int size = fileInfo.getSize();
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        binding.textView82.setText(readableFileSize(size).toUpperCase());
                                                    }
                                                });
                                            }catch (Exception exception){
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(ma_page.this,"获取失败",
                                                                Toast.LENGTH_SHORT).show();
                                                        binding.textView82.setVisibility(View.GONE);
                                                        binding.textView13.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }else {
                                    binding.textView82.setVisibility(View.GONE);
                                    binding.textView13.setVisibility(View.GONE);
                                }

                                    }else {
                                        // This message covers both a network failure and a record
                                        // that no longer exists, because the code cannot tell them
                                        // apart.
                                        Toast.makeText(ma_page.this,"您的网络异常或该版本已删除",Toast.LENGTH_SHORT).show();
                                    }

                                }catch (Exception exception){
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });

                    }catch (Exception e){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ma_page.this,"获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }

        // A long press on Dl opens the Download screen for Xiao items. For other items it sends
        // the resolved link to the external downloader, and only if that downloader is installed.
        // Otherwise the long press does nothing except consume the event.
        Dl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                if (page.contains("Xiao")){
                    if (binding.textView35.getText().toString().equals("您不符合下载要求")){
                        Toast.makeText(ma_page.this,"您不符合下载要求",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ma_page.this,Download.class);
                        intent.putExtra("Uri",Url);
                        intent.putExtra("pwd",Password);
                        startActivity(intent);
                    }
                }else {
                    if (AppUtils.isAppInstalled("idm.internet.download.manager.plus")==true){
                        Snackbar.make(v,"获取链接中，请稍候",Snackbar.LENGTH_LONG).show();
                        // ParseRoute turns the share URL and password into a direct link. On
                        // failure, the original URL opens in a browser and any password is copied
                        // so the user can paste it there.
                        ParseRoute.INSTANCE.Route(Url, Password, new RouteListener() {
                            @Override
                            public void onFailed() {
                                Uri uri = Uri.parse(Url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                v.getContext().startActivity(intent);
                                if (TextUtils.isEmpty(Password)) {} else {
                                    ClipboardUtils.copyText(Password);
                                    Toast.makeText(context, "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onSuccess(String str) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(str));
                                // An explicit class name sends the direct link to the downloader
                                // activity of that package instead of showing a chooser.
                                intent.setClassName("idm.internet.download.manager.plus","idm.internet.download.manager.Downloader");
                                startActivity(intent);
                            }
                        });
                    }
                }
                // Returning true consumes the long press, so the normal click handler does not
                // also run.
                return true;
            }
        });

    // A click either starts an in-app download (state 0) or installs the finished file (state 3).
    // Xiao items are routed to the Download screen instead, subject to the device gate.
    Dl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (page.contains("Xiao")){
                if (binding.textView35.getText().toString().equals("您不符合下载要求")){
                    Toast.makeText(ma_page.this,"您不符合下载要求",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(ma_page.this,Download.class);
                    intent.putExtra("Uri",Url);
                    intent.putExtra("pwd",Password);
                    startActivity(intent);
                }
            }else{
        if (downloadState == 0){
        download.setText("正在获取下载链接");
            ParseRoute.INSTANCE.Route(Url, Password, new RouteListener() {
                @Override
                public void onFailed() {
                    Uri uri = Uri.parse(Url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    if (TextUtils.isEmpty(Password)) {} else {
                        ClipboardUtils.copyText(Password);
                        Toast.makeText(context, "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onSuccess(String str) {
                    download.setText("正在创建下载任务");
                    // Since || binds more loosely than |, this reads as history || (app | APP).
                    // Any of the three words qualifies, as long as a versionID arrived with the
                    // fetch.
                    if (page.contains("history")||page.contains("app") | page.contains("APP")){
                        if (versionID != null){
                            new Thread(){
                                @Override
                                public void run() {
                                    // Sends versionID through OkHttpUtils.download on its own
                                    // thread, apart from the file download itself, which the
                                    // service performs.
                                    OkHttpUtils.getInstance().download(versionID);
                                }
                            }.start();
                        }
                    }
                    // "magisk" contains "ma" and gets a .zip name. "other" does not, and gets an
                    // .apk name. For example, title "Foo", version "1.2" and code 12 give
                    // "Foo-1.2(12).apk" in the public Downloads folder.
                    if (valuetype.contains("ma")){
                        filepath = PathUtils.getExternalDownloadsPath()+"/"+toFileName(Title2+"-"+VersonName+".zip");
                    }else {
                        filepath = PathUtils.getExternalDownloadsPath()+"/"+toFileName(Title2+"-"+VersonName+"("+Versoncode+").apk");
                    }
                    Intent service = new Intent(ma_page.this,DownloadService.class);
                    service.putExtra("url",str);
                    service.putExtra("path",filepath);
                    service.putExtra("type",valuetype);
                    // A fresh timestamp is the job id. DownloadReceiver uses it to accept only
                    // this job's broadcasts.
                    id = System.currentTimeMillis();
                    service.putExtra("id",id);
                    service.putExtra("name",Title2);
                    // Started as a foreground service, which on Android 8 and later must call
                    // startForeground soon after it starts.
                    startForegroundService(service);
                    // State 1 makes further clicks do nothing until a completion sets state 3.
                    downloadState = 1;
                }
            });
        }
        else if (downloadState ==3){
            // With root, modules go to the module installer screen and APKs go to
            // LCUtils.InstallClient. Without root, the system install intent is used for either
            // file type.
            if (AppApplicationMgr.getRootPermission(ma_page.this)) {
                if (valuetype.contains("ma")) {
                    Intent intent = new Intent(ma_page.this, InstallMagiskModule.class);
                    intent.putExtra("file", filepath);
                    startActivity(intent);
                } else {
                    SharedPreferences preferences=getSharedPreferences("settings", Context.MODE_PRIVATE);
                    // Whether the APK is deleted after install comes from the private "settings"
                    // preferences and defaults to true when the key was never saved.
                    boolean deleteapk = preferences.getBoolean("deleteapk", true);
                    LCUtils.InstallClient(ma_page.this, filepath,deleteapk);
                }
            } else {
                startActivity(IntentUtils.getInstallAppIntent(filepath));
            }
        }}
        }
    });

        // The IDM button picks a resolver by URL text. Lanzou and 123pan links are resolved to a
        // direct link for the external downloader, and any other URL opens in a browser. An empty
        // Url only shows a failure snackbar.
        IDM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Snackbar.make(v,"获取链接中，请稍候",Snackbar.LENGTH_LONG).show();
                if (TextUtils.isEmpty(Url) == false){
                    if (Url.indexOf("lanzou") != -1) {
                        ParseRoute.INSTANCE.lanzou(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String link) {
                                // Code 100 is the resolver's success code, and link then holds the
                                // direct URL. Every other code falls back to the browser with the
                                // original link.
                                if (code == 100){
                                    uri = link;
                                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
                                    intent.setClassName("idm.internet.download.manager.plus","idm.internet.download.manager.Downloader");
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                    Uri uri = Uri.parse(Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    v.getContext().startActivity(intent);
                                    if (TextUtils.isEmpty(Password)) {} else {
                                        ClipboardUtils.copyText(Password);
                                        Toast.makeText(context, "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }else if (Url.indexOf("123pan") != -1) {
                        ParseRoute.INSTANCE.pan123(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String link) {
                                if (code == 100){
                                    Uri uri = Uri.parse(link);
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    intent.setClassName("idm.internet.download.manager.plus","idm.internet.download.manager.Downloader");
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                    Uri uri = Uri.parse(Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    v.getContext().startActivity(intent);
                                    if (TextUtils.isEmpty(Password)) {} else {
                                        ClipboardUtils.copyText(Password);
                                        Toast.makeText(context, "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }else {
                        Uri uri = Uri.parse(Url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        v.getContext().startActivity(intent);
                        // The password is copied only when it is non-empty, so a link without a
                        // password leaves the clipboard untouched.
                        if (TextUtils.isEmpty(Password)) {} else {
                            ClipboardUtils.copyText(Password);
                            Toast.makeText(context, "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Snackbar.make(v,"获取链接失败",Snackbar.LENGTH_LONG).show();
                }
            }

        });

        // Opens the Update editor, pre-filled with the loaded details. This is allowed only when
        // type contains "lean"; otherwise a toast refuses.
        Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.contains("lean")){
                    Intent intent = new Intent(ma_page.this,Update.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("key",page);
                    bundle.putString("objectid",objectid);
                    bundle.putString("PName",PName);
                    bundle.putString("Introduction",Introduction1);
                    bundle.putString("Title",Title2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Toast.makeText(ma_page.this,"二级查询不可更新",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens Write with the package name and record id, behind the same "lean" type check as
        // Up.
        Write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.contains("lean")){
                    Intent intent = new Intent(ma_page.this,Write.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("PN",PName);
                    bundle.putString("objectid",objectid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Toast.makeText(ma_page.this,"二级查询不可更新",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Scheduler progress callback. It acts only on the task whose key equals uri. A positive
     * percent shows the percentage and speed, and 0 shows the connecting text.
     */
    protected void running(DownloadTask task) {
        if (task.getKey().equals(uri)){
            if (task.getPercent() >0){
                download.setText(task.getPercent()+"% ("+task.getConvertSpeed()+")");
            }else {
                download.setText("连接中");
            }
        }
    }

    /**
     * contains is used here, where running uses equals. While uri is empty, every key contains "",
     * so every waiting task updates this button.
     */
    void wait(DownloadTask downloadTask){
        if (downloadTask.getKey().contains(uri)){
        download.setText("等待中");}
    }

    /**
     * Like wait, this matches with contains, so an empty uri matches every failing task.
     */
    void fail(DownloadTask downloadTask){
        if (downloadTask.getKey().contains(uri)){
        download.setText("下载失败");}
    }
    /**
     * Key compared with scheduler task keys by running, wait, fail and taskComplete. It starts
     * empty.
     */
    String uri="";
    /**
     * Scheduler completion for the task keyed by uri. It marks the file as ready (state 3) and
     * offers to install it from filepath at once, using the same root and non-root split as the
     * click handler.
     */
    void taskComplete(DownloadTask task){
        if (task.getKey().equals(uri)){
            download.setText("下载完成");
            downloadState = 3;
            // 33 equals Configuration.UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01).
            // The popup is therefore dark only for a normal-type UI in night mode.
            new XPopup.Builder(ma_page.this).isDarkTheme(getResources().getConfiguration().uiMode == 33)
                    .asConfirm("下载完成", "立即打开该文件吗",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (AppApplicationMgr.getRootPermission(ma_page.this)) {
                                        if (valuetype.contains("ma")) {
                                            Intent intent = new Intent(ma_page.this, InstallMagiskModule.class);
                                            intent.putExtra("file", filepath);
                                            startActivity(intent);
                                        } else {
                                            SharedPreferences preferences=getSharedPreferences("settings", Context.MODE_PRIVATE);
                                            boolean deleteapk = preferences.getBoolean("deleteapk", true);
                                            LCUtils.InstallClient(ma_page.this, filepath,deleteapk);
                                        }
                                    } else {
                                        startActivity(IntentUtils.getInstallAppIntent(filepath));
                                    }
                                }
                            }).show();

        }
    }

    /**
     * Replaces forward and back slashes with underscores so a title cannot add directory levels to
     * the path. For example, "A/B" becomes "A_B".
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Picks the largest power of 1024 that fits and formats to at most two decimals. For example,
     * 1536 gives log10(1536)/log10(1024) ≈ 1.06, which truncates to 1, and 1536/1024 = 1.5 gives
     * "1.5 KB". Zero or negative sizes return "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,###.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Inner class, so it can update this activity's views and fields directly. It handles only
     * broadcasts carrying the current job id. Code -1 shows a message, 100 shows progress, 200
     * means done, and anything else is reported as failure.
     */
    public class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra reads as -1, which never equals a timestamp id, so unrelated
            // broadcasts are skipped.
            if (intent.getAction().equals("com.alvavio.share.downloadService") &&
            intent.getLongExtra("id",-1) == id){
                if (intent.getIntExtra("code",-1) == -1){
                    download.setText(intent.getStringExtra("msg"));
                }else if (intent.getIntExtra("code",-1) == 100){
                    long speed = intent.getLongExtra("speed",-1);
                    long now = intent.getLongExtra("now",-1);
                    long total = intent.getLongExtra("total",-1);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // The float cast avoids integer division. For example, now 512 and total 2048
                    // give 512/2048·100 = 25.00, shown as "25.00%".
                    String s = df.format((float) now / total * 100f);
                    // speed is in bytes per second and is formatted with the same helper as file
                    // sizes, for example "1.5 KB/s".
                    download.setText(s+"%("+ readableFileSize(speed).toUpperCase()+"/s)");
                }else if (intent.getIntExtra("code",-1) == 200){
                    download.setText("下载完成");
                    String path = intent.getStringExtra("path");
                    // The path reported by the service replaces the one built before the start, so
                    // a later state-3 click installs the file the service actually wrote.
                    filepath = path;
                    downloadState = 3;
                    new XPopup.Builder(ma_page.this).isDarkTheme(getResources().getConfiguration().uiMode == 33)
                            .asConfirm("下载完成", "立即打开该文件吗",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            if (AppApplicationMgr.getRootPermission(ma_page.this)) {
                                                if (valuetype.contains("ma")) {
                                                    Intent intent = new Intent(ma_page.this, InstallMagiskModule.class);
                                                    intent.putExtra("file", path);
                                                    startActivity(intent);
                                                } else {
                                                    SharedPreferences preferences=getSharedPreferences("settings", Context.MODE_PRIVATE);
                                                    boolean deleteapk = preferences.getBoolean("deleteapk", true);
                                                    LCUtils.InstallClient(ma_page.this, path,deleteapk);
                                                }
                                            } else {
                                                startActivity(IntentUtils.getInstallAppIntent(path));
                                            }
                                        }
                                    }).show();
                }else {
                    // Any code other than -1, 100 or 200 is shown as an unknown failure.
                    // downloadState stays at 1, so further clicks still do nothing.
                    download.setText("下载失败（未知错误）");
                }
            }
        }
    }

}

/*
 * Lists the entries whose offered version is newer than what is installed on the device, for both
 * apps and Magisk modules, in a pull-to-refresh list backed by beans. On creation and on each
 * swipe, a worker thread lists /data/adb/modules through a shell and sends a GET request carrying
 * the stored first flag and last-fetch date from the "settings" preferences. It then posts the
 * response to the main thread. The first response is cached whole; later responses are merged with
 * the cached JSON, the newest entry per id is kept, and the result is written back. Each cached
 * entry is then checked against installed package versions, per-entry choices in the "update"
 * preferences and ROM-based title rules, or, for Magisk entries, against module info read on a
 * separate thread per entry.
 */
package com.alvavio.share.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Adapter.XposedUpdateAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.AppApplicationMgr;
import com.alvavio.share.Util.MagiskUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.ListReturn;
import com.alvavio.share.dao.ModulesMessage;
import com.alvavio.share.dao.mainreturn;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Screen that loads the list once on creation and again on each swipe; both loads run the same
 * steps and append matching entries to beans.
 */
public class checkUp extends AppCompatActivity {
    /**
     * Pull-to-refresh container; its spinner is turned on before the initial load and off when a
     * load's main-thread step ends, whether it succeeds or fails.
     */
    SwipeRefreshLayout cheSwip;
    /**
     * Entries shown by the adapter. Every add and clear happens on the main thread, either inside
     * the handler runnable or through ThreadUtils.runOnUiThread, so the adapter never sees a
     * change from a worker thread.
     */
    List<mainreturn> beans = new ArrayList<>();
    /**
     * Date holds the last-fetch timestamp sent as the date query parameter, and text holds the
     * cached JSON array of entries from earlier loads; each load's worker thread reloads both from
     * preferences before the request.
     */
    String Date,text;
    /**
     * Mirrors the stored "first" flag: false until a first response has been cached, and it
     * decides between caching the response whole and merging it with text.
     */
    boolean first;
    RecyclerView checkupRecycleView;
    /**
     * Adapter shared by both load paths; each change to beans is followed by notifyDataSetChanged,
     * as the adapter is given no more specific change notice.
     */
    XposedUpdateAdapter XposedUpdateAdapter;
    /**
     * Bound to the main looper, so the parsing and list updates posted from the worker thread run
     * where the views and beans may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Sets up the status bar and the list, checks the login, then registers the swipe load and
     * starts the same load once right away. Shell and network work run on plain threads, and all
     * list changes come back to the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_up);
        // The status bar is made transparent; its icons are set dark on a light theme and light on
        // a dark theme, using MainActivity's theme check.
        BarUtils.transparentStatusBar(checkUp.this);
        if (MainActivity.isDarkTheme(checkUp.this)) {
            BarUtils.setStatusBarLightMode(checkUp.this, false);
        }else {
            BarUtils.setStatusBarLightMode(checkUp.this,true);
        }
        checkupRecycleView = findViewById(R.id.checkupRecyclerView);
        XposedUpdateAdapter = new XposedUpdateAdapter(this, beans);
        checkupRecycleView.setLayoutManager(new LinearLayoutManager(this));
        checkupRecycleView.setAdapter(XposedUpdateAdapter);

        cheSwip = findViewById(R.id.cheSwipe);
        // Users who are not logged in get a toast saying the feature needs a registered, logged-in
        // account, and the activity is asked to finish.
        if (MainActivity.islogin() == false) {
            Toast.makeText(checkUp.this,"注册用户专属功能，请您注册登录后重试",Toast.LENGTH_SHORT).show();
            finish();
        }
        // Both loads read and write these "settings" preferences: the "first" flag, the cached
        // "text" JSON and the "date" of the last fetch.
        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        // One editor is created here and shared by every load; values put on it and not yet
        // applied stay on it until the next apply() from any load.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        cheSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the new load starts, so a refresh rebuilds it instead
                // of adding to the old entries.
                beans.clear();
                XposedUpdateAdapter.notifyDataSetChanged();
                // The shell command and the HTTP call both block, so they run on this worker
                // thread rather than the main thread.
                new Thread() {
                    public void run() {
                        // Lists the Magisk module directory with the root flag from
                        // AppApplicationMgr; one listing is shared by all module checks of this
                        // load, and when successMsg is null every Magisk entry of this load is
                        // skipped.
                        String modules = ShellUtils.execCmd("ls /data/adb/modules", AppApplicationMgr.getRootPermission(checkUp.this), true).successMsg;
                        first = sharedPreferences.getBoolean("first", false);
                        text = sharedPreferences.getString("text", null);
                        // The current time is taken once and used two ways: as the default date
                        // sent when none is stored yet, and later as the new stored date. Example:
                        // on a fresh install no "date" key exists, so the request carries the
                        // current time.
                        Date date = new Date(System.currentTimeMillis());
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date = sharedPreferences.getString("date", format.format(date));
                        try {
                            // Synchronous GET on this worker thread; first tells the server
                            // whether a full list is already cached, and date gives the last fetch
                            // time. Any exception from it lands in the outer catch below.
                            String s = OkHttpUtils.getInstance().doGet("https://api.updates.example/v1/getUpdate?first=" + first + "&date=" + Date);
                            // The response is handed to the main thread because the branch below
                            // changes beans and the adapter; s, first and text are read there
                            // after this post.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Stages the new fetch time. In the first-fetch branch it
                                        // is committed by the apply() below. In the merge branch
                                        // it is put again and applied with the merged cache.
                                        editor.putString("date", format.format(date));
                                        // The envelope's data field carries the entries as a JSON
                                        // array string; it is parsed below, and in the first-fetch
                                        // branch it is also stored as is.
                                        ListReturn lr = JSON.parseObject(s, ListReturn.class);
                                        // first is false only before any response has been cached:
                                        // that response is saved whole as text, and the flag is
                                        // set so that later loads take the merge branch.
                                        if (first == false) {
                                            editor.putString("text", lr.getData());
                                            editor.putBoolean("first", true);
                                            editor.apply();
                                            // Entries are sorted newest first by updated time.
                                            // Example: times t=3, t=9 and t=5 give the order 9, 5,
                                            // 3, which is also the order in which app entries are
                                            // added to beans in this loop.
                                            List<mainreturn> list = JSON.parseArray(lr.getData(), mainreturn.class);
                                            list.sort(new Comparator<mainreturn>() {
                                                @Override
                                                public int compare(mainreturn o1, mainreturn o2) {
                                                    return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                                                }
                                            });


                                            for (int i = 0; i <= list.size() - 1; i++) {

                                                // Entries whose type contains "Magisk" are module
                                                // updates checked against /data/adb/modules; every
                                                // other entry is treated as an app and checked
                                                // against the installed package named by pname.
                                                if (list.get(i).getType().contains("Magisk") == false) {
                                                    String pname = list.get(i).getPname();
                                                    // Apps that are not installed are skipped, so only
                                                    // updates for packages present on the device are
                                                    // listed.
                                                    if (AppUtils.isAppInstalled(pname)) {
                                                        int installed_version_code = AppUtils.getAppVersionCode(pname);
                                                        int version_code = list.get(i).getVersion_code();
                                                        // Per-entry choices live in the "update" preferences
                                                        // under the entry id plus " 1" (a boolean) and the
                                                        // id plus " 2" (a version code). Example: for an id
                                                        // of 42 the keys are "42 1" and "42 2".
                                                        SharedPreferences sharedPreferences = getSharedPreferences("update", MODE_PRIVATE);
                                                        boolean isupdate = sharedPreferences.getBoolean(list.get(i).getId() + " 1", false);
                                                        int amendVersion = sharedPreferences.getInt(list.get(i).getId() + " 2", -999);
                                                        // An entry is skipped when its boolean is true, or
                                                        // when the stored version equals the offered
                                                        // version. Example: stored 15 and offered 15 skips
                                                        // it, and a later offer of 16 shows it again. The
                                                        // default -999 keeps entries without a stored
                                                        // version from matching.
                                                        if (isupdate != true && amendVersion != version_code) {
                                                            // Only offers newer than the installed app are
                                                            // listed: installed 12 with offered 14 passes, while
                                                            // installed 14 with offered 14 does not.
                                                            if (installed_version_code < version_code) {
                                                                // Title rules by ROM: off a Xiaomi ROM, titles
                                                                // containing "MIUI" or "小米" are dropped. On a Xiaomi
                                                                // ROM, entries are added as they are when RomUtils
                                                                // also reports Oppo or OnePlus; otherwise titles
                                                                // containing "ColorOS" or "OPPO" are dropped.
                                                                if (RomUtils.isXiaomi() == false) {
                                                                    if (list.get(i).getTitle().contains("MIUI") == false && list.get(i).getTitle().contains("小米") == false) {
                                                                        mainreturn mainreturn = list.get(i);
                                                                        beans.add(mainreturn);
                                                                        XposedUpdateAdapter.notifyDataSetChanged();
                                                                    }
                                                                } else {
                                                                    if (RomUtils.isOppo() != false || RomUtils.isOneplus() != false) {
                                                                        mainreturn mainreturn = list.get(i);
                                                                        beans.add(mainreturn);
                                                                        XposedUpdateAdapter.notifyDataSetChanged();
                                                                    } else {
                                                                        if (list.get(i).getTitle().contains("ColorOS") == false && list.get(i).getTitle().contains("OPPO") == false) {
                                                                            mainreturn mainreturn = list.get(i);
                                                                            beans.add(mainreturn);
                                                                            XposedUpdateAdapter.notifyDataSetChanged();
                                                                        }

                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                } else {
                                                    // The loop index is copied into a final local so the
                                                    // thread below can capture it; the thread reads from
                                                    // list, which is not changed after the sort.
                                                    int finalI = i;
                                                    // Each Magisk entry is checked on its own thread.
                                                    // Its result can arrive after the spinner is stopped
                                                    // after the loop, and entries from different threads are
                                                    // added in no fixed order.
                                                    new Thread() {
                                                        public void run() {
                                                            String  pname = list.get(finalI).getPname();
                                                            int version_code = list.get(finalI).getVersion_code();
                                                            list.get(finalI).getVersion_name();
                                                            if (modules != null) {
                                                                // Substring test against the whole ls output. The
                                                                // exact match against the module's own id below is
                                                                // what confirms the module.
                                                                if (modules.contains(pname)) {
                                                                    ModulesMessage m = MagiskUtils.getMessage(pname);
                                                                    if (m.getId() != null) {
                                                                        if (m.getId().equals(pname)) {
                                                                            // Listed only when the offered code is higher than
                                                                            // the module's own code: offered 30 against
                                                                            // installed 25 is added, 25 against 25 is not. A
                                                                            // module reporting 0 never passes the check below.
                                                                            if (version_code > m.getVersionCode()) {
                                                                                if (m.getVersionCode() != 0) {//兼容老版本magisk模块的检查与更新
                                                                                    mainreturn mainreturn = list.get(finalI);
                                                                                    // The add goes back to the main thread, where beans
                                                                                    // and the adapter are only changed; it carries its
                                                                                    // own notify, so late arrivals still show.
                                                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            beans.add(mainreturn);
                                                                                            XposedUpdateAdapter.notifyDataSetChanged();
                                                                                        }
                                                                                    });

                                                                                }
                                                                            }
                                                                        }

                                                                    }
                                                                }

                                                            }


                                                        }

                                                    }.start();
                                                }

                                            }
                                            // Final notify after the loop has checked every app
                                            // entry; module entries that arrive later bring their
                                            // own notify.
                                            XposedUpdateAdapter.notifyDataSetChanged();
                                            cheSwip.setRefreshing(false);
                                        } else {
                                            // Merge branch: the new response (listone) is appended
                                            // after the cached entries (listtwo), so for equal
                                            // entries the cached copy keeps the earlier position
                                            // in the set below.
                                            List<mainreturn> listone = JSON.parseArray(lr.getData(), mainreturn.class);
                                            List<mainreturn> listtwo = JSON.parseArray(text, mainreturn.class);
                                            listtwo.addAll(listone);
                                            // LinkedHashSet drops entries that are equal by
                                            // mainreturn's equals and hashCode while keeping
                                            // first-seen order; the id-based pass below handles
                                            // entries that share an id but differ.
                                            Set<mainreturn> set = new LinkedHashSet<mainreturn>(listtwo);
                                            List<mainreturn> list = new ArrayList<mainreturn>(set);
                                            // drop entries that have a newer entry with the same id
                                            for (int i = 0; i <= list.size() - 1; i++) {
                                                // For each i, the inner scan looks for another entry
                                                // with the same id and a later updated time; if one
                                                // is found, the entry at i is removed. Example: A(id
                                                // 1, t=5), B(id 2, t=3), C(id 1, t=9): A is removed
                                                // because C is newer, leaving B, C. Two entries with
                                                // the same id and equal times both stay, because
                                                // before() is strict.
                                                for (int a = 0; a <= list.size() - 1; a++) {
                                                    if (a <= list.size() - 1) {
                                                        if (list.get(i).getId().equals(list.get(a).getId())) {
                                                            if (list.get(i).getUpdatedtime().before(list.get(a).getUpdatedtime())) {
                                                                if (i != a) {
                                                                    list.remove(list.get(i));
                                                                    // The entry after it moves up to i, so i is checked again.
                                                                    i--;
                                                                    // break ends the inner scan as soon as the entry at
                                                                    // i is gone, so the scan does not go on comparing
                                                                    // against the removed element.
                                                                    break;
                                                                }

                                                            }


                                                        }

                                                    }

                                                }
                                            }

                                            // distinct() again removes entries equal by equals,
                                            // and then the list is sorted newest first. Example:
                                            // B(t=3), C(t=9) becomes C, B.
                                            List<mainreturn> lista = list.stream().distinct().collect(Collectors.toList());
                                            lista.sort(new Comparator<mainreturn>() {
                                                @Override
                                                public int compare(mainreturn o1, mainreturn o2) {
                                                    return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                                                }
                                            });
                                            // The merged, newest-per-id list replaces the cached
                                            // text, so the next load merges against it rather than
                                            // against the raw first response.
                                            editor.putString("text", JSON.toJSONString(lista));
                                            editor.putString("date", format.format(date));
                                            editor.apply();


                                            // The checks below run on the merged list with the
                                            // same rules as the first-fetch branch, so a cached
                                            // entry is listed again on every load for as long as
                                            // it still passes them.
                                            for (int i = 0; i <= lista.size() - 1; i++) {

                                                if (lista.get(i).getType().contains("Magisk") == false) {
                                                    String pname = lista.get(i).getPname();
                                                    // An entry whose app was uninstalled after it was
                                                    // cached is skipped here but stays in the cache
                                                    // written above.
                                                    if (AppUtils.isAppInstalled(pname)) {
                                                        int installed_version_code = AppUtils.getAppVersionCode(pname);
                                                        int version_code = lista.get(i).getVersion_code();
                                                        SharedPreferences sharedPreferences = getSharedPreferences("update", MODE_PRIVATE);
                                                        boolean isupdate = sharedPreferences.getBoolean(lista.get(i).getId() + " 1", false);
                                                        // The "update" preference values are read fresh on
                                                        // each load, so a choice saved between loads takes
                                                        // effect on the next refresh.
                                                        int amendVersion = sharedPreferences.getInt(lista.get(i).getId() + " 2", -999);
                                                        if (isupdate != true && amendVersion != version_code) {
                                                            if (installed_version_code < version_code) {
                                                                // Title filtering by ROM, identical to the rules in
                                                                // the first-fetch branch.
                                                                if (RomUtils.isXiaomi() == false) {
                                                                    if (lista.get(i).getTitle().contains("MIUI") == false && lista.get(i).getTitle().contains("小米") == false) {
                                                                        mainreturn mainreturn = lista.get(i);
                                                                        beans.add(mainreturn);
                                                                        XposedUpdateAdapter.notifyDataSetChanged();
                                                                    }
                                                                } else {
                                                                    if (RomUtils.isOppo() != false || RomUtils.isOneplus() != false) {
                                                                        mainreturn mainreturn = lista.get(i);
                                                                        beans.add(mainreturn);
                                                                        XposedUpdateAdapter.notifyDataSetChanged();
                                                                    } else {
                                                                        if (lista.get(i).getTitle().contains("ColorOS") == false && lista.get(i).getTitle().contains("OPPO") == false) {
                                                                            mainreturn mainreturn = lista.get(i);
                                                                            beans.add(mainreturn);
                                                                            XposedUpdateAdapter.notifyDataSetChanged();
                                                                        }

                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                } else {
                                                    // Module checks for merged entries; lista is not
                                                    // changed after its sort, so each thread reads a
                                                    // stable element at finalI.
                                                    int finalI = i;
                                                    new Thread() {
                                                        public void run() {
                                                            String  pname = lista.get(finalI).getPname();
                                                            int version_code = lista.get(finalI).getVersion_code();
                                                            lista.get(finalI).getVersion_name();
                                                            if (modules != null) {
                                                                if (modules.contains(pname)) {
                                                                    ModulesMessage m = MagiskUtils.getMessage(pname);
                                                                    if (m.getId() != null) {
                                                                        if (m.getId().equals(pname)) {
                                                                            // Same rule as in the first-fetch branch: the
                                                                            // offered code must exceed a non-zero installed
                                                                            // code. Example: 8 over 7 is added, and 8 over 0 is
                                                                            // not.
                                                                            if (version_code > m.getVersionCode()) {
                                                                                if (m.getVersionCode() != 0) {//兼容老版本magisk模块的检查与更新
                                                                                    mainreturn mainreturn = lista.get(finalI);
                                                                                    // Added on the main thread with its own notify, as
                                                                                    // with module entries in the first-fetch branch.
                                                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            beans.add(mainreturn);
                                                                                            XposedUpdateAdapter.notifyDataSetChanged();
                                                                                        }
                                                                                    });
                                                                                }

                                                                            }

                                                                        }

                                                                    }


                                                                }

                                                            }

                                                        }

                                                    }.start();
                                                }

                                            }
                                            // Final notify and spinner stop for the merge branch;
                                            // module entries still being checked are added
                                            // afterwards.
                                            XposedUpdateAdapter.notifyDataSetChanged();
                                            cheSwip.setRefreshing(false);

                                        }

                                    } catch (Exception e) {
                                        // Parse or list errors end here: the spinner stops and a
                                        // toast reports the failure. Anything staged on the editor
                                        // but not applied stays pending until a later apply(), and
                                        // beans keeps whatever was added before the error.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(checkUp.this, "获取失败", Toast.LENGTH_SHORT).show();
                                                cheSwip.setRefreshing(false);
                                            }
                                        });

                                    }


                                }
                            });
                        } catch (Exception e) {
                            // The request threw: on a refresh, beans was already cleared at the
                            // start, so the list stays empty, and the cached text and date are not
                            // touched.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(checkUp.this, "获取失败", Toast.LENGTH_SHORT).show();
                                    cheSwip.setRefreshing(false);
                                }
                            });
                        }


                    }


                }.start();

            }


        });
        // The spinner is shown by hand because setRefreshing does not fire onRefresh; the load
        // below repeats the listener's body without clearing beans, which starts empty.
        cheSwip.setRefreshing(true);
        // Initial load thread; its steps and its use of the preferences match the refresh
        // listener's.
        new Thread() {
            public void run() {
                // Fresh module listing for this load, shared by all of its module threads.
                String modules = ShellUtils.execCmd("ls /data/adb/modules", AppApplicationMgr.getRootPermission(checkUp.this),true).successMsg;
                // first, text and Date are fields shared with the refresh listener's load, not
                // locals; the main-thread runnable below reads them after the post.
                first = sharedPreferences.getBoolean("first", false);
                text = sharedPreferences.getString("text", null);
                Date date = new Date(System.currentTimeMillis());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // With no stored date, the current time is sent, the same default as in the
                // listener.
                Date = sharedPreferences.getString("date", format.format(date));
                try {
                    // Same request as in onRefresh. The response is merged with the cache when first is
                    // true.
                    String s = OkHttpUtils.getInstance().doGet("https://api.updates.example/v1/getUpdate?first=" + first + "&date=" + Date);
                    // Parsing and list updates go to the main thread through handler, as in the
                    // refresh path.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Staged on the shared editor and applied later in either branch.
                                editor.putString("date", format.format(date));
                                ListReturn lr = JSON.parseObject(s, ListReturn.class);
                                // First-fetch path: the response is cached as is and marked, then
                                // its entries are checked.
                                if (first == false) {
                                    editor.putString("text", lr.getData());
                                    editor.putBoolean("first", true);
                                    editor.apply();
                                    // Sorted newest first, so app entries are added to beans in
                                    // that order.
                                    List<mainreturn> list = JSON.parseArray(lr.getData(), mainreturn.class);
                                    list.sort(new Comparator<mainreturn>() {
                                        @Override
                                        public int compare(mainreturn o1, mainreturn o2) {
                                            return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                                        }
                                    });


                                    for (int i = 0; i <= list.size() - 1; i++) {

                                        // App entries go to the installed-package check; each
                                        // Magisk entry gets its own thread.
                                        if (list.get(i).getType().contains("Magisk") == false) {
                                            String pname = list.get(i).getPname();
                                            if (AppUtils.isAppInstalled(pname)) {
                                                int installed_version_code = AppUtils.getAppVersionCode(pname);
                                                int version_code = list.get(i).getVersion_code();
                                                // Per-entry "update" keys: the id plus " 1" for the
                                                // boolean and the id plus " 2" for the stored
                                                // version code.
                                                SharedPreferences sharedPreferences = getSharedPreferences("update", MODE_PRIVATE);
                                                boolean isupdate = sharedPreferences.getBoolean(list.get(i).getId() + " 1", false);
                                                int amendVersion = sharedPreferences.getInt(list.get(i).getId() + " 2", -999);
                                                // Skip rule example: boolean false and stored -999
                                                // (unset) with offered 5 passes; stored 5 with
                                                // offered 5 does not.
                                                if (isupdate != true && amendVersion != version_code) {
                                                    if (installed_version_code < version_code) {
                                                        // ROM title rules as in the listener: a non-Xiaomi
                                                        // ROM drops MIUI and 小米 titles; a Xiaomi ROM keeps
                                                        // all entries when RomUtils also reports Oppo or
                                                        // OnePlus, and otherwise drops ColorOS and OPPO
                                                        // titles.
                                                        if (RomUtils.isXiaomi() == false) {
                                                            if (list.get(i).getTitle().contains("MIUI") == false && list.get(i).getTitle().contains("小米") == false) {
                                                                mainreturn mainreturn = list.get(i);
                                                                beans.add(mainreturn);
                                                                XposedUpdateAdapter.notifyDataSetChanged();
                                                            }
                                                        } else {
                                                            if (RomUtils.isOppo() != false || RomUtils.isOneplus() != false) {
                                                                mainreturn mainreturn = list.get(i);
                                                                beans.add(mainreturn);
                                                                XposedUpdateAdapter.notifyDataSetChanged();
                                                            } else {
                                                                if (list.get(i).getTitle().contains("ColorOS") == false && list.get(i).getTitle().contains("OPPO") == false) {
                                                                    mainreturn mainreturn = list.get(i);
                                                                    beans.add(mainreturn);
                                                                    XposedUpdateAdapter.notifyDataSetChanged();
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        } else {
                                            // Final copy of i for the thread; list is not modified
                                            // after its sort.
                                            int finalI = i;
                                            new Thread() {
                                                public void run() {
                                                    String  pname = list.get(finalI).getPname();
                                                    int version_code = list.get(finalI).getVersion_code();
                                                    list.get(finalI).getVersion_name();
                                                    if (modules != null) {
                                                        // Coarse substring test on the directory listing,
                                                        // confirmed by the exact id match below.
                                                        if (modules.contains(pname)) {
                                                            ModulesMessage m = MagiskUtils.getMessage(pname);
                                                            if (m.getId() != null) {
                                                                if (m.getId().equals(pname)) {
                                                                    // Example: offered 30 over installed 25 is added,
                                                                    // while a module whose installed code is 0 is left
                                                                    // out by the next check.
                                                                    if (version_code > m.getVersionCode()) {
                                                                        if (m.getVersionCode() != 0) {//兼容老版本magisk模块的检查与更新
                                                                            mainreturn mainreturn = list.get(finalI);
                                                                            // Back on the main thread for the add and its
                                                                            // notify.
                                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    beans.add(mainreturn);
                                                                                    XposedUpdateAdapter.notifyDataSetChanged();
                                                                                }
                                                                            });

                                                                        }

                                                                    }

                                                                }

                                                            }
                                                        }

                                                    }


                                                }

                                            }.start();
                                        }

                                    }
                                    // Stops the spinner once the loop ends; module results may
                                    // still follow.
                                    XposedUpdateAdapter.notifyDataSetChanged();
                                    cheSwip.setRefreshing(false);
                                } else {
                                    // Merge path: the cached text is parsed into listtwo and the
                                    // new data into listone, with the cached entries placed first.
                                    List<mainreturn> listone = JSON.parseArray(lr.getData(), mainreturn.class);
                                    List<mainreturn> listtwo = JSON.parseArray(text, mainreturn.class);
                                    listtwo.addAll(listone);
                                    // Exact duplicates by equals are dropped, in first-seen order.
                                    Set<mainreturn> set = new LinkedHashSet<mainreturn>(listtwo);
                                    List<mainreturn> list = new ArrayList<mainreturn>(set);
                                    // drop entries that have a newer entry with the same id
                                    for (int i = 0; i <= list.size() - 1; i++) {
                                        // Example of the id pass: X(id 7, t=2), Y(id 7, t=4), Z(id
                                        // 8, t=1): X is removed in favour of the newer Y, leaving
                                        // Y, Z. With equal times, both would stay.
                                        for (int a = 0; a <= list.size() - 1; a++) {
                                            if (a <= list.size() - 1) {
                                                if (list.get(i).getId().equals(list.get(a).getId())) {
                                                    if (list.get(i).getUpdatedtime().before(list.get(a).getUpdatedtime())) {
                                                        if (i != a) {
                                                            list.remove(list.get(i));
                                                            // The entry after it moves up to i, so i is checked again.
                                                            i--;
                                                            break;
                                                        }


                                                    }


                                                }

                                            }

                                        }
                                    }

                                    // distinct and a newest-first sort: Y(t=4), Z(t=1) stays Y, Z.
                                    List<mainreturn> lista = list.stream().distinct().collect(Collectors.toList());
                                    lista.sort(new Comparator<mainreturn>() {
                                        @Override
                                        public int compare(mainreturn o1, mainreturn o2) {
                                            return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                                        }
                                    });
                                    // The merged list becomes the new cache and the date becomes
                                    // this load's time, both committed by this apply().
                                    editor.putString("text", JSON.toJSONString(lista));
                                    editor.putString("date", format.format(date));
                                    editor.apply();


                                    // Cached entries are checked as well as new ones, so a pending
                                    // update keeps showing until it no longer passes the checks.
                                    for (int i = 0; i <= lista.size() - 1; i++) {

                                        if (lista.get(i).getType().contains("Magisk") == false) {
                                            String pname = lista.get(i).getPname();
                                            // Uninstalled apps are skipped, but their entries stay
                                            // cached.
                                            if (AppUtils.isAppInstalled(pname)) {
                                                int installed_version_code = AppUtils.getAppVersionCode(pname);
                                                int version_code = lista.get(i).getVersion_code();
                                                SharedPreferences sharedPreferences = getSharedPreferences("update", MODE_PRIVATE);
                                                boolean isupdate = sharedPreferences.getBoolean(lista.get(i).getId() + " 1", false);
                                                int amendVersion = sharedPreferences.getInt(lista.get(i).getId() + " 2", -999);
                                                if (isupdate != true && amendVersion != version_code) {
                                                    if (installed_version_code < version_code) {
                                                        // ROM/title rules identical to the first-fetch branch.
                                                        if (RomUtils.isXiaomi() == false) {
                                                            if (lista.get(i).getTitle().contains("MIUI") == false && lista.get(i).getTitle().contains("小米") == false) {
                                                                mainreturn mainreturn = lista.get(i);
                                                                beans.add(mainreturn);
                                                                XposedUpdateAdapter.notifyDataSetChanged();
                                                            }
                                                        } else {
                                                            if (RomUtils.isOppo() != false || RomUtils.isOneplus() != false) {
                                                                mainreturn mainreturn = lista.get(i);
                                                                beans.add(mainreturn);
                                                                XposedUpdateAdapter.notifyDataSetChanged();
                                                            } else {
                                                                if (lista.get(i).getTitle().contains("ColorOS") == false && lista.get(i).getTitle().contains("OPPO") == false) {
                                                                    mainreturn mainreturn = lista.get(i);
                                                                    beans.add(mainreturn);
                                                                    XposedUpdateAdapter.notifyDataSetChanged();
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        } else {
                                            // Per-entry module thread for the merged list.
                                            int finalI = i;
                                            new Thread() {
                                                public void run() {
                                                    String  pname = lista.get(finalI).getPname();
                                                    int version_code = lista.get(finalI).getVersion_code();
                                                    lista.get(finalI).getVersion_name();
                                                    if (modules != null) {
                                                        // A null listing skips the entry; otherwise the
                                                        // listing must contain pname before module info is
                                                        // read.
                                                        if (modules.contains(pname)) {
                                                            ModulesMessage m = MagiskUtils.getMessage(pname);
                                                            if (m.getId() != null) {
                                                                if (m.getId().equals(pname)) {
                                                                    if (version_code > m.getVersionCode()) {
                                                                        if (m.getVersionCode() != 0) {//兼容老版本magisk模块的检查与更新
                                                                            mainreturn mainreturn = lista.get(finalI);
                                                                            // Main-thread add with its own notify.
                                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    beans.add(mainreturn);
                                                                                    XposedUpdateAdapter.notifyDataSetChanged();
                                                                                }
                                                                            });
                                                                        }

                                                                    }

                                                                }

                                                            }


                                                        }

                                                    }

                                                }

                                            }.start();
                                        }

                                    }
                                    // Final notify and spinner stop for the merge path.
                                    XposedUpdateAdapter.notifyDataSetChanged();
                                    cheSwip.setRefreshing(false);

                                }

                            } catch (Exception e) {
                                // Parse failure: a toast is shown and the spinner stops; entries
                                // added before the error stay in beans.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(checkUp.this, "获取失败", Toast.LENGTH_SHORT).show();
                                        cheSwip.setRefreshing(false);
                                    }
                                });

                            }


                        }
                    });
                } catch (Exception e) {
                    // Request failure: a toast is shown, the spinner stops, and the list stays as
                    // it was before this load.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(checkUp.this, "获取失败", Toast.LENGTH_SHORT).show();
                            cheSwip.setRefreshing(false);
                        }
                    });
                }


            }
        }.start();

        }

    }

/*
 * Lists entries from the getUpdate endpoint whose package is installed on this device with a
 * version code above the entry's version_code, and only for logged-in users. A worker thread reads
 * the cached flag, list and date from the "settings" preferences, sends a GET with the flag and
 * date, and posts the response to the main thread through handler. On the first load the data is
 * cached as it is. On later loads it is merged with the cached list, entries older than another
 * with the same id are dropped, and the rest are sorted newest first. The result is then filtered
 * into beans for MainAdapter, once from onCreate and again on every swipe-to-refresh.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Adapter.MainAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.ListReturn;
import com.alvavio.share.dao.mainreturn;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public class CanUpdate extends AppCompatActivity {

    MainAdapter mainAdapter;
    RecyclerView recyclerView;
    /**
     * Backing list given to MainAdapter in onCreate. Each load clears or appends to this same
     * instance and then calls notifyDataSetChanged, so it must never be replaced by a new list.
     */
    List<mainreturn> beans = new ArrayList<>();
    /**
     * Bound to the main looper so the worker thread can hand its result back to the thread where
     * beans, the adapter and views may be changed.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    CardView empty;
    /**
     * Copy of the "first" preference, set by the worker before the request. False means nothing
     * has been cached yet, which picks the store-as-is branch over the merge branch.
     */
    boolean first;
    /**
     * Cached JSON array from the "text" preference, or null when none is stored. It is read only
     * in the merge branch, where it is parsed and combined with the new data.
     */
    String text;

    /**
     * Stored fetch time as a yyyy-MM-dd HH:mm:ss string, or the current time when none is stored.
     * It is sent as the date query parameter.
     */
    String Date;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_update);
        BarUtils.transparentStatusBar(this);
        // uiMode 17 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_NO, so dark status-bar
        // icons are used only in that exact mode. Any night flag or other type gives light icons.
        BarUtils.setStatusBarLightMode(this, getApplicationContext().getResources().getConfiguration().uiMode == 17);
        recyclerView = findViewById(R.id.canrecycle);
        swipeRefreshLayout = findViewById(R.id.canswipe);
        mainAdapter = new MainAdapter(this,beans,"canupdate");
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spinner stays on until the posted runnable finishes a branch or the failure toast
        // runs.
        swipeRefreshLayout.setRefreshing(true);
        empty = findViewById(R.id.canupdateemptycard);
        // The empty card stays hidden until a load completes and the filter leaves no rows.
        empty.setVisibility(View.GONE);
        // A guest gets a toast saying the feature is for registered users, and the activity is
        // finished.
        if (!MainActivity.islogin()){
            Toast.makeText(this,"注册用户专属功能，请您注册登录后重试",Toast.LENGTH_SHORT).show();
            finish();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first empties the screen while the request runs. The posted runnable
                // then appends to an empty list, so repeated refreshes do not stack duplicate
                // rows.
                beans.clear();
                mainAdapter.notifyDataSetChanged();
                // doGet returns the body as a String and so blocks, which is why the request runs
                // on its own thread. Every list and view change is posted back through handler.
                new Thread() {
                    public void run() {
                        try {
                            SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // first, text and Date are written to the activity fields here and
                            // read afterwards by the posted runnable.
                            first = preferences.getBoolean("first",false);
                            text = preferences.getString("text",null);
                            Date date = new Date(System.currentTimeMillis());
                            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date = preferences.getString("date",simpleDateFormat.format(date));
                            // first tells the server whether a cache already exists, and date is
                            // the stored fetch time or the current time.
                            String s = OkHttpUtils.getInstance().doGet("https://share-api.example/v1/getUpdate?first=" + first + "&date=" + Date);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On this refresh path the previously stored date is written
                                    // back unchanged. The merge branch overwrites it with the
                                    // current time before apply, while the first-time branch
                                    // commits this value.
                                    editor.putString("date",Date);
                                    // The response wraps the list: getData returns a JSON array
                                    // string, which each branch parses again with parseArray.
                                    ListReturn lr = JSON.parseObject(s,ListReturn.class);
                                    // First load: the raw server array becomes the cache and first
                                    // is set true, so every later load takes the merge branch.
                                    if (!first) {
                                        editor.putString("text",lr.getData());
                                        editor.putBoolean("first",true);
                                        editor.apply();
                                        List<mainreturn> list = JSON.parseArray(lr.getData(),mainreturn.class);
                                        for (int i=0;i<list.size();i++){
                                            // An entry is kept only when its title lacks "资源分享",
                                            // its package is installed, and the installed version
                                            // code is strictly greater than its version_code. For
                                            // example, installed 120 against an entry's 118 is
                                            // kept, while 118 against 118 is dropped.
                                            if (!list.get(i).getTitle().contains("资源分享")&&AppUtils.isAppInstalled(list.get(i).getPname()) && AppUtils.getAppVersionCode(list.get(i).getPname()) > list.get(i).getVersion_code()){
                                                // Hide ROM-specific entries that don't match this device
                                                if (!RomUtils.isXiaomi()){
                                                    // Reached on any device RomUtils does not report as
                                                    // Xiaomi. Titles containing MIUI or 小米 are dropped
                                                    // and all others are kept.
                                                    if (!list.get(i).getTitle().contains("MIUI") && !list.get(i).getTitle().contains("小米")) {
                                                        mainreturn bean = list.get(i);
                                                        beans.add(bean);
                                                    }
                                                } else if (!RomUtils.isOppo() && !RomUtils.isOneplus()){
                                                    // Reached only on a device reported as Xiaomi and as
                                                    // neither OPPO nor OnePlus. Titles containing
                                                    // ColorOS or OPPO are dropped here.
                                                    if (!list.get(i).getTitle().contains("ColorOS") && !list.get(i).getTitle().contains("OPPO")){
                                                        mainreturn bean = list.get(i);
                                                        beans.add(bean);
                                                    }
                                                } else {
                                                    // Reached only when RomUtils reports Xiaomi together
                                                    // with OPPO or OnePlus. The entry is kept without
                                                    // any title check.
                                                    mainreturn bean = list.get(i);
                                                    beans.add(bean);
                                                }
                                            }
                                        }
                                        // A single notify after all the adds redraws the whole
                                        // list, and the spinner stops only once the list is
                                        // filled.
                                        mainAdapter.notifyDataSetChanged();
                                        swipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        // Merge branch: new server entries are appended after the
                                        // cached ones, so for a shared id the cached copy comes
                                        // first in temp.
                                        List<mainreturn> list = JSON.parseArray(lr.getData(),mainreturn.class);
                                        List<mainreturn> temp = JSON.parseArray(text,mainreturn.class);
                                        temp.addAll(list);
                                        // LinkedHashSet removes entries that are equal under
                                        // mainreturn's equals and keeps first-seen order. Unequal
                                        // entries, such as two versions of one id, both reach the
                                        // loop below.
                                        LinkedHashSet<mainreturn> set = new LinkedHashSet<>(temp);
                                        List<mainreturn> result = new ArrayList<mainreturn>(set);
                                        // Drop entries superseded by a newer entry with the same id
                                        for (int i = 0;i < result.size();i++){
                                            // Example: temp holds A(id 1, updated 10), B(id 2,
                                            // updated 5) and the new A'(id 1, updated 20). At i=0,
                                            // j=2 matches id 1 with 10 before 20, so A is removed.
                                            // B and A' find no later-updated twin and stay, which
                                            // leaves [B, A'].
                                            for (int j = 0;j < result.size();j++){
                                                if (j<result.size()) {
                                                    if (result.get(i).getId().equals(result.get(j).getId())) {
                                                        // Only a strictly earlier time removes an entry, so
                                                        // two entries with one id and equal times both
                                                        // remain.
                                                        if (result.get(i).getUpdatedtime().before(result.get(j).getUpdatedtime())) {
                                                            if (i != j) {
                                                                result.remove(result.get(i));
                                                                // The entry after it moves up to i, so i is checked again.
                                                                i--;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        List<mainreturn> list1;
                                        // distinct again relies on equals, so this pass removes
                                        // only equal entries still left after the loop.
                                        list1 = result.stream().distinct().collect(Collectors.toList());
                                        // t1 is compared with mainBean, which reverses the natural
                                        // order so later update times come first. In the example,
                                        // [B, A'] becomes [A'(20), B(5)].
                                        list1.sort(new Comparator<mainreturn>() {
                                            @Override
                                            public int compare(mainreturn mainBean, mainreturn t1) {
                                                return t1.getUpdatedtime().compareTo(mainBean.getUpdatedtime());
                                            }
                                        });
                                        // The merged, sorted list replaces the cache, and the
                                        // current time replaces the stored date, so the next
                                        // request sends this fetch's time.
                                        editor.putString("text", JSON.toJSONString(list1));
                                        editor.putString("date",simpleDateFormat.format(date));
                                        editor.apply();
                                        // Same install, version and ROM title filter as the
                                        // first-time branch, applied here to the merged list.
                                        for (int i=0;i<list1.size();i++){
                                            if (!list1.get(i).getTitle().contains("资源分享") && AppUtils.isAppInstalled(list1.get(i).getPname()) && AppUtils.getAppVersionCode(list1.get(i).getPname()) > list1.get(i).getVersion_code()){
                                                if (!RomUtils.isXiaomi()){
                                                    if (!list1.get(i).getTitle().contains("MIUI") && !list1.get(i).getTitle().contains("小米")) {
                                                        mainreturn bean = list1.get(i);
                                                        beans.add(bean);
                                                    }
                                                } else if (!RomUtils.isOppo() && !RomUtils.isOneplus()){
                                                    if (!list1.get(i).getTitle().contains("ColorOS") && !list1.get(i).getTitle().contains("OPPO")){
                                                        mainreturn bean = list1.get(i);
                                                        beans.add(bean);
                                                    }
                                                } else {
                                                    mainreturn bean = list1.get(i);
                                                    beans.add(bean);
                                                }
                                            }
                                        }
                                        mainAdapter.notifyDataSetChanged();
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    // Runs after either branch: the empty card shows only when no
                                    // entry passed the filter.
                                    if (mainAdapter.getItemCount() == 0){
                                        empty.setVisibility(View.VISIBLE);
                                    } else {
                                        empty.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e){
                            // Catches failures while reading preferences or making the request on
                            // the worker thread, then shows a fetch-failed toast and stops the
                            // spinner. Parsing and filtering run later in the posted runnable,
                            // outside this try.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CanUpdate.this,"获取失败",Toast.LENGTH_SHORT).show();
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
        // Initial load. It repeats the refresh listener's steps, except that beans is not cleared
        // first and the stored date is handled differently.
        swipeRefreshLayout.setRefreshing(true);
        new Thread() {
            public void run() {
                try {
                    SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    first = preferences.getBoolean("first",false);
                    text = preferences.getString("text",null);
                    Date date = new Date(System.currentTimeMillis());
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date = preferences.getString("date",simpleDateFormat.format(date));
                    String s = OkHttpUtils.getInstance().doGet("https://share-api.example/v1/getUpdate?first=" + first + "&date=" + Date);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the refresh path, the current time is put as the date before
                            // either branch. The next request therefore sends this load's time,
                            // even after the first-time branch.
                            editor.putString("date",simpleDateFormat.format(date));
                            ListReturn lr = JSON.parseObject(s,ListReturn.class);
                            if (!first) {
                                editor.putString("text",lr.getData());
                                editor.putBoolean("first",true);
                                editor.apply();
                                // The first-time result is filtered straight from the server array
                                // without the id merge, since there is no cache to combine it
                                // with.
                                List<mainreturn> list = JSON.parseArray(lr.getData(),mainreturn.class);
                                for (int i=0;i<list.size();i++){
                                    if (!list.get(i).getTitle().contains("资源分享")&&AppUtils.isAppInstalled(list.get(i).getPname()) && AppUtils.getAppVersionCode(list.get(i).getPname()) > list.get(i).getVersion_code()){
                                        if (!RomUtils.isXiaomi()){
                                            if (!list.get(i).getTitle().contains("MIUI") && !list.get(i).getTitle().contains("小米")) {
                                                mainreturn bean = list.get(i);
                                                beans.add(bean);
                                            }
                                        } else if (!RomUtils.isOppo() && !RomUtils.isOneplus()){
                                            if (!list.get(i).getTitle().contains("ColorOS") && !list.get(i).getTitle().contains("OPPO")){
                                                mainreturn bean = list.get(i);
                                                beans.add(bean);
                                            }
                                        } else {
                                            mainreturn bean = list.get(i);
                                            beans.add(bean);
                                        }
                                    }
                                }
                                mainAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                List<mainreturn> list = JSON.parseArray(lr.getData(),mainreturn.class);
                                // text is the cache written by an earlier load, which this branch
                                // expects to hold a JSON array so that temp can be extended.
                                List<mainreturn> temp = JSON.parseArray(text,mainreturn.class);
                                temp.addAll(list);
                                LinkedHashSet<mainreturn> set = new LinkedHashSet<>(temp);
                                List<mainreturn> result = new ArrayList<mainreturn>(set);
                                for (int i = 0;i < result.size();i++){
                                    for (int j = 0;j < result.size();j++){
                                        if (j<result.size()) {
                                            if (result.get(i).getId().equals(result.get(j).getId())) {
                                                if (result.get(i).getUpdatedtime().before(result.get(j).getUpdatedtime())) {
                                                    if (i != j) {
                                                        // Removal is by equals on the element found at i.
                                                        // The retry and break then restart the scan for the
                                                        // entry that shifted into i.
                                                        result.remove(result.get(i));
                                                        // The entry after it moves up to i, so i is checked again.
                                                        i--;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                List<mainreturn> list1;
                                // These are the same steps as the refresh merge: equal entries are
                                // dropped, and the list is sorted by descending update time before
                                // caching.
                                list1 = result.stream().distinct().collect(Collectors.toList());
                                list1.sort(new Comparator<mainreturn>() {
                                    @Override
                                    public int compare(mainreturn mainBean, mainreturn t1) {
                                        return t1.getUpdatedtime().compareTo(mainBean.getUpdatedtime());
                                    }
                                });
                                // The cache now holds the full merged list before filtering, so
                                // entries hidden on this device stay stored for later loads.
                                editor.putString("text", JSON.toJSONString(list1));
                                editor.putString("date",simpleDateFormat.format(date));
                                editor.apply();
                                for (int i=0;i<list1.size();i++){
                                    if (!list1.get(i).getTitle().contains("资源分享") && AppUtils.isAppInstalled(list1.get(i).getPname()) && AppUtils.getAppVersionCode(list1.get(i).getPname()) > list1.get(i).getVersion_code()){
                                        if (!RomUtils.isXiaomi()){
                                            if (!list1.get(i).getTitle().contains("MIUI") && !list1.get(i).getTitle().contains("小米")) {
                                                mainreturn bean = list1.get(i);
                                                beans.add(bean);
                                            }
                                        } else if (!RomUtils.isOppo() && !RomUtils.isOneplus()){
                                            if (!list1.get(i).getTitle().contains("ColorOS") && !list1.get(i).getTitle().contains("OPPO")){
                                                mainreturn bean = list1.get(i);
                                                beans.add(bean);
                                            }
                                        } else {
                                            mainreturn bean = list1.get(i);
                                            beans.add(bean);
                                        }
                                    }
                                }
                                mainAdapter.notifyDataSetChanged();
                                // The spinner stops only after beans is filled, matching the
                                // first-time branch.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // Shows the empty card when nothing passed the filter and hides it
                            // otherwise.
                            if (mainAdapter.getItemCount() == 0){
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e){
                    // Same fetch-failed handling as the refresh path, run on the UI thread so the
                    // toast and spinner can be touched.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CanUpdate.this,"获取失败",Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        }.start();
    }
}

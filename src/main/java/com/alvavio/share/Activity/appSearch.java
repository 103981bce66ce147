/*
 * Searches a remote service for the text in the search box and lists the matching records in a
 * RecyclerView, fetching further pages as the user scrolls to the end. A search from the button or
 * the Enter key clears the list, shows a blocking loading popup, fetches on a worker thread with
 * the current time as the date parameter, and posts parsing and list updates back to the main
 * thread through a main-looper Handler. Scroll paging reuses the same query but passes the update
 * time of the last loaded item, guarded by the loading flag. The fields beans, listsize and
 * allsize carry state from each search into the scroll listener.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONReader;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alvavio.share.Adapter.MainAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.ListReturn;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.databinding.ActivityAppSearchBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class appSearch extends AppCompatActivity {
    ActivityAppSearchBinding binding;
    RecyclerView appseRecycleView;
    /**
     * Backing list handed to MainAdapter by reference; every fetch appends to it and each new
     * search clears it first, so the adapter must be notified after each change.
     */
    List<mainreturn> beans = new ArrayList<>();
    /**
     * Bound to the main looper so results from worker threads touch views, beans and the counters
     * only on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    MainAdapter appAdapter;
    /**
     * Number of items in the most recent page; the scroll listener compares it with allsize to
     * decide whether more pages exist.
     */
    int listsize = 0;
    /**
     * Taken from the response's msgcode; when it equals listsize, paging stops. For example, a
     * page of 20 with msgcode 20 ends the list, while msgcode 50 lets paging continue.
     */
    int allsize = 0;
    /**
     * Set when a page request starts and cleared on every outcome path, so only one page fetch
     * runs at a time.
     */
    boolean loading = false;
    /**
     * Limits the end-of-list toast to one per second of scrolling.
     */
    boolean show = false;
    EditText appsearch;
    List<mainreturn> list1 = new ArrayList<>();
    /**
     * Modal loading popup that ignores back presses and outside touches, so every path of a search
     * has to dismiss it.
     */
    BasePopupView basePopupView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BarUtils.transparentStatusBar(this);
        // Dark status bar icons are used only when the app is not in dark theme, keeping them
        // readable against the background.
        BarUtils.setStatusBarLightMode(this, !MainActivity.isDarkTheme(this));

        // findViewById and the binding fields resolve the same view ids, so appsearch and
        // binding.appsearch are one view.
        appseRecycleView = findViewById(R.id.appseRecyclerView);
        appAdapter = new MainAdapter(this, beans);
        appseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        appseRecycleView.setAdapter(appAdapter);
        appsearch = findViewById(R.id.appsearch);
        // Built once and reused by every search.
        basePopupView= new XPopup.Builder(this)

                .dismissOnBackPressed(false)

                .dismissOnTouchOutside(false)

                .asLoading("加载中");
        binding.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Editable editable = binding.appsearch.getText();
                // TextUtils.isEmpty rejects only zero-length text, so a query made only of spaces
                // is still sent.
                if ( !TextUtils.isEmpty(editable.toString())) {
                    basePopupView.show();
                    // Old results are cleared before the request, so a new search never mixes with
                    // the previous list.
                    beans.clear();
                    appAdapter.notifyDataSetChanged();
                    // The blocking doGet runs on its own thread to keep it off the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The first page is requested with the current time in yyyy-MM-dd
                                // HH:mm:ss form; later pages use the last item's time instead.
                                Date date = new Date(System.currentTimeMillis());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String response = OkHttpUtils.getInstance().doGet("https://search-service.example/v1/search?value="+URLEncoder.encode(editable.toString(), "UTF-8")+"&date="+simpleDateFormat.format(date));
                                // Parsing and all list updates run on the main thread via the
                                // handler.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The response is a ListReturn whose data field is
                                            // itself a JSON array string, parsed a second time
                                            // into mainreturn items.
                                            ListReturn listReturn = JSON.parseObject(response, ListReturn.class);
                                            List<mainreturn> newBeans =  JSON.parseArray(listReturn.getData(), mainreturn.class, new JSONReader.Feature[0]);
                                            listsize = newBeans.size();
                                            allsize = listReturn.getMsgcode();
                                            // An empty page leaves the list empty and only shows
                                            // the empty-result toast.
                                            if (newBeans.size()>0) {
                                                beans.addAll(newBeans);
                                                appAdapter.notifyDataSetChanged();
                                            }else {
                                                Toast.makeText(appSearch.this,"结果为空",Toast.LENGTH_SHORT).show();
                                            }
                                            // Dismissed after both branches so the popup closes
                                            // whether or not rows arrived.
                                            basePopupView.dismiss();
                                        }catch (Exception e) {
                                            Toast.makeText(appSearch.this,"获取失败",Toast.LENGTH_SHORT).show();
                                            basePopupView.dismiss();
                                        }
                                    }
                                });

                            }catch (Exception e) {
                                // Network or encoding failures are posted back because Toast and
                                // the popup need the UI thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(appSearch.this,"获取失败",Toast.LENGTH_SHORT).show();
                                        basePopupView.dismiss();
                                    }
                                });
                            }

                        }
                    }.start();
                } else {
                    Toast.makeText(appSearch.this,"搜索内容不能为空",Toast.LENGTH_SHORT).show();
                    // The size is captured before clear so the removed range matches the rows the
                    // adapter still shows.
                    int removeSize = beans.size();
                    beans.clear();
                    appAdapter.notifyItemRangeRemoved(0, removeSize);
                }

            }
        });
        // The Enter key runs the same search flow as the button.
        binding.appsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP triggers, so one key press starts one search rather than one for
                // down and one for up.
                if (keyCode== KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    Editable editable = binding.appsearch.getText();
                    if(!TextUtils.isEmpty(editable.toString())){
                        basePopupView.show();
                        beans.clear();
                        appAdapter.notifyDataSetChanged();
                        new Thread(){
                            @Override
                            public void run() {
                                try {
                                    Date date = new Date(System.currentTimeMillis());
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String response = OkHttpUtils.getInstance().doGet("https://search-service.example/v1/search?value="+URLEncoder.encode(editable.toString(), "UTF-8")+"&date="+simpleDateFormat.format(date));
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                ListReturn listReturn = JSON.parseObject(response, ListReturn.class);
                                                List<mainreturn> newBeans =  JSON.parseArray(listReturn.getData(), mainreturn.class, new JSONReader.Feature[0]);
                                                listsize = newBeans.size();
                                                allsize = listReturn.getMsgcode();
                                                if (newBeans.size()>0) {
                                                    beans.addAll(newBeans);
                                                    appAdapter.notifyDataSetChanged();
                                                }else {
                                                    Toast.makeText(appSearch.this,"结果为空",Toast.LENGTH_SHORT).show();
                                                }
                                                basePopupView.dismiss();
                                            }catch (Exception e) {
                                                Toast.makeText(appSearch.this,"获取失败",Toast.LENGTH_SHORT).show();
                                                basePopupView.dismiss();
                                            }
                                        }
                                    });

                                }catch (Exception e) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(appSearch.this,"获取失败",Toast.LENGTH_SHORT).show();
                                            basePopupView.dismiss();
                                        }
                                    });
                                }

                            }
                        }.start();
                    }else {
                        Toast.makeText(appSearch.this,"搜索内容不能为空",Toast.LENGTH_SHORT).show();
                        int removeSize = beans.size();
                        beans.clear();
                        appAdapter.notifyItemRangeRemoved(0, removeSize);
                    }
                    // Returning true consumes the Enter event so the EditText does not process it
                    // further.
                    return true;
                }
                // All other keys fall through so typing works normally.
                return false;
            }
        });
        // Drives paging: reaching the last row loads the next page for the current query.
        binding.appseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on the LinearLayoutManager set in onCreate.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The last row is visible when this position equals itemCount minus one.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                int itemCount = layoutManager.getItemCount();

                // Paging triggers only when the last row is visible, no load is running, the
                // device is connected (read from its state, so the scroll is not held up), and the
                // adapter is not empty. An empty result list never pages.
                if (lastVisibleItemPosition == (itemCount - 1) && !loading && NetworkUtils.isConnected() && appAdapter.getItemCount() > 0) {

                    // Another page is requested only while the last page's size differs from
                    // msgcode; otherwise the end-of-list toast shows.
                    if (allsize != listsize) {
                        if (!loading) {
                            // The flag is raised before the load row is added, so scroll callbacks
                            // fired while it appears do not start a second fetch.
                            loading = true;
                            // Adds the load row; every outcome below calls removeLoadItem to take
                            // it away again.
                            appAdapter.addLoadItem();
                            Editable editable = binding.appsearch.getText();
                            // If the box was emptied since the last search, no request is made and
                            // the load row and flag are reset at once.
                            if (!TextUtils.isEmpty(editable.toString())) {
                                new Thread() {

                                    @Override

                                    public void run() {

                                        try {
                                            // the next page starts at the update time of the last loaded item (the load item is last)
                                            mainreturn lastItem = beans.get(appAdapter.getItemCount()-2);
                                            // The request is keyed on that item's update time
                                            // instead of the current time.
                                            Date date = lastItem.getUpdatedtime();
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String response = OkHttpUtils.getInstance().doGet("https://search-service.example/v1/search?value="+URLEncoder.encode(editable.toString(), "UTF-8")+"&date="+simpleDateFormat.format(date));

                                            // The page result is handled on the main thread like
                                            // the first search.
                                            handler.post(new Runnable() {

                                                @Override

                                                public void run() {

                                                    try {
                                                        // Same two-step parse as the first page.
                                                        ListReturn listReturn = JSON.parseObject(response, ListReturn.class);
                                                        List<mainreturn> newBeans = JSON.parseArray(listReturn.getData(), mainreturn.class, new JSONReader.Feature[0]);
                                                        // The load row is removed before new rows are
                                                        // appended, so it never sits among them.
                                                        appAdapter.removeLoadItem();
                                                        // The counters are refreshed so the next scroll
                                                        // decides again whether more pages exist.
                                                        listsize = newBeans.size();
                                                        allsize = listReturn.getMsgcode();
                                                        if (newBeans.size() > 0) {
                                                            beans.addAll(newBeans);
                                                            appAdapter.notifyDataSetChanged();
                                                            // loading is cleared in both branches so scrolling
                                                            // can trigger the next page.
                                                            loading = false;
                                                        } else {
                                                            Toast.makeText(appSearch.this, "结果为空", Toast.LENGTH_SHORT).show();
                                                            loading = false;
                                                        }
                                                    }catch (Exception e) {
                                                        // On a parse failure the load row goes away and the
                                                        // flag is cleared, so a later scroll retries the
                                                        // same page.
                                                        appAdapter.removeLoadItem();
                                                        Toast.makeText(appSearch.this, "获取失败", Toast.LENGTH_SHORT).show();
                                                        loading = false;
                                                    }

                                                }

                                            });

                                        } catch (Exception e) {

                                            // Failures before the response, such as encoding, the
                                            // item lookup or the request, are reported on the main
                                            // thread.
                                            handler.post(new Runnable() {

                                                @Override

                                                public void run() {
                                                    // Writes the exception text to standard output
                                                    // before resetting the load row and flag.
                                                    System.out.printf(e.toString());
                                                    appAdapter.removeLoadItem();
                                                    Toast.makeText(appSearch.this, "获取失败", Toast.LENGTH_SHORT).show();
                                                    loading = false;


                                                }

                                            });

                                        }

                                    }

                                }.start();
                            } else {
                                // No query means nothing to page, so the load row is removed and
                                // loading cleared right away.
                                appAdapter.removeLoadItem();
                                loading = false;
                            }
                        }
                    } else {
                        // Scroll events arrive often at the bottom; this flag keeps the toast from
                        // repeating.
                        if (!show) {
                            show = true;
                            Toast.makeText(appSearch.this, "已经到底了", Toast.LENGTH_SHORT).show();
                            // A short-lived thread re-enables the toast after one second.
                            new Thread() {

                                @Override

                                public void run() {

                                    super.run();

                                    try {
                                        sleep(1000L);

                                        // The flag is cleared after the one-second sleep, so
                                        // further scrolling within that second shows no toast.
                                        show = false;

                                    } catch (InterruptedException e) {
                                        // Cleared on interruption too, so the toast is never left
                                        // switched off.
                                        show = false;
                                    }

                                }

                            }.start();
                        }
                    }
                }
            }

        });
    }
}

/*
 * Lists the history entries for one item, whose id arrives in the launching intent's extras.
 * Entries are fetched with OkHttpUtils.getallhistory on a plain background thread. They are added
 * to the shared list on the main thread through the handler, and then the adapter is told to
 * redraw. The first fetch runs from onCreate when the adapter reports no items. Pull-to-refresh
 * clears the list, runs the same fetch again and stops the refresh spinner on success or failure.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Adapter.historyAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainversion;

import java.util.ArrayList;
import java.util.List;

public class History extends AppCompatActivity {
    RecyclerView recyclerView;
    historyAdapter historyAdapter;
    /**
     * Shared with the adapter. It is only changed on the main thread, either directly in onRefresh
     * or inside posted runnables.
     */
    List<mainversion> list = new ArrayList<>();
    String id;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bound to the main looper so worker threads can post list and view updates back to the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyAdapter = new historyAdapter(this, list);
        recyclerView = findViewById(R.id.hisRecycler);
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = findViewById(R.id.hisSwipe);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode == 17);
        try {
            Bundle bundle = getIntent().getExtras();
            // If the extras are missing, the exception is shown in a toast and id stays null, and
            // the fetches below still run with it.
            id = bundle.getString("id");
        } catch (Exception e) {
            Toast.makeText(this, "获取失败了，请返回上页重试" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the fetch leaves the list empty while loading, and it stays
                // empty if the fetch fails.
                list.clear();
                historyAdapter.notifyDataSetChanged();
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            List<mainversion> mainversionList = OkHttpUtils.getInstance().getallhistory(id);
                            // The list is touched only inside the posted runnable, because
                            // RecyclerView adapters must be updated on the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    list.addAll(mainversionList);
                                    historyAdapter.notifyDataSetChanged();
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        } catch (Exception e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(History.this, "获取失败", Toast.LENGTH_SHORT).show();
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
        // Unlike the refresh path, this first load does not touch the swipe spinner, since no
        // refresh gesture started it.
        if (historyAdapter.getItemCount() == 0) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        List<mainversion> mainversionList = OkHttpUtils.getInstance().getallhistory(id);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                list.addAll(mainversionList);
                                historyAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(History.this, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }
    }
}

/*
 * Shows a list of weigui records fetched from the server in a RecyclerView, with pull-to-refresh.
 * get() runs at start and on each swipe: it empties the list, shows the spinner and fetches on a
 * worker thread. The result is then added on the UI thread, the spinner is stopped and the
 * empty-state card is shown only when nothing came back.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Adapter.WeiguiAdapter;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.weigui;
import com.alvavio.share.databinding.ActivityWeiguiBinding;

import java.util.ArrayList;
import java.util.List;

public class Weigui extends AppCompatActivity {
    ActivityWeiguiBinding binding;
    /**
     * The adapter holds this same list object, so it is changed only on the UI thread and each
     * change is followed by notifyDataSetChanged.
     */
    List<weigui> list = new ArrayList<>();
    WeiguiAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(Weigui.this);
        // Status bar icons are dark on a light theme and light on a dark one.
        BarUtils.setStatusBarLightMode(this,!MainActivity.isDarkTheme(Weigui.this));

        binding = ActivityWeiguiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new WeiguiAdapter(Weigui.this, list);
        binding.weiguiRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.weiguiRecycle.setAdapter(adapter);
        
        binding.weiguiSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get();
            }
        });
        get();
    }

    void get(){
        // Clearing first makes a refresh replace the rows instead of adding to them.
        list.clear();
        adapter.notifyDataSetChanged();
        binding.weiguiSwipe.setRefreshing(true);
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                // A blocking network call, run off the main thread.
                List<weigui> getweigui = OkHttpUtils.getInstance().getWeigui();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(getweigui);
                        adapter.notifyDataSetChanged();
                        binding.weiguiSwipe.setRefreshing(false);
                        // An empty result shows the empty-state card, and any rows hide it.
                        if(list.size()>0){
                            binding.canupdateemptycard.setVisibility(View.GONE);
                        }else {
                            binding.canupdateemptycard.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        thread.start();
    }
}

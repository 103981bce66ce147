/*
 * Lists the mainreturn records that OkHttpUtils.getCheck returns, ordered by updated time with the
 * newest first. onCreate attaches the adapter to the shared list and starts a fetch on a
 * background thread, then sorts, appends and refreshes on the UI thread. Pull-to-refresh clears
 * the list and repeats the same fetch. After each load, the empty-state card is visible only when
 * the list holds nothing.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Adapter.ApplyCenterAdapter;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.databinding.ActivityApplyCenterBinding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ApplyCenter extends AppCompatActivity {

    ActivityApplyCenterBinding binding;
    /**
     * Handed to the adapter in onCreate and only changed in place through clear and addAll, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    List<mainreturn> list = new ArrayList<>();
    ApplyCenterAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityApplyCenterBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,!MainActivity.isDarkTheme(this));
        setContentView(binding.getRoot());

        adapter=new ApplyCenterAdapter(this, list);
        binding.applycenterRecycle.setAdapter(adapter);
        binding.applycenterRecycle.setLayoutManager(new LinearLayoutManager(this));

        binding.applycenterswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared and notified at once so that old rows disappear while the new fetch
                // runs; addAll below relies on this to avoid duplicates.
                list.clear();
                adapter.notifyDataSetChanged();
                new Thread(){
                    @Override
                    public void run() {
                        // Blocking network fetch, so it runs on this worker thread; the results
                        // are applied only inside the UI-thread runnable.
                        List<mainreturn> mainreturns =OkHttpUtils.getInstance().getCheck();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Comparing o2 to o1 reverses the natural order: if o1's time
                                // compares below o2's, compare returns a positive value, so o2
                                // sorts first and the newest entry lands on top.
                                mainreturns.sort(new Comparator<mainreturn>() {
                                    @Override
                                    public int compare(mainreturn o1, mainreturn o2) {
                                        return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                                    }
                                });
                                list.addAll(mainreturns);
                                binding.applycenterswipe.setRefreshing(false);
                                adapter.notifyDataSetChanged();
                                if (list.size()==0){
                                    binding.applyemptycard.setVisibility(View.VISIBLE);
                                }else {
                                    binding.applyemptycard.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                }.start();
            }
        });
        // Hidden before the first load so the empty card doesn't show while data is still coming;
        // the spinner is switched on by hand because no swipe started it.
        binding.applyemptycard.setVisibility(View.GONE);
        binding.applycenterswipe.setRefreshing(true);
        // Same load as onRefresh, minus the clear, since the list starts out empty here.
        new Thread(){
            @Override
            public void run() {
                List<mainreturn> mainreturns =OkHttpUtils.getInstance().getCheck();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainreturns.sort(new Comparator<mainreturn>() {
                            @Override
                            public int compare(mainreturn o1, mainreturn o2) {
                                return o2.getUpdatedtime().compareTo(o1.getUpdatedtime());
                            }
                        });
                        list.addAll(mainreturns);
                        binding.applycenterswipe.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        if (list.size()==0){
                            binding.applyemptycard.setVisibility(View.VISIBLE);
                        }else {
                            binding.applyemptycard.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }.start();

    }
}

/*
 * Shows records of the "zyCenter" class, oldest first, in a RecyclerView with pull-to-refresh. The
 * list is shared with zyAdapter: a first query runs in onCreate with the spinner already showing,
 * and each pull clears the list and runs the same query again. Both paths stop the spinner on
 * completion or error.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Adapter.zyAdapter;
import com.alvavio.share.databinding.ActivityZyCenterBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class zyCenter extends AppCompatActivity {
    ActivityZyCenterBinding binding;
    /**
     * Backing data for zyAdapter; it is changed only through clear and addAll, each followed by
     * notifyDataSetChanged.
     */
    List<LCObject> list = new ArrayList<>();
    zyAdapter zyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZyCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, getApplicationContext().getResources().getConfiguration().uiMode == 17);
        zyAdapter =new zyAdapter(zyCenter.this, list);
        binding.zyRecycle.setAdapter(zyAdapter);
        binding.zyRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.zySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the query avoids duplicate rows, since onNext appends rather
                // than replaces; the adapter is notified so the empty list is drawn right away.
                list.clear();
                zyAdapter.notifyDataSetChanged();
                    LCQuery<LCObject> query = new LCQuery<>("zyCenter");
                    query.orderByAscending("createdAt");
                    // At most 1000 records per load, ordered by creation time.
                    query.setLimit(1000);
                    query.findInBackground().subscribe(new Observer<List<LCObject>>() {
                        public void onSubscribe(Disposable disposable) {

                        }
                        public void onNext(List<LCObject> objects) {
                            list.addAll(objects);
                            zyAdapter.notifyDataSetChanged();
                        }
                        // The spinner must be stopped here as well as in onComplete, since an
                        // error ends the stream without onComplete.
                        public void onError(Throwable throwable) {
                            Toast.makeText(zyCenter.this,"获取失败",Toast.LENGTH_SHORT).show();
                            binding.zySwipe.setRefreshing(false);
                        }
                        public void onComplete() {
                            binding.zySwipe.setRefreshing(false);
                        }
                    });
                }
            });
        // The spinner is shown by hand for the first load, because setRefreshing does not call the
        // refresh listener.
        binding.zySwipe.setRefreshing(true);
        // Same query as the refresh path; the list starts empty here, so no clear is needed.
        LCQuery<LCObject> query = new LCQuery<>("zyCenter");
        query.orderByAscending("createdAt");
        query.setLimit(1000);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
             public void onSubscribe(Disposable disposable) {}
            public void onNext(List<LCObject> objects) {
                list.addAll(objects);
                zyAdapter.notifyDataSetChanged();
            }
            public void onError(Throwable throwable) {
                Toast.makeText(zyCenter.this,"获取失败",Toast.LENGTH_SHORT).show();
                binding.zySwipe.setRefreshing(false);
            }
            public void onComplete() {
                binding.zySwipe.setRefreshing(false);
            }
            });

    }
}

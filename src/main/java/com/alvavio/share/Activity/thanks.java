/*
 * Lists records of the "thank" class, fetched once when the screen opens, in a RecyclerView.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Adapter.ThanksAdapter;
import com.alvavio.share.databinding.ActivityThanksBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class thanks extends AppCompatActivity {
   /**
    * Shared with ThanksAdapter, so rows appear only after this list is filled and the adapter
    * notified.
    */
   List<LCObject> list=new ArrayList<>();
   ThanksAdapter adapter;
   ActivityThanksBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        // Light status-bar mode is set only when uiMode equals exactly 17.
        BarUtils.setStatusBarLightMode(this, getApplicationContext().getResources().getConfiguration().uiMode == 17);
       binding = ActivityThanksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ThanksAdapter(this,list);
        binding.thankRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.thankRecycle.setAdapter(adapter);
        LCQuery<LCObject> query = new LCQuery<>("thank");
        // Oldest update first; at most 1000 records are requested, so any beyond that are not
        // shown.
        query.orderByAscending("updatedAt");
        query.setLimit(1000);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {}

            // Results are appended, then the full list is redrawn.
            public void onNext(List<LCObject> todos) {
               list.addAll(todos);
               adapter.notifyDataSetChanged();
            }
            public void onError(Throwable throwable) {
                // On failure the list stays empty and only a toast is shown; nothing retries.
                Toast.makeText(thanks.this,"获取失败", Toast.LENGTH_SHORT).show();
            }
            public void onComplete() {
                // 查询成功完成
            }
        });
    }
}

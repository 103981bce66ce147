/*
 * Lists XiaoZhu records whose BindId equals the bindId extra, newest update first, in a vertical
 * RecyclerView with pull-to-refresh. onCreate reads CenterName and bindId, shows CenterName as the
 * heading and starts the first query at once with the spinner showing. Each swipe clears the
 * shared list and reruns the same query. Results are appended to list, which XiaoAdapter displays,
 * and an empty-state card appears when a finished query leaves no items.
 */
package com.alvavio.share.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Adapter.XiaoAdapter;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.databinding.ActivityXiaoZhuHouseBinding;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XiaoZhu_House extends AppCompatActivity {

    /**
     * Start as empty strings so the heading and query still have values if reading the extras
     * throws.
     */
    String CenterName="",bindId="";
    XiaoAdapter xiaoAdapter;
    ActivityXiaoZhuHouseBinding binding;
    /**
     * Shared with XiaoAdapter; both queries append to it and then call notifyDataSetChanged.
     */
    List<LCObject> list=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=ActivityXiaoZhuHouseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);


        int mode = getApplicationContext().getResources().getConfiguration().uiMode;
        // 17: normal UI type with night mode off
        if (mode == 17){

            // Light mode means dark icons on a light background; any other uiMode, such as 33
            // (normal type, night mode on), gets light icons.
            BarUtils.setStatusBarLightMode(this,true);
        }else BarUtils.setStatusBarLightMode(this,false);


        xiaoAdapter=new XiaoAdapter(this,list);
        binding.xiaoRecycle.setAdapter(xiaoAdapter);
        binding.xiaoRecycle.setLayoutManager(new LinearLayoutManager(this));

        // imageView23 opens MagiskUpdate and stays visible only when LCUtils.isDeveloper returns
        // true.
        if (!LCUtils.isDeveloper()){


            binding.imageView23.setVisibility(View.GONE);
        }

        // Hidden until a query completes with zero items.
        binding.xiaoemptycard.setVisibility(View.GONE);


        // If the intent has no extras, getString throws a NullPointerException, which is caught
        // here, and the empty-string defaults remain.
        try {
            Bundle extras = getIntent().getExtras();
            CenterName = extras.getString("CenterName");
            bindId = extras.getString("bindId");
        }catch (Exception e){
            Toast.makeText(this, "获取失败了，请返回上页重试"+e.getMessage(), Toast.LENGTH_SHORT).show();

        }

        binding.textView56.setText(CenterName);



        binding.XiaoSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing first makes a refresh replace the rows instead of appending duplicates
                // of the same records.
                list.clear();
                xiaoAdapter.notifyDataSetChanged();

                LCQuery<LCObject> xiaozhu = new LCQuery<>("XiaoZhu");// 数据表名
                xiaozhu.orderByDescending("updatedAt");
                xiaozhu.whereEqualTo("BindId",bindId);
                // At most 1000 records are fetched; there is no paging beyond that.
                xiaozhu.setLimit(1000);
                xiaozhu.findInBackground().subscribe(new Observer<List<LCObject>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<LCObject> lcObjects) {

                        // The whole result arrives as one list in onNext and is appended in query
                        // order.
                        list.addAll(lcObjects);
                        xiaoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the spinner stops but the empty card keeps its previous
                        // visibility.
                        Toast.makeText(XiaoZhu_House.this, "获取失败", Toast.LENGTH_SHORT).show();
                        binding.XiaoSwipe.setRefreshing(false);

                    }

                    @Override
                    public void onComplete() {
                        // The empty card is set from the adapter's item count, so it shows only
                        // when the query returned nothing.
                        binding.XiaoSwipe.setRefreshing(false);
                    if (xiaoAdapter.getItemCount()==0)binding.xiaoemptycard.setVisibility(View.VISIBLE);
                    else binding.xiaoemptycard.setVisibility(View.GONE);

                    }
                });
            }
        });
        binding.imageView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XiaoZhu_House.this, MagiskUpdate.class);
                startActivity(intent);
            }
        });
        // The spinner is turned on by hand because only a user swipe starts it otherwise.
        binding.XiaoSwipe.setRefreshing(true);
        //刷新
        LCQuery<LCObject> xiao = new LCQuery<>("XiaoZhu");// 数据表名
        xiao.orderByDescending("updatedAt");
        xiao.setLimit(1000);
        xiao.whereEqualTo("BindId",bindId);
        xiao.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<LCObject> lcObjects) {
                list.addAll(lcObjects);
                xiaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Toast.makeText(XiaoZhu_House.this, "获取失败", Toast.LENGTH_SHORT).show();
                binding.XiaoSwipe.setRefreshing(false);

            }

            @Override
            public void onComplete() {
                binding.XiaoSwipe.setRefreshing(false);
                // Only shows the card; hiding is not needed because it was hidden above and this
                // is the first load.
                if (xiaoAdapter.getItemCount()==0)binding.xiaoemptycard.setVisibility(View.VISIBLE);

            }
        });

    }
}

/*
 * Shows the comments stored in the LeanCloud "Discuss" class for the id passed in the launching
 * intent, newest updatedAt first, and lets logged-in users post new ones. The list loads once in
 * onCreate and again on each swipe-to-refresh, with each query filling the shared list behind
 * discussAdapter. Posting first fetches every "value" from the "no" class and checks the comment
 * against them after format strips punctuation and spaces. Only when none matches is a new Discuss
 * object saved with the intent's extras and the user's details.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvavio.share.Adapter.discussAdapter;
import com.alvavio.share.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class Discuss extends AppCompatActivity {

    /**
     * page, id, Version and Uper come from the intent extras. id selects which Discuss rows are
     * shown, and all four are copied into every new comment.
     */
    String page;
    String id;
    String Uper;
    String Version;
    /**
     * Backing list for discussAdapter. Refresh clears it first, then each query adds its results
     * to this same instance.
     */
    List<LCObject> list = new ArrayList<>();
    discussAdapter discussAdapter;
    RecyclerView recyclerView;
    CardView empty;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Match flag for the banned-word scan, kept as a field because onNext sets it and onComplete
     * reads it. The loop assigns it for each word and stops at the first match.
     */
    boolean np = false;
    ImageView plus;

    /**
     * Deletes every character in the class, covering both ASCII and full-width punctuation. For
     * example, "bad-word!" becomes "badword". Spaces are not in the class and are removed
     * separately by the caller.
     */
    public static String format(String str){
        return str.replaceAll("[`~!@#$%^&*()+=|{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        plus = findViewById(R.id.imageView13);
        BarUtils.transparentStatusBar(this);
        // uiMode 17 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_NO, so dark status-bar
        // icons are used only in that mode.
        BarUtils.setStatusBarLightMode(this, getApplicationContext().getResources().getConfiguration().uiMode == 17);
        discussAdapter = new discussAdapter(this,list);
        recyclerView = findViewById(R.id.DisRecycler);
        swipeRefreshLayout = findViewById(R.id.DisSwipe);
        recyclerView.setAdapter(discussAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        empty = findViewById(R.id.applyemptycard);
        empty.setVisibility(View.GONE);
        // getExtras returns null when the intent has no extras, and the getString call then
        // throws. The catch shows a toast with the message and finishes the activity. A missing
        // single key just yields null.
        try {
            Bundle bundle = this.getIntent().getExtras();
            page = bundle.getString("page");
            id = bundle.getString("id");
            Version = bundle.getString("Version");
            Uper = bundle.getString("Uper");
        }catch (Exception e){
            Toast.makeText(this,"获取失败了，请返回上页重试" + e.getMessage(),Toast.LENGTH_SHORT).show();
            finish();
        }
        // Guests can still read comments, but the add button is hidden, so they cannot open the
        // input dialog.
        if (!MainActivity.islogin()){
            plus.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                discussAdapter.notifyDataSetChanged();
                // Queries Discuss rows whose id equals this page's id, newest updatedAt first,
                // capped at 1000 results.
                LCQuery<LCObject> query = new LCQuery<>("Discuss");
                query.whereEqualTo("id", id);
                query.setLimit(1000);
                query.orderByDescending("updatedAt");
                query.findInBackground().subscribe(new Observer<List<LCObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    // onComplete follows onNext, so the empty-card check there sees the rows added
                    // here.
                    public void onNext(List<LCObject> lcObjects) {
                        list.addAll(lcObjects);
                        discussAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The toast appends the error message and its hashCode in parentheses.
                        Toast.makeText(Discuss.this,"查询失败"+ throwable.getMessage() + "("+throwable.hashCode()+")",Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        if (discussAdapter.getItemCount() == 0){
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    }

                });
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so the dialog
                // uses the dark theme only in that mode.
                new XPopup.Builder(Discuss.this).isDarkTheme(Discuss.this.getResources().getConfiguration().uiMode == 33).asInputConfirm("发布评论", "请输入评论内容", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String comment) {
                // StringUtils.isSpace is true for null, empty or whitespace-only input, which gets
                // the empty-comment toast instead.
                if (!StringUtils.isSpace(comment)) {
                    // Check the comment against the banned-word list before saving
                    LCQuery<LCObject> query = new LCQuery<>("no");
                    query.findInBackground().subscribe(new Observer<List<LCObject>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(List<LCObject> lcObjects) {
                            for (int i = 0;i < lcObjects.size();i++){
                                // Each "value" is tested as a substring of the comment after
                                // punctuation and spaces are removed. For example, with value
                                // "abc", the comment "a b,c" becomes "abc" and is blocked.
                                np = format(comment).replaceAll(" ","").contains(lcObjects.get(i).getString("value"));
                                if (np){
                                    break;
                                }
                            }
                        }

                        // When the word-list query fails, the stream ends in onError without
                        // onComplete. Nothing is shown, and the comment is not saved.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {
                            // Saves only when no word matched. The new row carries this page's id,
                            // so it appears in the list on the next refresh.
                            if (!np) {
                                LCObject object = new LCObject("Discuss");
                                object.put("id",id);
                                object.put("value",comment);
                                // qq and the username come from MainActivity. The username is
                                // stored under Uper, while the intent's Uper value is stored under
                                // User.
                                object.put("qq",MainActivity.getqq());
                                object.put("Version",Version);
                                object.put("Uper",MainActivity.getUsername());
                                object.put("page",page);
                                object.put("User",Uper);
                                object.saveInBackground().subscribe(new Observer<LCObject>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(LCObject lcObject) {
                                        // Success only shows a toast; the list is not reloaded
                                        // here.
                                        Toast.makeText(Discuss.this,"提交成功",Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        Toast.makeText(Discuss.this,"提交失败"+ throwable.getMessage() + "("+throwable.hashCode()+")",Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            } else {
                                Toast.makeText(Discuss.this,"含有违禁词",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(Discuss.this,"评论内容不可为空",Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
            }
        });
        // Initial load with the same query as the refresh listener.
        swipeRefreshLayout.setRefreshing(true);
        LCQuery<LCObject> query = new LCQuery<>("Discuss");
        query.whereEqualTo("id", id);
        query.setLimit(1000);
        query.orderByDescending("updatedAt");
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            public void onNext(List<LCObject> lcObjects) {
                list.addAll(lcObjects);
                discussAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(Discuss.this,"查询失败"+ throwable.getMessage() + "("+throwable.hashCode()+")",Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                // Unlike the refresh listener, this only shows the empty card when there are no
                // rows; it never hides it.
                if (discussAdapter.getItemCount() == 0){
                    empty.setVisibility(View.VISIBLE);
                }
            }

        });
    }

}

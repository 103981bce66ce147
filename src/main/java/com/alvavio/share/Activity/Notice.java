/*
 * Lists comment ("Discuss") or reply ("reply") records from the cloud in a RecyclerView, newest
 * update first, in a mode read from the intent's "page" extra. A page containing "main" filters
 * both classes by the user name from MainActivity; one containing "my" fetches rows with no user
 * filter and retitles the screen. One shared list backs the adapter: each refresh or category
 * change clears it and each query result appends to it. The button's text remembers the chosen
 * category, and pull-to-refresh reads that text to decide which class to fetch again. An
 * empty-state card is shown whenever a query returns no rows.
 */
package com.alvavio.share.Activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Adapter.NoticeAdapter;
import com.alvavio.share.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class Notice extends AppCompatActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Button button;
    CardView cardView;
    TextView textView;

    /**
     * Mode string from the intent, tested with contains and "main" first, so a value such as
     * "mainmy" takes the main branch everywhere.
     */
    String page;
    /**
     * Handed to the adapter once and never reassigned; every change is made in place and followed
     * by notifyDataSetChanged.
     */
    List<LCObject> list=new ArrayList<>();
    NoticeAdapter noticeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode== (Configuration.UI_MODE_TYPE_NORMAL|Configuration.UI_MODE_NIGHT_NO));
        recyclerView=findViewById(R.id.noticeRecycle);
        swipeRefreshLayout=findViewById(R.id.noticeSwipe);
        // Its label doubles as the selected category: the bottom list writes "评论" or "回复" into it,
        // and the refresh listener reads it back.
        button=findViewById(R.id.button3);
        cardView=findViewById(R.id.noticeemptycard);
        textView=findViewById(R.id.textView99);
        // The empty-state card starts hidden and is shown only after a query answers with zero
        // rows.
        cardView.setVisibility(View.GONE);
        // If the intent has no extras, getExtras() returns null and the call throws; the activity
        // then shows the message and closes before any list or listener is set up.
        try {
            page=getIntent().getExtras().getString("page");
        }catch (Exception e){
            Toast.makeText(this,"获取失败了，请返回上页重试"+e.getMessage(),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The adapter gets the same list instance and the page mode; the RecyclerView needs both
        // the adapter and the layout manager before rows appear.
        noticeAdapter=new NoticeAdapter(Notice.this,list,page);
        recyclerView.setAdapter(noticeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(Notice.this));

        // Only the "my" mode changes the title text; "main" keeps the layout's text.
        if (page.contains("my")){
            textView.setText("评论管理");
        }

        // Pull-to-refresh empties the list, then refetches the category named by the button's
        // current label within the current mode.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the query removes the old rows at once, and it
                // lets the result below be appended without duplicating what was there.
                list.clear();
                noticeAdapter.notifyDataSetChanged();
                if(page.contains("main")){
                    // The label is matched with contains, and the comment check comes first, so a
                    // label holding both words refetches comments.
                    if (button.getText().toString().contains("评论")){
                        LCQuery<LCObject> lcQuery=new LCQuery<>("Discuss");
                        // One request returns at most 1000 rows with no paging, ordered newest
                        // updatedAt first.
                        lcQuery.setLimit(1000);
                        lcQuery.orderByDescending("updatedAt");
                        // Restricts the rows to those whose User field equals the name returned by
                        // MainActivity.getUsername().
                        lcQuery.whereEqualTo("User", MainActivity.getUsername());
                        lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                            @Override
                            public void onSubscribe(Disposable d) {


                            }

                            @Override
                            public void onNext(List<LCObject> lcObjects) {
                                // An empty result shows the empty card and any rows hide it.
                                // Example: 0 rows leave the list blank with the card visible; 3
                                // rows hide the card and show those 3 in updatedAt order.
                                if (lcObjects.size()==0){
                                    cardView.setVisibility(View.VISIBLE);
                                }else {
                                    cardView.setVisibility(View.GONE);
                                }
                                // Appending is enough because the list was cleared when the
                                // refresh began.
                                list.addAll(lcObjects);
                                noticeAdapter.notifyDataSetChanged();
                                // Both the success path and onError stop the spinner, so a refresh
                                // always ends whether the query succeeds or fails.
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }else if (button.getText().toString().contains("回复")){
                        // Same flow against the reply class, still limited to rows whose User
                        // equals the current user name.
                        LCQuery<LCObject> lcQuery=new LCQuery<>("reply");
                        lcQuery.setLimit(1000);
                        lcQuery.orderByDescending("updatedAt");
                        lcQuery.whereEqualTo("User", MainActivity.getUsername());
                        lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                            @Override
                            public void onSubscribe(Disposable d) {


                            }

                            @Override
                            public void onNext(List<LCObject> lcObjects) {
                                if (lcObjects.size()==0){
                                    cardView.setVisibility(View.VISIBLE);
                                }else {
                                    cardView.setVisibility(View.GONE);
                                }
                                list.addAll(lcObjects);
                                noticeAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }else if (page.contains("my")){
                    // In "my" mode the same two classes are queried without a User condition, so
                    // every row up to the 1000 limit comes back.
                    if (button.getText().toString().contains("评论")){
                        LCQuery<LCObject> lcQuery=new LCQuery<>("Discuss");
                        lcQuery.setLimit(1000);
                        lcQuery.orderByDescending("updatedAt");
                        // The result handling matches the main-mode branch: toggle the empty card,
                        // append, notify, stop the spinner.
                        lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                            @Override
                            public void onSubscribe(Disposable d) {


                            }

                            @Override
                            public void onNext(List<LCObject> lcObjects) {
                                // Example: if every comment row has been deleted, the query
                                // returns 0 rows, the card becomes visible and the cleared list
                                // stays empty.
                                if (lcObjects.size()==0){
                                    cardView.setVisibility(View.VISIBLE);
                                }else {
                                    cardView.setVisibility(View.GONE);
                                }
                                list.addAll(lcObjects);
                                noticeAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }else if (button.getText().toString().contains("回复")){
                        // Reply counterpart of the branch above; only the class name differs.
                        LCQuery<LCObject> lcQuery=new LCQuery<>("reply");
                        lcQuery.setLimit(1000);
                        lcQuery.orderByDescending("updatedAt");
                        // An error shows its message in a toast and leaves the cleared list empty,
                        // with the card in whatever state it had before.
                        lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                            @Override
                            public void onSubscribe(Disposable d) {


                            }

                            @Override
                            public void onNext(List<LCObject> lcObjects) {
                                if (lcObjects.size()==0){
                                    cardView.setVisibility(View.VISIBLE);
                                }else {
                                    cardView.setVisibility(View.GONE);
                                }
                                list.addAll(lcObjects);
                                noticeAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }

            }
        });



        // The first load runs once on creation and always fetches comments, whatever label the
        // layout gives the button; the list starts empty, so appending is enough.
        if(page.contains("main")) {
            LCQuery<LCObject> lcQuery = new LCQuery<>("Discuss");
            lcQuery.setLimit(1000);
            lcQuery.orderByDescending("updatedAt");
            // Main mode filters by the current user name here too, so the first screen matches
            // what a refresh with the comment label would show.
            lcQuery.whereEqualTo("User", MainActivity.getUsername());
            lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                @Override
                public void onSubscribe(Disposable d) {


                }

                @Override
                public void onNext(List<LCObject> lcObjects) {
                    // The card's visibility is decided per query from that result alone, not from
                    // what the list held earlier.
                    if (lcObjects.size()==0){
                        cardView.setVisibility(View.VISIBLE);
                    }else {
                        cardView.setVisibility(View.GONE);
                    }
                    list.addAll(lcObjects);
                    noticeAdapter.notifyDataSetChanged();
                    // No refresh is running during the first load, so setRefreshing(false) has no
                    // visible effect here; it keeps the callback the same as the refresh version.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);

                }

                @Override
                public void onComplete() {

                }
            });


        }else if(page.contains("my")){
            // In "my" mode the first load is every comment row, unfiltered, up to 1000, newest
            // first.
            LCQuery<LCObject> lcQuery = new LCQuery<>("Discuss");
            lcQuery.setLimit(1000);
            lcQuery.orderByDescending("updatedAt");
            // A network or server error here only shows a toast; the list stays empty, and the
            // card stays hidden from its initial state.
            lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                @Override
                public void onSubscribe(Disposable d) {


                }

                @Override
                public void onNext(List<LCObject> lcObjects) {
                    if (lcObjects.size()==0){
                        cardView.setVisibility(View.VISIBLE);
                    }else {
                        cardView.setVisibility(View.GONE);
                    }
                    // The rows land in the same list the adapter already holds, so a notify call
                    // is all the RecyclerView needs.
                    list.addAll(lcObjects);
                    noticeAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(Notice.this,"获取失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);

                }

                @Override
                public void onComplete() {

                }
            });
        }

        // The button opens a bottom list of the two categories; the chosen label is written back
        // into the button, which later pull-to-refresh calls read.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dark only when uiMode is exactly
                // UI_MODE_NIGHT_YES|UI_MODE_TYPE_NORMAL (0x20|0x01 = 0x21); any other combination
                // gets the light style.
                new XPopup.Builder(Notice.this)
                        .isDarkTheme(getResources().getConfiguration().uiMode== (Configuration.UI_MODE_NIGHT_YES|Configuration.UI_MODE_TYPE_NORMAL))
                        .asBottomList("请选择通知分类", new String[]{"评论", "回复"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The list is cleared before the mode check, so any
                                        // selection empties the visible rows before a new query
                                        // fills them.
                                        list.clear();
                                        noticeAdapter.notifyDataSetChanged();
                                        if(page.contains("main")) {
                                            // Positions follow the array given to asBottomList: 0
                                            // is "评论" (comments, the Discuss class) and 1 is "回复"
                                            // (the reply class).
                                            if (position == 0) {

                                                // Setting the label before querying means a
                                                // pull-to-refresh started while this request is
                                                // pending fetches the same category.
                                                button.setText("评论");
                                                LCQuery<LCObject> lcQuery = new LCQuery<>("Discuss");
                                                lcQuery.setLimit(1000);
                                                lcQuery.orderByDescending("updatedAt");
                                                // Main mode keeps the per-user filter when the
                                                // category changes, matching the refresh and
                                                // first-load queries.
                                                lcQuery.whereEqualTo("User", MainActivity.getUsername());
                                                lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {


                                                    }

                                                    @Override
                                                    public void onNext(List<LCObject> lcObjects) {
                                                        // These callbacks update the list and the empty card
                                                        // but not the refresh spinner, since this path is
                                                        // started by a menu choice rather than a pull.
                                                        if (lcObjects.size()==0){
                                                            cardView.setVisibility(View.VISIBLE);
                                                        }else {
                                                            cardView.setVisibility(View.GONE);
                                                        }
                                                        // The list was cleared when the choice was made, so
                                                        // the appended rows are exactly this query's result.
                                                        list.addAll(lcObjects);
                                                        noticeAdapter.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // On failure the list stays empty, as cleared above,
                                                        // and the empty card keeps its previous visibility.
                                                        Toast.makeText(Notice.this, "获取失败" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            } else if (position == 1) {
                                                // Choosing replies switches the label first, so
                                                // refreshes from now on query the reply class.
                                                button.setText("回复");
                                                LCQuery<LCObject> lcQuery = new LCQuery<>("reply");
                                                lcQuery.setLimit(1000);
                                                lcQuery.orderByDescending("updatedAt");
                                                lcQuery.whereEqualTo("User", MainActivity.getUsername());
                                                lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {


                                                    }

                                                    @Override
                                                    public void onNext(List<LCObject> lcObjects) {
                                                        if (lcObjects.size()==0){
                                                            cardView.setVisibility(View.VISIBLE);
                                                        }else {
                                                            cardView.setVisibility(View.GONE);
                                                        }
                                                        list.addAll(lcObjects);
                                                        noticeAdapter.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        Toast.makeText(Notice.this, "获取失败" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });

                                            }
                                        }else if(page.contains("my")){
                                            // In "my" mode the same two choices query the classes
                                            // without any User condition.
                                            if (position == 0) {

                                                button.setText("评论");
                                                LCQuery<LCObject> lcQuery = new LCQuery<>("Discuss");
                                                lcQuery.setLimit(1000);
                                                lcQuery.orderByDescending("updatedAt");
                                                // The missing User filter matches the "my" branches
                                                // of the refresh and the first load, so every path
                                                // in this mode shows the same rows.
                                                lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {


                                                    }

                                                    @Override
                                                    public void onNext(List<LCObject> lcObjects) {
                                                        // Example: with 5 comment rows in total, all 5
                                                        // appear and the card hides; with none, the card
                                                        // shows.
                                                        if (lcObjects.size()==0){
                                                            cardView.setVisibility(View.VISIBLE);
                                                        }else {
                                                            cardView.setVisibility(View.GONE);
                                                        }
                                                        list.addAll(lcObjects);
                                                        noticeAdapter.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // Errors only produce a toast; nothing is retried,
                                                        // and the user can pull to refresh to try again.
                                                        Toast.makeText(Notice.this, "获取失败" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            } else if (position == 1) {
                                                // Sets the label to replies so later refreshes in
                                                // this mode also fetch the reply class.
                                                button.setText("回复");
                                                LCQuery<LCObject> lcQuery = new LCQuery<>("reply");
                                                lcQuery.setLimit(1000);
                                                lcQuery.orderByDescending("updatedAt");
                                                // At most 1000 reply rows of all users, newest
                                                // updatedAt first.
                                                lcQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {


                                                    }

                                                    @Override
                                                    public void onNext(List<LCObject> lcObjects) {
                                                        // As in the other branches, the card's visibility
                                                        // follows only this result's row count.
                                                        if (lcObjects.size()==0){
                                                            cardView.setVisibility(View.VISIBLE);
                                                        }else {
                                                            cardView.setVisibility(View.GONE);
                                                        }
                                                        list.addAll(lcObjects);
                                                        noticeAdapter.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failure leaves the list cleared and the label
                                                        // already set to replies, so a later refresh retries
                                                        // the reply class.
                                                        Toast.makeText(Notice.this, "获取失败" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });

                                            }
                                        }
                                    }
                                })
                        .show();
            }
        });


    }
}

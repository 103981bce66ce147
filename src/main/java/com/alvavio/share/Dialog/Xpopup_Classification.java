/*
 * Bottom popup that lists the resources of one category, fetched in pages from a remote endpoint
 * and shown through MainAdapter. onCreate chooses the category from the type string, sets the
 * title and starts a background request. Each reply is parsed with fastjson and appended to the
 * shared beans list on the UI thread. A scroll listener requests the next page when the last row
 * is visible, using the loading flag to keep one request at a time and comparing allsize with
 * listsize to decide whether more data remains. Any failure shows a "获取失败" toast.
 */
package com.alvavio.share.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alvavio.share.Adapter.MainAdapter;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.ListReturn;
import com.alvavio.share.dao.mainreturn;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Xpopup_Classification extends BottomPopupView {
    /**
     * Prevents overlapping page requests. Both the worker threads and the UI thread write it, and
     * it is cleared when a reply has been applied or a request has failed.
     */
    boolean loading = false;
    /**
     * Category name sent as the value query parameter. The matching type branch in onCreate sets
     * it, and every later page request reuses it.
     */
    String value;
    /**
     * msgcode of the most recent reply. Scrolling to the bottom keeps loading pages while this
     * differs from listsize.
     */
    int allsize = 0;
    /**
     * Item count of the most recent reply only, not the total held in beans.
     */
    int listsize = 0;
    Context context;
    /**
     * True during the one-second quiet period after the "已经到底了" toast, so repeated scroll events
     * at the bottom show that toast only once.
     */
    boolean show = false;
    String Type;

    public Xpopup_Classification(Context context, String type) {
        super(context);
        this.Type = type;
        this.context = context;
    }



    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the app height. For example, an app height of 2000 px gives
        // 1700, with the float result truncated by the int cast.
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_classification;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The list the adapter displays. Every successful reply appends to it, so pages
        // accumulate, and nothing in this popup clears it.
        List<mainreturn> beans = new ArrayList<>();
        MainAdapter appAdapter = new MainAdapter(context, beans);
        RecyclerView recyclerView = findViewById(R.id.maRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        recyclerView.setAdapter(appAdapter);
        SwipeRefreshLayout refresh = findViewById(R.id.maSwipe);
        // Pull-to-refresh is wired to an empty callback, so a pull starts no request and leaves
        // the list as it is.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        TextView title = findViewById(R.id.maTitle);
        // Taken once when the popup is created. The first request for a category sends this
        // moment, formatted with the pattern below, as its date parameter.
        Date date = new Date(System.currentTimeMillis());
        // A one-element array holding the final DateFormat that the first request and every page
        // request share.
        final DateFormat[] format = {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")};
        // The category checks are separate ifs, not else-ifs. A type string containing several
        // keywords sets the title several times and starts one request per match, while a type
        // containing none leaves the title unchanged and the list empty.
        if (Type.contains("Magisk")) {
            title.setText("Magisk资源");
            value = "Magisk";
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Blocking network call, made on this worker thread and never on the UI
                        // thread; the query carries the category and the formatted creation time.
                        String s = OkHttpUtils.getInstance().doGet("http://api.example/v1/getClass?value=" + value + "&date=" + format[0].format(date));
                        loading = true;
                        // The reply is parsed here, so an empty or malformed one ends in the catch
                        // below. Adapter updates are posted to the view's handler, because the
                        // adapter and the beans list must only be touched on the UI thread.
                        ListReturn lr = JSON.parseObject(s, ListReturn.class);
                        List<mainreturn> ls = JSON.parseArray(lr.getData(), mainreturn.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The reply's msgcode is later compared with the batch size.
                                // Worked example: msgcode 50 with 20 items leaves more to load,
                                // while msgcode 20 with 20 items makes the next bottom scroll show
                                // the end toast instead.
                                allsize = lr.getMsgcode();
                                listsize = ls.size();
                                beans.addAll(ls);
                                appAdapter.notifyDataSetChanged();
                                loading = false;
                            }
                        });
                    } catch (Exception e) {
                        // Any exception, such as a network error, bad JSON or missing data, clears
                        // the flag and posts the toast to the UI thread, leaving beans as it was.
                        loading = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }
        // Same request flow as the Magisk branch, with the category Xposed.
        if (Type.contains("Xposed")) {
            title.setText("Xposed资源");
            value = "Xposed";
            new Thread() {
                @Override
                public void run() {
                    try {
                        String s = OkHttpUtils.getInstance().doGet("http://api.example/v1/getClass?value=" + value + "&date=" + format[0].format(date));
                        loading = true;
                        ListReturn lr = JSON.parseObject(s, ListReturn.class);
                        List<mainreturn> ls = JSON.parseArray(lr.getData(), mainreturn.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                allsize = lr.getMsgcode();
                                listsize = ls.size();
                                beans.addAll(ls);
                                appAdapter.notifyDataSetChanged();
                                loading = false;
                            }
                        });
                    } catch (Exception e) {
                        loading = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }

        // Same request flow as the Magisk branch, with the category APP.
        if (Type.contains("APP")) {
            title.setText("APP资源");
            value = "APP";
            new Thread() {
                @Override
                public void run() {
                    try {
                        String s = OkHttpUtils.getInstance().doGet("http://api.example/v1/getClass?value=" + value + "&date=" + format[0].format(date));
                        loading = true;
                        ListReturn lr = JSON.parseObject(s, ListReturn.class);
                        List<mainreturn> ls = JSON.parseArray(lr.getData(), mainreturn.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                allsize = lr.getMsgcode();
                                listsize = ls.size();
                                beans.addAll(ls);
                                appAdapter.notifyDataSetChanged();
                                loading = false;
                            }
                        });
                    } catch (Exception e) {
                        loading = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }

        // Same request flow as the Magisk branch, with the category 游戏.
        if (Type.contains("游戏")) {
            title.setText("游戏资源");
            value = "游戏";
            new Thread() {
                @Override
                public void run() {
                    try {
                        String s = OkHttpUtils.getInstance().doGet("http://api.example/v1/getClass?value=" + value + "&date=" + format[0].format(date));
                        loading = true;
                        ListReturn lr = JSON.parseObject(s, ListReturn.class);
                        List<mainreturn> ls = JSON.parseArray(lr.getData(), mainreturn.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                allsize = lr.getMsgcode();
                                listsize = ls.size();
                                beans.addAll(ls);
                                appAdapter.notifyDataSetChanged();
                                loading = false;
                            }
                        });
                    } catch (Exception e) {
                        loading = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }.start();
        }

        // Fires on every scroll change, so the checks below run very often and return early unless
        // the list is at its end.
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            //滑动到底部自动加载后面的
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Bottom test worked through: with 20 rows, a last visible index of 19 equals
                // itemCount - 1 and triggers loading. The load row added below raises the count,
                // and the loading flag stops further events from starting a second request
                // meanwhile.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (!loading) {
                        // Without a network connection, a failure toast is shown and no request is
                        // started. The check reads the connection state and sends nothing, so it
                        // does not hold up the scroll.
                        if (NetworkUtils.isConnected()) {
                            if (allsize != listsize) {
                                // mark as loading before the request starts so further scroll events don't start another one
                                loading = true;
                                // Adds the adapter's loading row. Both outcomes of the request
                                // below remove it again on the UI thread: on success before the
                                // batch is appended, on failure before the toast.
                                appAdapter.addLoadItem();
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The next page is keyed on the updated time of the
                                            // adapter's last data item, formatted with the shared
                                            // pattern, so each page request depends on the last
                                            // item already listed.
                                            String s = OkHttpUtils.getInstance().doGet("http://api.example/v1/getClass?value=" + value + "&date=" + format[0].format(appAdapter.getLastData().getUpdatedtime()));
                                            loading = true;
                                            ListReturn lr = JSON.parseObject(s, ListReturn.class);
                                            List<mainreturn> ls = JSON.parseArray(lr.getData(), mainreturn.class);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The loading row comes out before the new batch is
                                                    // appended and the list is redrawn.
                                                    appAdapter.removeLoadItem();
                                                    allsize = lr.getMsgcode();
                                                    listsize = ls.size();
                                                    beans.addAll(ls);
                                                    appAdapter.notifyDataSetChanged();
                                                    loading = false;
                                                }
                                            });
                                        } catch (Exception e) {
                                            loading = false;
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    appAdapter.removeLoadItem();
                                                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }.start();
                            } else {
                                // Reached when allsize equals listsize: the list is treated as
                                // complete and only the end toast is shown.
                                if (!show) {
                                    Toast.makeText(context, "已经到底了", Toast.LENGTH_SHORT).show();
                                    show = true;
                                    // The background thread sleeps 1000 ms and then clears show.
                                    // An interrupt also clears it and shows the failure toast.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                sleep(1000);
                                                show = false;
                                            } catch (InterruptedException e) {
                                                show = false;
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }
                            }
                        } else {
                            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

}

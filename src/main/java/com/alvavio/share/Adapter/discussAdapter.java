/*
 * Lists comments stored as LCObject records, each with a nested list of its replies fetched from
 * the "reply" class. Binding a comment starts a background query for replies whose id field equals
 * the comment's objectId, capped at 1000 and sorted by updatedAt ascending, and loads the result
 * into the holder's own reply list. When MainActivity.is200() is true, a long press offers to
 * delete the comment from the "Discuss" class. When MainActivity.islogin() is true, a tap opens a
 * reply box that checks the text against the words in the "no" class before it saves a new "reply"
 * record. The field no carries that check's result from onNext to onComplete.
 */
package com.alvavio.share.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.types.LCNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.Discuss;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class discussAdapter extends RecyclerView.Adapter<discussAdapter.disscussViewholoder> {
    /**
     * Raw list of LCObject comments, cast back to LCObject in onBindViewHolder.
     */
    List allnumber = new ArrayList();
    private Context context;
    /**
     * Holds the result of the latest banned-word check and is shared by every reply started from
     * this adapter.
     */
    boolean no;

    public discussAdapter(Context context, List<LCObject> allnumber) {
        this.context = context;
        this.allnumber = allnumber;
    }

    /**
     * Each holder owns a nested RecyclerView whose ReplyAdapter reads holder.list. Replies are
     * swapped by changing that same list object and then notifying.
     */
    class disscussViewholoder extends RecyclerView.ViewHolder{
        TextView Uper;
        TextView Version;
        TextView date;
        TextView value;
        ImageView imageView;
        RecyclerView recyclerView;
        List<LCObject> list = new ArrayList();
        ReplyAdapter ReplyAdapter;
        public disscussViewholoder(View view){
            super(view);
            Uper = view.findViewById(R.id.textView51);
            Version = view.findViewById(R.id.textView52);
            date = view.findViewById(R.id.textView53);
            value = view.findViewById(R.id.textView54);
            imageView = view.findViewById(R.id.imageView4);
            recyclerView = view.findViewById(R.id.reRecycler);
            // Built once per holder and reused across binds, so a recycled holder must have its
            // list replaced.
            ReplyAdapter = new ReplyAdapter(context,list);
            recyclerView.setAdapter(ReplyAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public disscussViewholoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.discuss_card,parent,false);
        return new disscussViewholoder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull disscussViewholoder holder, int position) {
        LCObject lcObject = (LCObject) allnumber.get(position);
        LCQuery<LCObject> query = new LCQuery<>("reply");
        // Asks for at most 1000 replies in one request.
        query.setLimit(1000);
        query.whereEqualTo("id", lcObject.getObjectId());
        query.orderByAscending("updatedAt");
        // Tags the nested list with the bound comment so the query result below can check that it
        // still matches.
        holder.recyclerView.setTag(lcObject);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull List<LCObject> list) {
                // A holder rebound to another comment since this query started is left alone.
                if (holder.recyclerView.getTag() != lcObject) return;
                // When the reply adapter already reports items, the old replies are cleared first.
                // This keeps a recycled holder from showing replies from its earlier comment.
                if (holder.ReplyAdapter.getItemCount() > 0) {
                    holder.list.clear();
                    holder.list.addAll(list);
                    holder.ReplyAdapter.notifyDataSetChanged();
                } else {
                    holder.list.addAll(list);
                    holder.ReplyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // The toast shows the error message and the Throwable's hashCode.
                Toast.makeText(context,"获取信息失败" + e.getMessage() + "(" + e.hashCode() + ")",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
        // The avatar URL is built from the comment's qq field, with a size parameter of 640.
        Glide.with(context).load("http://q1.qlogo.cn/g?b=qq&nk=" + lcObject.getString("qq") + "&s=640").into(holder.imageView);
        holder.Uper.setText(lcObject.getString("Uper"));
        holder.Version.setText("评论版本：" + lcObject.getString("Version"));
        java.util.Date updatedAt = lcObject.getUpdatedAt();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(updatedAt);
        holder.date.setText("评论时间：" + date);
        holder.value.setText(lcObject.getString("value"));
        // The delete gesture is attached only when MainActivity.is200() is true at bind time.
        if (MainActivity.is200()) {
            holder.itemView.setOnLongClickListener(view -> {
                new XPopup.Builder(context).isDarkTheme((context.getResources().getConfiguration().uiMode == 0x21)).asInputConfirm("确定删除该评论吗", "请输入删除理由", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // createWithoutData makes a reference that carries only the comment's
                        // objectId, which is enough to delete that row in the "Discuss" class.
                        LCObject.createWithoutData("Discuss",lcObject.getObjectId()).deleteInBackground().subscribe(new Observer<LCNull>() {
                            @Override
                            public void onSubscribe(@NotNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NotNull LCNull lcNull) {
                                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                Toast.makeText(context,"删除失败" + e.getMessage() + "(" + e.hashCode() + ")",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }).show();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }
        // The reply dialog is attached only when MainActivity.islogin() is true at bind time.
        if (MainActivity.islogin()) {
            holder.itemView.setOnClickListener(view -> {
                new XPopup.Builder(context)
                        .isDarkTheme((context.getResources().getConfiguration().uiMode == 0x21))
                        .asInputConfirm("回复" + lcObject.getString("Uper") + "的评论", "请输入回复内容",
                                new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // isSpace rejects null, empty and whitespace-only text.
                                        if (!StringUtils.isSpace(text)) {
                                            // Fetches the whole "no" class and compares each
                                            // stored value with the reply.
                                            new LCQuery<LCObject>("no").findInBackground().subscribe(new Observer<List<LCObject>>() {
                                                @Override
                                                public void onSubscribe(@NotNull Disposable d) {
                                                }

                                                @Override
                                                public void onNext(@NotNull List<LCObject> list) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        // The reply is passed through Discuss.format and
                                                        // stripped of spaces before each substring test. For
                                                        // example, "a b c" becomes "abc", which matches a
                                                        // stored value of "bc". The loop stops at the first
                                                        // match. With an empty word list the loop never
                                                        // runs, and no keeps its earlier value.
                                                        no = Discuss.format(text).replaceAll(" ", "").contains(list.get(i).getString("value"));
                                                        if (no) {
                                                            break;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NotNull Throwable e) {
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // onComplete follows onNext only on success. If the
                                                    // word query fails, onError ends the stream and no
                                                    // reply is saved.
                                                    if (!no) {
                                                        // The new reply's id is the comment's objectId,
                                                        // which is the field the reply query in
                                                        // onBindViewHolder filters on. valueid, User and
                                                        // page are copied from the comment's own id, Uper
                                                        // and page fields.
                                                        LCObject object = new LCObject("reply");
                                                        object.put("Uper", MainActivity.getUsername());
                                                        object.put("qq", MainActivity.getqq());
                                                        object.put("value", text);
                                                        object.put("id", lcObject.getObjectId());
                                                        object.put("valueid", lcObject.getString("id"));
                                                        object.put("User", lcObject.getString("Uper"));
                                                        object.put("page", lcObject.getString("page"));
                                                        object.saveInBackground().subscribe(new Observer<LCObject>() {
                                                            @Override
                                                            public void onSubscribe(@NotNull Disposable d) {
                                                            }

                                                            @Override
                                                            public void onNext(@NotNull LCObject lcObject) {
                                                                Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onError(@NotNull Throwable e) {
                                                                Toast.makeText(context, "回复失败" + e.getMessage() + "(" + e.hashCode() + ")", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                            }
                                                        });
                                                    } else {
                                                        Toast.makeText(context, "含有违禁词", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        } else {
                                            Toast.makeText(context, "回复内容不可为空", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                        .show();
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the comments only. Replies are counted by each nested ReplyAdapter.
        return allnumber.size();
    }

}

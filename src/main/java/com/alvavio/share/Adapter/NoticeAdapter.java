/*
 * Shows comment and reply notifications, each an LCObject, as cards with an avatar, a headline, a
 * time and the message text. The record's class name picks comment or reply wording, and the
 * adapter's page string picks between the user's own activity and activity on the user's content.
 * Tapping a card opens the referenced page when the record names one.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    /**
     * This is a raw list, so each item is cast to LCObject at bind time. It is the caller's list
     * itself, not a copy.
     */
    List allnumber = new ArrayList<>();
    private Context context;
    /**
     * Only checked for whether it contains "my", which switches the headline to describe the
     * user's own actions.
     */
    private String page;

    public NoticeAdapter(Context context, List<LCObject> lists, String page) {
        this.context = context;
        this.allnumber = lists;
        this.page = page;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.notice_card, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        LCObject lcObject = (LCObject) allnumber.get(position);


        // Case-sensitive substring match on the class name. "Discuss" marks a comment, and "reply"
        // marks a reply.
        if (lcObject.getClassName().contains("Discuss")) {
            if (page.contains("my")) {
                holder.Uper.setText(lcObject.getString("Uper") + "发布了评论");
            } else {
                holder.Uper.setText(lcObject.getString("Uper") + "评论了您发布的资源");
            }
            // The shown time is the record's last update time, formatted in the device's time
            // zone.
            Date date = lcObject.getUpdatedAt();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = formatter.format(date);
            holder.date.setText("评论时间：" + str);
        } else if (lcObject.getClassName().contains("reply")) {
            if (page.contains("my")) {
                holder.Uper.setText(lcObject.getString("Uper") + "回复了评论");
            } else {
                holder.Uper.setText(lcObject.getString("Uper") + "回复了您的评论");
            }
            Date date = lcObject.getUpdatedAt();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = formatter.format(date);
            holder.date.setText("回复时间：" + str);
        }

        // The avatar URL is built by inserting the record's qq field into a fixed address
        // template. A missing field is inserted as the text "null".
        Glide.with(this.context).load("http://q1.qlogo.cn/g?b=qq&nk=" + lcObject.getString("qq") + "&s=640").into(holder.imageView);
        holder.value.setText(lcObject.getString("value"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records without a page field, or with one that is empty or only whitespace,
                // cannot be opened and show the same notice instead.
                if (lcObject.getString("page") != null) {
                    if (!StringUtils.isSpace(lcObject.getString("page"))) {
                        Intent intent = new Intent(context, ma_page.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("page", lcObject.getString("page"));
                        // Comments point at their target through "id", while replies use
                        // "valueid".
                        if (lcObject.getClassName().contains("Discuss")) {
                            bundle.putString("objectid", lcObject.getString("id"));
                        } else {
                            bundle.putString("objectid", lcObject.getString("valueid"));
                        }
                        bundle.putString("type", "lean");
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toast.makeText(context, "旧版评论不支持跳转", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "旧版评论不支持跳转", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return allnumber.size();
    }


    /**
     * Caches the card's four views once per inflated layout.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView Uper;
        TextView date;
        TextView value;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView10);
            Uper = itemView.findViewById(R.id.textView60);
            date = itemView.findViewById(R.id.textView62);
            value = itemView.findViewById(R.id.textView63);
        }
    }
}

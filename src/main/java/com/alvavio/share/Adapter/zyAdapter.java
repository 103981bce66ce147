/*
 * Shows a list of LCObject records in a RecyclerView, one row per record, and opens XiaoZhu_House
 * for the row the user taps. onCreateViewHolder inflates list_zy_center and wraps it in a
 * zyViewholder, which looks up its child views once. onBindViewHolder then fills those views from
 * the record at the given position and loads the icon with Glide. Tapping either the row's button
 * or the row itself starts the same activity with the record's CenterName and BindId.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.XiaoZhu_House;
import com.alvavio.share.R;

import java.util.ArrayList;
import java.util.List;

public class
zyAdapter  extends RecyclerView.Adapter<zyAdapter.zyViewholder>{
    /**
     * Stored by reference as passed in, so the caller owns it. It must not be null, because
     * getItemCount reads its size, and after changing it the caller has to notify this adapter.
     */
    private List<LCObject> list;//定义数据源
    private Context context;//上下文对象引用
    private List<String> list1 = new ArrayList<>();
    public zyAdapter(Context context, List<LCObject> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 1
     * 创建ViewHolder封装类（内部类）
     */
    class zyViewholder extends RecyclerView.ViewHolder {
        TextView Username;
        TextView Introduction;
        TextView DeveloperSay;
        Button DlButton;
        ImageView imageView;

        /**
         * The view lookups happen only once per holder. RecyclerView reuses holders for other
         * positions, so row data belongs in onBindViewHolder and not here.
         */
        public zyViewholder(@NonNull View itemView) {
            super(itemView);
            this.Username = itemView.findViewById(R.id.textView86);
            this.Introduction = itemView.findViewById(R.id.textView87);
            this.DeveloperSay = itemView.findViewById(R.id.textView89);
            this.DlButton = itemView.findViewById(R.id.button12);
            this.imageView = itemView.findViewById(R.id.imageView25);
        }
    }

    @NonNull
    @Override
    public zyAdapter.zyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //2
        //加载item布局获取View对象，传递给Viewholder对象
        View v = LayoutInflater.from(context).inflate(R.layout.list_zy_center, parent,false);
        //将v对象传递给viewholderObject
        return new zyViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull zyAdapter.zyViewholder holder, int position) {
        //绑定数据，5 赋值
        LCObject lcObject = this.list.get(position);

        final String URL = lcObject.getString("IconUri");
        holder.Username.setText(lcObject.getString("Username"));
        holder.DeveloperSay.setText(lcObject.getString("DeveloperSay"));
        holder.Introduction.setText(lcObject.getString("Introduction"));
        // The same error drawable serves as the placeholder while loading, as the image on load
        // failure, and as the fallback for a null URL, so a record without IconUri still shows an
        // icon.
        Glide.with(context).load(URL).error(R.mipmap.error).fallback(R.mipmap.error).placeholder(R.mipmap.error).into(holder.imageView);

        // Listeners are set anew on every bind and capture this position's record, so a recycled
        // holder opens the record it now shows and not one it showed earlier.
        holder.DlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiaoZhu_House.class);
                Bundle data = new Bundle();
                data.putString("CenterName", lcObject.getString("CenterName"));
                // The stored field is "BindId", but the extra key is the lowercase "bindId".
                data.putString("bindId",lcObject.getString("BindId"));
                intent.putExtras(data);
                ActivityUtils.startActivity(intent);
            }
        });

        // A tap anywhere on the row sends exactly the same extras as the button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiaoZhu_House.class);
                Bundle data = new Bundle();
                data.putString("CenterName", lcObject.getString("CenterName"));
                data.putString("bindId",lcObject.getString("BindId"));
                intent.putExtras(data);
                ActivityUtils.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() { return list.size(); }
}

/*
 * Shows resource cards built from LCObject records, each with a title, a type, an author taken
 * from "Developer", the latest version, and an icon from "IconUri". Both the row and its button
 * open ma_page with the same bundle: page "Xiao", the object id, type "lean", and the record's
 * "Uri" and "PassWord" fields. A long-press delete is attached only when the author field contains
 * the current username or MainActivity.is200() is true. Otherwise the listener is cleared.
 * Confirming the delete removes the object on the server under its own class name, and success or
 * failure is reported only by a toast.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.types.LCNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XiaoAdapter extends RecyclerView.Adapter<XiaoAdapter.XiaoViewholder> {
    private Context context;
    /**
     * The empty default is replaced by the constructor. The raw List parameter is assigned
     * unchecked, so elements must be LCObject or reading them at bind time throws
     * ClassCastException.
     */
    private List<LCObject> list =new ArrayList<>();

    public XiaoAdapter(Context activity, List list) {
        this.context = activity;
        this.list=list;
    }

    @NonNull
    @Override
    public XiaoViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.list_card,parent,false);
        return new XiaoViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XiaoViewholder holder, int position) {
        LCObject lcObject = list.get(position);
        // The button label is set on every bind, overriding whatever text the layout gives it.
        holder.DlButton.setText("去查看");
        holder.DlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extras match the row click below. Keep both in step if a key changes.
                Intent xiao = new Intent(context,ma_page.class);
                Bundle xiao_b = new Bundle();
                xiao_b.putString("page","Xiao");
                xiao_b.putString("objectid",lcObject.getObjectId());
                xiao_b.putString("type","lean");
                xiao_b.putString("uri",lcObject.getString("Uri"));
                xiao_b.putString("pwd",lcObject.getString("PassWord"));
                xiao.putExtras(xiao_b);
                ActivityUtils.startActivity(xiao);
            }
        });
        holder.Title.setText(lcObject.getString("Title"));
        holder.Type.setText(lcObject.getString("Type"));
        // The view named Verson receives the author line, and the one named Time receives the
        // version line.
        holder.Verson.setText("作者："+lcObject.getString("Developer"));
        holder.Time.setText("最新版本："+lcObject.getString("Version"));
        // contains is a substring match. For example, Developer "tom&amy" with username "amy"
        // passes. A null "Developer" throws NullPointerException here, so every record needs that
        // field.
        if (lcObject.getString("Developer").contains(MainActivity.getUsername()) || MainActivity.is200()){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    new XPopup.Builder(context)
                            .isDarkTheme((context.getApplicationContext().getResources().getConfiguration().uiMode)==33)
                            .asConfirm("提示", "确定删除" +
                                            lcObject.getString("Title") + "吗",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Builds a bare reference from the record's own class
                                            // name and id, so the adapter deletes records of
                                            // whichever class the list holds.
                                            LCObject.createWithoutData(lcObject.getClassName(), lcObject.getObjectId()).deleteInBackground().subscribe(new Observer<LCNull>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }
                                                @Override
                                                public void onNext(LCNull todo) {
                                                    // The list and the adapter are not changed, so the
                                                    // card stays on screen until the list is reloaded.
                                                    Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                                }
                                                @Override
                                                public void onError(Throwable throwable) {
                                                    Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                                    // 删除失败
                                                }
                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                        }
                                    })
                            .show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        } else {
            // Recycled holders must not keep the delete action of a previous item
            holder.itemView.setOnLongClickListener(null);
        }

        // This listener is replaced on every bind, so a recycled row always opens the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent xiao = new Intent(context,ma_page.class);
                Bundle xiao_b = new Bundle();
                xiao_b.putString("page","Xiao");
                xiao_b.putString("objectid",lcObject.getObjectId());
                xiao_b.putString("type","lean");
                xiao_b.putString("uri",lcObject.getString("Uri"));
                xiao_b.putString("pwd",lcObject.getString("PassWord"));
                xiao.putExtras(xiao_b);
                ActivityUtils.startActivity(xiao);
            }
        });
        // The error image is shown while loading, when the load fails, and when "IconUri" is null
        // (the fallback case).
        Glide.with(context)
                .load(lcObject.getString("IconUri"))
                .error(R.mipmap.error)
                .fallback(R.mipmap.error)
                .placeholder(R.mipmap.error)
                .into(holder.imageView);

        }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class XiaoViewholder extends RecyclerView.ViewHolder{
        TextView Title,Verson,Time,Type;
        Button DlButton;
        ImageView imageView;

        public XiaoViewholder(@NonNull View itemView) {
            super(itemView);
            Title=itemView.findViewById(R.id.Title);
            Verson=itemView.findViewById(R.id.nowVersion);
            Time=itemView.findViewById(R.id.Time);
            DlButton=itemView.findViewById(R.id.button7);
            imageView=itemView.findViewById(R.id.imageView16);
            Type=itemView.findViewById(R.id.Version_type);
        }
    }
}

/*
 * Lists weigui records. Each row shows the record's text, its creation time as "yyyy-MM-dd
 * HH:mm:ss", and its amount with a sign and colour chosen by its type: type 0 is shown black with
 * a plus, and any other type is shown in #287dff with a minus. Tapping a row opens a confirm
 * dialog that repeats the text, the record id, a fixed handler name and the formatted time.
 * Confirming only closes the dialog.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.alvavio.share.R;
import com.alvavio.share.dao.weigui;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WeiguiAdapter extends RecyclerView.Adapter<WeiguiAdapter.WeiguiViewHolder>{

    private final Context context;
    private List<weigui> list =new ArrayList<>();

    public WeiguiAdapter(Context context, List<weigui> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public WeiguiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.list_weigui,parent,false);
        return new WeiguiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeiguiViewHolder holder, int position) {
        weigui temp = list.get(position);
        holder.Title.setText(temp.getWgvalue());
        // A new formatter is made on every bind and captured by the click listener below, so the
        // row and the dialog print the time with the same pattern and the device's default time
        // zone.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.Time.setText(dateFormat.format(temp.getCreatedtime()));
        // Example: type 0 with getWg() returning 5 shows "+5" in black, while type 1 or -1 with 5
        // shows "-5" in #287dff. In both branches danwei takes the same colour as the number.
        if (temp.getType()==0){
            holder.Num.setTextColor(ColorUtils.string2Int("#FF000000"));
            holder.danwei.setTextColor(ColorUtils.string2Int("#FF000000"));
            holder.Num.setText("+"+temp.getWg());
        }else {
            holder.Num.setTextColor(ColorUtils.string2Int("#287dff"));
            holder.danwei.setTextColor(ColorUtils.string2Int("#287dff"));
            holder.Num.setText("-"+temp.getWg());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's text is built at tap time from the captured record and formatter.
                // It uses a dark theme only when uiMode equals exactly 33.
                new XPopup.Builder(context)
                        .isDarkTheme((context.getResources().getConfiguration().uiMode) == 33)
                        .asConfirm("提示", "违规内容:"+temp.getWgvalue()+"\n识别码:"+temp.getId()+"\n处理人:资源分享管理组"+"\n处理时间:"+dateFormat.format(temp.getCreatedtime()), new OnConfirmListener() {
                            // Empty body: confirming only dismisses the dialog.
                            @Override
                            public void onConfirm() {

                            }
                        })
                        .show();
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class WeiguiViewHolder extends RecyclerView.ViewHolder{

        /**
         * danwei gets no text here; binding only recolours it together with Num.
         */
        TextView Title,Time,Num,danwei;


        public WeiguiViewHolder(@NonNull View itemView) {
            super(itemView);

            Title=itemView.findViewById(R.id.weigui_title);
            Time=itemView.findViewById(R.id.weigui_time);
            Num=itemView.findViewById(R.id.weigui_num);
            danwei=itemView.findViewById(R.id.weigui_danwei);
        }
    }
}

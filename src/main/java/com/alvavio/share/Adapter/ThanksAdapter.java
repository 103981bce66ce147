/*
 * Shows a list of LCObject entries, each as a row with "Title" and "Intro" text and an icon that
 * Glide loads from the "Icon" field. Tapping a row parses the "Uri" field and starts an
 * ACTION_VIEW intent, so the system chooses which app opens the address. The list passed to the
 * constructor replaces the default empty list and is read directly. Changes the caller makes to
 * that list appear once the adapter is notified.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.alvavio.share.R;

import java.util.ArrayList;
import java.util.List;

public class ThanksAdapter extends RecyclerView.Adapter<ThanksAdapter.ThanksViewHolder>{

    private final Context context;
    /**
     * The empty default is always replaced by the constructor's argument.
     */
    private List<LCObject> list =new ArrayList<>();

    public ThanksAdapter(Context context, List<LCObject> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public ThanksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.list_thanks,parent,false);
        return new ThanksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThanksViewHolder holder, int position) {
        LCObject lcObject = list.get(position);
        holder.Title.setText(lcObject.getString("Title"));
        holder.Intro.setText(lcObject.getString("Intro"));
        // Glide ties this load to the given context. Loading into the same ImageView again
        // replaces the earlier request for that view, which matters when rows are recycled.
        Glide.with(context).load(lcObject.getString("Icon")).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Uri" is read when the row is tapped, not when it is bound. If no installed app
                // can handle the intent, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(lcObject.getString("Uri"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ThanksViewHolder extends RecyclerView.ViewHolder{

        TextView Title,Intro;
        ImageView imageView;

        public ThanksViewHolder(@NonNull View itemView) {
            super(itemView);

            Title=itemView.findViewById(R.id.thank_textView51);
            Intro=itemView.findViewById(R.id.thank_textView53);
            imageView=itemView.findViewById(R.id.thank_imageView4);
        }
    }
}

/*
 * Adapter over a list of LCObject records, held by reference with the caller, that inflates one
 * item_test_center row per record. Each holder looks up the row's title, type, number and value
 * texts, its image and its two buttons once, when the row is inflated. The row count follows the
 * shared list's current size.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.alvavio.share.R;

import java.util.List;

public class TestCenterAdapter extends RecyclerView.Adapter<TestCenterAdapter.TestCenterViewHolder>{

    private Context context;
    /**
     * Raw list shared with the caller. Elements are cast to LCObject when bound, and its size
     * alone sets the row count.
     */
    List allnumber;

    public TestCenterAdapter(Context context, List<LCObject> list) {
        this.context=context;
        this.allnumber=list;
    }

    @NonNull
    @Override
    public TestCenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_test_center,parent,false);
        return new TestCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestCenterViewHolder holder, int position) {
        // The cast requires every element to be an LCObject, or binding throws ClassCastException.
        LCObject temp = (LCObject) allnumber.get(position);
    }

    @Override
    public int getItemCount() {
        return allnumber.size();
    }

    class TestCenterViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        Button attend,all;
        /**
         * These are found once per inflated row, and recycled holders keep the same references.
         */
        TextView title,type,number,value;

        public TestCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.textView67);
            type=itemView.findViewById(R.id.textView68);
            number=itemView.findViewById(R.id.textView69);
            value=itemView.findViewById(R.id.textView76);
            imageView=itemView.findViewById(R.id.imageView20);
            all=itemView.findViewById(R.id.button9);
            attend=itemView.findViewById(R.id.button8);
        }
    }
}

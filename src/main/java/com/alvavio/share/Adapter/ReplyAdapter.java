/*
 * Renders each reply record from the shared list as one text line: the "Uper" field, a colon, then
 * the "value" field, with the author part coloured #287DFF. When MainActivity.is200() is true at
 * bind time, a long press opens an input-confirm dialog. Confirming it deletes the reply on the
 * server by object id. On success the reply is removed from the same list and every row is
 * redrawn. The list is held by reference, so the caller and the adapter share one collection.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.types.LCNull;

import com.blankj.utilcode.util.ColorUtils;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>{

    private Context context;
    /**
     * Raw list shared with the caller. onBindViewHolder casts each element to LCObject, so any
     * other element type fails with ClassCastException at bind time.
     */
    List allnumber;

    public ReplyAdapter(Context context, List<LCObject> allnumber) {
        this.context=context;
        this.allnumber=allnumber;
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.reply_card,parent,false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        LCObject temp = (LCObject) allnumber.get(position);
        // Example: Uper "amy" and value "hi" give "amy:hi". A null field becomes the text "null"
        // through string concatenation.
        SpannableStringBuilder builder = new SpannableStringBuilder(temp.getString("Uper")+":"+temp.getString("value"));

        // The span covers only the author part, from 0 to the author's length. For "amy:hi" that
        // is characters 0 to 3, leaving ":hi" in the default colour. This call needs "Uper" to be
        // non-null, because it takes its length.
        builder.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#287DFF")),0,temp.getString("Uper").length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.textView.setText(builder);

        // The long-press delete is attached only when this check passes for the current bind.
        if (MainActivity.is200()) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                public boolean onLongClick(View v) {
                    // The dialog uses a dark theme only when the configuration's uiMode equals
                    // exactly 33.
                    new XPopup.Builder(context)
                            .isDarkTheme((context.getResources().getConfiguration().uiMode) == 33)
                            .asInputConfirm("确定删除该回复吗", "请输入删除理由", new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Deletes through a bare reference built from the class name
                                    // "reply" and the object id, so no other fields of the record
                                    // are needed.
                                    LCObject.createWithoutData("reply", temp.getObjectId()).deleteInBackground().subscribe(new Observer<LCNull>() {
                                        public void onSubscribe(Disposable disposable) {

                                        }

                                        public void onNext(LCNull todo) {
                                            // Removes by object identity, not by position, so the
                                            // right item is found even if the list shifted since
                                            // this row was bound. notifyDataSetChanged then
                                            // rebinds all rows.
                                            allnumber.remove(temp);
                                            notifyDataSetChanged();
                                            Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                        }

                                        public void onError(Throwable throwable) {
                                            // The error toast shows the throwable's message
                                            // followed by its hash code in parentheses.
                                            Toast.makeText(context,"删除失败"+throwable.getMessage()+"("+throwable.hashCode()+")",Toast.LENGTH_SHORT).show();
                                        }

                                        public void onComplete() {
                                        }
                                    });
                                }
                            }).show();

                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return allnumber.size();
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textView47);
        }
    }
}

/*
 * Shows the screenshots of one record, opens a full-screen viewer on tap and, when page is 2 and
 * MainActivity.is200() is true, offers deletion on a long press. Deletion removes the image from
 * the local list first, then uploads the rest as JSON in the screenshort field of a main object
 * through OkHttpUtils.UpdateMain on a worker thread. The handler posts the outcome back to the
 * main thread. The RecyclerView given to the constructor lets the viewer find the on-screen
 * thumbnail of whichever image it shows.
 */
package com.alvavio.share.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.main;
import com.alvavio.share.dao.screenshort;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class screenshortAdapter extends RecyclerView.Adapter<screenshortAdapter.screenshortViewHolder> {
    boolean succeed;
    List<screenshort> allnumber = new ArrayList<>();
    /**
     * Bound to the main looper, so Runnables posted from the upload thread can touch the list and
     * the views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * Only the value 2 enables the long-press delete.
     */
    private int page;
    /**
     * Sent as the id of the main object whose screenshort field is replaced.
     */
    private String objectid;
    /**
     * Used only by the viewer callback to look up thumbnails by position.
     */
    protected RecyclerView recyclerView;
    public screenshortAdapter(Context context, List<screenshort> allnumber,int page,String objectid,RecyclerView recyclerView) {
        this.context = context;
        this.allnumber = allnumber;
        this.page = page;
        this.objectid = objectid;
        this.recyclerView = recyclerView;
    }

    public screenshortAdapter.screenshortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_screenshort, parent, false);
        return new screenshortViewHolder(view);
    }


    public void onBindViewHolder(@NonNull screenshortAdapter.screenshortViewHolder holder, @SuppressLint("RecyclerView") int position) {
        screenshort screenshort = allnumber.get(position);
        // Both conditions are checked at bind time, and the listener is attached only when both
        // hold.
        if (page == 2){
            if (MainActivity.is200()){
                holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new XPopup.Builder(context)
                                .asConfirm("提示","确定删除该图片吗",new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        main main = new main();
                                        // The image leaves the local list before the server call.
                                        // The serialized remainder is what gets uploaded as the
                                        // new screenshort field. Its index now, not the position
                                        // of the last bind, is what the notify or the restore uses.
                                        int index = allnumber.indexOf(screenshort);
                                        allnumber.remove(screenshort);
                                        new Thread(){
                                            public void run(){
                                                main.setId(objectid);
                                                // Serialized after the removal, so a list of three
                                                // images uploads the two that remain.
                                                main.setScreenshort(JSON.toJSONString(allnumber));
                                                try {
                                                    // A true result confirms the removal on screen. A
                                                    // false result or an IOException puts the image
                                                    // back, and the two failures show different toasts.
                                                    if (OkHttpUtils.getInstance().UpdateMain(JSON.toJSONString(main))){
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                notifyItemRemoved(index);
                                                                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }else {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The server kept the image, so it goes back.
                                                                allnumber.add(index, screenshort);
                                                                Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                } catch (IOException e) {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            allnumber.add(index, screenshort);
                                                            Toast.makeText(context,"删除失败1",Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }.start();

                                    }
                                })
                                .show();
                        return true;
                    }
                });
            }
        }
        holder.imageView.setOnClickListener(view -> {
            // The viewer gets every image URI in list order and starts at the tapped image's
            // current position.
            List list = new ArrayList();
            for (int i = 0; i < allnumber.size(); i++) {
                list.add(allnumber.get(i).getUri());
            }
            ArrayList<String> arrayList = new ArrayList<>(list);
            new XPopup.Builder(context)
                    .asImageViewer(holder.imageView, holder.getAdapterPosition(), arrayList, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(@NotNull ImageViewerPopupView popupView, int position) {
                            // When the viewer moves to another image, the thumbnail at that
                            // position becomes the animation source. If that row is not laid out,
                            // requireNonNull throws and the tapped holder's image is used instead.
                            try {
                                popupView.updateSrcView(Objects.requireNonNull(Objects.requireNonNull(recyclerView.getLayoutManager()).findViewByPosition(position)).findViewById(R.id.imageView26));
                            }catch (Exception e){
                                popupView.updateSrcView(holder.imageView);
                            }
                        }
                    }, new SmartGlideImageLoader())
                    .show();

        });
        // The request is sized to the view's current width and height and center-cropped.
        // R.mipmap.error is shown both while loading and on failure.
        Glide.with(context)
                .load(screenshort.getUri())
                .placeholder(R.mipmap.error)
                .error(R.mipmap.error)
                .override(holder.imageView.getWidth(),holder.imageView.getHeight())
                .centerCrop()
                .into(holder.imageView);
    }

    public int getItemCount() {
        return allnumber.size();
    }

    /**
     * Static, because it only caches the imageView26 view and needs nothing from the adapter.
     */
    static class screenshortViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public screenshortViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView26);
        }
    }


}

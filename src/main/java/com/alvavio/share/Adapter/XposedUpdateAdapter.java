/*
 * Shows one card per pending update, with the installed version next to the offered one, and lets
 * the user open the entry's page, fetch the download or hide the entry. onBindViewHolder fills a
 * card from a mainreturn entry and attaches four click handlers. The download handler resolves a
 * direct link through ParseRoute for two kinds of link and opens any other link in a browser as it
 * is. The two hide handlers write a key to the "update" preferences and remove the entry from the
 * list the constructor keeps, which is the same list object the caller passed in.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.alvavio.share.Util.MagiskUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.dao.ModulesMessage;
import com.alvavio.share.dao.mainreturn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XposedUpdateAdapter extends RecyclerView.Adapter<XposedUpdateAdapter.XposedViewHolder> {
    /**
     * The empty list set here is always replaced by the constructor's argument.
     */
    List<mainreturn> allnumber = new ArrayList<>();
    private Context context;

    public XposedUpdateAdapter(Context context, List<mainreturn> allnumber) {
        this.context = context;
        this.allnumber = allnumber;
    }

    /**
     * Looks up each view of an up_card layout once, so later binds only set text, images and
     * listeners on them.
     */
    class XposedViewHolder extends RecyclerView.ViewHolder{
        TextView Title;
        TextView Version;
        TextView Date;
        TextView Log;
        ImageView icon;
        Button button;
        TextView hide;
        TextView hidethis;
        public XposedViewHolder(View view){
            super(view);
            Title = view.findViewById(R.id.UpdateTitle);
            Version = view.findViewById(R.id.UpdateVersion);
            Date = view.findViewById(R.id.UpdateDate);
            Log = view.findViewById(R.id.UpdateLog);
            icon = view.findViewById(R.id.imageView99);
            button = view.findViewById(R.id.button);
            hide = view.findViewById(R.id.hide);
            hidethis = view.findViewById(R.id.hidethis);
        }
    }


    @Override
    public XposedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.up_card,parent,false);
        return new XposedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XposedViewHolder holder, int position) {

        mainreturn app = allnumber.get(position);
        holder.Title.setText(app.getTitle());
        Date updatedtime = app.getUpdatedtime();
        // Uses a 24-hour clock with seconds, in the device's default time zone and locale.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(updatedtime);
        holder.Date.setText("最后更新时间：" + date);
        holder.Log.setText(app.getUpdate_log());
        // Both strings are read once per bind and captured by the download handler below, so a
        // click uses the values from the latest bind.
        String Url = app.getUri().toString();
        String  Password = app.getPassword().toString();
        // Magisk entries take the installed version from MagiskUtils on a separate thread. All
        // other types read the installed package through AppUtils. The tag names the entry the
        // holder is bound to, so a late thread result for a rebound holder is dropped.
        holder.Version.setTag(app);
        // The test is a case-sensitive substring match, so any type that contains "Magisk" takes
        // this branch.
        if (app.getType().contains("Magisk")){
            Glide.with(context).load(R.mipmap.magisk).into(holder.icon);
            new Thread() {
                @Override
                public void run() {
                    // getMessage runs on the worker thread, and only the text update is moved to
                    // the UI thread, where views must be touched.
                    ModulesMessage message = MagiskUtils.getMessage(app.getPname());
                    ThreadUtils.runOnUiThread(() -> {
                        if (holder.Version.getTag() == app) {
                            holder.Version.setText(message.getVersion() + "(" + message.getVersionCode() + ") -> " + app.getVersion_name() + "(" + app.getVersion_code() + ")");
                        }
                    });
                }
            }.start();
        } else {
            // For other entries the icon and the version come straight from the installed package
            // named by getPname, on the UI thread.
            Glide.with(context).load(AppUtils.getAppIcon(app.getPname())).into(holder.icon);
            // Produces "installedName(installedCode) -> offeredName(offeredCode)", for example
            // "1.0(1) -> 1.2(3)".
            holder.Version.setText(AppUtils.getAppVersionName(app.getPname()) + "(" + AppUtils.getAppVersionCode(app.getPname()) + ") -> " + app.getVersion_name() + "(" + app.getVersion_code() + ")");
        }
        // A tap on the card opens ma_page for this entry, with page "APP", the entry's id as
        // objectid and type "lean".
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context,ma_page.class);
            Bundle bundle = new Bundle();
            bundle.putString("page","APP");
            bundle.putString("objectid", app.getId());
            bundle.putString("type", "lean");
            intent.putExtras(bundle);
            ActivityUtils.startActivity(intent);
        });
        holder.button.setOnClickListener(view -> {
            new Thread() {
                @Override
                public void run() {
                    // Runs on its own thread next to the link resolution below. Nothing here waits
                    // for it or reads its result.
                    OkHttpUtils.getInstance().download(app.getVersion_id());
                }
            }.start();
            // The message shows while the link is resolved.
            Snackbar.make(view, "获取链接中，请稍候", Snackbar.LENGTH_LONG).show();
            if (!TextUtils.isEmpty(Url)) {
                // lanzou is checked before 123pan, so a URL that contains both strings takes this
                // branch.
                if (Url.indexOf("lanzou") != -1) {
                    ParseRoute.INSTANCE.lanzou(Url, Password, new ParseState() {
                        @Override
                        public void state(int code, @Nullable String link) {
                            // Status 100 means link holds a direct link. Any other status falls back
                            // to the original link in a browser.
                            if (code == 100) {
                                Uri uri = Uri.parse(link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                Uri uri = Uri.parse(Url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                holder.itemView.getContext().startActivity(intent);
                                // The password is copied only when non-empty, so the user can
                                // paste it into the page the browser opens.
                                if (!TextUtils.isEmpty(Password)) {
                                    ClipboardUtils.copyText(Password);
                                    Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }else if (Url.indexOf("123pan") != -1) {
                    ParseRoute.INSTANCE.pan123(Url, Password, new ParseState() {
                        @Override
                        public void state(int code, @Nullable String link) {
                            // Same contract as the lanzou callback: 100 opens the direct link,
                            // anything else falls back to the original link.
                            if (code == 100) {
                                Uri uri = Uri.parse(link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                Uri uri = Uri.parse(Url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                holder.itemView.getContext().startActivity(intent);
                                if (!TextUtils.isEmpty(Password)) {
                                    ClipboardUtils.copyText(Password);
                                    Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                } else {
                    // Links of any other host skip resolution and open in a browser straight away.
                    Uri uri = Uri.parse(Url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    holder.itemView.getContext().startActivity(intent);
                    if (!TextUtils.isEmpty(Password)) {
                        ClipboardUtils.copyText(Password);
                        Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                // TextUtils.isEmpty is true for both null and "", so either one ends here without
                // opening anything.
                Snackbar.make(view, "获取链接失败", Snackbar.LENGTH_LONG).show();
            }
        });
        holder.hide.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = context.getSharedPreferences("update",Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Key "<id> 1" set to true hides this entry whatever its version.
            edit.putBoolean(app.getId()+" 1",true);
            edit.apply();
            // position is the value captured when this holder was last bound.
            allnumber.remove(position);
            notifyItemRemoved(position);
            // Every remaining row is rebound so that each listener captures its new position after
            // the shift.
            notifyItemRangeChanged(0, allnumber.size());
        });
        holder.hidethis.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = context.getSharedPreferences("update",Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Key "<id> 2" stores this entry's version code, so the hiding is tied to this version
            // number.
            edit.putInt(app.getId() + " 2",app.getVersion_code());
            edit.apply();
            allnumber.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, allnumber.size());
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which the hide handlers shrink.
        return allnumber.size();
    }

}

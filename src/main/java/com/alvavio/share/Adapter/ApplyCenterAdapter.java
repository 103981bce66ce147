/*
 * Binds review-queue entries (mainreturn records) into cards and wires each card's buttons to
 * actions on that entry. onBindViewHolder fills the views from the row, then installs fresh click
 * listeners that capture that row's record, so a recycled holder always acts on its current row.
 * The statuscode drives every action: 1 treats the row as a main entry addressed by its id, and
 * any other value treats it as a version entry addressed by its version id. Network calls run on a
 * new thread and report back through toasts on the main thread. The download button resolves a
 * direct link through ParseRoute or falls back to the browser.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.VersionWrite;
import com.alvavio.share.Activity.Write;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.dao.main;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.dao.mainversion;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each card shows title, time, kind, uploader, version details and icon, with buttons to delete,
 * approve, edit and download.
 */
public class ApplyCenterAdapter extends RecyclerView.Adapter<ApplyCenterAdapter.ApplyCenterViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * changes by the caller show only after it notifies the adapter. A null list makes
     * getItemCount throw.
     */
    List<mainreturn> allnumber = new ArrayList<>();
    private final Context context;

    public ApplyCenterAdapter(Context context, List<mainreturn> mains) {
        this.context = context;
        this.allnumber = mains;
    }

    @NonNull
    @Override
    public ApplyCenterAdapter.ApplyCenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's own layout params take effect.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_applycenter, parent, false);
        return new ApplyCenterAdapter.ApplyCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyCenterAdapter.ApplyCenterViewHolder holder, int position) {
        // The record is captured by every listener below. Because the listeners are replaced on
        // each bind, a reused holder never keeps acting on an earlier row.
        mainreturn mainreturn = allnumber.get(position);
        holder.title.setText(mainreturn.getTitle());
        // A new formatter on each bind uses the device's default time zone and locale. format only
        // accepts a Date or a Number of epoch milliseconds and throws IllegalArgumentException for
        // anything else.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.time.setText(formatter1.format(mainreturn.getUpdatedtime()));
        // Statuscode 1 labels the row as a new listing. Every other value, for example 0 or 2,
        // labels it as an update.
        if (mainreturn.getStatuscode() == 1) {
            holder.type.setText("上架");
        } else {
            holder.type.setText("更新");
        }
        holder.uper.setText(mainreturn.getUper());
        holder.version_type.setText(mainreturn.getVersion_type());
        // Three lines are built from the record. For example, package com.x, version name 1.0 and
        // code 3 give "包名:com.x", "版本名:1.0" and "版本号:3", each on its own line.
        holder.value.setText("包名:" + mainreturn.getPname() + "\n" + "版本名:" + mainreturn.getVersion_name() + "\n" + "版本号:" + mainreturn.getVersion_code());
        // The same image serves as the placeholder while loading and as the error image, so a null
        // or failing icon URI still leaves the slot filled.
        Glide.with(this.context).load(mainreturn.getIconuri()).error(R.mipmap.error).placeholder(R.mipmap.error).into(holder.icon);
        holder.uper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the uploader name copies it so it can be pasted elsewhere, and a toast
                // confirms the copy.
                ClipboardUtils.copyText(mainreturn.getUper());
                Toast.makeText(context, "用户名已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail page in "ply" mode with this row's id, link and password. The
                // same value goes into both "page" and "type".
                Intent intent = new Intent(context, ma_page.class);
                Bundle bundle = new Bundle();
                bundle.putString("page", "ply");
                bundle.putString("objectid", mainreturn.getId());
                bundle.putString("type", "ply");
                bundle.putString("uri", mainreturn.getUri());
                bundle.putString("pwd", mainreturn.getPassword());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the confirm popup is accepted. Statuscode 1 deletes the
                // main entry by id, while any other code deletes only the version by version id.
                new XPopup.Builder(context)
                        .asConfirm("提示", "确定删除吗", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (mainreturn.getStatuscode() == 1) {
                                    // The HTTP call must run off the main thread. The toast is
                                    // posted back to the main thread because Toast needs a Looper
                                    // thread.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A true result means the server accepted the
                                                // delete. Both false and an IOException end in the
                                                // failure toast.
                                                boolean result = OkHttpUtils.getInstance().DeleteMain(mainreturn.getId());
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (result) {
                                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            } catch (IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                } else {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Version rows are removed by version id, not by the
                                                // entry id used in the main branch.
                                                boolean result = OkHttpUtils.getInstance().deleteVersion(mainreturn.getVersion_id());
                                                // Posting to a Handler on the main looper reaches
                                                // the main thread in the same way as
                                                // ThreadUtils.runOnUiThread does in the other
                                                // branches.
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (result) {
                                                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }
                                                );


                                            } catch (IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }

                            }
                        })
                        .show();

            }
        });
        holder.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approval also waits for confirmation and then branches on statuscode in the same
                // way as delete.
                new XPopup.Builder(context)
                        .asConfirm("提示", "确定通过吗", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (mainreturn.getStatuscode() == 1) {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Only id, statuscode 1 and the current user as
                                                // approver are set. This partial object is
                                                // serialized to JSON and sent as the update.
                                                main main = new main();
                                                main.setId(mainreturn.getId());
                                                main.setStatuscode(1);
                                                main.setUpuser(MainActivity.getUsername());
                                                boolean result = OkHttpUtils.getInstance().UpdateMain(JSON.toJSONString(main));
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (result) {
                                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            } catch (IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                } else {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The version update carries the version id,
                                                // approver, version code and statuscode 1.
                                                mainversion mainversion = new mainversion();
                                                mainversion.setId(mainreturn.getVersion_id());
                                                mainversion.setUpuser(MainActivity.getUsername());
                                                mainversion.setVersioncode(mainreturn.getVersion_code());
                                                mainversion.setStatuscode(1);
                                                // The result and any IOException are handled exactly
                                                // as in the main branch.
                                                boolean result = OkHttpUtils.getInstance().UpdateVersion(com.alibaba.fastjson.JSON.toJSONString(mainversion));
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (result) {
                                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            } catch (IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }

                            }
                        })
                        .show();

            }
        });
        holder.write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen matches the row's kind. Statuscode 1 opens Write with the full
                // entry, and other codes open VersionWrite with only the version fields, keyed by
                // version id and bound package name.
                if (mainreturn.getStatuscode() == 1) {
                    Intent intent = new Intent(context, Write.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "app");
                    bundle.putString("objectid", mainreturn.getId());
                    bundle.putString("PN", mainreturn.getPname());
                    bundle.putString("Title", mainreturn.getTitle());
                    bundle.putString("pwd", mainreturn.getPassword());
                    bundle.putString("Log", mainreturn.getUpdate_log());
                    bundle.putString("Url", mainreturn.getUri());
                    bundle.putString("VN", mainreturn.getVersion_name());
                    // The version code travels as a string, so code 3 becomes "3".
                    bundle.putString("VC", mainreturn.getVersion_code() + "");
                    bundle.putString("IconUri", mainreturn.getIconuri());
                    // Both edit paths pass the integer 0 under "code".
                    bundle.putInt("code", 0);
                    bundle.putString("Introduction", mainreturn.getIntroduction());
                    bundle.putString("screenshort", mainreturn.getScreenshort());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VersionWrite.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "app");
                    bundle.putString("objectid", mainreturn.getVersion_id());
                    bundle.putString("PN", mainreturn.getBind_pname());
                    bundle.putString("pwd", mainreturn.getPassword());
                    bundle.putString("Log", mainreturn.getUpdate_log());
                    bundle.putString("Url", mainreturn.getUri());
                    bundle.putString("VN", mainreturn.getVersion_name());
                    bundle.putString("VC", mainreturn.getVersion_code() + "");
                    bundle.putInt("code", 0);
                    bundle.putString("type", mainreturn.getVersion_type());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        // These are read once at bind time, so the download listener uses this row's link and
        // password even after the holder is recycled.
        String Url = mainreturn.getUri();
        String Password = mainreturn.getPassword();
        holder.download.setOnClickListener(new View.OnClickListener() {    //软件下载按钮实现
            @Override
            public void onClick(View view) {
                // The snackbar shows before the URL check, so an empty URL briefly shows it and is
                // then replaced by the failure snackbar.
                Snackbar.make(view, "获取链接中，请稍候", Snackbar.LENGTH_LONG).show();
                // A null or empty URL stops here and only reports failure.
                if (!TextUtils.isEmpty(Url)) {
                    // These are plain substring tests checked in order. A URL containing both
                    // markers takes the lanzou route, and any other URL is opened directly.
                    if (Url.indexOf("lanzou") != -1) {   // 判断蓝奏云限定
                        // ParseRoute reports back with a code and a link. Code 100 means the link
                        // is a resolved direct link. Any other code falls back to the original
                        // URL.
                        ParseRoute.INSTANCE.lanzou(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String link) {
                                if (code == 100) {
                                    Uri uri = Uri.parse(link);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    holder.itemView.getContext().startActivity(intent);
                                } else {
                                    // On the fallback the original page opens, and the password is
                                    // copied so the user can paste it there.
                                    Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                    Uri uri = Uri.parse(Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    holder.itemView.getContext().startActivity(intent);
                                    // The password is copied only when it is non-empty, so rows
                                    // without one leave the clipboard untouched.
                                    if (!TextUtils.isEmpty(Password)) {
                                        ClipboardUtils.copyText(Password);
                                        Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } else if (Url.indexOf("123pan") != -1) {   // 判断123盘限定
                        // This route follows the same success and fallback rules as the lanzou
                        // route above.
                        ParseRoute.INSTANCE.pan123(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String link) {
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
                        // Unmatched hosts skip resolving and open in whatever app handles the URL.
                        Uri uri = Uri.parse(Url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        holder.itemView.getContext().startActivity(intent);  //打开浏览器
                        // The password is copied only if non-empty, as in the fallback branches.
                        if (!TextUtils.isEmpty(Password)) {
                            ClipboardUtils.copyText(Password);
                            Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Snackbar.make(view, "获取链接失败", Snackbar.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it reflects caller changes once the
        // caller notifies the adapter.
        return allnumber.size();
    }

    /**
     * Looks up the row's views once at inflation, so each bind reuses the references instead of
     * searching the layout again.
     */
    class ApplyCenterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView value;
        TextView type;
        TextView version_type;
        TextView uper;
        Button delete;
        Button write;
        Button pass;
        Button download;
        ImageView icon;

        public ApplyCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.apply_title);
            time = itemView.findViewById(R.id.apply_time);
            value = itemView.findViewById(R.id.apply_value);
            type = itemView.findViewById(R.id.apply_type);
            version_type = itemView.findViewById(R.id.apply_version_type);
            uper = itemView.findViewById(R.id.apply_uper);
            delete = itemView.findViewById(R.id.apply_delete);
            write = itemView.findViewById(R.id.apply_write);
            pass = itemView.findViewById(R.id.apply_pass);
            download = itemView.findViewById(R.id.apply_download);
            icon = itemView.findViewById(R.id.apply_icon);
        }
    }

}

/*
 * Shows a list of mainversion records as history_card rows in a RecyclerView and wires each row's
 * buttons to network and navigation actions. Binding fills the labels, then attaches a download
 * handler that opens the record's link, a long-press menu for record details and violation reports
 * when LCUtils.is400() holds, edit and delete buttons when MainActivity.is200() holds or the
 * current user uploaded the record, and a row click that opens ma_page. The report flow is a chain
 * of XPopup dialogs whose answers go one by one into adapter fields (username, then value, then
 * num, later qq). A background thread started by the last dialog reads those fields. Network calls
 * run on plain threads, and their results come back to the main thread as toasts.
 */
package com.alvavio.share.Adapter;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.VersionWrite;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.mainversion;
import com.alvavio.share.dao.weigui;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fields below are shared by every row rather than held per row: the report dialogs of
 * whichever row was long-pressed write username, value and num in turn, and the upload thread
 * reads them after the final dialog is confirmed.
 */
public class historyAdapter extends RecyclerView.Adapter<historyAdapter.historyViewHolder>{

    /**
     * Set once by the constructor and used to inflate rows, build every popup, show toasts and
     * create the activity intents.
     */
    private Context context;
    /**
     * Report text built when the reason dialog is confirmed: the typed reason followed by the
     * row's version name, version code, link and package name. The upload thread stores it with
     * setWgvalue.
     */
    String value;
    /**
     * Account named in a report: set to the row's uploader when the first target entry is chosen,
     * or its reviewer otherwise. It goes into the uploaded record, the LeanCloud user lookup and
     * the reminder mail call.
     */
    String username;
    /**
     * Count parsed from the last report dialog, for example "3" gives 3. It is copied into the
     * report by setWg.
     */
    int num;
    /**
     * Backing list for the adapter. It is a raw List, so onBindViewHolder casts each element to
     * mainversion. The constructor replaces this empty ArrayList with the caller's list object, so
     * sizes and positions come from that list.
     */
    List allnumber=new ArrayList();
    /**
     * Value of the "qq" field of the first LeanCloud user whose username matches. It is passed
     * with username to sendWeiguiMail.
     */
    String qq;

    /**
     * Keeps a reference to the caller's list instead of copying it. Changes the caller makes to
     * that list show up only after one of RecyclerView's notify methods runs.
     */
    public historyAdapter(Context mcontext, List<mainversion> versions){
        context=mcontext;
        allnumber=versions;
    }

    /**
     * Caches the views of one history_card row, so a recycled row is rebound without searching its
     * layout again.
     */
    class historyViewHolder extends RecyclerView.ViewHolder {
        TextView version;
        TextView date;
        TextView Log;
        Button Dl;
        TextView Version;
        Button write;
        Button delete;

        public historyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name-and-code label goes in version, the last-update text in date, the update
            // log in Log, the link action in Dl, the version type in Version, and the edit and
            // delete actions in write and delete, which binding shows according to the user's
            // role.
            version= itemView.findViewById(R.id.textView48);
            date= itemView.findViewById(R.id.textView49);
            Log= itemView.findViewById(R.id.textView55);
            Dl= itemView.findViewById(R.id.button2);
            Version= itemView.findViewById(R.id.textView12);
            write= itemView.findViewById(R.id.button11);
            delete= itemView.findViewById(R.id.history_delete);
        }
    }

    @NonNull
    @Override
    public historyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the card's layout params be built for the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.history_card,parent,false);
        return new historyViewHolder(view);
    }

    /**
     * SetTextI18n is suppressed because the labels are built by concatenating strings in code
     * instead of using string resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final historyViewHolder holder, int position) {
        // Casts the raw element. An object of any other type in the list would throw
        // ClassCastException here.
        final mainversion version= (mainversion) allnumber.get(position);
        if(TextUtils.isEmpty(String.valueOf(version.getVersioncode()))){
            holder.version.setText(version.getVersionname());
        }else {
            // The name comes first and the code follows in parentheses; for example, name "1.2"
            // with code 12 gives "1.2(12)".
            holder.version.setText(version.getVersionname()+"("+version.getVersioncode()+")");
        }

        Date updatedtime = version.getUpdatedtime();
        // The pattern gives a four-digit year, two-digit month and day, and a 24-hour time with
        // seconds. The info popup below reuses this same formatter for the submission and update
        // times.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = sdf.format(updatedtime);
        // The prefix reads "last updated:".
        holder.date.setText("最后更新时间："+s);

        holder.Log.setText(version.getUpdatelog());
        // Url and Password are captured as effectively final locals, so the click handler and the
        // resolver callbacks below can use them.
        String Url = version.getUri();
        String Password = version.getPassword();
        // Version with a capital V is the version-type text view, separate from the version label
        // filled above.
        holder.Version.setText(version.getVersiontype());


        // One builder is made per bind and tied to this row by watchView, so XPopup can place the
        // long-press attach list at the touch point. The long-press listener below reuses it and
        // builds its later dialogs fresh.
        XPopup.Builder builder = new XPopup.Builder(context).watchView(holder.itemView);
        // Opens the record's link according to its host. Links containing "lanzou" or "123pan" are
        // first resolved through ParseRoute to a direct link, and any other link goes straight to
        // an ACTION_VIEW intent.
        holder.Dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A separate background call with the record id. It is started and not awaited,
                // and nothing below reads its result, so the link handling continues at once.
                new Thread(){
                    @Override
                    public void run() {
                        OkHttpUtils.getInstance().download(version.getId());
                    }
                }.start();
                // Shown before the link is checked, so an empty Url gets this message followed at
                // once by the failure message.
                Snackbar.make(view,"获取链接中，请稍候",Snackbar.LENGTH_SHORT).show();
                // TextUtils.isEmpty treats both null and "" as no link, and in that case nothing
                // is opened.
                if(TextUtils.isEmpty(Url)){
                    Snackbar.make(view,"获取链接失败",Snackbar.LENGTH_SHORT).show();
                }else {
                    // Matches the text anywhere in the Url, so a link that only mentions "lanzou"
                    // in its path or query also takes this branch.
                    if (Url.indexOf("lanzou") != -1) {
                        // Resolves the link with the stored password. In the callback, code 100
                        // means path holds a direct link; any other code falls back to the
                        // original Url.
                        ParseRoute.INSTANCE.lanzou(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String path) {
                                if (code == 100) {
                                    // Starts the direct link through whichever installed app
                                    // handles the URI. It uses the row view's context rather than
                                    // the adapter field.
                                    Uri uri = Uri.parse(path);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    holder.itemView.getContext().startActivity(intent);
                                } else {
                                    // The toast says the direct link could not be resolved and the
                                    // original link will open in the browser.
                                    Toast.makeText(context, "获取直链失败，即将使用浏览器打开原链接", Toast.LENGTH_SHORT).show();
                                    Uri uri = Uri.parse(Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    holder.itemView.getContext().startActivity(intent);
                                    // The password is copied only on this fallback path, where the
                                    // original link is opened. A resolved direct link is opened
                                    // without copying anything.
                                    if (!TextUtils.isEmpty(Password)) {
                                        ClipboardUtils.copyText(Password);
                                        Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }else if (Url.indexOf("123pan") != -1) {
                        // Same handling as the lanzou branch, sent to the 123pan resolver. It is
                        // reached only when the Url does not contain "lanzou", so a link
                        // containing both goes to lanzou.
                        ParseRoute.INSTANCE.pan123(Url, Password, new ParseState() {
                            @Override
                            public void state(int code, String path) {
                                // As above, code 100 from the resolver is the only success value,
                                // and path is then opened directly.
                                if (code == 100) {
                                    Uri uri = Uri.parse(path);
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
                        // Any other host: the stored link is opened unchanged, and the password,
                        // if there is one, is copied for the user to paste.
                        Uri uri = Uri.parse(Url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        holder.itemView.getContext().startActivity(intent);
                        if (!TextUtils.isEmpty(Password)) {
                            ClipboardUtils.copyText(Password);
                            // The toast reads "password copied to clipboard".
                            Toast.makeText(context, "密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        // The long-press menu is attached only when LCUtils.is400() is true at bind time. Rows
        // bound while it is false get no long-click listener from this code.
        if (LCUtils.is400()){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A uiMode of 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so
                    // the popup is dark only for a normal-type device in night mode. A television
                    // in night mode gives 4 + 32 = 36 and stays light. The menu offers "info" at
                    // position 0 and "violation" at position 1.
                    builder.isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                            .asAttachList(new String[]{"信息","违规"}, null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // "Info" opens a confirm dialog listing the record's id,
                                    // uploader, reviewer, last editor, submission time and last
                                    // update time. Confirming it continues into the same report
                                    // steps as the "violation" entry.
                                    if(position==0){
                                        new XPopup
                                                .Builder(context)
                                                .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                .asConfirm("上传信息", "ID:"+version.getId()+"\n上传者:"+version.getUper()+"\n审核者:"+version.getUpuser()+"\n最后编辑者:"+version.getWriteuser()+
                                                                "\n提交时间:"+sdf.format(version.getCreatedtime())+
                                                                "\n最后更新时间:"+sdf.format(version.getUpdatedtime())
                                                        , new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                // From here the steps are: pick a target, enter a
                                                                // reason, enter a count, then upload. The position 1
                                                                // branch below holds an independent copy of the same
                                                                // steps, so a change to one is not seen by the
                                                                // other.
                                                                new XPopup
                                                                        .Builder(context)
                                                                        .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                                        .asCenterList("请选择违规对象", new String[]{"上传者", "审核者"},
                                                                                new OnSelectListener() {
                                                                                    @Override
                                                                                    public void onSelect(int position, String text) {
                                                                                        // Position 0 of the target list is the uploader; any
                                                                                        // other position is the reviewer.
                                                                                        if(position==0){
                                                                                            username=version.getUper();
                                                                                        }else {
                                                                                            username=version.getUpuser();
                                                                                        }
                                                                                        // The reason prompt. Its confirm handler runs only
                                                                                        // after username has been set by the target choice
                                                                                        // just above.
                                                                                        new XPopup
                                                                                                .Builder(context)
                                                                                                .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                                                                .asInputConfirm("请输入违规原因", null,
                                                                                                        new OnInputConfirmListener() {
                                                                                                            @Override
                                                                                                            public void onConfirm(String text) {
                                                                                                                // Example: reason "spam" on version "1.2" with code
                                                                                                                // 12 gives "spam", then separate lines for version
                                                                                                                // 1.2, code 12, the link and the package name.
                                                                                                                value=text+"\n违规版本:"+version.getVersionname()+"\n版本号:"+version.getVersioncode()+
                                                                                                                        "\n违规版本使用链接:"+version.getUri()+
                                                                                                                        "\n违规资源包名:"+version.getBindpname();
                                                                                                                // The count prompt. Its hint asks for a positive
                                                                                                                // integer, and the parse below accepts any text that
                                                                                                                // Integer.parseInt takes, so "0" and "-2" also pass.
                                                                                                                new XPopup
                                                                                                                        .Builder(context)
                                                                                                                        .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                                                                                        .asInputConfirm("请输入记录违规次数", "请输入正整数",
                                                                                                                                new OnInputConfirmListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onConfirm(final String text) {
                                                                                                                                        // The try covers the parse and the thread start.
                                                                                                                                        // Text such as "abc" or "3.5" throws
                                                                                                                                        // NumberFormatException, which shows only "format
                                                                                                                                        // error" and uploads nothing. Exceptions raised
                                                                                                                                        // inside the thread are not caught here.
                                                                                                                                        try {
                                                                                                                                            num=Integer.parseInt(text);
                                                                                                                                            new Thread(){
                                                                                                                                                @Override
                                                                                                                                                public void run() {
                                                                                                                                                    // Runs off the main thread because upload_weigui
                                                                                                                                                    // waits for the network. It reads username, value
                                                                                                                                                    // and num from the adapter fields at the moment the
                                                                                                                                                    // thread runs.
                                                                                                                                                    weigui weigui = new weigui();
                                                                                                                                                    weigui.setAdduser(MainActivity.getUsername());
                                                                                                                                                    weigui.setBindid(version.getId());
                                                                                                                                                    // The reporter is the current user from
                                                                                                                                                    // MainActivity, the bound id is this record, and
                                                                                                                                                    // type 0 is used by both report paths.
                                                                                                                                                    weigui.setType(0);
                                                                                                                                                    weigui.setUsername(username);
                                                                                                                                                    weigui.setWg(num);
                                                                                                                                                    weigui.setWgvalue(value);
                                                                                                                                                    ObjectReturn objectReturn = OkHttpUtils.getInstance().upload_weigui(weigui);
                                                                                                                                                    // Only a 200 code leads to the account lookup and
                                                                                                                                                    // the reminder mail. Any other code shows the
                                                                                                                                                    // server's message instead.
                                                                                                                                                    if(objectReturn.getCode()==200){
                                                                                                                                                        // Looks up accounts with exactly this username.
                                                                                                                                                        // findInBackground delivers the matching users as
                                                                                                                                                        // one list to onNext, or a failure to onError.
                                                                                                                                                        LCQuery<LCUser> query=LCUser.getQuery();
                                                                                                                                                        query.whereEqualTo("username",username);
                                                                                                                                                        query.findInBackground().subscribe(new Observer<List<LCUser>>() {
                                                                                                                                                            @Override
                                                                                                                                                            public void onSubscribe(Disposable d) {

                                                                                                                                                            }

                                                                                                                                                            @Override
                                                                                                                                                            public void onNext(List<LCUser> userQueue) {
                                                                                                                                                                // An empty list means no account has this username.
                                                                                                                                                                // The report is already stored at this point, so
                                                                                                                                                                // only "no such user" is shown.
                                                                                                                                                                if (userQueue.size() > 0) {
                                                                                                                                                                    // Only the first match is used, and its "qq" field
                                                                                                                                                                    // is stored in the shared qq field for the mail
                                                                                                                                                                    // thread.
                                                                                                                                                                    qq = userQueue.get(0).getString("qq");
                                                                                                                                                                    // sendWeiguiMail waits for its result, so it runs on
                                                                                                                                                                    // its own thread instead of the thread that delivers
                                                                                                                                                                    // onNext.
                                                                                                                                                                    new Thread(){
                                                                                                                                                                        @Override
                                                                                                                                                                        public void run() {
                                                                                                                                                                            boolean mailSent = OkHttpUtils.getInstance().sendWeiguiMail(qq, username);
                                                                                                                                                                            if(mailSent){
                                                                                                                                                                                // Toasts are shown on the main thread, so both
                                                                                                                                                                                // outcomes are posted through
                                                                                                                                                                                // ThreadUtils.runOnUiThread.
                                                                                                                                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void run() {
                                                                                                                                                                                        // The toast reads "submitted successfully": the
                                                                                                                                                                                        // report was stored and the reminder was sent.
                                                                                                                                                                                        Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                                                                                                                                                                    }
                                                                                                                                                                                });
                                                                                                                                                                            }else {
                                                                                                                                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void run() {
                                                                                                                                                                                        // The report was stored, but the reminder mail
                                                                                                                                                                                        // returned false, and the toast says so.
                                                                                                                                                                                        Toast.makeText(context,"提交成功,"+"发送提醒失败",Toast.LENGTH_SHORT).show();
                                                                                                                                                                                    }
                                                                                                                                                                                });
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }.start();
                                                                                                                                                                } else {
                                                                                                                                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                        @Override
                                                                                                                                                                        public void run() {
                                                                                                                                                                            // The toast reads "no such user".
                                                                                                                                                                            Toast.makeText(context,"无此用户",Toast.LENGTH_SHORT).show();
                                                                                                                                                                        }
                                                                                                                                                                    });
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // A lookup failure leaves the already stored report
                                                                                                                                                            // in place and only shows the error.
                                                                                                                                                            @Override
                                                                                                                                                            public void onError(Throwable throwable) {
                                                                                                                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void run() {
                                                                                                                                                                        // Concatenating with "" turns a null message into
                                                                                                                                                                        // the text "null" instead of passing null to
                                                                                                                                                                        // makeText.
                                                                                                                                                                        Toast.makeText(context,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                                                                                                                                                                    }
                                                                                                                                                                });
                                                                                                                                                            }

                                                                                                                                                            // Nothing else runs after the result list, so
                                                                                                                                                            // completion needs no handling.
                                                                                                                                                            @Override
                                                                                                                                                            public void onComplete() {

                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                                    }else {
                                                                                                                                                        // The server's message from ObjectReturn is shown,
                                                                                                                                                        // and no lookup or mail follows.
                                                                                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                            @Override
                                                                                                                                                            public void run() {
                                                                                                                                                                Toast.makeText(context,objectReturn.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }.start();
                                                                                                                                        }catch (Exception e){
                                                                                                                                            // This catch runs in the dialog callback on the main
                                                                                                                                            // thread, so the toast is shown directly without
                                                                                                                                            // posting.
                                                                                                                                            Toast.makeText(context,"格式有误",Toast.LENGTH_SHORT).show();
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }).show();
                                                                                                            }
                                                                                                        }
                                                                                                ).show();
                                                                                    }
                                                                                })
                                                                        .show();
                                                            }
                                                        }
                                                )
                                                .show();
                                    }else if (position==1){
                                        // "Violation" goes straight to choosing the target and
                                        // skips the info dialog. The steps then match the confirm
                                        // handler above.
                                        new XPopup
                                                .Builder(context)
                                                .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                .asCenterList("请选择违规对象", new String[]{"上传者", "审核者"},
                                                        new OnSelectListener() {
                                                            @Override
                                                            public void onSelect(int position, String text) {
                                                                // Position 0 is the uploader; any other position is
                                                                // the reviewer.
                                                                if(position==0){
                                                                    username=version.getUper();
                                                                }else {
                                                                    username=version.getUpuser();
                                                                }
                                                                new XPopup
                                                                        .Builder(context)
                                                                        .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                                        .asInputConfirm("请输入违规原因", null,
                                                                                new OnInputConfirmListener() {
                                                                                    @Override
                                                                                    public void onConfirm(String text) {
                                                                                        // The report text has the same layout as in the info
                                                                                        // path: the reason, then the version name, code,
                                                                                        // link and package name on separate lines.
                                                                                        value=text+"\n违规版本:"+version.getVersionname()+"\n版本号:"+version.getVersioncode()+
                                                                                                "\n违规版本使用链接:"+version.getUri()+
                                                                                                "\n违规资源包名:"+version.getBindpname();
                                                                                        new XPopup
                                                                                                .Builder(context)
                                                                                                .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                                                                                                .asInputConfirm("请输入记录违规次数", "请输入正整数",
                                                                                                        new OnInputConfirmListener() {
                                                                                                            @Override
                                                                                                            public void onConfirm(final String text) {
                                                                                                                try {
                                                                                                                    // The same parse rule applies: any int passes, and
                                                                                                                    // non-numeric text ends in the "format error" toast
                                                                                                                    // below.
                                                                                                                    num=Integer.parseInt(text);
                                                                                                                    new Thread(){
                                                                                                                        @Override
                                                                                                                        public void run() {
                                                                                                                            // Builds the same record as the info path. It reads
                                                                                                                            // the shared username, value and num fields when the
                                                                                                                            // thread runs.
                                                                                                                            weigui weigui = new weigui();
                                                                                                                            weigui.setAdduser(MainActivity.getUsername());
                                                                                                                            weigui.setBindid(version.getId());
                                                                                                                            weigui.setType(0);
                                                                                                                            weigui.setUsername(username);
                                                                                                                            weigui.setWg(num);
                                                                                                                            weigui.setWgvalue(value);
                                                                                                                            ObjectReturn objectReturn = OkHttpUtils.getInstance().upload_weigui(weigui);
                                                                                                                            // A 200 code starts the lookup and mail; anything
                                                                                                                            // else shows the server's message.
                                                                                                                            if(objectReturn.getCode()==200){
                                                                                                                                LCQuery<LCUser> query=LCUser.getQuery();
                                                                                                                                query.whereEqualTo("username",username);
                                                                                                                                query.findInBackground().subscribe(new Observer<List<LCUser>>() {
                                                                                                                                    @Override
                                                                                                                                    public void onSubscribe(Disposable d) {

                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onNext(List<LCUser> userQueue) {
                                                                                                                                        // An empty result shows "no such user". Otherwise
                                                                                                                                        // the first account's "qq" goes into the shared
                                                                                                                                        // field.
                                                                                                                                        if (userQueue.size() > 0) {
                                                                                                                                            qq = userQueue.get(0).getString("qq");
                                                                                                                                            new Thread(){
                                                                                                                                                @Override
                                                                                                                                                public void run() {
                                                                                                                                                    // The mail call is made on its own thread, and its
                                                                                                                                                    // true or false picks which toast is posted.
                                                                                                                                                    boolean mailSent = OkHttpUtils.getInstance().sendWeiguiMail(qq, username);
                                                                                                                                                    if(mailSent){
                                                                                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                            @Override
                                                                                                                                                            public void run() {
                                                                                                                                                                Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                                    }else {
                                                                                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                            @Override
                                                                                                                                                            public void run() {
                                                                                                                                                                Toast.makeText(context,"提交成功,"+"发送提醒失败",Toast.LENGTH_SHORT).show();
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }.start();
                                                                                                                                        } else {
                                                                                                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                @Override
                                                                                                                                                public void run() {
                                                                                                                                                    Toast.makeText(context,"无此用户",Toast.LENGTH_SHORT).show();
                                                                                                                                                }
                                                                                                                                            });
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    @Override
                                                                                                                                    public void onError(Throwable throwable) {
                                                                                                                                        // Errors from the lookup reach the user only as
                                                                                                                                        // their message text.
                                                                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                            @Override
                                                                                                                                            public void run() {
                                                                                                                                                Toast.makeText(context,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                                                                                                                                            }
                                                                                                                                        });
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onComplete() {

                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }else {
                                                                                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                    @Override
                                                                                                                                    public void run() {
                                                                                                                                        Toast.makeText(context,objectReturn.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }.start();
                                                                                                                }catch (Exception e){
                                                                                                                    // Invalid count text ends the flow here without any
                                                                                                                    // upload.
                                                                                                                    Toast.makeText(context,"格式有误",Toast.LENGTH_SHORT).show();
                                                                                                                }
                                                                                                            }
                                                                                                        }).show();
                                                                                    }
                                                                                }
                                                                        ).show();
                                                            }
                                                        })
                                                .show();
                                    }
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and open ma_page.
                    return true;
                }
            });
        }

        // While MainActivity.is200() holds at bind time, the row shows both edit and delete and
        // gets listeners for both.
        if (MainActivity.is200()){
            holder.write.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks "delete <version name>?" before anything is sent to the server.
                    new XPopup.Builder(context)
                            .isDarkTheme(context.getResources().getConfiguration().uiMode==33)
                            .asConfirm("确定删除"+version.getVersionname()+"吗", null, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            try {
                                                // deleteVersion waits for the network, hence the
                                                // thread. A true result shows "deleted"; false shows
                                                // "delete failed". The row stays in the list either
                                                // way, because nothing here changes allnumber.
                                                boolean succeed = OkHttpUtils.getInstance().deleteVersion(version.getId());
                                                // A Handler on the main looper posts the result
                                                // toast to the UI thread. The IOException branch
                                                // reaches the same thread through ThreadUtils.
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (succeed){
                                                            Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            } catch (IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // An IOException shows "submit failed", which is
                                                        // different from the "delete failed" text for a
                                                        // false result.
                                                        Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }
                            }).show();
                }
            });
            // Opens VersionWrite loaded with this record's page "app", objectid, package name PN,
            // password pwd, code 1, log, link Url, name VN, code VC and type. Renaming a key
            // changes what the editor receives.
            holder.write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VersionWrite.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("page","app");
                    bundle.putString("objectid",version.getId());
                    bundle.putString("PN",version.getBindpname());
                    bundle.putString("pwd",version.getPassword());
                    bundle.putInt("code",1);
                    bundle.putString("Log",version.getUpdatelog());
                    bundle.putString("Url",version.getUri());
                    bundle.putString("VN",version.getVersionname());
                    // Appending "" turns the version code into text, for example 12 becomes "12",
                    // so it is passed as a String extra.
                    bundle.putString("VC",version.getVersioncode()+"");
                    bundle.putString("type",version.getVersiontype());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        // The uploader of a record may edit it. equals is called on getUper(), so the record needs
        // a non-null uploader here.
        if(version.getUper().equals(MainActivity.getUsername())){
            holder.write.setVisibility(View.VISIBLE);
            // When the user both passes is200 and uploaded the record, this listener replaces the
            // one set above. Both send the same extras, only in a different order, so the editor
            // gets the same data.
            holder.write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VersionWrite.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("page","app");
                    bundle.putString("objectid",version.getId());
                    bundle.putString("PN",version.getBindpname());
                    bundle.putString("pwd",version.getPassword());
                    bundle.putString("Log",version.getUpdatelog());
                    bundle.putString("Url",version.getUri());
                    bundle.putInt("code",1);
                    bundle.putString("VN",version.getVersionname());
                    bundle.putString("VC",version.getVersioncode()+"");
                    bundle.putString("type",version.getVersiontype());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            });
        }else if (!MainActivity.is200()){
            // A recycled holder may still show the edit button of another user's row.
            holder.write.setVisibility(View.GONE);
        }

        // Row click opens ma_page with page and type both set to "history" and the record id. It
        // is set on each bind, so a recycled row never keeps an earlier row's target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ma_page.class);
                Bundle bundle=new Bundle();
                bundle.putString("page","history");
                bundle.putString("objectid",version.getId());
                bundle.putString("type","history");
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list each time RecyclerView asks. Additions or removals
        // are drawn only after a notify call.
        return allnumber.size();
    }
}

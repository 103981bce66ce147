/*
 * Binds a list of app-share records to RecyclerView rows, choosing between a data card and a
 * loading footer by each record's itemtype. Binding fills the card's title, version, update time
 * and icon. It also wires a tap that opens a detail or update screen and a download button that
 * resolves a link and opens it. When LCUtils.is400() or MainActivity.is200() holds, it adds a
 * long-press menu with edit, delete, info, violation and keyword actions, which run OkHttpUtils
 * calls on new threads and return to the main thread for toasts. A paging caller uses addLoadItem,
 * removeLoadItem and getLastData around each page load.
 */
package com.alvavio.share.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.Update;
import com.alvavio.share.Activity.Write;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.alvavio.share.Util.LCUtils;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.Util.ParseRoute;
import com.alvavio.share.Util.ParseState;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.mainreturn;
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
import java.util.List;

/**
 * The list given to a constructor is stored as the same object, so addLoadItem and removeLoadItem
 * change the caller's list too. Each change is followed by the matching notify call, which keeps
 * the RecyclerView's positions in step with the list.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewholder> {

    /**
     * Working state for the violation flow. username holds the chosen target, value the composed
     * violation text, num the parsed count and qq the field read from the matched account. They
     * are fields, not locals, so the nested anonymous callbacks can assign them and the worker
     * threads started later can read them; every row's dialogs write the same slots.
     */
    String qq;
    String value;
    String username;
    int num;
    /**
     * Both constructors assign the caller's list over this initial empty list, so this instance is
     * replaced in every constructed adapter.
     */
    List<mainreturn> allnumber=new ArrayList<>();
    private Context context;
    /**
     * Only whether ty is null matters. When it is non-null, onBindViewHolder hides each card's
     * download button and a tap opens Update instead of ma_page; its text is never read.
     */
    private String ty;
    /**
     * Bound to the main looper, so Runnables posted from the delete worker thread run on the UI
     * thread, where the result toast can be shown.
     */
    Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Result of the most recent DeleteMain call. The worker thread writes it first and then posts
     * the Runnable that reads it, so the toast reflects that call's outcome.
     */
    boolean succeed=false;
    /**
     * View-type markers. getItemViewType maps a record's itemtype of 0 to TYPE_NORMAL.
     * TYPE_LOADING marks the footer record that addLoadItem appends and removeLoadItem takes off
     * the end.
     */
    public static final int TYPE_NORMAL=-1000;
    public static final int TYPE_LOADING=-1001;
    /**
     * Plain mode: ty stays null, so cards show the download button and a tap opens ma_page with
     * the record's link and password.
     */
    public MainAdapter(Context context, List<mainreturn> allnumber) {
        this.context=context;
        this.allnumber=allnumber;
    }
    /**
     * Update mode whenever ty is non-null; the rows then differ only in the hidden download button
     * and the tap target.
     */
    public MainAdapter(Context context,List<mainreturn> allnumber,String ty){
        this.ty=ty;
        this.context=context;
        this.allnumber=allnumber;
    }
    /**
     * Inflates list_loading only for TYPE_LOADING and list_card for every other view type. That
     * includes any nonzero itemtype besides the two constants, because getItemViewType returns
     * such values unchanged.
     */
    @NonNull
    @Override
    public MainViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType==TYPE_LOADING){
            view = LayoutInflater.from(context).inflate(R.layout.list_loading, parent, false);
            return new MainViewholder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.list_card, parent, false);
            return new MainViewholder(view);
        }

    }
    /**
     * Fills a card row and wires its listeners; a TYPE_LOADING record skips the whole block, so
     * its holder's view fields are never read. app, objectid, Title, finalUrl and finalPassword
     * are captured at bind time. When the same holder is rebound to another position, the
     * listeners set here are replaced by ones that capture the new record.
     */
    @Override
    public void onBindViewHolder(@NonNull MainViewholder holder, int position) {
        mainreturn app=allnumber.get(position);
        if (app.getItemtype()!=TYPE_LOADING){
            try {
                // In update mode the download button is hidden on every bound card; plain mode
                // leaves its visibility unchanged.
                if (ty!=null){
                    holder.DlButton.setVisibility(View.GONE);
                }
            }catch (Exception ed){
                Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
            }

            // One formatter per bind, shared by the update-time label below and the info dialog.
            // Its pattern gives a four-digit year, then two-digit month, day, hour, minute and
            // second on a 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The type label gets the record's version type first. It may be overwritten with the
            // unavailable text further down when the record has a type but no version name.
            holder.Type.setText(app.getVersion_type());
            String objectid=app.getId();
            String Title= app.getTitle();
            // The menu depends on two checks made at bind time. When LCUtils.is400() is true, a
            // long press shows five entries. Otherwise, when MainActivity.is200() is true, it
            // shows three. When neither holds, this bind sets no long-press listener.
            if (LCUtils.is400()){
                // The builder is created once per bind and tied to the row view with watchView,
                // which asAttachList uses to place the list. Every long press on this row reuses
                // the same builder.
                XPopup.Builder builder=new XPopup.Builder(context)
                        .watchView(holder.itemView);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        // The theme is re-checked on each long press, so it follows the
                        // configuration current at that moment. Only a uiMode exactly equal to
                        // 0x21 gives the dark popup; any other combination of bits gives the light
                        // one.
                        builder.isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21);

                        // Selection indexes follow the array order: 0 edit, 1 delete, 2 info, 3
                        // violation, 4 keyword. The branches below compare which against those
                        // numbers, so reordering the array changes which action each entry runs.
                        builder.asAttachList(new String[]{"编辑", "删除", "信息","违规","关键词"},
                                        null,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int which, String text) {
                                                // Edit opens Write with the record's fields under
                                                // the keys set below and code set to 1. The version
                                                // code is turned into a String by concatenation, so
                                                // a record with version code 12 passes "12" under
                                                // the key VC.
                                                if (which==0){
                                                    Intent intent=new Intent(context, Write.class);
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("page","app");
                                                    bundle.putString("objectid",objectid);
                                                    bundle.putString("PN",app.getPname());
                                                    bundle.putString("Title",app.getTitle());
                                                    bundle.putString("pwd",app.getPassword());
                                                    bundle.putString("Log",app.getUpdate_log());
                                                    bundle.putString("Url",app.getUri());
                                                    bundle.putInt("code",1);
                                                    bundle.putString("VN",app.getVersion_name());
                                                    bundle.putString("VC",app.getVersion_code()+"");
                                                    bundle.putString("IconUri",app.getIconuri());
                                                    bundle.putString("Introduction",app.getIntroduction());
                                                    bundle.putString("screenshort", app.getScreenshort());
                                                    intent.putExtras(bundle);
                                                    ActivityUtils.startActivity(intent);
                                                }else if (which==1){
                               // Delete first asks for a removal reason in an input dialog with
                               // the record's title in the prompt. Only the record id is passed to
                               // DeleteMain; the typed text is not part of the request.
                               new XPopup.Builder(context)
                                       .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                       .asInputConfirm("确定删除"+Title+"吗",
                                       "请输入下架理由",
                                       new OnInputConfirmListener() {
                                           @Override
                                           public void onConfirm(String text) {
                                               // The network call runs on a new thread. Its outcome
                                               // goes back through handler to the main thread,
                                               // because a Toast needs a looper thread to show.
                                               new Thread(){
                                                   @Override
                                                   public void run() {
                                                       try {
                                                           // If DeleteMain throws IOException, succeed is
                                                           // false and the post below shows the failure toast.
                                                           succeed= OkHttpUtils.getInstance().DeleteMain(app.getId());
                                                       } catch (IOException e) {
                                                           succeed=false;
                                                       }
                                                       // Posted only after succeed has been assigned on
                                                       // this thread, whether by the call's return value or
                                                       // by the catch, so the Runnable reads this call's
                                                       // result.
                                                       handler.post(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               if (succeed){
                                                                   Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                                               }else {
                                                                   Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                                                               }
                                                           }
                                                       });
                                                   }
                                               }.start();
                                           }
                                       })
                                       .show();
                                }else if (which==2){
                                                    // The info dialog lists the id, uploader, reviewer,
                                                    // last editor and both timestamps formatted with
                                                    // sdf. Confirming it continues into the same target
                                                    // choice, reason, count and upload steps that menu
                                                    // entry 3 starts directly.
                                                    new XPopup.Builder(context)
                                                            .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                            .asConfirm("上传信息",
                                                                    "ID:"+app.getId()+"\n上传者:"+app.getUper()+"\n审核者:"+app.getUpuser()+"\n最后编辑者:"+app.getWriteuser()+"\n提交时间:"+sdf.format(app.getCreatedtime())+"\n最后更新时间:"+sdf.format(app.getUpdatedtime()), new OnConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    // The target list has two entries, uploader and
                                                                    // reviewer.
                                                                    new XPopup.Builder(context)
                                                                            .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                                            .asCenterList("请选择违规对象",
                                                                                    new String[]{"上传者","审核者"},
                                                                                    new OnSelectListener() {
                                                                                        @Override
                                                                                        public void onSelect(int pos, String text) {
                                                                                           // Index 0 picks the uploader and any other index
                                                                                           // picks the reviewer as the account that gets the
                                                                                           // violation.
                                                                                           if (pos==0){
                                                                                               username=app.getUper();
                                                                                           }else {
                                                                                               username=app.getUpuser();
                                                                                           }
                                                                                           // Asks for the reason with no hint text; the next
                                                                                           // step builds on whatever string is confirmed,
                                                                                           // including an empty one.
                                                                                           new XPopup.Builder(context)
                                                                                                   .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                                                                   .asInputConfirm("请输入违规原因",
                                                                                                           null,
                                                                                                           new OnInputConfirmListener() {
                                                                                                               @Override
                                                                                                               public void onConfirm(String reason) {
                                                                                                                   // The stored text is the reason followed by the
                                                                                                                   // title line and the package-name line, each after a
                                                                                                                   // newline. For example, the reason "spam" gives
                                                                                                                   // three lines: "spam", then the title label with the
                                                                                                                   // title, then the package label with the package
                                                                                                                   // name.
                                                                                                                   value=reason+"\n"+"违规资源标题:"+app.getTitle()+"\n包名:"+app.getPname();
                                                                                                                   // The count prompt's hint asks for a positive
                                                                                                                   // integer, but only the parse below checks the
                                                                                                                   // input.
                                                                                                                   new XPopup.Builder(context)
                                                                                                                           .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                                                                                           .asInputConfirm("请输入记录违规次数",
                                                                                                                                   "请输入正整数",
                                                                                                                                   new OnInputConfirmListener() {
                                                                                                                                       @Override
                                                                                                                                       public void onConfirm(String count) {
                                                                                                                                           try {
                                                                                                                                               // parseInt rejects empty, non-numeric or
                                                                                                                                               // out-of-int-range text with NumberFormatException.
                                                                                                                                               // The catch below turns that into the format-error
                                                                                                                                               // toast and starts no thread. Zero and negative
                                                                                                                                               // numbers parse normally and are sent as given.
                                                                                                                                               num=Integer.parseInt(count);
                                                                                                                                               // Everything from the upload onward runs on this
                                                                                                                                               // worker thread. Each toast from here is wrapped in
                                                                                                                                               // ThreadUtils.runOnUiThread.
                                                                                                                                               new Thread(){
                                                                                                                                                   @Override
                                                                                                                                                   public void run() {
                                                                                                                                                       // The violation record holds the current user from
                                                                                                                                                       // MainActivity.getUsername as adder, this record's
                                                                                                                                                       // id as bind id, type 0, and the chosen target,
                                                                                                                                                       // count and text read from the shared fields.
                                                                                                                                                       weigui weigui=new weigui();
                                                                                                                                                       weigui.setAdduser(MainActivity.getUsername());
                                                                                                                                                       weigui.setBindid(app.getId());
                                                                                                                                                       weigui.setType(0);
                                                                                                                                                       weigui.setUsername(username);
                                                                                                                                                       weigui.setWg(num);
                                                                                                                                                       weigui.setWgvalue(value);
                                                                                                                                                       ObjectReturn ob=OkHttpUtils.getInstance().upload_weigui(weigui);
                                                                                                                                                       // Only response code 200 continues to the account
                                                                                                                                                       // lookup and reminder. Any other code shows the
                                                                                                                                                       // server's message from the response and stops.
                                                                                                                                                       if (ob.getCode()==200){
                                                                                                                                                           // Looks up accounts whose username equals the chosen
                                                                                                                                                           // target. Only the first result is used.
                                                                                                                                                           LCQuery<LCUser> query = LCUser.getQuery();
                                                                                                                                                           query.whereEqualTo("username",username);
                                                                                                                                                           query.findInBackground().subscribe(new Observer<List<LCUser>>() {
                                                                                                                                                               @Override
                                                                                                                                                               public void onSubscribe(Disposable d) {

                                                                                                                                                               }

                                                                                                                                                               @Override
                                                                                                                                                               public void onNext(List<LCUser> lcUsers) {
                                                                                                                                                                   // An empty result means no account has that username
                                                                                                                                                                   // and ends with the no-such-user toast. The
                                                                                                                                                                   // violation record was already uploaded at this
                                                                                                                                                                   // point, so only the reminder is skipped.
                                                                                                                                                                   if (lcUsers.size()>0){
                                                                                                                                                                       // The value of the first account's qq field is
                                                                                                                                                                       // stored in the shared qq field for the reminder
                                                                                                                                                                       // thread below.
                                                                                                                                                                       qq=lcUsers.get(0).getString("qq");
                                                                                                                                                                       // The reminder is sent on yet another thread. Its
                                                                                                                                                                       // boolean result chooses between the plain success
                                                                                                                                                                       // toast and the success-with-failed-reminder toast,
                                                                                                                                                                       // so the upload counts as submitted either way.
                                                                                                                                                                       new Thread(){
                                                                                                                                                                           @Override
                                                                                                                                                                           public void run() {
                                                                                                                                                                               boolean su=OkHttpUtils.getInstance().sendWeiguiMail(qq,username);
                                                                                                                                                                               if (su){
                                                                                                                                                                                   // runOnUiThread moves each toast to the main thread,
                                                                                                                                                                                   // whatever thread delivered the result.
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
                                                                                                                                                                                           Toast.makeText(context,"提交成功,发送提醒失败",Toast.LENGTH_SHORT).show();
                                                                                                                                                                                       }
                                                                                                                                                                                   });
                                                                                                                                                                               }
                                                                                                                                                                           }
                                                                                                                                                                       }.start();

                                                                                                                                                                   }else {
                                                                                                                                                                       ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                           @Override
                                                                                                                                                                           public void run() {
                                                                                                                                                                               Toast.makeText(context,"无此用户",Toast.LENGTH_SHORT).show();
                                                                                                                                                                           }
                                                                                                                                                                       });
                                                                                                                                                                   }
                                                                                                                                                               }

                                                                                                                                                               @Override
                                                                                                                                                               public void onError(Throwable e) {
                                                                                                                                                                   // A failed lookup shows the exception's message.
                                                                                                                                                                   // Appending an empty string makes a null message
                                                                                                                                                                   // show as the text "null".
                                                                                                                                                                   ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                                       @Override
                                                                                                                                                                       public void run() {
                                                                                                                                                                           Toast.makeText(context,e.getMessage()+"",Toast.LENGTH_SHORT).show();
                                                                                                                                                                       }
                                                                                                                                                                   });
                                                                                                                                                               }

                                                                                                                                                               @Override
                                                                                                                                                               public void onComplete() {

                                                                                                                                                               }
                                                                                                                                                           });
                                                                                                                                                       }else {
                                                                                                                                                           // A non-200 upload reports the message carried in
                                                                                                                                                           // the response, so the wording of the failure comes
                                                                                                                                                           // from the server.
                                                                                                                                                           ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                                               @Override
                                                                                                                                                               public void run() {
                                                                                                                                                                   Toast.makeText(context,ob.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                                                                                               }
                                                                                                                                                           });
                                                                                                                                                       }
                                                                                                                                                   }
                                                                                                                                               }.start();

                                                                                                                                           } catch (Exception e) {
                                                                                                                                               Toast.makeText(context,"格式有误",Toast.LENGTH_SHORT).show();
                                                                                                                                           }
                                                                                                                                       }
                                                                                                                                   })
                                                                                                                           .show();
                                                                                                               }
                                                                                                           }
                                                                                                   )
                                                                                                   .show();

                                                                                        }
                                                                                    }
                                                                            )
                                                                            .show();
                                                                }
                                                            })
                                                            .show();
                        }else if (which==3){
                        // Violation entry: the same target choice, reason, count, upload, lookup
                        // and reminder sequence as after confirming the info dialog, but without
                        // the info dialog first.
                        new XPopup.Builder(context)
                                .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                .asCenterList("请选择违规对象",
                                        new String[]{"上传者","审核者"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int pos, String text) {
                                                // As in the info path, index 0 picks the uploader
                                                // and anything else picks the reviewer.
                                                if (pos==0){
                                                    username=app.getUper();
                                                }else {
                                                    username=app.getUpuser();
                                                }
                                                new XPopup.Builder(context)
                                                        .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                        .asInputConfirm("请输入违规原因",
                                                                null,
                                                                new OnInputConfirmListener() {
                                                                    @Override
                                                                    public void onConfirm(String reason) {
                                                                        // Builds the same three-line text: the reason, then
                                                                        // the title and package name of the long-pressed
                                                                        // record.
                                                                        value=reason+"\n"+"违规资源标题:"+app.getTitle()+"\n包名:"+app.getPname();
                                                                        new XPopup.Builder(context)
                                                                                .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                                                .asInputConfirm("请输入记录违规次数",
                                                                                        "请输入正整数",
                                                                                        new OnInputConfirmListener() {
                                                                                            @Override
                                                                                            public void onConfirm(String count) {
                                                                                                try {
                                                                                                    // Non-integer or out-of-range counts end at the
                                                                                                    // format-error toast below, before any thread
                                                                                                    // starts.
                                                                                                    num=Integer.parseInt(count);
                                                                                                    new Thread(){
                                                                                                        @Override
                                                                                                        public void run() {
                                                                                                            // The record holds the same values as in the info
                                                                                                            // path: adder from MainActivity, this record's id,
                                                                                                            // type 0 and the shared target, count and text.
                                                                                                            weigui weigui=new weigui();
                                                                                                            weigui.setAdduser(MainActivity.getUsername());
                                                                                                            weigui.setBindid(app.getId());
                                                                                                            weigui.setType(0);
                                                                                                            weigui.setUsername(username);
                                                                                                            weigui.setWg(num);
                                                                                                            weigui.setWgvalue(value);
                                                                                                            ObjectReturn ob=OkHttpUtils.getInstance().upload_weigui(weigui);
                                                                                                            // A 200 response goes on to find the target account.
                                                                                                            // Any other response shows its message and stops.
                                                                                                            if (ob.getCode()==200){
                                                                                                                LCQuery<LCUser> query = LCUser.getQuery();
                                                                                                                query.whereEqualTo("username",username);
                                                                                                                query.findInBackground().subscribe(new Observer<List<LCUser>>() {
                                                                                                                    @Override
                                                                                                                    public void onSubscribe(Disposable d) {

                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onNext(List<LCUser> lcUsers) {
                                                                                                                        // With at least one match, the first account's qq
                                                                                                                        // value goes to the reminder call. With none, the
                                                                                                                        // no-such-user toast follows the upload that has
                                                                                                                        // already happened.
                                                                                                                        if (lcUsers.size()>0){
                                                                                                                            qq=lcUsers.get(0).getString("qq");
                                                                                                                            // The reminder's result only changes the wording of
                                                                                                                            // the success toast.
                                                                                                                            new Thread(){
                                                                                                                                @Override
                                                                                                                                public void run() {
                                                                                                                                    boolean su=OkHttpUtils.getInstance().sendWeiguiMail(qq,username);
                                                                                                                                    if (su){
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
                                                                                                                                                Toast.makeText(context,"提交成功,发送提醒失败",Toast.LENGTH_SHORT).show();
                                                                                                                                            }
                                                                                                                                        });
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }.start();

                                                                                                                        }else {
                                                                                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                                @Override
                                                                                                                                public void run() {
                                                                                                                                    Toast.makeText(context,"无此用户",Toast.LENGTH_SHORT).show();
                                                                                                                                }
                                                                                                                            });
                                                                                                                        }
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onError(Throwable e) {
                                                                                                                        // Lookup errors show their message on the main
                                                                                                                        // thread; a null message shows as "null".
                                                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                                                            @Override
                                                                                                                            public void run() {
                                                                                                                                Toast.makeText(context,e.getMessage()+"",Toast.LENGTH_SHORT).show();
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
                                                                                                                        Toast.makeText(context,ob.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                                                    }
                                                                                                                });
                                                                                                            }
                                                                                                        }
                                                                                                    }.start();

                                                                                                } catch (Exception e) {
                                                                                                    Toast.makeText(context,"格式有误",Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            }
                                                                                        })
                                                                                .show();
                                                                    }
                                                                }
                                                        )
                                                        .show();

                                            }
                                        }
                                )
                                .show();
                        }
                                                            else if (which==4){
                                                    // Keyword entry asks for one keyword to attach to
                                                    // this record. The check and the request both run on
                                                    // a worker thread.
                                                    new XPopup.Builder(context)
                                                            .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                            .asInputConfirm("新增关键词",
                                                                    "请输入关键词",
                                                                    new OnInputConfirmListener() {
                                                                        @Override
                                                                        public void onConfirm(String text) {
                                                                            new Thread(){
                                                                                @Override
                                                                                public void run() {
                                                                                    // StringUtils.isSpace is true for null or
                                                                                    // whitespace-only text. Such input shows the
                                                                                    // keyword-cannot-be-empty toast and sends nothing.
                                                                                    if (!StringUtils.isSpace(text)){
                                                                                        // The server's message is shown whatever the
                                                                                        // outcome, so success and failure wording both come
                                                                                        // from the response.
                                                                                        ObjectReturn ob=OkHttpUtils.getInstance().addKeyWord(app.getId(),text);
                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                Toast.makeText(context,ob.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        });
                                                                                    }else {
                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                Toast.makeText(context,"关键词不可为空",Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            }.start();
                                                                        }
                                                                    })
                                                            .show();
                                                }
                                            }
                                        })
                                .show();

                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire for the same gesture.
                        return true;
                    }
                });
            }else if (MainActivity.is200()){
                // Reduced menu when only MainActivity.is200() holds. Edit, delete and keyword are
                // indexes 0, 1 and 2 here, and each runs the same steps as in the five-entry menu.
                XPopup.Builder builder=new XPopup.Builder(context)
                        .watchView(holder.itemView);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        // As in the larger menu, the dark popup is chosen only when uiMode equals
                        // 0x21 at the moment of the press.
                        builder.isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21);

                        builder.asAttachList(new String[]{"编辑", "删除", "关键词"},
                                        null,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int which, String text) {
                                                // Index 0 opens Write in edit mode with the same
                                                // keys and code 1 as the five-entry menu.
                                                if (which==0){
                                                    Intent intent=new Intent(context, Write.class);
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("page","app");
                                                    bundle.putString("objectid",objectid);
                                                    bundle.putString("PN",app.getPname());
                                                    bundle.putString("Title",app.getTitle());
                                                    bundle.putString("pwd",app.getPassword());
                                                    bundle.putString("Log",app.getUpdate_log());
                                                    bundle.putString("Url",app.getUri());
                                                    bundle.putInt("code",1);
                                                    bundle.putString("VN",app.getVersion_name());
                                                    bundle.putString("VC",app.getVersion_code()+"");
                                                    bundle.putString("IconUri",app.getIconuri());
                                                    bundle.putString("Introduction",app.getIntroduction());
                                                    bundle.putString("screenshort", app.getScreenshort());
                                                    intent.putExtras(bundle);
                                                    ActivityUtils.startActivity(intent);
                                                }else if (which==1){
                                                    // Index 1 asks for a removal reason, then deletes by
                                                    // record id alone.
                                                    new XPopup.Builder(context)
                                                            .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                            .asInputConfirm("确定删除"+Title+"吗",
                                                                    "请输入下架理由",
                                                                    new OnInputConfirmListener() {
                                                                        @Override
                                                                        public void onConfirm(String text) {
                                                                            // DeleteMain runs off the main thread. handler
                                                                            // brings the outcome back for the toast.
                                                                            new Thread(){
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        // An IOException leaves succeed false, so the
                                                                                        // failure toast is posted.
                                                                                        succeed= OkHttpUtils.getInstance().DeleteMain(app.getId());
                                                                                    } catch (IOException e) {
                                                                                        succeed=false;
                                                                                    }
                                                                                    handler.post(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            if (succeed){
                                                                                                Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                                                                            }else {
                                                                                                Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }.start();
                                                                        }
                                                                    })
                                                            .show();
                                                }else if (which == 2) {
                                                    // Index 2, not 4 as in the larger menu, adds a
                                                    // keyword here.
                                                    new XPopup.Builder(context)
                                                            .isDarkTheme(MainAdapter.this.context.getResources().getConfiguration().uiMode == 0x21)
                                                            .asInputConfirm("新增关键词",
                                                                    "请输入关键词",
                                                                    new OnInputConfirmListener() {
                                                                        @Override
                                                                        public void onConfirm(String text) {
                                                                            new Thread(){
                                                                                @Override
                                                                                public void run() {
                                                                                    // Blank or null keywords stop here with the
                                                                                    // empty-keyword toast; anything else goes to
                                                                                    // addKeyWord with the record id.
                                                                                    if (!StringUtils.isSpace(text)){
                                                                                        ObjectReturn ob=OkHttpUtils.getInstance().addKeyWord(app.getId(),text);
                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                Toast.makeText(context,ob.getMsg(),Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        });
                                                                                    }else {
                                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                Toast.makeText(context,"关键词不可为空",Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            }.start();
                                                                        }
                                                                    })
                                                            .show();
                                                }
                                            }
                                        })
                                .show();

                        // Consumes the long press so no click follows it.
                        return true;
                    }
                });
            }

            // The tap target depends on the mode. Update mode opens Update with the key app, the
            // id, package name, introduction and title. Plain mode opens ma_page with page app,
            // the id, type lean, and the record's uri and password.
            if (ty!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, Update.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("key","app");
                        bundle.putString("objectid",objectid);
                        bundle.putString("PName",app.getPname());
                        bundle.putString("Introduction",app.getIntroduction());
                        bundle.putString("Title",app.getTitle());
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    }
                });
            }else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, ma_page.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("page","app");
                        bundle.putString("objectid",objectid);
                        bundle.putString("type","lean");
                        bundle.putString("uri",app.getUri());
                        bundle.putString("pwd",app.getPassword());
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    }
                });
            }
            // String.valueOf turns a null title into the text "null" instead of throwing.
            holder.Title.setText((String.valueOf(app.getTitle())));
            // Default version text: for example, name 2.1 and code 12 show as 2.1(12) after the
            // label. It is overwritten below when the record has a type.
            holder.Verson.setText("最新版本："+app.getVersion_name()+"("+String.valueOf(app.getVersion_code())+")");
            // Url and Password stay empty unless the record's uri is non-empty. A password is
            // therefore only carried along with a link, and an empty uri sends the download button
            // to its failure branch.
            String Url="";
            String Password="";
            // The card's time label shows the record's updated time formatted with sdf.
            String time = sdf.format(app.getUpdatedtime());
            holder.Time.setText("更新时间："+time);
            if (!TextUtils.isEmpty(app.getUri())){
                Url= app.getUri();
                Password=app.getPassword();
            }

            // Copies of the two locals so the anonymous listener can capture them; the listener
            // sees the values from this bind.
            String finalUrl = Url;
            String finalPassword = Password;
            // The download button first calls OkHttpUtils.download with the record's version id on
            // a new thread and does not wait for its result. It then shows a waiting snackbar and
            // handles the link right away on the main thread.
            holder.DlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread(){
                        @Override
                        public void run() {
                            OkHttpUtils.getInstance().download(app.getVersion_id());
                        }
                    }.start();

                    Snackbar.make(v,"获取链接中，请稍候",Snackbar.LENGTH_LONG).show();

                    // An empty link ends with the failure snackbar. Otherwise the first substring
                    // check sends the URL to ParseRoute.lanzou and the second to
                    // ParseRoute.pan123. Any other URL opens unchanged, with a non-empty password
                    // copied.
                    if (!TextUtils.isEmpty(finalUrl)){
                        if (finalUrl.indexOf("lanzou")!=-1){
                            ParseRoute.INSTANCE.lanzou(finalUrl, finalPassword, new ParseState() {
                                @Override
                                public void state(int code, String result) {
                                    // Code 100 counts as success, and result is opened as the URL.
                                    // Any other code shows a toast, opens the original link with
                                    // an ACTION_VIEW intent and copies a non-empty password to the
                                    // clipboard.
                                    if (code==100){
                                        Uri uri = Uri.parse(result);
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        // The row view's own context starts the activity, not the
                                        // adapter's stored context.
                                        holder.itemView.getContext().startActivity(it);
                                    }else {
                                        Toast.makeText(context,"获取直链失败，即将使用浏览器打开原链接" , Toast.LENGTH_SHORT).show();
                                        Uri uri = Uri.parse(finalUrl);
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        holder.itemView.getContext().startActivity(it);
                                        // The password is copied only when it is non-empty. The
                                        // toast tells the user it is on the clipboard.
                                        if (!TextUtils.isEmpty(finalPassword)){
                                            ClipboardUtils.copyText(finalPassword);
                                            Toast.makeText(context,"密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }else if (finalUrl.indexOf("123pan")!=-1) {
                            ParseRoute.INSTANCE.pan123(finalUrl, finalPassword, new ParseState() {
                                @Override
                                public void state(int code, String result) {
                                    // Same success rule as the other resolver: only code 100 opens
                                    // result, and every other code falls back to the original
                                    // link.
                                    if (code==100){
                                        Uri uri = Uri.parse(result);
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        holder.itemView.getContext().startActivity(it);
                                    }else {
                                        Toast.makeText(context,"获取直链失败，即将使用浏览器打开原链接" , Toast.LENGTH_SHORT).show();
                                        Uri uri = Uri.parse(finalUrl);
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        holder.itemView.getContext().startActivity(it);
                                        if (!TextUtils.isEmpty(finalPassword)){
                                            ClipboardUtils.copyText(finalPassword);
                                            Toast.makeText(context,"密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }else {
                            // A link matching neither substring opens as stored in whatever app
                            // handles ACTION_VIEW for it. A non-empty password is copied for the
                            // user to paste.
                            Uri uri = Uri.parse(finalUrl);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            holder.itemView.getContext().startActivity(it);
                            if (!TextUtils.isEmpty(finalPassword)){
                                ClipboardUtils.copyText(finalPassword);
                                Toast.makeText(context,"密码已复制到剪切版", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        // Reached when the record has no uri, after the download call has already
                        // been started above.
                        Snackbar.make(v,"获取链接失败",Snackbar.LENGTH_LONG).show();
                    }
                }
            });

            // A null type leaves the icon unset by this bind and keeps the version text set
            // earlier.
            if (app.getType()!=null){
                // Types containing the substring checked here get the bundled icon. Their version
                // label omits the code: a version name of 2.1 shows just 2.1, while other types
                // would show 2.1(12).
                if (app.getType().contains("Magisk")){
                    Glide.with(context)
                            .load(R.mipmap.magisk)
                            .into(holder.imageView);
                    // An empty version name replaces both the version label and the type label
                    // with the unavailable text.
                    if (!TextUtils.isEmpty(app.getVersion_name())){
                        holder.Verson.setText("最新版本："+app.getVersion_name());
                    }else {
                        holder.Verson.setText("无法获取版本信息");
                        holder.Type.setText("无法获取");
                    }
                }else {
                    // Icon loaded from the record's icon URL. The same error image shows while
                    // loading, after a failure and for a null URL.
                    Glide.with(context)
                            .load(app.getIconuri())
                            .error(R.mipmap.error)//图片错误显示图片
                            .fallback(R.mipmap.error)//为空或者url为null时显示
                            .placeholder(R.mipmap.error)//加载时显示
                            .into(holder.imageView);
                    // Same rule for other types: a non-empty version name shows with its code in
                    // parentheses, and an empty one sets both labels to the unavailable text.
                    if (!TextUtils.isEmpty(app.getVersion_name())){
                        holder.Verson.setText("最新版本："+app.getVersion_name()+"("+String.valueOf(app.getVersion_code())+")");
                    }else {
                        holder.Verson.setText("无法获取版本信息");
                        holder.Type.setText("无法获取");
                    }
                }
            }
            // On API level 29 and above, force dark is turned off for the icon view, so the system
            // does not recolor the loaded image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                holder.imageView.setForceDarkAllowed(false);
            }
        }

    }
    /**
     * Counts every record, including the loading footer when one is present.
     */
    @Override
    public int getItemCount() {
        return allnumber.size();
    }

    /**
     * Itemtype 0 becomes TYPE_NORMAL. Any other value, TYPE_LOADING included, is returned as it
     * is, and onCreateViewHolder gives every value except TYPE_LOADING the card layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (allnumber.get(position).getItemtype()==0){
            return TYPE_NORMAL;
        }else {
            return allnumber.get(position).getItemtype();
        }
    }

    /**
     * Looks up the card's views once per holder. The same lookups also run for loading rows, whose
     * fields onBindViewHolder never touches.
     */
    class MainViewholder extends RecyclerView.ViewHolder{
        Button DlButton;
        TextView Title;
        TextView Verson;
        TextView Time;
        TextView Type;
        ImageView imageView;
        public MainViewholder(@NonNull View itemView) {
            super(itemView);
            //找到id
            Title=itemView.findViewById(R.id.Title);
            Verson=itemView.findViewById(R.id.nowVersion);
            Time=itemView.findViewById(R.id.Time);
            DlButton=itemView.findViewById(R.id.button7);
            imageView=itemView.findViewById(R.id.imageView16);
            Type=itemView.findViewById(R.id.Version_type);
        }
    }
    /**
     * Appends the loading footer unless the last record already is one, so repeated calls add at
     * most one footer. An empty list gets the footer as its only row. For example, with 5 records
     * the footer lands at index 5 and index 5 is notified.
     */
    public void addLoadItem() {
        try {
            if (allnumber.size()>0&&allnumber.get(allnumber.size() - 1).getItemtype()==TYPE_LOADING){
                //已经有加载布局了，不用再添加
                return;
            }
            mainreturn ent = new mainreturn();
            ent.setItemtype(TYPE_LOADING);
            allnumber.add(ent);//添加加载布局
            notifyItemInserted(allnumber.size()-1);
        }catch (IndexOutOfBoundsException e){
            Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the last data record for paging. The last record is taken when its updated time is
     * set. Otherwise it is treated as the footer and the one before it is returned. With only a
     * footer, or an empty list, the index reaches -1, the exception is caught, a toast shows and
     * null is returned, so callers must handle null.
     */
    public mainreturn getLastData(){
        try {
            if (allnumber.get(allnumber.size() - 1).getUpdatedtime()!=null){
                return allnumber.get(allnumber.size() - 1);
            }else {
                return allnumber.get(allnumber.size() - 2);
            }
        }catch (IndexOutOfBoundsException e){
            Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * Removes the footer only when it is the last record. An empty list, or a list ending in a
     * data record, is left unchanged, so calling this without a prior addLoadItem does nothing.
     */
    public void removeLoadItem() {
        try {
            if (allnumber.size() == 0||allnumber.get(allnumber.size() - 1).getItemtype()!=TYPE_LOADING){
                //无普通布局或者最后一条不是加载布局的是数据
                return;
            }
            allnumber.remove(allnumber.size() - 1);//移除加载布局
            // Notifies the removed index: 5 after shrinking from 6 rows to 5.
            notifyItemRemoved(allnumber.size());
        }catch (IndexOutOfBoundsException e){
            Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
        }

    }
}

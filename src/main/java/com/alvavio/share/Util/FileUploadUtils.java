/*
 * Uploads a local file to one of two cloud drives and reports a share link or an error through
 * UploadListener, using login flags and account records kept in the default MMKV store. UploadFile
 * picks the drive by file size and by which accounts are signed in. The 123 path first checks
 * whether the saved refresh token is still valid; if not, it signs in again with the stored
 * credentials and saves the new token before uploading. A 123 upload asks the server for an upload
 * slot, then either builds a share link at once or sends the bytes through an S3 TransferUtility
 * and confirms completion before building the link. Blocking network calls run on new threads, and
 * most results are posted to the UI thread through ThreadUtils.
 */
package com.alvavio.share.Util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.alvavio.share.dao.Creare123Data;
import com.alvavio.share.dao.Create123;
import com.alvavio.share.dao.LanzouData;
import com.alvavio.share.dao.Upload123;
import com.alvavio.share.dao.Upload123Data;
import com.alvavio.share.dao.Upload123Info;
import com.alvavio.share.dao.pan123prefs;
import com.alvavio.share.dao.sign123;
import com.alvavio.share.dao.sign123data;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class FileUploadUtils {
    /**
     * Eagerly created instance; its only state is the MMKV handle below, so it keeps no per-upload
     * data between calls.
     */
    public  static  final FileUploadUtils instance=new FileUploadUtils();
    /**
     * MMKV key of the 123 login flag; the saved account record is stored under this key plus
     * "data".
     */
    private static final String PAN123_LOGIN = "pan123";
    /**
     * MMKV key of the Lanzou login flag; its account record is stored under this key plus "Data",
     * with a capital D.
     */
    private static final String PANLANZOU_LOGIN = "lanzou";
    MMKV sharedPreferences = MMKV.defaultMMKV();
    /**
     * Runs on the caller's thread until the first thread is started: the not-logged-in case and
     * errors while reading the saved record call onFailed directly on that thread, while later
     * outcomes are posted to the UI thread or come from the transfer listener.
     */
    private void Upload123(String filepath, String filename, Activity context, UploadListener listener){

        if(sharedPreferences.getBoolean(PAN123_LOGIN,false)){
            try {
                // Exceptions thrown while reading or parsing the saved record, or while comparing
                // its expiry, are caught by the outer catch and reported as the generic upload
                // failure; exceptions inside the spawned threads never reach that catch.
                pan123prefs prefs = JSON.parseObject(sharedPreferences.getString(PAN123_LOGIN+"data",""), pan123prefs.class);

                    // refresh_token_expire_time is in seconds, as the sign-in reply gives it.
                    if(TimeUtils.millis2Date(System.currentTimeMillis()).before(
                            TimeUtils.millis2Date(prefs.getRefresh_token_expire_time()*1000))){
                        // The upload request blocks, so it runs on its own thread; the token is
                        // still valid here, so no sign-in happens first.
                        new Thread(){
                            public void run(){
                                try{
                                    // The reply is parsed twice: its data field is itself a JSON
                                    // string, which is parsed again into Upload123Data.
                                    Upload123Data data=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().upload123(filepath,prefs.getToken(),filename), Upload123.class).getData(),Upload123Data.class);
                                    // no access key means the file is already stored, so only a share link is needed
                                    if(TextUtils.isEmpty(data.getAccessKeyId())){
                                        // info carries the stored file's id and name, which
                                        // create123Uri needs to make the share.
                                        Upload123Info info=JSON.parseObject(data.getInfo(),Upload123Info.class);
                                        Creare123Data creare123Data = JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(info.getFileId()),info.getFileName(),prefs.getToken()),Create123.class).getData(),Creare123Data.class);
                                        // Posted to the UI thread so listener code can touch
                                        // views.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The share URL is the fixed prefix plus the
                                                // returned share key; every 123 success here and
                                                // below passes an empty string as the second
                                                // argument.
                                                listener.onSuccess("https://www.123pan.com/s/"+creare123Data.getShareKey(),"");
                                            }
                                        });
                                    }else {
                                        ThreadUtils.runOnUiThread(new Runnable(){

                                            @Override
                                            public void run(){
                                                // Builds an S3 transfer client from the temporary
                                                // access key, secret, session token and endpoint
                                                // that the server returned for this upload.
                                                TransferUtility transferUtility=AmazonS3ClientUtils.getTransferUtility(data.getAccessKeyId(),data.getSecretAccessKey(),data.getSessionToken(),context,data.getEndPoint());
                                                transferUtility.resume(data.getFileId());
                                                // The bucket and object key also come from the
                                                // server reply; the listener attached here decides
                                                // what happens after the bytes are sent.
                                                transferUtility.upload(data.getBucket(),data.getKey(),new File(filepath)).setTransferListener(new TransferListener() {
                                                    @Override
                                                    public void onStateChanged(int id, TransferState state) {
                                                        // Only COMPLETED continues; other states are ignored
                                                        // here, and failures arrive through onError.
                                                        if(state==TransferState.COMPLETED){
                                                            // Completion still has to be confirmed with the 123
                                                            // server through a blocking request, so it runs on a
                                                            // new thread rather than inside the listener.
                                                            new Thread(){
                                                                public void run(){
                                                                    try{
                                                                        // The completion reply is parsed three levels deep:
                                                                        // Upload123, then its data string as Upload123Data,
                                                                        // then that object's info string as Upload123Info.
                                                                        Upload123Info info=JSON.parseObject(JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().pan123Complete(String.valueOf(data.getFileId()),prefs.getToken()), Upload123.class).getData(),Upload123Data.class).getInfo(),Upload123Info.class);
                                                                        Creare123Data data1 = JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(info.getFileId()),info.getFileName(),prefs.getToken()),Create123.class).getData(),Creare123Data.class);
                                                                        ThreadUtils.runOnUiThread(new Runnable(){
                                                                            @Override
                                                                            public void run(){
                                                                                listener.onSuccess("https://www.123pan.com/s/"+data1.getShareKey(),"");
                                                                            }
                                                                        });
                                                                    }catch (Exception e){
                                                                        ThreadUtils.runOnUiThread(new Runnable(){
                                                                            @Override
                                                                            public void run(){
                                                                                listener.onFailed(e.toString());
                                                                            }
                                                                        });
                                                                    }
                                                                }

                                                            }.start();
                                                        }
                                                    }

                                                    @Override
                                                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                                                    }

                                                    @Override
                                                    public void onError(int id, Exception ex) {
                                                        // Unlike the other outcomes, this one is not posted
                                                        // through ThreadUtils, so the listener runs on
                                                        // whatever thread the transfer library calls onError
                                                        // from.
                                                        listener.onFailed(ex.toString());
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }catch (Exception e){
                                    // Any failure in the request or the parsing, including a
                                    // missing field that leads to a null, ends in the same generic
                                    // message asking for a manual export.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFailed("上传失败，请手动导出上传");
                                        }
                                    });

                                }
                            }


                            }.start();

                    }else{
                        // The refresh token has expired, so the code signs in again with the
                        // username and password saved in the record.
                        String username= prefs.getUsername();
                        String password=prefs.getPassword();
                        // The request is rejected only when both fields are empty; if just one of
                        // them is empty, the sign-in request is still sent.
                        if(TextUtils.isEmpty(username)&&TextUtils.isEmpty(password)){
                            listener.onFailed("手机号密码不可为空");
                        }else {
                            try {
                                new Thread(){
                                    public void run(){
                                        // The sign-in request blocks on this worker thread; its
                                        // raw reply is then parsed on the UI thread.
                                        String string = OkHttpUtils.getInstance().sign123(username,password);
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    sign123 sign;
                                                    // This reply is parsed with fastjson2, while the
                                                    // upload replies use fastjson; both read plain JSON
                                                    // text.
                                                    sign = com.alibaba.fastjson2.JSON.parseObject(string, sign123.class);

                                                    // Any code other than 200 is reported together with
                                                    // the server's message, and nothing is saved.
                                                    if(sign.getCode()==200) {
                                                        sign123data data =com.alibaba.fastjson2.JSON.parseObject(sign.getData(), sign123data.class);
                                                        // A fresh record replaces the old one; the local
                                                        // variable shares the class name, so every
                                                        // pan123prefs below refers to this object.
                                                        pan123prefs pan123prefs =new pan123prefs();
                                                        pan123prefs.setUsername(username);
                                                        pan123prefs.setPassword(password);
                                                        pan123prefs.setExpire(data.getExpire());
                                                        pan123prefs.setToken(data.getToken());
                                                        pan123prefs.setLogin_type(data.getLogin_type());
                                                        pan123prefs.setRefresh_token_expire_time(data.getRefresh_token_expire_time());
                                                        // The record is saved before the flag, so later
                                                        // calls find the new token and expiry and skip
                                                        // sign-in until the refresh token expires again.
                                                        sharedPreferences.putString(PAN123_LOGIN+"data",com.alibaba.fastjson2.JSON.toJSONString(pan123prefs));
                                                        sharedPreferences.putBoolean(PAN123_LOGIN,true);
                                                        // From here the flow matches the valid-token branch
                                                        // above, but uses the new token from this record.
                                                        new Thread() {
                                                            public void run() {
                                                                try {
                                                                    Upload123Data data=JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().upload123(filepath,pan123prefs.getToken(),filename), Upload123.class).getData(),Upload123Data.class);
                                                                    if(TextUtils.isEmpty(data.getAccessKeyId())){
                                                                        Upload123Info info=JSON.parseObject(data.getInfo(),Upload123Info.class);
                                                                        Creare123Data creare123Data = JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(info.getFileId()),info.getFileName(),pan123prefs.getToken()),Create123.class).getData(),Creare123Data.class);
                                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                listener.onSuccess("https://www.123pan.com/s/"+creare123Data.getShareKey(),"");
                                                                            }
                                                                        });
                                                                    }else {
                                                                        ThreadUtils.runOnUiThread(new Runnable(){

                                                                            @Override
                                                                            public void run(){
                                                                                TransferUtility transferUtility=AmazonS3ClientUtils.getTransferUtility(data.getAccessKeyId(),data.getSecretAccessKey(),data.getSessionToken(),context,data.getEndPoint());
                                                                                transferUtility.resume(data.getFileId());
                                                                                transferUtility.upload(data.getBucket(),data.getKey(),new File(filepath)).setTransferListener(new TransferListener() {
                                                                                    @Override
                                                                                    public void onStateChanged(int id, TransferState state) {
                                                                                        if(state==TransferState.COMPLETED){
                                                                                            new Thread(){
                                                                                                public void run(){
                                                                                                    try{
                                                                                                        Upload123Info info=JSON.parseObject(JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().pan123Complete(String.valueOf(data.getFileId()),pan123prefs.getToken()), Upload123.class).getData(),Upload123Data.class).getInfo(),Upload123Info.class);
                                                                                                        Creare123Data data1 = JSON.parseObject(JSON.parseObject(OkHttpUtils.getInstance().create123Uri(String.valueOf(info.getFileId()),info.getFileName(),pan123prefs.getToken()),Create123.class).getData(),Creare123Data.class);
                                                                                                        ThreadUtils.runOnUiThread(new Runnable(){
                                                                                                            @Override
                                                                                                            public void run(){
                                                                                                                listener.onSuccess("https://www.123pan.com/s/"+data1.getShareKey(),"");
                                                                                                            }
                                                                                                        });
                                                                                                    }catch (Exception e){
                                                                                                        ThreadUtils.runOnUiThread(new Runnable(){
                                                                                                            @Override
                                                                                                            public void run(){
                                                                                                                listener.onFailed(e.toString());
                                                                                                            }
                                                                                                        });
                                                                                                    }
                                                                                                }

                                                                                            }.start();
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                                                                                    }

                                                                                    @Override
                                                                                    public void onError(int id, Exception ex) {
                                                                                        listener.onFailed(ex.toString());
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }
                                                                }catch (Exception e){
                                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            listener.onFailed("上传失败，请手动导出上传");
                                                                        }
                                                                    });

                                                                }
                                                            }


                                                        }.start();
                                                    }else{
                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                listener.onFailed("更新Token失败"+sign.getMessage());
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    // Failures while parsing the sign-in reply or its
                                                    // data land here, and the message does not include
                                                    // the server's text.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listener.onFailed("更新Token失败");
                                                        }
                                                    });
                                                }

                                            }
                                        });

                                    }

                                }.start();
                            }catch (Exception e){
                                // Only failures while creating or starting the thread reach this
                                // catch; errors inside the thread are handled there.
                                listener.onFailed("123失败");
                            }
                        }

                    }


            } catch (Exception e) {
                listener.onFailed("上传失败，请手动导出上传");
            }
        }else{
            // The 123 flag is off, so no request is made.
            listener.onFailed("尚未登录123云盘账号");
        }

    }
    /**
     * Uploads to Lanzou using the cookie, user id and target folder saved at login; ParseRoute
     * performs the transfer and hands back a URL and a password.
     */
    private void UploadLanzou(String filepath, String filename, UploadListener listener){
        // decodeBool reads the same flag that UploadFile already checked.
        if(sharedPreferences.decodeBool(PANLANZOU_LOGIN,false)){
            LanzouData data= JSON.parseObject(sharedPreferences.decodeString(PANLANZOU_LOGIN+"Data"), LanzouData.class);

            ParseRoute.INSTANCE.uploadfile(data.getCookie(), data.getUser_id(), new File(filepath), filename, data.getFolder_id(), new Parsemessage() {
                @Override
                public void message(String url, String password) {
                    // Lanzou passes both the share URL and its password on to the listener.
                    listener.onSuccess(url,password);
                }
            });
        }else{
            listener.onFailed("未登录蓝奏账号");
        }

    }
    /**
     * Chooses a drive: files of up to 99,614,720 bytes go to Lanzou when that account is signed in
     * and to 123 otherwise, while larger files go only to 123. For example, a 50,000,000-byte file
     * with both accounts signed in goes to Lanzou, and a 120,000,000-byte file goes to 123 or
     * fails with a sign-in prompt.
     */
    public void UploadFile(String filepath, String filename,Activity activity ,UploadListener listener){
        boolean pan123Login = sharedPreferences.decodeBool(PAN123_LOGIN, false);
        boolean PanLanZouLogin = sharedPreferences.decodeBool(PANLANZOU_LOGIN, false);
        // File.length() returns 0 for a path that does not exist, so a missing file takes the
        // small-file branch.
        long size=new File(filepath).length();
        // larger files can only go to the 123 drive
        if(size<=99614720){
            if(PanLanZouLogin){
                UploadLanzou(filepath,filename,listener);
            }else {
                if(pan123Login){
                    Upload123(filepath,filename,activity,listener);
                }else {
                    listener.onFailed("您未登录任何账号，请前往设置登录账号");
                }

            }
        }else {
            if(pan123Login){
                Upload123(filepath,filename,activity,listener);
            }else {
                listener.onFailed("请前往设置登录123云盘账号");
            }
        }
    }


    /**
     * On success, info is the share URL and key is the extraction password, which is empty for 123
     * uploads; failures carry only message text.
     */
    public interface UploadListener {
        void onFailed(String msg);
        void onSuccess(String info, String key);
    }
}

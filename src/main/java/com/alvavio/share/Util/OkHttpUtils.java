/*
 * Wraps one shared OkHttpClient in a singleton that makes blocking HTTP calls for the app: form or
 * multipart posts and GETs to its own backend with JSON decoded by fastjson into the dao types,
 * calls to a cloud-drive API, and a few local helpers for file names, images and query strings.
 * Every network method runs its call synchronously with execute(), so callers must be off the
 * Android main thread. The cloud-drive methods share a device id kept in MMKV under "uuid",
 * created on first use, and send it with device headers. On failure some methods throw
 * IOException, while others catch it and return a fallback such as an empty list, empty string,
 * null, false or a default object.
 */
package com.alvavio.share.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.dao.ListReturn;
import com.alvavio.share.dao.ObjectReturn;
import com.alvavio.share.dao.cj;
import com.alvavio.share.dao.download;
import com.alvavio.share.dao.log;
import com.alvavio.share.dao.mainreturn;
import com.alvavio.share.dao.mainversion;
import com.alvavio.share.dao.return_log;
import com.alvavio.share.dao.weigui;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Callers reach it only through getInstance(); the private constructor keeps other code from
 * building a second client.
 */
public class OkHttpUtils {
    private  OkHttpUtils() {

    }
    /**
     * Created eagerly when the class loads, so the mmkv and okHttpClient fields below are
     * initialized at that moment and MMKV.defaultMMKV() runs then.
     */
    private final static OkHttpUtils instance  = new OkHttpUtils();
    /**
     * Persistent key-value store holding the device id under "uuid", which the cloud-drive
     * requests reuse across calls and app launches.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    public static OkHttpUtils getInstance() {
        return instance;
    }
    /**
     * One client serves every request here, so all calls share OkHttp's connection pool and
     * dispatcher.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Throws on network failure instead of returning a fallback; the body is read whole into a
     * String whatever the HTTP status code, as in every method here.
     */
    public String doGet(String url) throws Exception {
        // Only the plain-http form of the backend host is upgraded to https; every other URL
        // passes through unchanged.
        url = url.replace("http://api.filehub.example","https://api.filehub.example");
        Request request = new Request.Builder().
                url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        Response response = call.execute();
        return response.body().string();
    }

    /**
     * Sends the JSON text as the single "json" form field; only IOException is caught and turned
     * into a fresh ObjectReturn, so a body that is not valid JSON still propagates fastjson's
     * exception.
     */
    public ObjectReturn postNewVersion(String json) {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/v1/version_upload").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(), ObjectReturn.class);
        } catch (IOException e) {
            return new ObjectReturn();
        }
    }

    /**
     * Posts the account credentials with remember set and returns the raw response text, or an
     * empty string on IOException; pulling a token out of that text is left to the caller.
     */
    public String sign123(String passport, String password) {
        // Get-or-create step shared with the other cloud-drive methods: a random UUID lowercased
        // with dashes removed, e.g. 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes the 32-character
        // 1b4e28ba2fa111d2883f0016d3cca427, saved so later calls send the same value.
        String loginuuid = mmkv.getString("uuid", null);
        if (loginuuid == null) {
            loginuuid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
            mmkv.encode("uuid", loginuuid);
        }
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("passport", passport);
        httpbuilder.add("password", password);
        httpbuilder.add("remember", "true");
        // Headers describe the device (SDK version name, board, model) plus a fixed app-version
        // and platform; the other cloud-drive requests send the same set and add the bearer token.
        Request request = new Request.Builder().addHeader("loginuuid", loginuuid).addHeader("osversion", DeviceUtils.getSDKVersionName()).addHeader("devicename", Build.BOARD).addHeader("devicetype", DeviceUtils.getModel()).addHeader("app-version", "29").addHeader("platform", "android").post(httpbuilder.build()).url("https://www.123pan.com/api/user/sign_in").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Asks the drive to register an upload for a local file and returns the raw reply; the file's
     * MD5 goes out as the etag and its byte length as size, both computed here before any network
     * call.
     */
    public String upload123(String filePath, String token, String fileName) {
        String loginuuid = mmkv.getString("uuid", null);
        if (loginuuid == null) {
            loginuuid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
            mmkv.encode("uuid", loginuuid);
        }
        File file = FileUtils.getFileByPath(filePath);
        // Hashing reads the whole file on the calling thread; the hex digest is lowercased before
        // it is sent.
        String md5 = FileUtils.getFileMD5ToString(file);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("driveId", "0");
        httpbuilder.add("duplicate", "1");
        httpbuilder.add("etag", md5.toLowerCase());
        httpbuilder.add("fileName", fileName);
        httpbuilder.add("parentFileId", "0");
        httpbuilder.add("size", String.valueOf(file.length()));
        httpbuilder.add("type", "0");
        Request request = new Request.Builder().addHeader("loginuuid", loginuuid).addHeader("osversion", DeviceUtils.getSDKVersionName()).addHeader("devicename", Build.BOARD).addHeader("devicetype", DeviceUtils.getModel()).addHeader("authorization", "Bearer " + token).addHeader("app-version", "29").addHeader("platform", "android").post(httpbuilder.build()).url("https://www.123pan.com/api/file/upload_request").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Creates a share for the given file id with an empty share password and a fixed far-future
     * expiration, returning the raw reply or an empty string on IOException.
     */
    public String create123Uri(String fileID, String name, String token) {
        String loginuuid = mmkv.getString("uuid", null);
        if (loginuuid == null) {
            loginuuid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
            mmkv.encode("uuid", loginuuid);
        }
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("driveId", "0");
        httpbuilder.add("expiration", "2099-01-01T00:00:00.000+08:00");
        httpbuilder.add("fileIdList", fileID);
        httpbuilder.add("shareName", name);
        httpbuilder.add("sharePwd", "");
        Request request = new Request.Builder().addHeader("loginuuid", loginuuid).addHeader("osversion", DeviceUtils.getSDKVersionName()).addHeader("devicename", Build.BOARD).addHeader("devicetype", DeviceUtils.getModel()).addHeader("authorization", "Bearer " + token).addHeader("app-version", "29").addHeader("platform", "android").post(httpbuilder.build()).url("https://www.123pan.com/api/share/create").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Posts only the file id to mark an upload finished; headers and failure handling match
     * upload123.
     */
    public String pan123Complete(String fileID, String token) {
        String loginuuid = mmkv.getString("uuid", null);
        if (loginuuid == null) {
            loginuuid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
            mmkv.encode("uuid", loginuuid);
        }
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("fileId", fileID);
        Request request = new Request.Builder().addHeader("loginuuid", loginuuid).addHeader("osversion", DeviceUtils.getSDKVersionName()).addHeader("devicename", Build.BOARD).addHeader("devicetype", DeviceUtils.getModel()).addHeader("authorization", "Bearer " + token).addHeader("app-version", "29").addHeader("platform", "android").post(httpbuilder.build()).url("https://www.123pan.com/api/file/upload_complete").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * An IOException yields an empty list, so an empty result can mean either no entries or no
     * connection.
     */
    public List<mainreturn> getCheck() {
        Request request = new Request.Builder().url("https://api.filehub.example/main/getcheck").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseArray(response.body().string(), mainreturn.class);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Sends the JSON with PUT and counts the call as successful when the body contains "true"
     * anywhere, so a body like {"ok":true} passes; IOExceptions propagate.
     */
    public boolean UpdateMain(String json) throws IOException {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().put(httpbuilder.build()).url("https://api.filehub.example/main/update").build();
        Response response = okHttpClient.newCall(request).execute();
        return response.body().string().contains("true");
    }

    public List<mainversion> getallhistory(String id) throws IOException {
        // The id is appended to the query string as is, with no URL encoding.
        String url = "https://api.filehub.example/mainversion/getall?id="+id;
        Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);
        Response response = call.execute();
        return JSON.parseArray(response.body().string(),mainversion.class);
    }

    /**
     * The id travels as a form body on a DELETE request; success uses the same contains("true")
     * test as UpdateMain.
     */
    public boolean deleteVersion(String id) throws IOException {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("id",id);
        Request request = new Request.Builder().delete(httpbuilder.build()).url("https://api.filehub.example/mainversion/delete").build();
        Call call = okHttpClient.newCall(request);
        Response response = call.execute();
        return response.body().string().contains("true");
    }

    /**
     * Same PUT-and-contains pattern as UpdateMain, against the version endpoint.
     */
    public boolean UpdateVersion(String json) throws IOException {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().put(httpbuilder.build()).url("https://api.filehub.example/mainversion/update").build();
        Response response = okHttpClient.newCall(request).execute();
        return response.body().string().contains("true");
    }

    public boolean DeleteMain(String id) throws IOException {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("id",id);
        Request request = new Request.Builder().delete(httpbuilder.build()).url("https://api.filehub.example/main/delete").build();
        Response response = okHttpClient.newCall(request).execute();
        return response.body().string().contains("true");
    }

    /**
     * Serializes the entry with fastjson and posts it as the "json" field; failure handling
     * matches postNewVersion.
     */
    public ObjectReturn newmain(mainreturn mainData) {
        String json = JSON.toJSONString(mainData);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/v1/app_upload").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(), ObjectReturn.class);
        } catch (IOException e) {
            return new ObjectReturn();
        }
    }

    /**
     * Uploads the file as a multipart "file" part labelled image/png whatever its real content,
     * returning the raw reply; requireNonNull turns a missing body into a NullPointerException
     * rather than a null result.
     */
    public String uploadImg(File file) throws IOException {
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "multipart/form-data")
                .url("http://img.filehub.example/api/v1/upload")
                .build();
        Response response = okHttpClient.newCall(request).execute();
        return Objects.requireNonNull(response.body()).string();
    }
    /**
     * Static, so it is ready before any instance method runs even though it is declared after the
     * instance field; only uploadImg uses it.
     */
    private static final MediaType MEDIA_TYPE_PNG =MediaType.parse("image/png");
    /**
     * Records a sign-in by posting a log entry built from the current user and a device summary,
     * then decodes the server's reply; IOExceptions propagate.
     */
    public return_log sign_in(Context context) throws IOException {
        log l = new log();
        l.setUserid(LCUtils.getUserId());
        l.setUsername(MainActivity.getUsername());
        // The summary is one newline-separated string of the Android ID, SDK version name and the
        // root check result from AppApplicationMgr.
        l.setAc("AndroidID:" + DeviceUtils.getAndroidID() + "\n" + "AndroidVersion" + DeviceUtils.getSDKVersionName() + "\nisRooted" + AppApplicationMgr.getRootPermission(context));
        l.setLogvalue("签到");
        String json = JSON.toJSONString(l);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/log/add").build();
        Response response = okHttpClient.newCall(request).execute();
        return JSON.parseObject(response.body().string(),return_log.class);
    }

    public return_log getSignIn() throws IOException {
        // Reads the sign-in record for the current user id taken from LCUtils.
        Request request = new Request.Builder().url("https://api.filehub.example/log/get?id="+ LCUtils.getUserId()).build();
        Response response = okHttpClient.newCall(request).execute();
        return JSON.parseObject(response.body().string(),return_log.class);
    }
    public List<cj> getcj(){
        // The username from MainActivity is concatenated into the query without encoding.
        String url = "https://api.filehub.example/cj/get?username="+MainActivity.getUsername();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseArray(response.body().string(),cj.class);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Posts the serialized record to the update endpoint; fallback matches postNewVersion.
     */
    public ObjectReturn cj (cj ur) {
        String json = JSON.toJSONString(ur);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/cj/update").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(),ObjectReturn.class);
        } catch (IOException e) {
            return new ObjectReturn();
        }
    }

    /**
     * Builds a download record linking the given bind id to the current user id and name, and
     * posts it; an IOException yields a default ObjectReturn.
     */
    public ObjectReturn download(String id) {
        download d = new download();
        d.setBindid(id);
        d.setUserid(LCUtils.getUserId());
        d.setUsrename(MainActivity.getUsername());
        String json = JSON.toJSONString(d);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/v1/download/").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(),ObjectReturn.class);
        } catch (IOException e) {
            return new ObjectReturn();
        }
    }


    /**
     * Unwraps the reply in two steps: the body is parsed as a ListReturn, then its data is parsed
     * again as an array of weigui. Because Exception is caught rather than IOException, a
     * malformed body also ends as an empty list.
     */
    public List<weigui> getWeigui() {
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("username", MainActivity.getUsername());
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/v1/getWeigui").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseArray(JSON.parseObject(response.body().string(),ListReturn.class).getData(),weigui.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    /**
     * Opens a connection only to learn the file name: a Content-Disposition filename wins,
     * otherwise the last path segment of the URL is used. A malformed URL is also an IOException,
     * so it returns null like a failed connect.
     */
    public String getRealName(String url){

        try {
            URL myfileurl = new URL(url);

            URLConnection conn = myfileurl.openConnection();

            conn.connect();
            String disposition = conn.getHeaderField("Content-Disposition");

            // the file name is taken from the Content-Disposition header
            if (disposition != null) {
                int index = disposition.indexOf("filename=");
                // The index must be greater than 0, so a header that begins with filename= falls
                // through to the URL fallback. Example: attachment; filename="a.txt" gives index
                // 12, substring from 21 is "a.txt" in quotes, and removing quotes leaves a.txt.
                if (index>0){
                    return disposition.substring(index+9).replace("\"", "");
                }
            }
        } catch (IOException e) {
            return null;
        }
        // Everything after the last slash is kept, query included: .../files/a.zip?x=1 gives
        // a.zip?x=1.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Unlike most methods here, failure is marked explicitly with code -1 and a message, and any
     * Exception, parse errors included, takes that path.
     */
    public ObjectReturn addKeyWord(String id,String keyWord)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("keyword", keyWord);
        Request request = new Request.Builder().post(builder.build()).url("https://api.filehub.example/v1/addKeyword").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(),ObjectReturn.class);
        } catch (Exception e) {
            ObjectReturn objectReturn = new ObjectReturn();
            objectReturn.setCode(-1);
            objectReturn.setMsg("接口异常");
            return objectReturn;
        }
    }


    /**
     * Catches every Exception, so both network and parse failures return a default ObjectReturn.
     */
    public ObjectReturn upload_weigui(weigui w)
    {
        String json = JSON.toJSONString(w);
        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("json", json);
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://api.filehub.example/v1/addWeigui").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return JSON.parseObject(response.body().string(),ObjectReturn.class);
        } catch (Exception e) {
            return new ObjectReturn();
        }
    }

    /**
     * Returns true only when the body is exactly "true", a stricter test than the contains check
     * used by UpdateMain.
     */
    public boolean sendWeiguiMail(String mail,String name)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", name);
        // replaceAll treats its first argument as a regex; the mail suffix is cut off so only the
        // part before it, e.g. 12345, is sent as the qq field.
        mail = mail.replaceAll("@qq.com","");
        builder.add("qq", mail);
        Request request = new Request.Builder().post(builder.build()).url("https://api.filehub.example/v1/sendWeiguiMail").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string().equals("true");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the DownloadURL by cutting the known success wrapper off the reply text instead of
     * parsing JSON; any other reply shape comes back as the body with those fragments removed, and
     * any exception gives an empty string.
     */
    public String get123DownloadUrl(String etag, int fileID, String S3keyFlag, String shareKey, int size) {

        FormBody.Builder httpbuilder = new FormBody.Builder();
        httpbuilder.add("Etag", etag);
        httpbuilder.add("FileID", fileID+"");
        httpbuilder.add("S3keyFlag", S3keyFlag);
        httpbuilder.add("ShareKey", shareKey);
        httpbuilder.add("Size", size+"");
        Request request = new Request.Builder().post(httpbuilder.build()).url("https://www.123pan.com/b/api/share/download/info").build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();

            return response.body().string().replace("{\"code\":0,\"message\":\"success\",\"data\":{\"DownloadURL\":\"", "").replace("\"}}", "");
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality in steps of 10 until it fits, then writes it
     * to external storage under a timestamp name and returns that File even when writing failed.
     */
    public File compressImage(Bitmap image) throws FileNotFoundException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // lower the JPEG quality until the image is at most 20 KB
        while ( baos.toByteArray().length / 1024>20 && options > 0) {
            // reset clears the previous attempt so the stream holds only the latest encoding.
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // Names have one-second resolution, so two calls in the same second write the same file
        // and the later one overwrites the earlier.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(new Date(System.currentTimeMillis()));
        File file = new File(Environment.getExternalStorageDirectory(),date+".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(baos.toByteArray());
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Pure string parsing with no network: returns an empty map when there is no '?', skips pieces
     * without '=' and pieces that fail UTF-8 decoding, and keeps the last value for a repeated
     * key. Example: a?x=1&y&x=2 gives {x=2}.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        int queryIndex = url.indexOf('?');
        if (queryIndex == -1) {
            return params;
        }


        String[] pairs = url.substring(queryIndex + 1).split("&");

        for (String pair : pairs) {
            int eqIndex = pair.indexOf('=');
            if (eqIndex == -1) {
                continue;
            }

            String key = pair.substring(0, eqIndex);
            // Only the first '=' splits the pair, so k=a=b yields value a=b; URLDecoder also turns
            // '+' into a space.
            String value = pair.substring(eqIndex + 1);

            try {

                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // 处理解码错误
                continue;
            }

            params.put(key, value);
        }

        return params;
    }
}

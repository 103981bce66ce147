/*
 * Foreground service that downloads one file per start command with OkHttp and reports by
 * broadcast on the action com.alvavio.share.downloadService. The broadcast code is -1 for failure,
 * 100 for progress and 200 for completion, each tagged with the caller's id. onStartCommand reads
 * the extras, goes foreground, then download enqueues the request. The OkHttp callback checks
 * permissions and the target folder, picks the output file from Content-Disposition or the given
 * path, streams the body while updating a notification, then offers a module flash, an automatic
 * install through LCUtils, or a tap-to-install notification. Most paths end with
 * stopSelf(startId), which stops the service only when no newer start command has arrived.
 */
package com.alvavio.share.Util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.XXPermissions;
import com.alvavio.share.Activity.InstallMagiskModule;
import com.alvavio.share.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService extends Service {

    /**
     * One client per service instance, created in onCreate and reused for every download this
     * service handles.
     */
    private OkHttpClient okHttpClient;
    /**
     * Default MMKV store, read for the boolean "install" flag that selects automatic installation.
     */
    private MMKV mmkv;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers use start intents and listen for broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        okHttpClient = new OkHttpClient();
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Missing string extras arrive as null and id defaults to 0; a null or blank url is
        // handled by the isSpace check in download.
        String url = intent.getStringExtra("url");
        String savePath = intent.getStringExtra("path");
        String name = intent.getStringExtra("name");
        long id = intent.getLongExtra("id", 0);
        String type = intent.getStringExtra("type");
        // The service is promoted before any network work starts. Notification id 888 is fixed, so
        // every download shares this one foreground notification. The consumer only calls build
        // and drops the result, leaving the default channel settings as they are.
        startForeground(888, NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, new Utils.Consumer<NotificationCompat.Builder>() {
            @Override
            public void accept(NotificationCompat.Builder data) {
                data.build();
            }
        }));
        download(url, savePath, id, name, type, startId);
        // If the process is killed before stopSelf(startId), the system restarts the service with
        // the same intent, and the download starts again from the first byte.
        return START_REDELIVER_INTENT;
    }

    private void download(String url, String savePath, long id, String name, String type, int startId) {
        // This try covers only the url check and enqueueing. Code in the OkHttp callbacks runs
        // later on OkHttp's thread, and exceptions thrown there are not caught here.
        try {
        if (StringUtils.isSpace(url)) {
            Intent broadcast = new Intent();
            broadcast.putExtra("code", -1);
            broadcast.putExtra("msg", "下载失败");
            broadcast.putExtra("id", id);
            broadcast.setAction("com.alvavio.share.downloadService");
            sendBroadcast(broadcast);
            stopSelf(startId);
        } else {
            // Asking for identity encoding keeps the body uncompressed, so contentLength matches
            // the bytes actually read and the percentage below lines up.
            Request request = new Request.Builder().header("Accept-Encoding", "identity").url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Network-level failures, such as a failed connection, end here with a failure
                    // broadcast.
                    Intent broadcast = new Intent();
                    broadcast.putExtra("code", -1);
                    broadcast.putExtra("msg", "下载失败");
                    broadcast.putExtra("id", id);
                    broadcast.setAction("com.alvavio.share.downloadService");
                    sendBroadcast(broadcast);
                    stopSelf(startId);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Notification permission is checked first because all progress is shown
                    // through notify; without it nothing is read or written.
                    if (ActivityCompat.checkSelfPermission(DownloadService.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        Intent broadcast = new Intent();
                        broadcast.putExtra("code", -1);
                        broadcast.putExtra("msg", "未授予通知权限");
                        broadcast.putExtra("id", id);
                        broadcast.setAction("com.alvavio.share.downloadService");
                        sendBroadcast(broadcast);
                        stopSelf(startId);
                        return;
                    }
                    // From Android 13 the media read permissions replace the external storage
                    // pair, so the check depends on the SDK level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!XXPermissions.isGranted(DownloadService.this, Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO)) {
                            Intent broadcast = new Intent();
                            broadcast.putExtra("code", -1);
                            broadcast.putExtra("msg", "未授予储存权限");
                            broadcast.putExtra("id", id);
                            broadcast.setAction("com.alvavio.share.downloadService");
                            sendBroadcast(broadcast);
                            stopSelf(startId);
                            return;
                        }
                    } else {
                        if (!XXPermissions.isGranted(DownloadService.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Intent broadcast = new Intent();
                            broadcast.putExtra("code", -1);
                            broadcast.putExtra("msg", "未授予储存权限");
                            broadcast.putExtra("id", id);
                            broadcast.setAction("com.alvavio.share.downloadService");
                            sendBroadcast(broadcast);
                            stopSelf(startId);
                            return;
                        }
                    }
                    // The folder under the public Downloads directory must exist before a
                    // server-supplied file name can be placed in it.
                    if (!FileUtils.createOrExistsDir(PathUtils.getExternalDownloadsPath() + "/资源分享")) {
                        Intent broadcast = new Intent();
                        broadcast.putExtra("code", -1);
                        broadcast.putExtra("msg", "创建目录失败");
                        broadcast.putExtra("id", id);
                        broadcast.setAction("com.alvavio.share.downloadService");
                        sendBroadcast(broadcast);
                        stopSelf(startId);
                        return;
                    }
                    // The channel uses minimum importance so the frequent progress updates stay
                    // quiet. createNotificationChannel returns the id for direct use in the
                    // builder.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(DownloadService.this, createNotificationChannel("download", "下载通知", NotificationManager.IMPORTANCE_MIN));
                    builder.setContentTitle("资源分享正在为您下载" + name).setContentText("下载中").setSmallIcon(R.mipmap.ic_launcher_round).setAutoCancel(true);
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed through as the maximum.
                    builder.setProgress((int) response.body().contentLength(), 0, false);
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(DownloadService.this);
                    FileOutputStream fileOutputStream;
                    // path starts as the caller's savePath and is replaced only when the header
                    // yields a usable name.
                    String path = savePath;
                    try {
                        String disposition = response.header("Content-Disposition");
                        if (disposition == null || !disposition.contains("filename")) {
                            //创建写入到这个文件的FileOutputStream对象
                            fileOutputStream = new FileOutputStream(new File(path));
                        } else {
                            // Takes everything after "filename=", strips quotes and prefixes "/".
                            // Example: attachment; filename="a.apk" gives "/a.apk", which
                            // resolveDownloadFile turns into the shared folder plus "/a.apk".
                            String rawName = "/" + disposition.substring(disposition.indexOf("filename=") + 9, disposition.length()).replace("\"", "");
                            // Trailing parameters are cut at the first semicolon. Example:
                            // "/a.apk; size=10" becomes "/a.apk".
                            if (rawName.contains(";")) {
                                String nameBeforeParams = rawName.substring(0, rawName.indexOf(";"));
                                path = resolveDownloadFile(PathUtils.getExternalDownloadsPath() + "/资源分享", nameBeforeParams, savePath);
                            } else {
                                path = resolveDownloadFile(PathUtils.getExternalDownloadsPath() + "/资源分享", rawName, savePath);
                            }
                            fileOutputStream = new FileOutputStream(new File(path));
                        }
                    } catch (Exception e) {
                        // Any exception while parsing the header or opening the chosen file falls
                        // back to savePath. If opening that also fails, the IOException leaves
                        // onResponse.
                        path = savePath;
                        fileOutputStream = new FileOutputStream(new File(path));
                    }
                    String file = path;
                    File file1 = new File(file);
                    // The FileOutputStream has already created the file, so canWrite tests the
                    // real target before any byte is written.
                    if (file1.canWrite()) {
                    } else {
                        Intent broadcast = new Intent();
                        broadcast.putExtra("code", -1);
                        broadcast.putExtra("msg", "下载失败");
                        broadcast.putExtra("id", id);
                        broadcast.setAction("com.alvavio.share.downloadService");
                        sendBroadcast(broadcast);
                        stopSelf(startId);
                        return;
                    }
                    // The notification id is the download id cast to int, so each download keeps
                    // its own notification and later updates replace it.
                    notificationManager.notify((int) id, builder.build());
                    InputStream inputStream = response.body().byteStream();
                    // Reads in 256 KiB chunks, so one loop pass writes at most 262144 bytes.
                    byte[] buffer = new byte[256 * 1024];
                    //储存读取到的byte的数量
                    int len;
                    long total = 0;
                    //循环读取数据
                    long lastUpdateTime = 0;
                    long downloadedBytes = 0;
                    try {
                        while ((len = inputStream.read(buffer)) != -1) {
                            total += len;
                            //写入文件
                            fileOutputStream.write(buffer, 0, len);
                            // 更新下载进度
                            if (System.currentTimeMillis() - lastUpdateTime >= 1000) {
                                Intent broadcast = new Intent();
                                broadcast.putExtra("code", 100);
                                broadcast.putExtra("msg", "下载中");
                                broadcast.putExtra("id", id);
                                broadcast.putExtra("total", response.body().contentLength());
                                broadcast.putExtra("now", total);
                                broadcast.putExtra("speed", total - downloadedBytes);
                                broadcast.setAction("com.alvavio.share.downloadService");
                                sendBroadcast(broadcast);
                                lastUpdateTime = System.currentTimeMillis();
                                // The cast to float avoids long division. Example: 5242880 of
                                // 10485760 bytes formats as "50.00" percent.
                                String progress = "下载" + new DecimalFormat("0.00").format((float) total / response.body().contentLength() * 100) + "%";
                                builder.setContentText(progress).setProgress((int) response.body().contentLength(), (int) total, false);
                                notificationManager.notify((int) id, builder.build());
                                downloadedBytes = total;
                            }
                        }
                    } catch (IOException e) {
                        // A read or write error closes both streams and reports failure. The
                        // partly written file is left on disk.
                        inputStream.close();
                        fileOutputStream.close();
                        Intent broadcast = new Intent();
                        broadcast.putExtra("code", -1);
                        broadcast.putExtra("msg", "下载失败");
                        broadcast.putExtra("id", id);
                        broadcast.setAction("com.alvavio.share.downloadService");
                        sendBroadcast(broadcast);
                        stopSelf(startId);
                        return;
                    }
                    inputStream.close();
                    fileOutputStream.close();
                    // The completion broadcast carries the final path, which differs from the
                    // requested one when the server named the file.
                    Intent broadcast = new Intent();
                    broadcast.putExtra("code", 200);
                    broadcast.putExtra("msg", "下载完成");
                    broadcast.putExtra("id", id);
                    broadcast.putExtra("path", file);
                    broadcast.setAction("com.alvavio.share.downloadService");
                    sendBroadcast(broadcast);
                    // su is tried on every completion. Without root, the user gets a
                    // tap-to-install notification instead.
                    if (AppApplicationMgr.getRootPermission(DownloadService.this)) {
                        // Any type containing "ma" is treated as a module. Tapping the
                        // notification opens InstallMagiskModule with the file path.
                        if (type.contains("ma")) {
                            Intent intent = new Intent(DownloadService.this, InstallMagiskModule.class);
                            intent.putExtra("file", file);
                            PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentText("点击刷入模块").setContentTitle(name + "下载完成").setAutoCancel(true).setProgress(100, 100, false).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher_round);
                            notificationManager.notify((int) id, builder.build());
                            stopSelf(startId);
                        } else if (mmkv.decodeBool("install", false)) {
                            LCUtils.InstallClient(file, true, new LCUtils.ApkInstallListener() {
                                @Override
                                public void onStart() {
                                    // stopSelf is already called when installation starts, so the
                                    // later callbacks may run after the service has been asked to
                                    // stop. They still update the notification through the
                                    // captured builder.
                                    builder.setContentTitle("资源分享为您正在安装" + name).setContentText("安装中").setProgress(1, 1, true);
                                    notificationManager.notify((int) id, builder.build());
                                    stopSelf(startId);
                                }

                                @Override
                                public void onSuccess() {
                                    builder.setContentTitle(name + "安装完成").setContentText("已为您删除安装包").setProgress(1, 1, false);
                                    // When notification permission is missing, onSuccess returns
                                    // before both notify and stopSelf.
                                    if (ActivityCompat.checkSelfPermission(DownloadService.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    notificationManager.notify((int) id, builder.build());
                                    stopSelf(startId);
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    // If automatic installation fails, tapping the notification
                                    // hands the file to the system installer intent.
                                    Intent intent = IntentUtils.getInstallAppIntent(file);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
                                    builder.setContentTitle(name + "自动安装安装失败").setContentText("点击使用其它应用安装").setContentIntent(pendingIntent).setProgress(1, 1, false);
                                    notificationManager.notify((int) id, builder.build());
                                    stopSelf(startId);
                                }
                            });
                        } else {
                            Intent intent = IntentUtils.getInstallAppIntent(file);
                            PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentText("点击安装应用").setContentTitle(name + "下载完成").setAutoCancel(true).setProgress(100, 100, false).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher_round);
                            notificationManager.notify((int) id, builder.build());
                            stopSelf(startId);
                        }
                    } else {
                        // Without root, the download ends with a notification that opens the
                        // system installer for the file.
                        Intent intent = IntentUtils.getInstallAppIntent(file);
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
                        builder.setContentText("点击安装应用").setContentTitle(name + "下载完成").setAutoCancel(true).setProgress(100, 100, false).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher_round);
                        notificationManager.notify((int) id, builder.build());
                        stopSelf(startId);
                    }
                }
            });
        }
        }catch (Exception e){
            Intent broadcast = new Intent();
            broadcast.putExtra("code", -1);
            broadcast.putExtra("msg", "未知错误");
            broadcast.putExtra("id", id);
            broadcast.setAction("com.alvavio.share.downloadService");
            sendBroadcast(broadcast);
            stopSelf(startId);
        }
    }

    /**
     * URL-decodes the name, then keeps only the part after the last separator via File.getName, so
     * the result is always a direct child of dir. Example: "/..%2F..%2Fx.apk" decodes to
     * "/../../x.apk" and becomes dir plus "/x.apk". An empty name, "." or ".." returns the
     * fallback path instead.
     */
    private String resolveDownloadFile(String dir, String rawName, String fallback) {
        String name = new File(EncodeUtils.urlDecode(rawName)).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return fallback;
        }
        return dir + "/" + name;
    }

    /**
     * Uses the platform NotificationChannel class, which requires API 26. Registering an id that
     * already exists does not create a second channel.
     */
    private String createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);

        return channelId;
    }

}

/*
 * Downloads one URL to a local file on an AsyncTask worker thread, taking the URL and target path
 * as the first two execute arguments. The body is streamed into the target path plus ".tmp" in 256
 * KiB chunks. At most once a second the listener gets byte counts and a system notification is
 * refreshed. When the stream ends the temp file is closed and renamed onto the target path, the
 * listener hears success or a failure message, and the Boolean result matches that outcome.
 */
package com.alvavio.share.Util;

import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;
import com.alvavio.share.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTaskBack extends AsyncTask<String, Integer, Boolean> {

    private DownloadListener downloadListener;
    private OkHttpClient client = new OkHttpClient();

    private String url;

    public DownloadTaskBack(DownloadListener downloadListener,String url) {
        this.downloadListener = downloadListener;
        this.url=url;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // Execute arguments: index 0 is the source URL and index 1 the target path; with fewer
        // than two arguments this throws ArrayIndexOutOfBoundsException before any request is
        // made.
        String downloadUrl = strings[0];
        String savePath = strings[1];
        // Picked once per task, so every progress update of this download reuses one notification
        // id and replaces the previous notice instead of adding new ones.
        int randomNumber = new Random().nextInt();
        try {
            Request request = new Request.Builder()
                    .url(downloadUrl)
                    .build();
            // execute() blocks this worker thread until the response arrives; network errors
            // surface as IOException and reach the catch at the bottom.
            Response response = client.newCall(request).execute();

            // A non-2xx status ends the task before any file is created.
            if (!response.isSuccessful()) {
                downloadListener.onFail("请求失败");
                return false;
            }
            long totalBytes = response.body().contentLength();
            int bufferSize = 1024*256;
            InputStream inputStream = response.body().byteStream();
            // Bytes go to a sibling .tmp file, so the target path only appears once it is
            // complete, after the rename below.
            OutputStream outputStream = new FileOutputStream(savePath+".tmp");
            byte[] buffer = new byte[bufferSize];
            int bytesRead;
            long bytesDownloaded = 0;
            // Starting at 0 means the first chunk always triggers a report.
            long lastUpdateTime = 0;
            long lastUpdateBytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                bytesDownloaded += bytesRead;
                outputStream.write(buffer, 0, bytesRead);
                // report progress at most once per second
                if (System.currentTimeMillis() - lastUpdateTime >= 1000) {
                    lastUpdateTime = System.currentTimeMillis();
                    // Copied into a local because the anonymous notification callback can only
                    // capture effectively final variables, and bytesDownloaded keeps changing.
                    long finalBytesDownloaded = bytesDownloaded;
                    // The third argument is the bytes since the previous report: for example,
                    // 1,000,000 at the last report and 3,500,000 now gives 2,500,000.
                    downloadListener.onProgress(finalBytesDownloaded, totalBytes, bytesDownloaded - lastUpdateBytesRead);
                    lastUpdateBytesRead = bytesDownloaded;
                    NotificationUtils.notify(randomNumber, new Utils.Consumer<NotificationCompat.Builder>() {
                        @Override
                        public void accept(NotificationCompat.Builder builder) {
                            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                                    .setContentTitle("正在为您下载"+savePath)
                                    .setProgress(1, (int) (finalBytesDownloaded/totalBytes), false)
                                    .setAutoCancel(true)
                                    .build();
                        }

                    });
                }

                // Multiplying in long before dividing keeps precision: 524,288 bytes of 2,097,152
                // gives 52,428,800 / 2,097,152 = 25.
                publishProgress((int) ((bytesDownloaded * 100) / totalBytes));
            }

            // The streams are flushed and closed before the rename so that the temp file holds
            // every byte.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            File file = new File(savePath);
            File tempFile = new File(savePath+".tmp");
            // The result is whether the rename succeeded; onSuccess is called only when it did.
            if (!tempFile.renameTo(file)) {
                downloadListener.onFail("重命名失败");
                return false;
            }
            downloadListener.onSuccess();
            return true;
        } catch (IOException e) {
            downloadListener.onFail(e.toString());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }

    /**
     * Every callback is invoked on the background thread that runs doInBackground, not on the UI
     * thread.
     */
    public interface DownloadListener {
        void onSuccess();
        void onFail(String msg);
        void onProgress(long downloadedBytes,long totalBytes,long updateBytes);
    }
}

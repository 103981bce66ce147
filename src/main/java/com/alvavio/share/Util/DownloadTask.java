/*
 * Downloads a URL to a fixed file path with OkHttp and reports through a DownloadListener instead
 * of broadcasts or notifications. Each call builds its own client. The listener callbacks run on
 * OkHttp's background thread, so UI work in them must be moved to the main thread by the caller.
 */
package com.alvavio.share.Util;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private static final String TAG = "DownloadTask";
    static long sp1;

    public interface DownloadListener {
        void onSuccess();
        void onFail(final String message);

        /**
         * current and total are byte counts, and total is -1 when the server sends no length.
         * speed is the bytes received since the previous call, reported about once per second.
         */
        void onProgress(long current, long total, long speed);
    }

    public static void download(final String url, final String saveFilePath, final DownloadListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().header("Accept-Encoding", "identity")
                .url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection-level failures pass only the exception message to the listener.
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, final Response response) throws IOException {
                // Non-2xx responses fail with the HTTP reason phrase before the file is opened, so
                // no file is created for them.
                if (!response.isSuccessful()) {
                    listener.onFail(response.message());
                    return;
                }
                long totalSize = response.body().contentLength();
                InputStream is = response.body().byteStream();
                // Opening the stream creates saveFilePath or truncates an existing file there.
                FileOutputStream fos = new FileOutputStream(saveFilePath);
                byte[] buf = new byte[256 * 1024];
                int len;
                long downloadedSize = 0;
                long lasttime = 0;
                long lastData = 0;

                try {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloadedSize += len;
                        // lasttime starts at 0, so the first chunk always reports. Example:
                        // 1000000 bytes at one report and 1500000 at the next gives a speed of
                        // 500000.
                        if(System.currentTimeMillis() - lasttime >= 1000) {
                            listener.onProgress(downloadedSize, totalSize, downloadedSize - lastData);
                            lasttime = System.currentTimeMillis();
                            lastData = downloadedSize;
                        }

                    }
                } catch (IOException e) {
                    fos.close();
                    is.close();
                    listener.onFail(e.getMessage());
                    return;
                }
                // Success is reported only after the body reached end of stream and the file was
                // flushed and closed.
                fos.flush();
                fos.close();
                is.close();
                listener.onSuccess();
            }
        });
    }

}

// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
// The upload starts once a listener is set; its callbacks come on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

public class TransferObserver {
    private static int lastId;
    private final int id = ++lastId;
    private final AmazonS3Client client;
    private final String bucket;
    private final String key;
    private final File file;

    TransferObserver(AmazonS3Client client, String bucket, String key, File file) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }

    public void setTransferListener(TransferListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            main.post(() -> listener.onStateChanged(id, TransferState.IN_PROGRESS));
            try {
                client.putObject(bucket, key, file);
                main.post(() -> {
                    listener.onProgressChanged(id, file.length(), file.length());
                    listener.onStateChanged(id, TransferState.COMPLETED);
                });
            } catch (Exception e) {
                main.post(() -> {
                    listener.onStateChanged(id, TransferState.FAILED);
                    listener.onError(id, e);
                });
            }
        }).start();
    }
}

// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

public class TransferUtility {
    private final AmazonS3Client client;

    private TransferUtility(AmazonS3Client client) {
        this.client = client;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean resume(int id) {
        return false;
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return new TransferObserver(client, bucket, key, file);
    }

    public static class Builder {
        private AmazonS3Client client;

        public Builder s3Client(AmazonS3Client client) {
            this.client = client;
            return this;
        }

        public Builder context(Context context) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(client);
        }
    }
}

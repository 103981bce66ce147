// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}

// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}

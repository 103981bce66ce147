// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
package com.amazonaws.services.s3;

public class S3ClientOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPathStyleAccess(boolean b) {
            return this;
        }

        public Builder disableChunkedEncoding() {
            return this;
        }

        public Builder setAccelerateModeEnabled(boolean b) {
            return this;
        }

        public Builder setPayloadSigningEnabled(boolean b) {
            return this;
        }

        public Builder skipContentMd5Check(boolean b) {
            return this;
        }

        public S3ClientOptions build() {
            return new S3ClientOptions();
        }
    }
}

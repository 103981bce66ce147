// Stand-in for the S3 part of the AWS Android SDK (aws-android-sdk-s3 is not served here; aws-android-sdk-core is): the members the app calls.
// Uploads go path-style (endpoint/bucket/key) in one PUT with the session token; no request signature is sent.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AmazonS3Client {
    private final AWSCredentials credentials;
    private String endpoint = "";

    public AmazonS3Client(AWSCredentials credentials, Region region, ClientConfiguration configuration) {
        this.credentials = credentials;
    }

    public void setS3ClientOptions(S3ClientOptions options) {
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public void putObject(String bucket, String key, File file) throws IOException {
        Request.Builder request = new Request.Builder().url(endpoint + bucket + "/" + key)
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream")));
        if (credentials instanceof AWSSessionCredentials) {
            request.header("x-amz-security-token", ((AWSSessionCredentials) credentials).getSessionToken());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("S3 upload failed: " + response.code());
            }
        }
    }
}

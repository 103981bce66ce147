/*
 * Holds an access key, secret key and session token given at construction and returns them
 * unchanged through the AWS SDK's session-credential getters; nothing in this class changes them
 * afterwards.
 */
package com.alvavio.share.Util;

import com.amazonaws.auth.AWSSessionCredentials;

public class S3 implements AWSSessionCredentials {
    private String ak;
    private String sk;
    private String sessionToken;

    public S3(String ak, String sk, String sessionToken) {
        this.ak = ak;
        this.sk = sk;
        this.sessionToken = sessionToken;
    }

    @Override
    public String getAWSAccessKeyId() {
        return ak;
    }

    @Override
    public String getAWSSecretKey() {
        return sk;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }
}

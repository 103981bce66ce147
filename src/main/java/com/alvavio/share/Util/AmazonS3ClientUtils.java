/*
 * Builds an AmazonS3Client from caller-supplied credentials and wraps it in a TransferUtility
 * bound to an Activity. getTransferUtility calls getS3Client on every call, so each call creates a
 * fresh client with the same fixed region, connection settings and path-style options. The
 * resulting utility is stored in a static field that the next call overwrites.
 */
package com.alvavio.share.Util;

import android.app.Activity;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.blankj.utilcode.util.StringUtils;

public class AmazonS3ClientUtils {

    private static AmazonS3Client amazonS3Client;
    private static TransferUtility utility;

    public static AmazonS3Client getS3Client(String accessKeyString,String secretAccessToken,String sessionToken,String endPoint) {
        S3 s3 = new  S3(accessKeyString, secretAccessToken, sessionToken);
        // The client keeps this fixed region even when a custom endpoint is set below.
        Region region = Region.getRegion(Regions.CN_NORTH_1);
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setMaxConnections(10000000);
        configuration.setEnableGzip(true);

        // Path-style access puts the bucket name in the URL path instead of a subdomain of the
        // endpoint, chunked encoding is turned off, and payloads are signed.
        S3ClientOptions options = S3ClientOptions.builder()
                .setPathStyleAccess(true)
                .disableChunkedEncoding()
                .setAccelerateModeEnabled(false)
                .setPayloadSigningEnabled(true)
                .skipContentMd5Check(true)
                .build();
        AmazonS3Client client = new AmazonS3Client(s3, region, configuration);
        client.setS3ClientOptions(options);
        //设置自定义域名
        if(StringUtils.isSpace(endPoint)){
            client.setEndpoint("https://file.123pan.com/");
        }else{
            client.setEndpoint(endPoint);
        }
        return client;
    }

    public static TransferUtility getTransferUtility(String accessKeyString,String secretAccessToken,String sessionToken, Activity activity,String endPoint) {
        TransferUtilityOptions options = new TransferUtilityOptions();
        options.setTransferThreadPoolSize(100);
        // 600000 ms is a ten-minute interval between transfer service checks, alongside a pool of
        // 100 transfer threads.
        options.setTransferServiceCheckTimeInterval(600000L);
        utility = TransferUtility.builder().s3Client(getS3Client(accessKeyString,secretAccessToken,sessionToken,endPoint)).context(activity).transferUtilityOptions(options).build();
        return   utility;
    }
}

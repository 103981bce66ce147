/*
 * Resolves share links of the Lanzou and 123pan drives through ParseRoute and checks what comes
 * back, then uploads a file to Lanzou and resolves its share. resolve turns the asynchronous
 * callback into a return value by filling a one-slot array and waiting on it with Stubs.until.
 * download fetches a resolved link with OkHttp, and both tests go through these two helpers.
 */
package com.alvavio.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alvavio.share.Util.ParseRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Share links of both drives resolve through Util.ParseRoute, and an upload to Lanzou comes back as a share. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    private static String[] resolve(String url, String pwd) {
        String[] result = new String[2];
        if (url.contains("lanzou")) {
            ParseRoute.INSTANCE.lanzou(url, pwd, (code, link) -> result[0] = code + " " + link);
        } else {
            ParseRoute.INSTANCE.pan123(url, pwd, (code, link) -> result[0] = code + " " + link);
        }
        Stubs.until(() -> result[0]);
        return result[0].split(" ", 2);
    }

    /**
     * Reads the whole body into memory, and try-with-resources closes the response even when
     * reading throws.
     */
    private static byte[] download(String link) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void sharesOfBothDrivesResolveToTheirFiles() throws Exception {
        // The second argument is the share password, with an empty string for shares that have
        // none.
        assertEquals(98304, download(resolve("https://www.lanzoux.com/iShamiko", "")[1]).length);
        assertEquals(163840, download(resolve("https://www.lanzoux.com/iFontMod", "8888")[1]).length);
        assertEquals(196608, download(resolve("https://www.123pan.com/s/demo-lsdemo.html", "")[1]).length);
        assertEquals(327680, download(resolve("https://www.123pan.com/s/demo-locked", "k3x9")[1]).length);

        // A wrong password, a missing share and a wrong 123pan password must each give a code
        // other than "100".
        assertNotEquals("100", resolve("https://www.lanzoux.com/iFontMod", "0000")[0]);
        assertNotEquals("100", resolve("https://www.lanzoux.com/iGone01", "")[0]);
        assertNotEquals("100", resolve("https://www.123pan.com/s/demo-locked", "0000")[0]);
    }

    @Test
    public void aLanzouUploadComesBackAsAShareOfTheSameBytes() throws Exception {
        byte[] bytes = new byte[50000];
        // Seed 7 makes the 50000 bytes the same on every run, and the byte-for-byte compare at the
        // end catches any change made to them in transit.
        new Random(7).nextBytes(bytes);
        File apk = File.createTempFile("upload", ".apk");
        Files.write(apk.toPath(), bytes);
        String[] share = new String[2];
        ParseRoute.INSTANCE.uploadfile("ylogin=1734567; folder_id_c=7011766", "1734567", apk, "demo-1.0.apk", 7011766,
                (url, pw) -> {
                    share[0] = url;
                    share[1] = pw;
                });
        Stubs.until(() -> share[0]);
        assertTrue(share[0].contains("lanzou"));
        assertArrayEquals(bytes, download(resolve(share[0], share[1])[1]));
    }
}

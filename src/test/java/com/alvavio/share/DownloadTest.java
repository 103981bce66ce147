/*
 * Tests the download paths end to end. The ma_page download card starts DownloadService, which the
 * test runs by hand while watching the progress label until the file is saved and then installed
 * or flashed. Further tests cover two concurrent service commands, the root check,
 * InstallMagiskModule on a real and a bad zip, links that cannot be resolved, the web-page
 * download for Xiao entries, and the quick download buttons in appSearch, History and checkUp
 * rows. step runs the main looper one task at a time, downloads reads the backend's count over
 * HTTP, and seeded recomputes the expected file bytes.
 */
package com.alvavio.share;

import static com.alvavio.share.DetailTest.login;
import static com.alvavio.share.DetailTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alvavio.share.Activity.Download;
import com.alvavio.share.Activity.History;
import com.alvavio.share.Activity.InstallMagiskModule;
import com.alvavio.share.Activity.appSearch;
import com.alvavio.share.Activity.checkUp;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.Util.AppApplicationMgr;
import com.alvavio.share.Util.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import cn.leancloud.LCUser;

/** Download and install from the detail page, and the quick download buttons in list rows. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    Application app;

    @Before
    public void device() {
        Stubs.until(() -> true);
        app = RuntimeEnvironment.getApplication();
        // Every test starts with external storage mounted and with the notification and media-read
        // permissions granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Runs the main looper one task at a time, so passing states (the progress text) can be seen. */
    static boolean step(Supplier<Boolean> done) {
        // Running one task and then checking done catches states that later tasks overwrite, such
        // as the percentage label before 下载完成. When the looper is idle it sleeps 10 ms so
        // background threads can post. It stops after 15 s and returns done's final value.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 15000; !done.get() && System.currentTimeMillis() < end; ) {
            if (!main.isIdle()) main.runOneTask();
            else try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.get();
    }

    static String untilToast(String expected) {
        Stubs.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The download count the backend holds for an entry. */
    static int downloads(String entry) {
        // Fetches the backend's JSON for the entry and reads its integer "download" field. An
        // IOException is rethrown unchecked.
        try (InputStream in = new URL("http://shareapi.softhub.example/main/get?id=" + entry).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("download");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A seeded drive file's bytes: "size" bytes from SHA-256 of "gen#i" (stubs/seed.json). */
    static byte[] seeded(String gen, int size) throws Exception {
        // Fills the array in 32-byte blocks, where block i is SHA-256 of gen#i and the last block
        // is cut to fit. For size 70, blocks 0 and 1 give 64 bytes and block 2 gives 6. For
        // 196608, exactly 6144 full blocks are used.
        byte[] b = new byte[size];
        for (int i = 0, off = 0; off < size; i++, off += 32) {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((gen + "#" + i).getBytes(StandardCharsets.UTF_8));
            System.arraycopy(h, 0, b, off, Math.min(32, size - off));
        }
        return b;
    }

    static ma_page open(String page, String objectid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ma_page.class)
                .putExtra("page", page).putExtra("objectid", objectid).putExtra("type", "lean");
        ma_page p = Robolectric.buildActivity(ma_page.class, i).setup().get();
        // A non-empty title means the entry's fetch has finished.
        Stubs.until(() -> text(p, R.id.maTitle).length() > 0);
        return p;
    }

    /** Taps the download card and runs the service the page starts, as the device would, up to the offer to open the file. */
    File download(ma_page p) {
        // The label reads 正在获取下载链接 right after the tap and 正在创建下载任务 once the service Intent has
        // been recorded. Robolectric does not run the service, so the test builds it from that
        // Intent and starts it.
        p.findViewById(R.id.maDl).performClick();
        assertEquals("正在获取下载链接", text(p, R.id.textView35));
        Intent service = Stubs.until(() -> shadowOf(app).getNextStartedService());
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("正在创建下载任务", text(p, R.id.textView35));
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The progress label must match a form like 12.34%(1.2 MB/s). Each assert message carries
        // the current label for a timeout.
        assertTrue(text(p, R.id.textView35), step(() -> text(p, R.id.textView35).matches("\\d+\\.\\d\\d%\\(.+/s\\)")));
        assertTrue(text(p, R.id.textView35), step(() -> text(p, R.id.textView35).equals("下载完成")));
        assertEquals("立即打开该文件吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Returns the 资源分享 folder under public Downloads; each caller appends the file name it
        // expects.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "资源分享");
    }

    static void openIt() {
        // Accepts the offer to open the file, then idles the looper so the posted install or flash
        // work runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void apkFromTheDownloadCardIsSavedWithItsServerNameAndInstalled() throws Exception {
        String entry = "6601a0c0e1b2c3d4e5f60007";
        // The count is read before and must rise by exactly one. The wait maps false to null, and
        // the result is asserted non-null.
        int before = downloads(entry);
        File apk = new File(download(open("app", entry)), "com.example.browser-5.0.apk");
        // The saved file must be a zip containing an AndroidManifest.xml entry.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("AndroidManifest.xml"));
        }
        assertNotNull(Stubs.until(() -> downloads(entry) == before + 1 ? true : null));
        // the device reports root here (su answers), so the APK goes to the root install: a copy in /data/local/tmp, pm
        openIt();
        assertEquals("开始安装", ShadowToast.getTextOfLatestToast());
        assertEquals("安装成功", untilToast("安装成功"));
        // After the install, the 1.apk copy under the device's tmp directory is gone, and so is
        // the package itself.
        assertFalse(new File("target/device/data/local/tmp/1.apk").exists());
        assertFalse("安装后删除安装包 is on by default", apk.exists());
    }

    @Test
    public void apkFrom123panIsSavedUnderItsQuotedServerName() throws Exception {
        File apk = new File(download(open("app", "6601a0c0e1b2c3d4e5f60004")), "com.example.lsdemo-1.2.apk");
        // The whole file must equal the seeded bytes, compared byte for byte.
        assertArrayEquals(seeded("pan123:lsdemo-1.2", 196608), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void twoDownloadsAtOnceEachWriteTheirOwnFile() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "资源分享");
        // One service instance receives two commands, each with its own start id, url, path and
        // id. The test waits for two broadcasts with code 200, then compares each file with the
        // bytes its URL serves, so neither download can have overwritten the other.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        for (int i = 1; i <= 2; i++)
            service.withIntent(new Intent().putExtra("url", "http://img.filehub.example/i/shot" + i + ".png").putExtra("path", dir + "/shot" + i + ".png")
                    .putExtra("name", "shot" + i).putExtra("id", (long) i).putExtra("type", "app")).startCommand(0, i);
        assertTrue(Stubs.until(() -> shadowOf(app).getBroadcastIntents().stream().filter(b -> b.getIntExtra("code", 0) == 200).count() == 2));
        for (int i = 1; i <= 2; i++)
            try (InputStream in = new URL("http://img.filehub.example/i/shot" + i + ".png").openStream()) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(dir, "shot" + i + ".png").toPath()));
            }
    }

    @Test
    public void rootIsNotReportedWhenTheRootCommandFails() {
        // The wrapper's package code path names an apk that does not exist; getRootPermission must
        // then report false.
        assertFalse(AppApplicationMgr.getRootPermission(new ContextWrapper(app) {
            @Override
            public String getPackageCodePath() {
                return "/data/app/com.alvavio.share-gone/base.apk";
            }
        }));
    }

    @Test
    public void downloadThatIsNoApkFailsToInstallAndStays() throws Exception {
        // The seeded file is not an APK. The failure toast must name INSTALL_PARSE_FAILED_NOT_APK,
        // and the file must be kept.
        File apk = new File(download(open("app", "6601a0c0e1b2c3d4e5f60005")), "com.example.noads-0.9.apk");
        openIt();
        assertTrue(Stubs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("安装失败")));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("INSTALL_PARSE_FAILED_NOT_APK"));
        assertTrue(apk.exists());
    }

    @Test
    public void magiskZipWithPasswordIsDownloadedAndFlashed() throws Exception {
        ma_page p = open("app", "6601a0c0e1b2c3d4e5f60003");
        File zip = new File(download(p), "fontchanger-v3.0.zip");
        assertArrayEquals(seeded("lanzou:iFontMod", 163840), Files.readAllBytes(zip.toPath()));
        openIt();
        Intent flash = shadowOf(p).getNextStartedActivity();
        assertEquals(InstallMagiskModule.class.getName(), flash.getComponent().getClassName());
        // The flash screen receives the saved zip's path in its "file" extra.
        assertEquals(zip.getPath(), flash.getStringExtra("file"));
        // the seeded bytes are not a module zip: the flash fails
        InstallMagiskModule bad = Robolectric.buildActivity(InstallMagiskModule.class, flash).setup().get();
        Stubs.until(() -> text(bad, R.id.installTitle).equals("刷入失败"));
        assertEquals("刷入失败", text(bad, R.id.installTitle));
    }

    @Test
    public void moduleZipFlashStreamsTheShellOutput() throws Exception {
        // A zip holding only a module.prop with id, name, version and versionCode. The flash must
        // succeed, and its output must include the name 演示模块.
        File zip = new File(app.getFilesDir(), "module.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("module.prop"));
            out.write("id=demo_mod\nname=演示模块\nversion=v1\nversionCode=1\n".getBytes(StandardCharsets.UTF_8));
        }
        InstallMagiskModule ok = Robolectric.buildActivity(InstallMagiskModule.class, new Intent().putExtra("file", zip.getPath())).setup().get();
        Stubs.until(() -> text(ok, R.id.installTitle).equals("刷入成功"));
        assertEquals("刷入成功", text(ok, R.id.installTitle));
        assertTrue(text(ok, R.id.installText), text(ok, R.id.installText).contains("演示模块"));
    }

    @Test
    public void unresolvedLinkOpensTheShareAndCopiesItsPassword() {
        ma_page p = open("app", "6601a0c0e1b2c3d4e5f60111");
        p.findViewById(R.id.maDl).performClick();
        // The link for this entry cannot be resolved. The tap opens the share page with
        // ACTION_VIEW, copies the password 0000 to the clipboard and toasts that it was copied.
        Intent view = Stubs.until(() -> shadowOf(p).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.lanzoux.com/iGone01", view.getDataString());
        assertEquals("0000", clip(p));
        assertEquals("密码已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xiaoEntryDownloadsThroughTheWebPageAfterAConfirm() {
        // The device model is set so that the Xiao entry's rule is met. Download receives the link
        // as Uri and its password as pwd.
        ShadowBuild.setDevice("thermal_off_phone");
        ma_page p = open("Xiao", "6650dd0000000000000000d2");
        p.findViewById(R.id.maDl).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals("https://www.lanzoux.com/iXiaoThermal", next.getStringExtra("Uri"));
        assertEquals("1234", next.getStringExtra("pwd"));
        Download page = Robolectric.buildActivity(Download.class, next).setup().get();
        WebView web = page.findViewById(R.id.downloadWebview);
        // The test calls the WebView's download listener directly. The confirmation's positive
        // button then starts a view Intent for that URL.
        shadowOf(web).getDownloadListener().onDownloadStart("https://repayment.lanzoug.com/f/iXiaoThermal", "", "", "application/zip", 45056);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要下载该文件吗", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://repayment.lanzoug.com/f/iXiaoThermal", shadowOf(page).getNextStartedActivity().getDataString());

        // no app on the device opens the link: a message, and the page stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart("https://repayment.lanzoug.com/f/iXiaoThermal", "", "", "application/zip", 45056);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到可以打开该链接的应用", ShadowToast.getTextOfLatestToast());
    }

    /** Searches for one package and taps its row's download button. */
    static appSearch searchAndTap(String pname) {
        // Types the package name, runs the search, waits for the first result row and taps its
        // download button (button7).
        appSearch s = Robolectric.buildActivity(appSearch.class).setup().get();
        ((EditText) s.findViewById(R.id.appsearch)).setText(pname);
        s.findViewById(R.id.button4).performClick();
        RecyclerView list = s.findViewById(R.id.appseRecyclerView);
        Stubs.until(() -> list.findViewHolderForAdapterPosition(0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button7).performClick();
        return s;
    }

    @Test
    public void listRowDownloadButtonPostsTheCountAndOpensTheDirectLink() throws Exception {
        String entry = "6601a0c0e1b2c3d4e5f60004";
        int before = downloads(entry);
        appSearch s = searchAndTap("com.example.lsdemo");
        Intent view = Stubs.until(() -> shadowOf(s).getNextStartedActivity());
        // The row opens the direct link and adds one to the entry's download count.
        assertEquals("https://file.123pan.com/d/8000001", view.getDataString());
        assertNotNull(Stubs.until(() -> downloads(entry) == before + 1 ? true : null));

        // page10 yields no link, so the failure text appears inside the window rather than as a
        // toast.
        appSearch empty = searchAndTap("com.example.page10");
        assertTrue(Stubs.until(() -> shows(empty.getWindow().getDecorView(), "获取链接失败")));

        // page11's link cannot be resolved, so the share page opens and the password 0000 is
        // copied.
        appSearch gone = searchAndTap("com.example.page11");
        Intent original = Stubs.until(() -> shadowOf(gone).getNextStartedActivity());
        assertEquals("https://www.lanzoux.com/iGone01", original.getDataString());
        assertEquals("0000", clip(gone));
        assertEquals("密码已复制到剪切版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyAndUpdateRowsPostTheCountAndOpenTheDirectLink() throws Exception {
        String entry = "6601a0c0e1b2c3d4e5f60005";
        int before = downloads(entry);
        // History needs only the id extra; the first row's button2 is the quick download.
        History h = Robolectric.buildActivity(History.class, new Intent().putExtra("id", entry)).setup().get();
        RecyclerView rows = h.findViewById(R.id.hisRecycler);
        Stubs.until(() -> rows.findViewHolderForAdapterPosition(0));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button2).performClick();
        Intent view = Stubs.until(() -> shadowOf(h).getNextStartedActivity());
        // Only the host's suffix is fixed, so the host is checked by its ending and the path
        // exactly.
        assertTrue(view.getDataString(), view.getData().getHost().endsWith(".lanzoug.com"));
        assertEquals("/f/iNoAds09", view.getData().getPath());
        assertNotNull(Stubs.until(() -> downloads(entry) == before + 1 ? true : null));

        // Logs in as an ordinary user for the checkUp screen; the finally block logs out.
        login("user", "user123");
        try {
            int mine = downloads("6601a0c0e1b2c3d4e5f60001");
            checkUp updates = Robolectric.buildActivity(checkUp.class).setup().get();
            RecyclerView cards = updates.findViewById(R.id.checkupRecyclerView);
            // The card order is not fixed, so the children are scanned for the one showing 资源分享.
            View card = Stubs.until(() -> {
                for (int i = 0; i < cards.getChildCount(); i++)
                    if (shows(cards.getChildAt(i), "资源分享")) return cards.getChildAt(i);
                return null;
            });
            // The card's button opens that app's direct link and raises its download count by one.
            card.findViewById(R.id.button).performClick();
            view = Stubs.until(() -> shadowOf(updates).getNextStartedActivity());
            assertEquals("/f/iShare20", view.getData().getPath());
            assertNotNull(Stubs.until(() -> downloads("6601a0c0e1b2c3d4e5f60001") == mine + 1 ? true : null));
        } finally {
            LCUser.logOut();
        }
    }
}

/*
 * Robolectric tests for publishing a resource through XposedUpdate and a version through Update,
 * plus static helpers that other test classes import. Each test signs in with login(), stores
 * drive settings in MMKV with drives(), and fakes an installed package with install(). It then
 * fills the form with type() and pick() and clicks submit. Results are read back from Snackbar
 * texts (snacks()), toasts (toastAfter()), or the server's pending check list (pending()). Files
 * are created in the TemporaryFolder rule, so every test starts from fresh copies.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvavio.share.Activity.Update;
import com.alvavio.share.Activity.XposedUpdate;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainreturn;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.leancloud.LCUser;

/** Publishing a resource (XposedUpdate) and a version (Update), with FileUploadUtils' drive rules. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * JUnit creates a new folder for each test and removes it afterwards; file() and the test zips
     * are written here.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    // ---- shared with EditTest, ReviewTest and AdminTest ----

    static void login(String user, String password) {
        // The first wait lets any pending work finish before logging out. The new sign-in ignores
        // both its result and its error. The last wait polls until the current user has the
        // requested name, so the caller never continues as the previous account.
        Stubs.until(() -> true);
        LCUser.logOut();
        LCUser.logIn(user, password).subscribe(u -> { }, e -> { });
        Stubs.until(() -> LCUser.getCurrentUser() != null && user.equals(LCUser.getCurrentUser().getUsername()));
    }

    /** Which drives the settings hold: Lanzou (the seeded woozooo account), 123pan (a fresh sign-in, its token or a stale one). */
    static void drives(boolean lanzou, boolean pan123, String token, long expiry) {
        // lanzouData is a fixed JSON with a cookie, user id and folder id. The 123pan entry always
        // comes from a live sign123 call, even when pan123 is false. A null token and a zero
        // expiry take the freshly signed values. Any other values are stored as given: for
        // example, "stale-token" with an expiry one day in the past.
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("lanzou", lanzou);
        mmkv.encode("lanzouData", "{\"cookie\":\"ylogin=1734567; folder_id_c=7011766\",\"user_id\":\"1734567\",\"folder_id\":7011766}");
        mmkv.encode("pan123", pan123);
        // The sign-in response is parsed, and its "data" object supplies the token and
        // refresh_token_expire_time used as defaults below.
        JSONObject data = JSON.parseObject(OkHttpUtils.getInstance().sign123("13800138000", "pan123pass")).getJSONObject("data");
        mmkv.encode("pan123data", new JSONObject().fluentPut("username", "13800138000").fluentPut("password", "pan123pass")
                .fluentPut("token", token != null ? token : data.getString("token"))
                .fluentPut("refresh_token_expire_time", expiry != 0 ? expiry : data.getLongValue("refresh_token_expire_time")).toJSONString());
    }

    /** Installs a package whose APK is the given file (a copy in the test's folder: uploads delete the uploaded file). */
    static void install(String pkg, String name, String vn, int vc, File apk) {
        // The label goes in nonLocalizedLabel, and both sourceDir and publicSourceDir point at the
        // given file, so code that reads the installed APK gets the test's copy.
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = vn;
        pi.versionCode = vc;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = name;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(pi);
        // An 8 by 8 bitmap is registered as the icon so icon lookups for the fake package return a
        // drawable.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // External storage is marked mounted, and MANAGE_EXTERNAL_STORAGE is allowed for this
        // app's uid, so file handling under the sdcard dir is not stopped by a storage check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Fills the file with size random bytes. The seed mixes the name's hash with nanoTime, so two
     * runs produce different content. newFile fails if the name already exists in the folder.
     */
    static File file(TemporaryFolder dir, String name, int size) throws IOException {
        File f = dir.newFile(name);
        byte[] b = new byte[size];
        new Random(name.hashCode() + System.nanoTime()).nextBytes(b);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
        return f;
    }

    /** The texts of the Snackbars shown in the activity's window. */
    static List<String> snacks(Activity a) {
        List<String> l = new ArrayList<>();
        // Starts at the window's decor view, so every Snackbar attached to that window is
        // included.
        collect(a.getWindow().getDecorView(), l);
        return l;
    }

    /**
     * Depth-first walk that collects texts in tree order. Any view carrying the Material
     * snackbar_text id is cast to TextView.
     */
    private static void collect(View v, List<String> l) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks a view and picks an item of the list popup it opens. */
    static void pick(View v, int item) {
        // Clicks, waits, then clicks position item on the ListView of the most recent AlertDialog,
        // passing a null view and id 0. If the click opened no dialog, d is null and this throws.
        v.performClick();
        Stubs.until(() -> true);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getListView().performItemClick(null, item, 0);
        Stubs.until(() -> true);
    }

    static void confirm() {
        // The wait before the click lets the dialog appear, and the wait after lets the positive
        // action run.
        Stubs.until(() -> true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Stubs.until(() -> true);
    }

    /**
     * Toasts are reset before r runs, so only toasts from r count. If the wanted text never shows
     * up, the last toast text is returned instead (null if none), so a failing assertEquals shows
     * what was actually displayed.
     */
    static String toastAfter(Runnable r, String wanted) {
        ShadowToast.reset();
        r.run();
        return Stubs.until(() -> wanted.equals(ShadowToast.getTextOfLatestToast()) ? wanted : null) == null ? ShadowToast.getTextOfLatestToast() : wanted;
    }

    static mainreturn pending(String pname) {
        // Linear scan of the server's pending list; returns the first entry whose package name
        // matches, or null.
        for (mainreturn m : OkHttpUtils.getInstance().getCheck()) if (pname.equals(m.getPname())) return m;
        return null;
    }

    // ---- publishing a resource ----

    @Test
    public void publishResourceFromAnInstalledAppUploadedToLanzou() throws Exception {
        login("admin", "admin123");
        drives(true, true, null, 0);
        File apk = file(dir, "pubdemo.apk", 6000);
        install("com.example.pubdemo", "发布示例", "1.5", 15, apk);
        // The "key" extra "xp" selects the resource form, and the first submit on the empty form
        // must give the empty-fields Snackbar.
        XposedUpdate a = Robolectric.buildActivity(XposedUpdate.class, new Intent().putExtra("key", "xp")).setup().get();

        a.findViewById(R.id.xpUpdate).performClick();
        Stubs.until(() -> true);
        assertTrue(snacks(a).contains("除链接密码和图标链接外不可为空，请检查"));

        // Item 2 of the source chooser selects APP; the helper text then switches to filling by
        // package name.
        pick(a.findViewById(R.id.upchoose), 2);
        assertEquals("APP", text(a, R.id.upchooseedit));
        assertEquals("根据包名填写部分信息", text(a, R.id.textView32));
        type(a, R.id.xpPName, "com.example.pubdemo");
        a.findViewById(R.id.Upwrite).performClick();
        // Filling from the package also uploads its APK, so the wait ends only when both the
        // download link and the icon link are set.
        Stubs.until(() -> !text(a, R.id.xpUrl).isEmpty() && !text(a, R.id.xpIconUri).isEmpty());
        assertEquals("发布示例", text(a, R.id.xpTitle));
        assertEquals("1.5", text(a, R.id.xpVersonName));
        assertEquals("15", text(a, R.id.xpVersonCode));
        assertTrue(text(a, R.id.xpUrl), text(a, R.id.xpUrl).startsWith("https://www.lanzoux.com/i"));
        assertEquals(4, text(a, R.id.xpPassword).length());
        assertTrue(text(a, R.id.xpIconUri).startsWith("http://img.filehub.example/i/"));

        // Type item 0 is stored as the version type checked at the end.
        pick(a.findViewById(R.id.xposedupdateType), 0);
        type(a, R.id.xpIntroduction, "发布测试");
        type(a, R.id.xpUpdateLog, "首个版本");
        // The uploaded link is kept so it can be restored after the two bad links are tried.
        String link = text(a, R.id.xpUrl);
        // A host the form does not accept fails locally with an unsupported-link Snackbar. A share
        // link that does not resolve fails with a check-link-or-password Snackbar.
        type(a, R.id.xpUrl, "https://example.org/pubdemo.apk");
        a.findViewById(R.id.xpUpdate).performClick();
        Stubs.until(() -> true);
        assertTrue(snacks(a).contains("不受支持的链接类型"));
        type(a, R.id.xpUrl, "https://www.lanzoux.com/iNoSuchShare");
        a.findViewById(R.id.xpUpdate).performClick();
        Stubs.until(() -> snacks(a).contains("请检查链接或密码是否有误"));
        assertTrue(snacks(a).contains("请检查链接或密码是否有误"));

        type(a, R.id.xpUrl, link);
        // With a valid link, submitting shows the waiting-for-review toast and finishes the
        // activity. The entry then appears in the pending list with the filled fields and the
        // signed-in user as uploader.
        assertEquals("提交成功，请等待审核", toastAfter(() -> a.findViewById(R.id.xpUpdate).performClick(), "提交成功，请等待审核"));
        assertTrue(a.isFinishing());
        mainreturn m = pending("com.example.pubdemo");
        assertEquals("发布示例", m.getTitle());
        assertEquals(link, m.getUri());
        assertEquals("正式版", m.getVersion_type());
        assertEquals(15, m.getVersion_code());
        assertEquals("admin", m.getUper());
    }

    @Test
    public void magiskZipIsReadFromModulePropAndGoesTo123panWhenOnlyItIsLoggedIn() throws Exception {
        login("admin", "admin123");
        // With both drives switched off, filling from an installed package gives the no-account
        // toast. A package that is not installed gives a Snackbar instead.
        drives(false, false, null, 0);
        install("com.example.nodrive", "无网盘", "1.0", 1, file(dir, "nodrive.apk", 2000));
        XposedUpdate a = Robolectric.buildActivity(XposedUpdate.class, new Intent().putExtra("key", "xp")).setup().get();
        pick(a.findViewById(R.id.upchoose), 3);
        type(a, R.id.xpPName, "com.example.nodrive");
        assertEquals("您未登录任何账号，请前往设置登录账号",
                toastAfter(() -> a.findViewById(R.id.Upwrite).performClick(), "您未登录任何账号，请前往设置登录账号"));
        type(a, R.id.xpPName, "com.example.notinstalled");
        a.findViewById(R.id.Upwrite).performClick();
        assertTrue(Stubs.until(() -> snacks(a).contains("未检测到您安装了该软件")));

        drives(false, true, null, 0);
        // With only 123pan on, item 0 selects module upload, and Upwrite starts a chooser. The
        // wrapped GET_CONTENT intent is read from the chooser's EXTRA_INTENT and asks for zip
        // files.
        pick(a.findViewById(R.id.upchoose), 0);
        assertEquals("选择模块上传", text(a, R.id.textView32));
        a.findViewById(R.id.Upwrite).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        Intent get = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("application/zip", get.getType());
        File zip = dir.newFile("pubmodule.zip");
        // The zip holds a module.prop with id, name, version, versionCode and description, plus a
        // 3000-byte service.sh so there is content to upload.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("module.prop"));
            z.write("id=pubmodule\nname=发布模块\nversion=v2.0\nversionCode=20\ndescription=模块说明\n".getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("service.sh"));
            z.write(new byte[3000]);
        }
        // Delivering the picked URI fills package name, title, version name, version code and
        // introduction from module.prop. The upload then sets a 123pan share link with an empty
        // password.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        assertEquals("pubmodule", text(a, R.id.xpPName));
        assertEquals("发布模块", text(a, R.id.xpTitle));
        assertEquals("v2.0", text(a, R.id.xpVersonName));
        assertEquals("20", text(a, R.id.xpVersonCode));
        assertEquals("模块说明", text(a, R.id.xpIntroduction));
        String url = Stubs.until(() -> text(a, R.id.xpUrl).isEmpty() ? null : text(a, R.id.xpUrl));
        assertTrue(url, url.startsWith("https://www.123pan.com/s/"));
        assertEquals("", text(a, R.id.xpPassword));
        // The stored login's expiry has not passed, so no new sign-in happens and the stored JSON
        // gains no "expire" key.
        assertFalse("the stored login is still valid: no new sign-in", JSON.parseObject(MMKV.defaultMMKV().decodeString("pan123data")).containsKey("expire"));
        assertTrue(zip.exists());   // the user's own zip stays
    }

    @Test
    public void magiskZipWithAVersionCodeThatIsNoIntegerIsRefusedKeptAndPublishedWithoutOne() throws Exception {
        login("admin", "admin123");
        XposedUpdate a = Robolectric.buildActivity(XposedUpdate.class, new Intent().putExtra("key", "xp")).setup().get();
        pick(a.findViewById(R.id.upchoose), 0);
        a.findViewById(R.id.Upwrite).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File zip = dir.newFile("oddmodule.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("module.prop"));
            // versionCode "1.0" is not an integer, so reading the zip shows the failure toast,
            // keeps the file, and leaves the version code empty.
            z.write("id=oddmodule\nname=奇特模块\nversion=v1.0\nversionCode=1.0\ndescription=说明\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("获取失败", toastAfter(() -> shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(zip))), "获取失败"));
        assertTrue(zip.exists());
        assertEquals("", text(a, R.id.xpVersonCode));
        type(a, R.id.xpUpdateLog, "首个版本");
        type(a, R.id.xpUrl, "https://www.lanzoux.com/iShamiko");
        // 99999999999 is larger than the int maximum 2147483647, so submitting is refused with the
        // bad-version Snackbar.
        type(a, R.id.xpVersonCode, "99999999999");
        a.findViewById(R.id.xpUpdate).performClick();
        assertTrue(Stubs.until(() -> snacks(a).contains("版本号有误，请检查")));
        type(a, R.id.xpVersonCode, "");
        // An empty version code is accepted and stored as 0 in the pending entry.
        assertEquals("提交成功，请等待审核", toastAfter(() -> a.findViewById(R.id.xpUpdate).performClick(), "提交成功，请等待审核"));
        assertEquals(0, pending("oddmodule").getVersion_code());
    }

    // ---- publishing a version ----

    @Test
    public void publishVersionFromARowSignsIn123panAgainAndUploadsWithTheNewToken() throws Exception {
        login("admin", "admin123");
        // the stored refresh expiry (in seconds) has passed, so FileUploadUtils signs in again; the stored token is stale
        drives(false, true, "stale-token", System.currentTimeMillis() / 1000 - 86400);
        install("com.example.lsdemo", "LSPosed 演示模块", "1.3", 13, file(dir, "lsdemo.apk", 9000));
        Intent i = new Intent().putExtra("key", "app").putExtra("objectid", "6601a0c0e1b2c3d4e5f60004")
                .putExtra("PName", "com.example.lsdemo").putExtra("Title", "LSPosed 演示模块").putExtra("Introduction", "演示");
        Update a = Robolectric.buildActivity(Update.class, i).setup().get();
        // The version form's empty submit gives its own empty-fields Snackbar, which allows an
        // empty password.
        a.findViewById(R.id.UpUpdate).performClick();
        Stubs.until(() -> true);
        assertTrue(snacks(a).contains("除链接密码外不可为空，请检查"));

        // Fills version name and code from the installed package, signs 123pan in again, and
        // uploads. The toast text is added to the message so a missing link shows why.
        a.findViewById(R.id.Upwrite).performClick();
        String url = Stubs.until(() -> text(a, R.id.UpUri).isEmpty() ? null : text(a, R.id.UpUri));
        assertTrue(url + " / " + ShadowToast.getTextOfLatestToast(), url != null && url.startsWith("https://www.123pan.com/s/"));
        assertEquals("1.3", text(a, R.id.UpVN));
        assertEquals("13", text(a, R.id.UpVC));
        // "stale-token" has 11 characters, so a token longer than 20 shows the stored token was
        // replaced by the new sign-in.
        assertTrue(JSON.parseObject(MMKV.defaultMMKV().decodeString("pan123data")).getString("token").length() > 20);

        // UpTy item 1 becomes the test-version type checked below.
        pick(a.findViewById(R.id.UpTy), 1);
        type(a, R.id.Uplog, "修复问题");
        assertEquals("提交成功，请等待审核", toastAfter(() -> a.findViewById(R.id.UpUpdate).performClick(), "提交成功，请等待审核"));
        assertTrue(a.isFinishing());
        mainreturn v = null;
        // Entries are matched by the new link, and the last match is kept. bind_id must be the
        // objectid the activity was opened with.
        for (mainreturn m : OkHttpUtils.getInstance().getCheck()) if (url.equals(m.getUri())) v = m;
        assertEquals("6601a0c0e1b2c3d4e5f60004", v.getBind_id());
        assertEquals("测试版", v.getVersion_type());
        assertEquals(13, v.getVersion_code());
    }

    @Test
    public void aModuleVersionKeepsThePickedZipAndRefusesABadVersionCode() throws Exception {
        login("admin", "admin123");
        drives(false, false, null, 0);
        // The "Magisk" key makes Upwrite pick a zip instead of reading an installed package.
        Intent i = new Intent().putExtra("key", "Magisk").putExtra("objectid", "6601a0c0e1b2c3d4e5f60003").putExtra("PName", "fontchanger");
        Update a = Robolectric.buildActivity(Update.class, i).setup().get();
        File zip = dir.newFile("fontchanger.zip");
        // a versionCode that is not a number, then a good one whose upload fails: the user's zip stays
        for (String[] c : new String[][]{{"v31", "获取失败"}, {"31", "您未登录任何账号，请前往设置登录账号"}}) {
            // The same file is rewritten on each pass, and the version code is the only change.
            // "v31" fails parsing with a toast. "31" parses, but the upload fails because no drive
            // is logged in. The zip must remain after both.
            try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
                z.putNextEntry(new ZipEntry("module.prop"));
                z.write(("id=fontchanger\nversion=v3.1\nversionCode=" + c[0] + "\n").getBytes(StandardCharsets.UTF_8));
            }
            a.findViewById(R.id.Upwrite).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(c[1], toastAfter(() -> shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(zip))), c[1]));
            assertTrue(zip.exists());
        }
        // The version code from the second pass stays in the form even though its upload failed.
        assertEquals("31", text(a, R.id.UpVC));

        type(a, R.id.UpVC, "99999999999");
        type(a, R.id.Uplog, "修复问题");
        type(a, R.id.UpUri, "https://www.lanzoux.com/iFontMod");
        type(a, R.id.Uppassword, "8888");
        // The oversized version code is refused even with every other field filled.
        a.findViewById(R.id.UpUpdate).performClick();
        assertTrue(Stubs.until(() -> snacks(a).contains("版本号有误，请检查")));
    }
}

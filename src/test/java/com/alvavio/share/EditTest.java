/*
 * Drives the Write and VersionWrite screens with the extras their list adapters build, then reads
 * the server record back to check what each submit stored. Helpers from PublishTest log in,
 * install a package and read fields, toasts and snackbars. entry fetches an entry's JSON by id,
 * deleteShot removes one screenshot through its long-press dialog, and versionExtras builds the
 * VersionWrite intent. Each test logs in as admin first, and the stored writeuser is checked
 * against that login.
 */
package com.alvavio.share;

import static com.alvavio.share.PublishTest.file;
import static com.alvavio.share.PublishTest.install;
import static com.alvavio.share.PublishTest.login;
import static com.alvavio.share.PublishTest.pick;
import static com.alvavio.share.PublishTest.snacks;
import static com.alvavio.share.PublishTest.text;
import static com.alvavio.share.PublishTest.toastAfter;
import static com.alvavio.share.PublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvavio.share.Activity.VersionWrite;
import com.alvavio.share.Activity.Write;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainreturn;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/** Editing an entry (Write) and a version (VersionWrite). */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * Ids of a seeded entry and one of its versions; the version test expects VERSION to be the
     * first version listed under ENTRY.
     */
    static final String ENTRY = "6601a0c0e1b2c3d4e5f61001", VERSION = "6601a0c0e1b2c3d4e5f71001";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Parses the getapply response for the id as a JSON object, so a test can compare what the
     * server holds before and after an action.
     */
    static JSONObject entry(String id) throws Exception {
        return JSON.parseObject(OkHttpUtils.getInstance().doGet("https://api.filehub.example/main/getapply?id=" + id));
    }

    @Test
    public void editEntryScreenshotsIconAndSubmit() throws Exception {
        login("admin", "admin123");
        install("org.h10.editcase", "编辑用例", "1.0", 10, file(dir, "editcase.apk", 3000));
        JSONObject e = entry(ENTRY);
        // the extras MainAdapter's 编辑 builds
        Intent i = new Intent().putExtra("page", "app").putExtra("objectid", ENTRY).putExtra("PN", e.getString("pname"))
                .putExtra("Title", e.getString("title")).putExtra("pwd", "").putExtra("Log", e.getString("update_log"))
                .putExtra("Url", e.getString("uri")).putExtra("code", 1).putExtra("VN", e.getString("version_name"))
                .putExtra("VC", e.getString("version_code")).putExtra("IconUri", e.getString("iconuri"))
                .putExtra("Introduction", e.getString("introduction")).putExtra("screenshort", e.getString("screenshort"));
        // setup() runs the activity through its start-up, so the fields and the screenshot grid
        // already show the extras when the asserts run; the entry starts with two screenshots.
        Write a = Robolectric.buildActivity(Write.class, i).setup().get();
        assertEquals("org.h10.editcase", text(a, R.id.wriPN));
        assertEquals("编辑用例", text(a, R.id.wriTl));
        RecyclerView shots = a.findViewById(R.id.writeRecycle);
        assertEquals(2, shots.getAdapter().getItemCount());

        // a screenshot picked in PictureSelector comes back through the callback the screen registered
        // PictureSelector ignores a click within its double-click window of the last one, in this test or an earlier one
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // Setting the private static lastClickTime to 0 and then sleeping a second put the next
        // click outside that window, so the picker opens.
        last.setAccessible(true);
        last.setLong(null, 0);
        SystemClock.sleep(1000);
        a.findViewById(R.id.textView91).performClick();
        LocalMedia m = new LocalMedia();
        m.setRealPath(file(dir, "shot.png", 500).getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Calls the listener that the click registered in the selector config, as if the user had
        // picked one 500-byte file, and the grid then grows from 2 to 3.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Stubs.until(() -> shots.getAdapter().getItemCount() == 3);
        assertEquals(3, shots.getAdapter().getItemCount());

        // Deleting position 0 updates the server at once: the stored list, read back with entry,
        // no longer names shot1 but still names shot2 under the image host.
        assertEquals("删除成功", toastAfter(() -> deleteShot(shots, 0), "删除成功"));
        String left = entry(ENTRY).getString("screenshort");
        assertTrue(left, !left.contains("shot1.png") && left.contains("shot2.png") && left.contains("http://img.filehub.example/i/"));

        // The icon URL arrives after the click returns, so the test waits for the field to hold an
        // image-host URL before reading it.
        a.findViewById(R.id.WriUpWrite).performClick();
        Stubs.until(() -> text(a, R.id.wriIcon).startsWith("http://img.filehub.example/i/"));
        String icon = text(a, R.id.wriIcon);
        assertTrue(icon, icon.startsWith("http://img.filehub.example/i/"));

        type(a, R.id.wriTl, "编辑用例（改）");
        // The submit stores the new title and icon, the logged-in user as writeuser and status
        // code 1; three shots minus the deleted one leave 2.
        assertEquals("提交成功", toastAfter(() -> a.findViewById(R.id.wriUp).performClick(), "提交成功"));
        JSONObject after = entry(ENTRY);
        assertEquals("编辑用例（改）", after.getString("title"));
        assertEquals(icon, after.getString("iconuri"));
        assertEquals("admin", after.getString("writeuser"));
        assertEquals(1, after.getIntValue("statuscode"));
        assertEquals(2, JSON.parseArray(after.getString("screenshort")).size());
    }

    /** Long-presses the screenshot at the position and confirms its deletion. */
    static void deleteShot(RecyclerView shots, int pos) {
        // Measuring and laying out at 2000x2000 makes the RecyclerView bind view holders;
        // findViewHolderForAdapterPosition returns null for positions that were never laid out.
        shots.measure(2000, 2000);
        shots.layout(0, 0, 2000, 2000);
        shots.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.imageView26).performLongClick();
        Stubs.until(() -> true);
        // Confirms through the positive button of the latest AlertDialog, so the long-press must
        // have opened one by now; the caller's toastAfter then reads the outcome.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void screenshotsDeletedOneAfterAnotherStayInStepWithTheGrid() throws Exception {
        login("admin", "admin123");
        // A fresh entry from newmain gives this test its own record, which it can take down later
        // without touching ENTRY.
        String id = OkHttpUtils.getInstance().newmain(new mainreturn()).getData();
        String four = "[{\"uri\":\"http://img.filehub.example/i/shot1.png\"},{\"uri\":\"http://img.filehub.example/i/shot2.png\"},"
                + "{\"uri\":\"http://img.filehub.example/i/shot3.png\"},{\"uri\":\"http://img.filehub.example/i/shot4.png\"}]";
        Write a = Robolectric.buildActivity(Write.class, new Intent().putExtra("page", "app").putExtra("objectid", id).putExtra("code", 1).putExtra("screenshort", four)).setup().get();
        RecyclerView shots = a.findViewById(R.id.writeRecycle);
        // After position 0 is deleted the grid holds shot2, shot3 and shot4, and last is shot4's
        // view at position 2.
        assertEquals("删除成功", toastAfter(() -> deleteShot(shots, 0), "删除成功"));
        View last = shots.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("删除成功", toastAfter(() -> deleteShot(shots, 1), "删除成功"));
        shots.measure(2000, 2000);
        shots.layout(0, 0, 2000, 2000);
        // Deleting position 1 (shot3) must move shot4's view to position 1; a grid out of step
        // with its data would show a different view here.
        assertEquals(last, shots.findViewHolderForAdapterPosition(1).itemView);
        last.findViewById(R.id.imageView26).performClick();
        assertTrue(Stubs.until(() -> ShadowDialog.getLatestDialog().isShowing()));

        OkHttpUtils.getInstance().DeleteMain(id); // taken down meanwhile: the next deletion fails and the image stays
        // With the entry gone the server refuses the change, the failure toast shows and both
        // remaining images stay in the grid.
        assertEquals("删除失败", toastAfter(() -> deleteShot(shots, 0), "删除失败"));
        assertEquals(2, shots.getAdapter().getItemCount());
    }

    /**
     * Every version test gets the same log, URL, version and type here; only the id and the
     * package name vary.
     */
    static Intent versionExtras(String id, String pn) {
        // the extras historyAdapter's button11 builds
        return new Intent().putExtra("page", "app").putExtra("objectid", id).putExtra("PN", pn).putExtra("pwd", "")
                .putExtra("code", 1).putExtra("Log", "1.0 更新日志").putExtra("Url", "https://www.lanzoux.com/iShare10")
                .putExtra("VN", "1.0").putExtra("VC", "10").putExtra("type", "正式版");
    }

    @Test
    public void editVersionFillsFromTheInstalledAppAndSubmits() throws Exception {
        login("admin", "admin123");
        install("org.h10.editcase", "编辑用例", "1.2", 12, file(dir, "editcase.apk", 3000));
        // The installed package reports 1.2 and 12 while the extras say 1.0 and 10, so the later
        // fill from the installed app shows up as a change.
        VersionWrite a = Robolectric.buildActivity(VersionWrite.class, versionExtras(VERSION, "org.h10.editcase")).setup().get();
        assertEquals("正式版", ((Button) a.findViewById(R.id.button10)).getText().toString());
        assertEquals("https://www.lanzoux.com/iShare10", text(a, R.id.VersionWriUr));
        // An empty version code fails the integer check when submitting, which shows up as a
        // snackbar.
        type(a, R.id.VersionWriVC, "");
        a.findViewById(R.id.VersionWriUp).performClick();
        Stubs.until(() -> snacks(a).contains("版本号需为整数"));
        assertTrue(snacks(a).contains("版本号需为整数"));
        // pick chooses item 6 from the type choices on button10, and the button text then shows
        // the chosen type.
        pick(a.findViewById(R.id.button10), 6);
        assertEquals("其它版本", ((Button) a.findViewById(R.id.button10)).getText().toString());

        a.findViewById(R.id.VersionWriWrite).performClick();
        Stubs.until(() -> snacks(a).contains("填写完成"));
        assertTrue(snacks(a).contains("填写完成"));
        assertEquals("1.2", text(a, R.id.VersionWriVN));
        assertEquals("12", text(a, R.id.VersionWriVC));
        // A second press right after the first shows a different snackbar instead of the fill
        // message.
        a.findViewById(R.id.VersionWriWrite).performClick();
        Stubs.until(() -> snacks(a).contains("歇歇吧，别累坏了"));
        assertTrue(snacks(a).contains("歇歇吧，别累坏了"));

        type(a, R.id.VersionWriUr, "https://www.lanzoux.com/iShare20");
        assertEquals("提交成功", toastAfter(() -> a.findViewById(R.id.VersionWriUp).performClick(), "提交成功"));
        // getall lists the versions of ENTRY; the first one must be VERSION with the edited name,
        // code, type, URL and editor.
        JSONObject v = JSON.parseArray(OkHttpUtils.getInstance().doGet("https://api.filehub.example/mainversion/getall?id=" + ENTRY))
                .getJSONObject(0);
        assertEquals(VERSION, v.getString("id"));
        assertEquals("1.2", v.getString("versionname"));
        assertEquals(12, v.getIntValue("versioncode"));
        assertEquals("其它版本", v.getString("versiontype"));
        assertEquals("https://www.lanzoux.com/iShare20", v.getString("uri"));
        assertEquals("admin", v.getString("writeuser"));
    }

    @Test
    public void versionApkOver100MiBGoesTo123panWithTheLoginKeptInMmkv() throws Exception {
        login("admin", "admin123");
        File big = dir.newFile("big.apk");
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            // 104857601 is one byte past 100 MiB (104857600).
            r.setLength(104857601);   // sparse: the length alone picks the branch
        }
        install("org.h10.bigcase", "大文件用例", "3.0", 30, big);
        PublishTest.drives(false, false, null, 0);
        VersionWrite a = Robolectric.buildActivity(VersionWrite.class, versionExtras(VERSION, "org.h10.bigcase")).setup().get();
        // With no 123pan login stored, the fill refuses the big file with this toast.
        assertEquals("尚未登录123云盘账号", toastAfter(() -> a.findViewById(R.id.VersionWriWrite).performClick(), "尚未登录123云盘账号"));

        // logged in through Settings (MMKV); the stored token is refused, so the upload request fails
        PublishTest.drives(false, true, "stale-token", 0);
        // drives has stored the pan123 flag in the default MMKV instance before the screen is
        // built.
        assertTrue(MMKV.defaultMMKV().decodeBool("pan123", false));
        VersionWrite b = Robolectric.buildActivity(VersionWrite.class, versionExtras(VERSION, "org.h10.bigcase")).setup().get();
        assertEquals("上传失败，请手动导出上传",
                toastAfter(() -> b.findViewById(R.id.VersionWriWrite).performClick(), "上传失败，请手动导出上传"));
    }

    @Test
    public void versionApkOver100MiBSignsIn123panAgainOnceTheTokenExpiredAndSendsItToS3() throws Exception {
        login("admin", "admin123");
        File big = dir.newFile("big2.apk");
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            r.setLength(104857601);
            // Writing the current nanoTime into the first 8 bytes makes the file's content differ
            // on every run.
            r.writeLong(System.nanoTime());   // a file the drive does not hold yet
        }
        install("org.h10.bigcase2", "大文件用例二", "3.1", 31, big);
        PublishTest.drives(false, true, "stale-token", 1);   // expired long ago
        VersionWrite a = Robolectric.buildActivity(VersionWrite.class, versionExtras(VERSION, "org.h10.bigcase2")).setup().get();
        a.findViewById(R.id.VersionWriWrite).performClick();
        // Up to 4 rounds of Stubs.until, stopping early once the URL field contains 123pan, give
        // the sign-in and upload time to finish.
        for (int i = 0; i < 4 && !text(a, R.id.VersionWriUr).contains("123pan"); i++) Stubs.until(() -> text(a, R.id.VersionWriUr).contains("123pan"));
        assertTrue(text(a, R.id.VersionWriUr), text(a, R.id.VersionWriUr).startsWith("https://www.123pan.com/s/"));
    }
}

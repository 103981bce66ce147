/*
 * Robolectric tests of the ma_page detail screen in each of its modes ("app", "ply", "Xiao" and
 * "history") and of the History version list. Each test builds ma_page from an Intent carrying the
 * page, objectid and type extras. It then waits for the asynchronous fetch to fill the views and
 * asserts on the texts and on the Intents that taps record. The login, untilText and untilToast
 * helpers turn asynchronous results into values the tests can assert on.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alvavio.share.Activity.Discuss;
import com.alvavio.share.Activity.History;
import com.alvavio.share.Activity.Update;
import com.alvavio.share.Activity.ma_page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.leancloud.LCUser;

/** The detail page in its modes and the version history. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Runs before every test so that the stub servers are answering before the first activity
     * starts its fetch.
     */
    @Before
    public void servers() {
        Stubs.until(() -> true);
    }

    /** The page as a list row opens it. */
    static ma_page open(String page, String objectid, String type) {
        // page selects the mode, objectid the entry, and type the source; these tests use "lean"
        // or "ply".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ma_page.class)
                .putExtra("page", page).putExtra("objectid", objectid).putExtra("type", type);
        return Robolectric.buildActivity(ma_page.class, i).setup().get();
    }

    static void login(String name, String password) {
        // Subscribes to the login and waits until the user is set. An error is only printed, so a
        // failed login shows up as the assertNotNull failing.
        java.util.concurrent.atomic.AtomicReference<LCUser> user = new java.util.concurrent.atomic.AtomicReference<>();
        LCUser.logIn(name, password).subscribe(user::set, Throwable::printStackTrace);
        assertNotNull(Stubs.until(user::get));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the TextView shows the expected text, then returns whatever it shows. On a
     * timeout the assertEquals that follows reports the actual text.
     */
    static String untilText(Activity a, int id, String expected) {
        Stubs.until(() -> expected.equals(text(a, id)));
        return text(a, id);
    }

    static String untilToast(String expected) {
        Stubs.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appEntryShowsItsFieldsSizeScreenshotsInstalledVersionAndButtons() {
        // Logs in as admin; the finally block logs out so the later tests start signed out.
        login("admin", "admin123");
        try {
            ma_page p = open("app", "6601a0c0e1b2c3d4e5f60001", "lean");
            assertEquals("资源分享", untilText(p, R.id.maTitle, "资源分享"));
            assertEquals("版本：2.0(2)", text(p, R.id.maVersionName));
            assertEquals("正式版", text(p, R.id.textView83));
            assertEquals("APP", text(p, R.id.textView84));
            // The count is compared with the backend's live value rather than a fixed number,
            // because the download tests increase it.
            assertEquals(String.valueOf(DownloadTest.downloads("6601a0c0e1b2c3d4e5f60001")), text(p, R.id.dlnum));
            assertEquals("资源分享客户端：浏览、下载、发布应用与模块。", text(p, R.id.maIntroduction));
            // file size from the Lanzou size API
            assertEquals("256.0 K", untilText(p, R.id.textView82, "256.0 K"));
            // this app is installed as version 1: the installed-version block and "更新"
            assertEquals(View.VISIBLE, p.findViewById(R.id.VC).getVisibility());
            // With version 1 installed and version 2 in the cloud, the page shows the
            // installed-version block and labels the button 更新. The "more" entry stays hidden
            // because the module app is not installed in this test.
            assertEquals("您现在使用的版本为：1.0(1)", text(p, R.id.maNV));
            assertEquals("云端最新版本为：2.0(2)", text(p, R.id.maLV));
            assertEquals("更新", text(p, R.id.textView35));
            assertEquals(View.GONE, p.findViewById(R.id.more).getVisibility());
            // screenshots, a tap opens the viewer
            RecyclerView shots = p.findViewById(R.id.maRecycle);
            assertEquals(2, shots.getAdapter().getItemCount());
            // Tapping the first screenshot must open a dialog. The dialog is dismissed so that
            // later lookups of the latest dialog do not find it.
            shots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView26).performClick();
            Stubs.until(() -> true);
            assertNotNull(ShadowDialog.getLatestDialog());
            ShadowDialog.getLatestDialog().dismiss();

            // Each getNextStartedActivity call consumes the Intent from the tap just before it.
            // History receives id; Discuss receives page "APP" and Version; Update receives the
            // package name.
            p.findViewById(R.id.history).performClick();
            Intent next = shadowOf(p).getNextStartedActivity();
            assertEquals(History.class.getName(), next.getComponent().getClassName());
            assertEquals("6601a0c0e1b2c3d4e5f60001", next.getStringExtra("id"));
            p.findViewById(R.id.discusscard).performClick();
            next = shadowOf(p).getNextStartedActivity();
            assertEquals(Discuss.class.getName(), next.getComponent().getClassName());
            assertEquals("APP", next.getStringExtra("page"));
            assertEquals("2.0", next.getStringExtra("Version"));
            p.findViewById(R.id.Up).performClick();
            next = shadowOf(p).getNextStartedActivity();
            assertEquals(Update.class.getName(), next.getComponent().getClassName());
            assertEquals("com.alvavio.share", next.getStringExtra("PName"));
        } finally {
            LCUser.logOut();
        }
    }

    @Test
    public void moreListOnlyWhenModuleShareIsInstalled() {
        // Registers a package in the shadow package manager. The page shows the "more" entry only
        // while this package is installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.moduleshare.mo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ma_page p = open("app", "6601a0c0e1b2c3d4e5f60006", "lean");
        untilText(p, R.id.maTitle, "简记");
        View more = p.findViewById(R.id.more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("模块分享打开", items.getAdapter().getItem(0));
        // Tapping the single list item opens a moduleshare: link whose id is the entry's package
        // name, with type Others.
        shadowOf(items).performItemClick(0);
        Intent view = shadowOf(p).getNextStartedActivity();
        assertEquals("moduleshare://details?type=Others&id=com.example.notes&requestfrom=com.example.share", view.getDataString());
        // the size of a 123pan share
        assertEquals("320 KB", untilText(p, R.id.textView82, "320 KB"));
    }

    @Test
    public void failedFetchesShowTheirMessage() {
        // A nonexistent id gives a different toast for each source: "lean" shows 获取失败, and "ply"
        // shows the network-or-deleted message.
        open("app", "nosuchentry000000000000", "lean");
        assertEquals("获取失败", untilToast("获取失败"));
        open("ply", "nosuchentry000000000000", "ply");
        assertEquals("您的网络异常或该版本已删除", untilToast("您的网络异常或该版本已删除"));
    }

    @Test
    public void xiaoEntryFollowsTheDeviceModelRule() {
        // With Robolectric's default device model, this entry's rule is not met. Both the button
        // label and the toast on a tap say 您不符合下载要求.
        ma_page p = open("Xiao", "6650dd0000000000000000d1", "lean");
        assertEquals("状态栏美化", untilText(p, R.id.maTitle, "状态栏美化"));
        // In Xiao mode the shared views are relabelled. textView81 shows 作者, textView84 shows the
        // developer, and textView57 heads the notes section.
        assertEquals("作者", text(p, R.id.textView81));
        assertEquals("dev", text(p, R.id.textView84));
        assertEquals("注意事项", text(p, R.id.textView57));
        assertEquals("刷入后重启生效。", text(p, R.id.malog));
        assertEquals("您不符合下载要求", text(p, R.id.textView35));
        p.findViewById(R.id.maDl).performClick();
        assertEquals("您不符合下载要求", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewQueueEntryShowsTheWaitingVersion() {
        // The "ply" type reads the review queue, so the page shows the version that is waiting
        // there, 1.0.4(104).
        ma_page p = open("ply", "6601a0c0e1b2c3d4e5f70012", "ply");
        assertEquals("2048", untilText(p, R.id.maTitle, "2048"));
        assertEquals("版本：1.0.4(104)", text(p, R.id.maVersionName));
        assertEquals("68.0 K", untilText(p, R.id.textView82, "68.0 K"));
    }

    @Test
    public void versionHistoryListsNewestFirstAndOpensAVersion() {
        ma_page p = open("app", "6601a0c0e1b2c3d4e5f60001", "lean");
        untilText(p, R.id.maTitle, "资源分享");
        p.findViewById(R.id.history).performClick();
        History h = Robolectric.buildActivity(History.class, shadowOf(p).getNextStartedActivity()).setup().get();
        RecyclerView rows = h.findViewById(R.id.hisRecycler);
        // The History rows are listed newest first: 2.0(2) at position 0 and 1.0(1) at position 1.
        Stubs.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2.0(2)", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView48)).getText().toString());
        assertEquals("1.0(1)", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView48)).getText().toString());

        // Opening an older version starts ma_page in "history" mode. That mode hides the history
        // and discuss cards and takes the size from that version's own link, 224.0 K instead of
        // 256.0 K.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals("history", next.getStringExtra("page"));
        ma_page old = Robolectric.buildActivity(ma_page.class, next).setup().get();
        assertEquals("版本：1.0(1)", untilText(old, R.id.maVersionName, "版本：1.0(1)"));
        assertEquals("资源分享", text(old, R.id.maTitle));
        assertEquals(View.GONE, old.findViewById(R.id.history).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.discusscard).getVisibility());
        assertEquals("224.0 K", untilText(old, R.id.textView82, "224.0 K"));
    }
}

/*
 * Covers what MainActivity2 does as it starts: it refreshes the stored pan123 token, checks the
 * LeanCloud session, opens login on first run, and shows the update dialog and the newest unread
 * notice. The home and dashboard tabs are also covered. The static helpers here are reused by
 * other test classes, and all of them wait through Stubs.until, which pumps the main looper. The
 * update test edits the Version record on the server and puts lastVersion 0 and newVersion 2 back
 * in finally, so later starts see the seed again.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvavio.share.Activity.AppDetailsActivity;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.MainActivity2;
import com.alvavio.share.Activity.Notice;
import com.alvavio.share.Activity.XposedUpdate;
import com.alvavio.share.Activity.appSearch;
import com.alvavio.share.Activity.checkUp;
import com.alvavio.share.Activity.login;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.Dialog.Xpopup_Notice;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import io.reactivex.Observable;

/** The start (token refresh, session check, first-run login, update dialog, notice), the home tab and the dashboard tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Before
    public void servers() {
        // Loading Stubs starts the server replacements; the supplier is true at once, so the
        // looper idles only one pass.
        Stubs.until(() -> true);
    }

    /**
     * Object id of the Version record whose lastVersion and newVersion the update test changes.
     */
    static final String VERSION = "63017a0af9ef3614e789a5dc";

    /** Waits for the first value of a LeanCloud call (its callbacks come on the main looper). */
    static <T> T lc(Observable<? extends T> o) {
        // An error from the call fails the test as an AssertionError. If no value arrives within
        // 15 s, null is returned.
        AtomicReference<T> r = new AtomicReference<>();
        o.subscribe(r::set, e -> { throw new AssertionError(e); });
        return Stubs.until(r::get);
    }

    static String toastAfter(Runnable action) {
        // Clears earlier toasts first, so the text returned is one raised by the action; it waits
        // up to 15 s for it.
        ShadowToast.reset();
        action.run();
        return Stubs.until(ShadowToast::getTextOfLatestToast);
    }

    /** The next activity the app started, past the permission requests. */
    static Intent started() {
        // Reads from the application's shadow, so intents started by any activity are seen.
        // Permission requests are skipped, and null means the queue is empty.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static void drain() {
        // Empties the queue so that the next read in click sees only what the click started.
        while (started() != null) {
        }
    }

    static Intent click(Activity a, int id) {
        drain();
        a.findViewById(id).performClick();
        // A view that starts nothing yields null after 15 s and fails the assertion.
        Intent i = Stubs.until(StartJobsTest::started);
        assertNotNull(i);
        return i;
    }

    static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** The showing dialog whose content has the view id, or null. */
    static Dialog dialogWith(int id) {
        // Searching for a view id inside the content tells the update dialog (upversion) apart
        // from the notice (textView73). Only dialogs still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    static MainActivity2 main() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    @Test
    public void storedPan123LoginIsRefreshedAtStart() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Seeds a stored login whose token is "old". Starting the main screen must replace it, so
        // the wait ends once the stored token differs.
        mmkv.encode("pan123", true);
        mmkv.encode("pan123data", "{\"username\":\"13800138000\",\"password\":\"pan123pass\",\"token\":\"old\"}");
        main();
        Stubs.until(() -> !"old".equals(JSON.parseObject(mmkv.decodeString("pan123data")).getString("token")));
        JSONObject data = JSON.parseObject(mmkv.decodeString("pan123data"));
        assertEquals("13800138000", data.getString("username"));
        assertTrue(data.getString("token").length() > 10);
        // The expiry is compared in seconds, so it must lie after the current Unix second.
        assertTrue(data.getLongValue("refresh_token_expire_time") > System.currentTimeMillis() / 1000);
        assertTrue(mmkv.decodeBool("pan123", false));

        // a refused login clears the flag, and it stays cleared for the next start
        mmkv.encode("pan123data", "{\"username\":\"13800138000\",\"password\":\"wrong\"}");
        // A refused password raises the toast and clears the flag. MMKV is initialized again
        // before the read, and the default true shows that false was stored.
        assertEquals("更新Token失败账号或密码错误", toastAfter(StartJobsTest::main));
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertFalse(mmkv.decodeBool("pan123", true));

        mmkv.encode("pan123", true);
        // An empty JSON object has no phone or password, so the empty-field toast comes instead of
        // a request.
        mmkv.encode("pan123data", "{}");
        assertEquals("手机号密码不可为空", toastAfter(StartJobsTest::main));
    }

    @Test
    public void sessionIsCheckedByTokenAndFirstRunOpensLogin() {
        // After a start, getCurrentUser is a different LCUser object with the same username,
        // showing the session was checked again by its token. drain then discards what this start
        // opened.
        LCUser user = lc(LCUser.logIn("dev", "dev123"));
        main();
        assertNotNull(Stubs.until(() -> LCUser.getCurrentUser() != user ? LCUser.getCurrentUser() : null));
        assertEquals("dev", LCUser.getCurrentUser().getUsername());
        drain();

        // With an unknown session token, the start logs the user out and opens nothing.
        LCUser.getCurrentUser().internalChangeSessionToken("no-such-token");
        main();
        assertTrue(Stubs.until(() -> LCUser.getCurrentUser() == null));
        assertNull(started());

        // With no user at all, the start opens login with page "main".
        main();
        Intent open = started();
        assertEquals(login.class.getName(), target(open));
        assertEquals("main", open.getStringExtra("page"));
    }

    @Test
    public void updateDialogIsForcedOptionalOrNoneAndTheNewestNoticeShowsUntilRead() {
        LCUser.logOut();
        // seed: lastVersion 0, newVersion 2, installed 1 -> optional
        MainActivity2 a = main();
        Dialog update = Stubs.until(() -> dialogWith(R.id.upversion));
        assertEquals("最新版本：2", ((TextView) update.findViewById(R.id.upversion)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.uplog)).getText().toString().startsWith("2.0 更新内容"));
        assertTrue(shadowOf(update).isCancelable());
        // Clicking the card opens ma_page with the object id and type extras while the optional
        // dialog stays open; only dismiss closes it.
        drain();
        update.findViewById(R.id.materialCardView2).performClick();
        Intent page = Stubs.until(StartJobsTest::started);
        assertEquals(ma_page.class.getName(), target(page));
        assertEquals("6601a0c0e1b2c3d4e5f60001", page.getStringExtra("objectid"));
        assertEquals("app", page.getStringExtra("page"));
        assertEquals("lean", page.getStringExtra("type"));
        assertTrue(update.isShowing());
        update.findViewById(R.id.dismiss).performClick();
        Stubs.until(() -> !update.isShowing());

        Dialog notice = Stubs.until(() -> dialogWith(R.id.textView73));
        assertEquals("公告：资源分享 2.0 已发布，新增签到与审核中心。", ((TextView) notice.findViewById(R.id.textView73)).getText().toString());
        notice.findViewById(R.id.ok).performClick();
        Stubs.until(() -> !notice.isShowing());
        // Pressing OK stores a true flag under the notice's object id in the "notice" preferences.
        assertTrue(a.getSharedPreferences("notice", 0).getBoolean("6650aa0000000000000000a2", false));

        // lastVersion 5 is above the installed 1, so the dialog is forced: no dismiss button and
        // no cancel by back or outside touch. newVersion 1 equals the installed version, so no
        // dialog is shown.
        LCObject version = LCObject.createWithoutData("Version", VERSION);
        try {
            version.put("lastVersion", 5);
            lc(version.saveInBackground());
            // Forgets the dialogs of the earlier start, so dialogWith cannot find an old one still
            // marked showing.
            ShadowDialog.reset();
            main();
            Dialog forced = Stubs.until(() -> dialogWith(R.id.upversion));
            assertEquals(View.GONE, forced.findViewById(R.id.dismiss).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            assertFalse(shadowOf(forced).isCancelableOnTouchOutside());

            version.put("lastVersion", 0);
            version.put("newVersion", 1);
            lc(version.saveInBackground());
            ShadowDialog.reset();
            main();
            // Absence cannot be waited for, so it waits a fixed 1.5 s before asserting that
            // neither dialog appeared. The notice stays away because its read flag was stored
            // earlier in this test.
            long t = System.currentTimeMillis();
            Stubs.until(() -> System.currentTimeMillis() > t + 1500);
            assertNull(dialogWith(R.id.upversion));
            assertNull("a read notice is not shown again", dialogWith(R.id.textView73));
        } finally {
            version.put("lastVersion", 0);
            version.put("newVersion", 2);
            lc(version.saveInBackground());
        }
    }

    @Test
    public void aNoticeLongerThanTheScreenKeepsItsPopupAndOkButtonOnScreen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LCObject notice = new LCObject("notice");
        // Three hundred lines of text make the popup taller than the screen. It is measured at an
        // exact 1080 width with unbounded height, then laid out at that size.
        notice.put("value", "公告\n".repeat(300));
        Xpopup_Notice popup = new Xpopup_Notice(a, notice);
        new XPopup.Builder(a).asCustom(popup).show();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        View ok = popup.findViewById(R.id.ok);
        int[] at = new int[2], top = new int[2];
        ok.getLocationInWindow(at);
        popup.getLocationInWindow(top);
        assertTrue(popup.getMeasuredHeight() <= XPopupUtils.getAppHeight(a));
        // The popup must fit the app height, and the OK button must have height and lie fully
        // inside the popup: its offset from the popup's top plus its height may not exceed the
        // popup's height.
        assertTrue(ok.getHeight() > 0 && at[1] - top[1] + ok.getHeight() <= popup.getMeasuredHeight());
    }

    @Test
    public void homeAndDashboardTabsOpenTheirScreens() {
        LCUser.logOut();
        // Each home button is clicked through click, which drains the queue first, so every target
        // read belongs to that button.
        MainActivity2 a = main();
        assertEquals(appSearch.class.getName(), target(click(a, R.id.mainsearch)));
        assertEquals(checkUp.class.getName(), target(click(a, R.id.maincheckup)));
        Intent notice = click(a, R.id.mainnotice);
        assertEquals(Notice.class.getName(), target(notice));
        assertEquals("main", notice.getStringExtra("page"));
        assertEquals(MainActivity.class.getName(), target(click(a, R.id.maincard)));

        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The dashboard fragment's view appears only after the tab switch runs on the looper, so
        // it waits for addone to exist.
        Stubs.until(() -> a.findViewById(R.id.addone));
        Intent add = click(a, R.id.addone);
        assertEquals(XposedUpdate.class.getName(), target(add));
        assertEquals("xp", add.getStringExtra("key"));

        Activity details = Robolectric.buildActivity(AppDetailsActivity.class).setup().get();
        // The activity must resolve through the package manager, and its window must show the
        // title text exactly once.
        assertNotNull(details.getPackageManager().resolveActivity(new Intent(details, AppDetailsActivity.class), 0));
        ArrayList<View> title = new ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(title, "应用详情", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}

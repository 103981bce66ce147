/*
 * Robolectric tests of the account tab inside MainActivity2 and of the Appshare screen. Each test
 * logs a user in or out through the LeanCloud SDK, selects the notifications item of the bottom
 * navigation, waits for the tab's views, and then checks which entries each role sees, where each
 * entry leads, the admin-only banned word dialog, the once-a-day sign-in card and its toasts, and
 * what the tab shows when the login state changes while it is paused. SDK calls whose result a
 * test needs go through lc.
 */
package com.alvavio.share;

import static com.alvavio.share.StartJobsTest.click;
import static com.alvavio.share.StartJobsTest.lc;
import static com.alvavio.share.StartJobsTest.target;
import static com.alvavio.share.StartJobsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavio.share.Activity.AboutUs;
import com.alvavio.share.Activity.ApplyCenter;
import com.alvavio.share.Activity.Appshare;
import com.alvavio.share.Activity.CanUpdate;
import com.alvavio.share.Activity.MainActivity2;
import com.alvavio.share.Activity.Notice;
import com.alvavio.share.Activity.Settings;
import com.alvavio.share.Activity.Weigui;
import com.alvavio.share.Activity.XposedUpdate;
import com.alvavio.share.Activity.login;
import com.alvavio.share.Activity.zyCenter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

/** The account tab (NotificationsFragment) and Appshare. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void servers() {
        Stubs.until(() -> true);
    }


    /**
     * Builds a fresh MainActivity2 each call, so the tab renders for whoever is logged in at that
     * moment.
     */
    static MainActivity2 accountTab() {
        return accountTab(Robolectric.buildActivity(MainActivity2.class).setup());
    }

    /**
     * Takes a controller so a test can later drive the same activity's lifecycle; after switching
     * tabs it returns only once cardView7 can be found, since the fragment's views appear after
     * the navigation change.
     */
    static MainActivity2 accountTab(ActivityController<MainActivity2> c) {
        MainActivity2 a = c.get();
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        Stubs.until(() -> a.findViewById(R.id.cardView7));
        return a;
    }

    /**
     * Gives View.VISIBLE, INVISIBLE or GONE for that id; an id missing from the layout throws a
     * NullPointerException.
     */
    static int shown(MainActivity2 a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Waits until an alert dialog has been recorded; callers that need a new dialog reset
     * ShadowAlertDialog first, as input does.
     */
    static AlertDialog confirmOrInput() {
        return Stubs.until(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loggedOutAndLoggedInViewsAndLogout() {
        // Logging out first makes the tab render its signed-out state whatever earlier tests left
        // behind.
        LCUser.logOut();
        MainActivity2 out = accountTab();
        // All seven admin, sign-in and app entries must be hidden when nobody is logged in.
        for (int id : new int[]{R.id.houtai, R.id.textView66, R.id.newone, R.id.canupdate, R.id.appshare, R.id.materialCardView4, R.id.testcenter}) {
            assertEquals(View.GONE, shown(out, id));
        }
        Intent open = click(out, R.id.cardView7);
        assertEquals(login.class.getName(), target(open));
        // page "1" is the extra sent to login when the profile card is pressed while logged out.
        assertEquals("1", open.getStringExtra("page"));

        lc(LCUser.logIn("admin", "admin123"));
        MainActivity2 a = accountTab();
        assertEquals("admin", ((TextView) a.findViewById(R.id.username)).getText().toString());
        assertEquals("管理员", ((TextView) a.findViewById(R.id.group)).getText().toString());
        // For the admin five of those entries appear; appshare stays gone here, while the last
        // test shows it once a package is installed.
        for (int id : new int[]{R.id.houtai, R.id.textView66, R.id.newone, R.id.canupdate, R.id.materialCardView4}) {
            assertEquals(View.VISIBLE, shown(a, id));
        }
        assertEquals(View.GONE, shown(a, R.id.appshare));
        assertEquals(ApplyCenter.class.getName(), target(click(a, R.id.applycenter)));
        Intent mine = click(a, R.id.dische);
        assertEquals(Notice.class.getName(), target(mine));
        assertEquals("my", mine.getStringExtra("page"));
        Intent xp = click(a, R.id.newone);
        assertEquals(XposedUpdate.class.getName(), target(xp));
        assertEquals("xp", xp.getStringExtra("key"));
        Intent www = click(a, R.id.www);
        assertEquals(Intent.ACTION_VIEW, www.getAction());
        assertEquals("https://www.share-site.example", www.getDataString());
        assertEquals(Weigui.class.getName(), target(click(a, R.id.weigui)));
        assertEquals(CanUpdate.class.getName(), target(click(a, R.id.canupdate)));
        assertEquals(AboutUs.class.getName(), target(click(a, R.id.about)));
        assertEquals(Settings.class.getName(), target(click(a, R.id.settings)));
        assertEquals(zyCenter.class.getName(), target(click(a, R.id.xiaozhuSHouse)));

        // While logged in, the same card asks for confirmation instead of opening login, and the
        // positive button ends the session; the test waits for the current user to become null.
        a.findViewById(R.id.cardView7).performClick();
        AlertDialog confirm = confirmOrInput();
        assertEquals("退出登录", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Stubs.until(() -> LCUser.getCurrentUser() == null));
    }

    @Test
    public void bannedWordsAreAddedByAdminsOnly() {
        lc(LCUser.logIn("user", "user123"));
        MainActivity2 user = accountTab();
        // A plain user does not get the houtai block that holds the banned word entry.
        assertEquals(View.GONE, shown(user, R.id.houtai));

        lc(LCUser.logIn("admin", "admin123"));
        MainActivity2 a = accountTab();
        // nanoTime makes the word unique, so the query below finds exactly one object from this
        // run.
        String word = "违禁" + System.nanoTime();
        // Two spaces must be refused as empty, so the input is trimmed before the emptiness check.
        assertEquals("不可为空", toastAfter(() -> input(a, "  ")));
        assertEquals("提交成功", toastAfter(() -> input(a, word)));
        // The result is checked on the server: one object of class no with that value, whose Uper
        // field holds the submitting admin's name.
        List<LCObject> saved = lc(new LCQuery<>("no").whereEqualTo("value", word).findInBackground());
        assertEquals(1, saved.size());
        assertEquals("admin", saved.get(0).getString("Uper"));
    }

    static void input(MainActivity2 a, String text) {
        // Reset so confirmOrInput returns the dialog opened by this click and not one left by an
        // earlier call.
        ShadowAlertDialog.reset();
        a.findViewById(R.id.nonew).performClick();
        AlertDialog d = confirmOrInput();
        assertEquals("新增违禁词", shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dailySignInOncePerDay() {
        // A new user with a unique name each run guarantees no sign-in is recorded for today yet.
        LCUser u = new LCUser();
        String name = "signer" + System.nanoTime();
        u.setUsername(name);
        u.setPassword("pw123");
        u.put("qq", "10009");
        lc(u.signUpInBackground());
        lc(LCUser.logIn(name, "pw123"));

        MainActivity2 a = accountTab();
        View card = a.findViewById(R.id.materialCardView4);
        // The card gets its listener only once the sign-in state has loaded; a click before that
        // would reach no listener.
        Stubs.until(card::hasOnClickListeners);
        assertEquals("签到", ((TextView) a.findViewById(R.id.textView85)).getText().toString());
        assertEquals("签到成功", toastAfter(card::performClick));

        // A second tab instance reloads the state: the label changes and a repeated click is
        // refused with a different toast.
        MainActivity2 again = accountTab();
        View signed = again.findViewById(R.id.materialCardView4);
        Stubs.until(signed::hasOnClickListeners);
        assertEquals("已签到", ((TextView) again.findViewById(R.id.textView85)).getText().toString());
        assertEquals("签到失败，您今日已签到", toastAfter(signed::performClick));
    }

    @Test
    public void signInAnsweredAfterTheTabWasLeftStillShowsItsToast() {
        String name = "leaver" + System.nanoTime();
        LCUser u = new LCUser();
        u.setUsername(name);
        u.setPassword("pw123");
        lc(u.signUpInBackground());
        lc(LCUser.logIn(name, "pw123"));
        ActivityController<MainActivity2> c = Robolectric.buildActivity(MainActivity2.class).setup();
        // The controller is kept so the activity can be destroyed right after the click.
        View card = accountTab(c).findViewById(R.id.materialCardView4);
        Stubs.until(card::hasOnClickListeners);
        // The success toast must still appear when the reply arrives after the activity has been
        // paused, stopped and destroyed.
        assertEquals("签到成功", toastAfter(() -> {
            card.performClick();
            c.pause().stop().destroy();
        }));
    }

    @Test
    public void logoutSeenOnResumeResetsTheProfileAndHidesTheSignInCard() {
        lc(LCUser.logIn("user", "user123"));
        ActivityController<MainActivity2> c = Robolectric.buildActivity(MainActivity2.class).setup();
        View card = accountTab(c).findViewById(R.id.materialCardView4);
        Stubs.until(card::hasOnClickListeners);
        // Logging out while the tab stays open, then pausing and resuming, checks that the tab
        // picks up the change on resume.
        LCUser.logOut();
        c.pause().resume();
        // Signed out, the name falls back to the login prompt, the group text is emptied and the
        // card hidden; logging in and resuming again shows the card.
        assertEquals("点击登录", ((TextView) c.get().findViewById(R.id.username)).getText().toString());
        assertEquals("", ((TextView) c.get().findViewById(R.id.group)).getText().toString());
        assertEquals(View.GONE, card.getVisibility());
        lc(LCUser.logIn("user", "user123"));
        c.pause().resume();
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void appshareOpensWhenItsAppIsInstalled() {
        // The PackageInfo gets matching application info and is installed into the shadow package
        // manager before the tab is selected, so the tab's check sees the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "info.muge.appshare";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        lc(LCUser.logIn("user", "user123"));
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shadowOf(a.getPackageManager()).installPackage(info);
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        Stubs.until(() -> a.findViewById(R.id.appshare));
        assertEquals(View.VISIBLE, shown(a, R.id.appshare));
        Intent open = click(a, R.id.appshare);
        assertEquals(Appshare.class.getName(), target(open));
        Appshare screen = Robolectric.buildActivity(Appshare.class, open).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // Counting views that contain the title text checks that Appshare renders that title
        // exactly once.
        screen.getWindow().getDecorView().findViewsWithText(title, "App分享", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}

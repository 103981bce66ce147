/*
 * Tests two update lists against packages registered on the Robolectric package manager and module
 * folders written under target/device. checkUp shows installed apps and modules that the server
 * has newer. It caches the result in the "settings" preferences ("first", "date", "text") and
 * records hidden cards in the "update" preferences. CanUpdate lists installed packages newer than
 * the server's entry. cards lays out a RecyclerView and maps its rows by title, waiting until
 * enough rows exist.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavio.share.Activity.CanUpdate;
import com.alvavio.share.Activity.Update;
import com.alvavio.share.Activity.checkUp;
import com.alvavio.share.Util.OkHttpUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import cn.leancloud.LCUser;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Object ids of two server entries, used to build the keys that hiding their cards writes.
     */
    static final String NOTES = "6601a0c0e1b2c3d4e5f60006", GAME = "6601a0c0e1b2c3d4e5f60008";

    /**
     * Registering the PackageInfo with the shadow package manager makes it visible to the app's
     * package queries.
     */
    static void install(String pname, int code, String name) {
        PackageInfo p = new PackageInfo();
        p.packageName = pname;
        p.versionCode = code;
        p.versionName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The cards on screen by title (rows laid out), once the list holds at least n of them. */
    static Map<String, View> cards(RecyclerView rows, int id, int n) {
        // A RecyclerView creates its child views only during layout, so each pass measures and
        // lays out again on a tall 1000x10000 area before rebuilding the map. Rows with equal
        // titles keep the last one; on timeout the partial map is returned.
        Map<String, View> m = new HashMap<>();
        Stubs.until(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 10000);
            m.clear();
            for (int i = 0; i < rows.getChildCount(); i++)
                m.put(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString(), rows.getChildAt(i));
            return m.size() >= n;
        });
        return m;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void checkUpListsNewerAppsAndModulesAndRemembersHidden() throws Exception {
        // Logged out, the activity raises its toast and finishes during setup.
        LCUser.logOut();
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), checkUp.class);
        checkUp out = Robolectric.buildActivity(checkUp.class, fromHome).setup().get();
        assertEquals("注册用户专属功能，请您注册登录后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(out.isFinishing());

        DiscussTest.lc(LCUser.logIn("user", "user123"));
        install("com.example.notes", 300, "3.0.0");
        install("com.example.game2048", 100, "1.0.0");
        install("com.example.browser", 50, "5.0");
        // Installed Magisk modules: the device's /data/adb/modules, which the su stand-in finds under target/device.
        File modules = new File("target/device/data/adb/modules");
        // The module folders are deleted in finally, so later tests find no modules.
        File fonts = new File(modules, "fontchanger"), shamiko = new File(modules, "shamiko");
        fonts.mkdirs();
        shamiko.mkdirs();
        try {
            Files.writeString(new File(fonts, "module.prop").toPath(), "id=fontchanger\nname=字体替换\nversion=v2.0\nversionCode=20\n");
            Files.writeString(new File(shamiko, "module.prop").toPath(), "id=shamiko\nname=Shamiko\nversion=v1.1.1\nversionCode=1111\n");

            checkUp check = Robolectric.buildActivity(checkUp.class, fromHome).setup().get();
            RecyclerView rows = check.findViewById(R.id.checkupRecyclerView);
            // Four cards: the app itself, notes, 2048 and the font module.
            Map<String, View> shown = cards(rows, R.id.UpdateTitle, 4);
            assertEquals(4, rows.getAdapter().getItemCount());
            assertTrue(shown.containsKey("资源分享"));
            // Format is installed version(code) -> server version(code): notes is installed as
            // 3.0.0 with code 300, against 3.4.0 with code 340 on the server.
            assertEquals("3.0.0(300) -> 3.4.0(340)", text(shown.get("简记"), R.id.UpdateVersion));
            View module = shown.get("字体替换模块");
            // The module card's version text fills in after the card appears, so it waits for the
            // arrow.
            Stubs.until(() -> text(module, R.id.UpdateVersion).contains("->"));
            assertEquals("v2.0(20) -> v3.0(30)", text(module, R.id.UpdateVersion));
            SharedPreferences settings = check.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // The first load marks first as true and caches its JSON, including the notes package,
            // in text.
            assertTrue(settings.getBoolean("first", false));
            assertTrue(settings.getString("text", "").contains("com.example.notes"));

            // The two buttons store differently: hide writes true under NOTES + " 1", and hidethis
            // writes an int under GAME + " 2". cards is read again because the list changed after
            // the first hide.
            shown.get("简记").findViewById(R.id.hide).performClick();
            cards(rows, R.id.UpdateTitle, 3).get("2048").findViewById(R.id.hidethis).performClick();
            assertEquals(2, rows.getAdapter().getItemCount());
            SharedPreferences update = check.getSharedPreferences("update", Context.MODE_PRIVATE);
            assertTrue(update.getBoolean(NOTES + " 1", false));
            assertEquals(103, update.getInt(GAME + " 2", 0));

            // The next load merges the cache with what changed since its date; hidden cards stay hidden.
            checkUp again = Robolectric.buildActivity(checkUp.class, fromHome).setup().get();
            RecyclerView rows2 = again.findViewById(R.id.checkupRecyclerView);
            Map<String, View> left = cards(rows2, R.id.UpdateTitle, 2);
            assertEquals(2, rows2.getAdapter().getItemCount());
            assertTrue(left.containsKey("资源分享") && left.containsKey("字体替换模块"));

            // A cache that cannot be read ends with the failure message.
            settings.edit().putString("text", "{").apply();
            ShadowToast.reset();
            checkUp unread = Robolectric.buildActivity(checkUp.class, fromHome).setup().get();
            assertEquals("获取失败", Stubs.until(ShadowToast::getTextOfLatestToast));
            assertFalse(((SwipeRefreshLayout) unread.findViewById(R.id.cheSwipe)).isRefreshing());
        } finally {
            for (File m : new File[]{fonts, shamiko}) {
                new File(m, "module.prop").delete();
                m.delete();
            }
        }
    }

    @Test
    public void canUpdateListsWhatIsInstalledNewerThanTheServer() {
        DiscussTest.lc(LCUser.logIn("dev", "dev123"));
        Intent fromAccount = new Intent(RuntimeEnvironment.getApplication(), CanUpdate.class);
        // With nothing installed newer than the server, the empty card becomes visible.
        CanUpdate none = Robolectric.buildActivity(CanUpdate.class, fromAccount).setup().get();
        Stubs.until(() -> none.findViewById(R.id.canupdateemptycard).getVisibility() == View.VISIBLE);

        install("com.example.snake", 30, "3.0");
        install("com.example.browser", 50, "5.0");
        install("com.example.notes", 300, "3.0.0");
        // Of the three installed, only snake is newer than its server entry. The browser does not
        // appear, and notes at code 300 is below the server's 340. Clicking the card opens Update
        // with the package name.
        CanUpdate can = Robolectric.buildActivity(CanUpdate.class, fromAccount).setup().get();
        RecyclerView rows = can.findViewById(R.id.canrecycle);
        Map<String, View> shown = cards(rows, R.id.Title, 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, can.findViewById(R.id.canupdateemptycard).getVisibility());
        shown.get("贪吃蛇").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Update.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.snake", next.getStringExtra("PName"));
        assertFalse(shown.containsKey("简记"));
    }

    @Test
    public void anEntryChangedSinceTheLastCheckIsListedOnce() throws Exception {
        DiscussTest.lc(LCUser.logIn("dev", "dev123"));
        // what changed since the date, newest first: the snake is the oldest, so it comes last
        JSONArray changed = JSON.parseArray(JSON.parseObject(OkHttpUtils.getInstance().doGet(
                "https://share-api.example/v1/getUpdate?first=true&date=2024-04-20 11:10:00")).getString("data"));
        String old = changed.getJSONObject(changed.size() - 1).fluentPut("updatedtime", "2024-04-01 09:00:00").toJSONString();
        assertTrue(old, old.contains("com.example.snake"));
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // commit writes synchronously, so the activity built next reads this cache. Snake is then
        // in both the cache and the changes since the date, and must give one card, not two.
        settings.edit().putBoolean("first", true).putString("date", "2024-04-20 11:10:00").putString("text", "[" + old + "]").commit();
        install("com.example.snake", 30, "3.0");
        CanUpdate can = Robolectric.buildActivity(CanUpdate.class).setup().get();
        RecyclerView rows = can.findViewById(R.id.canrecycle);
        cards(rows, R.id.Title, 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        settings.edit().putString("date", "2024-04-20 11:10:00").putString("text", "[" + old + "]").commit();
        // With snake installed older than the server, checkUp lists it once among two cards.
        install("com.example.snake", 10, "1.0");
        checkUp check = Robolectric.buildActivity(checkUp.class).setup().get();
        RecyclerView rows2 = check.findViewById(R.id.checkupRecyclerView);
        assertTrue(cards(rows2, R.id.UpdateTitle, 2).containsKey("贪吃蛇"));
        assertEquals(2, rows2.getAdapter().getItemCount());
    }
}

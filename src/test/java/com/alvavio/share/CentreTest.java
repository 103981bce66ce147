/*
 * Robolectric tests for the developer-centre list (zyCenter) and a centre's entry page
 * (XiaoZhu_House), run against the backend with real activities. Each screen is built from the
 * Intent that the previous screen's click recorded, so the tests follow the same path a user would
 * take. The helpers lay out RecyclerViews, read TextViews, search view trees for a message and
 * query XiaoZhu rows by title. The first test walks as the developer from the list to an entry,
 * then adds an entry through the MagiskUpdate form and deletes it. The other two tests check the
 * empty card and the refresh spinner, online and offline, and what a non-developer can do.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavio.share.Activity.MagiskUpdate;
import com.alvavio.share.Activity.XiaoZhu_House;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.Activity.zyCenter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

@RunWith(RobolectricTestRunner.class)
public class CentreTest {
    /**
     * The bindId that the developer's centre carries. It must match both the extra handed to
     * XiaoZhu_House and the BindId field saved on the newly added row.
     */
    static final String DEV = "65f0a1b2c3d4e5f600000002";

    /**
     * Takes the most recent activity Intent recorded by the application's shadow. Each call
     * consumes one Intent, so it must come right after the click that starts the activity.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. A 1000x10000 px layout
     * binds enough rows for findViewByPosition to return the first positions; a row outside that
     * area still comes back null.
     */
    static View laidOut(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly. It is used for
     * messages that are drawn inside the window rather than shown as toasts.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Blocks through DiscussTest.lc on a query for XiaoZhu rows with this Title. After a delete
     * the list is empty, so size() is 0.
     */
    static List<LCObject> xiao(String title) {
        return DiscussTest.lc(new LCQuery<LCObject>("XiaoZhu").whereEqualTo("Title", title).findInBackground());
    }

    @Test
    public void aDeveloperBrowsesHisCentreAddsAnEntryAndDeletesIt() throws Exception {
        // Logging in as "dev" decides what the centre page offers. The add button (checked visible
        // below) and the long-click delete both depend on it, as the third test shows for another
        // user.
        DiscussTest.lc(LCUser.logIn("dev", "dev123"));
        zyCenter centres = Robolectric.buildActivity(zyCenter.class).setup().get();
        RecyclerView zy = centres.findViewById(R.id.zyRecycle);
        // The list loads asynchronously. Position 0 is the dev centre used here, and position 1 is
        // the official centre that the third test opens.
        Stubs.until(() -> zy.getAdapter().getItemCount() >= 2);
        View devCentre = laidOut(zy, 0);
        assertEquals("dev", text(devCentre, R.id.textView86));
        assertEquals("欢迎反馈问题！", text(devCentre, R.id.textView89));
        devCentre.performClick();
        Intent open = next();
        assertEquals(XiaoZhu_House.class.getName(), open.getComponent().getClassName());
        assertEquals(DEV, open.getStringExtra("bindId"));

        // The house is built from the recorded Intent so that it receives the same bindId extra
        // the list passed.
        XiaoZhu_House house = Robolectric.buildActivity(XiaoZhu_House.class, open).setup().get();
        assertEquals("dev 的模块小站", ((TextView) house.findViewById(R.id.textView56)).getText().toString());
        RecyclerView rows = house.findViewById(R.id.xiaoRecycle);
        Stubs.until(() -> rows.getAdapter().getItemCount() >= 2);
        View newest = laidOut(rows, 0);
        assertEquals("温控解除", text(newest, R.id.Title));
        assertEquals("作者：dev", text(newest, R.id.nowVersion));
        assertEquals("最新版本：2.3", text(newest, R.id.Time));
        // Once rows have loaded, the empty card must be hidden.
        assertEquals(View.GONE, house.findViewById(R.id.xiaoemptycard).getVisibility());
        newest.performClick();
        Intent page = next();
        assertEquals(ma_page.class.getName(), page.getComponent().getClassName());
        // An entry row hands ma_page the "Xiao" mode, the entry's objectid and its link password
        // as pwd.
        assertEquals("Xiao", page.getStringExtra("page"));
        assertEquals("6650dd0000000000000000d2", page.getStringExtra("objectid"));
        assertEquals("1234", page.getStringExtra("pwd"));

        // The add button opens the form; it checks its fields, uploads the picked icon and saves the entry.
        View add = house.findViewById(R.id.imageView23);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent form = next();
        assertEquals(MagiskUpdate.class.getName(), form.getComponent().getClassName());
        MagiskUpdate update = Robolectric.buildActivity(MagiskUpdate.class, form).setup().get();
        // Submitting the empty form first must put the fields-required message into the window,
        // which shows finds in the decor view.
        update.findViewById(R.id.maUpdate).performClick();
        Stubs.until(() -> shows(update.getWindow().getDecorView(), "除链接密码外不可为空，请检查"));
        ((EditText) update.findViewById(R.id.maTitle)).setText("开机动画");
        ((EditText) update.findViewById(R.id.maIntroduction)).setText("替换开机动画。");
        ((EditText) update.findViewById(R.id.maUrl)).setText("https://www.lanzoux.com/iXiaoBoot");
        ((EditText) update.findViewById(R.id.maVersonName)).setText("1.1");
        // After choose is tapped, the test delivers the picked file itself. It calls the selector
        // config's onResultCallListener with one LocalMedia whose real path points at a temp .png.
        update.findViewById(R.id.choose).performClick();
        File png = File.createTempFile("icon", ".png");
        // The temp file's content is the bytes decoded from this Base64 literal.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        EditText icon = update.findViewById(R.id.maIconUri);
        // The upload has finished once the icon field holds an address under the image host's /i/
        // path. That same text must later appear in the saved row's IconUri.
        Stubs.until(() -> icon.getText().toString().startsWith("http://img.filehub.example/i/"));
        // The toast is reset so that the toast read next belongs to this submit and not to an
        // earlier message.
        ShadowToast.reset();
        update.findViewById(R.id.maUpdate).performClick();
        assertEquals("提交成功", Stubs.until(ShadowToast::getTextOfLatestToast));
        // The saved row's BindId and Developer come from the opened centre and the logged-in user,
        // not from anything typed into the form.
        LCObject saved = xiao("开机动画").get(0);
        assertEquals(DEV, saved.getString("BindId"));
        assertEquals("dev", saved.getString("Developer"));
        assertEquals(icon.getText().toString(), saved.getString("IconUri"));

        // The new entry appears only after a pull-to-refresh. The wait also requires it at
        // position 0, because the list puts the newest entry first.
        Stubs.pull(house.findViewById(R.id.XiaoSwipe));
        Stubs.until(() -> rows.getAdapter().getItemCount() >= 3 && "开机动画".equals(text(laidOut(rows, 0), R.id.Title)));
        // The long click opens a confirmation that names the title. Its positive button deletes
        // the row, and the query afterwards finds none left.
        laidOut(rows, 0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("确定删除开机动画吗"));
        ShadowToast.reset();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功", Stubs.until(ShadowToast::getTextOfLatestToast));
        assertEquals(0, xiao("开机动画").size());
    }

    @Test
    public void theEmptyCardAndTheSpinnerFollowEachLoad() {
        Stubs.until(() -> true); // the servers are up before the first load
        // The official centre has no rows at the start, so the first load must end with the empty
        // card shown.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XiaoZhu_House.class).putExtra("CenterName", "官方小站").putExtra("bindId", "65f0a1b2c3d4e5f600000001");
        XiaoZhu_House house = Robolectric.buildActivity(XiaoZhu_House.class, open).setup().get();
        View card = house.findViewById(R.id.xiaoemptycard);
        SwipeRefreshLayout swipe = house.findViewById(R.id.XiaoSwipe);
        assertTrue(Stubs.until(() -> card.getVisibility() == View.VISIBLE));
        // A row is saved straight to the backend for the refresh to pick up. The finally block
        // deletes it so the centre is empty again for the other tests.
        LCObject row = new LCObject("XiaoZhu");
        row.put("BindId", "65f0a1b2c3d4e5f600000001");
        row.put("Title", "新模块");
        row.put("Developer", "admin");
        DiscussTest.lc(row.saveInBackground());
        try {
            Stubs.pull(swipe);
            // The wait requires both exactly one row and a stopped spinner, so the card check that
            // follows sees a finished load.
            Stubs.until(() -> ((RecyclerView) house.findViewById(R.id.xiaoRecycle)).getAdapter().getItemCount() == 1 && !swipe.isRefreshing());
            assertEquals(View.GONE, card.getVisibility());
            // While offline, both a pull on the open page and the first load of a new page must
            // toast 获取失败 and leave the spinner stopped.
            Stubs.offline(() -> {
                assertEquals("获取失败", StartJobsTest.toastAfter(() -> Stubs.pull(swipe)));
                assertFalse(swipe.isRefreshing());
                ShadowToast.reset();
                XiaoZhu_House off = Robolectric.buildActivity(XiaoZhu_House.class, open).setup().get();
                assertEquals("获取失败", Stubs.until(ShadowToast::getTextOfLatestToast));
                assertFalse(((SwipeRefreshLayout) off.findViewById(R.id.XiaoSwipe)).isRefreshing());
            });
        } finally {
            DiscussTest.lc(row.deleteInBackground());
        }
    }

    @Test
    public void othersSeeNoAddOrDeleteAndAnEmptyCentreShowsItsCard() {
        // This account is not the developer of either centre.
        DiscussTest.lc(LCUser.logIn("user", "user123"));
        zyCenter centres = Robolectric.buildActivity(zyCenter.class).setup().get();
        RecyclerView zy = centres.findViewById(R.id.zyRecycle);
        Stubs.until(() -> zy.getAdapter().getItemCount() >= 2);
        // The button12 on the second row opens that centre with its CenterName. That centre is
        // empty, and it hides the add button for this user.
        laidOut(zy, 1).findViewById(R.id.button12).performClick();
        Intent open = next();
        assertEquals("官方小站", open.getStringExtra("CenterName"));
        XiaoZhu_House empty = Robolectric.buildActivity(XiaoZhu_House.class, open).setup().get();
        Stubs.until(() -> empty.findViewById(R.id.xiaoemptycard).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.imageView23).getVisibility());

        laidOut(zy, 0).performClick();
        XiaoZhu_House house = Robolectric.buildActivity(XiaoZhu_House.class, next()).setup().get();
        RecyclerView rows = house.findViewById(R.id.xiaoRecycle);
        Stubs.until(() -> rows.getAdapter().getItemCount() >= 2);
        // performLongClick returns whether a listener handled the click. False means this user
        // gets no delete confirmation.
        assertFalse(laidOut(rows, 0).performLongClick());
    }
}

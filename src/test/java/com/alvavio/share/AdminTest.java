/*
 * Robolectric tests of admin actions on search result rows and on version history rows. Helpers
 * open a row's long-press menu, pick an item, fill and confirm the latest input dialog, and read a
 * user's violations straight from the server with OkHttpUtils; each test then checks both the
 * toast and the server state that results. The long-press menu depends on the role: three items
 * for an editor and five for an admin.
 */
package com.alvavio.share;

import static com.alvavio.share.PublishTest.confirm;
import static com.alvavio.share.PublishTest.login;
import static com.alvavio.share.PublishTest.toastAfter;
import static com.alvavio.share.ReviewTest.row;
import static com.alvavio.share.ReviewTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alvavio.share.Activity.History;
import com.alvavio.share.Activity.VersionWrite;
import com.alvavio.share.Activity.Write;
import com.alvavio.share.Activity.appSearch;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainreturn;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Admin long-press on list rows (MainAdapter) and admin actions on version history rows (historyAdapter). */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * Server ids of the entry used by the list tests and of the entry whose version history is
     * shown.
     */
    static final String ENTRY = "6601a0c0e1b2c3d4e5f61004", HISTORY = "6601a0c0e1b2c3d4e5f61005";

    /**
     * Long-presses the row, lets Stubs.until make one pass, then returns the newest dialog, which
     * is null if none was shown.
     */
    static AlertDialog menu(View v) {
        v.performLongClick();
        Stubs.until(() -> true);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void choose(AlertDialog d, int item) {
        // performItemClick with a null view still calls the list's item click listener with that
        // position.
        d.getListView().performItemClick(null, item, 0);
        Stubs.until(() -> true);
    }

    /**
     * The latest dialog's custom view must be an EditText; the waits before and after give the
     * dialog time to appear and the submission time to run.
     */
    static void input(String text) {
        Stubs.until(() -> true);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowView(d)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Stubs.until(() -> true);
    }

    private static View shadowView(AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d).getView();
    }

    /** The user's violations as the server holds them (their texts). */
    static String weigui(String user) throws Exception {
        // The response's data field is itself a JSON array held as a string, so it is parsed a
        // second time below.
        String data = JSON.parseObject(OkHttpUtils.getInstance().doGet("https://api.filehub.example/v1/getWeigui?username=" + user)).getString("data");
        StringBuilder b = new StringBuilder();
        // Each text gets a trailing bar, so violations a and b give "a|b|"; callers therefore test
        // with contains.
        for (Object w : JSON.parseArray(data)) b.append(((com.alibaba.fastjson.JSONObject) w).getString("wgvalue")).append('|');
        return b.toString();
    }

    /**
     * Returns only after the result list has at least one row.
     */
    static RecyclerView search(appSearch a, String q) {
        ((EditText) a.findViewById(R.id.appsearch)).setText(q);
        a.findViewById(R.id.button4).performClick();
        RecyclerView rv = a.findViewById(R.id.appseRecyclerView);
        Stubs.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void adminLongPressOnAListRow() throws Exception {
        login("editor", "editor123");
        appSearch e = Robolectric.buildActivity(appSearch.class).setup().get();
        // Admin item indexes used below: 0 opens Write, 1 submits a reason after which getapply
        // answers {}, 2 shows the info dialog, 3 records a violation, 4 binds a search keyword.
        assertEquals(3, menu(row(search(e, "下架用例"), 0)).getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        login("admin", "admin123");
        appSearch a = Robolectric.buildActivity(appSearch.class).setup().get();
        RecyclerView rv = search(a, "下架用例");
        assertEquals("下架用例", ((TextView) row(rv, 0).findViewById(R.id.Title)).getText().toString());
        AlertDialog m = menu(row(rv, 0));
        assertEquals(5, m.getListView().getCount());

        Intent edit = started(a, () -> choose(m, 0));
        assertEquals(Write.class.getName(), edit.getComponent().getClassName());
        assertEquals(ENTRY, edit.getStringExtra("objectid"));
        assertEquals(1, edit.getIntExtra("code", -1));

        choose(menu(row(rv, 0)), 4);
        assertEquals("添加成功", toastAfter(() -> input("h10关键词"), "添加成功"));
        // The keyword goes URL-encoded into the search query; finding the entry id in the answer
        // shows the keyword was bound to this entry.
        assertTrue(OkHttpUtils.getInstance().doGet("http://search-service.example/v1/search?value=h10%E5%85%B3%E9%94%AE%E8%AF%8D&date=").contains(ENTRY));

        choose(menu(row(rv, 0)), 2);
        // An empty string is used when no dialog exists, so the assert below fails with that text
        // instead of a NullPointerException.
        String info = ShadowAlertDialog.getLatestAlertDialog() == null ? "" : org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(info, info.startsWith("ID:" + ENTRY + "\n上传者:dev\n审核者:admin"));
        confirm();
        // After the info dialog is confirmed a chooser follows; item 0 asks for a reason and then
        // a count, and the non-numeric count 两次 is refused with a toast.
        choose(ShadowAlertDialog.getLatestAlertDialog(), 0);
        input("盗用他人资源");
        assertEquals("格式有误", toastAfter(() -> input("两次"), "格式有误"));

        // The same chooser reached from menu item 3, with the numeric count 2, is accepted; the
        // uploader's violation text then holds the reason, the entry title and the package name on
        // separate lines.
        choose(menu(row(rv, 0)), 3);
        choose(ShadowAlertDialog.getLatestAlertDialog(), 0);
        input("盗用他人资源");
        assertEquals("提交成功", toastAfter(() -> input("2"), "提交成功"));
        assertTrue(weigui("dev").contains("盗用他人资源\n违规资源标题:下架用例\n包名:org.h10.admincase"));

        choose(menu(row(rv, 0)), 1);
        assertEquals("提交成功", toastAfter(() -> input("侵权下架"), "提交成功"));
        assertEquals("{}", OkHttpUtils.getInstance().doGet("https://api.filehub.example/main/getapply?id=" + ENTRY));
    }

    @Test
    public void adminActionsOnVersionHistoryRows() throws Exception {
        login("admin", "admin123");
        History h = Robolectric.buildActivity(History.class, new Intent().putExtra("id", HISTORY)).setup().get();
        RecyclerView rv = h.findViewById(R.id.hisRecycler);
        // The history entry has two versions; the extra assert reports the actual count on
        // failure.
        Stubs.until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());

        AlertDialog m = menu(row(rv, 0));
        // Version rows have a two-item menu; item 1 and then the chooser's item 1 record a
        // violation that lands on admin, as weigui("admin") shows.
        assertEquals(2, m.getListView().getCount());
        choose(m, 1);
        choose(ShadowAlertDialog.getLatestAlertDialog(), 1);
        input("审核把关不严");
        assertEquals("提交成功", toastAfter(() -> input("1"), "提交成功"));
        assertTrue(weigui("admin").contains("审核把关不严\n违规版本:"));

        // The row's edit button opens VersionWrite with that version's id and its version name.
        Intent edit = started(h, () -> row(rv, 0).findViewById(R.id.button11).performClick());
        assertEquals(VersionWrite.class.getName(), edit.getComponent().getClassName());
        assertEquals("6601a0c0e1b2c3d4e5f71008", edit.getStringExtra("objectid"));
        assertEquals("1.1", edit.getStringExtra("VN"));

        row(rv, 0).findViewById(R.id.history_delete).performClick();
        // Deleting needs a confirmation; afterwards the server returns one version for the entry.
        assertEquals("删除成功", toastAfter(PublishTest::confirm, "删除成功"));
        assertEquals(1, JSON.parseArray(OkHttpUtils.getInstance().doGet("https://api.filehub.example/mainversion/getall?id=" + HISTORY)).size());
    }

    @Test
    public void aRowReboundFromTheUsersOwnVersionHidesItsEditButton() throws Exception {
        login("user", "user123");
        OkHttpUtils api = OkHttpUtils.getInstance();
        // Builds an entry uploaded by dev plus a 2.0 version uploaded by the logged-in user, both
        // set to statuscode 1 before History loads them.
        String id = api.newmain(JSON.parseObject("{\"title\":\"重绑用例\",\"uper\":\"dev\",\"version_name\":\"1.0\"}", mainreturn.class)).getData();
        api.UpdateMain("{\"id\":\"" + id + "\",\"statuscode\":1}");
        String mine = api.postNewVersion("{\"bindid\":\"" + id + "\",\"versionname\":\"2.0\",\"uper\":\"user\"}").getData();
        api.UpdateVersion("{\"id\":\"" + mine + "\",\"statuscode\":1}");
        History h = Robolectric.buildActivity(History.class, new Intent().putExtra("id", id)).setup().get();
        RecyclerView rv = h.findViewById(R.id.hisRecycler);
        Stubs.until(() -> rv.getAdapter().getItemCount() == 2);
        // Row order is not fixed, so the user's own version is taken as the row whose edit button
        // is visible.
        int own = row(rv, 0).findViewById(R.id.button11).getVisibility() == View.VISIBLE ? 0 : 1;
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(own);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.button11).getVisibility());
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(holder, 1 - own);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.button11).getVisibility());
        // The entry is deleted at the end so later runs do not see it.
        api.DeleteMain(id);
    }
}

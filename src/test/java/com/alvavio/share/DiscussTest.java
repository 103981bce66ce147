/*
 * Robolectric tests for the Discuss comment screen, reached from ma_page's discuss card. They
 * cover posting, the banned-word check, replies, deletion by an admin, a failed first load, and
 * which controls appear for a logged-out user and an ordinary user. The lc helper blocks on a
 * LeanCloud Observable and is reused by the other test classes. input fills the most recent
 * AlertDialog and confirms it, and toastAfter runs an action and returns the toast it produces.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavio.share.Activity.Discuss;
import com.alvavio.share.Activity.ma_page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class DiscussTest {
    /**
     * The entry whose comment list is empty when the comment test begins.
     */
    static final String NOTES = "6601a0c0e1b2c3d4e5f60006";

    /** Waits for the first value of a LeanCloud call (its callbacks come on the main looper). */
    static <T> T lc(Observable<T> o) {
        // Waits for the first emitted value. An error is only printed, so r stays null when the
        // call fails.
        AtomicReference<T> r = new AtomicReference<>();
        Stubs.until(() -> true); // the servers are up before the first call
        o.subscribe(r::set, Throwable::printStackTrace);
        return Stubs.until(r::get);
    }

    /** Types the text into the open input popup and presses 确定. */
    static void input(String title, String text) {
        // Assumes the latest dialog is the input popup with an EditText as its custom view. The
        // title check catches any other dialog.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Resets the recorded toasts first so that an older toast cannot satisfy the wait.
     */
    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        return Stubs.until(ShadowToast::getTextOfLatestToast);
    }

    /**
     * Rows of class cls whose id field equals id. Discuss rows are keyed by the entry id, and
     * reply rows by the commented row's objectId.
     */
    static List<LCObject> comments(String cls, String id) {
        return lc(new LCQuery<LCObject>(cls).whereEqualTo("id", id).findInBackground());
    }

    @Test
    public void commentsArePostedRepliedAndDeletedFromTheDetailPage() {
        // The comments are posted as admin, which the saved Uper field and the delete steps later
        // rely on.
        lc(LCUser.logIn("admin", "admin123"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ma_page.class)
                .putExtra("page", "app").putExtra("objectid", NOTES).putExtra("type", "lean");
        ma_page page = Robolectric.buildActivity(ma_page.class, open).setup().get();
        Stubs.until(() -> "简记".equals(((TextView) page.findViewById(R.id.maTitle)).getText().toString()));
        page.findViewById(R.id.discusscard).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Discuss.class.getName(), next.getComponent().getClassName());
        // The Uper extra carries the entry's uploader, "user". It ends up in each saved comment's
        // User field, while the comment's own Uper is the poster, admin.
        assertEquals("user", next.getStringExtra("Uper"));

        Discuss discuss = Robolectric.buildActivity(Discuss.class, next).setup().get();
        RecyclerView rows = discuss.findViewById(R.id.DisRecycler);
        View empty = discuss.findViewById(R.id.applyemptycard);
        Stubs.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());

        View add = discuss.findViewById(R.id.imageView13);
        // A text made only of spaces is rejected as empty.
        assertEquals("评论内容不可为空", toastAfter(() -> {
            add.performClick();
            input("发布评论", "  ");
        }));
        // Banned words are matched after punctuation and spaces are dropped, letters kept.
        assertEquals("含有违禁词", toastAfter(() -> {
            add.performClick();
            input("发布评论", "买 s-p-a-m 吧");
        }));
        for (String text : new String[]{"第一条评论", "第二条评论"}) {
            assertEquals("提交成功", toastAfter(() -> {
                add.performClick();
                input("发布评论", text);
            }));
        }
        List<LCObject> saved = comments("Discuss", NOTES);
        assertEquals(2, saved.size());
        assertEquals("admin", saved.get(0).getString("Uper"));
        assertEquals("user", saved.get(0).getString("User"));
        // Posting does not refresh the list, which shows 0 rows until the pull below.
        assertEquals(0, rows.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = discuss.findViewById(R.id.DisSwipe);
        Stubs.pull(swipe);
        Stubs.until(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View first = rows.getLayoutManager().findViewByPosition(0);
        // Comments are listed newest first, so the second post is at position 0.
        assertEquals("第二条评论", ((TextView) first.findViewById(R.id.textView54)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        for (String text : new String[]{"回复一", "回复二"}) {
            assertEquals("回复成功", toastAfter(() -> {
                first.performClick();
                input("回复admin的评论", text);
            }));
        }
        assertEquals("含有违禁词", toastAfter(() -> {
            first.performClick();
            input("回复admin的评论", "spam!");
        }));
        // The order the server returns is not assumed; the objectId of the 第二条评论 row is picked by
        // its value.
        String newest = saved.get(0).getString("value").equals("第二条评论") ? saved.get(0).getObjectId() : saved.get(1).getObjectId();
        assertEquals(2, comments("reply", newest).size());
        Stubs.pull(swipe);
        RecyclerView[] replies = new RecyclerView[1];
        // The replies live in a RecyclerView nested in the comment row. The outer list is laid out
        // again on each poll, because the row and its reply adapter fill only after the refresh.
        Stubs.until(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 4000);
            View row = rows.getLayoutManager().findViewByPosition(0);
            replies[0] = row == null ? null : row.findViewById(R.id.reRecycler);
            return replies[0] != null && replies[0].getAdapter().getItemCount() == 2;
        });
        replies[0].measure(0, 0);
        replies[0].layout(0, 0, 1000, 1000);
        View reply = replies[0].getLayoutManager().findViewByPosition(0);
        // A reply row shows the replier and the text joined by a colon, as in admin:回复一.
        assertEquals("admin:回复一", ((TextView) reply.findViewById(R.id.textView47)).getText().toString());

        // The delete confirmation also goes through the input popup. Deleting one of the two
        // replies leaves 1, and deleting one of the two comments leaves 1.
        assertEquals("删除成功", toastAfter(() -> {
            reply.performLongClick();
            input("确定删除该回复吗", "测试");
        }));
        assertEquals(1, comments("reply", newest).size());
        assertEquals("删除成功", toastAfter(() -> {
            rows.getLayoutManager().findViewByPosition(0).performLongClick();
            input("确定删除该评论吗", "测试");
        }));
        assertEquals(1, comments("Discuss", NOTES).size());
    }

    @Test
    public void aFailedFirstLoadStopsTheSpinner() {
        // Offline, the first load must toast a message starting with 查询失败 and must not leave the
        // spinner running.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discuss.class).putExtra("page", "app").putExtra("id", NOTES);
        Stubs.offline(() -> {
            ShadowToast.reset();
            SwipeRefreshLayout swipe = Robolectric.buildActivity(Discuss.class, open).setup().get().findViewById(R.id.DisSwipe);
            assertTrue(Stubs.until(ShadowToast::getTextOfLatestToast).startsWith("查询失败"));
            assertFalse(swipe.isRefreshing());
        });
    }

    @Test
    public void onlyLoggedInUsersPostAndOnlyAdminsDelete() {
        // When logged out, the add button is hidden.
        LCUser.logOut();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discuss.class)
                .putExtra("page", "app").putExtra("id", "6601a0c0e1b2c3d4e5f60001").putExtra("Version", "2.0").putExtra("Uper", "admin");
        Discuss out = Robolectric.buildActivity(Discuss.class, open).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.imageView13).getVisibility());

        lc(LCUser.logIn("user", "user123"));
        Discuss in = Robolectric.buildActivity(Discuss.class, open).setup().get();
        assertEquals(View.VISIBLE, in.findViewById(R.id.imageView13).getVisibility());
        RecyclerView rows = in.findViewById(R.id.DisRecycler);
        Stubs.until(() -> rows.getAdapter().getItemCount() >= 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // For an ordinary user, a long click on a comment is not handled (no delete), but a click
        // listener is still attached for replying.
        assertFalse(rows.getLayoutManager().findViewByPosition(0).performLongClick());
        assertTrue(rows.getLayoutManager().findViewByPosition(0).hasOnClickListeners());
    }
}

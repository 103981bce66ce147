/*
 * Robolectric tests for the Notice activity. Each block signs a LeanCloud user in, launches Notice
 * with the "page" extra built by notice(), and waits until rows appear in its RecyclerView. It
 * then checks the texts of a matching row, the activity or toast a click produces, the class
 * switch done through a list dialog, the empty card, and the screen finishing when no page is
 * given. row() forces a layout before it scans the list, and text() reads one TextView of a row.
 * The signed-in user is shared state, so each block signs in again before it builds its activity.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavio.share.Activity.Notice;
import com.alvavio.share.Activity.ma_page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.leancloud.LCUser;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    static Intent notice(String page) {
        return new Intent(RuntimeEnvironment.getApplication(), Notice.class).putExtra("page", page);
    }

    /**
     * Measuring and laying out the list at 1000 by 10000 makes the adapter bind rows into attached
     * child views, which are the only ones searched. A row placed beyond that height is therefore
     * not found, and null comes back both for that case and for no exact match on textView63.
     */
    static View row(RecyclerView rows, String value) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (value.equals(((TextView) v.findViewById(R.id.textView63)).getText().toString())) return v;
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesListWhatIsAddressedToTheUserAndOpenTheEntry() {
        DiscussTest.lc(LCUser.logIn("dev", "dev123"));
        Notice notice = Robolectric.buildActivity(Notice.class, notice("main")).setup().get();
        RecyclerView rows = notice.findViewById(R.id.noticeRecycle);
        // row returns null until the list is bound, which keeps the wait going until the comment
        // row shows up.
        View comment = Stubs.until(() -> row(rows, "Android 14 上可以正常使用。"));
        assertEquals("admin评论了您发布的资源", text(comment, R.id.textView60));
        assertTrue(text(comment, R.id.textView62).startsWith("评论时间：2024-05-18"));
        comment.performClick();
        // The click starts the entry through the application, so the started intent is read from
        // the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ma_page.class.getName(), next.getComponent().getClassName());
        assertEquals("6601a0c0e1b2c3d4e5f60002", next.getStringExtra("objectid"));
        assertEquals("app", next.getStringExtra("page"));
        assertEquals("lean", next.getStringExtra("type"));

        // The class is switched from the bottom list; an old reply without a page cannot be opened.
        Button button = notice.findViewById(R.id.button3);
        button.performClick();
        // The button opens a list dialog, and picking position 1 switches the class; the button
        // then shows that class as its label.
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(1);
        assertEquals("回复", button.getText().toString());
        View reply = Stubs.until(() -> row(rows, "旧版回复：模块很好用"));
        assertEquals("user回复了您的评论", text(reply, R.id.textView60));
        assertTrue(text(reply, R.id.textView62).startsWith("回复时间："));
        // Resetting first makes the toast read below come from this click and not from an earlier
        // one.
        ShadowToast.reset();
        reply.performClick();
        assertEquals("旧版评论不支持跳转", ShadowToast.getTextOfLatestToast());
        // No started activity is left in the queue, so the old reply opened nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A user with nothing addressed to them sees the empty card.
        DiscussTest.lc(LCUser.logIn("guest", "guest123"));
        Notice none = Robolectric.buildActivity(Notice.class, notice("main")).setup().get();
        // The wait ends only once the empty card is visible, and only then is the adapter count
        // checked to be 0.
        Stubs.until(() -> none.findViewById(R.id.noticeemptycard).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.noticeRecycle)).getAdapter().getItemCount());
    }

    @Test
    public void commentManagementListsAllAndAMissingPageEndsTheScreen() {
        DiscussTest.lc(LCUser.logIn("admin", "admin123"));
        Notice my = Robolectric.buildActivity(Notice.class, notice("my")).setup().get();
        assertEquals("评论管理", ((TextView) my.findViewById(R.id.textView99)).getText().toString());
        RecyclerView rows = my.findViewById(R.id.noticeRecycle);
        View other = Stubs.until(() -> row(rows, "Android 14 上可以正常使用。"));
        assertEquals("admin发布了评论", text(other, R.id.textView60));
        assertTrue(row(rows, "很好用，感谢分享！") != null);

        // Built with no intent, so no "page" extra is present; the activity shows a failure toast
        // and finishes itself.
        Notice bare = Robolectric.buildActivity(Notice.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取失败了，请返回上页重试"));
        assertTrue(bare.isFinishing());
    }
}

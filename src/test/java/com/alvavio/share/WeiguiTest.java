/*
 * Robolectric test of the Weigui activity's violation list, run under two logins in turn. As
 * "user" it waits for the row of an added point, then checks that row and the reversal row: the
 * sign of each point, the reversal's text colour, the time, and the hidden empty card. It then
 * taps the added row and checks the details dialog. As "guest" it waits for refreshing to end and
 * expects the empty card shown and no adapter items.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavio.share.Activity.Weigui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.leancloud.LCUser;

@RunWith(RobolectricTestRunner.class)
public class WeiguiTest {
    /**
     * Measures and lays out the list in a 1000 by 10000 box first, so the RecyclerView binds rows
     * into child views without scrolling. It then returns the first child whose weigui_title
     * starts with start, or null if none does.
     */
    static View row(RecyclerView rows, String start) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i), R.id.weigui_title).startsWith(start)) return rows.getChildAt(i);
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void violationsShowAddedAndRemovedPointsWithTheirDetails() {
        DiscussTest.lc(LCUser.logIn("user", "user123"));
        Weigui weigui = Robolectric.buildActivity(Weigui.class).setup().get();
        RecyclerView rows = weigui.findViewById(R.id.weigui_recycle);
        View added = Stubs.until(() -> row(rows, "资源描述与实际功能不符"));
        View removed = row(rows, "申诉通过，撤销扣分");
        assertEquals("+1", text(added, R.id.weigui_num));
        assertEquals("-1", text(removed, R.id.weigui_num));
        assertEquals(0xFF287DFF, ((TextView) removed.findViewById(R.id.weigui_num)).getCurrentTextColor());
        assertEquals("2024-05-02 09:00:00", text(added, R.id.weigui_time));
        assertEquals(View.GONE, weigui.findViewById(R.id.canupdateemptycard).getVisibility());

        // The tap must open an AlertDialog; getLatestAlertDialog picks up the newest one
        // Robolectric has seen.
        added.performClick();
        AlertDialog details = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(details).getMessage().toString();
        assertTrue(message.contains("识别码:wg0001"));
        assertTrue(message.contains("处理人:资源分享管理组"));
        assertTrue(message.contains("处理时间:2024-05-02 09:00:00"));

        DiscussTest.lc(LCUser.logIn("guest", "guest123"));
        Weigui none = Robolectric.buildActivity(Weigui.class).setup().get();
        SwipeRefreshLayout swipe = none.findViewById(R.id.weigui_Swipe);
        // The guest gets no rows, so the test waits for the refresh indicator to stop instead of
        // waiting for a row.
        Stubs.until(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, none.findViewById(R.id.canupdateemptycard).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.weigui_recycle)).getAdapter().getItemCount());
    }
}

/*
 * Robolectric test of the ApplyCenter review queue. It signs in as admin, waits for the list, and
 * checks that the list has as many rows as the server's pending list and that rows run newest
 * first by their time text. It then uses a pending version's and a pending listing's row buttons
 * to edit, download, approve and delete, reading results from started intents, toasts and direct
 * server queries. row() scrolls to a position and lays the list out so that position's view
 * exists. find() maps a title to its position, and started() catches an intent from either the
 * activity or the application.
 */
package com.alvavio.share;

import static com.alvavio.share.PublishTest.confirm;
import static com.alvavio.share.PublishTest.login;
import static com.alvavio.share.PublishTest.toastAfter;
import static com.alvavio.share.PublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alvavio.share.Activity.ApplyCenter;
import com.alvavio.share.Activity.VersionWrite;
import com.alvavio.share.Activity.Write;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.mainreturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/** The review queue (ApplyCenter): newest first; edit, download, approve and delete for new listings and new versions. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Ids of the pending listing, of the published entry that receives new versions, and of the
     * pending version.
     */
    static final String LISTING = "6601a0c0e1b2c3d4e5f61002", UPDATED = "6601a0c0e1b2c3d4e5f61003", VERSION = "6601a0c0e1b2c3d4e5f71004";

    /** The row view at a position, laid out. */
    static View row(RecyclerView rv, int pos) {
        // Scrolling and then an exact 1080 by 1920 layout bind the holder at pos. Without that
        // layout, findViewHolderForAdapterPosition returns null and the .itemView call throws.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Lays out and checks every position in order; returns the first position whose title matches
     * exactly, or -1.
     */
    static int find(RecyclerView rv, int titleId, String title) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (title.equals(((TextView) row(rv, i).findViewById(titleId)).getText().toString())) return i;
        return -1;
    }

    /** The activity the click started (ActivityUtils starts from the top activity or the application). */
    static Intent started(Activity a, Runnable click) {
        // Both start queues are cleared first, so the wait only sees the start caused by this
        // click, checking the activity's queue before the application's.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click.run();
        return Stubs.until(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    @Test
    public void reviewQueueEditsDownloadsApprovesAndDeletes() throws Exception {
        login("admin", "admin123");
        ApplyCenter a = Robolectric.buildActivity(ApplyCenter.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.applycenterRecycle);
        Stubs.until(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.applyemptycard).getVisibility());
        int n = rv.getAdapter().getItemCount();
        assertEquals(n, OkHttpUtils.getInstance().getCheck().size());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int version = find(rv, R.id.apply_title, "审核更新用例"), listing = find(rv, R.id.apply_title, "审核上架用例");
        // The version row must come before the listing row, which is what newest-first order
        // requires if the version is the newer entry.
        assertTrue(version >= 0 && listing > version);
        // The time texts are compared as strings. With a fixed-width year-first pattern like
        // 2024-05-18 10:00:00, that gives chronological order, so each row must not be earlier
        // than the next.
        for (int i = 1; i < n; i++)
            assertTrue(((TextView) row(rv, i - 1).findViewById(R.id.apply_time)).getText().toString()
                    .compareTo(((TextView) row(rv, i).findViewById(R.id.apply_time)).getText().toString()) >= 0);
        assertEquals("更新", ((TextView) row(rv, version).findViewById(R.id.apply_type)).getText().toString());
        assertEquals("上架", ((TextView) row(rv, listing).findViewById(R.id.apply_type)).getText().toString());

        // new version: edit opens VersionWrite on the version itself, whose submit keeps it waiting
        Intent edit = started(a, () -> row(rv, version).findViewById(R.id.apply_write).performClick());
        assertEquals(VersionWrite.class.getName(), edit.getComponent().getClassName());
        assertEquals(VERSION, edit.getStringExtra("objectid"));
        // The default of -1 tells a missing "code" extra apart from the expected 0.
        assertEquals(0, edit.getIntExtra("code", -1));
        VersionWrite w = Robolectric.buildActivity(VersionWrite.class, edit).setup().get();
        type(w, R.id.VersionWriLo, "审核时修改的日志");
        assertEquals("提交成功", toastAfter(() -> w.findViewById(R.id.VersionWriUp).performClick(), "提交成功"));
        mainreturn pendingVersion = null;
        // The edited log must show on the pending version, which shows the submit kept it in the
        // queue.
        for (mainreturn m : OkHttpUtils.getInstance().getCheck()) if (VERSION.equals(m.getVersion_id())) pendingVersion = m;
        assertEquals("审核时修改的日志", pendingVersion.getUpdate_log());

        Intent dl = started(a, () -> row(rv, version).findViewById(R.id.apply_download).performClick());
        assertEquals(Intent.ACTION_VIEW, dl.getAction());
        // The download button opens a view intent whose link must match the share-host pattern.
        assertTrue(dl.getDataString(), dl.getDataString().matches("https://\\w+\\.lanzoug\\.com/f/i2048b"));

        row(rv, version).findViewById(R.id.apply_pass).performClick();
        // Passing confirm as the Runnable resets toasts before the dialog's positive button is
        // clicked.
        assertEquals("提交成功", toastAfter(PublishTest::confirm, "提交成功"));
        // Once approved, the version is listed among the published entry's versions.
        assertTrue(OkHttpUtils.getInstance().doGet("https://api.filehub.example/mainversion/getall?id=" + UPDATED).contains(VERSION));

        // new listing: edit opens Write with the entry, approve publishes it
        Intent write = started(a, () -> row(rv, listing).findViewById(R.id.apply_write).performClick());
        assertEquals(Write.class.getName(), write.getComponent().getClassName());
        assertEquals(LISTING, write.getStringExtra("objectid"));
        assertEquals("org.h10.review1", write.getStringExtra("PN"));
        row(rv, listing).findViewById(R.id.apply_pass).performClick();
        assertEquals("提交成功", toastAfter(PublishTest::confirm, "提交成功"));
        // After approval, the listing's statuscode reads 1.
        assertEquals(1, JSON.parseObject(OkHttpUtils.getInstance().doGet("https://api.filehub.example/main/get?id=" + LISTING)).getIntValue("statuscode"));

        // a version sent meanwhile shows after a pull and is deleted
        String body = "{\"bindid\":\"" + UPDATED + "\",\"versionname\":\"3.0\",\"versioncode\":3,\"uri\":\"https://www.lanzoux.com/iSnake21\",\"uper\":\"dev\"}";
        // The version is posted straight to the server, and getData returns its new id, which is
        // used below to check the deletion.
        String sent = OkHttpUtils.getInstance().postNewVersion(body).getData();
        ApplyCenter b = Robolectric.buildActivity(ApplyCenter.class).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.applycenterRecycle);
        Stubs.until(() -> rv2.getAdapter().getItemCount() > 0);
        // The newly sent version is the newest entry, so it must sit at position 0 of a freshly
        // built queue.
        assertEquals(0, find(rv2, R.id.apply_title, "审核更新用例"));
        row(rv2, 0).findViewById(R.id.apply_delete).performClick();
        assertEquals("删除成功", toastAfter(PublishTest::confirm, "删除成功"));
        // After deletion, no pending entry carries the sent id.
        for (mainreturn m : OkHttpUtils.getInstance().getCheck()) assertTrue(!sent.equals(m.getVersion_id()));
    }
}

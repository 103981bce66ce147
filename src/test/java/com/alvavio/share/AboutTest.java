/*
 * Robolectric test that drives the about page end to end: the version text, the group link that
 * also copies a number to the clipboard, the channel link, the donation chooser and the screen it
 * opens, the feedback screen's key handling, and the thanks list with its row links. Started
 * intents are read through StartJobsTest's helpers, and asynchronous results are awaited with
 * Stubs.until given a condition to meet.
 */
package com.alvavio.share;

import static com.alvavio.share.StartJobsTest.click;
import static com.alvavio.share.StartJobsTest.drain;
import static com.alvavio.share.StartJobsTest.started;
import static com.alvavio.share.StartJobsTest.target;
import static com.alvavio.share.StartJobsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavio.share.Activity.AboutUs;
import com.alvavio.share.Activity.Feedback;
import com.alvavio.share.Activity.donationware;
import com.alvavio.share.Activity.thanks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** About page: version, group and channel links, donation, feedback, thanks list. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Before each test, Stubs.until is called once with a condition that is already true, before
     * any activity is built.
     */
    @Before
    public void servers() {
        Stubs.until(() -> true);
    }


    @Test
    public void aboutPageAndItsEntries() {
        AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("1.0", ((TextView) a.findViewById(R.id.textView37)).getText().toString());

        // drain() runs before each click whose start or toast is checked right after.
        drain();
        // One click has three effects, each checked in turn: the toast, an intent for the group
        // link, and the group number placed on the clipboard.
        assertEquals("群号已复制", toastAfter(() -> a.findViewById(R.id.qq).performClick()));
        assertEquals("https://jq.qq.com/?_wv=1027&k=EXAMPLE", started().getDataString());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://pd.qq.com/s/example", click(a, R.id.pindao).getDataString());

        drain();
        a.findViewById(R.id.juanzeng).performClick();
        // The chooser is read through Stubs.until instead of at once, so the check waits until a
        // dialog has been recorded.
        AlertDialog list = (AlertDialog) Stubs.until(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("请选择捐赠方式", shadowOf(list).getTitle().toString());
        // Item 1 is the second choice; it must open donationware with the type extra compared
        // below, and that screen must show the alipay mipmap, compared by the resource id the
        // drawable was created from.
        shadowOf(list).clickOnItem(1);
        Intent give = Stubs.until(StartJobsTest::started);
        assertEquals(donationware.class.getName(), target(give));
        assertEquals("支付宝", give.getStringExtra("type"));
        donationware d = Robolectric.buildActivity(donationware.class, give).setup().get();
        assertEquals(R.mipmap.alipay, shadowOf(((ImageView) d.findViewById(R.id.alipay)).getDrawable()).getCreatedFromResId());

        Intent feedback = click(a, R.id.reply);
        assertEquals(Feedback.class.getName(), target(feedback));
        Feedback f = Robolectric.buildActivity(Feedback.class, feedback).setup().get();
        assertNotNull(f.findViewById(R.id.feedback));
        // A volume key must leave Feedback open while back must finish it, so the screen reacts to
        // the key code and does not finish on any key.
        f.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(f.isFinishing());
        f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(f.isFinishing());

        // the last card can be scrolled to on the default screen
        View last = a.findViewById(R.id.thanks);
        // Requesting the whole card's rectangle and then idling the main looper lets the scroll
        // finish before the visible rectangle is measured; a visible height equal to the card
        // height means it is not cut off on the default screen.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        Intent open = click(a, R.id.thanks);
        assertEquals(thanks.class.getName(), target(open));
        thanks t = Robolectric.buildActivity(thanks.class, open).setup().get();
        RecyclerView rows = t.findViewById(R.id.thank_recycle);
        // The thanks list fills two rows asynchronously; the explicit measure and layout on a 1080
        // by 1920 box then create the child views so getChildAt returns rows.
        Stubs.until(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("LeanCloud", ((TextView) rows.getChildAt(0).findViewById(R.id.thank_textView51)).getText().toString());
        drain();
        // The second row must start an ACTION_VIEW intent carrying that row's link.
        rows.getChildAt(1).performClick();
        Intent uri = started();
        assertEquals(Intent.ACTION_VIEW, uri.getAction());
        assertEquals("https://www.share-site.example/thanks/magisk", uri.getDataString());
    }
}

/*
 * Opens TestCenter_new from the TestCenter button and checks the form's validation. Empty required
 * fields get an error. An SDK below 28, or one too large for an int, is rejected with no record
 * saved and no toast. An empty SDK is saved as 28, with defaults for Tiaojian and Icon. Records
 * are read back from the server with an LCQuery on Title through DiscussTest.lc.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alvavio.share.Activity.TestCenter;
import com.alvavio.share.Activity.TestCenter_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

@RunWith(RobolectricTestRunner.class)
public class TestCenterTest {
    static List<LCObject> saved(String title) {
        // Returns every TestCenter record with this exact title; an empty list means nothing was
        // saved.
        return DiscussTest.lc(new LCQuery<LCObject>("TestCenter").whereEqualTo("Title", title).findInBackground());
    }

    @Test
    public void aTestEntryNeedsItsFieldsAndSdk28AndIsSaved() {
        DiscussTest.lc(LCUser.logIn("dev", "dev123"));
        TestCenter centre = Robolectric.buildActivity(TestCenter.class).setup().get();
        centre.findViewById(R.id.imageView21).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(TestCenter_new.class.getName(), next.getComponent().getClassName());
        TestCenter_new form = Robolectric.buildActivity(TestCenter_new.class, next).setup().get();
        EditText title = form.findViewById(R.id.testTitle), intro = form.findViewById(R.id.testintroduce),
                log = form.findViewById(R.id.testLog), type = form.findViewById(R.id.testType), sdk = form.findViewById(R.id.testSDK);

        form.findViewById(R.id.materialCardView3).performClick();
        // SDK is not in this list because an empty SDK is accepted later.
        for (EditText required : new EditText[]{title, intro, log, type})
            assertEquals("该条目不可为空哦", required.getError().toString());

        title.setText("轻浏览器 6.0 内测");
        intro.setText("新内核");
        log.setText("更换内核");
        type.setText("APP");
        sdk.setText("26");
        ShadowToast.reset();
        form.findViewById(R.id.materialCardView3).performClick();
        assertEquals("版本需要大于等于28", sdk.getError().toString());
        // A rejected SDK must stop before any save or toast.
        assertEquals(0, saved("轻浏览器 6.0 内测").size());
        assertNull(ShadowToast.getTextOfLatestToast());

        // 99,999,999,999 exceeds the int maximum of 2,147,483,647. It still gets the same field
        // error instead of being saved.
        sdk.setText("99999999999");
        form.findViewById(R.id.materialCardView3).performClick();
        assertEquals("版本需要大于等于28", sdk.getError().toString());

        // Empty SDK is accepted and stored as 28, with the default condition text and icon URL
        // checked below.
        sdk.setText("");
        form.findViewById(R.id.materialCardView3).performClick();
        assertEquals("提交成功", Stubs.until(ShadowToast::getTextOfLatestToast));
        LCObject entry = saved("轻浏览器 6.0 内测").get(0);
        assertEquals(28, entry.getInt("SDK"));
        assertEquals("无", entry.getString("Tiaojian"));
        assertEquals("https://bpic.588ku.com/element_origin_min_pic/00/86/39/8656eb496bcf0b1.jpg", entry.getString("Icon"));
    }
}

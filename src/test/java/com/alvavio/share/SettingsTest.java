/*
 * Drives the Settings screen and the two sign-in pages it opens. It checks that the two switches
 * write to SharedPreferences and MMKV and are read back by a new activity. It takes pan123 and
 * PanLanzouLogin through a refused and an accepted sign-in and checks what each stores in MMKV. It
 * then logs out through the confirmation dialog. The helpers settings, confirmLogout and signIn
 * sit beside click, target and toastAfter, which come from StartJobsTest. Every activity is built
 * after the @Before step, which loads Stubs so the server replacements are running.
 */
package com.alvavio.share;

import static com.alvavio.share.StartJobsTest.click;
import static com.alvavio.share.StartJobsTest.target;
import static com.alvavio.share.StartJobsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvavio.share.Activity.PanLanzouLogin;
import com.alvavio.share.Activity.Settings;
import com.alvavio.share.Activity.pan123;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Settings: the two switches, 123pan login/logout, Lanzou login/logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void servers() {
        // Referencing Stubs runs its static initializer, which starts the server replacements. The
        // supplier is true at once, so this only idles the main looper for one pass.
        Stubs.until(() -> true);
    }


    /**
     * Each call builds a new activity through create, start and resume, so the switch and login
     * states are read again from storage.
     */
    static Settings settings() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * Clears the dialog record before the click so getLatestAlertDialog is the one this click
     * opened. It then asserts the dialog's message, presses the positive button and waits up to 15
     * s for the dialog to close.
     */
    static void confirmLogout(Settings s, int id, String message) {
        ShadowAlertDialog.reset();
        s.findViewById(id).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, org.robolectric.Shadows.shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stubs.until(() -> !d.isShowing());
    }

    @Test
    public void switchesKeepTheirState() {
        // The defaults are switch1 checked and switch2 unchecked. One click flips each: switch1
        // writes deleteapk to the "settings" preferences and switch2 writes install to the default
        // MMKV.
        Settings s = settings();
        CompoundButton delete = s.findViewById(R.id.switch1), install = s.findViewById(R.id.switch2);
        assertTrue(delete.isChecked());
        assertFalse(install.isChecked());
        delete.performClick();
        install.performClick();
        assertFalse(s.getSharedPreferences("settings", 0).getBoolean("deleteapk", true));
        assertTrue(MMKV.defaultMMKV().decodeBool("install", false));

        // MMKV is initialized again before the second activity is built, so the asserted states
        // come back from storage and not from the first activity.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Settings again = settings();
        assertFalse(((CompoundButton) again.findViewById(R.id.switch1)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch2)).isChecked());
    }

    /**
     * Fills phone and password and returns the toast raised by the login button, waiting through
     * Stubs.until until one appears.
     */
    static String signIn(pan123 p, String phone, String password) {
        ((EditText) p.findViewById(R.id.pan123Username)).setText(phone);
        ((EditText) p.findViewById(R.id.Pan123Password)).setText(password);
        return toastAfter(() -> p.findViewById(R.id.login123).performClick());
    }

    @Test
    public void pan123LoginAndLogout() {
        Intent open = click(settings(), R.id.pan123);
        assertEquals(pan123.class.getName(), target(open));
        pan123 p = Robolectric.buildActivity(pan123.class, open).setup().get();
        // The two refused attempts must leave the pan123 flag unset. The accepted one must finish
        // the page and store the flag, plus JSON holding the password and a token longer than ten
        // characters.
        assertEquals("手机号密码不可为空", signIn(p, "13800138000", ""));
        assertEquals("登录失败账号或密码错误", signIn(p, "13800138000", "wrong"));
        assertFalse(MMKV.defaultMMKV().decodeBool("pan123", false));
        assertEquals("登录成功", signIn(p, "13800138000", "pan123pass"));
        assertTrue(p.isFinishing());
        MMKV mmkv = MMKV.defaultMMKV();
        assertTrue(mmkv.decodeBool("pan123", false));
        JSONObject data = JSON.parseObject(mmkv.decodeString("pan123data"));
        assertEquals("pan123pass", data.getString("password"));
        assertTrue(data.getString("token").length() > 10);

        // The build runs inside toastAfter, so the toast is cleared before the second page opens.
        // Once signed in, that page raises its toast and finishes during setup.
        assertEquals("您已登录", toastAfter(() -> assertTrue(Robolectric.buildActivity(pan123.class, open).setup().get().isFinishing())));

        confirmLogout(settings(), R.id.pan123, "您确定要退出123云盘登录状态吗");
        // The default passed here is true, so this only passes if logout stored false for the key.
        // Afterwards the entry leads to the sign-in page again.
        assertFalse(mmkv.decodeBool("pan123", true));
        assertEquals(pan123.class.getName(), target(click(settings(), R.id.pan123)));
    }

    @Test
    public void lanzouLoginStoresTheCookiesAndLogout() throws Exception {
        Intent open = click(settings(), R.id.pan_lanzou);
        assertEquals(PanLanzouLogin.class.getName(), target(open));
        PanLanzouLogin page = Robolectric.buildActivity(PanLanzouLogin.class, open).setup().get();
        // Before any cookie exists, the OK button raises a toast and leaves the page open.
        assertEquals("尚未登录蓝奏云账号", toastAfter(() -> page.findViewById(R.id.lanzou_ok).performClick()));
        assertFalse(page.isFinishing());

        // the user signs in on the page; the WebView keeps the cookies the site sets
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        // With redirects off, the Set-Cookie headers read are those of the login response itself
        // and not those of a page it might redirect to.
        try (Response r = http.newCall(new Request.Builder().url("https://pc.woozooo.com/account.php")
                .post(new FormBody.Builder().add("username", "lzuser").add("password", "lzpass123").build()).build()).execute()) {
            for (String cookie : r.headers("Set-Cookie")) CookieManager.getInstance().setCookie("https://pc.woozooo.com/", cookie);
        }
        // With the cookies in CookieManager, OK finishes the page and stores the flag plus JSON
        // with folder_id, user_id and the cookie string.
        page.findViewById(R.id.lanzou_ok).performClick();
        assertTrue(page.isFinishing());
        MMKV mmkv = MMKV.defaultMMKV();
        assertTrue(mmkv.decodeBool("lanzou", false));
        JSONObject data = JSON.parseObject(mmkv.decodeString("lanzouData"));
        assertEquals(7011766, data.getIntValue("folder_id"));
        assertEquals("1734567", data.getString("user_id"));
        assertTrue(data.getString("cookie").contains("ylogin=1734567"));

        confirmLogout(settings(), R.id.pan_lanzou, "您确定要退出蓝奏云登录状态吗");
        // As with pan123, the default is true, so logout must have written false.
        assertFalse(mmkv.decodeBool("lanzou", true));
    }
}

/*
 * Drives the login, register and agreement screens under Robolectric and reads the results from
 * Snackbars, toasts and the LeanCloud user. logIn and register fill the form, let any earlier
 * Snackbar expire, press the button and return the next Snackbar text, so each attempt is judged
 * by the message it shows. Tests log out first wherever the outcome depends on the session.
 */
package com.alvavio.share;

import static com.alvavio.share.StartJobsTest.click;
import static com.alvavio.share.StartJobsTest.lc;
import static com.alvavio.share.StartJobsTest.target;
import static com.alvavio.share.StartJobsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavio.share.Activity.Agreement;
import com.alvavio.share.Activity.login;
import com.alvavio.share.Activity.register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

/** Login, register, QQ login, agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void servers() {
        // Runs before each test, calling Stubs.until with a supplier that is already true.
        Stubs.until(() -> true);
    }


    static login loginScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), login.class).putExtra("page", "1");
        return Robolectric.buildActivity(login.class, i).setup().get();
    }

    /** The text of the Snackbar now shown on the activity, or null. */
    static String snackbar(Activity a) {
        // Looks up the Material snackbar_text view in the whole window, so a Snackbar is found
        // wherever it is attached.
        TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static String logIn(login a, String name, String password) {
        ((EditText) a.findViewById(R.id.Name)).setText(name);
        ((EditText) a.findViewById(R.id.Password)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // an earlier Snackbar times out first
        a.findViewById(R.id.login).performClick();
        // Returns what Stubs.until gives back from the snackbar lookup; the earlier Snackbar has
        // expired, so the text is the reply to this click.
        return Stubs.until(() -> snackbar(a));
    }

    @Test
    public void loginWithSeededUserWrongPasswordOrEmptyFields() {
        // Logging out first means the null current user after the wrong password comes from that
        // attempt alone.
        LCUser.logOut();
        assertEquals("用户名与密码不可为空", logIn(loginScreen(), "user", ""));

        login wrong = loginScreen();
        assertTrue(logIn(wrong, "user", "nope").startsWith("登录失败The username and password mismatch."));
        // A failed login keeps the screen open and leaves no current user, while a successful one
        // below finishes the screen and sets the user.
        assertFalse(wrong.isFinishing());
        assertNull(LCUser.getCurrentUser());

        login right = loginScreen();
        assertEquals("登录成功", logIn(right, "user", "user123"));
        assertTrue(right.isFinishing());
        assertEquals("user", LCUser.getCurrentUser().getUsername());
    }

    static String register(register a, String name, String pw, String again, String qq) {
        ((EditText) a.findViewById(R.id.setusername)).setText(name);
        ((EditText) a.findViewById(R.id.setpassword)).setText(pw);
        ((EditText) a.findViewById(R.id.setpasswordagain)).setText(again);
        ((EditText) a.findViewById(R.id.setqq)).setText(qq);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // an earlier Snackbar times out first
        a.findViewById(R.id.reg).performClick();
        return Stubs.until(() -> snackbar(a));
    }

    @Test
    public void registerThenLogIn() {
        LCUser.logOut();
        // click returns the Intent that the register link starts, and target gives its component,
        // which must be the register screen.
        Intent open = click(loginScreen(), R.id.register);
        assertEquals(register.class.getName(), target(open));
        // A nanoTime suffix keeps the name unused by earlier runs, because each successful
        // registration stays on the server.
        String name = "new" + System.nanoTime();
        register a = Robolectric.buildActivity(register.class, open).setup().get();
        assertEquals("两次密码不一致", register(a, name, "pw1", "pw2", "123"));
        // Each attempt builds a new register screen from the same Intent, so no typed field or
        // Snackbar carries over.
        a = Robolectric.buildActivity(register.class, open).setup().get();
        assertEquals("请检查是否有漏填项", register(a, name, "pw1", "pw1", ""));
        register ok = Robolectric.buildActivity(register.class, open).setup().get();
        assertEquals("注册成功", register(ok, name, "pw1", "pw1", "123456"));
        assertTrue(ok.isFinishing());

        // Exactly one _User row has the name, and it holds the qq number, the group and a group
        // code of 0, all written at sign-up.
        List<LCObject> users = lc(new LCQuery<>("_User").whereEqualTo("username", name).findInBackground());
        assertEquals(1, users.size());
        assertEquals("123456", users.get(0).getString("qq"));
        assertEquals("注册用户", users.get(0).getString("group"));
        assertEquals(0, users.get(0).getInt("groupcode"));

        LCUser.logOut();
        assertEquals("登录成功", logIn(loginScreen(), name, "pw1"));
        assertEquals(name, LCUser.getCurrentUser().getUsername());
    }

    @Test
    public void qqLoginOnlyWhenQqInstalledAndAgreement() {
        login a = loginScreen();
        // With no QQ package installed, the QQ button answers with a toast.
        assertEquals("未安装该应用", toastAfter(() -> a.findViewById(R.id.qqAuth).performClick()));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Installing a PackageInfo with that name through the shadow PackageManager is enough to
        // get the screen past its install check.
        shadowOf(a.getPackageManager()).installPackage(qq);
        // the sign-in stand-in answers that the service cannot be reached from here
        assertEquals("授权失败，QQ登录服务在此不可用", toastAfter(() -> a.findViewById(R.id.qqAuth).performClick()));

        // The agreement link starts the Agreement screen, which must build with a content view.
        Intent agree = click(a, R.id.agree);
        assertEquals(Agreement.class.getName(), target(agree));
        assertNotNull(Robolectric.buildActivity(Agreement.class, agree).setup().get().findViewById(android.R.id.content));
    }
}

package com.alvavio.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

import stubserver.StubServer;

/** Starts the server replacements once per JVM and waits on the main looper for the app's replies. */
public final class Stubs {
    static {
        StubServer.ensureStarted();
    }

    private Stubs() {
    }

    /** Pulls the list down: runs the refresh listener of the SwipeRefreshLayout, as the user's swipe does. */
    public static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) {
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            swipe.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the action with the app's own requests (OkHttpUtils) answered by the given interceptor, as a failing server would. */
    public static void answering(okhttp3.Interceptor reply, Runnable action) {
        try {
            java.lang.reflect.Field f = com.alvavio.share.Util.OkHttpUtils.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            Object was = f.get(com.alvavio.share.Util.OkHttpUtils.getInstance());
            f.set(com.alvavio.share.Util.OkHttpUtils.getInstance(), new okhttp3.OkHttpClient.Builder().addInterceptor(reply).build());
            try {
                action.run();
            } finally {
                f.set(com.alvavio.share.Util.OkHttpUtils.getInstance(), was);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the action with the network down: the app's own requests fail, and LeanCloud's new connections go to a closed port as their proxy. */
    public static void offline(Runnable action) {
        answering(chain -> {
            throw new java.io.IOException("offline");
        }, () -> {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", "9");
            cn.leancloud.core.PaasClient.getGlobalOkHttpClient().connectionPool().evictAll();
            try {
                action.run();
            } finally {
                System.clearProperty("https.proxyHost");
                System.clearProperty("https.proxyPort");
            }
        });
    }

    /** Runs the main looper until the supplier gives a value other than null or false (15 s at most). */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if ((v != null && !Boolean.FALSE.equals(v)) || System.currentTimeMillis() > end) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

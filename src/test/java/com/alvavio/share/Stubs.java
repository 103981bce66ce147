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

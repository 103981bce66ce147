/*
 * Runs the app from SplashActivity as a walk-through that prints what it finds instead of
 * asserting. Each activity's next started intent is built in turn until a MainActivity2 comes up.
 * It then waits for a dialog to be shown and logs any other activities that were started. Finally
 * it prints the visible texts of the window and of each showing dialog, and writes them composed
 * into one PNG. NATIVE graphics mode is what makes draw produce real pixels in the bitmap.
 */
package com.alvavio.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvavio.share.Activity.MainActivity2;
import com.alvavio.share.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches SplashActivity against the server replacements, follows the activities it
 * starts up to the main screen, waits for the replies, prints the texts it shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Every hop takes the class name from the started intent and builds that activity with the
        // same intent, so its extras reach it.
        while (!(screen instanceof MainActivity2)) {
            Activity from = screen;
            Intent next = Stubs.until(() -> shadowOf(from).getNextStartedActivity());
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Activity main = screen;
        // The time check is always true, so the wait ends as soon as any dialog has been shown, or
        // after 15 s.
        Stubs.until(() -> System.currentTimeMillis() > 0 && ShadowDialog.getLatestDialog() != null);
        Intent other;
        // Empties the queue of other started activities. An implicit intent has no component, so
        // it is printed whole.
        while ((other = shadowOf(main).getNextStartedActivity()) != null) {
            System.out.println("also started: " + (other.getComponent() != null ? other.getComponent().getClassName() : other));
        }
        System.out.println("screen: " + main.getClass().getSimpleName());
        View root = main.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                System.out.println("dialog:");
                print(d);
                // Each showing dialog gets a translucent black layer over what is drawn so far. A
                // bottom-gravity dialog sits on the bottom edge; any other is centred. For
                // example, a 1080x1920 root with a 1080x600 dialog is translated to (0, 1320) at
                // the bottom, or (0, 660) when centred.
                boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, bottom ? root.getHeight() - d.getHeight() : (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE ends its whole subtree, and each
     * non-empty TextView (buttons included) is printed indented by two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Checks that SplashActivity starts MainActivity2, and that its bottom navigation has three items,
 * each of which moves the NavController to that destination, starting from home.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alvavio.share.Activity.MainActivity2;
import com.alvavio.share.Activity.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheMainScreenWithItsThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash may start the main screen after setup, so it waits for the started intent.
        Intent next = Stubs.until(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        NavController controller = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main2);
        assertEquals(R.id.navigation_home, controller.getCurrentDestination().getId());
        // Home comes last, so the loop also checks going back to the start tab. Idling the main
        // looper runs pending work before the destination is read.
        for (int tab : new int[]{R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home}) {
            nav.setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, controller.getCurrentDestination().getId());
        }
    }
}

/*
 * Checks that TestHost.start places the overlay directly under the activity's content view, with
 * the menu shown and the joystick ready. It then clicks each menu entry in turn and checks that
 * the matching page becomes shown.
 */
package me.underworld.helaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBuildsTheOverlayAndTheMenuOpensItsPages() {
        HLVM hlvm = TestHost.start();
        assertEquals(HLVM.activity.findViewById(android.R.id.content), hlvm.overlay.getParent());
        assertTrue(hlvm.menu.isShown());
        assertTrue(hlvm.joystick.ready);

        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_settings_text).getParent()).performClick();
        assertTrue(hlvm.settingsPage.isShown());
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_feeds_text).getParent()).performClick();
        assertTrue(hlvm.feedsPage.isShown());
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_map_text).getParent()).performClick();
        assertTrue(hlvm.mapPage.isShown());
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_favorites_text).getParent()).performClick();
        assertTrue(hlvm.favoritesPage.isShown());
        // The favorites page's first view has the overlay as its parent, so a page shown from the
        // menu attaches its views to the same overlay that start placed under the content view.
        assertEquals(hlvm.overlay, hlvm.favoritesPage.views.get(0).getParent());
    }
}

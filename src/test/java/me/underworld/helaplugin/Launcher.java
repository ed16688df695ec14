/*
 * Builds the plug-in through TestHost.start, shows five pages one after another and writes each
 * page's view tree to standard output, asserting nothing. Each line holds a view's class name,
 * plus any TextView text in quotes, and each nesting level adds two spaces.
 */
package me.underworld.helaplugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.feed.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the plug-in as the host would (under Robolectric) and prints what its overlay shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        HLVM hlvm = TestHost.start();
        for (Page page : new Page[]{hlvm.menu, hlvm.mapPage, hlvm.feedsPage, hlvm.favoritesPage, hlvm.settingsPage}) {
            page.show();
            System.out.println("== " + page.getClass().getSimpleName());
            for (View view : page.views) print(view, "  ");
        }
    }

    /**
     * Depth-first and recursive. A FrameLayout root holding a TextView "Go" prints as "
     * FrameLayout" and then "    TextView "Go"".
     */
    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}

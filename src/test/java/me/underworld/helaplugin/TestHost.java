package me.underworld.helaplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import e.j.b.p.v;

import app.api.ConfigState;
import app.api.FeedManager;
import app.api.FilterManager;
import app.api.LocationCache;
import app.api.MarkerManager;
import app.api.RouteManager;
import host.HostModule;
import java.io.File;

import me.underworld.helaplugin.test.TestActity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the host app: starts its activity under Robolectric and calls the plug-in's entry.
 */
public class TestHost {
    public static HLVM start() {
        RouteManager.instance = null;
        FilterManager.instance = null;
        MarkerManager.instance = null;
        ConfigState.instance = null;
        FeedManager.instance = null;
        LocationCache.instance = null;
        PL.handlers.clear();
        HostModule.requests.clear();
        GL.profile = null;
        GL.activeSession = null;
        TestActity activity = Robolectric.buildActivity(TestActity.class).setup().get();
        HLVM hlvm = HLVM.start(activity, new v());
        PL.fireEvent("activate", new Object[0]); // the host activates the plug-in
        return hlvm;
    }

    // The host's activity receives the file the user picked as its result
    public static void pickFile(File file) {
        ShadowActivity host = shadowOf(HLVM.activity);
        host.receiveResult(host.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}

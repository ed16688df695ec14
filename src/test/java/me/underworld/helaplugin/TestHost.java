package me.underworld.helaplugin;

import e.j.b.p.v;

import app.api.ConfigState;
import app.api.FeedManager;
import app.api.FilterManager;
import app.api.LocationCache;
import app.api.MarkerManager;
import app.api.RouteManager;
import host.HostModule;
import me.underworld.helaplugin.test.TestActity;

import org.robolectric.Robolectric;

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
        return HLVM.start(activity, new v());
    }
}

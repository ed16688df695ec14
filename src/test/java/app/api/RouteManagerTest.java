package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.StringHelper;
import app.feed.FavoritesPage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteManagerTest {
    static final LatLng A = new LatLng(48, 2), B = new LatLng(48.01, 2), C = new LatLng(48.02, 2);

    static void click(HLVM hlvm, int menuText) {
        ((View) hlvm.menu.menuView.findViewById(menuText).getParent()).performClick();
    }

    @Test
    public void walkingMovesAtTheModuleSpeedAndFollowsTheWaypoints() {
        HLVM hlvm = TestHost.start();
        RouteManager rm = RouteManager.instance();
        GL.setPosition(47.99985, 2); // about 16.7 m south of A
        rm.appendWaypoint(null, A, false);
        rm.appendWaypoint(null, B, false);
        rm.timer.cancel(); // the ticks are driven here
        PL.notifyModule(StringHelper.decrypt(""), 36.0); // km/h: 10 m a tick
        click(hlvm, R.id.hl_floatmenu_autowalk_text); // resumes the paused route
        assertFalse(rm.isPaused());
        rm.tick();
        assertEquals(6.7, GL.position.distanceTo(A), 0.1);
        rm.tick();
        assertEquals(0, GL.position.distanceTo(A), 0.01);
        assertEquals(B, rm.waypoints.get(rm.index).position);

        rm.appendWaypoint(null, C, false);
        rm.removeWaypoint(rm.waypoints.get(0).source.mapMarker, false); // A is passed: B stays the target
        assertEquals(B, rm.waypoints.get(rm.index).position);
        assertEquals(2, MarkerManager.getInstance().markers.size());
        click(hlvm, R.id.hl_floatmenu_autowalk_text);
        assertTrue(rm.isPaused());
        rm.tick();
        assertEquals(0, GL.position.distanceTo(A), 0.01);
        click(hlvm, R.id.hl_floatmenu_autowalk_text);
        PL.notifyModule(StringHelper.decrypt(""), 36000.0); // 10 km a tick: each tick reaches its waypoint
        rm.appendWaypoint(null, A, false);
        rm.tick();
        rm.tick();
        assertEquals(0, GL.position.distanceTo(C), 0.01);
        rm.reverse();
        assertEquals(C, rm.waypoints.get(rm.index).position);

        rm.removeWaypoint(rm.waypoints.get(0).source.mapMarker, false); // walking backward, C stays the target
        assertEquals(C, rm.waypoints.get(rm.index).position);
        rm.reverse();
        rm.removeWaypoint(rm.waypoints.get(rm.index).source.mapMarker, false); // the last one, the target: on to C
        assertEquals(C, rm.waypoints.get(rm.index).position);
        rm.appendWaypoint(null, B, false);
        PL.notifyModule(StringHelper.decrypt(""), 36.0);
        rm.tick(); // C is reached already: on to B
        rm.tick();
        assertEquals(10, GL.position.distanceTo(C), 0.01);
        PL.notifyModule(StringHelper.decrypt(""), 36000.0);
        rm.tick(); // B ends the route: it does not go round
        assertFalse(rm.isRunning());
        PL.notifyModule(StringHelper.decrypt(""), 0.0);

        rm.loadRoute(MarkerManager.USER); // no marker near: no route
        assertFalse(rm.isRunning());
    }

    @Test
    public void autoWalkKeepsStepping() throws Exception {
        HLVM hlvm = TestHost.start();
        GL.setPosition(47.99, 2); // 1.1 km south of A
        RouteManager.instance().appendWaypoint(null, A, false);
        PL.notifyModule(StringHelper.decrypt(""), 30.0); // km/h: 8.3 m a second
        click(hlvm, R.id.hl_floatmenu_autowalk_text);
        LatLng start = GL.position;
        for (long end = System.currentTimeMillis() + 3500; System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper();
        RouteManager.instance().timer.cancel();
        PL.notifyModule(StringHelper.decrypt(""), 0.0);
        assertEquals(25, start.distanceTo(GL.position), 9); // three one-second ticks, one more or less on a slow machine
    }

    @Test
    public void aSavedRouteIsRestoredFromTheFavoritesAfterARestart() throws Exception {
        HLVM hlvm = TestHost.start();
        RouteManager.instance().appendWaypoint(null, A, false);
        RouteManager.instance().appendWaypoint(null, B, false);
        RouteManager.instance().timer.cancel();
        click(hlvm, R.id.hl_floatmenu_favorites_text);
        ((EditText) hlvm.favoritesPage.contentView.findViewById(R.id.hl_favorites_name)).setText("home");
        hlvm.favoritesPage.contentView.findViewById(R.id.hl_favorites_save).performClick();

        hlvm = TestHost.start();
        click(hlvm, R.id.hl_floatmenu_favorites_text);
        ListView list = (ListView) hlvm.favoritesPage.contentView.findViewById(R.id.hl_favorites_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        RouteManager rm = RouteManager.instance();
        rm.timer.cancel();
        assertFalse(hlvm.favoritesPage.isShown());
        assertTrue(rm.loaded && rm.isPaused());
        assertEquals(B, rm.waypoints.get(rm.index).position);
        rm.appendWaypoint(null, C, false); // kept in the saved route
        JSONArray saved = new JSONArray(GL.getString(FavoritesPage.ROUTES_KEY, null));
        assertEquals(3, saved.getJSONObject(0).getJSONArray(StringHelper.decrypt("")).length());
    }

    @Test
    public void teleportShowsItsNoticeFirstAndAtLevelFourAsksAfterFifteenNearby() {
        HLVM hlvm = TestHost.start();
        GL.setPosition(48, 2);
        click(hlvm, R.id.hl_floatmenu_tp_text); // to where the map looks: it has not moved yet
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(), GL.position);

        hlvm = TestHost.start(); // the notice is kept: a new start goes straight there
        LatLng target = new LatLng(40.7, -74);
        hlvm.moveToLatLng(target);
        click(hlvm, R.id.hl_floatmenu_tp_text);
        assertEquals(target, GL.position);
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        ConfigState.getInstance().currentLevel = 4;
        for (int i = 1; i <= 15; i++) RouteManager.instance().navigateTo(new LatLng(40.7 + i * 1e-4, -74), null);
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        RouteManager.instance().navigateTo(target, null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(notice, ask);
        assertEquals(40.7015, GL.getLatitude(), 1e-9);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(target, GL.position);
    }

    @Test
    public void aGpxFileBecomesTheRouteAndABadOneGivesAnAlert() throws Exception {
        HLVM hlvm = TestHost.start();
        File gpx = File.createTempFile("route", ".gpx");
        Files.write(gpx.toPath(), ("<gpx><wpt lat=\"48\" lon=\"2\"/><rte><rtept lat=\"48.01\" lon=\"2\"/></rte>"
                + "<trk><trkseg><trkpt lat=\"48.02\" lon=\"2\"/></trkseg></trk></gpx>").getBytes(StandardCharsets.UTF_8));
        click(hlvm, R.id.hl_floatmenu_favorites_text);
        View importButton = hlvm.favoritesPage.contentView.findViewById(R.id.hl_favorites_import);
        importButton.performClick();
        TestHost.pickFile(gpx);
        RouteManager rm = RouteManager.instance();
        rm.timer.cancel();
        assertEquals(3, rm.waypoints.size());
        assertEquals(C, rm.waypoints.get(2).position);
        assertNotNull(ShadowToast.getLatestToast());

        for (String bad : new String[]{"", "<gpx><wpt lat=\"x\" lon=\"2\"/></gpx>"}) {
            Files.write(gpx.toPath(), bad.getBytes(StandardCharsets.UTF_8));
            importButton.performClick();
            TestHost.pickFile(gpx);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        importButton.performClick();
        TestHost.pickFile(new File(gpx + ".gone"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, rm.waypoints.size());
    }
}

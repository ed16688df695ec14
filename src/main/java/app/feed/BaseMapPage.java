package app.feed;

import c.b.k.o;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.api.MarkerManager;

import e.j.b.p.v;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;

/**
 * The page RouteManager draws on: it keeps the route drawn, whether the walk runs and the markers
 * shown, and moves the host map's camera.
 */
public abstract class BaseMapPage extends TitledPage {
    public List<Point> route = new ArrayList<>();
    public boolean running = false;
    public List<MarkerManager.Marker> markers = new ArrayList<>();

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void clearRoute() {
        route = new ArrayList<>();
        running = false;
        refresh();
    }

    public void drawRoute(List<Point> points, boolean animate) {
        route = new ArrayList<>(points);
    }

    public void focusOn(LatLng target) {
        focus(true, target, false);
    }

    // Moves the camera to the target, or to the position when there is none or onPosition is set
    public void focus(boolean animate, LatLng target, boolean onPosition) {
        v map = HLVM.getInstance().map;
        map.c();
        map.d.a(map, o.i_2.a(onPosition || target == null ? GL.position : target), animate ? 300 : 0, null);
    }

    public void refresh() {
        markers = new ArrayList<>(MarkerManager.getInstance().markers);
    }
}

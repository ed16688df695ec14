package app.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.s.a.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.underworld.helaplugin.HLVM;

/**
 * The markers the routes use, each with the map marker that shows it; the selected ones are in a route.
 */
public class MarkerManager {
    public static final int USER = 65536;
    public static MarkerManager instance;
    public List<Marker> markers = new ArrayList<>();

    public static synchronized MarkerManager getInstance() {
        if (instance == null) instance = new MarkerManager();
        return instance;
    }

    public Marker getMarker(k_2 mapMarker) {
        for (Marker marker : markers)
            if (marker.mapMarker == mapMarker) return marker;
        return null;
    }

    public Marker selectMarker(k_2 mapMarker) {
        Marker marker = getMarker(mapMarker);
        if (marker != null) marker.selected = true;
        return marker;
    }

    public Marker addUserMarker(LatLng position) {
        Marker marker = new Marker(position, USER);
        marker.selected = true;
        markers.add(marker);
        return marker;
    }

    // A user's marker exists only while it is in a route
    public void deselectMarker(Marker marker) {
        marker.selected = false;
        if (marker.flags == USER) markers.remove(marker);
    }

    public void clearSelection() {
        for (Marker marker : new ArrayList<>(markers)) deselectMarker(marker);
    }

    // Has the map page draw the markers again
    public void requestRefresh() {
        HLVM.runOnUiOrQueue(() -> RouteManager.instance().view.refresh());
    }

    // The markers with any of the flags within a kilometre of the place, nearest first
    public List<Marker> selectNearby(LatLng place, int flags) {
        List<Marker> nearby = new ArrayList<>();
        for (Marker marker : markers)
            if ((marker.flags & flags) != 0 && marker.position.distanceTo(place) <= 1000) nearby.add(marker);
        Collections.sort(nearby, (a, b) -> Double.compare(a.position.distanceTo(place), b.position.distanceTo(place)));
        for (Marker marker : nearby) marker.selected = true;
        return nearby;
    }

    public static class Marker {
        public LatLng position;
        public int flags;
        public boolean selected = false;
        public k_2 mapMarker;

        public Marker(LatLng position, int flags) {
            this.position = position;
            this.flags = flags;
            this.mapMarker = new k_2(position);
        }
    }
}

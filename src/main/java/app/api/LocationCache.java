package app.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The places teleported to: each ask for a place is counted as a teleport there.
 */
public class LocationCache {
    public static LocationCache instance;
    public List<LatLng> places = new ArrayList<>();

    public static synchronized LocationCache getInstance() {
        if (instance == null) instance = new LocationCache();
        return instance;
    }

    // The teleports to within a kilometre of the place, this one included
    public synchronized int getCountFor(LatLng place) {
        places.add(place);
        int count = 0;
        for (LatLng p : places)
            if (p.distanceTo(place) <= 1000) count++;
        return count;
    }
}

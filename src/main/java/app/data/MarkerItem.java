package app.data;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A marker near the position as the module reports it.
 */
public class MarkerItem {
    public long tag;
    public int type;
    public int level;
    public int subCount;
    public boolean enabled;
    public long timestamp;
    public double latitude;
    public double longitude;

    // tagAndType: tag, type, level, sub count, enabled (1 or 0), timestamp; coords: latitude, longitude
    public MarkerItem(long[] tagAndType, double[] coords) {
        tag = tagAndType[0];
        type = (int) tagAndType[1];
        level = (int) tagAndType[2];
        subCount = (int) tagAndType[3];
        enabled = tagAndType[4] != 0;
        timestamp = tagAndType[5];
        latitude = coords[0];
        longitude = coords[1];
    }

    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public void copyFrom(MarkerItem other) {
        type = other.type;
        level = other.level;
        subCount = other.subCount;
        enabled = other.enabled;
        timestamp = other.timestamp;
        latitude = other.latitude;
        longitude = other.longitude;
    }
}

// Stand-in for the host app's map marker.
package e.j.b.s.a;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class k_2 {
    public LatLng position;

    public k_2(LatLng position) {
        this.position = position;
    }
}

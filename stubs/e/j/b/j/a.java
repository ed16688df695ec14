// Stand-in for the host app's camera update, holding the camera target.
package e.j.b.j;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class a {
    public final LatLng target;

    public a(LatLng target) {
        this.target = target;
    }
}

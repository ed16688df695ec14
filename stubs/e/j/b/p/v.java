// Stand-in for the host app's map, holding its camera target.
package e.j.b.p;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.j.a;

public class v {
    public LatLng target = new LatLng();
    public final b d = new b();

    // Stops any running camera animation; moves here are instant, so there is none.
    public void c() {
    }

    // Camera controller.
    public static class b {
        public void a(v map, a update, int durationMs, Runnable callback) {
            map.target = update.target;
            if (callback != null) {
                callback.run();
            }
        }
    }
}

// Stand-in for the host app's utility holder whose nested i_2 has map, geometry and device helpers.
package c.b.k;

import android.content.Context;
import android.content.res.Resources;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.nio.charset.StandardCharsets;

import e.j.b.j.a;

public class o {
    public static class i_2 {
        public static a a(LatLng target) {
            return new a(target);
        }

        // Degrees from point 1 to point 2, counterclockwise from +x, with screen y growing downward.
        public static double a(double x1, double y1, double x2, double y2) {
            return Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));
        }

        public static double b(double x1, double y1, double x2, double y2) {
            return Math.hypot(x2 - x1, y2 - y1);
        }

        public static int b(Context context) {
            return context.getResources().getDisplayMetrics().densityDpi;
        }

        // The number of saved feed filters the host's licence lets be edited and selected: none without one
        public static int c() {
            return 0;
        }

        // 64-bit FNV-1a of the string's UTF-8 bytes.
        public static long d(String s) {
            long hash = 0xcbf29ce484222325L;
            for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
                hash = (hash ^ (c & 0xff)) * 0x100000001b3L;
            }
            return hash;
        }

        public static int e(Context context) {
            Resources res = context.getResources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }
    }
}

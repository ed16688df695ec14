// Stand-in for the host app's GPX document: a waypoints, b routes, c tracks.
package f.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<n> a = new ArrayList<>();
    public final List<i_2> b = new ArrayList<>();
    public final List<k_2> c = new ArrayList<>();
}

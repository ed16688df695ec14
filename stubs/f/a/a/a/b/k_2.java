// Stand-in for the host app's GPX track (<trk>): a its segments.
package f.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final List<m> a = new ArrayList<>();
}

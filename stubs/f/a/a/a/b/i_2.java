// Stand-in for the host app's GPX route (<rte>): a its points.
package f.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final List<j_2> a = new ArrayList<>();
}

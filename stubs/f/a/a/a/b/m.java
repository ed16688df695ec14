// Stand-in for the host app's GPX track segment (<trkseg>): a its points.
package f.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class m {
    public final List<l_2> a = new ArrayList<>();
}

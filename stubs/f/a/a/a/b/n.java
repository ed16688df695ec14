// Stand-in for the host app's GPX waypoint (<wpt>).
package f.a.a.a.b;

public class n extends h_2 {
}

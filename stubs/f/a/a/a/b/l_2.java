// Stand-in for the host app's GPX track point (<trkpt>).
package f.a.a.a.b;

public class l_2 extends h_2 {
}

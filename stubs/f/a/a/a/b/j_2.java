// Stand-in for the host app's GPX route point (<rtept>).
package f.a.a.a.b;

public class j_2 extends h_2 {
}

// Stand-in for the host app's GPX point base: a latitude, b longitude.
package f.a.a.a.b;

public class h_2 {
    public Double a;
    public Double b;
}

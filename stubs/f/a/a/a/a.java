// Stand-in for the host app's GPX parser.
package f.a.a.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import f.a.a.a.b.e_2;
import f.a.a.a.b.h_2;
import f.a.a.a.b.i_2;
import f.a.a.a.b.j_2;
import f.a.a.a.b.k_2;
import f.a.a.a.b.l_2;
import f.a.a.a.b.m;
import f.a.a.a.b.n;

public class a {
    public e_2 a(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "gpx");
        e_2 gpx = new e_2();
        i_2 route = null;
        k_2 track = null;
        m segment = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "wpt":
                    gpx.a.add(point(parser, new n()));
                    break;
                case "rte":
                    route = new i_2();
                    gpx.b.add(route);
                    break;
                case "rtept":
                    if (route != null) {
                        route.a.add(point(parser, new j_2()));
                    }
                    break;
                case "trk":
                    track = new k_2();
                    gpx.c.add(track);
                    break;
                case "trkseg":
                    if (track != null) {
                        segment = new m();
                        track.a.add(segment);
                    }
                    break;
                case "trkpt":
                    if (segment != null) {
                        segment.a.add(point(parser, new l_2()));
                    }
                    break;
            }
        }
        return gpx;
    }

    private static <T extends h_2> T point(XmlPullParser parser, T point) throws XmlPullParserException {
        point.a = coord(parser, "lat");
        point.b = coord(parser, "lon");
        return point;
    }

    private static Double coord(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        if (value != null) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException ignored) {
            }
        }
        throw new XmlPullParserException("bad " + name, parser, null);
    }
}

package app.geo;

import static org.junit.Assert.assertArrayEquals;

import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import java.util.Arrays;

import org.junit.Test;

public class GeometryBoundsTest {
    @Test
    public void boundsOfPointsAndOfNestedGeometries() {
        assertArrayEquals(new double[]{-1, 3, 2, 5},
                GeometryBounds.boundingBox(Arrays.asList(Point.fromLngLat(2, 3), Point.fromLngLat(-1, 5))), 0);
        Polygon polygon = Polygon.fromLngLats(Arrays.asList(Arrays.asList(
                Point.fromLngLat(0, 0), Point.fromLngLat(4, 0), Point.fromLngLat(4, 4), Point.fromLngLat(0, 0))));
        LineString line = LineString.fromLngLats(Arrays.asList(Point.fromLngLat(-3, 1), Point.fromLngLat(2, 7)));
        assertArrayEquals(new double[]{-3, 0, 4, 7},
                GeometryBounds.boundingBox(GeometryCollection.fromGeometries(Arrays.asList(polygon, line))), 0);
    }
}

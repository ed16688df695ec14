/*
 * Computes a GeoJSON geometry's bounding box as [minimum longitude, minimum latitude, maximum
 * longitude, maximum latitude]. The Geometry overload flattens each supported subtype's nested
 * coordinate lists into one List of Points and hands it to the List overload, which finds all four
 * extremes in a single pass. A GeometryCollection recurses into each child, turns each child box
 * into its four corner points and reduces those corners the same way.
 */
package app.geo;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import java.util.ArrayList;
import java.util.List;

public final class GeometryBounds {
  
  /**
   * Computes the bounding box for a given Geometry object. Bounding box is an Array of four doubles with the
   * representation of [x1, y1, x2, y2] where:
   * <ul>
   *   <li>x1 and y1 are the min longitude and latitude of the southwest corner</li>
   *   <li>x2 and y2 are the max longitude and latitude of the northeast corner</li>
   * </ul>
   *
   * @return a 4 element array of doubles representing the area that the geometry resides in
   */
  public static double[] boundingBox(Geometry geometry) {
    
    // A lone Point is wrapped in a list, so its box has zero size, with min equal to max on both
    // axes.
    if(geometry instanceof Point) {
      Point singlePoint = (Point) geometry;
      List<Point> points = new ArrayList<>();
      points.add(singlePoint);
      return boundingBox(points);
    }
    else if(geometry instanceof MultiPoint) {
      MultiPoint multiPoint = (MultiPoint) geometry;
      List<Point> points = new ArrayList<>();
      points.addAll(multiPoint.coordinates());
      return boundingBox(points);
    }
    else if(geometry instanceof LineString) {
      LineString singleLineString = (LineString) geometry;
      List<Point> points = new ArrayList<>();
      points.addAll(singleLineString.coordinates());
      return boundingBox(points);
    }
    else if(geometry instanceof MultiLineString) {
      MultiLineString multiLineString = (MultiLineString) geometry;
      List<Point> points = new ArrayList<>();
      for(int i = 0; i < multiLineString.coordinates().size(); i++) {
        points.addAll(multiLineString.coordinates().get(i));
      }
      return boundingBox(points);
    }
    else if(geometry instanceof Polygon) {
      Polygon polygon = (Polygon) geometry;
      List<Point> points = new ArrayList<>();
      // Every ring of the polygon is added, with all ring points treated alike.
      for(int i = 0; i < polygon.coordinates().size(); i++) {
        for(int j = 0; j < polygon.coordinates().get(i).size(); j++) {
          points.add(polygon.coordinates().get(i).get(j));
        }
      }
      return boundingBox(points);
    }
    else if(geometry instanceof MultiPolygon) {
      MultiPolygon multiPolygon = (MultiPolygon) geometry;
      List<Point> points = new ArrayList<>();
      // Three levels are walked: polygon, ring, then point.
      for(int i = 0; i < multiPolygon.coordinates().size(); i++) {
        for(int j = 0; j < multiPolygon.coordinates().get(i).size(); j++) {
          for(int k = 0; k < multiPolygon.coordinates().get(i).get(j).size(); k++) {
            points.add(multiPolygon.coordinates().get(i).get(j).get(k));
          }
        }
      }
      return boundingBox(points);
    }
    else if(geometry instanceof GeometryCollection) {
      GeometryCollection geometryCollection = (GeometryCollection) geometry;
      List<Point> points = new ArrayList<>();
      for(Geometry innerGeometry : geometryCollection.geometries()) {
        
        // Nested collections are handled by this recursion, and any unsupported child throws,
        // which aborts the whole call.
        double[] box = boundingBox(innerGeometry);
        
        // Example: a child box [0, 1, 4, 5] adds the corners (0,1), (4,1), (4,5) and (0,5). An
        // empty child's box of infinities gives corners that stretch the combined box to infinity
        // on both axes.
        points.add(Point.fromLngLat(box[0], box[1]));
        points.add(Point.fromLngLat(box[2], box[1]));
        points.add(Point.fromLngLat(box[2], box[3]));
        points.add(Point.fromLngLat(box[0], box[3]));
      }
      MultiPoint multiPoint = MultiPoint.fromLngLats(points);
      
      List<Point> boundryPoints = new ArrayList<>();
      boundryPoints.addAll(multiPoint.coordinates());
      return boundingBox(boundryPoints);
    }
    else {
      // A null geometry fails every instanceof test and reaches this branch, where
      // geometry.getClass() throws a NullPointerException.
      throw new RuntimeException("Unknown geometry class: " + geometry.getClass());
    }
  }
  
  /**
   * Calculate the bounding box of [west, south, east, north]
   */
  public static double[] boundingBox(List<Point> points) {
    // Starting from the infinities lets the first point replace all four values. An empty list
    // returns [+inf, +inf, -inf, -inf], where each minimum is greater than its maximum.
    double minX = Double.POSITIVE_INFINITY;
    double minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;
    
    for(Point point : points) {
      // The four tests are independent rather than else-if, so a single point can set both a
      // minimum and a maximum. Example: (10,5) and (-3,8) give [-3, 5, 10, 8]. A NaN coordinate
      // fails every comparison and is skipped. Longitudes are compared as plain numbers, so 179
      // and -179 give a box from -179 to 179.
      if(minX > point.longitude()) {
        minX = point.longitude();
      }
      if(minY > point.latitude()) {
        minY = point.latitude();
      }
      if(maxX < point.longitude()) {
        maxX = point.longitude();
      }
      if(maxY < point.latitude()) {
        maxY = point.latitude();
      }
    }
    
    return new double[]{minX, minY, maxX, maxY};
    
  }
}

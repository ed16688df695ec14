package app.api;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import f.a.a.a.a;
import f.a.a.a.b.e_2;
import f.a.a.a.b.i_2;
import f.a.a.a.b.j_2;
import f.a.a.a.b.k_2;
import f.a.a.a.b.l_2;
import f.a.a.a.b.m;
import f.a.a.a.b.n;

import app.data.LocaleStrings;
import app.data.StringHelper;
import app.feed.FavoritesPage;
import app.feed.FloatMenuPage;
import app.feed.BaseMapPage;
import app.settings.CancelClickListener;
import app.settings.DismissClickListener;
import app.settings.EmptyClickListener;
import app.settings.IgnoreClickListener;
import app.settings.NoOpClickListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class RouteManager {
    public static RouteManager instance;
    public Timer timer = null;
    public List<Waypoint> waypoints = new ArrayList<>();
    public List<Point> points = new ArrayList<>();
    public a parser = new a();
    public int index = -1;
    public boolean paused = false;
    public int direction = 1;
    public int tickCount = 0;
    public JSONObject savedJson = null;
    public boolean circular = false;

    public BaseMapPage view = null;
    public FloatMenuPage panel = null;
    public int mode = 0;
    public boolean loaded = false;

    public synchronized boolean hasAtLeastThree() {
        return waypoints.size() > 2;
    }

    public synchronized boolean hasMultipleWaypoints() {
        return waypoints.size() > 1;
    }

    public synchronized int getRouteState() {
        if (savedJson != null && waypoints.size() > 1) return 2;
        if (waypoints.size() > 1) return 1;
        return 0;
    }

    public synchronized boolean isRunning() {
        return timer != null;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized boolean pause() {
        if (paused || !isRunning()) return false;
        paused = true;
        HLVM.runOnUiOrQueue(() -> {
            view.setRunning(false);
            panel.setAutowalkState(2);
        });
        return true;
    }

    public synchronized boolean resume() {
        if (!paused || !isRunning()) return false;
        paused = false;
        if (mode == 0) {
            if (loaded) {
                LatLng firstWp = waypoints.get(0).position;
                GL.updatePosition(firstWp.getLatitude(), firstWp.getLongitude());
                mode = 2;
            } else {
                mode = 1;
            }
        }
        HLVM.runOnUiOrQueue(() -> {
            view.setRunning(true);
            panel.setAutowalkState(1);
        });
        return true;
    }

    public static synchronized RouteManager instance() {
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance;
    }

    public void moveTo(LatLng target) {
        RouteManager.instance().reset();
        GL.setPosition(target.getLatitude(), target.getLongitude());
        PL.invokeNativeAlt(3, target.getLatitude() + StringHelper.decrypt("") + target.getLongitude());
        view.focus(true, null, true);
    }

    public void navigateTo(LatLng target, Runnable onComplete) {
        String noticeKey = StringHelper.decrypt("");
        if (!GL.prefs.getBoolean(noticeKey, false)) {
            String shownKey = StringHelper.decrypt("");
            if (!GL.prefsLocked) {
                SharedPreferences.Editor editor = GL.prefs.edit();
                editor.putBoolean(shownKey, true);
                editor.apply();
            }
            HLVM.showDialog(LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")),
                    LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")),
                    (dialog, which) -> navigateTo(target, onComplete),
                    (dialog, which) -> {
                        Uri uri = Uri.parse(StringHelper.decrypt(""));
                        Intent intent = new Intent(StringHelper.decrypt(""), uri);
                        HLVM.activity.startActivity(intent);
                    },
                    (dialog) -> navigateTo(target, onComplete), true);
            return;
        }
        if (ConfigState.getInstance().currentLevel == 4 && LocationCache.getInstance().getCountFor(target) > 15) {
            HLVM.showDialogWithDefaults(LocaleStrings.get(StringHelper.decrypt("")),
                    LocaleStrings.get(StringHelper.decrypt("")),
                    (dialog, which) -> {
                        RouteManager.this.moveTo(target);
                        if (onComplete != null) onComplete.run();
                    },
                    DismissClickListener.INSTANCE,
                    (dialog) -> {
                        RouteManager.this.moveTo(target);
                        if (onComplete != null) onComplete.run();
                    }, true);
            return;
        }
        moveTo(target);
        if (onComplete != null) onComplete.run();
    }

    public synchronized void reset() {
        if (timer == null) return;
        timer.cancel();
        loaded = false;
        timer = null;
        savedJson = null;
        waypoints.clear();
        points.clear();
        MarkerManager.getInstance().clearSelection();
        HLVM.runOnUiOrQueue(() -> {
            panel.setAutowalkState(0);
            view.clearRoute();
        });
    }

    public synchronized void tick() {
        if (paused) return;
        // Speed setting in km/h converted to metres per one-second tick.
        double speed = (Double) PL.getModuleField(StringHelper.decrypt("")) * 1000.0 / 3600.0;
        double distance = waypoints.get(index).position.distanceTo(GL.position);
        double newLat;
        double newLng;
        if (distance <= speed) {
            newLat = waypoints.get(index).position.getLatitude();
            newLng = waypoints.get(index).position.getLongitude();
        } else {
            double ratio = speed / distance;
            newLat = GL.getLatitude() + (waypoints.get(index).position.getLatitude() - GL.getLatitude()) * ratio;
            newLng = GL.getLongitude() + (waypoints.get(index).position.getLongitude() - GL.getLongitude()) * ratio;
        }
        tickCount++;
        // Every fifth step, or on arrival, the position is set fully instead of only updated.
        if (tickCount >= 5 || distance <= speed) {
            tickCount = 0;
            GL.setPosition(newLat, newLng);
        } else {
            GL.updatePosition(newLat, newLng);
        }
        PL.invokeNativeAlt(3, newLat + StringHelper.decrypt("") + newLng);
        HLVM.getInstance().refreshMainPanel(false);
        if (distance <= speed) advance(false);
    }

    public final void advance(boolean autoReverse) {
        if (autoReverse) direction *= -1;
        index += direction;
        circular = circular && waypoints.size() > 1;
        if (circular && waypoints.size() != 1 && index < 0) {
            index = waypoints.size() - 1;
        } else if (circular && waypoints.size() != 1 && index >= waypoints.size()) {
            index = 0;
        } else if (!circular || waypoints.size() == 1) {
            if (index < 0 || index >= waypoints.size()) {
                reset();
            }
        }
        if (autoReverse) direction *= -1;
        if (mode == 1 && !loaded && isRunning()) {
            if (index != 0 && index != waypoints.size() - 1) mode = 2;
            HLVM.runOnUiOrQueue(() -> view.drawRoute(points, !paused));
        }
    }

    public final void startRoute(boolean isCircular, int startIndex, int routeMode) {
        paused = routeMode == 2;
        mode = routeMode == 1 ? 1 : 0;
        tickCount = 0;
        index = startIndex;
        circular = isCircular;
        direction = 1;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RouteManager.this.tick();
            }
        }, 1000L, 1000L);
        HLVM.runOnUiOrQueue(() -> {
            view.drawRoute(points, routeMode == 1);
            view.focusOn(new LatLng(points.get(0).latitude(), points.get(0).longitude()));
            panel.setAutowalkState(routeMode);
        });
    }

    public synchronized void addWaypoint(e.j.b.s.a.k_2 mapMarker, LatLng position) {
        reset();
        Waypoint wp = new Waypoint();
        MarkerManager.Marker existing = MarkerManager.getInstance().getMarker(mapMarker);
        if (existing != null) {
            wp.source = existing;
            wp.position = existing.position;
        } else {
            wp.position = position;
            wp.source = MarkerManager.getInstance().addUserMarker(position);
        }
        waypoints.add(wp);
        points.add(Point.fromLngLat(wp.position.getLongitude(), wp.position.getLatitude()));
        startRoute(false, 0, 1);
        HLVM.runOnUiOrQueue(() -> RouteManager.this.view.refresh());
    }

    public synchronized boolean appendWaypoint(e.j.b.s.a.k_2 mapMarker, LatLng position, boolean animate) {
        MarkerManager.Marker existing = MarkerManager.getInstance().selectMarker(mapMarker);
        if (existing == null) {
            existing = MarkerManager.getInstance().addUserMarker(position);
        }
        Waypoint wp = new Waypoint();
        wp.source = existing;
        wp.position = new LatLng(existing.position);
        waypoints.add(wp);
        points.add(Point.fromLngLat(existing.position.getLongitude(), existing.position.getLatitude()));
        if (waypoints.size() == 1) {
            startRoute(false, 0, 2);
            MarkerManager.getInstance().requestRefresh();
            HLVM.runOnUiOrQueue(() -> RouteManager.this.view.refresh());
        } else {
            MarkerManager.getInstance().requestRefresh();
            HLVM.runOnUiOrQueue(() -> {
                view.drawRoute(points, animate);
                view.refresh();
            });
            if (savedJson != null) {
                try {
                    JSONArray entry = new JSONArray();
                    entry.put(0, wp.position.getLatitude());
                    entry.put(1, wp.position.getLongitude());
                    if (wp.source != null) entry.put(wp.source.flags);
                    savedJson.optJSONArray(StringHelper.decrypt("")).put(entry);
                    FavoritesPage.saveRoutes();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public synchronized void reverse() {
        direction *= -1;
        advance(false);
    }

    public synchronized void loadRoute(int flags) {
        reset();
        for (MarkerManager.Marker marker : MarkerManager.getInstance().selectNearby(GL.position, flags)) {
            Waypoint wp = new Waypoint();
            wp.source = marker;
            wp.position = new LatLng(marker.position);
            waypoints.add(wp);
            points.add(Point.fromLngLat(marker.position.getLongitude(), marker.position.getLatitude()));
        }
        if (waypoints.isEmpty()) return;
        MarkerManager.getInstance().requestRefresh();
        startRoute(true, 0, 1);
        HLVM.runOnUiOrQueue(() -> RouteManager.this.view.refresh());
    }

    public synchronized void removeWaypoint(e.j.b.s.a.k_2 mapMarker, boolean animate) {
        MarkerManager.Marker marker = MarkerManager.getInstance().getMarker(mapMarker);
        if (marker == null) return;
        boolean refreshNeeded = marker.flags == MarkerManager.USER;
        for (int i = 0; i < waypoints.size(); i++) {
            if (waypoints.get(i).source != marker) continue;
            if (waypoints.size() == 1) {
                if (savedJson != null) HLVM.runOnUiOrQueue(RouteManager.this::clearSaved);
                reset();
                return;
            }
            if (index > i || (index == i && direction == -1)) {
                index--;
            }
            MarkerManager.getInstance().deselectMarker(marker);
            waypoints.remove(i);
            points.remove(i);
            index = (index + waypoints.size()) % waypoints.size();
            if (i == 0 || i == waypoints.size()) {
                refreshNeeded = true;
                MarkerManager.getInstance().requestRefresh();
            }
            if (savedJson != null) {
                savedJson.optJSONArray(StringHelper.decrypt("")).remove(i);
                if (savedJson.optJSONArray(StringHelper.decrypt("")).length() == 0) {
                    clearSaved();
                } else {
                    FavoritesPage.saveRoutes();
                }
            }
            boolean refresh = refreshNeeded;
            HLVM.runOnUiOrQueue(() -> {
                view.drawRoute(points, animate);
                if (refresh) view.refresh();
            });
            return;
        }
    }

    public void saveRoute(String name) {
        try {
            savedJson = new JSONObject();
            savedJson.put(StringHelper.decrypt(""), name);
            JSONArray wpArray = new JSONArray();
            for (Waypoint wp : waypoints) {
                JSONArray entry = new JSONArray();
                entry.put(wp.position.getLatitude());
                entry.put(wp.position.getLongitude());
                if (wp.source != null) entry.put(wp.source.flags);
                wpArray.put(entry);
            }
            savedJson.put(StringHelper.decrypt(""), wpArray);
            FavoritesPage.routes.put(savedJson);
            FavoritesPage.saveRoutes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearSaved() {
        if (savedJson == null) return;
        for (int i = 0; i < FavoritesPage.routes.length(); i++) {
            if (FavoritesPage.routes.optJSONObject(i) == savedJson) {
                FavoritesPage.removeRoute(i);
                break;
            }
        }
        savedJson = null;
    }

    public synchronized void restoreRoute(JSONObject routeJson) {
        reset();
        savedJson = routeJson;
        JSONArray wpArray = savedJson.optJSONArray(StringHelper.decrypt(""));
        for (int i = 0; i < wpArray.length(); i++) {
            Point pt = Point.fromLngLat(wpArray.optJSONArray(i).optDouble(1), wpArray.optJSONArray(i).optDouble(0));
            points.add(pt);
            Waypoint wp = new Waypoint();
            wp.position = new LatLng(pt.latitude(), pt.longitude());
            wp.source = MarkerManager.getInstance().addUserMarker(wp.position);
            waypoints.add(wp);
        }
        loaded = true;
        MarkerManager.getInstance().requestRefresh();
        startRoute(true, 1, 2);
        HLVM.runOnUiOrQueue(() -> RouteManager.this.view.refresh());
    }

    public void importRoute(byte[] uriBytes) {
        String alertTitle;
        String alertMsg;
        DialogInterface.OnClickListener positiveListener;
        try {
            if (uriBytes.length == 0) return;
            String uriStr = new String(uriBytes, StandardCharsets.UTF_8);
            e_2 gpx;
            try (InputStream stream = HLVM.activity.getContentResolver().openInputStream(Uri.parse(uriStr))) {
                gpx = parser.a(stream);
            }
            ArrayList<Point> allPoints = new ArrayList<>();
            if (gpx.a.size() > 0) {
                for (n waypoint : gpx.a) {
                    allPoints.add(Point.fromLngLat(waypoint.b.doubleValue(), waypoint.a.doubleValue()));
                }
            }
            if (gpx.b.size() > 0) {
                for (i_2 route : gpx.b) {
                    for (j_2 routePoint : route.a) {
                        allPoints.add(Point.fromLngLat(routePoint.b.doubleValue(), routePoint.a.doubleValue()));
                    }
                }
            }
            if (gpx.c.size() > 0) {
                for (k_2 track : gpx.c) {
                    for (m segment : track.a) {
                        for (l_2 trackPoint : segment.a) {
                            allPoints.add(Point.fromLngLat(trackPoint.b.doubleValue(), trackPoint.a.doubleValue()));
                        }
                    }
                }
            }
            if (allPoints.size() == 0) return;
            reset();
            points = allPoints;
            for (Point pt : points) {
                Waypoint wp = new Waypoint();
                wp.position = new LatLng(pt.latitude(), pt.longitude());
                wp.source = MarkerManager.getInstance().addUserMarker(wp.position);
                waypoints.add(wp);
            }
            MarkerManager.getInstance().requestRefresh();
            loaded = true;
            startRoute(true, 0, 2);
            HLVM.runOnUiOrQueue(() -> RouteManager.this.view.refresh());
            HLVM.showToast(LocaleStrings.get(StringHelper.decrypt("")), Gravity.CENTER, Toast.LENGTH_SHORT);
            return;
        } catch (SecurityException e) {
            alertTitle = LocaleStrings.get(StringHelper.decrypt(""));
            alertMsg = LocaleStrings.get(StringHelper.decrypt(""));
            positiveListener = IgnoreClickListener.INSTANCE;
        } catch (XmlPullParserException e) {
            alertTitle = LocaleStrings.get(StringHelper.decrypt(""));
            alertMsg = LocaleStrings.get(StringHelper.decrypt(""));
            positiveListener = EmptyClickListener.INSTANCE;
        } catch (FileNotFoundException e) {
            alertTitle = LocaleStrings.get(StringHelper.decrypt(""));
            alertMsg = LocaleStrings.get(StringHelper.decrypt(""));
            positiveListener = NoOpClickListener.INSTANCE;
        } catch (IOException e) {
            alertTitle = LocaleStrings.get(StringHelper.decrypt(""));
            alertMsg = LocaleStrings.get(StringHelper.decrypt(""));
            positiveListener = CancelClickListener.INSTANCE;
        }
        HLVM.showAlert(alertTitle, alertMsg, positiveListener, null);
    }

    public class Waypoint {
        public MarkerManager.Marker source = null;
        public LatLng position;
    }
}

/*
 * Lists the saved routes, which are kept as a JSON array string under the prefs key "routes" in
 * one static array. The constructor reloads that array and falls back to an empty one on bad JSON.
 * loadContent wires the list tap, the save button and the import button to RouteManager.
 * saveRoutes writes the array back to the prefs and has HLVM's favorites page rebuild its list.
 * Tapping row n restores routes[n], so the list order must match the array order.
 */
package app.feed;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.api.RouteManager;
import app.data.StringHelper;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved routes (as RouteManager.saveRoute writes them: a name and the waypoints); a tap restores one.
 */
public class FavoritesPage extends TitledPage {
    public static final String ROUTES_KEY = "routes";
    /**
     * Static, so every instance and the static helpers share one array; each constructor replaces
     * it with the stored copy.
     */
    public static JSONArray routes = new JSONArray();
    public ArrayAdapter<String> adapter;

    public FavoritesPage() {
        try {
            // A missing key yields "[]", an empty list.
            routes = new JSONArray(GL.getString(ROUTES_KEY, "[]"));
        } catch (JSONException e) {
            routes = new JSONArray();
        }
    }

    @Override
    public String getTitle() {
        return resources.getString(R.string.hl_favorites_title);
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_favorites;
    }

    @Override
    public void loadContent() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = contentView.findViewById(R.id.hl_favorites_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes routes directly, because refreshList adds the names in array order;
            // the page hides after the restore.
            RouteManager.instance().restoreRoute(routes.optJSONObject(position));
            hide();
        });
        contentView.findViewById(R.id.hl_favorites_save).setOnClickListener(view -> {
            // Saves under the typed name only when RouteManager reports more than one waypoint;
            // otherwise the tap does nothing.
            if (RouteManager.instance().hasMultipleWaypoints())
                RouteManager.instance().saveRoute(((EditText) contentView.findViewById(R.id.hl_favorites_name)).getText().toString());
        });
        contentView.findViewById(R.id.hl_favorites_import).setOnClickListener(view ->
                HLVM.openTypedFilePicker("*/*", data -> RouteManager.instance().importRoute(data)));
        refreshList();
    }

    public void refreshList() {
        // refreshList can be called before loadContent has created the adapter; it then does
        // nothing.
        if (adapter == null) return;
        List<String> names = new ArrayList<>();
        // One name per route object, in array order, so each row's position is its route's index.
        for (int i = 0; i < routes.length(); i++) names.add(routes.optJSONObject(i).optString(StringHelper.decrypt("")));
        adapter.clear();
        adapter.addAll(names);
    }

    public static void saveRoutes() {
        GL.putString(ROUTES_KEY, routes.toString());
        // The prefs are written first; the list refresh then goes through runOnUiOrQueue to HLVM's
        // favorites page.
        HLVM.runOnUiOrQueue(() -> HLVM.getInstance().favoritesPage.refreshList());
    }

    /**
     * index is a position in routes; later routes shift down by one and the stored copy is
     * rewritten.
     */
    public static void removeRoute(int index) {
        routes.remove(index);
        saveRoutes();
    }

    // The first waypoint of the saved route named so, or null
    public static LatLng findPoint(String query) {
        // The first route whose name equals query wins; e.g. with two routes named Home, the first
        // one's start is returned.
        for (int i = 0; i < routes.length(); i++) {
            JSONObject route = routes.optJSONObject(i);
            if (query.equals(route.optString(StringHelper.decrypt("")))) {
                // Element 0 of the waypoint list is a pair read as latitude, then longitude.
                JSONArray first = route.optJSONArray(StringHelper.decrypt("")).optJSONArray(0);
                return new LatLng(first.optDouble(0), first.optDouble(1));
            }
        }
        return null;
    }
}

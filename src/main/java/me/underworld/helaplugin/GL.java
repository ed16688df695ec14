package me.underworld.helaplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.StringHelper;
import app.data.SuggestionTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plug-in's shared state.
 */
public class GL {
    public static Context appContext;
    public static Resources resources;
    public static SharedPreferences prefs;
    public static LatLng position = new LatLng(0, 0);
    public static JSONObject profile;
    public static JSONObject extras = new JSONObject();
    // Kept out of an export: the stored ids of this device
    public static List<String> reservedKeys = Arrays.asList(StringHelper.decrypt(""));
    public static boolean prefsLocked = false;
    public static boolean persistDisabled = false;
    public static String propertyValue;
    public static SuggestionTask activeSession;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        resources = appContext.getResources();
        prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        String saved = prefs.getString("position", null);
        if (saved != null) {
            String[] latLng = saved.split(",");
            position = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        }
    }

    public static String getString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static void putString(String key, String value) {
        if (!prefsLocked) prefs.edit().putString(key, value).apply();
    }

    public static void putExtra(String key, Object value) {
        try {
            extras.put(key, value);
        } catch (JSONException ignore) {
        }
    }

    public static String getExtraString(String key, String defaultValue) {
        return extras.optString(key, defaultValue);
    }

    // Loads a map written by ExportImportSetting back into the prefs
    @SuppressWarnings("unchecked")
    public static void restoreFromStream(InputStream stream, boolean clear) throws IOException, ClassNotFoundException {
        Map<String, ?> map = (Map<String, ?>) new ObjectInputStream(stream).readObject();
        SharedPreferences.Editor editor = prefs.edit();
        if (clear) editor.clear();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) v);
            else if (v instanceof Integer) editor.putInt(entry.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(entry.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(entry.getKey(), (Float) v);
            else if (v instanceof Set) editor.putStringSet(entry.getKey(), (Set<String>) v);
            else editor.putString(entry.getKey(), (String) v);
        }
        editor.apply();
    }

    // Sets the position and keeps it for the next start
    public static void setPosition(double lat, double lng) {
        updatePosition(lat, lng);
        putString("position", lat + "," + lng);
    }

    public static void updatePosition(double lat, double lng) {
        position = new LatLng(lat, lng);
    }

    public static double getLatitude() {
        return position.getLatitude();
    }

    public static double getLongitude() {
        return position.getLongitude();
    }

    public static boolean useAlternateSearch() {
        return prefs.getInt("search", 0) == 1;
    }

    // Where a licence key is obtained
    public static String buildUrl() {
        return resources.getString(R.string.hlr_obtainkeyurl);
    }
}

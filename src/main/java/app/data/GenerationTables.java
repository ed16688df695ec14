package app.data;

import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Set;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

/**
 * Lookups for the feeds' creatures, moves and places.
 */
public class GenerationTables {
    public static final String[] GENDERS = {"", "\u2642", "\u2640", "\u26b2"};
    public static Set<Integer> filterSet;
    public static Set<Integer> selectedIds;

    public static long extractBits(int value, int bits, int shift) {
        return (value >>> shift) & ((1L << bits) - 1);
    }

    // No art is bundled: every creature shows the same icon
    public static Drawable loadIcon(int id, int costume, int form, boolean large) {
        return GL.resources.getDrawable(R.drawable.ic_feed_black_36);
    }

    // No name tables are bundled: creatures, moves and weathers show their number
    public static String lookupName(int id) {
        return "#" + id;
    }

    public static String getMoveName(int move) {
        return "#" + move;
    }

    public static String getBoostText(int weather) {
        return "#" + weather;
    }

    public static String getGenderText(int gender) {
        return gender < GENDERS.length ? GENDERS[gender] : "";
    }

    // The regional-indicator flag of a two-letter country code
    public static String toFlagEmoji(String code) {
        if (code == null || !code.matches("[A-Za-z]{2}")) return null;
        code = code.toUpperCase();
        return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A')) + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
    }

    public static String getIvColor(int iv, String defaultColor) {
        return iv >= 100 ? "#E53935" : iv >= 90 ? "#FB8C00" : iv >= 80 ? "#43A047" : defaultColor.isEmpty() ? "#212121" : defaultColor;
    }

    // The cooldown before acting at a place: a minute per 1.5 km from the position (90 km/h), at most two hours
    public static int getCooldown(LatLng place) {
        return (int) Math.min(120, Math.ceil(place.distanceTo(GL.position) / 1500));
    }
}

package app.feed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSearchTest.Places.class)
public class MapSearchTest {
    @Implements(Geocoder.class)
    public static class Places {
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(found);
        }
    }

    static Address place(String line, String name, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setFeatureName(name);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    static MapPage open() {
        HLVM hlvm = TestHost.start();
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_map_text).getParent()).performClick();
        return hlvm.mapPage;
    }

    static String[] rows(MapPage page) {
        Cursor cursor = page.searchView.getSuggestionsAdapter().getCursor();
        String[] rows = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToPosition(i); i++) rows[i] = cursor.getString(1);
        return rows;
    }

    @Test
    public void aSearchShowsItsPlacesAndPickingOneMovesTheMap() {
        MapPage page = open();
        Places.found = Arrays.asList(place("Champ de Mars, Paris", "Eiffel", 48.858, 2.294), place("Piazza, Roma", "Colosseo", 41.89, 12.49));
        page.searchView.setQuery("tower", true);
        assertEquals(1, page.searchSpinner.getTag());
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.searchSpinner.getTag());
        assertEquals(Arrays.asList("Champ de Mars, Paris", "Piazza, Roma"), Arrays.asList(rows(page)));

        AutoCompleteTextView text = (AutoCompleteTextView) page.searchView.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
        text.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(new LatLng(41.89, 12.49), HLVM.getInstance().map.target);
        assertEquals(new LatLng(41.89, 12.49), page.pendingLatLng);

        page.mapHandle = null; // no map from the host yet: the place is still picked
        text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(new LatLng(48.858, 2.294), page.pendingLatLng);
    }

    @Test
    public void theOtherSearchShowsNamesAndNoPlaceShowsNothing() {
        MapPage page = open();
        GL.prefs.edit().putInt("search", 1).commit();
        Places.found = Arrays.asList(place("Champ de Mars, Paris", "Eiffel", 48.858, 2.294));
        page.searchView.setQuery("tower", true);
        ShadowLooper.idleMainLooper();
        assertEquals("Eiffel", rows(page)[0]);

        Places.found = new ArrayList<>();
        page.searchView.setQuery("nowhere", true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.searchSpinner.getTag());
        assertEquals(0, rows(page).length);
    }
}

package app.feed;

import android.app.SearchManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.p.v;

import java.util.regex.Pattern;

import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.R;

/**
 * The map page: a place search over the host's map.
 */
public class MapPage extends BaseMapPage {
    // "latitude,longitude"
    public static final Pattern COORD_PATTERN = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");
    public SearchView searchView;
    public View searchSpinner;
    public v mapHandle = HLVM.getInstance().map;
    // The place last picked; it stays until the user closes the search
    public LatLng pendingLatLng;
    public boolean ignoreSearchClose = false;

    @Override
    public String getTitle() {
        return resources.getString(R.string.hl_map_title);
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_map_page;
    }

    @Override
    public void loadContent() {
        searchView = contentView.findViewById(R.id.hl_map_search);
        searchSpinner = contentView.findViewById(R.id.hl_map_search_spinner);
        searchView.setSuggestionsAdapter(new SimpleCursorAdapter(context, android.R.layout.simple_list_item_1, null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{android.R.id.text1}, 0));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnSuggestionListener(new SearchSuggestionListener(this));
        searchView.setOnCloseListener(() -> {
            if (!ignoreSearchClose) pendingLatLng = null;
            ignoreSearchClose = false;
            return false;
        });
    }

    public void onLocationSelected(LatLng latLng) {
        pendingLatLng = latLng;
        searchView.clearFocus();
    }
}

/*
 * Runs an asynchronous Geocoder lookup for one query and turns up to ten matches into [text,
 * latitude, longitude] rows, with the text supplied by the subclass's getText. Both callbacks then
 * post onDone to the main thread. onDone makes the task GL.activeSession, swaps the search view's
 * suggestion cursor and lowers the spinner's pending count. Cursor positions match result indexes,
 * which getSuggestionLocation reads back.
 */
package app.data;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.SearchView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A place search by the Geocoder. When it ends it is the active session: its results, each
 * [text, latitude, longitude], are the suggestions the search view shows.
 */
public abstract class SuggestionTask implements Geocoder.GeocodeListener {
    public final SearchView searchView;
    public String query;
    public JSONArray results = new JSONArray();

    public SuggestionTask(SearchView searchView) {
        this.searchView = searchView;
    }

    public abstract String getText(Address address);

    /**
     * Only the first query is used; the listener form of getFromLocationName returns at once and
     * later calls onGeocode or onError.
     */
    public void execute(String... queries) {
        query = queries[0];
        new Geocoder(GL.appContext).getFromLocationName(query, 10, this);
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        // A JSONException, raised by put for a non-finite coordinate, stops adding rows, but
        // onDone still runs.
        try {
            for (Address address : addresses)
                results.put(new JSONArray().put(getText(address)).put(address.getLatitude()).put(address.getLongitude()));
        } catch (JSONException ignore) {
        }
        new Handler(Looper.getMainLooper()).post(this::onDone);
    }

    @Override
    public void onError(String message) {
        // A failed lookup still ends the search, so the spinner count drops and whatever results
        // are held become the suggestions.
        new Handler(Looper.getMainLooper()).post(this::onDone);
    }

    public void onDone() {
        // The search that finishes last becomes the active session, even if it was started first.
        GL.activeSession = this;
        searchView.getSuggestionsAdapter().changeCursor(buildCursor(query));
        View spinner = HLVM.getInstance().mapPage.searchSpinner;
        // The tag must already hold an Integer count of searches in flight; e.g. tag 2 becomes 1
        // and the animation goes on, while tag 1 becomes 0 and it stops.
        int pending = (Integer) spinner.getTag() - 1;
        spinner.setTag(pending);
        if (pending == 0) spinner.clearAnimation();
    }

    /**
     * position is a cursor row, which equals the results index when this task is the active
     * session; an index out of range throws JSONException.
     */
    public LatLng getSuggestionLocation(int position) throws JSONException {
        JSONArray result = results.getJSONArray(position);
        return new LatLng(result.getDouble(1), result.getDouble(2));
    }

    // The rows of the active session, whatever is typed, so a row's position is its result's
    public static Cursor buildCursor(String query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1});
        JSONArray rows = GL.activeSession == null ? new JSONArray() : GL.activeSession.results;
        // The _ID column is the result's index and the text is element 0 of its row.
        for (int i = 0; i < rows.length(); i++) cursor.addRow(new Object[]{i, rows.optJSONArray(i).optString(0)});
        return cursor;
    }
}

package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A HeaderFeedFilter whose hooks go by other names; each FeedFilter hook hands on to its name here.
 */
public abstract class FeedSource extends HeaderFeedFilter {
    public FilterPanel filterPanel;

    public FeedSource(FeedsPage manager) {
        super(manager);
    }

    public abstract String getKey();

    public abstract String getPath();

    public abstract String getSection();

    public abstract String[] getNames();

    public abstract String getTitle(int index);

    public abstract ArrayList<String> getTeamNames();

    public abstract FeedCategory getSortType();

    public abstract View createItemView(int position, ViewGroup parent);

    public abstract void bindItemView(JSONObject data, View view) throws JSONException;

    public abstract void openFilter(Activity act, FrameLayout cont);

    public abstract int mapSortIndex(int slot, int key, int direction);

    public abstract int mapReverseIndex(int slot, int key, int unused);

    public String getTitle() { return getSection(); }

    public String getItemsKey() { return getPath(); }

    public String getCacheKey() { return getKey(); }

    public ArrayList<String> getKeys() { return getTeamNames(); }

    public String getKeyName(int key) { return getTitle(key); }

    public FeedCategory getType() { return getSortType(); }

    public View createRow(int index, ViewGroup parent) { return createItemView(index, parent); }

    public void bindItem(JSONObject item, View row) throws JSONException { bindItemView(item, row); }

    public void createDialogContent(Activity activity, FrameLayout layout) { openFilter(activity, layout); editor = filterPanel; }

    public int sortDirection(int slot, int key, int direction) { return mapSortIndex(slot, key, direction); }

    public int sortKey(int slot, int key, int unused) { return mapReverseIndex(slot, key, unused); }

    public JSONObject addPlayerFields(JSONObject options) throws JSONException { return augmentJson(options); }

    public JSONObject augmentJson(JSONObject src) throws JSONException { return super.addPlayerFields(src); }

    public void bindItemView(View itemView, int position, JSONObject item) { prepareItemView(itemView, position, item); }

    public void prepareItemView(View view, int position, JSONObject data) { super.bindItemView(view, position, data); }
}

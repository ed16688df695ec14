package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.FeedManager;
import app.data.ChannelIds;
import app.data.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed: its saved filters (the rows of the feeds page), the request a filter makes and the rows of its results.
 */
public abstract class FeedFilter {
    public enum FeedCategory { RAID, POKEMON, LIVE }

    public FeedsPage feedsPage;
    public JSONArray itemsArray;
    // one place per list position, kept by HeaderFeedFilter
    public List<JSONObject> cachedItems = new ArrayList<>();
    public int selectedIndex = -1;
    public FeedState editor;
    public int editingIndex = -1;

    public FeedFilter(FeedsPage feedsPage) {
        this.feedsPage = feedsPage;
    }

    public abstract String getTitle();

    public abstract String getEndpoint();

    public abstract String getItemsKey();

    // the key of a result's id among the seen ones
    public abstract String getCacheKey();

    public abstract ArrayList<String> getKeys();

    public abstract String getKeyName(int key);

    public abstract FeedCategory getType();

    public abstract View createRow(int index, ViewGroup parent);

    public abstract void bindItem(JSONObject item, View row) throws JSONException;

    public abstract void createDialogContent(Activity activity, FrameLayout layout);

    // the direction (1 up, -1 down) of sort slot 1 or 2 for the stored key (-1: none chosen)
    public abstract int sortDirection(int slot, int key, int direction);

    // the key that sort slot 1 or 2 uses for the stored key (-1: none chosen)
    public abstract int sortKey(int slot, int key, int unused);

    public abstract void loadItems();

    public abstract void reloadItems();

    // the prefs key of the saved filters
    public String getCategory() {
        return getType().name();
    }

    public JSONObject getItem(int position) {
        return itemsArray.optJSONObject(position);
    }

    public int getItemCount() {
        return itemsArray.length();
    }

    public JSONObject getItemAt(int index) {
        return cachedItems.get(index);
    }

    // The request body of a filter: the player's place, then the filter's fields (subclasses)
    public JSONObject addPlayerFields(JSONObject options) throws JSONException {
        JSONObject item = new JSONObject();
        item.put(StringHelper.decrypt(""), GL.getLatitude());
        item.put(StringHelper.decrypt(""), GL.getLongitude());
        return item;
    }

    public View createSelectableView(ViewGroup parent) {
        View view = Page.inflateLayout(R.layout.hl_feeds_item, feedsPage.context);
        view.findViewById(R.id.hl_feeds_item_name).setOnClickListener(v -> feedsPage.fetch(this, (Integer) v.getTag()));
        // the buttons' tags are the filter's index among the saved ones
        view.findViewById(R.id.hl_feeds_item_edit).setOnClickListener(v -> edit((Integer) v.getTag()));
        view.findViewById(R.id.hl_feeds_item_delete).setOnClickListener(v -> {
            itemsArray.remove((Integer) v.getTag());
            save();
        });
        return view;
    }

    public void bindItemView(View itemView, int position, JSONObject item) {
        TextView name = itemView.findViewById(R.id.hl_feeds_item_name);
        name.setTag(position);
        name.setText(item.optString(StringHelper.decrypt(""), getTitle()));
    }

    // Opens the filter editor on a saved filter, or on a new one for -1
    public void edit(int index) {
        editingIndex = index;
        createDialogContent(HLVM.activity, feedsPage.dialogFrame);
        if (index < 0) {
            editor.reset(getTitle());
        } else {
            ensureDefaults(index + getItemCount() - itemsArray.length());
            editor.restoreState(itemsArray.optJSONObject(index));
        }
        editor.show();
    }

    public void ensureDefaults(int pos) {
    }

    public void onStateChanged(FeedState state) {
        try {
            JSONObject item = new JSONObject();
            state.saveState(item);
            itemsArray.put(editingIndex < 0 ? itemsArray.length() : editingIndex, item);
            save();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveEdit(int position, int first, int second) {
        try {
            getItem(position).put(StringHelper.decrypt(""), first).put(StringHelper.decrypt(""), second);
            save();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        GL.putString(getCategory(), itemsArray.toString());
        reloadItems();
        HLVM.runOnUiOrQueue(new AdapterRefresher(feedsPage));
    }

    // Sorts results by the keys of slots 1 and 2
    public void sort(List<JSONObject> results, int first, int second) {
        int key1 = sortKey(1, first, 0), dir1 = sortDirection(1, first, 1);
        int key2 = sortKey(2, second, 0), dir2 = sortDirection(2, second, 1);
        Collections.sort(results, (a, b) -> {
            int c = dir1 * compare(a, b, key1);
            return c != 0 ? c : dir2 * compare(a, b, key2);
        });
    }

    public int compare(JSONObject a, JSONObject b, int key) {
        return Double.compare(a.optDouble(getKeyName(key), 0), b.optDouble(getKeyName(key), 0));
    }

    public String buildTitle(JSONObject item) {
        return item.optString(StringHelper.decrypt(""));
    }

    public int getMenuId(JSONObject item) {
        return R.menu.hl_feed_result;
    }

    // The view item shows the place on the map and marks it seen
    public boolean onItemClick(ResultsPage page, int menuId, JSONObject item) {
        if (menuId != R.id.hl_frm_view) return false;
        double[] loc = (double[]) PL.notifyModule(ChannelIds.COORD_TRANSFORM.id, new double[]{item.optDouble(StringHelper.decrypt("")), item.optDouble(StringHelper.decrypt(""))});
        PL.fireEvent(ChannelIds.VIEW_LOCATION.id, new Object[]{buildTitle(item), loc[0], loc[1]});
        FeedManager.getInstance().markSeen(getType(), item.optString(getCacheKey()), item.optLong(StringHelper.decrypt("")) * 1000);
        page.setDataSource(this);
        return true;
    }
}

package app.feed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.ChannelIds;
import app.data.LocaleStrings;
import app.data.StringHelper;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feeds: a tab per feed, the list of its saved filters; a filter's request shows its results on the ResultsPage.
 */
public class FeedsPage extends TitledPage implements EventTarget {
    public FeedFilter[] feeds;
    public FeedFilter active;
    public BaseAdapter feedsAdapter;
    public FrameLayout dialogFrame;
    public ResultsPage results = new ResultsPage();

    public FeedsPage() {
        feeds = new FeedFilter[]{new RaidFeedSource(this), new PokemonFeedFilter(this)};
        active = feeds[0];
        PL.addEventHandler(ChannelIds.VIEW_LOCATION.id, new EventForwarder(this));
    }

    @Override
    public String getTitle() {
        return LocaleStrings.get(StringHelper.decrypt(""));
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_feeds;
    }

    @Override
    public void loadContent() {
        for (FeedFilter feed : feeds) feed.loadItems();
        dialogFrame = contentView.findViewById(R.id.hl_feeds_dialog);
        feedsAdapter = new BaseAdapter() {
            public int getCount() { return active.getItemCount(); }

            public Object getItem(int position) { return active.getItem(position); }

            public long getItemId(int position) { return position; }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null || view.getTag(R.id.hl_feeds_list) != active) {
                    view = active.createSelectableView(parent);
                    view.setTag(R.id.hl_feeds_list, active);
                }
                active.bindItemView(view, position, active.getItem(position));
                return view;
            }
        };
        ((ListView) contentView.findViewById(R.id.hl_feeds_list)).setAdapter(feedsAdapter);
        contentView.findViewById(R.id.hl_feeds_add).setOnClickListener(v -> active.edit(-1));
        ViewGroup tabs = contentView.findViewById(R.id.hl_feeds_tabs);
        for (FeedFilter feed : feeds) {
            TextView tab = new TextView(context);
            tab.setText(feed.getTitle());
            tab.setOnClickListener(v -> {
                active = feed;
                feedsAdapter.notifyDataSetChanged();
            });
            tabs.addView(tab);
        }
    }

    // Asks the feed's server for the results of the filter at the list position
    public void fetch(FeedFilter feed, int position) {
        try {
            JSONObject filter = feed.getItem(position);
            String body = feed.addPlayerFields(filter).toString();
            PL.request(feed.getEndpoint(), body, new FeedResponseCallback(this, System.currentTimeMillis(), body,
                    filter.optInt(StringHelper.decrypt(""), -1), filter.optInt(StringHelper.decrypt(""), -1), 0, 0, feed, position, feed.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // first and second carry the filter's sort keys, position its list position
    public void onFeedFetched(long time, String query, int first, int second, int pageSize, int pageIndex, FeedFilter source,
                              int position, FeedFilter.FeedCategory sourceType, int statusCode, String body) {
        HLVM.runOnUiOrQueue(() -> {
            try {
                if (statusCode != 200) throw new JSONException(String.valueOf(statusCode));
                JSONArray array = new JSONObject(body).getJSONArray(source.getItemsKey());
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
                source.sort(items, first, second);
                results.show(source, position, items);
            } catch (JSONException e) {
                HLVM.showToast(LocaleStrings.get(StringHelper.decrypt("")) + e.getMessage(), Gravity.CENTER, Toast.LENGTH_SHORT);
            }
        });
    }

    // VIEW_LOCATION: the map moves to the place
    @Override
    public void handle(String name, Object sender, Object[] args) {
        HLVM.getInstance().moveToLatLng(new LatLng((Double) args[1], (Double) args[2]));
        results.hide();
        hide();
    }
}

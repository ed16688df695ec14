package app.feed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import app.data.StringHelper;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The results of a filter's request; a result's menu hands the chosen item to its feed.
 */
public class ResultsPage extends TitledPage {
    public FeedFilter source;
    public int position;
    public List<JSONObject> results = new ArrayList<>();
    public BaseAdapter adapter;

    @Override
    public String getTitle() {
        return source.getTitle();
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_feed_results;
    }

    @Override
    public void build() {
        super.build();
        rootView.findViewById(R.id.hl_page_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void loadContent() {
        adapter = new BaseAdapter() {
            public int getCount() { return results.size(); }

            public Object getItem(int position) { return results.get(position); }

            public long getItemId(int position) { return position; }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null || view.getTag(R.id.hl_feed_results_list) != source) {
                    view = source.createRow(position, parent);
                    view.setTag(R.id.hl_feed_results_list, source);
                }
                try {
                    source.bindItem(results.get(position), view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return view;
            }
        };
        ListView list = contentView.findViewById(R.id.hl_feed_results_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, index, id) -> {
            JSONObject item = results.get(index);
            PopupMenu menu = new PopupMenu(context, view);
            menu.inflate(source.getMenuId(item));
            menu.setOnMenuItemClickListener(menuItem -> source.onItemClick(this, menuItem.getItemId(), item));
            menu.show();
        });
        // A picked key sorts first, the filter's former first key second
        contentView.findViewById(R.id.hl_feed_results_sort).setOnClickListener(v -> new AlertDialog.Builder(context)
                .setItems(source.getKeys().toArray(new String[0]), (dialog, key) -> {
                    int first = source.getItem(position).optInt(StringHelper.decrypt(""), -1);
                    source.saveEdit(position, key, first);
                    source.sort(results, key, first);
                    adapter.notifyDataSetChanged();
                }).show());
    }

    public void show(FeedFilter source, int position, List<JSONObject> results) {
        this.source = source;
        this.position = position;
        this.results = results;
        show();
        setTitle(source.getTitle());
        adapter.notifyDataSetChanged();
    }

    public void setDataSource(FeedFilter source) {
        this.source = source;
        adapter.notifyDataSetChanged();
    }
}

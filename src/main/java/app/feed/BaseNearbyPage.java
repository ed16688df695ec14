/*
 * A floating list of nearby MarkerItems, placed x pixels from the screen's left edge. build
 * inflates the layout, wires the icon to FilterManager.loadSettings, adds the root to views and
 * then fills the list. setItems writes one text row per item, showing its level and its rounded
 * distance from GL.position. Tapping a row hands that item to FilterManager.onItemTracked.
 */
package app.feed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.FilterManager;
import app.data.MarkerItem;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

/**
 * A small floating page listing the markers near the position; a tap on one moves the map there,
 * a tap on the icon opens the filter's settings.
 */
public abstract class BaseNearbyPage extends Page {
    public int x;
    public int scanSize;
    public ImageView iconView;
    public LinearLayout listView;
    public List<MarkerItem> items = new ArrayList<>();

    public BaseNearbyPage(int x) {
        this.x = x;
    }

    // The prefs keys of the view's place on the screen
    public abstract String getXKey();

    public abstract String getYKey();

    @Override
    public void build() {
        ViewGroup root = inflate(R.layout.hl_nearby);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        root.setLayoutParams(params);
        scanSize = resources.getDimensionPixelSize(R.dimen.hl_nearby_scan_size);
        iconView = root.findViewById(R.id.hl_nearby_icon);
        iconView.setOnClickListener(view -> FilterManager.getInstance().loadSettings());
        listView = root.findViewById(R.id.hl_nearby_list);
        views.add(root);
        // Shows items that were stored before build, since setItems only keeps them while listView
        // is null.
        setItems(items);
    }

    public void setItems(List<MarkerItem> items) {
        this.items = items;
        // Before build there is no list to fill; the items are kept for build to show.
        if (listView == null) return;
        // Rows are rebuilt on every call, so a new list replaces the old rows instead of adding to
        // them.
        listView.removeAllViews();
        for (MarkerItem item : items) {
            TextView row = new TextView(context);
            // Math.round gives whole metres; e.g. level 30 at 123.6 m shows "30  124 m".
            row.setText(item.level + "  " + Math.round(item.getPosition().distanceTo(GL.position)) + " m");
            // Each row's lambda captures its own item, so a tap tracks that row's marker with
            // argument 0.
            row.setOnClickListener(view -> FilterManager.getInstance().onItemTracked(item, 0));
            listView.addView(row);
        }
    }
}

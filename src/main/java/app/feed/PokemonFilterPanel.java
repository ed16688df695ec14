/*
 * Shows a list of creature ids from 1 to MAX_ID, with a select-all box and a family box, laid over
 * the caller's container. attach inflates the panel hidden, and attachViews wires it once. Each
 * opening then needs restoreState, refresh and show, in that order. Row taps toggle ids in
 * adapter.selected. OK hides the panel and calls closeListener, which must already be set.
 */
package app.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.data.GenerationTables;

import java.util.HashSet;
import java.util.Set;

import me.underworld.helaplugin.R;

import shared.util.ui.text.LabelHelper;

/**
 * Picks the creatures a filter keeps: single ids, all of them, or their families.
 */
public class PokemonFilterPanel {
    /**
     * Row count of the list. Row position p maps to id p + 1, so ids run from 1 to 1025.
     */
    public static final int MAX_ID = 1025;
    public TitledPage.CloseListener closeListener;
    public Adapter adapter = new Adapter();
    public ViewGroup rootView;

    public static class Adapter extends BaseAdapter {
        /**
         * Replaced by restoreState with the caller's set.
         */
        public Set<Integer> selected = new HashSet<>();
        public boolean selectAll;
        public boolean selectFamily;

        public int getCount() { return MAX_ID; }

        public Object getItem(int position) { return position + 1; }

        public long getItemId(int position) { return position + 1; }

        /**
         * Reuses the recycled row view when one is given. A row is checked when selectAll is on or
         * its id is in the set, so select-all checks every row without changing the set.
         */
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            ((CheckedTextView) view).setText(GenerationTables.lookupName(position + 1));
            ((CheckedTextView) view).setChecked(selectAll || selected.contains(position + 1));
            return view;
        }
    }

    public void attach(Activity activity, FrameLayout container) {
        // The container supplies layout params, but attachToRoot is false, so the panel is added
        // explicitly and starts hidden.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hl_feed_pokemon_picker, container, false);
        rootView.setVisibility(View.GONE);
        container.addView(rootView);
    }

    public void attachViews() {
        LabelHelper.setLabel("", (TextView) rootView.findViewById(R.id.hl_fpp_all));
        LabelHelper.setLabel("", (TextView) rootView.findViewById(R.id.hl_fpp_family));
        ListView list = rootView.findViewById(R.id.hl_fpp_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // remove returns false when the id is absent, so one tap adds it and the next removes
            // it. For example, tapping row 0 turns {} into {1}, and tapping again gives {}.
            if (!adapter.selected.remove(position + 1)) adapter.selected.add(position + 1);
            adapter.notifyDataSetChanged();
        });
        ((CheckBox) rootView.findViewById(R.id.hl_fpp_all)).setOnCheckedChangeListener((b, checked) -> {
            // The rows redraw because their checked state depends on selectAll. The family box
            // needs no redraw because rows ignore it.
            adapter.selectAll = checked;
            adapter.notifyDataSetChanged();
        });
        ((CheckBox) rootView.findViewById(R.id.hl_fpp_family)).setOnCheckedChangeListener((b, checked) -> adapter.selectFamily = checked);
        rootView.findViewById(R.id.hl_fpp_ok).setOnClickListener(v -> {
            // Hidden before the callback runs, so the listener sees the panel already closed.
            rootView.setVisibility(View.GONE);
            closeListener.onClose();
        });
    }

    // The picker works on the given set itself
    public void restoreState(Set<Integer> selected, boolean all, boolean family) {
        adapter.selected = selected;
        adapter.selectAll = all;
        adapter.selectFamily = family;
    }

    /**
     * setChecked fires the box listeners, which write the same values back into the adapter.
     */
    public void refresh() {
        ((CheckBox) rootView.findViewById(R.id.hl_fpp_all)).setChecked(adapter.selectAll);
        ((CheckBox) rootView.findViewById(R.id.hl_fpp_family)).setChecked(adapter.selectFamily);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        // bringToFront lifts the panel above the editor's other children in the container.
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
    }
}

package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FeedState whose hooks go by other names; each FeedState hook hands on to its name here.
 */
public abstract class FilterPanel extends FeedState {
    public enum PickerTag { TEAM }

    public ViewGroup root;
    public Picker picker;

    public abstract int getLayout();

    public abstract String teamName(int position);

    public abstract int getItemCount();

    @Override
    public void attach(Activity activity, FrameLayout container) {
        super.attach(activity, container);
        root = rootView;
        picker = numberPicker;
    }

    public int getLayoutRes() { return getLayout(); }

    public void saveState(JSONObject state) throws JSONException { writeTo(state); }

    public void writeTo(JSONObject json) throws JSONException { super.saveState(json); }

    public void restoreState(JSONObject state) { readFrom(state); }

    public void readFrom(JSONObject json) { super.restoreState(json); }

    public void reset(String name) { resetFilters(name); }

    public void resetFilters(String name) { super.reset(name); }

    public void refreshLabels() { refreshViews(); }

    public void refreshViews() { super.refreshLabels(); }

    public void applyPickerValue(View v) { onTeamPicked(v); }

    public void onTeamPicked(View view) { super.applyPickerValue(view); }
}

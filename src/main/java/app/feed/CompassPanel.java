/*
 * Keeps the nearby filter's settings in public fields with defaults and shows them in the
 * hl_compass layout. updateViews builds the page when it has no views yet and writes the fields
 * into the text boxes and check boxes. hide copies what the user typed back into the fields before
 * the base class hides the page. The save button gets an ActionClickListener built with this
 * panel, and actionListener defaults to FilterManager.saveSettings.
 */
package app.feed;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.FilterManager;

import java.util.HashSet;
import java.util.Set;

import me.underworld.helaplugin.R;

/**
 * The nearby filter's settings; its save button hands them to actionListener.
 */
public class CompassPanel extends TitledPage {
    public boolean enabledOnly = false;
    public boolean portalsEnabled = true;
    public boolean catchablesEnabled = false;
    public boolean selection = false;
    public int minSubCount = 1;
    public int maxSubCount = 35;
    public int minLevel = 0;
    public int maxLevel = 100;
    public int mode = 0;
    public int firstMin = 0;
    public int firstMax = 15;
    public int secondMin = 0;
    public int secondMax = 15;
    public int thirdMin = 0;
    public int thirdMax = 15;
    /**
     * Type numbers, shown and edited as a comma-separated list such as 1,4,7.
     */
    public Set<Integer> catchablesFilter = new HashSet<>();
    /**
     * The method reference calls FilterManager.getInstance while the panel is being constructed,
     * so the receiver is fixed then.
     */
    public ActionListener actionListener = FilterManager.getInstance()::saveSettings;

    /**
     * Receives the panel whose settings are to be applied.
     */
    public interface ActionListener {
        void onAction(CompassPanel panel);
    }

    @Override
    public String getTitle() {
        return resources.getString(R.string.hl_compass_title);
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_compass;
    }

    @Override
    public void loadContent() {
        contentView.findViewById(R.id.hl_compass_save).setOnClickListener(new ActionClickListener(this));
    }

    public boolean getSelection() {
        return selection;
    }

    public void updateViews() {
        // Building first creates contentView; the findViewById calls below need it to exist.
        if (views.isEmpty()) build();
        ((TextView) contentView.findViewById(R.id.hl_compass_min_sub)).setText(String.valueOf(minSubCount));
        ((TextView) contentView.findViewById(R.id.hl_compass_max_sub)).setText(String.valueOf(maxSubCount));
        ((TextView) contentView.findViewById(R.id.hl_compass_min_level)).setText(String.valueOf(minLevel));
        ((TextView) contentView.findViewById(R.id.hl_compass_max_level)).setText(String.valueOf(maxLevel));
        ((TextView) contentView.findViewById(R.id.hl_compass_types)).setText(TextUtils.join(",", catchablesFilter));
        ((CheckBox) contentView.findViewById(R.id.hl_compass_enabled_only)).setChecked(enabledOnly);
        ((CheckBox) contentView.findViewById(R.id.hl_compass_portals)).setChecked(portalsEnabled);
        ((CheckBox) contentView.findViewById(R.id.hl_compass_catchables)).setChecked(catchablesEnabled);
        ((CheckBox) contentView.findViewById(R.id.hl_compass_selection)).setChecked(selection);
    }

    // Leaving the panel takes the values from its views (an empty number keeps the value)
    @Override
    public void hide() {
        // hide can run before the content was ever built; the fields then keep their current
        // values.
        if (contentView != null) {
            // An empty box keeps the field as it is; e.g. a cleared max level stays 100.
            minSubCount = number(R.id.hl_compass_min_sub, minSubCount);
            maxSubCount = number(R.id.hl_compass_max_sub, maxSubCount);
            minLevel = number(R.id.hl_compass_min_level, minLevel);
            maxLevel = number(R.id.hl_compass_max_level, maxLevel);
            // The set is replaced rather than merged: e.g. " 3, ,7" gives {3, 7}, with entries
            // trimmed and blank ones skipped; any other non-integer entry throws
            // NumberFormatException.
            catchablesFilter = new HashSet<>();
            for (String type : ((TextView) contentView.findViewById(R.id.hl_compass_types)).getText().toString().split(","))
                if (!type.trim().isEmpty()) catchablesFilter.add(Integer.parseInt(type.trim()));
            enabledOnly = ((CheckBox) contentView.findViewById(R.id.hl_compass_enabled_only)).isChecked();
            portalsEnabled = ((CheckBox) contentView.findViewById(R.id.hl_compass_portals)).isChecked();
            catchablesEnabled = ((CheckBox) contentView.findViewById(R.id.hl_compass_catchables)).isChecked();
            selection = ((CheckBox) contentView.findViewById(R.id.hl_compass_selection)).isChecked();
        }
        // The fields are read from the views before the base class's hide runs.
        super.hide();
    }

    /**
     * Returns value when the box is empty, otherwise the parsed integer; text that is not an
     * integer throws NumberFormatException.
     */
    public int number(int id, int value) {
        String text = ((TextView) contentView.findViewById(id)).getText().toString();
        return text.isEmpty() ? value : Integer.parseInt(text);
    }
}

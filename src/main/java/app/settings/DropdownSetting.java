/*
 * Base for integer settings shown as a spinner, where the stored value is the position of the
 * chosen entry in getOptions(). bindView fills the spinner from the subclass list and sends each
 * selected position to setValue. refreshView moves the spinner back to the current value. The
 * summary view shows only while the selection differs from the first position the spinner reported
 * after binding.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.builder.common.BaseValueBuilder;

import support.text.TextBinder;

import app.data.FeatureFlags;

import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public abstract class DropdownSetting extends ValueHandler {
    /**
     * Holds the position from the first onItemSelected call after binding, or -1 before any call;
     * later selections are compared against it.
     */
    public int selectedIndex = -1;

    public DropdownSetting(String key, String title, Object defaultValue, Integer titleId, Integer summary, ValueType type, String dependencyKey, Object dependencyValue, boolean persistent, FeatureFlags enabledCheck, FeatureFlags visibleCheck, String summaryOn, String summaryOff, ChangeListener changeListener) {
        super(key, title, defaultValue, titleId, summary, type, dependencyKey, dependencyValue, persistent, enabledCheck, visibleCheck, summaryOn, summaryOff, changeListener);
    }

    @Override
    public Object loadValue(Context context, SharedPreferences privatePrefs) {
        // A missing entry yields defaultValue, which must be a non-null Integer or the cast
        // throws.
        return privatePrefs.getInt(key, ((int) defaultValue));
    }

    @Override
    public void refreshView() {
        Spinner dropdown = rootView.findViewById(R.id.hl_sto_drop_spinner);
        // The value is used directly as a spinner position, so it must fall within the option
        // list.
        dropdown.setSelection((Integer) value);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);

        TextView summary = v.findViewById(R.id.hl_sto_drop_summary);
        TextBinder.bind("Hh0YAzQkNzccMA0XKD4xMQI=", summary);
        summary.setTextColor(GL.resources.getColor(R.color.hl_text_default));

        Spinner dropdown = v.findViewById(R.id.hl_sto_drop_spinner);
        // Saved values are positions into this list, so reordering a subclass's options changes
        // what already stored values mean.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(GL.appContext, android.R.layout.simple_spinner_item, getOptions());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown.setAdapter(dataAdapter);

        dropdown.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((TextView) parent.getChildAt(0)).setTextColor(GL.resources.getColor(R.color.hl_text_default));
                        // the first selection is the initial value
                        if (selectedIndex == -1)
                            selectedIndex = position;

                        // Example: the first callback at position 0 sets selectedIndex to 0 and
                        // hides the summary; picking 2 shows it, and picking 0 again hides it.
                        v.findViewById(R.id.hl_sto_drop_summary).setVisibility(selectedIndex != position ? View.VISIBLE : View.GONE);

                        // Every selection, including the one the spinner reports when first laid
                        // out, is written as its raw position.
                        setValue(GL.appContext, position, false, true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // nothing
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_drop;
    }

    public abstract List<String> getOptions();

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Builder preset with the dropdown title and summary view ids and INTEGER type; subclasses add
     * build().
     */
    public static abstract class DropdownBuilder extends BaseValueBuilder<DropdownBuilder, Integer> {
        public DropdownBuilder(String key, String title, Integer defaultValue) {
            super(
                    key,
                    title,
                    defaultValue,
                    R.id.hl_sto_drop_title,
                    R.id.hl_sto_drop_summary,
                    ValueType.INTEGER,
                    null
            );
        }
    }
}

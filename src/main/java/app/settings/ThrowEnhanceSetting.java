/*
 * Integer setting whose value is a bit mask built from six checkboxes. A click on any box calls
 * saveThrowFlags, which rebuilds the whole mask from the current check states and stores it.
 * refreshView works the other way and ticks each box whose bit is set. The bit values used are 2,
 * 4, 8, 16, 32 and 64, and 1 is never set. The last box is visible only while HIT_100 is
 * available, and onStateChanged rechecks that visibility and saves the mask again.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.builder.common.BaseValueBuilder;

import app.data.FeatureFlags;
import app.data.LocaleStrings;
import app.data.StringHelper;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public class ThrowEnhanceSetting extends ValueHandler {

    public static class ThrowEnhanceBuilder extends BaseValueBuilder<ThrowEnhanceBuilder, Integer> {

        public ThrowEnhanceBuilder(String key, String title, Integer defaultValue) {
            super(
                    key,
                    title,
                    defaultValue,
                    R.id.hl_sto_ehance_throw_title,
                    null,
                    ValueType.INTEGER,
                    null
            );
        }

        public ThrowEnhanceSetting build() {
            return new ThrowEnhanceSetting(this);
        }
    }

    public ThrowEnhanceSetting(ThrowEnhanceBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    @Override
    public Object loadValue(Context context, SharedPreferences privatePrefs) {
        // A missing entry yields defaultValue, which must be a non-null Integer for the cast to
        // succeed.
        return privatePrefs.getInt(key, ((int) defaultValue));
    }

    // Stores the checked throw types as a bit mask
    public void saveThrowFlags(View v) {
        // The parameter v is unused and the boxes are read from rootView, so a null argument works
        // once the layout is bound; the mask starts at zero, so unchecking a box clears its bit.
        // Example: curveball and great checked gives 2 + 8 = 10.
        int ehanceflags = 0;
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_curveball)).isChecked())
            ehanceflags += 2;
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_nice)).isChecked())
            ehanceflags += 4;
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_great)).isChecked())
            ehanceflags += 8;
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_excellent)).isChecked())
            ehanceflags += 16;
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_arplus)).isChecked())
            ehanceflags += 32;
        // The 64 bit needs both a checked box and HIT_100 enabled. Example: nice and hit100
        // checked with the flag off saves 4.
        if (((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_hit100)).isChecked() &&
                (FeatureFlags.HIT_100.isEnabled()))
            ehanceflags += 64;

        // The recomputed mask replaces the stored value outright; no bit carries over from the old
        // value.
        setValue(GL.appContext, ehanceflags, true, true);
    }

    @Override
    public void refreshView() {
        // Returns early when no layout or value is present; otherwise each box follows its own
        // bit, so value 10 ticks curveball and great and clears the other four, hit100 included.
        if (rootView == null || value == null) return;
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_curveball)).setChecked((((Integer)value) & 2) != 0);
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_nice)).setChecked((((Integer)value) & 4) != 0);
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_great)).setChecked((((Integer)value) & 8) != 0);
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_excellent)).setChecked((((Integer)value) & 16) != 0);
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_arplus)).setChecked((((Integer)value) & 32) != 0);
        ((CheckBox) rootView.findViewById(R.id.hl_sto_ehance_throw_hit100)).setChecked((((Integer)value) & 64) != 0);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);

        // The colour is resolved once and applied to the title, the summary and all six boxes.
        final int col = GL.resources.getColor(R.color.hl_text_default);
        TextView titleView = v.findViewById(R.id.hl_sto_ehance_throw_title);
        titleView.setTextColor(col);

        TextView summary = v.findViewById(R.id.hl_sto_ehance_throw_summary);
        summary.setTextColor(col);

        CheckBox curveball = v.findViewById(R.id.hl_sto_ehance_throw_curveball);
        curveball.setTextColor(col);
        curveball.setText(LocaleStrings.get(StringHelper.decrypt("")));
        // All six boxes share this listener, so any single click saves all six bits together.
        curveball.setOnClickListener(this::saveThrowFlags);

        CheckBox nice = v.findViewById(R.id.hl_sto_ehance_throw_nice);
        nice.setTextColor(col);
        nice.setText(LocaleStrings.get(StringHelper.decrypt("")));
        nice.setOnClickListener(this::saveThrowFlags);

        CheckBox great = v.findViewById(R.id.hl_sto_ehance_throw_great);
        great.setTextColor(col);
        great.setText(LocaleStrings.get(StringHelper.decrypt("")));
        great.setOnClickListener(this::saveThrowFlags);

        CheckBox excellent = v.findViewById(R.id.hl_sto_ehance_throw_excellent);
        excellent.setTextColor(col);
        excellent.setText(LocaleStrings.get(StringHelper.decrypt("")));
        excellent.setOnClickListener(this::saveThrowFlags);

        CheckBox arplus = v.findViewById(R.id.hl_sto_ehance_throw_arplus);
        arplus.setTextColor(col);
        arplus.setText(LocaleStrings.get(StringHelper.decrypt("")));
        arplus.setOnClickListener(this::saveThrowFlags);

        CheckBox hit100 = v.findViewById(R.id.hl_sto_ehance_throw_hit100);
        hit100.setTextColor(col);
        hit100.setText(LocaleStrings.get(StringHelper.decrypt("")));
        hit100.setOnClickListener(this::saveThrowFlags);

        // Visibility follows isAvailable while saveThrowFlags tests isEnabled, so the box can be
        // shown and checked and still add nothing to the mask.
        hit100.setVisibility(FeatureFlags.HIT_100.isAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_enhance_throw;
    }

    @Override
    public void onStateChanged(String state) {
        super.onStateChanged(state);
        // Visibility is changed only when it differs from the state HIT_100 availability now calls
        // for.
        final int toBenull = FeatureFlags.HIT_100.isAvailable() ? View.VISIBLE : View.GONE;
        if (rootView.findViewById(R.id.hl_sto_ehance_throw_hit100).getVisibility() != toBenull)
            rootView.findViewById(R.id.hl_sto_ehance_throw_hit100).setVisibility(toBenull);
        // Saves again so the stored mask reflects the current HIT_100 enabled check; null is
        // accepted because saveThrowFlags ignores its argument.
        saveThrowFlags(null);
    }

    @Override
    public String getDescription() {
        return null;
    }
}

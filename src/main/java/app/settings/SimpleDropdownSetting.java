/*
 * Dropdown setting with two fixed options, so its stored value is position 0 or 1. Its builder
 * passes null as the summary view id, unlike DropdownBuilder.
 */
package app.settings;

import app.data.StringHelper;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.util.Arrays;
import java.util.List;

import me.underworld.helaplugin.R;

public class SimpleDropdownSetting extends DropdownSetting {
    public SimpleDropdownSetting(SimpleDropdownBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    @Override
    public List<String> getOptions() {
        // A new fixed-size list is built on each call, and its order defines what the stored
        // positions 0 and 1 mean.
        return Arrays.asList(
                StringHelper.decrypt(""),
                StringHelper.decrypt("")
        );
    }

    public static class SimpleDropdownBuilder extends BaseValueBuilder<SimpleDropdownBuilder, Integer> {
        public SimpleDropdownBuilder(String key, String title, Integer defaultValue) {
            // The summary id is null here, yet DropdownSetting.bindView still finds and styles
            // hl_sto_drop_summary directly, so that view must exist in the layout.
            super(key, title, defaultValue, R.id.hl_sto_drop_title, null, ValueType.INTEGER, null);
        }

        public SimpleDropdownSetting build() {
            return new SimpleDropdownSetting(this);
        }
    }
}

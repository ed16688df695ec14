package app.settings;

import app.data.StringHelper;

import preferences.types.ValueType;

import java.util.Arrays;
import java.util.List;

import me.underworld.helaplugin.R;

public class SimpleDropdownSetting extends DropdownSetting {
    public SimpleDropdownSetting(SimpleDropdownBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.summary, builder.titleId, builder.summaryId, builder.confirmPreference, builder.hidden, builder.flag, builder.valueType, builder.valuetype, builder.summaryOffset, builder.iconResourceId, builder.binder);
    }

    @Override
    public List<String> getOptions() {
        return Arrays.asList(
                StringHelper.decrypt(""),
                StringHelper.decrypt("")
        );
    }

    public static class SimpleDropdownBuilder extends Builder<SimpleDropdownBuilder, Integer> {
        public SimpleDropdownBuilder(String key, String title, Integer defaultValue) {
            super(key, title, defaultValue, R.id.hl_sto_drop_title, null, ValueType.INTEGER, null);
        }

        public SimpleDropdownSetting create() {
            return new SimpleDropdownSetting(this);
        }
    }
}

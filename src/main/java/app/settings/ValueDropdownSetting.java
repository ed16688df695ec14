/*
 * Dropdown setting with six options, plus a static helper that maps a position to a decrypted key
 * string. keyForIndex returns null for position 0 and for anything outside 1 to 5, so the first
 * option has no key. Its builder extends DropdownBuilder and builds this class.
 */
package app.settings;

import lib.prefs.core.value.handler.ValueHandler;

import app.data.StringHelper;

import java.util.Arrays;
import java.util.List;

public class ValueDropdownSetting extends DropdownSetting {
    public ValueDropdownSetting(ValueDropdownBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    @Override
    public List<String> getOptions() {
        // Six entries give stored positions 0 to 5, which covers the range keyForIndex handles.
        return Arrays.asList(
                StringHelper.decrypt(""),
                StringHelper.decrypt(""),
                StringHelper.decrypt(""),
                StringHelper.decrypt(""),
                StringHelper.decrypt(""),
                StringHelper.decrypt("")
        );
    }

    public static String keyForIndex(int i) {
        String key;
        // Example: keyForIndex(3) decrypts the string from the third case, while 0, 6 or a
        // negative index returns null without decrypting anything.
        switch (i) {
            case 1:
                key = "";
                break;
            case 2:
                key = "";
                break;
            case 3:
                key = "";
                break;
            case 4:
                key = "";
                break;
            case 5:
                key = "";
                break;
            default:
                return null;
        }
        return StringHelper.decrypt(key);
    }

    public static class ValueDropdownBuilder extends DropdownBuilder {
        public ValueDropdownBuilder(String key, String title, Integer defaultValue) {
            super(key, title, defaultValue);
        }

        @Override
        public ValueHandler build() {
            return new ValueDropdownSetting(this);
        }
    }
}

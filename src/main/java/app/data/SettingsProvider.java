package app.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings kept in memory while GL.persistDisabled keeps them out of the preferences.
 */
public class SettingsProvider {
    public static SettingsProvider instance;
    public Map<String, String> values = new HashMap<>();

    public static synchronized SettingsProvider getInstance() {
        if (instance == null) instance = new SettingsProvider();
        return instance;
    }

    public String getString(String key) {
        return values.get(key);
    }
}

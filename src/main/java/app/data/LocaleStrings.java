package app.data;

import me.underworld.helaplugin.GL;

/**
 * Looks a text up among the plug-in's string resources by its key; an unknown key is shown as it is.
 */
public class LocaleStrings {
    public static String get(String key) {
        int id = key.isEmpty() ? 0 : GL.resources.getIdentifier(key, "string", GL.appContext.getPackageName());
        return id == 0 ? key : GL.resources.getString(id);
    }
}

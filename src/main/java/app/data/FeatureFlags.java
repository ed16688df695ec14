package app.data;

import me.underworld.helaplugin.GL;

/**
 * Features that a licence unlocks: none is available until a licence profile is held.
 */
public enum FeatureFlags {
    MULTI_OPTIONS, HIT_100, IMPORT_MERGE, ATTR_TYPE, nearbyRaids, extendedFields;

    public boolean isAvailable() {
        return GL.profile != null;
    }

    public boolean isVisible() {
        return isAvailable();
    }

    public boolean isEnabled() {
        return isAvailable();
    }
}

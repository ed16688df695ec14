package lib.prefs.core.builder.common;

import app.data.FeatureFlags;

import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.value.type.ValueType;

/**
 * Collects what a setting is made of; build() makes the setting.
 */
public abstract class BaseValueBuilder<B, T> {
    public String key;
    public String title;
    public T defaultValue;
    public Integer titleId;
    public Integer summary;
    public ValueType type;
    // The widgets hand these on; no setting uses them yet.
    public String dependencyKey;
    public Object dependencyValue;
    public boolean persistent;
    public FeatureFlags visibleCheck;
    public String summaryOn;
    public String summaryOff;
    // The feature a setting needs before it can be turned on
    public FeatureFlags enabledCheck;
    public ValueHandler.ChangeListener changeListener;

    public BaseValueBuilder(String key, String title, T defaultValue, Integer titleId, Integer summary, ValueType type, ValueHandler.ChangeListener changeListener) {
        this.key = key;
        this.title = title;
        this.defaultValue = defaultValue;
        this.titleId = titleId;
        this.summary = summary;
        this.type = type;
        this.changeListener = changeListener;
    }

    public abstract ValueHandler build();
}

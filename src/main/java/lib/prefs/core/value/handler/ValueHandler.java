package lib.prefs.core.value.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.FeatureFlags;

import lib.prefs.core.value.type.ValueType;

import me.underworld.helaplugin.GL;

/**
 * A setting: shows its value on its layout and keeps it in GL.prefs under its key.
 */
public abstract class ValueHandler {
    public String key;
    public String title;
    public Object defaultValue;
    public Object value;
    public Integer titleId;
    public Integer summaryId;
    public ValueType type;
    public FeatureFlags featureFlags;
    public ChangeListener changeListener;
    public View rootView;

    public interface ChangeListener {
        void onValueChanged(ValueHandler setting, Object value);
    }

    public ValueHandler(String key, String title, Object defaultValue, Integer titleId, Integer summary, ValueType type, String dependencyKey, Object dependencyValue, boolean persistent, FeatureFlags enabledCheck, FeatureFlags visibleCheck, String summaryOn, String summaryOff, ChangeListener changeListener) {
        this.key = key;
        this.title = title;
        this.defaultValue = defaultValue;
        this.titleId = titleId;
        this.summaryId = summary;
        this.type = type;
        this.featureFlags = enabledCheck;
        this.changeListener = changeListener;
    }

    public abstract int getLayoutId();

    public abstract Object loadValue(Context context, SharedPreferences sharedPreferences);

    public abstract void refreshView();

    public abstract String getDescription();

    public String getSummary() {
        return getDescription();
    }

    // Reads the stored value, inflates the layout and shows the value on it
    public View createView(ViewGroup parent) {
        value = loadValue(GL.appContext, GL.prefs);
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        bindView(v);
        refreshView();
        return v;
    }

    public void bindView(View v) {
        rootView = v;
        if (titleId != null) ((TextView) v.findViewById(titleId)).setText(title);
        if (summaryId != null) ((TextView) v.findViewById(summaryId)).setText(getSummary());
    }

    public void saveValue(Context context, Object newValue) {
        value = newValue;
        if (GL.prefsLocked) return;
        SharedPreferences.Editor editor = GL.prefs.edit();
        if (type == ValueType.INTEGER) editor.putInt(key, (Integer) newValue);
        else if (type == ValueType.BOOLEAN) editor.putBoolean(key, (Boolean) newValue);
        else editor.putString(key, (String) newValue);
        editor.apply();
    }

    public void setValue(Context context, Object newValue, boolean refresh, boolean notify) {
        saveValue(context, newValue);
        if (refresh) refreshView();
        if (notify && changeListener != null) changeListener.onValueChanged(this, newValue);
    }

    // The licence or feature state changed: show the stored value anew
    public void onStateChanged(String state) {
        value = loadValue(GL.appContext, GL.prefs);
        refreshView();
    }
}

package lib.prefs.core.value.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import lib.prefs.core.builder.common.BaseValueBuilder;
import lib.prefs.core.value.type.ValueType;

import me.underworld.helaplugin.GL;

/**
 * A setting turned on and off by a switch.
 */
public abstract class SwitchHandler extends ValueHandler {
    public int switchId;

    public SwitchHandler(Builder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
        this.switchId = builder.switchId;
    }

    @Override
    public Object loadValue(Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        CompoundButton button = v.findViewById(switchId);
        button.setOnClickListener(b -> setValue(GL.appContext, button.isChecked(), false, true));
    }

    @Override
    public void refreshView() {
        ((CompoundButton) rootView.findViewById(switchId)).setChecked((Boolean) value);
    }

    @Override
    public String getDescription() {
        return null;
    }

    public static abstract class Builder extends BaseValueBuilder<Builder, Boolean> {
        public int switchId;

        public Builder(String key, String title, Boolean state, Integer titleId, Integer summaryId, int switchId, ChangeListener changeListener) {
            super(key, title, state, titleId, summaryId, ValueType.BOOLEAN, changeListener);
            this.switchId = switchId;
        }
    }
}

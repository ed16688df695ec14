package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.data.LocaleStrings;
import app.data.StringHelper;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.util.Arrays;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.R;

public class TapToSetting extends ValueHandler {

    public TapToSetting(TapToSettingBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    public static class TapToSettingBuilder extends BaseValueBuilder<TapToSettingBuilder, Integer>
    {

        public TapToSettingBuilder(String key, String title, Integer defaultValue) {
            super(key, title, defaultValue, R.id.hl_sto_tapto_title, null, ValueType.INTEGER, null);
        }

        public TapToSetting build() {
            return new TapToSetting(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_tapto;
    }

    @Override
    public Object loadValue(Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, (int)defaultValue);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        final Spinner spinner = v.findViewById(R.id.hl_sto_tapto_spinner);
        final CompoundButton switchButton = v.findViewById(R.id.hl_sto_tapto_switch);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(GL.appContext, android.R.layout.simple_spinner_item , Arrays.asList(LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")))) ;
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(GL.resources.getColor(R.color.hl_text_default));
                if(!switchButton.isChecked()) {return;}
                setValue(GL.appContext, position + 1, false, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        switchButton.setChecked(((Integer)value).intValue() > 0);
        switchButton.setOnCheckedChangeListener((button, checked) -> {
                    if(checked && featureFlags != null && !featureFlags.isAvailable()) {
                        button.setChecked(false);
                        HLVM.showToast(GL.buildUrl(), Gravity.CENTER, Toast.LENGTH_SHORT);
                        return;
                    }
                    Integer realValue = (checked)?spinner.getSelectedItemPosition() + 1: 0;
                    setValue(GL.appContext, realValue, false, true);
                });
        v.setOnClickListener( (view) -> {
                    switchButton.setChecked(!switchButton.isChecked());
                });
    }

    @Override
    public void refreshView() {
        CompoundButton switchButton = rootView.findViewById(R.id.hl_sto_tapto_switch);
        switchButton.setChecked(((Integer)value).intValue()>0);

        Spinner spinner = rootView.findViewById(R.id.hl_sto_tapto_spinner);
        if(((Integer)value).intValue()>0)
            spinner.setSelection(((Integer)value).intValue() - 1);
    }

    @Override
    public String getDescription() {
        return null;
    }

}

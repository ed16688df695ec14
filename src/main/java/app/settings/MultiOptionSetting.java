package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.data.FeatureFlags;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public abstract class MultiOptionSetting extends ValueHandler {

    public static abstract class MultiOptionSettingBuilder extends BaseValueBuilder<MultiOptionSettingBuilder, Integer>
    {


        public MultiOptionSettingBuilder(String key, String title, Integer defaultValue) {
            super(key, title, defaultValue, R.id.hl_sto_multiple_option_title, null, ValueType.INTEGER, null);
        }


        public abstract MultiOptionSetting build() ;
    }

    public static class OptionItem
    {
        public String label;
        public Integer flagValue;
        public FeatureFlags availability;
        public CheckBox checkBox;

        public OptionItem(FeatureFlags flags, String label, Integer flagValue)
        {
            this.availability = flags;
            this.label = label;
            this.flagValue = flagValue;
        }
    }



    public MultiOptionSetting(MultiOptionSettingBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_multiple_option;
    }

    @Override
    public Object loadValue(Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, (int)defaultValue);
    }

    public void onOptionClicked(View v) {
        Integer flags = 0;
        List<OptionItem> itemList = ((FlagsSetting) this).options;


        for(OptionItem optionItem : itemList)
        {
            flags += optionItem.checkBox.isChecked() && optionItem.availability.isAvailable()?optionItem.flagValue:0;
        }
        this.setValue(GL.appContext, flags, false, true);
        TextView textView = rootView.findViewById(R.id.hl_sto_multiple_option_summary);
            textView.setText(getSummary());
    }

    @Override
    public void refreshView() {
        if(rootView == null)
        {
            return;
        }
        Integer valueObject = (Integer)value;
        if(valueObject == null) {return;}
        List<OptionItem> itemList = ((FlagsSetting) this).options;

        for(OptionItem optionItem : itemList)
        {
            optionItem.checkBox.setChecked((valueObject &optionItem.flagValue) != 0);
        }
        TextView textView = rootView.findViewById(R.id.hl_sto_multiple_option_summary);
        textView.setText(getSummary());
    }


    @Override
    public void bindView(View v) {
        super.bindView(v);
        int accentTextColor = GL.resources.getColor(R.color.hl_text_default);
        TextView titleView = v.findViewById(R.id.hl_sto_multiple_option_title);
        titleView.setTextColor(accentTextColor);
        titleView.setText(title);
        TextView summaryTextView = v.findViewById(R.id.hl_sto_multiple_option_summary);
        summaryTextView.setTextColor(accentTextColor);
        summaryTextView.setText(getSummary());
        List<OptionItem> itemList = ((FlagsSetting) this).options;

        for(OptionItem optionItem : itemList)
        {
            optionItem.checkBox = new CheckBox(GL.appContext);
            optionItem.checkBox.setTextColor(accentTextColor);
            optionItem.checkBox.setText(optionItem.label);
            optionItem.checkBox.setOnClickListener(this::onOptionClicked);
            optionItem.checkBox.setEnabled(optionItem.availability.isAvailable());
            optionItem.checkBox.setVisibility(optionItem.availability.isVisible() ? View.VISIBLE : View.GONE);
            ((ViewGroup)v.findViewById(R.id.hl_sto_multiple_options)).addView(optionItem.checkBox);
        }


    }

    @Override
    public void onStateChanged(String state) {
        super.onStateChanged(state);
        List<OptionItem> itemList = ((FlagsSetting) this).options;

        for(OptionItem optionItem : itemList) {
            optionItem.checkBox.setVisibility(optionItem.availability.isVisible() ? View.VISIBLE : View.GONE);
            optionItem.checkBox.setEnabled(optionItem.availability.isAvailable());
        }

        onOptionClicked(null);
    }

    @Override
    public String getDescription() {
        return null;
    }
}

package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.io.Serializable;

import me.underworld.helaplugin.R;

public class SingleButtonSetting extends ValueHandler  implements Serializable
{

    public View.OnClickListener clickListener;
    public SingleButtonSetting(SingleButtonSettingBuilder builder, View.OnClickListener onClickListener) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
        this.clickListener = onClickListener;
    }

    public static class SingleButtonSettingBuilder extends BaseValueBuilder<SingleButtonSettingBuilder, Void>
    {
        public View.OnClickListener clickListener;
        public SingleButtonSettingBuilder(String key, String title, View.OnClickListener clickListener) {
            super(key, title, null, null, null, ValueType.VOID, null);
            this.clickListener = clickListener;
        }

        public SingleButtonSetting build() {
            return new SingleButtonSetting(this, this.clickListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_singlebutton;
    }

    @Override
    public Object loadValue(Context context, SharedPreferences sharedPreferences) {
        return null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        Button button = v.findViewById(R.id.hl_sto_sb_btn);
        button.setOnClickListener(this.clickListener);
        button.setText(title);
    }

    @Override
    public String getDescription() {
        return null;
    }
}

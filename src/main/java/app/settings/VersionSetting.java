package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import app.data.LocaleStrings;
import app.data.StringHelper;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.io.Serializable;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public class VersionSetting extends ValueHandler implements Serializable{
    public VersionSetting(VersionSettingBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    public static class VersionSettingBuilder extends BaseValueBuilder<SingleButtonSetting.SingleButtonSettingBuilder, Void>
    {

        public VersionSettingBuilder(String key) {
            super(key, null, null, null, null, ValueType.VOID, null);
        }

        public VersionSetting build() {
            return new VersionSetting(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_text_settings_object;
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
        TextView textView = v.findViewById(R.id.hl_sto_switch_summary);
        textView.setTextColor(GL.resources.getColor(R.color.hl_text_default));
        String version = StringHelper.decrypt("");
        try {
            version = GL.appContext.getPackageManager().getPackageInfo(GL.appContext.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e)
        {

        }

        textView.setText(LocaleStrings.get(StringHelper.decrypt(""))+StringHelper.decrypt("")+StringHelper.decrypt("")+version+StringHelper.decrypt(""));
    }

    @Override
    public String getDescription() {
        return null;
    }
}

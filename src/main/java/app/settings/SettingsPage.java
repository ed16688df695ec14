package app.settings;

import android.view.ViewGroup;

import app.api.FilterManager;
import app.data.FeatureFlags;
import app.feed.TitledPage;

import lib.prefs.core.value.handler.ValueHandler;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

/**
 * The settings page of the overlay: each setting shows and keeps its value in GL.prefs.
 */
public class SettingsPage extends TitledPage {
    public List<ValueHandler> settings = new ArrayList<>();

    @Override
    public String getTitle() {
        return resources.getString(R.string.hlr_settings);
    }

    @Override
    public int getContentLayout() {
        return R.layout.hl_settings_page;
    }

    @Override
    public void loadContent() {
        SwitchSetting.SwitchBuilder nearby = new SwitchSetting.SwitchBuilder("nearby", resources.getString(R.string.hlr_set_nearby), false);
        nearby.changeListener = (setting, shown) -> FilterManager.getInstance().setShown((Boolean) shown);
        TapToSetting.TapToSettingBuilder tapTo = new TapToSetting.TapToSettingBuilder("tapto", resources.getString(R.string.hlr_set_tapto), 0);
        tapTo.enabledCheck = FeatureFlags.extendedFields;

        settings.add(nearby.build());
        settings.add(new SimpleDropdownSetting.SimpleDropdownBuilder("search", resources.getString(R.string.hlr_set_search), 0).build());
        settings.add(new ValueDropdownSetting.ValueDropdownBuilder("list", resources.getString(R.string.hlr_set_list), 0).build());
        settings.add(new SingleButtonSetting.SingleButtonSettingBuilder("center", resources.getString(R.string.hlr_set_center),
                v -> HLVM.getInstance().moveToLatLng(GL.position)).build());
        settings.add(tapTo.build());
        settings.add(new FlagsSetting.FlagsSettingBuilder("flags", resources.getString(R.string.hlr_set_flags), 0).build());
        settings.add(new ThrowEnhanceSetting.ThrowEnhanceBuilder("throw", resources.getString(R.string.hlr_set_throw), 0).build());
        settings.add(new ExportImportSetting.ExportImportBuilder("backup", resources.getString(R.string.hlr_set_backup)).build());
        settings.add(new ActivateSetting.ActivateSettingBuilder("licence", resources.getString(R.string.hlr_set_licence), context).build());
        settings.add(new VersionSetting.VersionSettingBuilder("version").build());

        ViewGroup list = contentView.findViewById(R.id.hl_settings_list);
        for (ValueHandler setting : settings)
            list.addView(setting.createView(list));
        PL.addEventHandler("activate", this::onStateChanged);
    }

    // The host (re)activated the plug-in: the licence and features may have changed
    public boolean onStateChanged(String name, Object sender, Object[] args) {
        for (ValueHandler setting : settings)
            setting.onStateChanged(name);
        return true;
    }
}

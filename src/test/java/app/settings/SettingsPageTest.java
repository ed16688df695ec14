package app.settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.FilterManager;
import app.data.ChannelIds;
import app.data.FeatureFlags;
import app.data.StringHelper;

import host.HostModule;

import lib.prefs.core.value.handler.ValueHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.Map;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
    HLVM hlvm;

    void open() {
        hlvm = TestHost.start();
        hlvm.settingsPage.show();
        ShadowLooper.idleMainLooper();
    }

    ValueHandler setting(Class<? extends ValueHandler> type) {
        for (ValueHandler s : hlvm.settingsPage.settings)
            if (type.isInstance(s)) return s;
        return null;
    }

    View find(Class<? extends ValueHandler> type, int id) {
        return setting(type).rootView.findViewById(id);
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static boolean checked(View v) {
        return ((CompoundButton) v).isChecked();
    }

    @Test
    public void switchSavesAndShowsAfterRebuild() {
        open();
        GL.putString(StringHelper.decrypt(""), "{}"); // a nearby filter saved before: the defaults' hidden keys collide here
        open();
        click(find(SwitchSetting.class, R.id.hl_sto_switch_switch));
        assertTrue(GL.prefs.getBoolean("nearby", false));
        assertTrue(FilterManager.getInstance().nearbyPage.isShown());
        assertArrayEquals(new int[]{2, -1}, (int[]) HostModule.fields.get(ChannelIds.FILTER.id));
        open();
        assertTrue(checked(find(SwitchSetting.class, R.id.hl_sto_switch_switch)));
        assertTrue(FilterManager.getInstance().shown && FilterManager.getInstance().nearbyPage.isShown());
    }

    @Test
    public void dropdownsSaveTheChoiceAndShowTheSummary() {
        open();
        View summary = find(SimpleDropdownSetting.class, R.id.hl_sto_drop_summary);
        assertEquals(View.GONE, summary.getVisibility());
        pick((Spinner) find(SimpleDropdownSetting.class, R.id.hl_sto_drop_spinner), 1);
        assertTrue(GL.useAlternateSearch());
        assertEquals(View.VISIBLE, summary.getVisibility());
        pick((Spinner) find(ValueDropdownSetting.class, R.id.hl_sto_drop_spinner), 4);
        assertEquals(4, GL.prefs.getInt("list", 0));
        assertEquals(View.VISIBLE, find(ValueDropdownSetting.class, R.id.hl_sto_drop_summary).getVisibility());
    }

    @Test
    public void singleButtonRunsItsAction() {
        open();
        GL.setPosition(12.5, 45.25);
        click(find(SingleButtonSetting.class, R.id.hl_sto_sb_btn));
        assertEquals(GL.position, hlvm.map.target);
    }

    @Test
    public void versionShowsTheManifestVersion() {
        open();
        assertEquals("1.0", ((TextView) find(VersionSetting.class, R.id.hl_sto_switch_summary)).getText().toString());
    }

    @Test
    public void tapToSavesTheChoiceAndNeedsItsFeature() {
        open();
        GL.prefs.edit().putInt("tapto", 1).apply();
        open();
        View onOff = find(TapToSetting.class, R.id.hl_sto_tapto_switch);
        assertTrue(checked(onOff));
        pick((Spinner) find(TapToSetting.class, R.id.hl_sto_tapto_spinner), 1);
        assertEquals(2, GL.prefs.getInt("tapto", 0));
        click(onOff);
        assertEquals(0, GL.prefs.getInt("tapto", -1));
        // turning it on needs a feature of the licence: refused, it shows where a key is obtained
        click(onOff);
        assertFalse(checked(onOff));
        assertEquals(GL.buildUrl(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, GL.prefs.getInt("tapto", -1));
    }

    @Test
    public void flagsShowTheSavedBitsAndClearUnavailableOnes() {
        open();
        GL.prefs.edit().putInt("flags", 0x5).apply();
        open();
        assertTrue(FlagsSetting.optionOne.checkBox.isChecked());
        assertFalse(FlagsSetting.optionTwo.checkBox.isChecked());
        assertTrue(FlagsSetting.optionFour.checkBox.isChecked());
        for (MultiOptionSetting.OptionItem item : FlagsSetting.options)
            assertEquals(View.GONE, item.checkBox.getVisibility());
        click(FlagsSetting.optionTwo.checkBox);
        assertEquals(0, GL.prefs.getInt("flags", -1));
    }

    @Test
    public void throwFlagsAreSavedAndShown() {
        open();
        click(find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_curveball));
        click(find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_great));
        View hit100 = find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_hit100);
        click(hit100);
        assertEquals(2 + 8, GL.prefs.getInt("throw", 0));
        assertFalse(checked(hit100));
        assertEquals(View.GONE, hit100.getVisibility());
        open();
        assertTrue(checked(find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_curveball)));
        assertTrue(checked(find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_great)));
        assertFalse(checked(find(ThrowEnhanceSetting.class, R.id.hl_sto_ehance_throw_nice)));
    }

    AlertDialog pickFile(int button, File file) {
        click(find(ExportImportSetting.class, button));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestHost.pickFile(file);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void exportAndImportThePrefs() throws Exception {
        open();
        File file = File.createTempFile("prefs", ".bin");
        GL.prefs.edit().putInt("search", 1).putString(GL.reservedKeys.get(0), "device").apply();
        pickFile(R.id.hl_sto_ei_export_btn, file);
        Map<String, ?> saved = (Map<String, ?>) new ObjectInputStream(new FileInputStream(file)).readObject();
        assertEquals(1, saved.get("search"));
        assertFalse(saved.containsKey(GL.reservedKeys.get(0)));

        // without IMPORT_MERGE the import replaces the prefs
        GL.prefs.edit().clear().putString("other", "x").apply();
        pickFile(R.id.hl_sto_ei_import_btn, file);
        assertEquals(1, GL.prefs.getInt("search", 0));
        assertFalse(GL.prefs.contains("other"));

        // a missing or a bad file: an error alert, the prefs are kept
        File bad = File.createTempFile("bad", ".bin");
        new FileOutputStream(bad).write("not prefs".getBytes());
        AlertDialog before = pickFile(R.id.hl_sto_ei_import_btn, new File(file.getPath() + ".missing"));
        assertTrue(before.isShowing());
        AlertDialog after = pickFile(R.id.hl_sto_ei_import_btn, bad);
        assertNotSame(before, after);
        assertTrue(after.isShowing());
        assertEquals(1, GL.prefs.getInt("search", 0));
    }

    @Test
    public void activateRefusesAnEmptyKeyAndStaysUnactivated() {
        open();
        // no idling here: the dialog posts a soft-input call that asks for a hidden service name, empty in this checkout
        View button = find(ActivateSetting.class, R.id.hl_sto_activate_btn);
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.hl_ad_key)).setText("ABCD-1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ABCD-1234", setting(ActivateSetting.class).value);
        // the host reports the (unchanged) state after the attempt
        PL.fireEvent("activate", new Object[0]);
        assertNull(GL.profile);
        assertFalse(FeatureFlags.MULTI_OPTIONS.isAvailable());
        assertEquals("", GL.prefs.getString("licence", ""));
        assertEquals("", setting(ActivateSetting.class).value);
        button.performClick();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}

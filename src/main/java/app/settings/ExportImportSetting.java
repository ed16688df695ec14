/*
 * Settings row with two buttons that export a key-value map to a user-chosen document and import
 * one back. Each button first shows a confirmation alert, and confirming opens a picker. The
 * picker's callback passes exportData or importData the chosen location as the UTF-8 bytes of a
 * URI string. Export writes the map from GL.prefs.getAll(), minus GL.reservedKeys, as one
 * serialized Java object; import hands the opened stream to GL.restoreFromStream. The row stores
 * no value of its own, so loadValue returns null and refreshView does nothing.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.util.IOUtils;

import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.builder.common.BaseValueBuilder;

import app.data.FeatureFlags;
import app.data.LocaleStrings;
import app.data.StringHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

public class ExportImportSetting extends ValueHandler implements Serializable {


    public ExportImportSetting(ExportImportBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);

        Button export = v.findViewById(R.id.hl_sto_ei_export_btn);
        // The picker callback gets a location, not file contents; exportData opens the stream
        // itself.
        export.setOnClickListener(view -> HLVM.showAlert(
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                (dialog, which) -> HLVM.openFilePicker(StringHelper.decrypt(""), StringHelper.decrypt(""), this::exportData),
                null
        ));
        export.setText(LocaleStrings.get(StringHelper.decrypt("")));

        Button importbtn = v.findViewById(R.id.hl_sto_ei_import_btn);
        importbtn.setOnClickListener(view -> HLVM.showAlert(
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                (dialog, which) -> HLVM.openTypedFilePicker(StringHelper.decrypt(""), this::importData),
                DismissClickListener.INSTANCE
        ));
        importbtn.setText(LocaleStrings.get(StringHelper.decrypt("")));
    }

    @Override
    public Object loadValue(Context context, SharedPreferences privatePrefs) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_exportimport;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void refreshView() {
        // nothing
    }

    /**
     * data is the UTF-8 text of a URI; null or empty data returns at once with neither toast nor
     * alert.
     */
    public void exportData(byte[] data)  {
        try {
            if (data == null || data.length == 0) return;

            // The stream is opened before the inner try, so if opening throws there is nothing to
            // close and the outer catch shows the alert.
            OutputStream os = GL.appContext.getContentResolver().openOutputStream(Uri.parse(new String(data, StandardCharsets.UTF_8)));
            ObjectOutputStream oos = null;
            try {
                Map<String, ?> map = GL.prefs.getAll();
                // Each reserved key is removed so the written map leaves those entries out.
                for (String key : GL.reservedKeys)
                    map.remove(key);

                // The whole map goes out as one object, so every value must be Serializable;
                // otherwise writeObject throws NotSerializableException, an IOException caught
                // below.
                oos = new ObjectOutputStream(os);
                oos.writeObject(map);
                // Closing inside the try lets a failing flush reach the IOException handler; the
                // finally then closes both streams quietly on every path.
                oos.close();
            } finally {
                IOUtils.closeQuietly(oos);
                IOUtils.closeQuietly(os);
            }

            // The success toast is reached only when writing and closing finished without an
            // IOException.
            HLVM.showToast(LocaleStrings.get(StringHelper.decrypt("")), Gravity.CENTER, Toast.LENGTH_SHORT);
        } catch (IOException e) {
            HLVM.showAlert(LocaleStrings.get(StringHelper.decrypt("")), "" + StringHelper.decrypt(""), IgnoreClickListener.INSTANCE, null);
        }
    }

    /**
     * Reads a serialized map from the URI in data and restores it in merge or replace mode, then
     * fires follow-up events.
     */
    public void importData(byte[] data) {
        InputStream is = null;
        try {
            if (data == null || data.length == 0) return;
            is = GL.appContext.getContentResolver().openInputStream(Uri.parse(new String(data, StandardCharsets.UTF_8)));
            // The merge flag goes to restoreFromStream negated, so that call receives true when
            // IMPORT_MERGE is off.
            boolean append = FeatureFlags.IMPORT_MERGE.isEnabled();
            GL.restoreFromStream(is, !append);
            // A null field becomes the empty string, so the length test below never sees null.
            String oldToken = (String) PL.getModuleField(StringHelper.decrypt(""));
            if (oldToken == null) oldToken = "";
            PL.fireEvent(StringHelper.decrypt(""), new Object[0]);
            HLVM.showToast(LocaleStrings.get(StringHelper.decrypt("")), Gravity.CENTER, Toast.LENGTH_SHORT);
            // Example: with IMPORT_MERGE off and a non-empty token, the session is paused and
            // reported; with IMPORT_MERGE on, the second event fires whatever the token holds.
            if (!append && oldToken.length() > 0) {
                PL.isPaused = true;
                PL.reportSession();
            } else {
                PL.fireEvent(StringHelper.decrypt(""), new Object[]{GL.extras.opt(StringHelper.decrypt(""))});
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException must come before IOException because it is a subclass of it;
            // the final Exception handler also takes runtime errors such as a failed String cast
            // of the module field.
            HLVM.showAlert(LocaleStrings.get(StringHelper.decrypt("")), "" + LocaleStrings.get(StringHelper.decrypt("")), FileErrorClickListener.INSTANCE, null);
        } catch (IOException e) {
            HLVM.showAlert(LocaleStrings.get(StringHelper.decrypt("")), "" + LocaleStrings.get(StringHelper.decrypt("")), CancelClickListener.INSTANCE, null);
        } catch (ClassNotFoundException e) {
            HLVM.showAlert(LocaleStrings.get(StringHelper.decrypt("")), "" + LocaleStrings.get(StringHelper.decrypt("")), RetryClickListener.INSTANCE, null);
        } catch (Exception e) {
            HLVM.showAlert(LocaleStrings.get(StringHelper.decrypt("")), "" + LocaleStrings.get(StringHelper.decrypt("")), NoOpClickListener.INSTANCE, null);
        } finally {
            // The finally closes the input stream after success and after each caught failure
            // alike.
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Builder for the button row, with no default value, no title or summary view ids, and VOID
     * type.
     */
    public static class ExportImportBuilder extends BaseValueBuilder<SingleButtonSetting.SingleButtonSettingBuilder, Void> {
        public ExportImportBuilder(String key, String title) {
            super(
                    key,
                    title,
                    null,
                    null,
                    null,
                    ValueType.VOID,
                    null
            );
        }

        public ExportImportSetting build() {
            return new ExportImportSetting(this);
        }
    }
}

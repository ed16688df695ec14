package app.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.ChannelIds;
import app.data.LocaleStrings;
import app.data.StringHelper;

import lib.prefs.core.value.type.ValueType;
import lib.prefs.core.value.handler.ValueHandler;
import lib.prefs.core.builder.common.BaseValueBuilder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateSetting extends ValueHandler implements Serializable {

    public Context context;
    public boolean keyStored = false;
    public String previousValue = null;
    public AlertDialog activateDialog;

    public static class ActivateSettingBuilder extends BaseValueBuilder<ActivateSettingBuilder, String>
    {
        public Context context;

        public ActivateSettingBuilder(String key, String title, Context context) {
            super(key, title, "", R.id.hl_sto_license_info, null, ValueType.STRING, null);
            this.context = context;
        }

        public ActivateSetting build() {
            return new ActivateSetting(this);
        }

    }


    public ActivateSetting(ActivateSettingBuilder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.titleId, builder.summary, builder.type, builder.dependencyKey, builder.dependencyValue, builder.persistent, builder.enabledCheck, builder.visibleCheck, builder.summaryOn, builder.summaryOff, builder.changeListener);
        this.context = builder.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_activate;
    }

    @Override
    public Object loadValue(Context context, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(key, "");
    }

    public final void submitKey(View v) {
        EditText editText = activateDialog.findViewById(R.id.hl_ad_key);
        String currentKey = editText.getText().toString().trim();
        TextView tips = activateDialog.findViewById(R.id.hl_ad_tips);

        if(currentKey.length()<=0) {
            tips.setText(StringHelper.decrypt(""));
            return;
        }
        else {
            value = currentKey + StringHelper.decrypt("");
        }
        String result = (String)PL.notifyModule(ChannelIds.ACTIVATE.id, currentKey);
        if(result.startsWith(StringHelper.decrypt("")))
        {
            activateDialog.dismiss();
        }
        else
        {
            tips.setText(result.substring(1));
        }
    }

    @SuppressLint("SetTextI18n")
    public void showActivateDialog()
    {
        View customView = LayoutInflater.from(context).inflate(R.layout.hl_activate_dialog, null);
        TextView tips = customView.findViewById(R.id.hl_ad_tips);
        tips.setText("");
        final TextView obtainKeyTextView = customView.findViewById(R.id.hl_ad_obtainkey);

        obtainKeyTextView.setText(String.format(GL.resources.getString(R.string.hlr_activate_obtain_key_pat),
                LocaleStrings.get(StringHelper.decrypt(""))));
        obtainKeyTextView.setPaintFlags(obtainKeyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        obtainKeyTextView.setOnClickListener(_s ->{
            Uri uri = Uri.parse(GL.resources.getString(R.string.hlr_obtainkeyurl));
            Intent intent = new Intent(StringHelper.decrypt(""), uri);
            HLVM.activity.startActivity(intent);
        });
        obtainKeyTextView.setTextColor(GL.resources.getColor(R.color.hl_text_default));
        final EditText keyEditText = customView.findViewById(R.id.hl_ad_key);
        keyEditText.setTextColor(GL.resources.getColor(R.color.hl_text_default));
        activateDialog = new AlertDialog.Builder(HLVM.activity)
                .setView(customView)
                .setPositiveButton(StringHelper.decrypt(""),PositiveButtonListener.INSTANCE)
                .setNegativeButton(StringHelper.decrypt(""), NegativeButtonListener.INSTANCE)
                .create();
        activateDialog.setCanceledOnTouchOutside(false);
        keyEditText.setOnFocusChangeListener((_v, _hasFocus) -> {

            keyEditText.post(()->{
                if(!_hasFocus)
                {
                    InputMethodManager imm = (InputMethodManager) HLVM.activity.getSystemService(StringHelper.decrypt(""));
                    imm.hideSoftInputFromWindow(_v.getWindowToken(), 0);
                    return;
                }
                InputMethodManager imm = (InputMethodManager) HLVM.activity.getSystemService(StringHelper.decrypt(""));
                imm.showSoftInput(_v, InputMethodManager.SHOW_IMPLICIT);
            });
        });
        keyEditText.setOnKeyListener((_v,_keycode, _event)->{
            if (_event.getAction() == KeyEvent.ACTION_DOWN &&
                    _keycode == KeyEvent.KEYCODE_ENTER) {
                submitKey(_v);
                return true;
            }
            return false;
        });
        keyEditText.requestFocus();
        final AlertDialog dialog = activateDialog;
        HLVM.activity.runOnUiThread(()-> HLVM.showDialogSoftInput(true, dialog));
        activateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                 this::submitKey);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View v) {
        super.bindView(v);
        rootView = v;
        Button activateButton = rootView.findViewById(R.id.hl_sto_activate_btn);
        activateButton.setAllCaps(false);
        TextView licenseInfo = rootView.findViewById(R.id.hl_sto_license_info);
        licenseInfo.setTextAppearance(context, android.R.style.TextAppearance_Small);
        licenseInfo.setTextColor(GL.resources.getColor(R.color.hl_text_default));
    }

    @Override
    public void refreshView() {
        if(rootView == null) return;
        Button activateButton = rootView.findViewById(R.id.hl_sto_activate_btn);

        View.OnClickListener btnOnclick = null;

        // the stored value holds the key and the license text, joined by a separator
        if(value == null || ((String)value).length() <= 2 || keyStored || ((String)value).split(StringHelper.decrypt(""))[0].equals(""))
        {
            activateButton.setText(LocaleStrings.get(StringHelper.decrypt("")));
            if(previousValue != null && previousValue.length()>0)
            {
                TextView licenseInfo = rootView.findViewById(R.id.hl_sto_license_info);
                licenseInfo.setText(previousValue!=null?previousValue.split(StringHelper.decrypt(""))[1]:"");
            }

            btnOnclick = v -> {
                showActivateDialog();
            };
        }
        else
        {
            String[] splits = ((String)value).split(StringHelper.decrypt(""));
            activateButton.setText(LocaleStrings.get(StringHelper.decrypt("")));
            TextView licenseInfo = rootView.findViewById(R.id.hl_sto_license_info);
            licenseInfo.setText(splits[1]);
            btnOnclick = v -> {
                GL.putExtra(StringHelper.decrypt(""), "");
                GL.putExtra(StringHelper.decrypt(""), StringHelper.decrypt(""));
                GL.profile = null;
                licenseInfo.setText("");
                saveValue(context, "");
                if(previousValue != null) value = previousValue;
                PL.reportSession();
            };
        }
        activateButton.setOnClickListener(btnOnclick);
    }


    @Override
    public void onStateChanged(String newValue) {
        super.onStateChanged(newValue);
        keyStored = !GL.getExtraString(StringHelper.decrypt(""), "").equals("");
        JSONObject license = GL.profile;
        String key = GL.getExtraString(StringHelper.decrypt(""), "");
        if(license == null)
        {
            return;
        }
        try {
            String nl = System.getProperty(StringHelper.decrypt(""));
            String flag = license.getJSONObject(StringHelper.decrypt("")).getString(StringHelper.decrypt(""));
            String licenseInfoStr = license.getJSONObject(StringHelper.decrypt("")).getString(StringHelper.decrypt(""))+StringHelper.decrypt("")+flag;
            if(key.length()>0)
            {
                long timeSeconds = license.getJSONObject(StringHelper.decrypt("")).optLong(StringHelper.decrypt(""), 0);
                if(timeSeconds != 0) {
                    Date date = new Date(timeSeconds * 1000);
                    String dateStr = new SimpleDateFormat(StringHelper.decrypt("")).format(date);
                    licenseInfoStr += StringHelper.decrypt("") + dateStr + StringHelper.decrypt("");
                }
                licenseInfoStr += nl + StringHelper.decrypt("") + license.getJSONObject(StringHelper.decrypt("")).getString(StringHelper.decrypt(""));
                if(key.length()<=36)
                {
                    licenseInfoStr += nl+key;
                }
                setValue(GL.appContext, key+StringHelper.decrypt("")+licenseInfoStr, true, true);
            }
            else
            {
                licenseInfoStr += nl + StringHelper.decrypt("") + license.getJSONObject(StringHelper.decrypt("")).getString(StringHelper.decrypt(""));
                previousValue = StringHelper.decrypt("")+licenseInfoStr;
                value = previousValue;
                refreshView();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String getDescription() {
        return null;
    }
}

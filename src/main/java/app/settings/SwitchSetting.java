/*
 * Boolean toggle setting built on SwitchHandler. Its builder supplies the title, summary and
 * switch view ids from the switch layout. The class adds that layout and recolours the text after
 * the base binding.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import lib.prefs.core.value.handler.SwitchHandler;

import java.io.Serializable;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public class SwitchSetting extends SwitchHandler implements Serializable {

    public static class SwitchBuilder extends SwitchHandler.Builder {
        public SwitchBuilder(String key, String title, boolean state) {
            // These ids must exist in hl_settings_object_switch, the layout that getLayoutId
            // returns.
            super(key, title, state, R.id.hl_sto_switch_title, R.id.hl_sto_switch_summary, R.id.hl_sto_switch_switch, null);
        }

        @Override
        public SwitchSetting build() {
            return new SwitchSetting(this);
        }
    }

    public SwitchSetting(SwitchBuilder builder) {
        super(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hl_settings_object_switch;
    }

    @Override
    public void bindView(View v) {
        // The colours are set after the base binding, so they replace any colour it applied to
        // these views.
        super.bindView(v);
        ((TextView)v.findViewById(R.id.hl_sto_switch_title)).setTextColor(GL.resources.getColor(R.color.hl_text_default));
        ((TextView)v.findViewById(R.id.hl_sto_switch_summary)).setTextColor(GL.resources.getColor(R.color.hl_text_default));
    }

}

/*
 * Edits a raid feed filter: a set of raid levels chosen from 1, 3, 5 and 6, two on/off flags, and
 * a team index from 0 to 3. Listeners set up in bindViews write the checkbox and switch states
 * straight into the fields. The team is chosen on the shared picker tagged TEAM and stored by
 * onTeamPicked. refreshViews pushes the fields back into the widgets. writeTo and readFrom move
 * the fields to and from JSON, with the flags stored as 1 or 0.
 */
package app.feed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.data.LocaleStrings;
import app.data.StringHelper;
import app.data.StringConstants;

import java.util.HashSet;
import java.util.Set;

import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaidFilterEditor extends FilterPanel {
    public Set<Integer> selectedLevels = new HashSet<>();
    public boolean exFilter = false;
    public int teamFilter = 0;
    public boolean boostedFilter = false;
    /**
     * Four localized labels built once, indexed by teamFilter; both the team picker and
     * refreshViews read them.
     */
    public final String[] teamNames;

    public RaidFilterEditor() {
        teamNames = new String[]{
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt(""))
        };
    }

    /**
     * The level list is written only when non-empty. When it is absent, readFrom leaves the set
     * empty.
     */
    @Override
    public void writeTo(JSONObject json) throws JSONException {
        if (selectedLevels.size() > 0) {
            JSONArray levels = new JSONArray();
            for (Integer lv : selectedLevels) {
                levels.put(lv);
            }
            json.put(StringHelper.decrypt(""), levels);
        }
        json.put(StringHelper.decrypt(""), exFilter ? 1 : 0);
        json.put(StringHelper.decrypt(""), boostedFilter ? 1 : 0);
        json.put(StringHelper.decrypt(""), teamFilter);
        super.writeTo(json);
    }

    /**
     * By default all four level boxes are selected, both flags are off and the team is 0.
     */
    @Override
    public void resetFilters(String name) {
        selectedLevels.clear();
        selectedLevels.add(1);
        selectedLevels.add(3);
        selectedLevels.add(5);
        selectedLevels.add(6);
        exFilter = false;
        boostedFilter = false;
        teamFilter = 0;
        super.resetFilters(name);
    }

    @Override
    public void readFrom(JSONObject json) {
        selectedLevels.clear();
        if (json.has(StringHelper.decrypt(""))) {
            for (int k = 0; k < json.optJSONArray(StringHelper.decrypt("")).length(); k++) {
                selectedLevels.add(json.optJSONArray(StringHelper.decrypt("")).optInt(k));
            }
        }
        exFilter = json.optInt(StringHelper.decrypt(""), 0) == 1;
        boostedFilter = json.optInt(StringHelper.decrypt(""), 0) == 1;
        teamFilter = json.optInt(StringHelper.decrypt(""), 0);
        super.readFrom(json);
    }

    @Override
    public String teamName(int position) {
        if (position >= StringConstants.firstValues.length) return StringHelper.decrypt("");
        return LocaleStrings.get(StringConstants.firstValues[position]);
    }

    @Override
    public void onTeamPicked(View view) {
        if (picker.getTag() == FilterPanel.PickerTag.TEAM) {
            teamFilter = picker.getValue();
        }
        super.onTeamPicked(view);
    }

    @Override
    public int getLayout() {
        return R.layout.hl_feed_filter_raid;
    }

    @Override
    public void bindViews() {
        ((TextView) root.findViewById(R.id.hl_rff_team_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
        ((TextView) root.findViewById(R.id.hl_ff_name_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
        ((TextView) root.findViewById(R.id.hl_rff_ex_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
        ((TextView) root.findViewById(R.id.hl_rff_boosted_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
        ((TextView) root.findViewById(R.id.hl_rff_lv_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
        // The picker offers 0 to teamNames.length - 1, which is 0..3, and shows each index as its
        // team name.
        root.findViewById(R.id.hl_rff_team_value).setOnClickListener(v -> {
            picker.setTag(FilterPanel.PickerTag.TEAM);
            picker.setFormatter(k -> {
                if (k >= teamNames.length) return StringHelper.decrypt("");
                return teamNames[k];
            });
            picker.setMinValue(0);
            picker.setMaxValue(teamNames.length - 1);
            picker.setValue(teamFilter);
            root.findViewById(R.id.hl_ff_name_edit).clearFocus();
            root.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        });
        ((Switch) root.findViewById(R.id.hl_rff_ex_swtich)).setOnCheckedChangeListener((buttonView, isChecked) -> exFilter = isChecked);
        ((Switch) root.findViewById(R.id.hl_rff_boosted_swtich)).setOnCheckedChangeListener((buttonView, isChecked) -> boostedFilter = isChecked);
        ((CheckBox) root.findViewById(R.id.hl_rff_lv1)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Set has only remove(Object), so remove(1) boxes to Integer and removes the level 1,
            // not an index. Adding a level already present changes nothing.
            if (isChecked)
                selectedLevels.add(1);
            else
                selectedLevels.remove(1);
        });
        ((CheckBox) root.findViewById(R.id.hl_rff_lv3)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selectedLevels.add(3);
            else
                selectedLevels.remove(3);
        });
        ((CheckBox) root.findViewById(R.id.hl_rff_lv5)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selectedLevels.add(5);
            else
                selectedLevels.remove(5);
        });
        // Only this box gets its text in code; the other level boxes keep their layout text.
        CheckBox lv6 = root.findViewById(R.id.hl_rff_lv6);
        lv6.setText(LocaleStrings.get(StringHelper.decrypt("")));
        lv6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selectedLevels.add(6);
            else
                selectedLevels.remove(6);
        });
        super.bindViews();
    }

    /**
     * Counts the entries of StringConstants.firstValues, the same bound teamName uses.
     */
    @Override
    public int getItemCount() {
        return StringConstants.firstValues.length;
    }

    /**
     * setChecked fires the listeners above, which write the same values back into the fields.
     */
    @Override
    public void refreshViews() {
        ((CheckBox) root.findViewById(R.id.hl_rff_lv1)).setChecked(selectedLevels.contains(1));
        ((CheckBox) root.findViewById(R.id.hl_rff_lv3)).setChecked(selectedLevels.contains(3));
        ((CheckBox) root.findViewById(R.id.hl_rff_lv5)).setChecked(selectedLevels.contains(5));
        ((CheckBox) root.findViewById(R.id.hl_rff_lv6)).setChecked(selectedLevels.contains(6));
        ((Switch) root.findViewById(R.id.hl_rff_ex_swtich)).setChecked(exFilter);
        ((Switch) root.findViewById(R.id.hl_rff_boosted_swtich)).setChecked(boostedFilter);
        ((TextView) root.findViewById(R.id.hl_rff_team_value_text)).setText(teamNames[teamFilter]);
        ImageView iv = root.findViewById(R.id.hl_rff_team_img);
        // The tag caches the last team drawn, so the image is reloaded only when teamFilter
        // changes. For example, a tag of 2 with teamFilter 2 skips the reload, while a null tag on
        // the first call always loads.
        if (iv.getTag() == null || !iv.getTag().equals(teamFilter)) {
            iv.setTag(teamFilter);
            int resId = R.drawable.tx_raid_coin;
            switch (teamFilter) {
                case 1:
                    resId = R.drawable.mystic;
                    break;
                case 2:
                    resId = R.drawable.valor;
                    break;
                case 3:
                    resId = R.drawable.instinct;
                    break;
            }
            // Team 0 hides the image; teams 1 to 3 show their own drawables.
            iv.setVisibility(teamFilter == 0 ? View.GONE : View.VISIBLE);
            if (teamFilter != 0)
                iv.setImageResource(resId);
        }
        super.refreshViews();
    }
}

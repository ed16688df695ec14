/*
 * Edits one feed filter's creature criteria: bounds on level, IV percentage, attack, defense and
 * stamina, an attribute mode, and a set of chosen creature ids. bindViews wires each value label
 * to aim the shared numberPicker at one field through a FilterTag. applyPickerValue then reads
 * that tag to decide which field gets the picked number. saveState and restoreState move every
 * field to and from a JSONObject, reset writes the defaults back, and refreshLabels copies the
 * fields into the labels. The id list is edited in a lazily built PokemonFilterPanel that works on
 * this editor's own selectedPokemon set and reports its flags back through a close listener.
 */
package app.feed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.FeatureFlags;
import app.data.LocaleStrings;
import app.data.StringHelper;

import java.util.HashSet;
import java.util.Set;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.util.ui.text.LabelHelper;

public class PokemonFilterEditor extends FeedState implements AdapterView.OnItemSelectedListener {
    /**
     * Loaded in bindViews; attrIconView shows the first for attrType 0 and the second for any
     * other value.
     */
    public Drawable zoomInIcon;
    public Drawable zoomOutIcon;
    /**
     * Created and inserted into the attr type row by bindViews, so updateAttrView and
     * updateEnabledState need bindViews to have run first.
     */
    public ImageView attrIconView;
    /**
     * These defaults are the same values reset writes back. The pickers in bindViews keep level
     * within 1..35, IV within 0..100 and each stat within 0..15.
     */
    public int levelMin = 1;
    public int levelMax = 35;
    public int ivMin = 0;
    public int ivMax = 100;
    public int atkMin = 0;
    public int atkMax = 15;
    public int defMin = 0;
    public int defMax = 15;
    public int staMin = 0;
    public int staMax = 15;
    /**
     * When true, saveState skips the id list, and refreshLabels shows a localized text instead of
     * a count.
     */
    public boolean allPokemon = false;
    public boolean selectFamily = false;
    public int attrType = 0; // 0 - iv, 1 - ads
    /**
     * Passed by reference to the picker panel, so its row taps edit this set directly. reset
     * replaces it, but restoreState clears it in place.
     */
    public Set<Integer> selectedPokemon = new HashSet<>();

    /**
     * Shows or greys out the attr type row according to the ATTR_TYPE flag, then runs the base
     * class update.
     */
    @Override
    public void updateEnabledState(){
        int enabledColor = R.color.hl_gray;
        boolean enabled = FeatureFlags.ATTR_TYPE.isEnabled();
        if (enabled) {
            enabledColor = R.color.hl_text_default;
        }
        else{
            // Forcing mode 0 before updateAttrView means a disabled flag always shows the IV
            // section, even when restored state held 1.
            attrType = 0;
        }
        updateAttrView();
        // Each id in this array gets the colour only if it is a TextView, but setEnabled applies
        // to any view found.
        for (Integer viewId : new Integer[]{R.id.hl_ff_attr_type}){
            View view = rootView.findViewById(viewId);
            if (view instanceof TextView) ((TextView) view).setTextColor(GL.resources.getColor(enabledColor));
            view.setEnabled(enabled);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the row, so the row's layout stays
        // the same when the flag changes.
        attrIconView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        super.updateEnabledState();
    }

    /**
     * Null until the first openPokemonPicker call; after that the same panel is reused.
     */
    public PokemonFilterPanel pokemonPicker = null;
    /**
     * Shows the IV section for attrType 0 and the other section for any other value. GONE also
     * removes the hidden section from the layout. The label colour follows the flag, not attrType.
     */
    public final void updateAttrView(){
        if (attrType == 0){
            rootView.findViewById(R.id.hl_ff_attr_iv).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.hl_ff_attr_ads).setVisibility(View.GONE);
        }
        else {
            rootView.findViewById(R.id.hl_ff_attr_iv).setVisibility(View.GONE);
            rootView.findViewById(R.id.hl_ff_attr_ads).setVisibility(View.VISIBLE);
        }
        ((TextView)rootView.findViewById(R.id.hl_ff_attr_type_text)).setTextColor(
                GL.resources.getColor(FeatureFlags.ATTR_TYPE.isEnabled() ? R.color.hl_text_default : R.color.hl_gray));
        // For example, attrType 0 shows zoomInIcon, and 1 shows zoomOutIcon.
        attrIconView.setImageDrawable(attrType == 0 ? zoomInIcon : zoomOutIcon);
    }

    /**
     * Focus leaves the name field before the panel is shown over the editor.
     */
    public final void openPokemonPicker(View v){
        rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();

        // The panel is inflated, attached and wired only once. Its close listener copies back just
        // the two flags, because the ids already live in the shared set.
        if (pokemonPicker == null) {
            pokemonPicker = new PokemonFilterPanel();
            pokemonPicker.closeListener = () -> {
                allPokemon = pokemonPicker.adapter.selectAll;
                selectFamily = pokemonPicker.adapter.selectFamily;
                refreshLabels();
            };
            pokemonPicker.attach(activity, container);
            pokemonPicker.attachViews();
        }

        // restoreState must come before refresh so the checkboxes show this editor's values and
        // not the panel's previous ones.
        pokemonPicker.restoreState(selectedPokemon, allPokemon, selectFamily);
        pokemonPicker.refresh();
        pokemonPicker.show();
    }

    /**
     * Writes each field under its own key, then lets the base class add its fields. The id list is
     * written only when allPokemon is false and the set is non-empty. For example, allPokemon true
     * with ids {4, 7} stores no list, so after restoreState the set is empty while allPokemon is
     * true.
     */
    @Override
    public void saveState(JSONObject state) throws JSONException {
        state.put(StringHelper.decrypt(""), allPokemon);
        state.put(StringHelper.decrypt(""), levelMin);
        state.put(StringHelper.decrypt(""), levelMax);
        state.put(StringHelper.decrypt(""), ivMin);
        state.put(StringHelper.decrypt(""), ivMax);
        state.put(StringHelper.decrypt(""), selectFamily);
        state.put(StringHelper.decrypt(""), attrType);
        state.put(StringHelper.decrypt(""), atkMin);
        state.put(StringHelper.decrypt(""), atkMax);
        state.put(StringHelper.decrypt(""), defMin);
        state.put(StringHelper.decrypt(""), defMax);
        state.put(StringHelper.decrypt(""), staMin);
        state.put(StringHelper.decrypt(""), staMax);
        if (!allPokemon && selectedPokemon.size() > 0) {
            JSONArray pokemonIds = new JSONArray();
            for (Integer id : selectedPokemon) {
                pokemonIds.put(id);
            }
            state.put(StringHelper.decrypt(""), pokemonIds);
        }
        super.saveState(state);
    }

    /**
     * Puts back the same defaults as the field initialisers. A picker still holding the old set
     * keeps it until openPokemonPicker passes the new one.
     */
    @Override
    public void reset(String name){
        levelMin = 1;
        levelMax = 35;
        ivMin = 0;
        ivMax = 100;
        selectedPokemon = new HashSet<>();
        allPokemon = false;
        selectFamily = false;
        atkMin = 0;
        atkMax = 15;
        defMin = 0;
        defMax = 15;
        staMin = 0;
        staMax = 15;
        attrType = 0;

        super.reset(name);
    }

    /**
     * The set is cleared rather than replaced, so a panel sharing it sees the restored ids.
     */
    @Override
    public void restoreState(JSONObject state){
        selectedPokemon.clear();
        if (state.has(StringHelper.decrypt(""))){
            for (int i=0; i<state.optJSONArray(StringHelper.decrypt("")).length(); i++) {
                selectedPokemon.add(state.optJSONArray(StringHelper.decrypt("")).optInt(i));
            }
        }
        // optInt without a fallback yields 0 for an absent key, so these four fields become 0, not
        // the reset defaults. For example, a missing level minimum gives levelMin 0.
        levelMin = state.optInt(StringHelper.decrypt(""));
        levelMax = state.optInt(StringHelper.decrypt(""));
        ivMin = state.optInt(StringHelper.decrypt(""));
        ivMax = state.optInt(StringHelper.decrypt(""));
        allPokemon = state.optBoolean(StringHelper.decrypt(""));
        selectFamily = state.optBoolean(StringHelper.decrypt(""));

        // These reads pass fallbacks equal to the reset defaults, so older state without these
        // keys gets mode 0 and full 0..15 stat ranges.
        attrType = state.optInt(StringHelper.decrypt(""), 0);
        atkMin = state.optInt(StringHelper.decrypt(""), 0);
        atkMax = state.optInt(StringHelper.decrypt(""), 15);
        defMin = state.optInt(StringHelper.decrypt(""), 0);
        defMax = state.optInt(StringHelper.decrypt(""), 15);
        staMin = state.optInt(StringHelper.decrypt(""), 0);
        staMax = state.optInt(StringHelper.decrypt(""), 15);

        super.restoreState(state);
    }

    /**
     * Stores the picker's value into the field its tag names, then runs the base class. Tags are
     * compared by reference. A tag matching no branch changes no field here, and only the base
     * class runs.
     */
    @Override
    public void applyPickerValue(View v){
        if (numberPicker.getTag() == FilterTag.LEVEL_MIN) {
            levelMin = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.LEVEL_MAX) {
            levelMax = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.IV_MIN) {
            ivMin = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.IV_MAX) {
            ivMax = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.ATK_MIN) {
            atkMin = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.ATK_MAX) {
            atkMax = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.DEF_MIN) {
            defMin = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.DEF_MAX) {
            defMax = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.STA_MIN) {
            staMin = numberPicker.getValue();
        }
        else if (numberPicker.getTag() == FilterTag.STA_MAX) {
            staMax = numberPicker.getValue();
        }
        super.applyPickerValue(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hl_feed_filter_pokemon;
    }

    /**
     * Loads the icons, sets the labels, builds the attribute icon and wires every value label,
     * then runs the base class binding last.
     */
    @Override
    public void bindViews(){
        zoomInIcon = resources.getDrawable(R.drawable.ic_zoom_in_black_36dp);
        zoomOutIcon = resources.getDrawable(R.drawable.ic_zoom_out_black_36dp);

        ((TextView)rootView.findViewById(R.id.hl_ff_atk_text)).setTypeface(null, Typeface.BOLD);
        ((TextView)rootView.findViewById(R.id.hl_ff_def_text)).setTypeface(null, Typeface.BOLD);
        ((TextView)rootView.findViewById(R.id.hl_ff_sta_text)).setTypeface(null, Typeface.BOLD);

        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_lv_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_attr_type_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_atk_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_def_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_sta_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_pokemon_text));
        LabelHelper.setLabel("", (TextView)rootView.findViewById(R.id.hl_ff_name_text));
        ((Button)rootView.findViewById(R.id.hl_ff_save)).setText(resources.getString(android.R.string.ok));

        // Inserted at child index 1 of the attr type row. addView throws if that row has no child
        // yet.
        attrIconView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        attrIconView.setLayoutParams(params);
        ((ViewGroup)rootView.findViewById(R.id.hl_ff_attr_type)).addView(attrIconView, 1);

        View.OnClickListener listener;
        // Each numeric label repeats this pattern: set the tag, formatter and range on the shared
        // picker, clear the name field's focus, then show the picker container. Each minimum
        // picker's top is capped at the current maximum, and each maximum picker starts at the
        // current minimum. For example, ivMin 20 and ivMax 80 give an IV-minimum range of 0..80
        // and an IV-maximum range of 20..100.
        listener = view -> {
            numberPicker.setTag(FilterTag.LEVEL_MIN);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(levelMax);
            numberPicker.setValue(levelMin - 1);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_lv_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.LEVEL_MAX);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(levelMin);
            numberPicker.setMaxValue(35);
            numberPicker.setValue(levelMax - levelMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_lvmax_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.IV_MIN);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(ivMax);
            numberPicker.setValue(ivMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_miniv_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.IV_MAX);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(ivMin);
            numberPicker.setMaxValue(100);
            numberPicker.setValue(ivMax - ivMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_maxiv_value).setOnClickListener(listener);
        // The creature label opens the panel instead of the number picker.
        listener = this::openPokemonPicker;
        rootView.findViewById(R.id.hl_ff_pokemon_value).setOnClickListener(listener);

        listener = view -> {
            numberPicker.setTag(FilterTag.ATK_MIN);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(atkMax);
            numberPicker.setValue(atkMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_minatk_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.ATK_MAX);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(atkMin);
            numberPicker.setMaxValue(15);
            numberPicker.setValue(atkMax - atkMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_maxatk_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.DEF_MIN);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(defMax);
            numberPicker.setValue(defMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_mindef_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.DEF_MAX);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(defMin);
            numberPicker.setMaxValue(15);
            numberPicker.setValue(defMax - defMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_maxdef_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.STA_MIN);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(staMax);
            numberPicker.setValue(staMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_minsta_value).setOnClickListener(listener);
        listener = view -> {
            numberPicker.setTag(FilterTag.STA_MAX);
            numberPicker.setFormatter(String::valueOf);
            numberPicker.setMinValue(staMin);
            numberPicker.setMaxValue(15);
            numberPicker.setValue(staMax - staMin);
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            rootView.findViewById(R.id.hl_ff_np).setVisibility(View.VISIBLE);
        };
        rootView.findViewById(R.id.hl_ff_maxsta_value).setOnClickListener(listener);
        listener = view -> {
            // Alternates between 0 and 1; any value other than 0 becomes 0. updateAttrView then
            // swaps the sections and the icon.
            attrType = attrType == 0 ? 1 : 0;
            rootView.findViewById(R.id.hl_ff_name_edit).clearFocus();
            updateAttrView();
        };
        rootView.findViewById(R.id.hl_ff_attr_type).setOnClickListener(listener);

        super.bindViews();
    }

    /**
     * Writes every bound into its value label. The creature label shows the id count, unless
     * allPokemon is set or the set is empty; then it shows a localized text chosen by
     * selectFamily. For example, three ids with allPokemon false show "3".
     */
    @Override
    public void refreshLabels(){
        ((TextView)rootView.findViewById(R.id.hl_ff_lv_value)).setText(String.valueOf(levelMin));
        ((TextView)rootView.findViewById(R.id.hl_ff_lvmax_value)).setText(String.valueOf(levelMax));
        ((TextView)rootView.findViewById(R.id.hl_ff_miniv_value)).setText(String.valueOf(ivMin));
        ((TextView)rootView.findViewById(R.id.hl_ff_maxiv_value)).setText(String.valueOf(ivMax));
        ((TextView)rootView.findViewById(R.id.hl_ff_minatk_value)).setText(String.valueOf(atkMin));
        ((TextView)rootView.findViewById(R.id.hl_ff_maxatk_value)).setText(String.valueOf(atkMax));
        ((TextView)rootView.findViewById(R.id.hl_ff_mindef_value)).setText(String.valueOf(defMin));
        ((TextView)rootView.findViewById(R.id.hl_ff_maxdef_value)).setText(String.valueOf(defMax));
        ((TextView)rootView.findViewById(R.id.hl_ff_minsta_value)).setText(String.valueOf(staMin));
        ((TextView)rootView.findViewById(R.id.hl_ff_maxsta_value)).setText(String.valueOf(staMax));
        ((TextView)rootView.findViewById(R.id.hl_ff_pokemon_value)).setText(
                allPokemon || selectedPokemon.size() == 0 ? LocaleStrings.get(StringHelper.decrypt(selectFamily ? "" : "")) : String.valueOf(selectedPokemon.size())
        );
        super.refreshLabels();
    }

    /**
     * Takes the spinner position as attrType directly, so any position above 0 shows the second
     * section. It swaps the sections like updateAttrView but leaves the icon as it is, and
     * recolours the spinner's first child.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id){
        attrType = pos;
        if (attrType == 0){
            rootView.findViewById(R.id.hl_ff_attr_iv).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.hl_ff_attr_ads).setVisibility(View.GONE);
        }
        else {
            rootView.findViewById(R.id.hl_ff_attr_iv).setVisibility(View.GONE);
            rootView.findViewById(R.id.hl_ff_attr_ads).setVisibility(View.VISIBLE);
        }
        ((TextView)parent.getChildAt(0)).setTextColor(this.resources.getColor(R.color.hl_text_default));
    }

    /**
     * Keeps the current attrType.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent){}
}

package app.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import c.b.k.o;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.api.FeedManager;
import app.data.ChannelIds;
import app.data.FeatureFlags;
import app.data.GenerationTables;
import app.data.LocaleStrings;
import app.data.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PokemonFeedFilter extends HeaderFeedFilter {
   public static ArrayList<String> keys;

   public PokemonFeedFilter(FeedsPage feedsPage) {
      super(feedsPage);
      keys = new ArrayList<>(Arrays.asList(new String[]{LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")), StringHelper.decrypt(""), LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt("")), LocaleStrings.get(StringHelper.decrypt(""))}));
   }

   @Override
   public JSONObject addPlayerFields(JSONObject options) throws JSONException {
      JSONObject item = super.addPlayerFields(options);
      boolean extendedEnabled = FeatureFlags.extendedFields.isEnabled();
      String counter_show = StringHelper.decrypt("");
      boolean showPokestop = false;
      String valueKey;
      String sourceKey;
      if(options.optInt(counter_show, 0) != 0 && extendedEnabled) {
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         valueKey = StringHelper.decrypt("");
         sourceKey = "";
      } else {
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
         valueKey = StringHelper.decrypt("");
         sourceKey = "";
      }

      item.put(valueKey, options.getInt(StringHelper.decrypt(sourceKey)));
      item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
      if(options.has(StringHelper.decrypt(""))) {
         item.put(StringHelper.decrypt(""), options.getInt(StringHelper.decrypt("")));
      }

      boolean bossGym = options.getBoolean(StringHelper.decrypt(""));
      if(options.has(StringHelper.decrypt(""))) {
         showPokestop = options.getBoolean(StringHelper.decrypt(""));
      }

      JSONArray hashidArray;
      if(!bossGym && options.has(StringHelper.decrypt(""))) {
         hashidArray = options.getJSONArray(StringHelper.decrypt(""));
         if(hashidArray.length() <= 0) {
            return item;
         }
      } else {
         if(!bossGym || !showPokestop || GenerationTables.selectedIds == null) {
            return item;
         }

         hashidArray = new JSONArray();
         for(Integer hashid : GenerationTables.selectedIds) {
            hashidArray.put(hashid);
         }
      }

      item.put(StringHelper.decrypt(""), hashidArray);
      return item;
   }

   @Override
   public void bindItem(JSONObject pokemon, View rowView) throws JSONException {
      int pokemonId = pokemon.getInt(StringHelper.decrypt(""));
      String itemKey = pokemon.getString(StringHelper.decrypt(""));
      View infoView = rowView.findViewById(R.id.hl_fri_info);

      boolean isNew;
      isNew = !itemKey.equals(infoView.getTag());
      String durationText = "";
      if(isNew) {
         infoView.setTag(itemKey);
         ImageView iconView = rowView.findViewById(R.id.hl_fri_icon);
         // id 132 gets an icon code that includes its form id
         int imageCode = pokemonId;
         if(pokemonId == 132) {
            imageCode = 1320000 + pokemon.optInt(StringHelper.decrypt(""), 0);
         }

         if(iconView.getTag() == null || ((Integer)iconView.getTag()).intValue() != imageCode) {
            int formId = pokemonId == 132?0:pokemon.optInt(StringHelper.decrypt(""), 0);
            iconView.setImageDrawable(GenerationTables.loadIcon(pokemonId, formId, 0, true));
            iconView.setTag(Integer.valueOf(imageCode));
            String nameText = GenerationTables.lookupName(pokemonId);
            if(pokemonId == 132) {
               int formid = pokemon.optInt(StringHelper.decrypt(""), 0);
               if(formid != 0) {
                  nameText = nameText + StringHelper.decrypt("") + GenerationTables.lookupName(formid) + StringHelper.decrypt("");
               }
            }

            ((TextView)rowView.findViewById(R.id.hl_fri_name)).setText(nameText);
         }

         int gender = pokemon.getInt(StringHelper.decrypt(""));
         TextView genderView = rowView.findViewById(R.id.hl_fri_gender);
         if(gender == 0) {
            genderView.setVisibility(View.GONE);
         } else {
            genderView.setVisibility(View.VISIBLE);
            genderView.setText(GenerationTables.getGenderText(gender));
         }

         int boosted = pokemon.getInt(StringHelper.decrypt(""));
         TextView boostedView = rowView.findViewById(R.id.hl_fri_boosted);
         if(boosted == 0) {
            boostedView.setVisibility(View.GONE);
         } else {
            boostedView.setVisibility(View.VISIBLE);
            boostedView.setText(GenerationTables.getBoostText(boosted));
         }

         TextView flagView = rowView.findViewById(R.id.hl_fri_flag);
         String flagEmoji = GenerationTables.toFlagEmoji(pokemon.optString(StringHelper.decrypt("")));
         if(flagEmoji == null) {
            flagView.setVisibility(View.GONE);
         } else {
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(flagEmoji);
         }

         ((TextView)rowView.findViewById(R.id.hl_fri_lvv)).setText(String.valueOf(pokemon.getInt(StringHelper.decrypt(""))));
         TextView ivvView = rowView.findViewById(R.id.hl_fri_ivv);
         int ivv = pokemon.getInt(StringHelper.decrypt(""));
         ivvView.setText(String.valueOf(ivv));
         ivvView.setTextColor(Color.parseColor(GenerationTables.getIvColor(ivv, StringHelper.decrypt(""))));
         ((TextView)rowView.findViewById(R.id.hl_fri_ads)).setText(String.format(Locale.US, StringHelper.decrypt(""), new Object[]{Integer.valueOf(pokemon.getInt(StringHelper.decrypt(""))), Integer.valueOf(pokemon.getInt(StringHelper.decrypt(""))), Integer.valueOf(pokemon.getInt(StringHelper.decrypt("")))}));
         ((TextView)rowView.findViewById(R.id.hl_fri_cpv)).setText(String.valueOf(pokemon.getInt(StringHelper.decrypt(""))));
         int fm = pokemon.getInt(StringHelper.decrypt(""));
         int cm = pokemon.getInt(StringHelper.decrypt(""));
         ((TextView)rowView.findViewById(R.id.hl_fri_mov1)).setText(GenerationTables.getMoveName(fm));
         ((TextView)rowView.findViewById(R.id.hl_fri_mov2)).setText(GenerationTables.getMoveName(cm));
         ((TextView)rowView.findViewById(R.id.hl_fri_w)).setText(pokemon.getString(StringHelper.decrypt("")));
         TextView w_tag_view = rowView.findViewById(R.id.hl_fri_w_tag);
         int weightTag = pokemon.getInt(StringHelper.decrypt(""));
         if(weightTag == 1) {
            w_tag_view.setText(StringHelper.decrypt(""));
         } else if(weightTag != 2) {
            w_tag_view.setText("");
         } else {
            w_tag_view.setText(StringHelper.decrypt(""));
         }

         int heightTag = pokemon.getInt(StringHelper.decrypt(""));
         ((TextView)rowView.findViewById(R.id.hl_fri_h)).setText(pokemon.getString(StringHelper.decrypt("")));
         TextView h_tag_view = rowView.findViewById(R.id.hl_fri_h_tag);
         if(heightTag == 1) {
            h_tag_view.setText(StringHelper.decrypt(""));
         } else if(heightTag != 2) {
            h_tag_view.setText("");
         } else {
            h_tag_view.setText(StringHelper.decrypt(""));
         }
      }

      double[] loc = (double[])PL.notifyModule(ChannelIds.COORD_TRANSFORM.id, new double[]{pokemon.getDouble(StringHelper.decrypt("")), pokemon.getDouble(StringHelper.decrypt(""))});
      LatLng ploc = new LatLng(loc[0], loc[1], 0.0D);
      long endInterval = pokemon.optLong(StringHelper.decrypt(""), 0L) - System.currentTimeMillis() / 1000L;
      double distance = ploc.distanceTo(GL.position);
      String distanceUnit = StringHelper.decrypt(distance >= 10000.0D ? "" : "");
      double shownDistance = distance >= 10000.0D ? distance / 1000.0D : distance;
      TextView disValue = rowView.findViewById(R.id.hl_fri_dis_value);
      disValue.setText(String.format(Locale.US, StringHelper.decrypt(""), new Object[]{Double.valueOf(shownDistance)}));
      TextView disUnit = rowView.findViewById(R.id.hl_fri_dis_unit);
      disUnit.setText(distanceUnit);
      int drivingCD = GenerationTables.getCooldown(ploc);
      TextView cdValue = rowView.findViewById(R.id.hl_fri_cd_value);
      cdValue.setText(String.valueOf(drivingCD));
      View dspView = rowView.findViewById(R.id.hl_fri_dsp);
      if(endInterval >= 600L) {
         dspView.setVisibility(View.GONE);
      } else {
         dspView.setVisibility(View.VISIBLE);
         TextView dspTextView = rowView.findViewById(R.id.hl_fri_dsp_value);
         rowView.findViewById(R.id.hl_fri_dsp_text).setVisibility(endInterval > 0L?View.VISIBLE:View.GONE);
         if(endInterval < 30L) {
            dspTextView.setTextColor(GL.resources.getColor(R.color.hl_alert));
         } else if(endInterval < 600L) {
            dspTextView.setTextColor(GL.resources.getColor(R.color.hl_text_default));
         }

         if(endInterval <= 0L) {
            dspTextView.setText(LocaleStrings.get(StringHelper.decrypt("")));
         } else if(endInterval < 600L) {
            if(endInterval >= 60L) {
               int minutes = (int)(endInterval / 60L);
               durationText = "" + minutes + StringHelper.decrypt("");
            }

            long seconds = endInterval % 60L;
            String shownText = seconds != 0L ? durationText + seconds + StringHelper.decrypt("") : durationText;
            dspTextView.setText(shownText);
         }
      }

      View dangerView = rowView.findViewById(R.id.hl_fri_info);
      Resources rs;
      int colorId;
      if(!FeedManager.getInstance().isSeen(FeedFilter.FeedCategory.POKEMON, (String)dangerView.getTag()) && endInterval >= 0L) {
         rs = GL.resources;
         colorId = R.color.hl_white;
      } else {
         rs = GL.resources;
         colorId = R.color.hl_gray88;
      }

      rowView.setBackgroundColor(rs.getColor(colorId));
   }

   @Override
   public void bindItemView(View itemView, int index, JSONObject data) {
      boolean on = index <= o.i_2.c();
      itemView.setTag(Integer.valueOf(index));
      RadioButton selectedFlag = itemView.findViewById(R.id.hl_feeds_item_selectedFlag);
      selectedFlag.setTag(Integer.valueOf(index));
      selectedFlag.setVisibility(this.selectedIndex == -1?View.GONE:View.VISIBLE);
      boolean checked = false;
      if(this.selectedIndex == index || (!on && index == 0 && this.selectedIndex >= 0)) {
         checked = true;
      }

      selectedFlag.setChecked(checked);
      selectedFlag.setEnabled(on);
      View fastsnipeFlag = itemView.findViewById(R.id.hl_feeds_item_fastsnipeFlag);
      fastsnipeFlag.setVisibility(checked?View.VISIBLE:View.GONE);
      super.bindItemView(itemView, index, data);
   }

   @Override
   public int sortDirection(int slot, int key, int direction) {
      if(slot == 1 && key == -1) {
         return -1;
      } else {
         return key == -1?1:direction;
      }
   }

   @Override
   public void createDialogContent(Activity activity, FrameLayout layout) {
      if(editor == null) {
         editor = new PokemonFilterEditor();
         editor.stateListener = this::onStateChanged;
         editor.attach(activity, layout);
         editor.attachViews();
      }
   }

   @Override
   public View createRow(int index, ViewGroup parent) {
      View result = Page.inflateLayout(R.layout.hl_feed_result_pokemon_item, GL.appContext);
      int color = GL.resources.getColor(R.color.hl_text_default);
      TextView lvTag = result.findViewById(R.id.hl_fri_lvk);
      lvTag.setTextColor(color);
      lvTag.setText(StringHelper.decrypt(""));
      lvTag.setTypeface(null, Typeface.BOLD);
      TextView iTag = result.findViewById(R.id.hl_fri_ivk);
      iTag.setTextColor(color);
      iTag.setText(StringHelper.decrypt(""));
      iTag.setTypeface(null, Typeface.BOLD);
      TextView cpTag = result.findViewById(R.id.hl_fri_cpk);
      cpTag.setTextColor(color);
      cpTag.setText(StringHelper.decrypt(""));
      cpTag.setTypeface(null, Typeface.BOLD);
      TextView lvv = result.findViewById(R.id.hl_fri_lvv);
      lvv.setTextColor(color);
      lvv.setText(GL.resources.getString(R.string.hlr_unknow_num));
      TextView iv = result.findViewById(R.id.hl_fri_ivv);
      iv.setTextColor(color);
      iv.setText(GL.resources.getString(R.string.hlr_unknow_num));
      TextView cpv = result.findViewById(R.id.hl_fri_cpv);
      cpv.setTextColor(color);
      cpv.setText(GL.resources.getString(R.string.hlr_unknow_num));
      TextView spav = result.findViewById(R.id.hl_fri_ads);
      spav.setTextColor(color);
      spav.setText(GL.resources.getString(R.string.hlr_unknow_ads));
      TextView distance_t = result.findViewById(R.id.hl_fri_dis_text);
      distance_t.setText(LocaleStrings.get(StringHelper.decrypt("")) + StringHelper.decrypt(""));
      distance_t.setTypeface(null, Typeface.BOLD);
      ((TextView)result.findViewById(R.id.hl_fri_dis_unit)).setTypeface(null, Typeface.BOLD);
      TextView cdt = result.findViewById(R.id.hl_fri_cd_text);
      cdt.setText(LocaleStrings.get(StringHelper.decrypt("")) + StringHelper.decrypt(""));
      cdt.setTypeface(null, Typeface.BOLD);
      ((TextView)result.findViewById(R.id.hl_fri_cd_unit)).setTypeface(null, Typeface.BOLD);
      TextView dsp = result.findViewById(R.id.hl_fri_dsp_text);
      dsp.setText(LocaleStrings.get(StringHelper.decrypt("")) + StringHelper.decrypt(""));
      dsp.setTypeface(null, Typeface.BOLD);
      TextView name = result.findViewById(R.id.hl_fri_name);
      name.setTypeface(null, Typeface.BOLD);
      TextView wtag = result.findViewById(R.id.hl_fri_w_tag);
      wtag.setTypeface(null, Typeface.BOLD);
      TextView htag = result.findViewById(R.id.hl_fri_h_tag);
      htag.setTypeface(null, Typeface.BOLD);
      Integer[] colorViews = new Integer[]{Integer.valueOf(R.id.hl_fri_name), Integer.valueOf(R.id.hl_fri_w_tag), Integer.valueOf(R.id.hl_fri_h_tag), Integer.valueOf(R.id.hl_fri_w), Integer.valueOf(R.id.hl_fri_w_unit), Integer.valueOf(R.id.hl_fri_w_text), Integer.valueOf(R.id.hl_fri_h), Integer.valueOf(R.id.hl_fri_h_unit), Integer.valueOf(R.id.hl_fri_h_text), Integer.valueOf(R.id.hl_fri_mov1), Integer.valueOf(R.id.hl_fri_movsep), Integer.valueOf(R.id.hl_fri_mov2), Integer.valueOf(R.id.hl_fri_gender), Integer.valueOf(R.id.hl_fri_dis_text), Integer.valueOf(R.id.hl_fri_dis_value), Integer.valueOf(R.id.hl_fri_dis_unit), Integer.valueOf(R.id.hl_fri_cd_text), Integer.valueOf(R.id.hl_fri_cd_value), Integer.valueOf(R.id.hl_fri_cd_unit), Integer.valueOf(R.id.hl_fri_dsp_text), Integer.valueOf(R.id.hl_fri_dsp_value)};

      for(Integer v : colorViews) {
         ((TextView)result.findViewById(v.intValue())).setTextColor(color);
      }

      return result;
   }

   @Override
   public View createSelectableView(ViewGroup parent) {
      View view = super.createSelectableView(parent);
      ((RadioButton)view.findViewById(R.id.hl_feeds_item_selectedFlag)).setOnCheckedChangeListener((buttonView, isChecked) -> {
         if(isChecked && selectedIndex != ((Integer)buttonView.getTag()).intValue()) {
            selectedIndex = ((Integer)buttonView.getTag()).intValue();
            FeedManager.getInstance().setSelectedIndex(selectedIndex);
            feedsPage.feedsAdapter.notifyDataSetChanged();
         }

      });
      view.setOnClickListener((v) -> {
         if(selectedIndex >= 0 && selectedIndex != ((Integer)v.getTag()).intValue()) {
            ((CompoundButton)v.findViewById(R.id.hl_feeds_item_selectedFlag)).setChecked(true);
         }

      });
      ((ImageView)view.findViewById(R.id.hl_feeds_item_fastsnipeFlag)).setImageDrawable(GL.resources.getDrawable(R.drawable.ic_feed_black_36));
      return view;
   }

   @Override
   public void ensureDefaults(int pos) {
      try {
         if(pos != -1) {
            JSONObject item = this.getItem(pos);
            if(!item.has(StringHelper.decrypt(""))) {
               item.put(StringHelper.decrypt(""), 0);
            }

            if(!item.has(StringHelper.decrypt(""))) {
               item.put(StringHelper.decrypt(""), 35);
            }
         }

         super.ensureDefaults(pos);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public String getTitle() {
      return StringHelper.decrypt("");
   }

   @Override
   public String getEndpoint() {
      return StringHelper.decrypt("");
   }

   @Override
   public String getItemsKey() {
      return StringHelper.decrypt("");
   }

   @Override
   public String getCacheKey() {
      return StringHelper.decrypt("");
   }

   @Override
   public String getFeedKey() {
      return StringHelper.decrypt("");
   }

   @Override
   public ArrayList<String> getKeys() {
      return keys;
   }

   @Override
   public String getKeyName(int key) {
      String keyName;
      switch(key) {
      case 0:
         keyName = "";
         break;
      case 1:
         keyName = "";
         break;
      case 2:
         keyName = "";
         break;
      case 3:
         keyName = "";
         break;
      case 4:
         keyName = "";
         break;
      case 5:
         keyName = "";
         break;
      case 6:
         keyName = "";
         break;
      case 7:
         keyName = "";
         break;
      default:
         return "";
      }

      return StringHelper.decrypt(keyName);
   }

   @Override
   public FeedFilter.FeedCategory getType() {
      return FeedFilter.FeedCategory.POKEMON;
   }

   @Override
   public JSONObject createHeaderItem() throws JSONException {
      JSONObject header = new JSONObject();
      header.put(StringHelper.decrypt(""), StringHelper.decrypt(""));
      header.put(StringHelper.decrypt(""), 1);
      header.put(StringHelper.decrypt(""), 35);
      header.put(StringHelper.decrypt(""), 100);
      header.put(StringHelper.decrypt(""), 100);
      header.put(StringHelper.decrypt(""), 0);
      header.put(StringHelper.decrypt(""), true);
      header.put(StringHelper.decrypt(""), false);
      header.put(StringHelper.decrypt(""), 0);
      header.put(StringHelper.decrypt(""), this.firstIndex);
      header.put(StringHelper.decrypt(""), this.secondIndex);
      return header;
   }

   @Override
   public void onStateChanged(FeedState state) {
      super.onStateChanged(state);
      FeedManager.getInstance().setSelectedIndex(this.selectedIndex);
   }

   @Override
   public int sortKey(int slot, int key, int unused) {
      if(key >= keys.size()) {
         key = -1;
      }

      if(slot == 1 && key == -1) {
         return 4;
      } else {
         return key == -1?0:key;
      }
   }
}

package app.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.FeatureFlags;
import app.data.GenerationTables;
import app.data.LocaleStrings;
import app.data.StringHelper;
import app.data.StringConstants;
import app.data.ChannelIds;
import app.api.FeedManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaidFeedSource extends FeedSource {
    public static ArrayList<String> teamNames;

    @Override
    public String getKey() {
        return StringHelper.decrypt("");
    }

    @Override
    public String getFeedKey() {
        return StringHelper.decrypt("");
    }

    @Override
    public String getEndpoint() {
        return StringHelper.decrypt("");
    }

    @Override
    public String getPath() {
        return StringHelper.decrypt("");
    }

    @Override
    public String getSection() {
        return StringHelper.decrypt("");
    }

    @Override
    public String[] getNames() {
        return StringConstants.firstKeys;
    }

    @Override
    public String getTitle(int index) {
        switch (index) {
            case 0:
                return StringHelper.decrypt("");
            case 1:
                return StringHelper.decrypt("");
            case 2:
                return StringHelper.decrypt("");
            case 3:
                return StringHelper.decrypt("");
            default:
                return "";
        }
    }

    @Override
    public ArrayList<String> getTeamNames() {
        return teamNames;
    }

    public RaidFeedSource(FeedsPage manager) {
        super(manager);
        teamNames = new ArrayList<>(Arrays.asList(
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt("")),
                LocaleStrings.get(StringHelper.decrypt(""))
        ));
    }

    @Override
    public void openFilter(Activity act, FrameLayout cont) {
        if (filterPanel != null) return;
        filterPanel = new RaidFilterEditor();
        filterPanel.stateListener = this::onStateChanged;
        filterPanel.attach(act, cont);
        filterPanel.attachViews();
    }

    @Override
    public int getMenuId(JSONObject data) {
        if (HLVM.getInstance().getMode().equals(StringHelper.decrypt("")) && FeatureFlags.nearbyRaids.isEnabled()) {
            FeedManager feedInst = FeedManager.getInstance();
            String tag = data.optString(StringHelper.decrypt(""));
            if (feedInst.pendingRequests.containsKey(tag)) {
                return R.menu.hl_feed_result_raid_nearby;
            }
        }
        return R.menu.hl_feed_result;
    }

    @Override
    public String buildTitle(JSONObject data) {
        if (data.has(StringHelper.decrypt(""))) {
            return data.optString(StringHelper.decrypt(""));
        }
        double lat = data.optDouble(StringHelper.decrypt(""));
        double lng = data.optDouble(StringHelper.decrypt(""));
        double[] loc = (double[]) PL.notifyModule(ChannelIds.COORD_TRANSFORM.id, new double[]{lat, lng});
        long raidTs = data.optLong(StringHelper.decrypt(""));
        return String.format(Locale.US, StringHelper.decrypt(""), loc[0], raidTs);
    }

    @Override
    public View createItemView(int position, ViewGroup parent) {
        View result = Page.inflateLayout(R.layout.hl_feed_result_raid_item, GL.appContext);
        int color = GL.resources.getColor(R.color.hl_text_default);
        TextView dis = result.findViewById(R.id.hl_frri_dis_text);
        dis.setText(LocaleStrings.get(StringHelper.decrypt("")) + StringHelper.decrypt(""));
        dis.setTypeface(null, Typeface.BOLD);
        ((TextView) result.findViewById(R.id.hl_frri_dis_unit)).setTypeface(null, Typeface.BOLD);
        TextView cd = result.findViewById(R.id.hl_frri_cd_text);
        cd.setText(LocaleStrings.get(StringHelper.decrypt("")) + StringHelper.decrypt(""));
        cd.setTypeface(null, Typeface.BOLD);
        ((TextView) result.findViewById(R.id.hl_frri_cd_unit)).setTypeface(null, Typeface.BOLD);
        ((TextView) result.findViewById(R.id.hl_frri_name)).setTypeface(null, Typeface.BOLD);

        for (int v : new Integer[]{R.id.hl_frri_name, R.id.hl_frri_end, R.id.hl_frri_ex, R.id.hl_frri_mov1, R.id.hl_frri_movsep, R.id.hl_frri_mov2, R.id.hl_frri_gender, R.id.hl_frri_dis_text, R.id.hl_frri_dis_value, R.id.hl_frri_dis_unit, R.id.hl_frri_cd_text, R.id.hl_frri_cd_value, R.id.hl_frri_cd_unit}) {
            ((TextView) result.findViewById(v)).setTextColor(color);
        }
        ((ImageView) result.findViewById(R.id.hl_frri_hot1)).setImageResource(R.drawable.ic_baseline_local_fire_department_24);
        ((ImageView) result.findViewById(R.id.hl_frri_hot2)).setImageResource(R.drawable.ic_baseline_local_fire_department_24);
        ((ImageView) result.findViewById(R.id.hl_frri_hot3)).setImageResource(R.drawable.ic_baseline_local_fire_department_24);
        return result;
    }

    @Override
    public boolean onItemClick(ResultsPage page, int menuId, JSONObject data) {
        if (menuId == R.id.hl_frm_view) {
            double lat = data.optDouble(StringHelper.decrypt(""));
            double lng = data.optDouble(StringHelper.decrypt(""));
            double[] loc = (double[]) PL.notifyModule(ChannelIds.COORD_TRANSFORM.id, new double[]{lat, lng});
            PL.fireEvent(ChannelIds.VIEW_LOCATION.id, new Object[]{data.optString(StringHelper.decrypt("")), loc[0], loc[1]});
            long ts = FeedFilter.FeedCategory.RAID == FeedFilter.FeedCategory.LIVE ? System.currentTimeMillis() : data.optLong(StringHelper.decrypt("")) * 1000;
            FeedManager feedInst = FeedManager.getInstance();
            String tag = data.optString(StringHelper.decrypt(""));
            feedInst.markSeen(FeedFilter.FeedCategory.RAID, tag, ts);
            page.setDataSource(this);
            return true;
        }
        super.onItemClick(page, menuId, data);
        return true;
    }

    @Override
    public int mapSortIndex(int slot, int key, int direction) {
        if (key >= teamNames.size()) {
            key = -1;
        }
        if (slot == 1 && key == -1) return 1;
        if (slot == 2 && key == -1) return -1;
        if (key == -1) return -1;
        return direction;
    }

    @Override
    public int mapReverseIndex(int slot, int key, int unused) {
        if (key >= teamNames.size()) {
            key = -1;
        }
        if (slot == 1 && key == -1) return 1;
        if (slot == 2 && key == -1) return 2;
        if (key == -1) return 0;
        return key;
    }

    @Override
    public FeedFilter.FeedCategory getSortType() {
        return FeedFilter.FeedCategory.RAID;
    }

    @Override
    public JSONObject createHeaderItem() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(StringHelper.decrypt(""), StringHelper.decrypt(""));
        obj.put(StringHelper.decrypt(""), 0);
        obj.put(StringHelper.decrypt(""), 0);
        obj.put(StringHelper.decrypt(""), 0);
        obj.put(StringHelper.decrypt(""), 0);
        obj.put(StringHelper.decrypt(""), firstIndex);
        obj.put(StringHelper.decrypt(""), secondIndex);
        return obj;
    }

    @Override
    public JSONObject augmentJson(JSONObject src) throws JSONException {
        JSONObject obj = super.augmentJson(src);
        if (src.has(StringHelper.decrypt(""))) {
            JSONArray levels = src.getJSONArray(StringHelper.decrypt(""));
            if (levels.length() < 4) {
                obj.put(StringHelper.decrypt(""), src.get(StringHelper.decrypt("")));
            }
        }
        obj.put(StringHelper.decrypt(""), src.optInt(StringHelper.decrypt(""), 0));
        obj.put(StringHelper.decrypt(""), src.optInt(StringHelper.decrypt(""), 0));
        obj.put(StringHelper.decrypt(""), src.optInt(StringHelper.decrypt(""), 0));
        return obj;
    }

    @Override
    public void prepareItemView(View view, int position, JSONObject data) {
        view.findViewById(R.id.hl_feeds_item_selectedFlag).setVisibility(View.GONE);
        view.findViewById(R.id.hl_feeds_item_fastsnipeFlag).setVisibility(View.GONE);
        super.prepareItemView(view, position, data);
    }

    @Override
    public void bindItemView(JSONObject data, View view) throws JSONException {
        int dex, iconId;
            View infoV = view.findViewById(R.id.hl_frri_info);
            String tag = data.optString(StringHelper.decrypt(""), buildTitle(data));
            Resources r = GL.resources;
            if (!tag.equals(infoV.getTag())) {
                infoV.setTag(tag);
                int hot = data.optInt(StringHelper.decrypt(""), 0);
                if (hot == 0) {
                    view.findViewById(R.id.hl_frri_hot).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.hl_frri_hot).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.hl_frri_hot1).setVisibility(hot >= 1 ? View.VISIBLE : View.GONE);
                    view.findViewById(R.id.hl_frri_hot2).setVisibility(hot >= 2 ? View.VISIBLE : View.GONE);
                    view.findViewById(R.id.hl_frri_hot3).setVisibility(hot >= 3 ? View.VISIBLE : View.GONE);
                }
                dex = data.getInt(StringHelper.decrypt(""));
                ImageView iconV = view.findViewById(R.id.hl_frri_icon);
                int form = (int) GenerationTables.extractBits(data.getInt(StringHelper.decrypt("")), 8, 0);
                int costume = data.optInt(StringHelper.decrypt(""));
                String iconKey = dex + "/" + costume + "/" + form;
                if (iconV.getTag() == null || !iconV.getTag().equals(iconKey)) {
                    iconV.setImageDrawable(GenerationTables.loadIcon(dex, costume, form, true));
                    iconV.setTag(iconKey);
                    String name = GenerationTables.lookupName(dex);
                    ((TextView) view.findViewById(R.id.hl_frri_name)).setText(name);
                }
                int genderIdx = data.getInt(StringHelper.decrypt(""));
                TextView genderV = view.findViewById(R.id.hl_frri_gender);
                if (genderIdx == 0) {
                    genderV.setVisibility(View.GONE);
                } else {
                    genderV.setVisibility(View.VISIBLE);
                    genderV.setText(GenerationTables.getGenderText(genderIdx));
                }
                int boosted = data.optInt(StringHelper.decrypt(""));
                if (boosted == 0) {
                    boosted = data.optInt(StringHelper.decrypt(""));
                }
                TextView boostedView = view.findViewById(R.id.hl_frri_boosted);
                if (boosted == 0) {
                    boostedView.setVisibility(View.GONE);
                } else {
                    boostedView.setVisibility(View.VISIBLE);
                    boostedView.setText(GenerationTables.getBoostText(boosted));
                }
                TextView flag = view.findViewById(R.id.hl_frri_flag);
                String flagEmoji = GenerationTables.toFlagEmoji(data.optString(StringHelper.decrypt("")));
                if (flagEmoji == null) {
                    flag.setVisibility(View.GONE);
                } else {
                    flag.setVisibility(View.VISIBLE);
                    flag.setText(flagEmoji);
                }
                int m1 = data.getInt(StringHelper.decrypt(""));
                int m2 = data.getInt(StringHelper.decrypt(""));
                ((TextView) view.findViewById(R.id.hl_frri_mov1)).setText(GenerationTables.getMoveName(m1));
                ((TextView) view.findViewById(R.id.hl_frri_mov2)).setText(GenerationTables.getMoveName(m2));
                view.findViewById(R.id.hl_frri_ex).setVisibility(data.optInt(StringHelper.decrypt("")) == 1 ? View.VISIBLE : View.INVISIBLE);
                int teamIdx = data.getInt(StringHelper.decrypt(""));
                ImageView teamImg = view.findViewById(R.id.hl_frri_team);
                if (teamImg.getTag() == null || !teamImg.getTag().equals(teamIdx)) {
                    teamImg.setTag(teamIdx);
                    iconId = R.drawable.tx_raid_coin;
                    switch (teamIdx) {
                        case 1:
                            iconId = R.drawable.mystic;
                            break;
                        case 2:
                            iconId = R.drawable.valor;
                            break;
                        case 3:
                            iconId = R.drawable.instinct;
                            break;
                    }
                    teamImg.setVisibility(teamIdx == 0 ? View.GONE : View.VISIBLE);
                    if (teamIdx != 0) teamImg.setImageResource(iconId);
                }
        }
            double[] loc = (double[]) PL.notifyModule(ChannelIds.COORD_TRANSFORM.id, new double[]{data.getDouble(StringHelper.decrypt("")), data.getDouble(StringHelper.decrypt(""))});
            LatLng rLoc = new LatLng(loc[0], loc[1], 0.0);
            double dis = rLoc.distanceTo(GL.position);
            String unit = StringHelper.decrypt(dis >= 10000.0 ? "" : "");
            if (dis >= 10000.0) dis /= 1000.0;
            ((TextView) view.findViewById(R.id.hl_frri_dis_value)).setText(String.format(Locale.US, StringHelper.decrypt(""), dis));
            ((TextView) view.findViewById(R.id.hl_frri_dis_unit)).setText(unit);

            int eta = GenerationTables.getCooldown(rLoc);
            ((TextView) view.findViewById(R.id.hl_frri_cd_value)).setText(String.valueOf(eta));

            int tier = data.optInt(StringHelper.decrypt(""));
            // Tier -1 shows the won badge
            if (FeedManager.getInstance().lastSeen.containsKey(tag)) {
                tier = -1;
            }
            long bossEnd = data.optLong(StringHelper.decrypt(""));
            long nowSec = System.currentTimeMillis() / 1000;
            int colorId;
            if (tier != -1 && !FeedManager.getInstance().cacheFor(FeedFilter.FeedCategory.RAID).entries.containsKey(infoV.getTag()) && bossEnd >= nowSec) {
                colorId = R.color.hl_white;
            } else {
                colorId = R.color.hl_gray88;
            }
            view.setBackgroundColor(r.getColor(colorId));

            String cdString = StringHelper.decrypt("");
            if (bossEnd > nowSec) {
                long diff = bossEnd - nowSec;
                long hours = diff / 3600;
                long mins = (diff % 3600) / 60;
                long secs = diff % 60;
                cdString = String.format(Locale.US, StringHelper.decrypt(""), hours, mins, secs);
            }
            ((TextView) view.findViewById(R.id.hl_frri_end)).setText(cdString);

            ImageView tierIcon = view.findViewById(R.id.hl_frri_tier);
            if (tierIcon.getTag() == null || !tierIcon.getTag().equals(tier)) {
                tierIcon.setTag(tier);
                iconId = R.drawable.tx_raid_coin;
                switch (tier) {
                    case -1:
                        iconId = R.drawable.tx_raid_won;
                        break;
                    case 1:
                        iconId = R.drawable.tx_raid_coin_1;
                        break;
                    case 3:
                        iconId = R.drawable.tx_raid_coin_3;
                        break;
                    case 5:
                        iconId = R.drawable.tx_raid_coin_5;
                        break;
                    case 6:
                        iconId = R.drawable.tx_raid_coin_mega;
                        break;
                }
                tierIcon.setVisibility(tier == 0 ? View.GONE : View.VISIBLE);
                if (tier != 0) tierIcon.setImageResource(iconId);
            }
    }
}

package app.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.GenerationTables;
import app.data.MarkerItem;
import app.data.StringHelper;
import app.feed.CompassPanel;
import app.feed.NearbyPage;
import app.data.ChannelIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterManager {
    public static FilterManager instance;
    public Comparator<MarkerItem> distanceOrder;
    public Map<Long, MarkerItem> itemsById;
    public List<Long> ids;
    public List<Long> visibleIds;
    public List<MarkerItem> visibleItems;
    public JSONObject prefs;
    public CompassPanel settings;
    public NearbyPage nearbyPage;
    public boolean active = false;
    public boolean shown = false;
    public boolean needsRefresh = false;
    public LatLng anchor = null;

    public FilterManager() {
        this.distanceOrder = (o1, o2) -> {
            if (o1.equals(o2))
                return 0;
            LatLng player = GL.position;
            boolean includeO1 = o1.getPosition().distanceTo(player) < 100;
            boolean includeO2 = o2.getPosition().distanceTo(player) < 100;

            if(includeO1 == includeO2)
                return Long.compare(o1.timestamp, o2.timestamp);
            else if(includeO1 && !includeO2) {
                return -1;
            }
            else if(!includeO1 && includeO2) {
                return 1;
            }
            else {
                return -1;
            }
        };
        this.itemsById = new HashMap<>();
        this.ids = new ArrayList<>();
        this.visibleIds = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
        String prefsStr = GL.getString(StringHelper.decrypt(""), null);
        try {
            if (prefsStr != null) {
                this.prefs = new JSONObject(prefsStr);
            } else {
                this.prefs = new JSONObject();
                this.prefs.put(StringHelper.decrypt(""), false);
                this.prefs.put(StringHelper.decrypt(""), 1);
                this.prefs.put(StringHelper.decrypt(""), 35);
                this.prefs.put(StringHelper.decrypt(""), 0);
                this.prefs.put(StringHelper.decrypt(""), 100);
                this.prefs.put(StringHelper.decrypt(""), true);
                this.prefs.put(StringHelper.decrypt(""), false);
            }
        } catch (JSONException e) {
        }
    }

    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    // Returns 0 when the item passes all filters, otherwise the code of the failed check
    public final int rejectReason(MarkerItem item) {
        if (this.prefs.optBoolean(StringHelper.decrypt(""), false)
                && !item.enabled)
        {
            return 1;
        }
        else if (item.getPosition().distanceTo(GL.position) > 1000) {
            return 8;
        }
        else if (this.prefs.optInt(StringHelper.decrypt(""), 0) == 0) {
            if (item.level < this.prefs.optInt(StringHelper.decrypt(""), 0)) {
                return 2;
            } else if (item.level > this.prefs.optInt(StringHelper.decrypt(""), 100)) {
                return 3;
            }
        }
        if ((item.subCount == 0 && this.prefs.optInt(StringHelper.decrypt(""), 1) == 1)
                || item.subCount >= this.prefs.optInt(StringHelper.decrypt(""), 1))
        {
            if(item.subCount > this.prefs.optInt(StringHelper.decrypt(""), 35)) {
                return 5;
            }
        }
        else {
            return 4;
        }
        boolean portalsEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        boolean catchablesEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        if (!portalsEnabled || catchablesEnabled) {
            if (portalsEnabled) {
                Set<Integer> filterSet = GenerationTables.filterSet;
                if (filterSet == null || !filterSet.contains(item.type)) {
                    return 6;
                } else {
                    return 0;
                }
            } else {
                JSONArray list = this.prefs.optJSONArray(StringHelper.decrypt(""));
                if (list == null) {
                    return 0;
                } else {
                    for (int i = 0; i < list.length(); i++) {
                        if (list.optInt(i, 0) == item.type) {
                            return 0;
                        }
                    }

                    return 7;
                }
            }
        } else {
            return 0;
        }
    }

    // First element is 2 when every range filter is at its default, otherwise 1;
    // the remaining elements are the allowed types, or -1 when types are not restricted
    public final int[] buildFilterArray() {
        int[] array;
        boolean portalsEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        boolean catchablesEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        if (portalsEnabled) {
            if (catchablesEnabled && GenerationTables.filterSet != null) {
                array = new int[GenerationTables.filterSet.size() + 1];
                int i = 1;
                for (Integer type : GenerationTables.filterSet) {
                    array[i] = type;
                    i++;
                }
            } else {
                array = new int[2];
                array[1] = -1;
            }
        } else if (!this.prefs.has(StringHelper.decrypt(""))) {
            array = new int[2];
            array[1] = -1;
        } else {
            JSONArray list = this.prefs.optJSONArray(StringHelper.decrypt(""));
            array = new int[(list.length() + 1)];
            int i = 0;
            while (i < list.length()) {
                array[i + 1] = list.optInt(i, 0);
                i++;
            }
        }
        if (array[1] == 0) {
            array[1] = -1;
        }
        array[0] = (!this.prefs.optBoolean(StringHelper.decrypt(""), false)
                && this.prefs.optInt(StringHelper.decrypt(""), 35) == 35
                && this.prefs.optInt(StringHelper.decrypt(""), 1) == 1
                && this.prefs.optInt(StringHelper.decrypt(""), 100) == 100
                && this.prefs.optInt(StringHelper.decrypt(""), 0) == 0
                && this.prefs.optInt(StringHelper.decrypt(""), 0) == 0
                && this.prefs.optInt(StringHelper.decrypt(""), 15) == 15
                && this.prefs.optInt(StringHelper.decrypt(""), 0) == 0
                && this.prefs.optInt(StringHelper.decrypt(""), 15) == 15
                && this.prefs.optInt(StringHelper.decrypt(""), 0) == 0
                && this.prefs.optInt(StringHelper.decrypt(""), 15) == 15) ? 2 : 1;
        return array;
    }

    public boolean onActivate(String eventName, Object sender, Object[] args) {
        this.active = true;
        setShown(this.shown);
        return true;
    }

    public boolean onResume(String eventName, Object sender, Object[] args) {
        if (this.active) {
            return true;
        } else {
            this.active = true;
            setShown(this.shown);
            return true;
        }
    }

    public final boolean dispatchEvent(String eventName, Object sender, Object... args) {
        HLVM.runOnUiOrQueue(() -> {
            long[] tagAndType = (long[]) args[0];
            if (tagAndType.length == 1) {
                // a single tag means the item was removed
                Long tag = tagAndType[0];
                int index = this.visibleIds.indexOf(tag);
                this.ids.remove(tag);
                itemsById.remove(tag);
                if (index == -1)
                    return;
                visibleIds.remove(index);
                HLVM.runOnUiOrQueue(() -> {
                    visibleItems.removeIf(item -> item.tag == tag);
                    refresh(false);
                });
            } else {
                MarkerItem marker = new MarkerItem(tagAndType, (double[]) args[1]);
                if (!this.itemsById.containsKey(marker.tag)) {
                    this.ids.add(marker.tag);
                    itemsById.put(marker.tag, marker);
                } else if (marker.subCount != 0) {
                    for (Map.Entry<Long, MarkerItem> entry : this.itemsById.entrySet()) {
                        if (entry.getKey().equals(marker.tag)) {
                            entry.getValue().copyFrom(marker);
                            break;
                        }
                    }
                }
                if (this.visibleIds.contains(marker.tag) || rejectReason(marker) != 0) {
                    return;
                }
                visibleIds.add(marker.tag);
                HLVM.runOnUiOrQueue(() -> {
                    visibleItems.add(marker);
                    refresh(true);
                });
            }
        });
        return false;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        if (!this.active)
            return;
        PL.notifyModule(ChannelIds.FILTER.id, shown ? FilterManager.getInstance().buildFilterArray() : null);
        HLVM.runOnUiOrQueue(() -> {
            if(shown) nearbyPage.show();
            else nearbyPage.hide();
        });
    }

    public final void loadSettings() {
        Set<Integer> catchablesFilter = new HashSet<>();
        if (this.prefs.has(StringHelper.decrypt(""))) {
            for (int i = 0; i < this.prefs.optJSONArray(StringHelper.decrypt("")).length(); i++) {
                catchablesFilter.add(this.prefs.optJSONArray(StringHelper.decrypt("")).optInt(i));
            }
        }
        this.settings.enabledOnly = this.prefs.optBoolean(StringHelper.decrypt(""));
        this.settings.minSubCount = this.prefs.optInt(StringHelper.decrypt(""), 1);
        this.settings.maxSubCount = this.prefs.optInt(StringHelper.decrypt(""), 35);
        this.settings.minLevel = this.prefs.optInt(StringHelper.decrypt(""), 0);
        this.settings.maxLevel = this.prefs.optInt(StringHelper.decrypt(""), 100);
        this.settings.catchablesFilter = catchablesFilter;
        this.settings.portalsEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        this.settings.catchablesEnabled = this.prefs.optBoolean(StringHelper.decrypt(""));
        this.settings.firstMin = this.prefs.optInt(StringHelper.decrypt(""), 0);
        this.settings.firstMax = this.prefs.optInt(StringHelper.decrypt(""), 15);
        this.settings.secondMin = this.prefs.optInt(StringHelper.decrypt(""), 0);
        this.settings.secondMax = this.prefs.optInt(StringHelper.decrypt(""), 15);
        this.settings.thirdMin = this.prefs.optInt(StringHelper.decrypt(""), 0);
        this.settings.thirdMax = this.prefs.optInt(StringHelper.decrypt(""), 15);
        this.settings.mode = this.prefs.optInt(StringHelper.decrypt(""), 0);
        this.settings.updateViews();
        this.settings.show();
    }

    public final void refresh(boolean measureDist) {
        if (this.needsRefresh) {
            this.anchor = GL.position;
            rebuild();
        } else {
            if (measureDist) {
                if (this.anchor != null) {
                    if (this.visibleItems.get(this.visibleItems.size() - 1).getPosition().distanceTo(this.anchor) < 100) {
                        this.anchor = GL.position;
                        Collections.sort(this.visibleItems, this.distanceOrder);
                    }
                } else {
                    this.anchor = GL.position;
                    Collections.sort(this.visibleItems, this.distanceOrder);
                }
            }
            nearbyPage.setItems(this.visibleItems);
        }
    }

    public final void saveSettings(CompassPanel prefsPanel) {
        try {
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.portalsEnabled);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.minSubCount);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.maxSubCount);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.minLevel);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.maxLevel);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.getSelection());
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.catchablesEnabled);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.enabledOnly);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.mode);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.firstMin);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.firstMax);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.secondMin);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.secondMax);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.thirdMin);
            this.prefs.put(StringHelper.decrypt(""), prefsPanel.thirdMax);
            if (!prefsPanel.portalsEnabled && prefsPanel.catchablesFilter.size() > 0) {
                JSONArray array = new JSONArray();
                for (Integer entry : prefsPanel.catchablesFilter) {
                    array.put(entry);
                }
                this.prefs.put(StringHelper.decrypt(""), array);
            } else {
                this.prefs.remove(StringHelper.decrypt(""));
            }
            String prefsStr = this.prefs.toString();
            GL.putString(StringHelper.decrypt(""), prefsStr);
            rebuild();
            PL.notifyModule(ChannelIds.FILTER.id, buildFilterArray());
        } catch (JSONException ex) {
        }
    }

    public final void rebuild() {
        this.needsRefresh = false;
        List<MarkerItem> items = new ArrayList<>();
        this.visibleIds.clear();
        for (Long id : this.ids) {
            if (rejectReason(itemsById.get(id)) == 0) {
                visibleIds.add(id);
                items.add(itemsById.get(id));
            }
        }
        this.visibleItems = items;
        Collections.sort(this.visibleItems, this.distanceOrder);
        nearbyPage.setItems(this.visibleItems);
    }

    public final void onItemTracked(MarkerItem marker, int reason) {
        if (marker.getPosition().distanceTo(GL.position) > 100) {
            this.needsRefresh = true;
        }
        HLVM.getInstance().moveToLatLng(marker.getPosition());
    }
}

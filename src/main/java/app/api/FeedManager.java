package app.api;

import app.feed.FeedFilter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * What the feeds remember across pages: the results already seen and the chosen filter.
 */
public class FeedManager {
    public static FeedManager instance;
    public Map<String, Object> pendingRequests = new HashMap<>();
    public Map<String, Long> lastSeen = new HashMap<>();
    public Map<FeedFilter.FeedCategory, Cache> caches = new EnumMap<>(FeedFilter.FeedCategory.class);
    public int selectedIndex = -1;

    // the seen results of a category: id to the time they stop mattering
    public static class Cache {
        public Map<String, Long> entries = new HashMap<>();
    }

    public static FeedManager getInstance() {
        if (instance == null) instance = new FeedManager();
        return instance;
    }

    public Cache cacheFor(FeedFilter.FeedCategory category) {
        if (!caches.containsKey(category)) caches.put(category, new Cache());
        return caches.get(category);
    }

    public void markSeen(FeedFilter.FeedCategory category, String tag, long time) {
        cacheFor(category).entries.put(tag, time);
    }

    public boolean isSeen(FeedFilter.FeedCategory category, String tag) {
        return cacheFor(category).entries.containsKey(tag);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}

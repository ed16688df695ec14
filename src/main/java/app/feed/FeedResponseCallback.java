package app.feed;

import me.underworld.helaplugin.PL;

public final class FeedResponseCallback implements PL.ResultCallback {
    private final FeedsPage manager;
    private final long time;
    private final String query;
    private final int minLevel;
    private final int maxLevel;
    private final int pageSize;
    private final int pageIndex;
    private final FeedFilter source;
    private final int flags;
    private final FeedFilter.FeedCategory sourceType;

    public FeedResponseCallback(FeedsPage manager, long time, String query, int minLevel, int maxLevel, int pageSize, int pageIndex, FeedFilter source, int flags, FeedFilter.FeedCategory sourceType) {
        this.manager = manager;
        this.time = time;
        this.query = query;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.source = source;
        this.flags = flags;
        this.sourceType = sourceType;
    }

    @Override
    public final void onResult(int statusCode, String body) {
        manager.onFeedFetched(time, query, minLevel, maxLevel, pageSize, pageIndex, source, flags, sourceType, statusCode, body);
    }
}

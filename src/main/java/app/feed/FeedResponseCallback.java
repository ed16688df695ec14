package app.feed;

import me.underworld.helaplugin.PL;

public final class FeedResponseCallback implements PL.ResultCallback {
    private final FeedsPage manager;
    private final long time;
    private final String query;
    private final int first;
    private final int second;
    private final int pageSize;
    private final int pageIndex;
    private final FeedFilter source;
    private final int position;
    private final FeedFilter.FeedCategory sourceType;

    public FeedResponseCallback(FeedsPage manager, long time, String query, int first, int second, int pageSize, int pageIndex, FeedFilter source, int position, FeedFilter.FeedCategory sourceType) {
        this.manager = manager;
        this.time = time;
        this.query = query;
        this.first = first;
        this.second = second;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.source = source;
        this.position = position;
        this.sourceType = sourceType;
    }

    @Override
    public final void onResult(int statusCode, String body) {
        manager.onFeedFetched(time, query, first, second, pageSize, pageIndex, source, position, sourceType, statusCode, body);
    }
}

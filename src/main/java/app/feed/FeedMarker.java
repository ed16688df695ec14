package app.feed;

public interface FeedMarker {}

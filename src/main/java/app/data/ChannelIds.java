package app.data;

/**
 * The channels of the host module that the plug-in calls through PL.
 */
public enum ChannelIds {
    ACTIVATE, FILTER, COORD_TRANSFORM, VIEW_LOCATION;

    public final String id = name();
}

package app.feed;

import me.underworld.helaplugin.PL;

public final class EventForwarder implements PL.EventHandler {
    private final EventTarget target;

    @Override
    public final boolean onEvent(String str, Object obj, Object[] objArr) {
        target.handle(str, obj, objArr);
        return false;
    }

    public EventForwarder(EventTarget eventTarget) {
        this.target = eventTarget;
    }
}

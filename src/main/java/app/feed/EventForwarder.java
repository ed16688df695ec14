package app.feed;

import me.underworld.helaplugin.PL;

public final class EventForwarder implements PL.EventHandler {
    private final EventTarget target;

    @Override
    public final boolean onEvent(String name, Object sender, Object[] args) {
        target.handle(name, sender, args);
        return false;
    }

    public EventForwarder(EventTarget eventTarget) {
        this.target = eventTarget;
    }
}

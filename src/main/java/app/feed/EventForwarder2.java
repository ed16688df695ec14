package app.feed;

import me.underworld.helaplugin.PL;

public final class EventForwarder2 implements PL.EventHandler {
    private final EventTarget target;

    @Override
    public final boolean onEvent(String str, Object obj, Object[] objArr) {
        target.handle(str, obj, objArr);
        return false;
    }

    public EventForwarder2(EventTarget eventTarget) {
        this.target = eventTarget;
    }
}

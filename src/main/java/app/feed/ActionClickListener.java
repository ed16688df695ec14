package app.feed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private final CompassPanel owner;

    @Override
    public final void onClick(View view) {
        owner.hide();

        owner.actionListener.onAction(owner);
    }

    public ActionClickListener(CompassPanel compassPanel) {
        this.owner = compassPanel;
    }
}

package app.settings;

import android.content.DialogInterface;

public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public static final PositiveButtonListener INSTANCE = new PositiveButtonListener();

    private PositiveButtonListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

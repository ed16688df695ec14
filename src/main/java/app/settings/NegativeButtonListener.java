package app.settings;

import android.content.DialogInterface;

public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public static final NegativeButtonListener INSTANCE = new NegativeButtonListener();

    private NegativeButtonListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Singleton dialog button listener whose onClick body is empty, used for the export failure alert.
 */
package app.settings;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    private IgnoreClickListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

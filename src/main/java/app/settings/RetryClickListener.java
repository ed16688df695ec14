/*
 * Singleton dialog button listener whose onClick body is empty, used for one import failure alert.
 */
package app.settings;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public static final RetryClickListener INSTANCE = new RetryClickListener();

    private RetryClickListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

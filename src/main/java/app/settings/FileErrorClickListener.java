package app.settings;

import android.content.DialogInterface;

public final class FileErrorClickListener implements DialogInterface.OnClickListener {
    public static final FileErrorClickListener INSTANCE = new FileErrorClickListener();

    private FileErrorClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

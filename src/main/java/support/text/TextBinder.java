package support.text;

import android.widget.TextView;

import app.data.StringHelper;

public class TextBinder {
    public static void bind(String hidden, TextView view) {
        view.setText(StringHelper.decrypt(hidden));
    }
}

package shared.util.ui.text;

import android.widget.TextView;

import app.data.LocaleStrings;
import app.data.StringHelper;

public class LabelHelper {
    public static void setLabel(String hidden, TextView view) {
        view.setText(LocaleStrings.get(StringHelper.decrypt(hidden)));
    }
}

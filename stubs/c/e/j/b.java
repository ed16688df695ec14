// Stand-in for the host app's locale layout-direction helper.
package c.e.j;

import android.text.TextUtils;

import java.util.Locale;

public class b {
    public static int a(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}

package app.data;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
    // The screen's size and density as one number
    public static long getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return ((long) dm.widthPixels << 32) | ((long) dm.heightPixels << 16) | dm.densityDpi;
    }
}

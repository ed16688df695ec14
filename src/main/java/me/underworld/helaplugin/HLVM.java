package me.underworld.helaplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import c.b.k.o;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.p.v;

import app.api.FilterManager;
import app.api.RouteManager;
import app.data.StringHelper;
import app.feed.CompassPanel;
import app.feed.FavoritesPage;
import app.feed.FeedsPage;
import app.feed.FloatMenuPage;
import app.feed.MapPage;
import app.feed.NearbyPage;
import app.feed.Page;
import app.joystick.listener.JoystickListener;
import app.joystick.model.PadConfig;
import app.joystick.view.JoystickView;
import app.settings.SettingsPage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The overlay on the host's activity: its pages, the float menu, the joystick and the dialogs.
 */
public class HLVM implements JoystickListener {
    public static final int PICK_FILE = 0x4c;
    public static Activity activity;
    public static HLVM instance;
    public static List<Runnable> queue = new ArrayList<>();
    public static DataCallback pickerCallback;

    public FrameLayout overlay;
    public v map;
    public String mode = "";
    public FloatMenuPage menu;
    public MapPage mapPage;
    public FeedsPage feedsPage;
    public FavoritesPage favoritesPage;
    public SettingsPage settingsPage;
    public JoystickView joystick;

    public interface DataCallback {
        void onData(byte[] data);
    }

    public static HLVM getInstance() {
        return instance;
    }

    // The plug-in's entry: the host calls it with its activity and its map
    public static HLVM start(Activity host, v map) {
        activity = host;
        GL.init(host);
        instance = new HLVM();
        instance.map = map;
        instance.overlay = new FrameLayout(host);
        host.addContentView(instance.overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        instance.build();
        for (Runnable r : queue) r.run();
        queue.clear();
        return instance;
    }

    public void build() {
        menu = new FloatMenuPage();
        menu.clickListener = this::onMenuItemClick;
        mapPage = new MapPage();
        feedsPage = new FeedsPage();
        favoritesPage = new FavoritesPage();
        settingsPage = new SettingsPage();
        RouteManager.instance().view = mapPage;
        RouteManager.instance().panel = menu;
        FilterManager filter = FilterManager.getInstance();
        filter.settings = new CompassPanel();
        filter.nearbyPage = new NearbyPage(0);
        filter.shown = GL.prefs.getBoolean("nearby", false);
        PL.addEventHandler("activate", filter::onActivate);
        PL.addEventHandler("resume", filter::onResume);
        PL.addEventHandler("marker", filter::dispatchEvent);

        joystick = new JoystickView(activity);
        PadConfig config = new PadConfig(R.drawable.hl_joystick_pad, R.drawable.hl_joystick_thumb, 0);
        config.bgSize = config.thumbSize * 3;
        config.padWidth = config.padHeight = config.bgSize;
        joystick.configure(config, GL.resources);
        joystick.setListener(this);
        overlay.addView(joystick, new FrameLayout.LayoutParams(config.bgSize, config.bgSize, android.view.Gravity.BOTTOM | android.view.Gravity.LEFT));
        menu.show();
    }

    public void onMenuItemClick(String tag, View item) {
        mode = tag;
        if (item.findViewById(R.id.hl_floatmenu_map_icon) != null) mapPage.show();
        else if (item.findViewById(R.id.hl_floatmenu_feeds_icon) != null) feedsPage.show();
        else if (item.findViewById(R.id.hl_floatmenu_favorites_icon) != null) favoritesPage.show();
        else if (item.findViewById(R.id.hl_floatmenu_settings_icon) != null) settingsPage.show();
        else if (item.findViewById(R.id.hl_floatmenu_tp_icon) != null) RouteManager.instance().navigateTo(map.target, null);
        else if (!RouteManager.instance().pause()) RouteManager.instance().resume();
    }

    public void onPageShown(Page page) {
        if (menu != null) menu.onPageShown(page);
    }

    public static void showToast(String text, int gravity, int duration) {
        Toast toast = Toast.makeText(activity, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void showAlert(String title, String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, positive);
        if (negative != null) builder.setNegativeButton(android.R.string.cancel, negative);
        builder.show();
    }

    public static void showDialog(String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
                                  DialogInterface.OnCancelListener cancel, boolean cancelable) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative)
                .setOnCancelListener(cancel).setCancelable(cancelable).show();
    }

    public static void showDialogWithDefaults(String title, String message, DialogInterface.OnClickListener positive,
                                              DialogInterface.OnClickListener negative, DialogInterface.OnCancelListener cancel, boolean cancelable) {
        showDialog(title, message, GL.resources.getString(android.R.string.ok), GL.resources.getString(android.R.string.cancel), positive, negative, cancel, cancelable);
    }

    public static void showDialogSoftInput(boolean softInput, AlertDialog dialog) {
        dialog.show();
        if (softInput)
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    // Asks for a file to write; its uri reaches the callback
    public static void openFilePicker(String mimeType, String name, DataCallback callback) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, name);
        pickerCallback = callback;
        activity.startActivityForResult(intent, PICK_FILE);
    }

    public static void openTypedFilePicker(String mimeType, DataCallback callback) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        pickerCallback = callback;
        activity.startActivityForResult(intent, PICK_FILE);
    }

    // The host hands on its activity results
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FILE || pickerCallback == null) return;
        DataCallback callback = pickerCallback;
        pickerCallback = null;
        callback.onData(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                ? data.getData().toString().getBytes(StandardCharsets.UTF_8) : new byte[0]);
    }

    public static void runOnUiOrQueue(Runnable r) {
        if (activity == null) queue.add(r);
        else activity.runOnUiThread(r);
    }

    public void moveToLatLng(LatLng latLng) {
        map.c();
        map.d.a(map, o.i_2.a(latLng), 300, null);
    }

    public String getMode() {
        return mode;
    }

    public void refreshMainPanel(boolean full) {
        runOnUiOrQueue(() -> menu.onPageShown(null));
    }

    @Override
    public void onPress() {
    }

    // Moves the position at the module's speed (km/h to metres per move) in the stick's direction
    @Override
    public void onMove(float x, float y) {
        double step = (Double) PL.getModuleField(StringHelper.decrypt("")) / 3.6;
        double lat = GL.getLatitude() + y * step / 111320.0;
        double lng = GL.getLongitude() + x * step / (111320.0 * Math.cos(Math.toRadians(GL.getLatitude())));
        GL.updatePosition(lat, lng);
        PL.invokeNativeAlt(3, lat + StringHelper.decrypt("") + lng);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
    }
}

package app.feed;

import android.graphics.Color;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.LocaleStrings;
import app.data.StringHelper;

import java.util.Locale;

import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;

public class FloatMenuPage extends Page {

    public View menuView;
    public ArrayMap<String, View> itemViews = new ArrayMap<>();
    public MenuClickListener clickListener;

    @Override
    public void build() {
        menuView = LayoutInflater.from(context).inflate(R.layout.hl_mainmenu, null);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        menuView.setLayoutParams(p);

         ((TextView) menuView.findViewById(R.id.hl_floatmenu_map_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
       ( (TextView) menuView.findViewById(R.id.hl_floatmenu_speed_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
      ((TextView) menuView.findViewById(R.id.hl_floatmenu_autowalk_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
       ((TextView) menuView.findViewById(R.id.hl_floatmenu_feeds_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
       ((TextView) menuView.findViewById(R.id.hl_floatmenu_favorites_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
       ((TextView) menuView.findViewById(R.id.hl_floatmenu_tp_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));
       ((TextView) menuView.findViewById(R.id.hl_floatmenu_settings_text)).setText(LocaleStrings.get(StringHelper.decrypt("")));

        addMenuItem(R.id.hl_floatmenu_map_icon, R.id.hl_floatmenu_map_text, R.drawable.hl_ic_map_white_36dp, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_autowalk_icon, R.id.hl_floatmenu_autowalk_text, R.drawable.autowalk_off_512, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_settings_icon, R.id.hl_floatmenu_settings_text, R.drawable.ic_settings_whithe_36dp, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_feeds_icon, R.id.hl_floatmenu_feeds_text, R.drawable.ic_feed_white_36dp, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_favorites_icon, R.id.hl_floatmenu_favorites_text, R.drawable.ic_star_white_32dp, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_speed_icon, R.id.hl_floatmenu_speed_text, R.drawable.hl_ic_speed_white_36dp, StringHelper.decrypt(""));
       addMenuItem(R.id.hl_floatmenu_tp_icon, R.id.hl_floatmenu_tp_text, R.drawable.ic_location_on_white_36dp, StringHelper.decrypt(""));

        View speedIcon = menuView.findViewById(R.id.hl_floatmenu_speed_icon);
        speedIcon.setBackgroundColor(0x80000000);
        View movementMode = (View) speedIcon.getParent();
        onPageShown(null);
        // Cycles through stop, walk, run, bike and car speeds
        movementMode.setOnClickListener(v -> {
            Integer mode = (Integer) v.getTag();
            double speed = 0;
            switch (mode) {
                case 0:
                    mode = 1;
                    speed = 9.3f;
                    break;
                case 1:
                    mode = 2;
                    speed = 18.6f;

                    break;
                case 2:
                    mode = 3;
                    speed = 30;

                    break;
                case 3:
                    mode = 4;
                    speed = 60;
                    break;
                case 4:
                    mode = 0;
                    speed = 0;
                    break;
            }


            v.setTag(mode);
            PL.notifyModule(StringHelper.decrypt(""), speed);
        });
        views.add(menuView);
    }

    public void addMenuItem(int iconId, int textId, int drawable, String tag) {
        View iconView = menuView.findViewById(iconId);
        if (drawable != -1)
            ((ImageView) iconView).setImageResource(drawable);

       iconView.setBackgroundColor(0x80000000);
        TextView textView = menuView.findViewById(textId);
        textView.setShadowLayer(3, 1, 1, resources.getColor(R.color.hl_text_default));
        View menuItem = (View) textView.getParent();
        menuItem.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onMenuItemClick(tag, v);
        });
        itemViews.put(tag, menuItem);

    }


    public void onPageShown(Page fromPage) {
        if (fromPage == this)
            return;
        if (menuView == null)
            return;

        View speedIcon = menuView.findViewById(R.id.hl_floatmenu_speed_icon);
        View movementMode = (View) speedIcon.getParent();
        double speed = (double) PL.getModuleField(StringHelper.decrypt(""));
        if (speed <= 0.01) {
            movementMode.setTag(0);
            ((ImageView) speedIcon).setImageResource(R.drawable.speed_stop_black_36dp);
        } else if (speed <= 9.3f) {
            movementMode.setTag(1);
            ((ImageView) speedIcon).setImageResource(R.drawable.ic_directions_walk_white_36dp);
        } else if (speed <= 18.6f) {
            movementMode.setTag(2);
            ((ImageView) speedIcon).setImageResource(R.drawable.ic_directions_run_white_36dp);
        } else if (speed <= 30) {
            movementMode.setTag(3);
            ((ImageView) speedIcon).setImageResource(R.drawable.ic_directions_bike_white_36dp);
        } else {
            movementMode.setTag(4);
            ((ImageView) speedIcon).setImageResource(R.drawable.ic_directions_car_white_24dp);
        }
        ((TextView) menuView.findViewById(R.id.hl_floatmenu_speed_text)).
                setText(String.format(Locale.US, StringHelper.decrypt(""), speed));
    }

    public void setItemEnabled(String key, boolean enabled) {
        if (itemViews.containsKey(key)) {
            View v = itemViews.get(key);
            v.setEnabled(enabled);
            TextView text = (TextView) ((ViewGroup) v).getChildAt(1);
            text.setTextColor(Color.parseColor(enabled ? StringHelper.decrypt("") : StringHelper.decrypt("")));
        }
    }

    public void setAutowalkState(int state) {
        ImageView autowalkIcon = menuView.findViewById(R.id.hl_floatmenu_autowalk_icon);
        String title = LocaleStrings.get(StringHelper.decrypt(""));
        if (state == 2) {
            autowalkIcon.setImageResource(R.drawable.autowalk_pause_512);
            title = LocaleStrings.get(StringHelper.decrypt(""));
        } else if (state == 1) {
            autowalkIcon.setImageResource(R.drawable.autowalk_on_512);
        } else
            autowalkIcon.setImageResource(R.drawable.autowalk_off_512);

        ((TextView) menuView.findViewById(R.id.hl_floatmenu_autowalk_text)).setText(title);
    }

    public interface MenuClickListener {
        void onMenuItemClick(String tag, View menuItem);
    }
}

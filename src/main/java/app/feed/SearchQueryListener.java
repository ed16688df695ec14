package app.feed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SearchView;

import app.data.FormattedSearchTask;
import app.data.PlainSearchTask;
import app.data.StringHelper;
import app.data.SuggestionTask;

import c.b.k.o;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.j.a;
import e.j.b.p.v;

import java.util.regex.Matcher;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MapPage host;


    public SearchQueryListener(MapPage mapPage) {

        this.host = mapPage;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {

            LatLng latLng = FavoritesPage.findPoint(query);
            if (latLng == null && !query.replaceAll(StringHelper.decrypt(""), "").matches(StringHelper.decrypt(""))) {
                // Not a coordinate: run a text search and show the spinner
                if (GL.useAlternateSearch()) {
                    new PlainSearchTask(host.searchView).execute(new String[]{query});
                } else {
                    new FormattedSearchTask(host.searchView).execute(new String[]{query});
                }
                if (host.searchSpinner.getTag() != null && ((Integer) host.searchSpinner.getTag()) != 0) {
                    Integer pending = ((Integer) host.searchSpinner.getTag()) + 1;
                    host.searchSpinner.setTag(pending);
                } else {
                    host.searchSpinner.setTag(1);
                    Animation animation = AnimationUtils.loadAnimation(host.context, R.anim.anim_circle_rotate);
                    animation.setInterpolator(new LinearInterpolator());
                    host.searchSpinner.startAnimation(animation);
                }
                return true;
            }
            if(latLng==null) {
                Matcher matcher = MapPage.COORD_PATTERN.matcher(query.replaceAll(StringHelper.decrypt(""), ""));
                if (!matcher.find())
                    return false;
                double lat;
                double lon;
                try {
                    lat = Double.parseDouble(matcher.group(1));
                    lon = Double.parseDouble(matcher.group(2));
                    if (lat < -90d || lat > 90d || lon < -180d || lon > 180d) {
                        return false;
                    }
                } catch (Throwable t) {
                    return false;
                }
                latLng = new LatLng(lat, lon);
            }
            host.ignoreSearchClose=true;
            host.onLocationSelected(latLng);
            if (host.mapHandle != null) {
                v map = host.mapHandle;
                a update = o.i_2.a(latLng);
                map.c();
                map.d.a(map, update, 300, null);
            }




        } catch (Throwable th) {

        }
        return true;

    }


    @Override
    public boolean onQueryTextChange(String newText) {
        try {
             if (newText.length() >= 2) {
                 if(!newText.matches(StringHelper.decrypt("")))
                    host.searchView.getSuggestionsAdapter().changeCursor(SuggestionTask.buildCursor(newText));
                else
                    host.searchView.getSuggestionsAdapter().changeCursor(null);
            }
        }catch (Throwable t){

        }
        return true;
    }

}

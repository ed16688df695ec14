package app.feed;

import android.widget.SearchView;

import c.b.k.o;

import com.mapbox.mapboxsdk.geometry.LatLng;

import e.j.b.j.a;
import e.j.b.p.v;

import me.underworld.helaplugin.GL;

import org.json.JSONException;

public class SearchSuggestionListener implements SearchView.OnSuggestionListener {
    public final MapPage host;

    public SearchSuggestionListener(MapPage mapPage) {
        this.host = mapPage;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        try {
            host.pendingLatLng = null;
            host.ignoreSearchClose = true;
            LatLng selected = GL.activeSession.getSuggestionLocation(position);
            host.onLocationSelected(selected);
            if (host.mapHandle != null) {
                v map = host.mapHandle;
                a update = o.i_2.a(selected);
                map.c();
                map.d.a(map, update, 300, null);
            }
        } catch (JSONException ignore) {

        }

        return true;
    }
};

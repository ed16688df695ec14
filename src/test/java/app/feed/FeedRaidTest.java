package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.api.FeedManager;
import app.data.ChannelIds;

import host.HostModule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

// The hidden strings are empty here: every JSON key is "", so a filter or a result holds one value
@RunWith(RobolectricTestRunner.class)
public class FeedRaidTest {
    @Test
    public void aRaidFilterRequestsItsResultsAndAResultShowsItsPlace() throws Exception {
        HLVM hlvm = TestHost.start();
        File answer = File.createTempFile("raids", ".json");
        Files.write(answer.toPath(), "{\"\":[{\"\":5},{\"\":3}]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("host.feed", answer.getPath());
        GL.putString("", "12"); // the saved sort keys, 1 and 2
        GL.putString("RAID", "[{\"\":[5]}]"); // a saved filter: its levels
        GL.setPosition(3, 3.1);
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_feeds_text).getParent()).performClick();
        FeedsPage page = hlvm.feedsPage;
        assertEquals(2, page.feedsAdapter.getCount());
        ListView feedsList = page.contentView.findViewById(R.id.hl_feeds_list);
        page.feedsAdapter.getView(1, null, feedsList).findViewById(R.id.hl_feeds_item_name).performClick();
        System.clearProperty("host.feed");

        assertEquals("{\"\":0}", HostModule.requests.get(0)[1]); // the levels went in, the last field (team) is what stays
        ShadowLooper.idleMainLooper();
        ResultsPage results = page.results;
        assertTrue(results.isShown());
        assertEquals(3, results.results.get(0).optInt("")); // sorted up by the first key
        ListView list = results.contentView.findViewById(R.id.hl_feed_results_list);
        View row = results.adapter.getView(0, null, list);
        assertEquals("8", ((TextView) row.findViewById(R.id.hl_frri_cd_value)).getText()); // 11.1 km away

        list.performItemClick(row, 0, 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.hl_frm_view));
        Object[] event = HostModule.events.get(HostModule.events.size() - 1);
        assertEquals(ChannelIds.VIEW_LOCATION.id, event[0]);
        assertEquals(new LatLng(3, 3), hlvm.map.target);
        assertFalse(results.isShown());
        assertTrue(FeedManager.getInstance().isSeen(FeedFilter.FeedCategory.RAID, "3"));
    }

    @Test
    public void aFailedRequestShowsItsStatusAndNoResults() {
        HLVM hlvm = TestHost.start();
        GL.putString("", "12");
        GL.putString("RAID", "[{\"\":[5]}]");
        hlvm.feedsPage.show();
        hlvm.feedsPage.fetch(hlvm.feedsPage.active, 1); // no answer file: the server is out of reach
        assertEquals("503", ShadowToast.getTextOfLatestToast());
        assertFalse(hlvm.feedsPage.results.isShown());
    }
}

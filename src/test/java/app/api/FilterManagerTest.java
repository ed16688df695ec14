package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.data.ChannelIds;
import app.data.MarkerItem;
import app.data.StringHelper;
import app.feed.CompassPanel;

import host.HostModule;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    // tag, type, level, sub count, timestamp; about 111 m a thousandth of a degree north
    static void report(long tag, long type, long level, long subCount, long timestamp, double north) {
        PL.fireEvent("marker", new Object[]{new long[]{tag, type, level, subCount, 1, timestamp}, new double[]{48 + north, 2}});
    }

    static long[] tags(FilterManager filter) {
        long[] tags = new long[filter.visibleItems.size()];
        for (int i = 0; i < tags.length; i++) tags[i] = filter.visibleItems.get(i).tag;
        return tags;
    }

    @Test
    public void nearbyMarkersAreFilteredSortedShownAndTracked() {
        TestHost.start();
        GL.putString(StringHelper.decrypt(""), "{}"); // a filter saved before, all at defaults
        HLVM hlvm = TestHost.start();
        GL.setPosition(48, 2);
        FilterManager filter = FilterManager.getInstance();
        report(1, 7, 20, 1, 5, 0.0004);
        report(2, 7, 20, 1, 3, 0.0006);
        report(3, 7, 20, 1, 1, 0.002);
        report(4, 7, 20, 1, 1, 0.02);   // too far
        report(5, 7, 150, 1, 1, 0.001); // level too high
        report(6, 7, 20, 40, 1, 0.001); // too many
        report(8, 8, 20, 1, 9, 0.0005);
        report(9, 7, 20, 1, 9, 0.0003);
        PL.fireEvent("marker", new Object[]{new long[]{9}});
        assertArrayEquals(new long[]{2, 1, 8, 3}, tags(filter));
        // two at the same time rank equal both ways, or a long list cannot be sorted
        MarkerItem one = new MarkerItem(new long[]{10, 7, 20, 1, 1, 9}, new double[]{48, 2});
        MarkerItem other = new MarkerItem(new long[]{11, 7, 20, 1, 1, 9}, new double[]{48, 2});
        assertEquals(0, filter.distanceOrder.compare(one, other) + filter.distanceOrder.compare(other, one));

        filter.loadSettings(); // only type 7 from now on
        CompassPanel panel = filter.settings;
        ((CheckBox) panel.contentView.findViewById(R.id.hl_compass_portals)).setChecked(false);
        ((EditText) panel.contentView.findViewById(R.id.hl_compass_types)).setText("7");
        panel.contentView.findViewById(R.id.hl_compass_save).performClick();
        assertArrayEquals(new long[]{2, 1, 3}, tags(filter)); // the ones within 100 m first, by time
        assertArrayEquals(new int[]{2, 7}, (int[]) HostModule.fields.get(ChannelIds.FILTER.id));

        filter.setShown(true);
        assertTrue(filter.nearbyPage.isShown());
        LinearLayout rows = filter.nearbyPage.listView;
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(filter.visibleItems.get(0).getPosition(), hlvm.map.target);

        TestHost.start(); // the settings are read back
        assertArrayEquals(new int[]{2, 7}, FilterManager.getInstance().buildFilterArray());
    }
}

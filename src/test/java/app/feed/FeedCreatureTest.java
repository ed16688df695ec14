package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Every JSON key is "" here (the hidden strings are empty), and a creature's row cannot be drawn
// (its colours are hidden strings too), so the results are read from the page, with no layout pass
@RunWith(RobolectricTestRunner.class)
public class FeedCreatureTest {
    @Test
    public void aCreatureFilterIsSavedItsResultsAreSortedAndTheSortGoesToTheHeader() throws Exception {
        HLVM hlvm = TestHost.start();
        GL.putString("", "12");
        ((View) hlvm.menu.menuView.findViewById(R.id.hl_floatmenu_feeds_text).getParent()).performClick();
        FeedsPage page = hlvm.feedsPage;
        ViewGroup tabs = page.contentView.findViewById(R.id.hl_feeds_tabs);
        tabs.getChildAt(2).performClick();
        PokemonFeedFilter feed = (PokemonFeedFilter) page.active;
        assertEquals(1, page.feedsAdapter.getCount()); // the header

        page.contentView.findViewById(R.id.hl_feeds_add).performClick();
        PokemonFilterEditor editor = (PokemonFilterEditor) feed.editor;
        editor.rootView.findViewById(R.id.hl_ff_lv_value).performClick();
        assertEquals(1, editor.numberPicker.getValue());
        editor.numberPicker.setValue(4);
        shadowOf(editor.numberPicker).getOnValueChangeListener().onValueChange(editor.numberPicker, 1, 5);
        assertEquals("5", ((TextView) editor.rootView.findViewById(R.id.hl_ff_lv_value)).getText());
        editor.rootView.findViewById(R.id.hl_ff_save).performClick();
        assertEquals(5, editor.levelMin);
        assertEquals(2, page.feedsAdapter.getCount());
        assertEquals(1, feed.itemsArray.length());

        // the page cannot build this filter's request body (addPlayerFields reads colliding hidden keys), so the
        // request is sent as the page sends it; the saved filter has no sort keys (-1): the first sorts down
        File answer = File.createTempFile("creatures", ".json");
        Files.write(answer.toPath(), "{\"\":[{\"\":85},{\"\":95},{\"\":90}]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("host.feed", answer.getPath());
        PL.request(feed.getEndpoint(), "", new FeedResponseCallback(page, 0, "", -1, -1, 0, 0, feed, 1, FeedFilter.FeedCategory.POKEMON));
        System.clearProperty("host.feed");
        assertEquals("95 90 85", values(page.results));
        page.results.contentView.findViewById(R.id.hl_feed_results_sort).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("85 90 95", values(page.results));
        assertEquals(3, feed.firstIndex);
        assertEquals("3-1", GL.getString("", null));
    }

    static String values(ResultsPage page) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < page.adapter.getCount(); i++) s.append(i == 0 ? "" : " ").append(page.results.get(i).optInt(""));
        return s.toString();
    }
}

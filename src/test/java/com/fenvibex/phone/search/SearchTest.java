package com.fenvibex.phone.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.view.searching.impl.SearchingViewImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Universal search from the main screen's toolbar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /**
     * Clicks the toolbar icon and waits for the fragment to be added and to have a view, since
     * getView() is null until its view is created.
     */
    private static SearchingViewImpl openSearch(MainActivityImpl main) {
        main.findViewById(R.id.menu_item_search).performClick();
        StandIn.waitUntil("search", () -> main.getSupportFragmentManager().findFragmentByTag("searchingView") != null
                && ((SearchingViewImpl) main.getSupportFragmentManager().findFragmentByTag("searchingView")).getView() != null);
        return (SearchingViewImpl) main.getSupportFragmentManager().findFragmentByTag("searchingView");
    }

    /** The second after the last key, after which the search goes out. */
    private static void pause() {
        // Advances the paused main looper by 1100 ms, just past the one-second quiet period, so
        // the delayed search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Lets the next frame be drawn (Picasso's fit() waits for one). */
    private static boolean frame() {
        // Returns true so it can be chained with && inside a waitUntil condition; each poll then
        // moves the clock 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** The titles of the shown result groups. */
    private static List<String> groups(SearchingViewImpl search) {
        // Each laid-out row of rvSearching is one group, titled in tvTitleFavorite.
        RecyclerView list = search.getView().findViewById(R.id.rvSearching);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tvTitleFavorite)).getText().toString());
        }
        return out;
    }

    /**
     * Finds the group row by its title and returns the index-th laid-out item of its inner
     * rvFavorite list. That is null when the index is past the laid-out items; an AssertionError
     * is thrown when no such group is shown.
     */
    private static View result(SearchingViewImpl search, String group, int index) {
        RecyclerView list = search.getView().findViewById(R.id.rvSearching);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvTitleFavorite)).getText().toString().equals(group)) {
                return ((RecyclerView) row.findViewById(R.id.rvFavorite)).getChildAt(index);
            }
        }
        throw new AssertionError("no group " + group);
    }

    @Test
    public void searchSuggestPlayAndOpen() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        SearchingViewImpl search = openSearch(main);
        AutoCompleteTextView box = search.getView().findViewById(R.id.searchView);
        // The unaccented query "bong" yields three groups, in this order.
        box.setText("bong");
        pause();
        StandIn.waitUntil("results", () -> groups(search).equals(List.of("Truyền hình", "Phim truyện", "Thể thao")));
        StandIn.waitUntil("suggestions", box::isPopupShowing);
        ListView suggestions = suggestions(box);
        // Waits for the first film's picture; frame() keeps the clock moving so the image load can
        // finish.
        StandIn.waitUntil("film picture", () -> frame() && ((ImageView) result(search, "Phim truyện", 0).findViewById(R.id.imv_movie_sub)).getDrawable() != null);
        shot(search.getDialog().getWindow().getDecorView(), "search");
        shot(suggestions, "search-suggestions");
        // The first suggestion for "bong" is the accented title.
        assertEquals("Bóng Đá Trực Tiếp", suggestions.getAdapter().getItem(0));

        // a channel result plays on the box and the search stays open
        result(search, "Truyền hình", 0).performClick();
        // The channel result plays bongda on app 20; the sport result below plays s5057 on app 22.
        StandIn.waitUntil("channel plays", () -> "bongda".equals(server.boxes.get("A4E31B000101").id));
        assertEquals("20", server.boxes.get("A4E31B000101").appId);
        result(search, "Thể thao", 0).performClick();
        StandIn.waitUntil("sport plays", () -> "s5057".equals(server.boxes.get("A4E31B000101").id));
        assertEquals("22", server.boxes.get("A4E31B000101").appId);

        // a suggestion searches at once
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        StandIn.waitUntil("one result", () -> groups(search).equals(List.of("Phim truyện")));
        assertEquals("Bóng Ma Tốc Độ", box.getText().toString());

        // a film result opens its detail as a film of its own section, and the search closes
        result(search, "Phim truyện", 0).performClick();
        StandIn.waitUntil("detail", () -> main.findViewById(R.id.tvMovieDetailTitle) != null
                && ((TextView) main.findViewById(R.id.tvMovieDetailTitle)).getText().toString().equals("Bóng Ma Tốc Độ"));
        // The detail screen runs under app 21, the film section, and not under the search's app.
        assertEquals(21, main.getAppId());
        // The dialog is either gone or no longer showing.
        assertTrue(search.getDialog() == null || !search.getDialog().isShowing());
    }

    /**
     * A keyword passed through the Bundle fills the box and is searched after the usual pause.
     */
    @Test
    public void keywordFromTheRemoteThenNothingFound() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        Bundle bundle = new Bundle();
        bundle.putString(SearchingViewImpl.KEY_WORD, "tieng cuoi");
        main.showUniversalSearch(bundle);
        StandIn.waitUntil("search", () -> main.getSupportFragmentManager().findFragmentByTag("searchingView") != null);
        SearchingViewImpl search = (SearchingViewImpl) main.getSupportFragmentManager().findFragmentByTag("searchingView");
        pause();
        StandIn.waitUntil("results", () -> groups(search).equals(List.of("Giải trí")));
        AutoCompleteTextView box = search.getView().findViewById(R.id.searchView);
        assertEquals("tieng cuoi", box.getText().toString());

        box.setText("xyzxyz");
        pause();
        // A query that matches nothing shows no groups at all.
        StandIn.waitUntil("nothing found", () -> groups(search).isEmpty());
    }

    /**
     * Reads AutoCompleteTextView's private mPopup field by reflection to get the suggestion list.
     * This depends on the framework's internal field name.
     */
    private static ListView suggestions(AutoCompleteTextView box) throws Exception {
        java.lang.reflect.Field f = AutoCompleteTextView.class.getDeclaredField("mPopup");
        f.setAccessible(true);
        return ((android.widget.ListPopupWindow) f.get(box)).getListView();
    }

    private static void shot(View root, String name) throws Exception {
        StandIn.screenshot(root, name);
    }
}

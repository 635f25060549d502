/*
 * Robolectric tests of the main screen's favourites and watching sections, played on the demo's
 * box A4E31B000101. Favourites are seeded and removed on StandIn.server() with the same HTTP calls
 * the app makes, and each test removes what it seeded. Taps are then checked against what the
 * server's Box records as playing (id, appId, chapterId) and against the toast from the show-more
 * menu. rows and row read the category list as its visible rows, each with a title and a tile
 * count.
 */
package com.fenvibex.phone.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The demo's favourites and what its box "Phòng khách" plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoriteWatchingTest {
    /**
     * The demo box's MAC. Its Box fields hold what the app last asked it to play.
     */
    private static final String MAC = "A4E31B000101";

    /** Adds or removes the demo's favourites on the stand-in as the app's calls do (api: "vod/savefavorite"...). */
    static void favourites(String api, String key, List<String> ids) throws Exception {
        // Makes one POST per id to mobile/API/v1 with the body {userid, KEY: id}, built by string
        // concatenation, so ids and KEY must not contain quotes or backslashes. Every test calls
        // this after Journey.toMainScreen, so Information already holds the userid.
        for (String id : ids) {
            HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().url() + "mobile/" + api + "/v1").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"userid\":\"" + Information.getInstance().getUserid() + "\",\"" + key + "\":\"" + id + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test. The reply body is opened and closed
            // without being read.
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        }
    }

    /** The shown category rows' titles and their tiles' counts ("Truyền hình 2"). */
    static List<String> rows(RecyclerView categories) {
        // Only visible rows count. For example, two channel favourites and one kids film give
        // ["Truyền hình 2", "Thiếu nhi 1"].
        List<String> out = new ArrayList<>();
        // Walks the child views, so only rows currently attached to the RecyclerView are seen.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                out.add(((TextView) row.findViewById(R.id.tvTitleFavorite)).getText() + " "
                        + ((RecyclerView) row.findViewById(R.id.rvFavorite)).getAdapter().getItemCount());
            }
        }
        return out;
    }

    /**
     * Returns the first visible row whose title equals TITLE exactly. Otherwise it throws
     * AssertionError, which fails the test.
     */
    static View row(RecyclerView categories, String title) {
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && ((TextView) row.findViewById(R.id.tvTitleFavorite)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Opens show-more entry ENTRY through MainScreenTest.showMore and waits until at least one
     * toast has been shown. Returns the entry label joined to the latest toast's text.
     */
    static String pickShowMore(MainActivityImpl main, int entry) throws Exception {
        String label = com.fenvibex.phone.main.MainScreenTest.showMore(main, entry);
        StandIn.waitUntil("toast", () -> ShadowToast.shownToastCount() > 0);
        return label + ": " + ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns "" when the detail title view is absent or hidden, so waits can test length() > 0 or
     * a known title.
     */
    static String title(MainActivityImpl main) {
        TextView t = main.findViewById(R.id.tvMovieDetailTitle);
        return t == null || !t.isShown() ? "" : t.getText().toString();
    }

    /**
     * Returns COUNT ids, PREFIX+i for i from FROM. For example, ids("f10", 10, 22) gives f1010 to
     * f1031.
     */
    static List<String> ids(String prefix, int from, int count) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < from + count; i++) out.add(prefix + i);
        return out;
    }

    @Test
    public void favouritesOverviewPlayOpenAndRemove() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        favourites("channel/addfavorite", "channelid", List.of("thoisu", "kinhte"));
        favourites("vod/savefavorite", "itemid", List.of("f2002"));
        Journey.section(main, R.id.nav_favorite);
        RecyclerView categories = Journey.list(main, R.id.rvListFavorite);
        // One row per category that has favourites: two channels under Truyền hình and one film
        // under Thiếu nhi.
        assertEquals(List.of("Truyền hình 2", "Thiếu nhi 1"), rows(categories));
        StandIn.screenshot(main, "favourites");

        // A channel tile plays on the box; show-more removes it and the list reloads.
        RecyclerView tv = row(categories, "Truyền hình").findViewById(R.id.rvFavorite);
        tv.getChildAt(0).performClick();
        // The tapped channel tile makes the box play thoisu under appId 20.
        StandIn.waitUntil("box plays", () -> "thoisu".equals(box.id));
        assertEquals("20", box.appId);
        assertEquals("Xóa khỏi yêu thích: Đã xóa khỏi danh sách yêu thích", pickShowMore(main, 0));
        // Advances the paused main looper three seconds, so work the app posts with a delay runs
        // before the wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        StandIn.waitUntil("reloaded", () -> rows(categories).equals(List.of("Truyền hình 1", "Thiếu nhi 1")));
        // Removing the category's last favourite drops its row.
        row(categories, "Truyền hình").<RecyclerView>findViewById(R.id.rvFavorite).getChildAt(0).performClick();
        StandIn.waitUntil("box plays", () -> "kinhte".equals(box.id));
        pickShowMore(main, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        StandIn.waitUntil("row gone", () -> rows(categories).equals(List.of("Thiếu nhi 1")));

        // A film tile opens its detail under the kid app, so play goes to the box as kid.
        row(categories, "Thiếu nhi").<RecyclerView>findViewById(R.id.rvFavorite).getChildAt(0).performClick();
        // The film opened from the kids category leads to its detail.
        StandIn.waitUntil("detail", () -> title(main).equals("Cuộc Phiêu Lưu Của Bé Na"));
        main.findViewById(R.id.imvMovieDetail).performClick();
        StandIn.waitUntil("box plays film", () -> "f2002".equals(box.id));
        // Played from the kids category, the film reaches the box with appId 24.
        assertEquals("24", box.appId);
        // Removes the seeded film. The channels were already removed through the app above.
        favourites("vod/removefavorite", "itemid", List.of("f2002"));
    }

    @Test
    public void seeMorePagesPast30AndOpensFilms() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        // Ids f1010 to f1031, which is 22 of them.
        List<String> films = ids("f10", 10, 22);
        films.addAll(ids("f100", 1, 9)); // 31 films of the movie menu 101
        // Ids s5010 to s5035 and then s5001 to s5005, 26 plus 5.
        List<String> sport = ids("s50", 10, 26);
        sport.addAll(ids("s500", 1, 5)); // 31 sport items
        favourites("vod/savefavorite", "itemid", films);
        favourites("sport/addfavorite", "itemid", sport);
        try {
            Journey.section(main, R.id.nav_favorite);
            RecyclerView categories = Journey.list(main, R.id.rvListFavorite);
            // 31 favourites is one more than a first page of 30, so each see-more list needs a
            // second page.
            StandIn.waitUntil("rows", () -> rows(categories).contains("Phim truyện 31"));
            for (String category : List.of("Thể thao", "Phim truyện")) {
                row(categories, category).findViewById(R.id.tvSeeMoreFavorite).performClick();
                RecyclerView all = Journey.list(main, R.id.rvListAllFavorite);
                // The first page holds 30 items. Scrolling to its last one, position 29, must
                // bring in the 31st.
                StandIn.waitUntil("first page", () -> all.getAdapter().getItemCount() == 30);
                all.scrollToPosition(29);
                StandIn.waitUntil("next page of " + category, () -> all.getAdapter().getItemCount() == 31);
                StandIn.screenshot(main, "favourites-see-more");
                if (category.equals("Thể thao")) {
                    // Sport is only paged here. Back returns to the category list for the next
                    // round.
                    main.onBackPressed();
                    continue;
                }
                // A film opens its detail under the movie app.
                all.scrollToPosition(0);
                // After scrolling back to the top, the holder stays null until it is laid out.
                StandIn.waitUntil("laid out", () -> all.findViewHolderForAdapterPosition(0) != null);
                all.findViewHolderForAdapterPosition(0).itemView.performClick();
                StandIn.waitUntil("detail", () -> title(main).length() > 0);
                // A film opened from Phim truyện runs under app 21, which is also the appId the
                // box receives.
                assertEquals(21, main.getAppId());
                main.findViewById(R.id.imvMovieDetail).performClick();
                StandIn.waitUntil("box plays", () -> films.get(0).equals(box.id));
                assertEquals("21", box.appId);
                main.onBackPressed(); // the see-more list is titled as itself again
                assertEquals("Yêu thích", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
            }
        } finally {
            // Removes every seeded favourite even when an assertion failed.
            favourites("vod/removefavorite", "itemid", films);
            favourites("sport/removefavorite", "itemid", sport);
        }
    }

    /**
     * From each see-more list, the first tile is played and then removed through show-more. Truyền
     * hình keeps one of its two channels, Thể thao keeps none, and the overview ends with one
     * channel row.
     */
    @Test
    public void seeMoreRemovesChannelAndSport() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        favourites("channel/addfavorite", "channelid", List.of("thoisu", "kinhte"));
        favourites("sport/addfavorite", "itemid", List.of("s5010"));
        Journey.section(main, R.id.nav_favorite);
        RecyclerView categories = Journey.list(main, R.id.rvListFavorite);
        StandIn.waitUntil("rows", () -> rows(categories).equals(List.of("Truyền hình 2", "Thể thao 1")));
        for (String category : List.of("Truyền hình", "Thể thao")) {
            row(categories, category).findViewById(R.id.tvSeeMoreFavorite).performClick();
            RecyclerView all = Journey.list(main, R.id.rvListAllFavorite);
            all.getChildAt(0).performClick();
            // Round one plays the first channel and round two plays the sport item.
            StandIn.waitUntil("box plays", () -> List.of("thoisu", "s5010").contains(box.id));
            // before: nothing happened
            assertEquals("Xóa khỏi yêu thích: Đã xóa khỏi danh sách yêu thích", pickShowMore(main, 0));
            // Expected tiles after the removal: two channels minus one, or one sport item minus
            // one.
            int left = category.equals("Truyền hình") ? 1 : 0;
            StandIn.waitUntil("tile gone", () -> all.getAdapter().getItemCount() == left);
            if (left == 1) StandIn.screenshot(main, "favourites-see-more-removed");
            main.onBackPressed();
        }
        StandIn.waitUntil("overview", () -> rows(categories).equals(List.of("Truyền hình 1")));
        // Removes the channel the test left in favourites.
        favourites("channel/removefavorite", "channelid", List.of("kinhte"));
    }

    /**
     * Before the section opens, the box is made to play channel khoahoc under app 20. The watching
     * section shows it under Truyền hình, and show-more adds it to favourites and then removes it.
     */
    @Test
    public void watchingChannelAddsAndRemovesFavourite() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        box.play("20", "khoahoc", "", 0);
        Journey.section(main, R.id.nav_watching);
        RecyclerView rows = Journey.list(main, R.id.rvListFavorite);
        RecyclerView tiles = Journey.list(main, R.id.rvWatchingItem);
        assertEquals("Truyền hình", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        StandIn.screenshot(main, "watching");
        tiles.getChildAt(0).performClick();
        assertEquals("Thêm vào yêu thích: Đã thêm vào danh sách yêu thích", pickShowMore(main, 0));
        assertEquals("Xóa khỏi yêu thích: Đã xóa khỏi danh sách yêu thích", pickShowMore(main, 0));
        // Here rows is the watching section's rvListFavorite, and it still holds a single item
        // after the toggle.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void watchingFilmOpensItsDetail() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        // The box is made to play chapter f3001c1 of film f3001 under app 23 before the section
        // opens.
        box.play("23", "f3001", "f3001c1", 0);
        Journey.section(main, R.id.nav_watching);
        Journey.list(main, R.id.rvWatchingItem).getChildAt(0).performClick();
        StandIn.waitUntil("detail", () -> title(main).length() > 0);
        assertEquals(23, main.getAppId());
        RecyclerView chapters = Journey.list(main, R.id.rvMovieDetailChapters);
        // Tapping the second chapter's name sends chapter f3001c2 to the box under app 23.
        chapters.getChildAt(1).findViewById(R.id.tvChapterName).performClick();
        StandIn.waitUntil("box plays chapter 2", () -> "f3001c2".equals(box.chapterId));
        assertEquals("23", box.appId);

        // Back on watching, show-more acts on watching (before: on the gone detail, a crash).
        main.onBackPressed();
        Journey.list(main, R.id.rvWatchingItem);
        assertEquals("Giải trí", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        RecyclerView menu = Journey.showMore(main);
        menu.getChildAt(0).performClick(); // a film on watching has no favourite action there
        // Waits for the menu to hide. The check after it shows the box's chapter did not change.
        StandIn.waitUntil("closed", () -> !menu.isShown());
        assertEquals("f3001c2", box.chapterId);
    }
}

/*
 * Robolectric tests that browse the movie, kid and relax sections and check the detail screen, the
 * play commands sent to the box, and the app's dialogs and toasts. The box record under MAC, from
 * the server that StandIn.server() returns, shows what the app asked the box to play: item,
 * chapter, app id and start second. playedFor sets that record as if paused at a point, which
 * brings up the app's bookmark question, and startedAtMillis turning non-zero again marks the next
 * play. The helpers find the dialogs Robolectric reports as shown, and each check on later state
 * waits on it first with StandIn.waitUntil.
 */
package com.fenvibex.phone.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.main.MainScreenTest;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Films from the movie, kid and relax sections, played on the demo's box "Phòng khách". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilmTest {
    /**
     * Key of the box in the server's boxes map that every play in these tests goes to.
     */
    private static final String MAC = "A4E31B000101";

    // ---- the user's way ----

    static String text(View row, int id) {
        // Reads the text of the TextView with the given id inside a row or a dialog's view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the menu's film at the grid position; returns the detail's title once shown. */
    static String openFilm(MainActivityImpl main, int menu, int film) {
        // Both positions index the lists' laid-out children, so they count from the first row on
        // screen, not from the adapter's data.
        Journey.list(main, R.id.rv_list_vod_main).getChildAt(menu).performClick();
        Journey.list(main, R.id.rv_list_void_sub).getChildAt(film).performClick();
        // The wait needs the title view present, shown and non-empty, so a detail still loading is
        // not read.
        StandIn.waitUntil("detail", () -> main.findViewById(R.id.tvMovieDetailTitle) != null
                && main.findViewById(R.id.tvMovieDetailTitle).isShown() && title(main).length() > 0);
        return title(main);
    }

    static String title(MainActivityImpl main) {
        return ((TextView) main.findViewById(R.id.tvMovieDetailTitle)).getText().toString();
    }

    static Dialog dialogWith(int id) {
        // The one-element array lets the lambda store the dialog it finds, since a lambda cannot
        // assign a local variable.
        Dialog[] d = new Dialog[1];
        StandIn.waitUntil("dialog", () -> {
            // Each poll starts again from null and scans every dialog Robolectric has shown; the
            // last one still showing that holds the view id wins, so a dialog closed since then
            // does not count.
            d[0] = null;
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(id) != null) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    static AlertDialog pinDialog(AlertDialog before) {
        // A new PIN dialog must differ by identity from BEFORE and be showing; callers pass null
        // the first time and the previous dialog afterwards, so a dialog already answered is not
        // returned again.
        StandIn.waitUntil("PIN", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens show-more and returns its entries' texts; the list stays in {@code rows[0]}. */
    static List<String> showMore(MainActivityImpl main, RecyclerView[] rows) {
        // Journey.showMore opens the menu and gives its RecyclerView, which goes out through
        // rows[0] so the test can click an entry after reading the texts.
        rows[0] = Journey.showMore(main);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows[0].getChildCount(); i++) out.add(text(rows[0].getChildAt(i), R.id.tvMenuItem));
        return out;
    }

    static String pick(MainActivityImpl main, int entry) throws Exception {
        // The entry is chosen through MainScreenTest.showMore; the wait holds once any toast has
        // been shown, and the newest toast's text is returned.
        MainScreenTest.showMore(main, entry);
        StandIn.waitUntil("toast", () -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    static void shot(Dialog d, String name) throws Exception {
        // A dialog draws in its own window, so the shot takes that window's decor view rather than
        // the activity's.
        StandIn.screenshot(d.getWindow().getDecorView(), name);
    }

    /** The box paused at SECONDS into what it plays, as if it had played that long. */
    static void playedFor(StandInServer.Box box, int seconds) {
        // With startedAtMillis at 0 the record reads as paused at SECONDS; a later play sets it
        // again, which is why tests wait on it turning non-zero.
        box.startSecond = seconds;
        box.startedAtMillis = 0;
    }

    /**
     * Browses the first movie menu: its total, lock icons, paging to all 36 items, then the first
     * film's detail and a related film.
     */
    @Test
    public void browseMenuGridPagingAndDetail() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        Journey.section(main, R.id.nav_movie);
        View menu = Journey.list(main, R.id.rv_list_vod_main).getChildAt(0);
        assertEquals("Phim Hành Động", text(menu, R.id.tv_vod_item_main_title));
        // The bracketed total, 36, is what the grid reaches only after its second page.
        assertEquals("(36)", text(menu, R.id.tv__vod_item_main_total));
        menu.performClick();
        RecyclerView grid = Journey.list(main, R.id.rv_list_void_sub);
        // The first page lays out 30 cells in a grid of three columns.
        StandIn.waitUntil("first page", () -> grid.getChildCount() == 30);
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.imvSubLock).getVisibility());
        // Index 3 is the fourth cell, film f1004, which has the lock icon while the first cell
        // does not.
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.imvSubLock).getVisibility()); // f1004
        StandIn.screenshot(main, "film-grid");
        NestedScrollView scroll = main.findViewById(R.id.scrollViewListItem);
        // Scrolling to the content's height minus the view's own height reaches the bottom; the
        // wait then expects the remaining 6 items, 36 less 30.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        StandIn.waitUntil("next page", () -> grid.getAdapter().getItemCount() == 36);

        grid.getChildAt(0).performClick();
        StandIn.waitUntil("detail", () -> main.findViewById(R.id.tvMovieDetailTitle) != null && title(main).length() > 0);
        assertEquals("Biệt Đội Bão Lửa", title(main));
        assertTrue(((TextView) main.findViewById(R.id.tvMovieDetailInfo)).getText().toString().contains("Diễn viên : "));
        RecyclerView chapters = main.findViewById(R.id.rvMovieDetailChapters);
        assertTrue(chapters.isShown());
        assertEquals(2, chapters.getAdapter().getItemCount());
        android.widget.RatingBar stars = main.findViewById(R.id.rvMovieDetailRating);
        assertEquals(5, stars.getNumStars()); // 6.1 of 10: three of five stars, not of four
        assertEquals(3f, stars.getRating(), 0.01f);
        TextView lead = main.findViewById(R.id.tvMovieDetailLead);
        // Tapping the lead's show-more button lifts its line limit to Integer.MAX_VALUE, so the
        // whole lead shows.
        main.findViewById(R.id.imvMovieDetailShowMoreLead).performClick();
        assertEquals(Integer.MAX_VALUE, lead.getMaxLines());
        StandIn.screenshot(main, "film-detail");

        // A related film opens its own detail; sharing then names that film.
        View related = Journey.list(main, R.id.rvMOvieDetailRelated).getChildAt(0);
        assertEquals("Cuộc Truy Đuổi Cuối Cùng", text(related, R.id.tv_movie_sub));
        related.performClick();
        StandIn.waitUntil("related detail", () -> title(main).equals("Cuộc Truy Đuổi Cuối Cùng"));
        // The chapter list shown for the first film is hidden for this one, and Information now
        // holds f1002 and its title.
        assertFalse(chapters.isShown());
        assertEquals("f1002", Information.getInstance().getItemId());
        assertEquals("Cuộc Truy Đuổi Cuối Cùng", Information.getInstance().getTitle());
    }

    /**
     * Plays the third chapter of the first kid film and checks the bookmark cases: none, 9 s, 125
     * s resumed and 60 s restarted.
     */
    @Test
    public void playChapterFromBookmarkOrStart() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        Journey.section(main, R.id.nav_kid);
        assertEquals("Chú Mèo Lém Lỉnh", openFilm(main, 0, 0)); // f2001, 4 chapters
        RecyclerView chapters = Journey.list(main, R.id.rvMovieDetailChapters);
        // Index 2 is the third chapter, so the box gets chapter f2001c3 of f2001 under app 24,
        // from second 0.
        chapters.getChildAt(2).findViewById(R.id.tvChapterName).performClick();
        StandIn.waitUntil("box plays", () -> "f2001c3".equals(box.chapterId));
        assertEquals("24", box.appId);
        assertEquals("f2001", box.id);
        assertEquals(0, box.startSecond);

        playedFor(box, 9); // under 10 s: from the start, no question
        chapters.getChildAt(2).findViewById(R.id.tvChapterName).performClick();
        // playedFor set startedAtMillis to 0, so only the new play makes this wait pass.
        StandIn.waitUntil("restarted", () -> box.startedAtMillis != 0);
        assertEquals(0, box.startSecond);

        playedFor(box, 125);
        chapters.getChildAt(2).findViewById(R.id.tvChapterName).performClick();
        // At 125 s the app asks first; the dialog is found by its positive button.
        Dialog ask = dialogWith(R.id.dialog_positive);
        // The positive button shows the saved point: 125 s is 0 h, 2 min and 5 s, written "00 : 02
        // : 05".
        assertEquals("00 : 02 : 05", text(ask.getWindow().getDecorView(), R.id.dialog_positive));
        shot(ask, "film-bookmark-question");
        // Taking the positive button resumes the same chapter at 125 s.
        ask.findViewById(R.id.dialog_positive).performClick();
        StandIn.waitUntil("resumed", () -> box.startedAtMillis != 0);
        assertEquals(125, box.startSecond);
        assertEquals("f2001c3", box.chapterId);

        // At 60 s the question comes again, and its negative button restarts from second 0.
        playedFor(box, 60);
        chapters.getChildAt(2).findViewById(R.id.tvChapterName).performClick();
        dialogWith(R.id.dialog_negative).findViewById(R.id.dialog_negative).performClick(); // "Xem từ đầu"
        StandIn.waitUntil("from the start", () -> box.startedAtMillis != 0);
        assertEquals(0, box.startSecond);

        // a title whose chapters are not out yet: its poster plays nothing
        main.onBackPressed();
        main.onBackPressed();
        assertEquals("Bé Tập Hát", openFilm(main, 1, 3)); // f2104
        main.findViewById(R.id.imvMovieDetail).performClick();
        StandIn.screenshot(main, "film-no-chapters");
        // The box still holds f2001 from the plays above, so the poster click sent no play.
        assertEquals("f2001", box.id);
    }

    /**
     * Opens locked film f3103 and checks the PIN flow: a wrong PIN then cancel, a wrong PIN then
     * retry, and a PIN that plays it.
     */
    @Test
    public void lockedFilmAsksParentalPin() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        MainActivityImpl main = Journey.toMainScreen();
        Journey.section(main, R.id.nav_relax);
        assertEquals("Hài Đêm Khuya", openFilm(main, 1, 2)); // f3103
        assertTrue(main.findViewById(R.id.imvLock).isShown());
        // The box's item id is kept to show that nothing plays while the PIN is wrong.
        String before = box.id;

        main.findViewById(R.id.imvMovieDetail).performClick();
        // With null as BEFORE, the first showing alert dialog is accepted.
        AlertDialog pin = pinDialog(null);
        shot(pin, "film-parental-pin");
        ((EditText) pin.findViewById(R.id.edtDialog)).setText("9999");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong PIN brings a dialog with a message, a cancel button on dialog_positive and a
        // retry button on dialog_negative.
        Dialog failed = dialogWith(R.id.dialog_content);
        assertEquals("Mật khẩu không đúng. Vui lòng thử lại.", text(failed.getWindow().getDecorView(), R.id.dialog_content));
        shot(failed, "film-parental-pin-wrong");
        failed.findViewById(R.id.dialog_positive).performClick(); // "Hủy"
        StandIn.waitUntil("closed", () -> !failed.isShowing());
        assertEquals(before, box.id);

        main.findViewById(R.id.imvMovieDetail).performClick();
        // Passing the previous PIN dialog makes the helper wait for a fresh one instead of
        // returning the one already used.
        pin = pinDialog(pin);
        ((EditText) pin.findViewById(R.id.edtDialog)).setText("9999");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialogWith(R.id.dialog_negative).findViewById(R.id.dialog_negative).performClick(); // "Thử lại"
        // Retry raises another PIN dialog; with 1111 the box plays the film's first chapter under
        // app 23.
        pin = pinDialog(pin);
        ((EditText) pin.findViewById(R.id.edtDialog)).setText("1111");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("box plays", () -> "f3103".equals(box.id));
        assertEquals("23", box.appId);
        assertEquals("f3103c1", box.chapterId);
    }

    /**
     * Adds a favourite and a follow from the detail's show-more, checks that both remain when the
     * detail opens again, then undoes both.
     */
    @Test
    public void followAndFavouriteFromShowMore() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        Journey.section(main, R.id.nav_movie);
        assertEquals("Mùa Thu Hà Nội", openFilm(main, 1, 0)); // f1101
        RecyclerView[] rows = new RecyclerView[1];
        // Entry 0 adds or removes the favourite and entry 2 follows or unfollows; the middle entry
        // shares.
        assertEquals(List.of("Thêm vào yêu thích", "Chia sẻ lên Facebook", "Theo dõi"), showMore(main, rows));
        shot(dialogWith(R.id.rvMenu), "film-show-more");
        // The add is clicked on the menu row itself, so the wait checks for its toast text
        // directly.
        rows[0].getChildAt(0).performClick();
        StandIn.waitUntil("added", () -> "Đã thêm vào danh sách yêu thích".equals(ShadowToast.getTextOfLatestToast()));
        // A follow after the favourite change keeps offering its removal.
        assertEquals("Đã theo dõi phim", pick(main, 2));
        assertTrue(main.findViewById(R.id.layoutFollowVOD).isShown());
        assertEquals(List.of("Xóa khỏi yêu thích", "Chia sẻ lên Facebook", "Bỏ theo dõi"), showMore(main, rows));
        ((View) rows[0].getParent()).performClick(); // closes show-more
        StandIn.screenshot(main, "film-followed");

        // The stand-in keeps both: the film's detail opened again shows them.
        main.onBackPressed();
        // After back, the grid's first laid-out cell is f1101 again, the film opened at menu 1,
        // position 0.
        Journey.list(main, R.id.rv_list_void_sub).getChildAt(0).performClick();
        StandIn.waitUntil("detail again", () -> main.findViewById(R.id.layoutFollowVOD) != null
                && main.findViewById(R.id.layoutFollowVOD).isShown());
        // Both removals answer with toasts, the follow layout hides, and the entries return to
        // their first texts, so the film ends as it began.
        assertEquals("Đã xóa khỏi danh sách yêu thích", pick(main, 0));
        assertEquals("Đã bỏ theo dõi phim", pick(main, 2));
        assertFalse(main.findViewById(R.id.layoutFollowVOD).isShown());
        assertEquals(List.of("Thêm vào yêu thích", "Chia sẻ lên Facebook", "Theo dõi"), showMore(main, rows));
    }

    /**
     * After back from a detail to the grid, show-more must act on the list, not on the film that
     * was open.
     */
    @Test
    public void backFromDetailShowMoreActsOnTheList() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        Journey.section(main, R.id.nav_movie);
        assertEquals("Chuyện Tình Đà Lạt", openFilm(main, 1, 1)); // f1102
        main.onBackPressed();
        Journey.list(main, R.id.rv_list_void_sub);
        RecyclerView[] rows = new RecyclerView[1];
        showMore(main, rows);
        // The toast count is taken before the click, so any toast the click raises shows up as a
        // change.
        int shown = ShadowToast.shownToastCount();
        rows[0].getChildAt(0).performClick(); // before: the detail's add, on the list (a crash)
        // The grid stays on screen, the toolbar keeps the section title "Phim", and no toast was
        // added.
        assertTrue(main.findViewById(R.id.rv_list_void_sub).isShown());
        assertEquals("Phim", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals(shown, ShadowToast.shownToastCount());
        StandIn.screenshot(main, "film-back-to-list");
    }
}

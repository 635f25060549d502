/*
 * Drives the main screen in Robolectric through the drawer, the TV channel list, the show-more
 * menu, search and a content-server error. It checks titles, toasts, the box's state in the server
 * model, and which activity starts next. Each test gets a main screen from Journey.toMainScreen,
 * and most read the box keyed by BOX from StandIn.server(). The public static helpers find list
 * rows, dialogs, toasts and tabs by their shown text, and ShareTest reuses them. Each wait hands a
 * predicate to StandIn.waitUntil, and helpers that need the found object store it from inside the
 * lambda in a one-slot array.
 */
package com.fenvibex.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer and its header, TV channels, show-more favourites on a channel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Key into server.boxes for the box the main screen is connected to; ShareTest and RemoteTest
     * repeat the same literal.
     */
    public static final String BOX = "A4E31B000101";

    /** The shown row of a list with id LIST whose TITLE view reads NAME, once it shows under ROOT. */
    public static View row(View root, int list, int title, String name) {
        // A one-slot array, because a lambda can capture only effectively final locals; the
        // predicate writes the match here as it tests, so the method returns the last successful
        // find.
        View[] found = new View[1];
        StandIn.waitUntil(name, () -> (found[0] = find(root, list, title, name)) != null);
        return found[0];
    }

    /**
     * Starts from the decor view, so the search covers the whole window of the activity, toolbar
     * and drawer included.
     */
    public static View row(Activity a, int list, int title, String name) {
        return row(a.getWindow().getDecorView(), list, title, name);
    }

    /**
     * Depth-first search that returns the first match in child order, or null. A RecyclerView with
     * the list id counts only if getGlobalVisibleRect reports some part of it on screen, so a list
     * on an off-screen ViewPager page is skipped even when it holds a row with that name. Only
     * attached children are compared, so a row scrolled out of the list is not found.
     */
    private static View find(View v, int list, int title, String name) {
        if (v.getId() == list && v instanceof RecyclerView && v.getGlobalVisibleRect(new Rect())) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(title);
                if (t != null && t.getText().toString().equals(name)) return rv.getChildAt(i);
            }
        }
        // Recursion still goes into a matching RecyclerView whose rows did not match, so a list
        // nested inside a row can still be found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), list, title, name);
                if (r != null) return r;
            }
        }
        return null;
    }

    public static String showMore(MainActivityImpl main, int position) throws Exception {
        return showMore(main, position, null);
    }

    /** Opens show-more (drawn to SHOT when given) and taps its entry at POSITION; returns that entry's title. */
    public static String showMore(MainActivityImpl main, int position, String shot) throws Exception {
        // Clearing the toast record first means a later toast() call cannot pass on an earlier
        // tap's text, which matters when two adds in a row raise the same text.
        ShadowToast.reset();
        RecyclerView rv = Journey.showMore(main);
        // The title is read before the click, since the tap can act on the menu and its rows;
        // POSITION indexes attached children, 0 for the favourite entry and 1 for sharing in these
        // tests.
        String title = ((TextView) rv.getChildAt(position).findViewById(R.id.tvMenuItem)).getText().toString();
        if (shot != null) StandIn.screenshot(rv.getRootView(), shot);
        rv.getChildAt(position).performClick();
        return title;
    }

    /** The shown app dialog whose title is TITLE, once it shows. */
    public static Dialog dialog(String title) {
        // Every shown dialog is checked on each try and the last match in ShadowDialog's list
        // wins; dialogs without a dialog_title view are passed over.
        Dialog[] found = new Dialog[1];
        StandIn.waitUntil("dialog " + title, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.findViewById(R.id.dialog_title);
                if (d.isShowing() && t != null && t.getText().toString().equals(title)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Draws a dialog's window to target/screens/NAME.png, as StandIn.screenshot does an activity's. */
    public static void screenshot(Dialog d, String name) throws Exception {
        StandIn.screenshot(d.getWindow().getDecorView(), name);
    }

    /**
     * Compares only the most recent toast's text, so an earlier toast with the same text that has
     * since been replaced does not count.
     */
    public static void toast(String text) {
        StandIn.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the navigation item's action as a tap on the drawer menu would, then idles the main
     * looper so the section switch and title change are done before the caller checks them.
     */
    public static void drawer(MainActivityImpl main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the tab whose label equals NAME and returns true from inside the wait, or returns false
     * so the wait tries again while the tabs are still being filled.
     */
    public static void tab(Activity a, String name) {
        TabLayout tabs = a.findViewById(R.id.tabLayoutIPTV);
        StandIn.waitUntil("tab " + name, () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    tabs.getTabAt(i).view.performClick();
                    ViewPager pager = a.findViewById(R.id.viewPagerIPTV);
                    for (int frame = 0; frame < 50; frame++) { // the frames that run the pager's scroll
                        // Fifty 20 ms steps give the pager 1 s of looper time; computeScroll is
                        // called by hand at each step to move the pager's scroller along, so the
                        // new page is in place and on screen for row() afterwards.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        pager.computeScroll();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * String.valueOf turns a null title into "null" instead of throwing, so a missing title fails
     * the assertion with a readable message.
     */
    public static String title(MainActivityImpl main) {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /**
     * Opens the drawer without animation and checks its header against the server's box name and
     * the display name. It then selects each section in turn, with items and titles paired by
     * index, e.g. items[7] nav_television with titles[7] "Truyền hình". The last section is TV,
     * where a channel row must appear.
     */
    @Test
    public void drawerSwitchesSectionsHeaderAndLeaving() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        StandIn.screenshot(main, "drawer");
        assertEquals(server.boxes.get(BOX).name, ((TextView) main.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals("Khách Demo", ((TextView) main.findViewById(R.id.tvDisplayName)).getText().toString());

        int[] items = {R.id.nav_movie, R.id.nav_sport, R.id.nav_relax, R.id.nav_kid, R.id.nav_watching,
                R.id.nav_favorite, R.id.nav_setting, R.id.nav_television};
        String[] titles = {"Phim", "Thể thao", "Giải trí", "Thiếu nhi", "Đang xem", "Yêu thích", "Cài đặt", "Truyền hình"};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            assertEquals(titles[i], title(main));
        }
        row(main, R.id.rv_channel, R.id.tvChannel, "Thời Sự Việt");

        main.onBackPressed(); // at the root: back to the box list
        // getNextStartedActivity takes the intent off the queue, so the check after the logout tap
        // sees the logout's own start and not the one from Back.
        assertEquals(ConnectDeviceActivityImpl.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        main.findViewById(R.id.imvNavLogout).performClick();
        assertEquals(ConnectDeviceActivityImpl.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Tapping a channel sends it to the box: the server's box reports the channel's id and app id
     * 20, and the row shows its selected background.
     */
    @Test
    public void tvChannelPlaysOnTheBoxAndShowMoreAddsAndRemovesIt() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        row(main, R.id.rv_channel, R.id.tvChannel, "Bóng Đá Trực Tiếp").performClick();
        StandIn.waitUntil("box plays", () -> "bongda".equals(server.boxes.get(BOX).id));
        assertEquals("20", server.boxes.get(BOX).appId);
        assertEquals(View.VISIBLE, row(main, R.id.rv_channel, R.id.tvChannel, "Bóng Đá Trực Tiếp")
                .findViewById(R.id.selectedBackground).getVisibility());
        StandIn.screenshot(main, "tv");

        // Entry 0 of show-more first offers to add; after the add, tapping the same row again
        // makes the same entry offer removal.
        assertEquals("Thêm vào yêu thích", showMore(main, 0, "tv-showmore"));
        toast("Đã thêm vào danh sách yêu thích");
        row(main, R.id.rv_channel, R.id.tvChannel, "Bóng Đá Trực Tiếp").performClick(); // now offers removal
        assertEquals("Xóa khỏi yêu thích", showMore(main, 0));
        toast("Đã xóa khỏi danh sách yêu thích");
    }

    /**
     * Covers show-more with no channel selected, which gives a prompt toast and no add. It also
     * covers an add on a neighbouring tab loaded before the add, an add and removal on a later
     * tab, and removal from the first tab.
     */
    @Test
    public void favouriteBranchesNoSelectionAlreadyThereOtherTab() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        // Waiting for the row without tapping it leaves no channel selected for the first
        // show-more.
        row(main, R.id.rv_channel, R.id.tvChannel, "Thời Sự Việt");
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Vui lòng chọn một kênh");

        row(main, R.id.rv_channel, R.id.tvChannel, "Thời Sự Việt").performClick();
        showMore(main, 0);
        toast("Đã thêm vào danh sách yêu thích");
        // "Thời sự" was loaded beside the first tab, before the add: there it still offers to add
        tab(main, "Thời sự");
        row(main, R.id.rv_channel, R.id.tvChannel, "Thời Sự Việt").performClick();
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Nội dung này đã có trong danh sách yêu thích");

        // an add on a tab other than the first marks the channel, so tapping it again offers removal
        row(main, R.id.rv_channel, R.id.tvChannel, "Kinh Tế Tài Chính").performClick();
        showMore(main, 0);
        toast("Đã thêm vào danh sách yêu thích");
        row(main, R.id.rv_channel, R.id.tvChannel, "Kinh Tế Tài Chính").performClick();
        assertEquals("Xóa khỏi yêu thích", showMore(main, 0));
        toast("Đã xóa khỏi danh sách yêu thích");

        // Back on the first tab, the channel added at the start is marked, so the same entry
        // offers removal.
        tab(main, "Tất cả");
        row(main, R.id.rv_channel, R.id.tvChannel, "Thời Sự Việt").performClick();
        assertEquals("Xóa khỏi yêu thích", showMore(main, 0));
        toast("Đã xóa khỏi danh sách yêu thích");
    }

    /** Searches a film, opens it from the results, then goes Back. */
    public static void filmFromSearchAndBack(MainActivityImpl main) {
        // clickMenuItem runs the toolbar's search item, and idle lets the searching dialog
        // fragment attach before it is looked up by tag.
        shadowOf(main).clickMenuItem(R.id.menu_item_search);
        shadowOf(Looper.getMainLooper()).idle();
        View search = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("searchingView"))
                .getDialog().getWindow().getDecorView();
        ((TextView) search.findViewById(R.id.searchView)).setText("mật vụ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it searches once typing pauses
        // The results live in the search dialog's own window, so row() starts from that decor view
        // instead of the activity's.
        row(search, R.id.rvFavorite, R.id.tv_movie_sub, "Mật Vụ Sài Gòn").performClick();
        // Back is pressed only after the film detail fragment has been added, so it acts on that
        // screen.
        StandIn.waitUntil("film", () -> main.getSupportFragmentManager().findFragmentByTag("VOD_DETAIL_VIEW") != null);
        main.onBackPressed();
    }

    /**
     * After a film opened from search is left with Back, show-more must be visible in the toolbar
     * again and must still add and remove the selected TV channel.
     */
    @Test
    public void showMoreActsOnTvAfterBackFromAFilmOpenedFromSearch() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        row(main, R.id.rv_channel, R.id.tvChannel, "Phim Việt");
        filmFromSearchAndBack(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("show-more shows again", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.menu_showmore).isVisible());

        row(main, R.id.rv_channel, R.id.tvChannel, "Phim Việt").performClick();
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Đã thêm vào danh sách yêu thích");
        // No row tap comes between the two calls: on the same selection the entry now offers
        // removal.
        assertEquals("Xóa khỏi yêu thích", showMore(main, 0));
        toast("Đã xóa khỏi danh sách yêu thích");
    }

    /**
     * True when the decor view of any shown dialog holds a view of the given class anywhere
     * beneath it.
     */
    private static boolean showing(Class<? extends View> content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && has(d.getWindow().getDecorView(), content)) return true;
        }
        return false;
    }

    /**
     * Depth-first search that stops at the first match; the root view itself counts.
     */
    private static boolean has(View v, Class<? extends View> type) {
        if (type.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    /**
     * Points the app's content server at a closed local port and selects TV. The error dialog must
     * then appear, with no progress spinner left in any shown dialog.
     */
    @Test
    public void failedChannelMenuHidesTheSpinner() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        row(main, R.id.rv_channel, R.id.tvChannel, "Phim Việt");
        // Saved so the finally block can put the address back for the tests that follow.
        String server = System.getProperty(APIClient.SERVER_PROPERTY);
        System.setProperty(APIClient.SERVER_PROPERTY, "http://127.0.0.1:9/"); // the content server is gone
        try {
            drawer(main, R.id.nav_television);
            // The wait ends only when the latest dialog is an appcompat AlertDialog that is
            // showing, which is the error this test expects.
            StandIn.waitUntil("network error", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(showing(ProgressBar.class));
        } finally {
            System.setProperty(APIClient.SERVER_PROPERTY, server);
        }
    }
}

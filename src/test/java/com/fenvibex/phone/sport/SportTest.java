/*
 * Robolectric tests that walk the sport section as a user would, through the drawer, the menu
 * list, the item grid and show-more, and then check the views and the box record on the server
 * that StandIn.server() returns. Navigation and view lookups come from Journey and MainScreenTest,
 * and subMenu and item wrap the two lookups that repeat here. Each check on state the app fills in
 * later (images, pages, what the box plays) waits first with StandIn.waitUntil on that same state.
 * The favourites test ends by removing the one favourite it leaves behind, through the server's
 * own HTTP call.
 */
package com.fenvibex.phone.sport;

import static com.fenvibex.phone.main.MainScreenTest.BOX;
import static com.fenvibex.phone.main.MainScreenTest.row;
import static com.fenvibex.phone.main.MainScreenTest.showMore;
import static com.fenvibex.phone.main.MainScreenTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.main.MainScreenTest;
import com.fenvibex.phone.main.ShareTest;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Sport menu, sub-menus, items with paging and play; show-more favourites of a sport item; a shared sport link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportTest {

    /** The sport menu's sub-menu screen of MENU, from the drawer. */
    static MainActivityImpl subMenu(String menu) throws Exception {
        // Opens the sport drawer entry first, so that the menu list holds the sport menus, then
        // clicks the named menu; the activity then shows that menu's item grid, which item
        // searches.
        MainActivityImpl main = Journey.toMainScreen();
        MainScreenTest.drawer(main, R.id.nav_sport);
        row(main, R.id.rv_list_vod_main, R.id.tv_vod_item_main_title, menu).performClick();
        return main;
    }

    /**
     * Several tests call this only for the lookup and drop the returned view.
     */
    static View item(MainActivityImpl main, String title) {
        return row(main, R.id.rv_list_void_sub, R.id.tv_movie_sub, title);
    }

    /**
     * Checks the menu total, the banner, paging from 30 to 35 items, and a play from the start and
     * then from a saved point.
     */
    @Test
    public void menuSubMenusItemsPagingAndPlayFromBookmark() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        MainScreenTest.drawer(main, R.id.nav_sport);
        View menu = row(main, R.id.rv_list_vod_main, R.id.tv_vod_item_main_title, "Bóng Đá Việt Nam");
        // The menu row shows its item total in brackets, here 41.
        assertEquals("(41)", ((TextView) menu.findViewById(R.id.tv__vod_item_main_total)).getText().toString());
        // Each poll idles the main looper for 20 ms, so that work posted to it, such as setting
        // the loaded image, can run before the drawable is checked.
        StandIn.waitUntil("banner", () -> { // the host's frames go on while Picasso loads it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((ImageView) menu.findViewById(R.id.imv_vod_item_main)).getDrawable() != null;
        });
        StandIn.screenshot(main, "sport-menu");
        menu.performClick();
        item(main, "Vòng 1: Cát Trắng – Sao Mai");
        StandIn.screenshot(main, "sport-items");

        // the first page holds 30 items; scrolled to the end, the next page follows
        RecyclerView grid = (RecyclerView) item(main, "Vòng 1: Cát Trắng – Sao Mai").getParent();
        // The grid itself is not what scrolls: the loop climbs its parents until it reaches the
        // NestedScrollView that holds it.
        View scroll = grid;
        while (!(scroll instanceof NestedScrollView)) scroll = (View) scroll.getParent();
        assertEquals(30, grid.getAdapter().getItemCount());
        // The child's height minus the viewport's height is the largest scroll offset, which shows
        // the end of the content; the wait then expects the count to grow from 30 to 35.
        scroll.scrollTo(0, ((NestedScrollView) scroll).getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        StandIn.waitUntil("next page", () -> grid.getAdapter().getItemCount() == 35);

        // no bookmark: it plays from the start
        item(main, "Vòng 9: Phù Sa – Sông Hồng").performClick();
        // The play is sent later, so the test waits until the box under BOX reports s5035 before
        // reading its app id and position.
        StandIn.waitUntil("box plays", () -> "s5035".equals(server.boxes.get(BOX).id));
        assertEquals("22", server.boxes.get(BOX).appId);
        assertTrue(server.boxes.get(BOX).positionSeconds() < 10);

        // the box had played it for ten minutes: asked, it resumes there
        server.boxes.get(BOX).play("22", "s5035", "0", 600);
        // After play(...) the box reads as being 600 s into s5035; its start time is kept so the
        // wait below can tell a new play from this one.
        long before = server.boxes.get(BOX).startedAtMillis;
        // The 5 ms pause keeps the next play's startedAtMillis from matching the old value within
        // the same millisecond.
        Thread.sleep(5);
        item(main, "Vòng 9: Phù Sa – Sông Hồng").performClick();
        // With a saved point the app asks first, and the dialog's positive button resumes.
        MainScreenTest.dialog("Xem tiếp").findViewById(R.id.dialog_positive).performClick();
        StandIn.waitUntil("played again", () -> server.boxes.get(BOX).startedAtMillis != before);
        assertTrue(server.boxes.get(BOX).startSecond >= 600 && server.boxes.get(BOX).startSecond < 700);
    }

    /** Undoes a favourite the app cannot remove from this screen (after "already there"). */
    static void removeFavourite(StandInServer server, String itemId) throws Exception {
        // Posts the JSON body straight to the server's removefavorite call for user 100001,
        // outside the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "mobile/sport/removefavorite/v1").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"userid\":\"100001\",\"itemid\":\"" + itemId + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the reply sends the request and waits for the answer; an HTTP error status makes
        // getInputStream throw, which fails the calling test.
        c.getInputStream().readAllBytes();
    }

    /**
     * Checks the add entry with no item selected, after a trip to a film from search and back, and
     * for an item already in the list.
     */
    @Test
    public void showMoreFavouritesNoSelectionAlreadyThereAndAfterBackFromSearch() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = subMenu("Thể Thao Khác");
        item(main, "Chung kết đơn nam");
        // With no item clicked yet, choosing the add entry only raises a toast asking for a sport
        // item.
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Vui lòng chọn một nội dung thể thao");

        MainScreenTest.filmFromSearchAndBack(main);
        // Once a click selects the item, the same entry adds it and its text turns to removal.
        item(main, "Chung kết đơn nam").performClick();
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Đã thêm vào danh sách yêu thích");
        assertEquals("Xóa khỏi yêu thích", showMore(main, 0));
        toast("Đã xóa khỏi danh sách yêu thích");

        item(main, "Chung kết đơn nữ").performClick();
        showMore(main, 0);
        toast("Đã thêm vào danh sách yêu thích");
        // Selecting the added item again still shows the add entry, and using it is answered with
        // a toast that it is already in the list.
        item(main, "Chung kết đơn nữ").performClick();
        assertEquals("Thêm vào yêu thích", showMore(main, 0));
        toast("Nội dung này đã có trong danh sách yêu thích");
        removeFavourite(server, "s5055");
    }

    @Test
    public void sharedSportLinkOpensSportAndPlaysIt() throws Exception {
        StandInServer server = StandIn.server();
        // The link's query names app 22, item s5061 and a title; the second argument is the
        // confirmation question the app must show.
        MainActivityImpl main = ShareTest.openSharedLink("appId=22&title=Bóng chuyền bãi biển&itemId=s5061&menuId=0&chapterId=0",
                "Bạn có muốn xem nội dung thể thao này trên thiết bị?");
        // The screen title and menu list show the sport section, and the box gets s5061 under app
        // 22, both taken from the link.
        assertEquals("Thể thao", MainScreenTest.title(main));
        row(main, R.id.rv_list_vod_main, R.id.tv_vod_item_main_title, "Bóng Đá Quốc Tế");
        StandIn.waitUntil("box plays", () -> "s5061".equals(server.boxes.get(BOX).id));
        assertEquals("22", server.boxes.get(BOX).appId);
    }
}

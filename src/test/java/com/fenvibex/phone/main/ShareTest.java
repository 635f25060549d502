/*
 * Checks sharing a selected channel through the Facebook SDK, and the reverse path, where a view
 * intent carrying a shared link starts the app. shareSelectedChannel reads the link, title and
 * hashtag from the intent the SDK starts. openSharedLink starts a fresh process, signs in,
 * connects to a box, answers the play question and returns the main screen for the caller to
 * check. Both reuse MainScreenTest's row, showMore and dialog helpers.
 */
package com.fenvibex.phone.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Share the selected item through the Facebook SDK, and open the app from the shared link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * Base of each link built or opened here; the tests append the query after it.
     */
    public static final String LINK = "https://tv-service.example/share";

    /**
     * Entry 1 of show-more is the share entry; its tap starts FacebookActivity, and the link and
     * hashtag are read from the params bundle inside the SDK's method arguments.
     */
    @Test
    public void shareSelectedChannel() throws Exception {
        // The host grants normal permissions such as INTERNET at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivityImpl main = Journey.toMainScreen();
        MainScreenTest.row(main, R.id.rv_channel, R.id.tvChannel, "Ẩm Thực Bắc & Nam").performClick();
        assertEquals("Chia sẻ lên Facebook", MainScreenTest.showMore(main, 1));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", started.getComponent().getClassName());
        Bundle params = started.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        String link = params.getString("link");
        // The title goes through Uri.encode, so its "&" becomes %26 and is not read as a new query
        // parameter. The other fields come from the selected channel: app 20, item amthuc, menu
        // and chapter 0.
        assertEquals(LINK + "?appId=20&title=" + Uri.encode("Ẩm Thực Bắc & Nam") + "&itemId=amthuc&menuId=0&chapterId=0", link);
        // the "&" of the title stays in it when the link is read back
        assertEquals("Ẩm Thực Bắc & Nam", Uri.parse(link).getQueryParameter("title"));
        assertEquals("amthuc", Uri.parse(link).getQueryParameter("itemId"));
        // The hashtag is the title with '#' in front and spaces turned to underscores, with the
        // "&" kept.
        assertEquals("#Ẩm_Thực_Bắc_&_Nam", params.getString("hashtag"));
    }

    /** Starts the app from LINK, signs in, connects and answers yes to "play it?"; returns the main screen. */
    public static MainActivityImpl openSharedLink(String query, String question) throws Exception {
        Journey.freshProcess();
        StandIn.server();
        // Picasso takes its context from this provider, so the provider is created before any
        // screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "?" + query));
        // The link is handed to the sign-in screen as its starting ACTION_VIEW intent, and the
        // same flow then goes through the box list to the main screen.
        AccountActivityImpl account = Robolectric.buildActivity(AccountActivityImpl.class, view).setup().get();
        Activity boxes = Journey.signIn(account, "demo", "1234");
        Journey.boxRow(boxes, "Phòng khách").findViewById(R.id.contain_txt).performClick();
        MainActivityImpl main = Journey.next(boxes, MainActivityImpl.class);
        // The question dialog is matched by its title text, so QUESTION must equal exactly what
        // the app shows.
        Dialog ask = MainScreenTest.dialog(question);
        StandIn.screenshot(main, "deeplink");
        MainScreenTest.screenshot(ask, "deeplink-question");
        ask.findViewById(R.id.dialog_positive).performClick();
        return main;
    }

    /**
     * A channel link lands on the TV section, the same title nav_television gives in
     * MainScreenTest, and the box plays the item and app given in the query.
     */
    @Test
    public void sharedChannelLinkOpensTvAndPlaysIt() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = openSharedLink("appId=20&title=Thiếu Nhi Xanh&itemId=thieunhi&menuId=0&chapterId=0",
                "Bạn có muốn xem kênh này trên thiết bị?");
        assertEquals("Truyền hình", main.getSupportActionBar().getTitle().toString());
        StandIn.waitUntil("box plays", () -> "thieunhi".equals(server.boxes.get("A4E31B000101").id));
        assertEquals("20", server.boxes.get("A4E31B000101").appId);
    }
}

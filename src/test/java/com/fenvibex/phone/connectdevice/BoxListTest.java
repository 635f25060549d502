/*
 * Robolectric tests of the box list that the demo account sees after signing in: the first-visit
 * guide, status badges, connecting, powering on a standby box, deleting, logging out and the exit
 * prompt. Badges are checked by drawing the status view and comparing its centre pixel with the
 * colour of each status drawable. Tests change box status and owners directly on
 * StandIn.server()'s Box objects and restore them in finally blocks. The package-visible helpers
 * are also used by AddDeviceTest.
 */
package com.fenvibex.phone.connectdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.connectdevice.views.impl.GuideDialogImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The box list of the data file's demo account (its boxes are put back as they were). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxListTest {
    /**
     * The demo account's userid on the server, used in owner and boxOfUser checks.
     */
    private static final String DEMO = "100001";
    /**
     * MACs of the two demo boxes whose status or owners the tests change.
     */
    private static final String WORK_ROOM = "A4E31B000103", BEDROOM = "A4E31B000102";

    /**
     * Starts from Journey.freshProcess and signs in as demo. Returns the box screen that signIn
     * reaches.
     */
    static Activity demoBoxes() throws Exception {
        Journey.freshProcess();
        return Journey.signIn(Journey.start(), "demo", "1234");
    }

    /** The colour in the middle of the row's status badge. */
    static int badge(Activity boxes, String name) {
        // The badge must already be laid out, because a zero width or height makes createBitmap
        // throw.
        View status = Journey.boxRow(boxes, name).findViewById(R.id.txt_status);
        Bitmap b = Bitmap.createBitmap(status.getWidth(), status.getHeight(), Bitmap.Config.ARGB_8888);
        status.draw(new Canvas(b));
        // The centre pixel is what gets compared with the values from colour().
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Gets the reference colour of a drawable by setting it as the background of a throwaway 12x12
     * view, drawing it, and reading the centre pixel (6,6). Badge values can then be compared with
     * plain equality.
     */
    static int colour(Activity a, int drawable) {
        View v = new View(a);
        v.setBackgroundResource(drawable);
        v.layout(0, 0, 12, 12);
        Bitmap b = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(6, 6);
    }

    /** Taps the button (R.id.dialog_positive / dialog_negative) of the app's last confirm dialog. */
    static Dialog answer(int button) {
        // Runs pending main-looper work first, so that a dialog posted after the last click is
        // already showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(button).performClick();
        return d;
    }

    /**
     * Idles the main looper, then reads the text of view ID in dialog D. It throws if that view is
     * absent or is not a TextView.
     */
    static String text(Dialog d, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Draws a dialog's window to target/screens/NAME.png. */
    static void screenshot(Dialog d, String name) throws Exception {
        // Draws the decor view so the dialog's whole window is captured, not only its content.
        StandIn.screenshot(d.getWindow().getDecorView(), name);
    }

    /**
     * After the guide is skipped, the badges show bedroom as standby, living room as online and
     * work room as offline. The work room then goes online and back offline, seen once through its
     * row's refresh and once through the list-wide refresh.
     */
    @Test
    public void listsMyBoxesWithTheirStatusAndRefreshesThem() throws Exception {
        // The server's Box object itself, changed below and set back to offline in finally.
        StandInServer.Box workRoom = StandIn.server().boxes.get(WORK_ROOM);
        try {
            Activity boxes = demoBoxes();
            // a new install's first visit: the guide points at the add icon; the user skips it
            Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GuideDialogImpl).findFirst().get();
            screenshot(guide, "box-list-guide");
            guide.findViewById(R.id.btn_skip).performClick();
            assertFalse(guide.isShowing());
            int online = colour(boxes, R.drawable.status_item_online), offline = colour(boxes, R.drawable.status_item_offline);
            // Waits on the standby badge because statuses arrive after the list appears. Online
            // and offline are then checked without waiting.
            StandIn.waitUntil("statuses", () -> badge(boxes, "Phòng ngủ") == colour(boxes, R.drawable.status_item_standby));
            StandIn.screenshot(boxes, "box-list");
            assertEquals(online, badge(boxes, "Phòng khách"));
            assertEquals(offline, badge(boxes, "Phòng làm việc"));

            workRoom.status = "online"; // someone turns the box on: refreshing its row shows it
            Journey.boxRow(boxes, "Phòng làm việc").findViewById(R.id.img_refresh).performClick();
            StandIn.waitUntil("online", () -> badge(boxes, "Phòng làm việc") == online);
            workRoom.status = "offline"; // and off again: refreshing all shows it
            boxes.findViewById(R.id.img_refresh).performClick();
            StandIn.waitUntil("offline", () -> badge(boxes, "Phòng làm việc") == offline);
        } finally {
            // Restores the work room's status even when an assertion failed midway.
            workRoom.status = "offline";
        }
    }

    /**
     * Tapping an online box opens the main screen headed with its name and finishes the list. The
     * server's boxOfUser for demo becomes that box.
     */
    @Test
    public void connectsToAnOnlineBox() throws Exception {
        Activity boxes = demoBoxes();
        Journey.boxRow(boxes, "Phòng khách").findViewById(R.id.contain_txt).performClick();
        MainActivityImpl main = Journey.next(boxes, MainActivityImpl.class);
        StandIn.waitUntil("header", () -> main.findViewById(R.id.tvDeviceName) != null);
        assertEquals("Phòng khách", ((TextView) main.findViewById(R.id.tvDeviceName)).getText().toString());
        assertTrue(boxes.isFinishing());
        assertEquals("A4E31B000101", StandIn.server().boxOfUser(DEMO).mac);
    }

    /**
     * The offline work room only gets a refusal dialog. The standby bedroom asks for confirmation,
     * is powered on and is then connected.
     */
    @Test
    public void anOfflineBoxIsRefusedAndAStandbyBoxIsPoweredOnThenConnected() throws Exception {
        StandInServer.Box bedroom = StandIn.server().boxes.get(BEDROOM);
        try {
            Activity boxes = demoBoxes();
            StandIn.waitUntil("statuses", () -> badge(boxes, "Phòng ngủ") == colour(boxes, R.drawable.status_item_standby));
            Journey.boxRow(boxes, "Phòng làm việc").findViewById(R.id.contain_txt).performClick();
            // The refusal is a plain dialog whose text sits in android.R.id.message.
            Dialog refused = ShadowDialog.getLatestDialog();
            assertEquals(boxes.getString(R.string.connect_offline_device), text(refused, android.R.id.message));
            refused.dismiss();

            Journey.boxRow(boxes, "Phòng ngủ").findViewById(R.id.contain_txt).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(boxes.getString(R.string.please_standby_on_device), text(confirm, R.id.dialog_content));
            screenshot(confirm, "box-power-on");
            // Confirming starts the app's power-on and its polling of the box.
            answer(R.id.dialog_positive);
            // the host's clock goes on while the app polls the box
            long end = System.currentTimeMillis() + 10_000;
            // Each round sleeps 100 ms of wall time and advances the main looper by 100 ms, so the
            // app's delayed posts run. The loop ends when an activity start is recorded, or fails
            // after 10 seconds.
            while (shadowOf(boxes).getNextStartedActivity() == null) {
                assertTrue("timed out waiting for the box", System.currentTimeMillis() < end);
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // By now the server shows the bedroom box online and bound to demo.
            assertEquals("online", bedroom.status);
            assertEquals(BEDROOM, StandIn.server().boxOfUser(DEMO).mac);
            assertTrue(boxes.isFinishing());
        } finally {
            // Puts the bedroom back to standby, the status that other tests wait for.
            bedroom.status = "standby";
        }
    }

    /**
     * Deleting the work room shrinks the list to two rows. Deleting the bedroom after its owner
     * has been removed on the server shows the gateway's refusal.
     */
    @Test
    public void deletesABox() throws Exception {
        StandInServer.Box workRoom = StandIn.server().boxes.get(WORK_ROOM), bedroom = StandIn.server().boxes.get(BEDROOM);
        try {
            Activity boxes = demoBoxes();
            Journey.boxRow(boxes, "Phòng làm việc").findViewById(R.id.img_delete).performClick();
            assertEquals(boxes.getString(R.string.delete_device_des), text(ShadowDialog.getLatestDialog(), R.id.dialog_content));
            answer(R.id.dialog_positive);
            // Waits until the server no longer lists demo as an owner and the RecyclerView holds
            // two rows.
            StandIn.waitUntil("list without the box", () -> !workRoom.owners.contains(DEMO)
                    && ((androidx.recyclerview.widget.RecyclerView) boxes.findViewById(R.id.rv_list_device)).getChildCount() == 2);
            Journey.boxRow(boxes, "Phòng khách");
            StandIn.screenshot(boxes, "box-deleted");

            // a box that another phone of the account has just removed: the gateway refuses, and says so
            Journey.boxRow(boxes, "Phòng ngủ").findViewById(R.id.img_delete).performClick();
            // Ownership is taken away after the confirm dialog opens but before it is answered.
            // The app's delete request therefore meets a box the account no longer owns.
            bedroom.owners.remove(DEMO);
            answer(R.id.dialog_positive);
            StandIn.waitUntil("refused", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // The refusal text is compared literally.
            assertEquals("Thiết bị không có trong danh sách của tài khoản", text(ShadowDialog.getLatestDialog(), android.R.id.message));
            screenshot(ShadowDialog.getLatestDialog(), "box-delete-refused");
        } finally {
            // Restores demo as owner of both boxes, whatever point the test reached.
            bedroom.owners.add(DEMO);
            workRoom.owners.add(DEMO);
        }
    }

    /**
     * Confirming logout starts AccountActivityImpl, finishes the list, and leaves SaveAccount
     * holding an empty username.
     */
    @Test
    public void logsOutFromTheBoxList() throws Exception {
        Activity boxes = demoBoxes();
        boxes.findViewById(R.id.img_logout).performClick();
        assertEquals(boxes.getString(R.string.logout_device_des), text(ShadowDialog.getLatestDialog(), R.id.dialog_content));
        answer(R.id.dialog_positive);
        assertEquals(AccountActivityImpl.class.getName(), shadowOf(boxes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(boxes.isFinishing());
        assertEquals("", SaveAccount.getInstance().getUsername(boxes));
    }

    /**
     * Back shows the exit prompt. The negative answer keeps the list; a second back followed by
     * the positive answer finishes it.
     */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity boxes = demoBoxes();
        Journey.boxRow(boxes, "Phòng khách");
        boxes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(boxes.getString(R.string.exit_app), text(exit, R.id.dialog_content));
        screenshot(exit, "box-list-exit");
        answer(R.id.dialog_negative);
        assertFalse(boxes.isFinishing());
        boxes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(R.id.dialog_positive);
        assertTrue(boxes.isFinishing());
    }
}

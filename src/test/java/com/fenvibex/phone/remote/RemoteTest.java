/*
 * Drives the remote dialog opened from the main screen's remote button. It checks what the box
 * model in StandIn.server() records: the last key, volume, mute and status. Key buttons are
 * clicked, while the volume and power buttons get separate down and up touch events, since these
 * tests vary how long those buttons are held. Volume holds advance the main looper in 100 ms
 * steps, and the long power press uses a real sleep. Tests that change the box put its status,
 * volume or mute back afterwards.
 */
package com.fenvibex.phone.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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

import java.time.Duration;

/** The phone as the box's remote, from the main screen's remote button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteTest {
    /**
     * Key into the server's boxes for the box the main screen connects to.
     */
    static final String MAC = "A4E31B000101";

    /**
     * Waits until the fragment with TAG is added and has created its view, then returns that view;
     * the view check keeps callers from getting null just after the fragment is added.
     */
    static View dialog(MainActivityImpl main, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        StandIn.waitUntil(tag, () -> (found[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    /**
     * Clicks the main screen's remote button and returns the view of the RemoteDialog fragment.
     */
    static View openRemote(MainActivityImpl main) {
        main.findViewById(R.id.btn_remote).performClick();
        return dialog(main, "RemoteDialog");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sends one touch event at (1, 1) inside the button, with down time and event time both set to
     * now. DOWN and UP go out in separate calls, so the caller controls the time between them.
     */
    static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Holds a volume button for SECONDS (on the looper's clock), drawing SCREEN if named; returns the level shown. */
    static String hold(View remote, int id, int seconds, String screen) throws Exception {
        // SECONDS * 10 steps of 100 ms, e.g. 20 steps for 2 s, advance only the looper's clock, so
        // callbacks posted on it run while the button stays down.
        touch(remote.findViewById(id), MotionEvent.ACTION_DOWN);
        for (int i = 0; i < seconds * 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Read before release; after the up event the label is empty, as
        // keysVolumeMuteAndPowerChangeTheBox checks.
        String shown = text(remote, R.id.txt_volume);
        if (screen != null) screenshot(remote, screen);
        touch(remote.findViewById(id), MotionEvent.ACTION_UP);
        return shown;
    }

    /** Draws a dialog's window (the view's root) to target/screens/NAME.png. */
    static void screenshot(View view, String name) throws Exception {
        StandIn.screenshot(view.getRootView(), name);
    }

    /**
     * Saves the box's volume first, so the finally block can restore it along with status and
     * mute.
     */
    @Test
    public void keysVolumeMuteAndPowerChangeTheBox() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        int volume = box.volume;
        try {
            View remote = openRemote(main);
            // Each key button is clicked and the wait checks the box's last key; ids and keys pair
            // by index, e.g. btn_channel_up sends "pageup".
            int[] ids = {R.id.btn_home, R.id.btn_menu, R.id.btn_back, R.id.btn_channel_up, R.id.btn_channel_down,
                    R.id.btn_key_up, R.id.btn_key_down, R.id.btn_key_left, R.id.btn_key_right, R.id.btn_key_ok};
            String[] keys = {"home", "menu", "back", "pageup", "pagedown", "up", "down", "left", "right", "ok"};
            for (int i = 0; i < ids.length; i++) {
                remote.findViewById(ids[i]).performClick();
                String key = keys[i];
                StandIn.waitUntil("key " + key, () -> box.lastKey.equals(key));
            }

            int up = Integer.parseInt(hold(remote, R.id.btn_volume_up, 2, "remote"));
            // A 2 s hold must raise the level by at least 20, and the box must then hold exactly
            // the level the label showed; a 1 s hold on volume down must then lower it by at least
            // 10.
            assertTrue(up >= volume + 20);
            StandIn.waitUntil("volume sent", () -> box.volume == up);
            assertEquals("", text(remote, R.id.txt_volume));
            int down = Integer.parseInt(hold(remote, R.id.btn_volume_down, 1, null));
            assertTrue(down <= up - 10);
            StandIn.waitUntil("volume down", () -> box.volume == down);

            remote.findViewById(R.id.btn_mute).performClick();
            StandIn.waitUntil("muted", () -> box.mute);
            remote.findViewById(R.id.btn_mute).performClick();
            StandIn.waitUntil("sound on", () -> !box.mute);

            // The box gets an item to play through the server model before the power presses; the
            // reboot check later waits for that id to be empty.
            box.play("20", "thoisu", "", 0);
            // A down followed at once by an up is a short press, which puts the box in standby.
            touch(remote.findViewById(R.id.btn_power), MotionEvent.ACTION_DOWN);
            touch(remote.findViewById(R.id.btn_power), MotionEvent.ACTION_UP);
            StandIn.waitUntil("standby", () -> box.status.equals("standby"));
            touch(remote.findViewById(R.id.btn_power), MotionEvent.ACTION_DOWN);
            Thread.sleep(3000); // the app times the press on the wall clock
            touch(remote.findViewById(R.id.btn_power), MotionEvent.ACTION_UP);
            assertEquals("Đang khởi động lại thiết bị", ShadowToast.getTextOfLatestToast());
            StandIn.waitUntil("rebooted", () -> box.id.isEmpty());
        } finally {
            box.status = "online";
            box.volume = volume;
            box.mute = false;
        }
    }

    /**
     * The box is set offline after the remote opens, so the mute tap must raise the failure toast
     * and leave mute off. Once the box is back online, the same tap mutes it.
     */
    @Test
    public void refusedCommandShowsItsToastAndKeepsTheMuteFlag() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        View remote = openRemote(main);
        box.status = "offline";
        try {
            remote.findViewById(R.id.btn_mute).performClick();
            StandIn.waitUntil("toast", () -> "Không điều khiển được thiết bị, vui lòng thử lại"
                    .equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(box.mute);
        } finally {
            box.status = "online";
        }
        remote.findViewById(R.id.btn_mute).performClick();
        StandIn.waitUntil("muted", () -> box.mute);
        // Mute is cleared by hand at the end, so the box is left unmuted.
        box.mute = false;
    }

    /**
     * Each level is set on the box before a main screen and remote are opened. A 1 s hold moves at
     * least 10 steps, so 97 would pass 100 and 3 would fall below 0. The label and the box must
     * stop at 100 and 0.
     */
    @Test
    public void volumeStaysWithin0And100() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(MAC);
        int volume = box.volume;
        try {
            box.volume = 97;
            View remote = openRemote(Journey.toMainScreen());
            assertEquals("100", hold(remote, R.id.btn_volume_up, 1, null));
            StandIn.waitUntil("volume 100", () -> box.volume == 100);

            box.volume = 3;
            remote = openRemote(Journey.toMainScreen());
            assertEquals("0", hold(remote, R.id.btn_volume_down, 1, null));
            StandIn.waitUntil("volume 0", () -> box.volume == 0);
        } finally {
            box.volume = volume;
        }
    }
}

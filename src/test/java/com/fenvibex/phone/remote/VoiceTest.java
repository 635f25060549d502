package com.fenvibex.phone.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice commands from the remote's speak button, and the lists of phrases. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceTest {
    /** Answers the speech recogniser the app asked for, as the host would, with PHRASE. */
    static void speak(MainActivityImpl main, String phrase) {
        // A one-element array lets the lambda below store the caught request, because a lambda may
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Polls until the activity has started a request for a result;
        // getNextStartedActivityForResult stays null until the app has asked.
        StandIn.waitUntil("recogniser", () -> (asked[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // Fails at once if the first request for a result is anything other than a speech
        // recognition request.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked[0].intent.getAction());
        // The phrase goes in as the only entry of the EXTRA_RESULTS list, the form in which
        // recognisers return their ranked guesses.
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrase)));
        // Delivers RESULT_OK with the answer to the app's onActivityResult for the request that
        // was started with this intent.
        shadowOf(main).receiveResult(asked[0].intent, Activity.RESULT_OK, answer);
        shadowOf(main).getNextStartedActivity(); // the same request, off the host's list of started activities
        // The condition is already true, so this call serves only as the "idle" step that lets the
        // app handle the result before the caller checks anything.
        StandIn.waitUntil("idle", () -> true);
    }

    /**
     * Collects the phrase of each row now laid out in the command list, top to bottom. Rows
     * scrolled out of view are not children, so they are missed.
     */
    static List<String> phrases(View list) {
        RecyclerView rows = list.findViewById(R.id.rv_list_command);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_name_device)).getText().toString());
        }
        return shown;
    }

    /**
     * Returns the JSON the app stores under key DATA in the DATA_COMMAND preferences, or "" when
     * nothing has been stored.
     */
    static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DATA_COMMAND", Context.MODE_PRIVATE)
                .getString("DATA", "");
    }

    /** Clicks the row of a list (the item view under its RecyclerView) that shows TEXT. */
    static boolean clickRow(View root, String text) {
        // Depth-first search on the exact full text. A match is expected to sit under a
        // RecyclerView, because the climb below stops only at one.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // Returns performClick's result, which is true only when a listener ran. Inside
            // waitUntil this keeps retrying until a clickable row exists.
            return row.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickRow(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // False when no view in the tree shows the text.
        return false;
    }

    /**
     * One voice command plays a channel. The phrase list then drops its default reboot phrase for
     * a new one, and after a restart the saved list is the one matched.
     */
    @Test
    public void spokenPhraseGoesToTheBoxAndTheListKeepsNewPhrases() throws Exception {
        // The box is taken once. Its fields change as the server handles the app's calls, so the
        // lambdas below see live values.
        StandInServer.Box box = StandIn.server().boxes.get(RemoteTest.MAC);
        MainActivityImpl main = Journey.toMainScreen();
        View remote = RemoteTest.openRemote(main);
        remote.findViewById(R.id.btn_speak).performClick();
        // Spoken in lower case; the app plays channel thoisu on app 20 and announces the name in
        // upper case.
        speak(main, "kênh thời sự việt");
        StandIn.waitUntil("plays thoisu", () -> box.appId.equals("20") && box.id.equals("thoisu"));
        assertEquals("Đang mở KÊNH THỜI SỰ VIỆT", ShadowToast.getTextOfLatestToast());

        // A long press opens a chooser dialog. The wait is for its negative button to get a
        // listener, which means the dialog is ready to use.
        remote.findViewById(R.id.btn_speak).performLongClick();
        StandIn.waitUntil("chooser", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).hasOnClickListeners());
        com.fenvibex.phone.main.MainScreenTest.screenshot(ShadowDialog.getLatestDialog(), "voice_chooser");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        View list = RemoteTest.dialog(main, "ListCommandView");
        // Before any edit, the reboot list holds one default phrase.
        StandIn.waitUntil("reboot phrases", () -> phrases(list).equals(Arrays.asList("KHỞI ĐỘNG LẠI")));
        list.findViewById(R.id.img_add).performClick();
        // Leading and trailing spaces and lower case are spoken; the list shows the phrase
        // trimmed, upper-cased and placed above the old one.
        speak(main, " khởi động lại tivi ");
        assertEquals(Arrays.asList("KHỞI ĐỘNG LẠI TIVI", "KHỞI ĐỘNG LẠI"), phrases(list));
        assertEquals("Đã thêm khẩu lệnh", ShadowToast.getTextOfLatestToast());
        RemoteTest.screenshot(list, "voice_list");
        ((RecyclerView) list.findViewById(R.id.rv_list_command)).getChildAt(1).findViewById(R.id.img_delete).performClick();
        StandIn.waitUntil("deleted", () -> phrases(list).equals(Arrays.asList("KHỞI ĐỘNG LẠI TIVI")));
        assertEquals("Đã xóa khẩu lệnh", ShadowToast.getTextOfLatestToast());
        // The stored JSON now holds the reboot entry with only the new phrase.
        assertTrue(saved().contains("{\"ID\":\"reboot\",\"CMD\":[{\"COMA\":\"KHỞI ĐỘNG LẠI TIVI\"}]}"));

        // next start: the saved list is the one used
        main = Journey.toMainScreen();
        // A second trip to the main screen must take the reboot phrase from what was saved above.
        RemoteTest.openRemote(main).findViewById(R.id.btn_speak).performClick();
        // Mixed case still matches the stored upper-case phrase.
        speak(main, "Khởi động lại tivi");
        StandIn.waitUntil("rebooted", () -> box.id.isEmpty());
        assertEquals("Đã gửi lệnh khởi động lại thiết bị", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A phrase matching no command opens the search with it, upper-cased, and leaves the box as it
     * was.
     */
    @Test
    public void phraseThatMatchesNothingOpensTheSearch() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(RemoteTest.MAC);
        MainActivityImpl main = Journey.toMainScreen();
        RemoteTest.openRemote(main).findViewById(R.id.btn_speak).performClick();
        // Taken before speaking so the final assertion can show that nothing new was played.
        String playing = box.id;
        speak(main, "phim hành động");
        View search = RemoteTest.dialog(main, "searchingView");
        assertEquals("PHIM HÀNH ĐỘNG", ((TextView) search.findViewById(R.id.searchView)).getText().toString());
        assertEquals("Đang tìm kiếm PHIM HÀNH ĐỘNG", ShadowToast.getTextOfLatestToast());
        assertEquals(playing, box.id);
    }

    @Test
    public void phraseForAChannelWithNoEntryYetIsSavedAndMatched() throws Exception {
        StandInServer.Box box = StandIn.server().boxes.get(RemoteTest.MAC);
        // commands saved by an earlier run, before any channel had a phrase
        RuntimeEnvironment.getApplication().getSharedPreferences("DATA_COMMAND", Context.MODE_PRIVATE).edit()
                .putString("DATA", "{\"items\":[{\"ID\":\"standby\",\"CMD\":[{\"COMA\":\"TẮT TIVI\"}]}]}").commit();
        // The preferences are seeded before the main screen is reached, so the app starts from a
        // stored list that has a standby entry and no thoisu entry.
        MainActivityImpl main = Journey.toMainScreen();
        // clickRow returns false until the channel grid has a clickable row with that name, so the
        // wait retries.
        StandIn.waitUntil("channel grid", () -> clickRow(main.getWindow().getDecorView(), "Thời Sự Việt"));
        StandIn.waitUntil("plays thoisu", () -> box.id.equals("thoisu"));
        // The show-more menu opens a dialog; its voice control row opens the phrase list for the
        // playing channel.
        shadowOf(main).clickMenuItem(R.id.menu_showmore);
        StandIn.waitUntil("voice item", () -> clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Điều khiển bằng giọng nói"));
        View list = RemoteTest.dialog(main, "ListCommandView");
        // The seeded data has no entry for thoisu, so the list for that channel starts empty.
        assertEquals(Arrays.asList(), phrases(list));
        list.findViewById(R.id.img_add).performClick();
        speak(main, "thời sự");
        assertEquals(Arrays.asList("THỜI SỰ"), phrases(list));
        // Adding a phrase creates the thoisu entry in the stored JSON.
        assertTrue(saved().contains("{\"ID\":\"thoisu\",\"CMD\":[{\"COMA\":\"THỜI SỰ\"}]}"));

        // Another channel is played first, so the voice match below has to move the box back to
        // thoisu.
        clickRow(main.getWindow().getDecorView(), "Kinh Tế Tài Chính");
        StandIn.waitUntil("plays kinhte", () -> box.id.equals("kinhte"));
        RemoteTest.openRemote(main).findViewById(R.id.btn_speak).performClick();
        speak(main, "thời sự");
        StandIn.waitUntil("plays thoisu by voice", () -> box.id.equals("thoisu"));
    }
}

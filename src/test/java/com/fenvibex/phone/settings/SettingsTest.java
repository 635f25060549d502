package com.fenvibex.phone.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangeBoxImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangePasswordImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangeUserNameImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsServiceViewImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsVersionImpl;
import com.fenvibex.standin.StandInServer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** The settings, from the drawer's setting section. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private static final String BOX = "A4E31B000101";
    /**
     * Must match the app's toast exactly, including the trailing space.
     */
    private static final String RULE = "Tên thiết bị bao gồm 2 đến 25 ký tự và không bao gồm ký tự đặc biệt ";
    /**
     * Supplies the random digits for new user names and phone numbers.
     */
    private static final Random RANDOM = new Random();

    /** Opens the drawer's setting section and taps row ROW of the settings menu. */
    static void settingsRow(MainActivityImpl main, int row) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        // ROW is the position in the settings menu; the tests use 0 for service, 1 for version, 2
        // for box, 3 for account and 4 for sign-out.
        tapRow(main, R.id.recycleViewMenuSettings, row);
    }

    /**
     * Waits until the list exists and has more than ROW laid-out rows, so getChildAt(row) below is
     * not null.
     */
    static void tapRow(MainActivityImpl main, int listId, int row) {
        StandIn.waitUntil("row " + row, () -> main.findViewById(listId) != null
                && ((RecyclerView) main.findViewById(listId)).getChildCount() > row);
        ((RecyclerView) main.findViewById(listId)).getChildAt(row).performClick();
    }

    /** Lets a frame be drawn (the pager builds its pages in one). */
    static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /**
     * Like frame(), returns true for use inside a waitUntil condition, after advancing the clock
     * by MILLIS.
     */
    static boolean idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The view of the shown settings screen of class TYPE, or null. */
    static View screen(MainActivityImpl main, Class<? extends Fragment> type) {
        // Returns the first fragment of TYPE that is visible; hidden fragments of that type are
        // skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    /**
     * Taps the field, which takes the focus, and types TEXT. Robolectric's activity reports the
     * focused view only when told, as a device's would by itself.
     */
    static void type(View in, int id, String text) {
        EditText edit = in.findViewById(id);
        edit.requestFocus();
        shadowOf((Activity) edit.getContext()).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** The text of the message dialog the settings show, once it shows. */
    static String message() {
        // Waits for a dialog to be showing, because a click's message may appear only after the
        // app's call returns.
        StandIn.waitUntil("message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.information)).getText().toString();
        // Tapping agree dismisses the dialog, so the next message() waits for a new one instead of
        // reading this one again.
        d.findViewById(R.id.agree).performClick();
        return text;
    }

    /** A new account registered and paired with the box "Phòng khách" through the server's calls, as the app makes them. */
    static String[] newAccount(StandInServer server, String pin) throws Exception {
        // Gives user "set" plus six digits from 100000 to 999999, and phone "849" plus eight
        // digits, eleven characters in all.
        String user = "set" + (100000 + RANDOM.nextInt(900000));
        String phone = "849" + (10000000 + RANDOM.nextInt(90000000));
        // The device id can be null under Robolectric; it is only sent when present.
        String uuid = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> body = new HashMap<>(Map.of("phone", phone, "username", user, "password", pin));
        // The server records each SMS it sends in server.sms, so the code sent for this request is
        // the last entry.
        post(server, "mobile/account/getcodeforinsertaccount", body);
        String sms = server.sms.get(server.sms.size() - 1);
        // Takes the first run of six digits after any leading non-digits: "code 123456 sent"
        // becomes "123456". If the text does not match, replaceAll leaves it unchanged.
        body.put("code", sms.replaceAll("^\\D*(\\d{6}).*$", "$1"));
        body.put("type", "1");
        post(server, "mobile/account/checkcode", body);
        if (uuid != null) body.put("uuid", uuid);
        // Registration must answer with result "1", or the test fails here.
        assertTrue(post(server, "mobile/account/insertaccount", body).contains("\"result\":\"1\""));
        // This last call passes the user name, not the phone number, as PhoneNumber.
        post(server, "api/v4/channel/get", Map.of("PhoneNumber", user, "Key", "246810"));
        return new String[]{user, phone};
    }

    private static String post(StandInServer server, String path, Map<String, String> body) throws Exception {
        // Posts BODY as UTF-8 JSON and returns the reply text. On an HTTP error status,
        // getInputStream throws and the test fails.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Draws a window (here a dialog's) as a person would see it to target/screens/NAME.png. */
    static void shot(View root, String name) throws Exception {
        StandIn.screenshot(root, name);
    }

    /** Signs in as that account and connects to the online box. */
    static MainActivityImpl toMainScreen(String user, String pin) throws Exception {
        // Starts a fresh process so the sign-in begins from the account screen.
        Journey.freshProcess();
        Activity boxes = Journey.signIn(Journey.start(), user, pin);
        // Tapping the box's row connects to it and leads on to the main screen.
        Journey.boxRow(boxes, "Phòng khách").findViewById(R.id.contain_txt).performClick();
        return Journey.next(boxes, MainActivityImpl.class);
    }

    /**
     * Empty service pictures give a pager with no pages; the usual data gives pictures in three
     * tabs. The version screen shows 2.3.3.
     */
    @Test
    public void servicePicturesAndVersion() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        // no pictures yet: the screen opens with no pages
        JsonElement pictures = server.data.remove("servicePictures");
        try {
            server.data.add("servicePictures", new JsonArray());
            settingsRow(main, 0);
            StandIn.waitUntil("no pages", () -> main.findViewById(R.id.viewPagerSetting) != null
                    && ((ViewPager) main.findViewById(R.id.viewPagerSetting)).getAdapter() != null);
            assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPagerSetting)).getAdapter().getCount());
            StandIn.screenshot(main, "settings-service-empty");
            // Going back returns to the settings menu, so the section can be opened again below.
            screen(main, SettingsServiceViewImpl.class).findViewById(R.id.backImg).performClick();
        } finally {
            server.data.add("servicePictures", pictures);
        }
        settingsRow(main, 0);
        StandIn.waitUntil("pages", () -> main.findViewById(R.id.viewPagerSetting) != null
                && ((ViewPager) main.findViewById(R.id.viewPagerSetting)).getAdapter() != null);
        StandIn.waitUntil("pictures", () -> frame() && main.findViewById(R.id.ImgSettingService) != null
                && ((ImageView) main.findViewById(R.id.ImgSettingService)).getDrawable() != null);
        // Another 300 ms after a frame lets the pictures' fade-in finish before the screenshot.
        StandIn.waitUntil("fade-in", () -> frame() && idle(300));
        StandIn.screenshot(main, "settings-service");
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabLayoutSetting)).getTabCount());
        screen(main, SettingsServiceViewImpl.class).findViewById(R.id.backImg).performClick();

        // The settings menu is already showing after the back tap, so the row is tapped without
        // reopening the drawer.
        tapRow(main, R.id.recycleViewMenuSettings, 1);
        StandIn.waitUntil("version", () -> screen(main, SettingsVersionImpl.class) != null);
        StandIn.screenshot(main, "settings-version");
        assertEquals("Phiên bản 2.3.3", text(screen(main, SettingsVersionImpl.class), R.id.txtVersion));
    }

    /**
     * A valid new name is sent to the server and shown in the drawer; invalid names are refused
     * before any request. The finally block restores only the server's copy of the name.
     */
    @Test
    public void renameTheBox() throws Exception {
        StandInServer server = StandIn.server();
        MainActivityImpl main = Journey.toMainScreen();
        try {
            settingsRow(main, 2);
            StandIn.waitUntil("box name", () -> main.findViewById(R.id.txtBoxName) != null);
            StandIn.screenshot(main, "settings-box");
            View box = screen(main, SettingsChangeBoxImpl.class);
            type(box, R.id.txtBoxName, "Phong khach 2");
            box.findViewById(R.id.save).performClick();
            StandIn.waitUntil("renamed", () -> "Phong khach 2".equals(server.boxes.get(BOX).name));
            assertEquals("Đổi tên thiết bị thành công", ShadowToast.getTextOfLatestToast());
            assertEquals("Phong khach 2", text(main.findViewById(R.id.nav_view), R.id.tvDeviceName));

            // the same name, an empty one and names outside the rule are not sent
            for (String[] c : new String[][]{{"Phong khach 2", "Vui lòng nhập tên thiết bị mới"}, {"", "Vui lòng nhập tên thiết bị"},
                    {"A", RULE}, {"Box-1", RULE}, {"Tên dài hơn hai mươi lăm ký tự", RULE}}) {
                type(box, R.id.txtBoxName, c[0]);
                box.findViewById(R.id.save).performClick();
                // Each toast is checked right after the click, so these refusals come from checks
                // in the app, not from a server reply.
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
            // Leaves 200 ms for any stray request to arrive before checking that the server's name
            // is unchanged.
            StandIn.waitUntil("no more renames", () -> idle(200));
            assertEquals("Phong khach 2", server.boxes.get(BOX).name);
        } finally {
            server.boxes.get(BOX).name = "Phòng khách";
        }
    }

    /**
     * A wrong old PIN is refused and keeps the new-PIN field hidden. The right one reveals it,
     * three digits are refused and four are accepted. After that only the new PIN signs in.
     */
    @Test
    public void changeThePin() throws Exception {
        StandInServer server = StandIn.server();
        String user = newAccount(server, "2468")[0];
        MainActivityImpl main = toMainScreen(user, "2468");
        settingsRow(main, 3);
        tapRow(main, R.id.recycleViewAccountManager, 0);
        StandIn.waitUntil("PIN screen", () -> screen(main, SettingsChangePasswordImpl.class) != null);
        View pin = screen(main, SettingsChangePasswordImpl.class);
        type(pin, R.id.txtOldPass, "1111");
        pin.findViewById(R.id.submitPassword).performClick();
        assertEquals("Mật khẩu không đúng, vui lòng thử lại", message());
        assertEquals(View.GONE, pin.findViewById(R.id.txtNewPass).getVisibility());

        type(pin, R.id.txtOldPass, "2468");
        pin.findViewById(R.id.submitPassword).performClick();
        StandIn.waitUntil("new PIN field", () -> pin.findViewById(R.id.txtNewPass).getVisibility() == View.VISIBLE);
        type(pin, R.id.txtNewPass, "135");
        pin.findViewById(R.id.submitPassword).performClick();
        StandIn.waitUntil("message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "settings-pin-message");
        assertEquals("Mật khẩu mới phải gồm 4 chữ số", message());
        type(pin, R.id.txtNewPass, "1357");
        StandIn.screenshot(main, "settings-pin");
        pin.findViewById(R.id.submitPassword).performClick();
        StandIn.waitUntil("changed", () -> "Đổi mật khẩu thành công".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the stored user name.
        assertEquals("", SaveAccount.getInstance().getUsername(main));

        // afterwards the old PIN no longer signs in, the new one does
        Journey.freshProcess();
        AccountActivityImpl account = Journey.start();
        Journey.type(account, R.id.edtSignInUserName, user);
        account.findViewById(R.id.btnSignin).performClick();
        StandIn.waitUntil("PIN field", () -> account.findViewById(R.id.edtSignInPassword).getVisibility() == View.VISIBLE);
        Journey.type(account, R.id.edtSignInPassword, "2468");
        account.findViewById(R.id.btnSignin).performClick();
        // A refused PIN empties the field, and no next screen is started.
        StandIn.waitUntil("refused", () -> ((TextView) account.findViewById(R.id.edtSignInPassword)).getText().length() == 0);
        assertNull(shadowOf(account).getNextStartedActivity());
        assertNotNull(Journey.signIn(Journey.start(), user, "1357"));
    }

    /**
     * Empty, too short and special-character names each get their own message dialog. A valid name
     * updates the screen, the drawer and the server.
     */
    @Test
    public void changeTheDisplayName() throws Exception {
        StandInServer server = StandIn.server();
        String user = newAccount(server, "2468")[0];
        MainActivityImpl main = toMainScreen(user, "2468");
        settingsRow(main, 3);
        tapRow(main, R.id.recycleViewAccountManager, 1);
        StandIn.waitUntil("name screen", () -> screen(main, SettingsChangeUserNameImpl.class) != null);
        View name = screen(main, SettingsChangeUserNameImpl.class);
        assertEquals(user, text(name, R.id.oldUserName));
        for (String[] c : new String[][]{{"", "Vui lòng nhập tên hiển thị mới"}, {"A", "Tên hiển thị phải gồm từ 2 đến 25 ký tự"},
                {"Anh Ba @ nhà", "Tên hiển thị không được chứa ký tự đặc biệt"}}) {
            type(name, R.id.newUserName, c[0]);
            name.findViewById(R.id.confirmButton).performClick();
            assertEquals(c[1], message());
        }
        type(name, R.id.newUserName, "Anh Ba Sài Gòn");
        StandIn.screenshot(main, "settings-name");
        name.findViewById(R.id.confirmButton).performClick();
        StandIn.waitUntil("changed", () -> "Đổi tên hiển thị thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anh Ba Sài Gòn", text(name, R.id.oldUserName));
        assertEquals("Anh Ba Sài Gòn", text(main.findViewById(R.id.nav_view), R.id.tvDisplayName));
        // Signing in directly against the server shows that it stored the new display name.
        assertTrue(post(server, "mobile/account/login", Map.of("username", user, "password", "2468"))
                .contains("\"displayname\":\"Anh Ba Sài Gòn\""));
    }

    /**
     * Confirming sign-out opens the account screen and finishes the main one. Half a second later
     * the sign-in form is still showing, and the account screen has started nothing.
     */
    @Test
    public void logOut() throws Exception {
        StandInServer server = StandIn.server();
        String user = newAccount(server, "2468")[0];
        MainActivityImpl main = toMainScreen(user, "2468");
        // The account's user name is stored before signing out.
        assertEquals(user, SaveAccount.getInstance().getUsername(main));
        settingsRow(main, 4);
        StandIn.waitUntil("confirm", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "settings-logout");
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        AccountActivityImpl account = Journey.next(main, AccountActivityImpl.class);
        assertTrue(main.isFinishing());
        StandIn.waitUntil("a while", () -> idle(500));
        assertEquals(View.VISIBLE, account.findViewById(R.id.edtSignInUserName).getVisibility());
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}

package com.fenvibex.phone.account;

import static com.fenvibex.appcore.utils.DefineView.FORGET_ACCOUNT_VIEW;
import static com.fenvibex.appcore.utils.DefineView.FORGET_NEW_PASS_VIEW;
import static com.fenvibex.appcore.utils.DefineView.FORGET_PASS_OTP_VIEW;
import static com.fenvibex.appcore.utils.DefineView.FORGET_PASS_VIEW;
import static com.fenvibex.appcore.utils.DefineView.LOGIN_MAIN_VIEW;
import static com.fenvibex.appcore.utils.DefineView.LOGIN_OTP_VIEW;
import static com.fenvibex.appcore.utils.DefineView.REGIS_OTP_VIEW;
import static com.fenvibex.appcore.utils.DefineView.REGIS_PHONE_VIEW;
import static com.fenvibex.appcore.utils.DefineView.REGIS_USERNAME_VIEW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Random;

/** Sign-in, registration and the forgotten username and PIN from the app's start, and the rules the account screens and the server apply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private static final Random RANDOM = new Random();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clears the session left by an earlier test; the account saved through SaveAccount stays,
        // which the second start in signInThenTheNextStartSignsInByItself depends on.
        Journey.freshProcess();
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signInThenTheNextStartSignsInByItself() throws Exception {
        AccountActivityImpl account = Journey.start();
        View login = screen(account, LOGIN_MAIN_VIEW);
        type(login, R.id.edtSignInUserName, "demo");
        click(login, R.id.btnSignin);
        // A known username makes the same screen show the PIN field, and the next click on the
        // same button submits the PIN.
        StandIn.waitUntil("PIN field", () -> login.findViewById(R.id.edtSignInPassword).isShown());
        type(login, R.id.edtSignInPassword, "1234");
        StandIn.screenshot(account, "sign-in-pin");
        click(login, R.id.btnSignin);
        Journey.next(account, ConnectDeviceActivityImpl.class);
        assertEquals("demo", SaveAccount.getInstance().getUsername(app));

        // A new start with the session cleared but the saved account kept goes to the box list
        // with nothing typed.
        Journey.freshProcess();
        Journey.next(Journey.start(), ConnectDeviceActivityImpl.class);
        assertEquals("demo", Information.getInstance().getUsername());
    }

    @Test
    public void failedAutomaticSignInLeavesAWorkingScreen() throws Exception {
        SaveAccount.getInstance().saveAccount(app, "demo", "9999"); // the PIN saved before it changed
        AccountActivityImpl account = Journey.start();
        // The saved PIN fails at start; closing that dialog must leave the sign-in screen usable,
        // as the manual sign-in below shows.
        expectDialog(R.string.signin_password_wrong);
        Journey.signIn(account, "demo", "1234");
    }

    @Test
    public void anotherDeviceConfirmsWithTheSmsCode() throws Exception {
        String user = unique("other"), pin = "2468";
        register(newPhone(), user, pin, null);
        // the same account on another phone: its own ANDROID_ID, nothing saved there
        Journey.freshProcess();
        SaveAccount.getInstance().logOut(app);
        // A different ANDROID_ID makes this start count as another phone, so after the PIN the app
        // moves to the SMS code screen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        AccountActivityImpl account = Journey.start();
        View login = screen(account, LOGIN_MAIN_VIEW);
        type(login, R.id.edtSignInUserName, user);
        click(login, R.id.btnSignin);
        StandIn.waitUntil("PIN field", () -> login.findViewById(R.id.edtSignInPassword).isShown());
        type(login, R.id.edtSignInPassword, pin);
        // Counting before the click lets codeAfter pick the code this sign-in sends, not an older
        // one.
        int sent = server.sms.size();
        click(login, R.id.btnSignin);
        View otp = screen(account, LOGIN_OTP_VIEW);
        String code = codeAfter(sent);
        // A code certain to be wrong: "000000", or "111111" when the real code happens to be
        // 000000.
        type(otp, R.id.edtSignUpPhone, code.equals("000000") ? "111111" : "000000");
        click(otp, R.id.btnSignin);
        expectDialog(R.string.code_wrong);
        type(otp, R.id.edtSignUpPhone, code);
        StandIn.screenshot(account, "another-device-otp");
        click(otp, R.id.btnSignin);
        Journey.next(account, ConnectDeviceActivityImpl.class);

        // the server now knows this phone as the account's device: the next start goes straight in
        Journey.freshProcess();
        Journey.next(Journey.start(), ConnectDeviceActivityImpl.class);
        assertEquals(user, Information.getInstance().getUsername());
    }

    @Test
    public void registerAndResendAfterTheCountdown() throws Exception {
        String user = unique("new");
        register(newPhone(), user, "1357", account -> {
            View otp = screen(account, REGIS_OTP_VIEW);
            StandIn.screenshot(account, "register-otp");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            click(otp, R.id.tvCodeAgain);
            // the app's clock ran out, the server's 60 s did not: "4" (wait), not "7" (PIN not allowed)
            expectDialog(R.string.waiting_for_get_code_time);
        });
        // Registration signed the user in and saved the account, with the PIN as typed.
        assertEquals(user, Information.getInstance().getUsername());
        assertEquals(user, SaveAccount.getInstance().getUsername(app));
        assertEquals("1357", SaveAccount.getInstance().getPass(app));
    }

    @Test
    public void forgottenUsernamesComeInAnSms() throws Exception {
        AccountActivityImpl account = Journey.start();
        click(screen(account, LOGIN_MAIN_VIEW), R.id.tvForgotPassword);
        View forget = screen(account, FORGET_ACCOUNT_VIEW);
        type(forget, R.id.edtSignUpPhone, "0901234567");
        StandIn.screenshot(account, "forgotten-username");
        int sent = server.sms.size();
        click(forget, R.id.btnSignin);
        expectDialog(R.string.numberphone_verify_username_suggess);
        assertTrue(server.sms.get(sent).contains("demo"));

        // asking again at once, the number typed without its 0: the server says wait, the button
        // hides for the countdown
        click(screen(account, LOGIN_MAIN_VIEW), R.id.tvForgotPassword);
        View again = screen(account, FORGET_ACCOUNT_VIEW);
        type(again, R.id.edtSignUpPhone, "901234567");
        click(again, R.id.btnSignin);
        // During the countdown the submit button is hidden and tvCodeAgain shows the countdown
        // text.
        StandIn.waitUntil("countdown", () -> !again.findViewById(R.id.btnSignin).isShown());
        assertTrue(text(again, R.id.tvCodeAgain).startsWith(app.getString(R.string.code_again_text)));
        StandIn.screenshot(account, "forgotten-username-wait");
        // Only the first request sent an SMS, so the count rose by exactly one.
        assertEquals(sent + 1, server.sms.size());
    }

    @Test
    public void resetsTheForgottenPin() throws Exception {
        String user = unique("reset"), phone = newPhone();
        register(phone, user, "1111", null);
        // Both session and saved account are cleared so the start stays on the sign-in screen
        // instead of signing the new user in.
        Journey.freshProcess();
        SaveAccount.getInstance().logOut(app);
        AccountActivityImpl account = Journey.start();
        View login = screen(account, LOGIN_MAIN_VIEW);
        type(login, R.id.edtSignInUserName, user);
        click(login, R.id.btnSignin);
        StandIn.waitUntil("PIN field", () -> login.findViewById(R.id.edtSignInPassword).isShown());
        // Reached after the PIN field shows, the forgot link leads to PIN reset, whereas from the
        // first step it led to username recovery.
        click(login, R.id.tvForgotPassword);
        View forget = screen(account, FORGET_PASS_VIEW);
        type(forget, R.id.edtSignUpPhone, "0901234567"); // a phone this username does not belong to
        click(forget, R.id.btnSignin);
        expectDialog(R.string.signin_user_wrong);
        // The phone the user registered with is accepted and triggers the code SMS.
        type(forget, R.id.edtSignUpPhone, phone);
        int sent = server.sms.size();
        click(forget, R.id.btnSignin);
        View otp = screen(account, FORGET_PASS_OTP_VIEW);
        type(otp, R.id.edtSignUpPhone, codeAfter(sent));
        click(otp, R.id.btnSignin);
        View newPin = screen(account, FORGET_NEW_PASS_VIEW);
        type(newPin, R.id.edtSignUpPhone, "2222");
        StandIn.screenshot(account, "reset-pin");
        click(newPin, R.id.btnSignin);
        Journey.next(account, ConnectDeviceActivityImpl.class); // signed in with the new PIN
        // The reset PIN replaced 1111 in the saved account.
        assertEquals("2222", SaveAccount.getInstance().getPass(app));
    }

    @Test
    public void signInRules() throws Exception {
        AccountActivityImpl account = Journey.start();
        View login = screen(account, LOGIN_MAIN_VIEW);
        // Each step types one bad value, clicks, and waits for its own message; expectDialog
        // closes each dialog so the next step starts with none showing.
        click(login, R.id.btnSignin);
        expectDialog(R.string.signin_user_null);
        type(login, R.id.edtSignInUserName, "a");
        click(login, R.id.btnSignin);
        expectDialog(R.string.signin_editTextusername);
        type(login, R.id.edtSignInUserName, "nobody 42");
        click(login, R.id.btnSignin);
        expectDialog(R.string.signin_user_wrong);
        type(login, R.id.edtSignInUserName, "demo");
        click(login, R.id.btnSignin);
        StandIn.waitUntil("PIN field", () -> login.findViewById(R.id.edtSignInPassword).isShown());
        // An empty PIN has its own message, separate from the wrong-PIN message checked next.
        click(login, R.id.btnSignin);
        expectDialog(R.string.signin_editTextPassword_len_null);
        type(login, R.id.edtSignInPassword, "0000");
        click(login, R.id.btnSignin);
        expectDialog(R.string.signin_password_wrong);
    }

    @Test
    public void registrationRules() throws Exception {
        AccountActivityImpl account = Journey.start();
        click(screen(account, LOGIN_MAIN_VIEW), R.id.tvLinkFooter);
        View phone = screen(account, REGIS_PHONE_VIEW);
        click(phone, R.id.btnSignin);
        expectDialog(R.string.signin_phone_null);
        type(phone, R.id.edtSignUpPhone, "0123");
        click(phone, R.id.btnSignin);
        expectDialog(R.string.signin_wrongformat_numberphone);
        String international = "84" + newPhone().substring(1); // a number already in the 84 form
        type(phone, R.id.edtSignUpPhone, international);
        click(phone, R.id.btnSignin);
        View name = screen(account, REGIS_USERNAME_VIEW);
        // The session keeps the number as typed: for newPhone 0912345678 the typed and stored
        // value is 84912345678.
        assertEquals(international, Information.getInstance().getPhone());
        type(name, R.id.edtSignInUserName, "ab_c");
        click(name, R.id.btnSignin);
        expectDialog(R.string.signin_editTextusername_len);
        // demo already exists, and the username step refuses it with signin_password_fail_7.
        type(name, R.id.edtSignInUserName, "demo");
        click(name, R.id.btnSignin);
        expectDialog(R.string.signin_password_fail_7);
        type(name, R.id.edtSignInUserName, unique("r"));
        click(name, R.id.btnSignin);
        StandIn.waitUntil("PIN field", () -> name.findViewById(R.id.edtSignInPassword).isShown());
        type(name, R.id.edtSignInPassword, "12");
        click(name, R.id.btnSignin);
        expectDialog(R.string.signin_editTextPassword_len);
    }

    /**
     * Unlike Runnable, run may throw, so a hook can call screenshot, which throws IOException.
     */
    private interface AtCode {
        void run(AccountActivityImpl account) throws Exception;
    }

    /** Registration through the app's screens; atCode runs on the code screen before the code is entered. */
    private Activity register(String phone, String user, String pin, AtCode atCode)
            throws Exception {
        AccountActivityImpl account = Journey.start();
        click(screen(account, LOGIN_MAIN_VIEW), R.id.tvLinkFooter);
        View phoneScreen = screen(account, REGIS_PHONE_VIEW);
        type(phoneScreen, R.id.edtSignUpPhone, phone);
        click(phoneScreen, R.id.btnSignin);
        View name = screen(account, REGIS_USERNAME_VIEW);
        type(name, R.id.edtSignInUserName, user);
        click(name, R.id.btnSignin);
        StandIn.waitUntil("PIN field", () -> name.findViewById(R.id.edtSignInPassword).isShown());
        type(name, R.id.edtSignInPassword, pin);
        // Counted just before the click that sends the code.
        int sent = server.sms.size();
        click(name, R.id.btnSignin);
        View otp = screen(account, REGIS_OTP_VIEW);
        // Read before atCode runs, so a resend attempted inside the hook cannot change which code
        // is typed.
        String code = codeAfter(sent);
        if (atCode != null) atCode.run(account);
        type(otp, R.id.edtSignUpPhone, code);
        click(otp, R.id.btnSignin);
        // The app opens the box list once the code is accepted; that activity is returned.
        return Journey.next(account, ConnectDeviceActivityImpl.class);
    }

    /** The shown account screen (the activity hides earlier screens rather than removing them). */
    private static View screen(AccountActivityImpl account, DefineView id) {
        View[] root = new View[1];
        StandIn.waitUntil(id.name(), () -> {
            Fragment f = account.getSupportFragmentManager().findFragmentByTag(id.name());
            // The assignment in the condition captures the root only for a found, visible fragment
            // with a view; isVisible skips the hidden earlier screens.
            return f != null && f.isVisible() && (root[0] = f.getView()) != null;
        });
        return root[0];
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the app's notice dialog with MESSAGE, then closes it with its button. */
    private void expectDialog(int message) {
        // Title and message joined by " / ", the same form built from the dialog below, so one
        // string comparison checks both.
        String want = app.getString(R.string.noti_title) + " / " + app.getString(message);
        // Keeps the last pair seen, so a timeout reports what the dialog said instead.
        String[] seen = {""};
        try {
            StandIn.waitUntil(want, () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only the latest dialog counts, and only one built from the app's layout with a
                // dialog_title view.
                if (d == null || !d.isShowing() || d.findViewById(R.id.dialog_title) == null) return false;
                View content = d.findViewById(android.R.id.content);
                seen[0] = text(content, R.id.dialog_title) + " / " + text(content, R.id.dialog_content);
                return seen[0].equals(want);
            });
        } catch (AssertionError e) {
            // waitUntil times out through fail, an AssertionError; it is rethrown with the seen
            // text added.
            throw new AssertionError(e.getMessage() + "; saw " + seen[0]);
        }
        // Closing with the positive button keeps a later expectDialog for the same message from
        // matching this dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    /** The code of the first SMS sent after the first SENT ones. */
    private String codeAfter(int sent) {
        // Index SENT is the first SMS sent after the count was taken, since indexes start at 0.
        StandIn.waitUntil("SMS", () -> server.sms.size() > sent);
        // Keeps the six digits right after any leading non-digits: "Code: 123456." becomes
        // "123456"; if the first run of digits is shorter than six, nothing matches and the whole
        // text comes back.
        return server.sms.get(sent).replaceAll("^\\D*(\\d{6}).*$", "$1");
    }

    private static String unique(String prefix) {
        // 100000 + nextInt(900000) spans 100000 to 999999, always six digits, e.g. new123456.
        return prefix + (100000 + RANDOM.nextInt(900000));
    }

    private static String newPhone() {
        // "09" plus 10000000 to 99999999 gives a ten-digit number such as 0912345678.
        return "09" + (10000000 + RANDOM.nextInt(90000000));
    }
}

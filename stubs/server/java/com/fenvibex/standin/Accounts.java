/*
 * Part of the stand-in server for development and tests (see StandInServer): the content server's account calls (mobile/account/*).
 */
package com.fenvibex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.fenvibex.standin.StandInServer.reply;

/** The content server's mobile/account/... calls: accounts, one-time codes by SMS, PINs. */
final class Accounts {
    static final class Account {
        String userid, username, displayname, phone, pin, gender;
        String lastUuid; // device that signed in last; null until the first sign-in

        Map<String, String> item() {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("username", username);
            m.put("displayname", displayname);
            m.put("gender", gender);
            m.put("userid", userid);
            m.put("phone", phone);
            return m;
        }
    }

    private static final class Otp {
        final String code;
        final long sentAt;
        boolean checked; // a registration code stays usable for insertaccount once checked

        Otp(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private static final long RESET_WINDOW_MILLIS = 10 * 60 * 1000;

    private final StandInServer s;
    private final List<Account> list = new ArrayList<>();
    private final Map<String, Otp> otps = new HashMap<>();          // kind|phone|username -> code
    private final Map<String, Long> resetAllowed = new HashMap<>(); // username -> when its reset code was confirmed
    private final SecureRandom random = new SecureRandom();
    private final int otpSeconds;
    private long nextUserid = 100001;

    Accounts(StandInServer s) {
        this.s = s;
        otpSeconds = s.data.has("otpSeconds") ? s.data.get("otpSeconds").getAsInt() : 60;
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.userid = o.get("userid").getAsString();
            a.username = o.get("username").getAsString().toLowerCase(Locale.ROOT);
            a.displayname = o.get("displayname").getAsString();
            a.phone = o.get("phone").getAsString();
            a.pin = o.get("pin").getAsString();
            a.gender = o.has("gender") ? o.get("gender").getAsString() : "0";
            list.add(a);
            try {
                nextUserid = Math.max(nextUserid, Long.parseLong(a.userid) + 1);
            } catch (NumberFormatException ignored) {
                // a non-numeric userid in the data file takes no part in numbering
            }
        }
    }

    void register() {
        s.post("mobile/account/login", this::login);
        s.post("mobile/account/insertaccount", this::insertAccount);
        s.post("mobile/account/getcodeforinsertaccount", this::codeForRegister);
        s.post("mobile/account/mobile_otp_sendsms", this::codeForAnotherDevice);
        s.post("mobile/account/checkcode", this::checkCode);
        s.post("mobile/account/checkvalid", this::checkValid);
        s.post("mobile/account/checkphone", this::checkPhone);
        s.post("mobile/account/getcodeforforgotpass", this::codeForForgotPin);
        s.post("mobile/account/changeforgotpass", this::changeForgotPin);
        s.post("mobile/account/forgotusername", this::forgotUsername);
        s.post("mobile/account/changepass", this::changePin);
        s.post("mobile/account/changeusername", this::changeDisplayName);
    }

    Account byUsername(String username) {
        String u = username.toLowerCase(Locale.ROOT);
        for (Account a : list) if (a.username.equals(u)) return a;
        return null;
    }

    private List<Account> byPhone(String phone) {
        List<Account> r = new ArrayList<>();
        for (Account a : list) if (a.phone.equals(phone)) r.add(a);
        return r;
    }

    static boolean validPhone(String p) {
        return p.matches("84\\d{9}");
    }

    static boolean validUsername(String u) {
        return u.matches("(?i)[a-z0-9 ]{2,12}");
    }

    static boolean validPin(String p) {
        return p.matches("\\d{4}");
    }

    private static JsonObject withRoot(JsonObject reply, String key, Object value) {
        reply.getAsJsonObject("root").addProperty(key, String.valueOf(value));
        return reply;
    }

    // Sends a new code unless one went out less than otpSeconds ago ("4" with the seconds left).
    private JsonObject sendCode(String kind, String phone, String username) {
        String key = kind + "|" + phone + "|" + username;
        long left = secondsLeft(key);
        if (left > 0) return withRoot(reply(null, "4"), "timegetcode", left);
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(key, new Otp(code, System.currentTimeMillis()));
        s.sendSms(phone, "Mã xác thực của bạn là " + code + ". Mã có hiệu lực trong " + otpSeconds + " giây.");
        return withRoot(reply(null, "1"), "timegetcode", otpSeconds);
    }

    private long secondsLeft(String key) {
        Otp old = otps.get(key);
        long left = old == null ? 0 : old.sentAt + otpSeconds * 1000L - System.currentTimeMillis();
        return left > 0 ? (left + 999) / 1000 : 0;
    }

    private Otp validCode(String kind, String phone, String username, String code) {
        Otp o = otps.get(kind + "|" + phone + "|" + username);
        if (o == null || !o.code.equals(code)) return null;
        boolean fresh = System.currentTimeMillis() - o.sentAt <= otpSeconds * 1000L;
        return fresh || o.checked ? o : null;
    }

    private Object login(StandInServer.Req r) {
        Account a = byUsername(r.str("username"));
        if (a == null) return reply(null, "3");
        if (!a.pin.equals(r.str("password"))) return reply(null, "4");
        String uuid = r.str("uuid");
        if (a.lastUuid == null) a.lastUuid = uuid;
        String result = a.lastUuid.equals(uuid) ? "1" : "5"; // "5": confirm by a type 4 code first
        return withRoot(reply(List.of(a.item()), result), "displayname", a.displayname);
    }

    private Object insertAccount(StandInServer.Req r) {
        String phone = r.str("phone"), username = r.str("username").toLowerCase(Locale.ROOT), pin = r.str("password");
        if (!validPhone(phone) || !validUsername(username)) return reply(null, "0");
        if (!validPin(pin)) return reply(null, "7");
        if (byUsername(username) != null) return reply(null, "5");
        if (byPhone(phone).size() >= 5) return reply(null, "3");
        if (validCode("1", phone, username, r.str("code")) == null) return reply(null, "4");
        otps.remove("1|" + phone + "|" + username);
        Account a = new Account();
        a.userid = String.valueOf(nextUserid++);
        a.username = username;
        a.displayname = username;
        a.phone = phone;
        a.pin = pin;
        a.gender = "0";
        a.lastUuid = r.str("uuid");
        list.add(a);
        System.out.println("[ACCOUNT] created " + username + " (userid " + a.userid + ", phone " + phone + ")");
        return withRoot(reply(List.of(a.item()), "1"), "displayname", a.displayname);
    }

    private Object codeForRegister(StandInServer.Req r) {
        String phone = r.str("phone"), username = r.str("username").toLowerCase(Locale.ROOT), pin = r.str("password");
        if (!validPhone(phone) || !validUsername(username) || byUsername(username) != null) return reply(null, "0");
        if (!validPin(pin)) return reply(null, "7");
        if (byPhone(phone).size() >= 5) return reply(null, "3");
        return sendCode("1", phone, username);
    }

    private Object codeForAnotherDevice(StandInServer.Req r) {
        Account a = byUsername(r.str("username"));
        if (a == null || !a.phone.equals(r.str("phone"))) return reply(null, "0");
        String type = r.str("type").isEmpty() ? "4" : r.str("type");
        return sendCode(type, a.phone, a.username);
    }

    private Object checkCode(StandInServer.Req r) {
        String type = r.str("type"), phone = r.str("phone"), username = r.str("username").toLowerCase(Locale.ROOT);
        Otp o = validCode(type, phone, username, r.str("code"));
        switch (type) {
            case "1": // registration: the same code goes on to insertaccount
                if (o == null) return reply(null, "0");
                o.checked = true;
                return reply(null, "1");
            case "2": // forgotten PIN: allows changeforgotpass for a while
            case "4": // sign-in on another device: this device becomes the account's device
                Account a = byUsername(username);
                if (o == null || a == null) return reply(null, "0");
                otps.remove(type + "|" + phone + "|" + username);
                a.lastUuid = r.str("uuid");
                if (type.equals("2")) resetAllowed.put(a.username, System.currentTimeMillis());
                return reply(null, "1");
            default:
                return reply(null, "2");
        }
    }

    private Object checkValid(StandInServer.Req r) {
        String username = r.str("username");
        Account a = byUsername(username);
        switch (r.str("type")) {
            case "1": // the account exists
                return reply(null, a != null ? "1" : "2");
            case "3": // the username is free
                if (!validUsername(username)) return reply(null, "0");
                return reply(null, a == null ? "1" : "3");
            case "2": // the PIN is right
                return reply(null, a != null && a.pin.equals(r.str("password")) ? "1" : "0");
            default:
                return reply(null, "0");
        }
    }

    private Object checkPhone(StandInServer.Req r) {
        String phone = r.str("phone");
        if (!validPhone(phone)) return withRoot(reply(null, "6"), "total", 0);
        return withRoot(reply(null, "1"), "total", byPhone(phone).size());
    }

    private Object codeForForgotPin(StandInServer.Req r) {
        String phone = r.str("phone");
        if (!validPhone(phone)) return reply(null, "6");
        if (byPhone(phone).isEmpty()) return reply(null, "5");
        Account a = byUsername(r.str("username"));
        if (a == null || !a.phone.equals(phone)) return reply(null, "3");
        return sendCode("2", phone, a.username);
    }

    private Object changeForgotPin(StandInServer.Req r) {
        Account a = byUsername(r.str("username"));
        if (a == null || !a.phone.equals(r.str("phone"))) return reply(null, "3");
        String pin = r.str("password");
        if (!validPin(pin)) return reply(null, "7");
        Long confirmed = resetAllowed.get(a.username);
        if (confirmed == null || System.currentTimeMillis() - confirmed > RESET_WINDOW_MILLIS) return reply(null, "0");
        resetAllowed.remove(a.username);
        a.pin = pin;
        System.out.println("[ACCOUNT] " + a.username + " reset the PIN");
        return reply(null, "1");
    }

    private Object forgotUsername(StandInServer.Req r) {
        String phone = r.str("phone");
        List<Account> found = validPhone(phone) ? byPhone(phone) : List.of();
        if (found.isEmpty()) return reply(null, "0");
        String key = "list|" + phone + "|";
        long left = secondsLeft(key);
        if (left > 0) return withRoot(reply(null, "4"), "timegetcode", left);
        otps.put(key, new Otp("", System.currentTimeMillis()));
        List<String> names = new ArrayList<>();
        for (Account a : found) names.add(a.username);
        s.sendSms(phone, "Các tên đăng nhập của số điện thoại này: " + String.join(", ", names) + ".");
        return withRoot(reply(null, "1"), "timegetcode", otpSeconds);
    }

    private Object changePin(StandInServer.Req r) {
        Account a = byUsername(r.str("username"));
        if (a == null) return reply(null, "0");
        if (!a.pin.equals(r.str("password"))) return reply(null, "4");
        if (!validPin(r.str("passwordnew"))) return reply(null, "7");
        a.pin = r.str("passwordnew");
        System.out.println("[ACCOUNT] " + a.username + " changed the PIN");
        return reply(null, "1");
    }

    private Object changeDisplayName(StandInServer.Req r) {
        Account a = byUsername(r.str("username"));
        String name = r.str("displayname").trim();
        if (a == null || name.isEmpty() || name.length() > 30) return reply(null, "0");
        a.displayname = name;
        System.out.println("[ACCOUNT] " + a.username + " is now shown as " + name);
        return reply(null, "1");
    }
}

/*
 * Part of the stand-in server for development and tests (see StandInServer): the box gateway (api/...) and the TV boxes (box/MAC).
 */
package com.fenvibex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

/** The box gateway (api/...: pairing, list, status, unlink) and the boxes themselves (box/MAC). */
final class Gateway {
    private final StandInServer s;
    private final int standbyOnSeconds;

    Gateway(StandInServer s) {
        this.s = s;
        standbyOnSeconds = s.data.has("standbyOnSeconds") ? s.data.get("standbyOnSeconds").getAsInt() : 2;
    }

    void register() {
        s.post("api/v4/device/view/box", this::list);
        s.post("api/v4/channel/get", this::add);
        s.post("api/v3/box/check/refresh", this::refresh);
        s.post("api/v3/device/update/box/delete", this::delete);
        s.post("box", this::command);
    }

    static JsonObject answer(String errCode, String errMessage, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", errCode);
        o.addProperty("errMessage", errMessage);
        if (result != null) o.add("result", result);
        return o;
    }

    private static int standby(StandInServer.Box b) {
        switch (b.status) {
            case "online": return 0;
            case "standby": return 1;
            default: return 2;
        }
    }

    private String boxUrl(StandInServer.Box b) {
        return s.url() + "box/" + b.mac;
    }

    // The gateway's requests name the account by its username, in "PhoneNumber".
    private Accounts.Account account(StandInServer.Req r) {
        return s.accounts.byUsername(r.str("PhoneNumber"));
    }

    private Object list(StandInServer.Req r) {
        Accounts.Account a = account(r);
        if (a == null) return answer("3", "Tài khoản không tồn tại", new JsonArray());
        JsonArray items = new JsonArray();
        for (StandInServer.Box b : s.boxes.values()) {
            if (!b.owners.contains(a.userid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("contract", b.contract);
            o.addProperty("description", b.description);
            o.addProperty("boxName", b.name);
            o.addProperty("macAdress", b.mac);
            o.addProperty("Standby", standby(b));
            o.addProperty("passWordDial", b.hasPassword());
            items.add(o);
        }
        return answer("0", "", items);
    }

    // Pairs by "Key" (pairing code) or reconnects by "macAdress"; a box with a box password wants
    // it ("passWordDial") unless its owner reconnects by MAC.
    private Object add(StandInServer.Req r) {
        Accounts.Account a = account(r);
        if (a == null) return answer("3", "Tài khoản không tồn tại", null);
        String mac = r.str("macAdress"), key = r.str("Key"), pass = r.str("passWordDial");
        boolean byMac = !mac.isEmpty();
        StandInServer.Box b = null;
        if (byMac) {
            b = s.boxes.get(mac);
        } else if (!key.isEmpty()) {
            for (StandInServer.Box x : s.boxes.values()) if (x.code.equalsIgnoreCase(key.trim())) b = x;
        }
        if (b == null) return answer("1", "Mã kết nối không đúng", null);
        if (b.status.equals("offline")) return answer("2", "Thiết bị đang ngoại tuyến, vui lòng bật thiết bị rồi thử lại", null);
        boolean owner = b.owners.contains(a.userid);
        boolean needsPass = b.hasPassword() && !(owner && byMac);
        if (needsPass && pass.isEmpty()) return answer("0", "", info(b, false)); // the app asks for the box password
        if (needsPass && !pass.equals(b.boxPassword)) return answer("1", "Mật khẩu thiết bị không đúng", null);
        if (byMac && !owner && !b.hasPassword()) return answer("1", "Thiết bị chưa được liên kết với tài khoản này", null);
        if (b.owners.add(a.userid)) b.state("paired with account " + a.username);
        s.connect(a.userid, b.mac);
        return answer("0", "", info(b, true));
    }

    private JsonObject info(StandInServer.Box b, boolean withUrls) {
        String url = withUrls ? boxUrl(b) : "";
        JsonObject o = new JsonObject();
        o.addProperty("allowDisplay", "1");
        o.addProperty("contract", b.contract);
        o.addProperty("profile", b.profile);
        o.addProperty("url_channel", url);
        o.addProperty("description", b.description);
        o.addProperty("mute", b.mute ? "1" : "0");
        o.addProperty("Standby", standby(b));
        o.addProperty("url_karatv", "");
        o.addProperty("special", "");
        o.addProperty("volume", b.volume);
        o.addProperty("url_remote", url);
        o.addProperty("passWordDial", b.hasPassword());
        o.addProperty("appId", b.appId.isEmpty() ? "0" : b.appId);
        o.addProperty("customerId", b.customerId);
        o.addProperty("watchingId", b.id.isEmpty() ? "0" : b.id);
        o.addProperty("boxName", b.name);
        o.addProperty("fwVersion", b.fwVersion);
        o.addProperty("macAdress", b.mac);
        o.addProperty("url_box", url);
        o.addProperty("parental", b.parentalPin.isEmpty() ? "0" : "1");
        return o;
    }

    private Object refresh(StandInServer.Req r) {
        StandInServer.Box b = s.boxes.get(r.str("macAdress"));
        JsonObject o = b == null
                ? answer("1", "Không tìm thấy thiết bị", new JsonPrimitive("offline"))
                : answer("0", "", new JsonPrimitive(b.status.equals("offline") ? "offline" : "online"));
        o.addProperty("Standby", b != null && b.status.equals("standby") ? 1 : 0);
        return o;
    }

    private Object delete(StandInServer.Req r) {
        Accounts.Account a = account(r);
        StandInServer.Box b = s.boxes.get(r.str("macAdress"));
        if (a == null || b == null || !b.owners.remove(a.userid)) {
            return answer("1", "Thiết bị không có trong danh sách của tài khoản", null);
        }
        s.disconnect(a.userid, b.mac);
        b.state("unpaired from account " + a.username);
        return answer("0", "", null);
    }

    // ---- the box: POST box/<MAC> with a PushCommand or PushCommandGetInfo request ----

    private Object command(StandInServer.Req r) {
        String mac = r.path.substring(r.path.indexOf("/box/") + 5).replace("/", "");
        StandInServer.Box b = s.boxes.get(mac);
        JsonObject none = new JsonObject();
        if (b == null) return answer("1", "Không tìm thấy thiết bị", none);
        String type = r.str("type"), id = r.str("id");
        if (b.status.equals("offline")) {
            System.out.println("[BOX " + mac + "] offline, no answer to type=" + type);
            return answer("1", "Thiết bị không phản hồi", none);
        }
        StringBuilder line = new StringBuilder("[BOX " + mac + "] push type=" + type + " value=" + id);
        for (String k : new String[]{"chapter", "value1", "value2", "value3", "value4", "value5", "command"}) {
            if (!r.str(k).isEmpty()) line.append(' ').append(k).append('=').append(r.str(k));
        }
        System.out.println(line);
        if (b.status.equals("standby") && !type.equals("27") && !type.equals("13")) {
            return answer("2", "Thiết bị đang ở chế độ chờ", none);
        }
        switch (type) {
            case "0": // TV channel
                b.play("20", id, "", 0);
                break;
            case "7": // sport item
                b.play("22", id, "0", number(r.str("value3")));
                break;
            case "12": // film chapter; value4 tells movie / relax / kid
                String appId = r.str("value4").equals("4") ? "23" : r.str("value4").equals("5") ? "24" : "21";
                b.play(appId, id, r.str("chapter"), number(r.str("value3")));
                break;
            case "2":
                if (id.trim().isEmpty()) return answer("1", "Tên thiết bị không hợp lệ", none);
                b.name = id.trim();
                b.state("name " + b.name);
                break;
            case "3":
                b.volume = Math.max(0, Math.min(100, number(id)));
                b.mute = false;
                b.state("volume " + b.volume);
                break;
            case "4": // the remote sends "0" to mute and "1" to turn the sound back on
                b.mute = id.equals("0");
                b.state(b.mute ? "muted" : "sound on");
                break;
            case "13":
                return power(b, id);
            case "14":
                b.lastKey = id;
                if (id.equals("volumeup") || id.equals("volumedown")) {
                    b.volume = Math.max(0, Math.min(100, b.volume + (id.equals("volumeup") ? 1 : -1)));
                    b.mute = false;
                }
                b.state("key " + id + (id.startsWith("volume") ? ", volume " + b.volume : ""));
                break;
            case "27":
                return answer("0", "", wrap(getInfo(b)));
            default:
                return answer("1", "Lệnh không được hỗ trợ", none);
        }
        return answer("0", "", none);
    }

    private Object power(StandInServer.Box b, String what) {
        switch (what) {
            case "standby":
                b.setStatus("standby");
                break;
            case "standbyon": // the box needs a moment to wake up
                if (b.status.equals("standby")) {
                    b.state("waking up");
                    s.timer.schedule(() -> {
                        synchronized (s) {
                            if (b.status.equals("standby")) b.setStatus("online");
                        }
                    }, standbyOnSeconds, TimeUnit.SECONDS);
                }
                break;
            case "reboot":
                b.state("rebooting");
                b.stopPlaying();
                break;
            default:
                return answer("1", "Lệnh không hợp lệ", new JsonObject());
        }
        return answer("0", "", new JsonObject());
    }

    private static JsonObject wrap(JsonObject inner) {
        JsonObject o = new JsonObject();
        o.add("result", inner);
        return o;
    }

    private JsonObject getInfo(StandInServer.Box b) {
        JsonObject o = new JsonObject();
        o.addProperty("customertype", "1");
        o.addProperty("standby", b.status.equals("standby") ? "1" : "0");
        o.addProperty("allowDisplay", "1");
        o.addProperty("versionconf", 1);
        o.addProperty("contract", b.contract);
        o.addProperty("module", "iptv");
        o.addProperty("profile", b.profile);
        o.addProperty("mute", b.mute);
        o.addProperty("special", "");
        o.addProperty("volume", String.valueOf(b.volume));
        o.addProperty("passWordDial", b.hasPassword() ? "1" : "0");
        o.addProperty("chapterId", b.chapterId.isEmpty() ? "0" : b.chapterId);
        o.addProperty("appId", b.appId.isEmpty() ? "0" : b.appId); // "0": nothing plays
        o.addProperty("customerId", String.valueOf(b.customerId));
        o.addProperty("watchingId", b.id.isEmpty() ? "0" : b.id);
        o.addProperty("boxName", b.name);
        o.addProperty("fwVersion", b.fwVersion);
        o.addProperty("macAdress", b.mac);
        o.addProperty("id", b.id.isEmpty() ? "0" : b.id);
        o.addProperty("parental", b.parentalPin.isEmpty() ? "0" : "1");
        return o;
    }

    // a whole number >= 0, else 0
    private static int number(String v) {
        try {
            return (int) Math.max(0, Long.parseLong(v.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

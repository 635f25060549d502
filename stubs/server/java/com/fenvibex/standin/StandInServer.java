/*
 * Stand-in for the content server (BuildConfig.BASE_URL + APIList's relative paths), the box
 * gateway (APIList's absolute box-gateway URLs, served here under the same paths) and the TV boxes
 * (each box answers at url() + "box/" + MAC), for development and tests. It does the real work
 * from stubs/server/resources/standin-data.json, keeps its state in memory and prints on the
 * console each SMS it would send, each push command a box receives and each box state change.
 */
package com.fenvibex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public final List<String> sms = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Box> boxes = Collections.synchronizedMap(new LinkedHashMap<>());

    public final JsonObject data;
    final Accounts accounts;
    private final Map<String, String> connected = new HashMap<>(); // userid -> MAC
    private final Map<String, Handler> posts = new ConcurrentHashMap<>();
    private final Map<String, Handler> gets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(daemon("standin-http"));
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("standin-timer"));
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("boxes")) {
            Box b = new Box(e.getAsJsonObject());
            boxes.put(b.mac, b);
        }
        accounts = new Accounts(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.accounts.register();
        new Gateway(s).register();
        s.get("mobile/other/android_image", s::servicePictures);
        new Catalogue(s).register();
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port);
        System.out.println("Stand-in server listening at " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        timer.shutdownNow();
    }

    public void post(String apiPath, Handler h) {
        posts.put(trimSlashes(apiPath), h);
    }

    public void get(String apiPath, Handler h) {
        gets.put(trimSlashes(apiPath), h);
    }

    public synchronized Box boxOfUser(String userid) {
        String mac = connected.get(userid);
        return mac == null ? null : boxes.get(mac);
    }

    synchronized void connect(String userid, String mac) {
        connected.put(userid, mac);
    }

    synchronized void disconnect(String userid, String mac) {
        connected.remove(userid, mac);
    }

    /** {"root":{"result":result,"item":[...]}}; add further root fields through getAsJsonObject("root"). */
    public static JsonObject reply(Object itemListOrNull, String result) {
        JsonObject root = new JsonObject();
        root.addProperty("result", result);
        JsonElement items = itemListOrNull == null ? new JsonArray() : GSON.toJsonTree(itemListOrNull);
        root.add("item", items.isJsonArray() ? items : new JsonArray());
        JsonObject o = new JsonObject();
        o.add("root", root);
        return o;
    }

    void sendSms(String phone, String text) {
        System.out.println("[SMS to " + phone + "] " + text);
        sms.add(text);
    }

    // GET mobile/other/android_image/v1/...: the service pictures shown in the settings.
    private Object servicePictures(Req req) {
        List<Map<String, String>> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("servicePictures")) {
            items.add(Map.of("image", url() + "img/" + e.getAsString() + ".png"));
        }
        return reply(items, "1");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath(); // decoded, so %2F is a "/" here
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String rel = trimSlashes(path);
            if (method.equals("GET") && rel.startsWith("img/")) {
                out = image(rel.substring(4));
                type = "image/png";
            } else {
                boolean isGet = method.equals("GET");
                Map<String, Handler> table = isGet ? gets : method.equals("POST") ? posts : Map.of();
                String best = null;
                for (String key : table.keySet()) {
                    if ((rel.equals(key) || rel.startsWith(key + "/")) && (best == null || key.length() > best.length())) {
                        best = key;
                    }
                }
                if (best == null) {
                    System.out.println("[HTTP] 404 " + method + " " + path);
                    status = 404;
                    JsonObject err = new JsonObject();
                    err.addProperty("errCode", "404");
                    err.addProperty("errMessage", "Không tìm thấy đường dẫn " + path);
                    out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonObject body = isGet ? new JsonObject() : parseBody(in);
                    List<String> segs = isGet ? segments(rel.substring(best.length())) : List.of();
                    Req req = new Req(path, body, segs, isGet);
                    Object result;
                    synchronized (this) {
                        result = table.get(best).handle(req);
                    }
                    out = GSON.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("errCode", "500");
            err.addProperty("errMessage", String.valueOf(e));
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // "/v1//mac/contract/.../value" -> [mac, contract, ..., value]: skips the version segment and
    // the empty segments around it, keeps empty values further on so positions stay right.
    static List<String> segments(String rest) {
        String[] parts = rest.split("/");
        int i = 0;
        while (i < parts.length && parts[i].isEmpty()) i++;
        if (i < parts.length && parts[i].matches("v\\d+")) i++;
        while (i < parts.length && parts[i].isEmpty()) i++;
        List<String> segs = new ArrayList<>();
        for (; i < parts.length; i++) segs.add(parts[i]);
        return segs;
    }

    private static JsonObject parseBody(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = GSON.fromJson(text, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String trimSlashes(String p) {
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            InputStream src = in != null ? in : Files.newInputStream(Paths.get("stubs/server/resources/standin-data.json"));
            try (Reader r = new InputStreamReader(src, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, JsonObject.class);
            }
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    // ---- placeholder pictures: a solid 320x180 PNG whose colour comes from the name ----

    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> png(n.hashCode(), 320, 180));
    }

    static byte[] png(int hash, int w, int h) {
        int r = 64 + (hash & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + ((hash >> 16) & 0x7f);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w]; // filter byte 0, then RGB
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) r;
                    row[2 + 3 * x] = (byte) g;
                    row[3 + 3 * x] = (byte) b;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(header);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(file);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return file.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    // ---- request and box ----

    public static final class Req {
        public final String path;
        public final JsonObject body;
        public final List<String> segs;
        private final boolean isGet;

        Req(String path, JsonObject body, List<String> segs, boolean isGet) {
            this.path = path;
            this.body = body;
            this.segs = segs;
            this.isGet = isGet;
        }

        public String seg(int i) {
            return i < segs.size() ? segs.get(i) : "";
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String userid() {
            return isGet ? seg(4) : str("userid");
        }
    }

    public static final class Box {
        public String mac, name, code, boxPassword, parentalPin, status;
        public final Set<String> owners = new HashSet<>();
        public String appId = "", id = "", chapterId = "";
        public long startedAtMillis; // 0 while nothing runs (nothing chosen, or the box is not online)
        public int startSecond;
        public int volume = 50;
        public boolean mute;
        public String lastKey = "";
        public String contract, profile, description, fwVersion;
        public int customerId;

        Box(JsonObject o) {
            mac = text(o, "mac");
            name = text(o, "name");
            code = text(o, "code");
            boxPassword = text(o, "boxPassword");
            parentalPin = text(o, "parentalPin");
            status = text(o, "status");
            contract = text(o, "contract");
            profile = text(o, "profile");
            description = text(o, "description");
            fwVersion = text(o, "fwVersion");
            customerId = o.has("customerId") ? o.get("customerId").getAsInt() : 0;
            if (o.has("volume")) volume = o.get("volume").getAsInt();
            if (o.has("owners")) o.getAsJsonArray("owners").forEach(e -> owners.add(e.getAsString()));
        }

        public int positionSeconds() {
            if (startedAtMillis == 0) return startSecond;
            return startSecond + (int) ((System.currentTimeMillis() - startedAtMillis) / 1000);
        }

        public void play(String appId, String id, String chapterId, int fromSecond) {
            this.appId = appId;
            this.id = id;
            this.chapterId = chapterId;
            startSecond = fromSecond;
            startedAtMillis = "online".equals(status) ? System.currentTimeMillis() : 0;
            state("plays appId=" + appId + " id=" + id + (chapterId.isEmpty() ? "" : " chapter=" + chapterId)
                    + " from " + fromSecond + " s");
        }

        void stopPlaying() {
            appId = "";
            id = "";
            chapterId = "";
            startSecond = 0;
            startedAtMillis = 0;
            state("plays nothing");
        }

        // Playback pauses while the box is not online and goes on when it is back.
        void setStatus(String newStatus) {
            if (newStatus.equals(status)) return;
            if ("online".equals(status)) {
                startSecond = positionSeconds();
                startedAtMillis = 0;
            } else if ("online".equals(newStatus) && !appId.isEmpty()) {
                startedAtMillis = System.currentTimeMillis();
            }
            status = newStatus;
            state("status " + newStatus);
        }

        boolean hasPassword() {
            return boxPassword != null && !boxPassword.isEmpty();
        }

        void state(String what) {
            System.out.println("[BOX " + mac + "] state " + what);
        }

        private static String text(JsonObject o, String key) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        }
    }
}

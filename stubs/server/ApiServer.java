// The app's backend API, replaced for runs and tests: an in-process HTTP server on loopback serving /api/dra/... and /media/...
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's API under /api/dra/ with {"code", "msg", "data"} bodies (code 200 =
 * success; business errors keep HTTP 200 and put their code in the body) and serves the small
 * media files under /media/. Unknown paths get HTTP 404.
 */
public final class ApiServer {
    private static final String API = "/api/dra/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter PLAIN =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final Map<String, String> MEDIA = Map.of("episode.mp4", "video/mp4", "cover.png", "image/png");

    /** A business error: answered as HTTP 200 with this code and message in the body. */
    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    private static final class Call {
        Matcher path;
        State.User user;
        Map<String, String> query, form;
        String body;

        String arg(int group) {
            return path.group(group);
        }
    }

    private interface Handler {
        Object answer(Call call) throws Failure;
    }

    private record Route(String method, Pattern path, boolean needsUser, Handler handler) {}

    private final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        route("GET", "check-updates", false, c -> checkUpdates());
        route("POST", "authorizations/guest", false, c -> guestLogin());
        route("GET", "settings", false, c -> settings());
        route("GET", "user/settings", true, c -> userSettings());
        route("POST", "user/settings", true, this::updateUserSettings);
        route("GET", "user", true, c -> userInfo(c.user));
        route("GET", "tasks/wait-claim", true, c -> Map.of("is_wait_claim", state.waitClaim ? 1 : 0));
        route("POST", "events", false, this::events);
        route("GET", "playlets/([^/]+)", true, this::playlet);
        route("GET", "playlets/([^/]+)/episodes", true, this::episodes);
        route("POST", "playlets/([^/]+)/episodes/([^/]+)", true, this::unlock);
        route("POST", "playlet-shelves", true, this::collect);
        route("DELETE", "playlet-shelves/playlets/([^/]+)", true, this::uncollect);
        // ad-funded player
        route("POST", "iaa/events/handleAdRevenue", true, this::handleAdRevenue);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/": the app's Retrofit base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String method, String path, boolean needsUser, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), needsUser, handler));
    }

    // ---- plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/") && MEDIA.containsKey(path.substring(7))) {
                serveMedia(ex, path.substring(7));
                return;
            }
            if (path.startsWith(API)) {
                for (Route route : routes) {
                    Matcher m = route.path().matcher(path.substring(API.length()));
                    if (route.method().equals(ex.getRequestMethod()) && m.matches()) {
                        answer(ex, route, m);
                        return;
                    }
                }
            }
            send(ex, 404, "application/json", envelope(404, "Not found", null));
        }
    }

    private void answer(HttpExchange ex, Route route, Matcher m) throws IOException {
        Call call = new Call();
        call.path = m;
        call.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        call.query = decode(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        call.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(call.body) : Map.of();
        byte[] body;
        synchronized (state) {
            call.user = state.userFor(ex.getRequestHeaders().getFirst("Authorization"));
            try {
                if (route.needsUser() && call.user == null) throw new Failure(401, "Unauthenticated");
                body = envelope(200, "success", route.handler().answer(call));
            } catch (Failure f) {
                body = envelope(f.code, f.getMessage(), null);
            }
        }
        send(ex, 200, "application/json", body);
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void serveMedia(HttpExchange ex, String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                send(ex, 404, "application/json", envelope(404, "Not found", null));
            } else {
                send(ex, 200, MEDIA.get(name), in.readAllBytes());
            }
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private String url(String path) {
        return baseUrl() + path;
    }

    private State.Playlet playletOf(String id) throws Failure {
        State.Playlet playlet = state.playlet(id);
        if (playlet == null) throw new Failure(404, "Playlet not found");
        return playlet;
    }

    // ---- start, log-in, settings, user

    private Object checkUpdates() {
        boolean update = state.updateAvailable;
        return map("version_code", update ? "99.0.0" : null, "is_latest", !update,
                "force_upgrade", update && state.forceUpgrade, "show_window", update,
                "download_url", update ? url("download") : null);
    }

    private Object guestLogin() {
        State.Token token = state.issueToken(state.newGuest());
        long seconds = State.TOKEN_LIFETIME.toSeconds();
        return map("access_token", token.value(), "token_type", "Bearer", "expires_in", String.valueOf(seconds),
                "expired_at", PLAIN.format(token.expiresAt()), "iso_expired_at", ISO.format(token.expiresAt()),
                "is_guest", true);
    }

    private Object settings() {
        return map("first_purchase_countdown", 3600, "languages", List.of("en"), "ad_countdown", 30,
                "is_iaa", 0, "iaa_reattribute", 0, "adverts", List.of());
    }

    private Object userSettings() {
        return map("splash", map("image", url("media/cover.png"), "title", "Welcome", "link", "", "type", 0),
                "is_reattribute", 0);
    }

    private Object updateUserSettings(Call c) throws Failure {
        String value = c.form.get("auto_unlock");
        if (!"0".equals(value) && !"1".equals(value)) throw new Failure(422, "auto_unlock must be 0 or 1");
        c.user.autoUnlock = value.equals("1");
        return null;
    }

    private Object userInfo(State.User u) {
        String created = PLAIN.format(u.createdAt);
        return map("id", u.id, "guest_id", Integer.parseInt(u.id), "nickname", "Guest " + u.id,
                "coin", String.valueOf(u.coins), "bonus", String.valueOf(u.bonus), "auto_unlock", u.autoUnlock,
                "app", 1, "language", 0, "platform", 1, "phone_os_version", 0, "sex", 0, "socialite_id", 0,
                "status", 1, "is_iaa", 0, "is_open_withdrawal", false, "benefit_bonus_send_times", 0,
                "created_at", created, "last_login_at", created);
    }

    // ---- events

    private Object events(Call c) throws Failure {
        try {
            JsonElement events = JsonParser.parseString(c.body).getAsJsonObject().get("events");
            if (events == null || !events.isJsonArray()) throw new Failure(422, "events must be a list");
            for (JsonElement e : events.getAsJsonArray()) {
                if (!e.isJsonObject()) throw new Failure(422, "each event must be an object");
            }
            for (JsonElement e : events.getAsJsonArray()) state.addEvent((JsonObject) e);
            return null;
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure(422, "body must be JSON {\"events\": [...]}");
        }
    }

    // ---- player

    private Object playlet(Call c) throws Failure {
        State.Playlet p = playletOf(c.arg(1));
        long free = p.episodes.stream().filter(e -> e.price == 0).count();
        return map("id", String.valueOf(p.id), "cover", url(p.cover), "title", p.title, "serial_status", 1,
                "summary", p.summary, "view_num", "0", "like_num", "0", "is_collected", c.user.collected.contains(p.id),
                "free_episode", String.valueOf(free), "episode_count", String.valueOf(p.episodes.size()),
                "updated_episode", p.episodes.size());
    }

    private Object episodes(Call c) throws Failure {
        State.Playlet p = playletOf(c.arg(1));
        List<Object> list = new ArrayList<>();
        for (State.Episode e : p.episodes) {
            list.add(map("id", String.valueOf(e.id), "idx", e.idx, "price", String.valueOf(e.price),
                    "playlet_id", String.valueOf(p.id), "cover", url(p.cover),
                    "content", state.canWatch(c.user, e) ? content(e) : "", "subtitle_path", null));
        }
        return list;
    }

    private Object unlock(Call c) throws Failure {
        State.Playlet p = playletOf(c.arg(1));
        State.Episode e = State.episode(p, c.arg(2));
        if (e == null) throw new Failure(404, "Episode not found");
        int outcome = "1".equals(c.form.get("watch_ad"))
                ? state.unlockByAd(c.user, p, e, c.form.get("ad_revenue_id"))
                : state.unlock(c.user, p, e, "1".equals(c.form.get("unlock_confirmed")));
        switch (outcome) {
            case State.INVALID_AD_RECORD -> throw new Failure(422, "Unknown or used ad revenue record");
            case State.NEEDS_CONFIRMATION -> throw new Failure(State.NEEDS_CONFIRMATION, "Confirm to unlock this episode");
            case State.INSUFFICIENT_BALANCE -> throw new Failure(State.INSUFFICIENT_BALANCE, "Insufficient balance");
            default -> {
                return map("price", String.valueOf(e.price), "unlock_status", state.unlockMask(c.user, p),
                        "content", content(e), "subtitle_path", null);
            }
        }
    }

    private String content(State.Episode e) {
        return url("media/episode.mp4?ep=" + e.id);
    }

    private Object collect(Call c) throws Failure {
        c.user.collected.add(playletOf(c.form.get("playlet_id")).id);
        return null;
    }

    private Object uncollect(Call c) throws Failure {
        c.user.collected.remove(playletOf(c.arg(1)).id);
        return null;
    }

    // ---- ad-funded player

    private Object handleAdRevenue(Call c) throws Failure {
        String payload = c.form.get("payload");
        if (payload == null || payload.isBlank()) throw new Failure(422, "payload is required");
        State.AdRevenue r = state.recordAdRevenue(c.user, payload);
        return map("ad_revenue_record_id", r.id(), "reward_beans", String.valueOf(r.rewardBeans()),
                "is_report", 0, "is_unlock", 1);
    }
}

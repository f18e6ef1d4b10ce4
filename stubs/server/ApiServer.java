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
import java.time.LocalDate;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's API under /api/dra/ with {"code", "msg", "data"} bodies (code 200 =
 * success; business errors keep HTTP 200 and put their code in the body) and serves the small
 * media files under /media/. Unknown paths get HTTP 404.
 */
public final class ApiServer {
    private static final String API = "/api/dra/";
    /** The app this server serves (its pixel events name it). */
    private static final String APP_PACKAGE = "com.galvizo.tv";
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
        String body, type;
        byte[] raw;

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
        // ad-funded player
        route("POST", "iaa/events/handleAdRevenue", true, this::handleAdRevenue);
        // purchases
        route("GET", "products", true, c -> products());
        route("GET", "products/hot", true, c -> hotProduct(c.user));
        route("POST", "welfare/channels", true, this::welfareChannels);
        route("POST", "orders", true, this::createOrder);
        route("POST", "orders/android/callback", true, this::orderCallback);
        route("GET", "subscription/product", true, c -> subscriptions(c.user, "membership"));
        route("GET", "subscription/coin-pack/product", true, c -> subscriptions(c.user, "coin_pack"));
        route("POST", "user/settings", true, this::updateUserSettings);
        route("GET", "user", true, c -> userInfo(c.user));
        route("GET", "tasks/wait-claim", true,
                c -> Map.of("is_wait_claim", state.waitClaim || state.claimableTasks(c.user) > 0 ? 1 : 0));
        route("POST", "events", false, this::events);
        route("GET", "playlets/([^/]+)", true, this::playlet);
        route("GET", "playlets/([^/]+)/episodes", true, this::episodes);
        route("POST", "playlets/([^/]+)/episodes/([^/]+)", true, this::unlock);
        route("POST", "playlet-shelves", true, this::collect);
        // me tab and account screens
        route("PUT", "user", true, this::updateUser);
        route("DELETE", "user", true, c -> { state.deleteUser(c.user); return null; });
        route("GET", "iaa/user", true, c -> iaaUser(c.user));
        route("POST", "images", true, this::uploadImage);
        route("GET", "feedback/questions", false, c -> feedbackQuestions());
        route("POST", "feedback", true, this::feedback);
        route("GET", "transactions/orders", true, this::rechargeHistory);
        route("GET", "transactions/unlock-records", true, this::unlockHistory);
        route("GET", "transactions/bonus", true, this::bonusHistory);
        route("DELETE", "playlet-shelves/playlets/([^/]+)", true, this::uncollect);
        // my list and rewards
        route("GET", "view-history", true, this::viewHistory);
        route("POST", "view-history/remove", true, c -> removeIds(c, "view_record_ids", state::removeViews));
        route("GET", "playlet-shelves", true, this::shelf);
        route("POST", "playlet-shelves/remove", true, c -> removeIds(c, "playletshelf_ids", state::removeCollects));
        route("GET", "tasks", true, this::tasks);
        route("POST", "tasks/claim", true, this::claimTask);
        route("POST", "tasks/ads", true, this::payAd);
        route("POST", "tasks/push-notification", true, this::pushNotification);
        route("POST", "user/check-in-records", true, this::checkInRecords);
        route("POST", "user/check-in", true, this::checkIn);
        route("POST", "user/check-in-ad", true, this::checkInAd);
        route("POST", "socials/([^/]+)/authorizations", false, this::socialLogin);
        route("GET", "pixel/events/webview", true, c -> webviewEvent(c.user));
        // home tab
        route("GET", "home/channel", true, c -> channels());
        route("GET", "home", true, this::home);
        route("GET", "home/positions/([^/]+)/playlets", true, this::positionPlaylets);
        route("POST", "home/recommend/playlets", true, c -> map("data", videos(state.recommended(c.user)), "total", null));
        route("POST", "home/recommend/playlets/pick", true, this::pickRecommended);
        route("GET", "search/hot", true, c -> videos(state.hot()));
        route("GET", "search/playlets", true, c -> videos(state.search(c.query.get("keyword"))));
        route("GET", "activity", true, c -> limitedOffer(c.user));
        route("GET", "subscription/coin-pack/is_claim", true, c -> coinPackClaim(c.user));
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
            if (path.startsWith("/uploads/")) {
                serveUpload(ex, path.substring(9));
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
        call.raw = ex.getRequestBody().readAllBytes();
        call.body = new String(call.raw, StandardCharsets.UTF_8);
        call.query = decode(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        call.type = type;
        call.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(call.body) : Map.of();
        byte[] body;
        synchronized (state) {
            call.user = state.userFor(ex.getRequestHeaders().getFirst("Authorization"));
            try {
                if (route.needsUser() && call.user == null) throw new Failure(401, "Unauthenticated");
                String failing = state.failingPath;
                if (failing != null && ex.getRequestURI().getPath().endsWith(failing)) throw new Failure(500, "Server error");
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
        return login(state.newGuest(), true);
    }

    /** A social sign-in: the ID token names the account; a guest signing in the first time keeps its data. */
    private Object socialLogin(Call c) throws Failure {
        JsonObject body = GSON.fromJson(c.body, JsonObject.class);
        JsonElement idToken = body == null ? null : body.get("access_token");
        if (idToken == null || idToken.isJsonNull() || idToken.getAsString().isBlank()) throw new Failure(422, "access_token is required");
        State.User user = state.socialUser(c.arg(1) + ":" + idToken.getAsString(), c.user);
        state.completeTask(user, "login");
        return login(user, false);
    }

    private Object login(State.User user, boolean guest) {
        State.Token token = state.issueToken(user);
        long seconds = State.TOKEN_LIFETIME.toSeconds();
        return map("access_token", token.value(), "token_type", "Bearer", "expires_in", String.valueOf(seconds),
                "expired_at", PLAIN.format(token.expiresAt()), "iso_expired_at", ISO.format(token.expiresAt()),
                "is_guest", guest);
    }

    /** The web landing page's pixel event for this user, for this app's package. */
    private Object webviewEvent(State.User user) {
        return map("package_id", APP_PACKAGE, "pixel_source", "facebook", "event_name", "PageView",
                "event_id", "web-" + user.id, "event_time", String.valueOf(user.createdAt.getEpochSecond()),
                "event_source_url", "https://app.videohub.example/", "deeplink_value", "",
                "action_source", "website", "user_data", map("external_id", user.id));
    }

    private Object settings() {
        return map("first_purchase_countdown", 3600, "languages", state.languages, "ad_countdown", 30,
                "is_iaa", 0, "iaa_reattribute", state.iaaReattribute ? 1 : 0, "adverts", state.adverts.entrySet().stream()
                        .map(a -> map("position", a.getKey(), "max_show_times", a.getValue(), "ad_type", 1)).toList());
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
        State.Profile p = state.profile(u);
        return map("id", u.id, "guest_id", Integer.parseInt(u.id), "nickname", p.nickname != null ? p.nickname : "Guest " + u.id,
                "coin", String.valueOf(u.coins), "bonus", String.valueOf(u.bonus), "auto_unlock", u.autoUnlock,
                "app", 1, "language", 0, "platform", 1, "phone_os_version", 0, "sex", 0, "socialite_id", 0,
                "status", 1, "is_iaa", p.iaa ? 1 : 0, "is_open_withdrawal", p.iaa, "benefit_bonus_send_times", 0,
                "created_at", created, "last_login_at", created, "email", p.email,
                "avatar", p.avatarImageId != null ? url("uploads/" + p.avatarImageId) : null,
                "iaa_h5_url", p.iaa ? url("web/withdraw?uid=" + u.id) : null);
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
        state.recordView(c.user, p, null);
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
        boolean watchable = state.canWatch(c.user, e);
        int outcome = "1".equals(c.form.get("watch_ad"))
                ? state.unlockByAd(c.user, p, e, c.form.get("ad_revenue_id"))
                : state.unlock(c.user, p, e, "1".equals(c.form.get("unlock_confirmed")));
        switch (outcome) {
            case State.INVALID_AD_RECORD -> throw new Failure(422, "Unknown or used ad revenue record");
            case State.NEEDS_CONFIRMATION -> throw new Failure(State.NEEDS_CONFIRMATION, "Confirm to unlock this episode");
            case State.INSUFFICIENT_BALANCE -> throw new Failure(State.INSUFFICIENT_BALANCE, "Insufficient balance");
            default -> {
                if (!watchable) state.recordView(c.user, p, e); // only an unlock made now is a view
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

    // ---- home tab

    /** A series as the app's VideoBean; its first episode carries a playable address only when free. */
    private Object video(State.Playlet p) {
        State.Episode first = p.episodes.isEmpty() ? null : p.episodes.get(0);
        String id = String.valueOf(p.id);
        return map("id", id, "playlet_id", id, "cover", url(p.cover), "title", p.title, "summary", p.summary,
                "serial_status", "1", "view_num", "0", "first_episode_id", first == null ? null : String.valueOf(first.id),
                "updated_episode", String.valueOf(p.episodes.size()), "image", url(p.cover),
                "playlet", map("id", p.id, "title", p.title, "cover", url(p.cover), "summary", p.summary,
                        "episode_count", p.episodes.size()),
                "episode", first == null ? null : map("id", first.id, "idx", first.idx, "playlet_id", p.id,
                        "cover", url(p.cover), "content", first.price == 0 ? content(first) : null));
    }

    private List<Object> videos(List<State.Playlet> playlets) {
        List<Object> list = new ArrayList<>();
        for (State.Playlet p : playlets) list.add(video(p));
        return list;
    }

    private Object channels() {
        List<Object> list = new ArrayList<>();
        for (State.Channel ch : state.channels()) list.add(map("id", ch.id, "trace", null, "title", ch.title));
        return list;
    }

    private Object home(Call c) throws Failure {
        State.Channel channel = state.channel(c.query.get("channel_id"));
        if (channel == null) throw new Failure(404, "Channel not found");
        List<Object> list = new ArrayList<>();
        for (State.Section s : channel.sections) {
            list.add(map("id", s.id, "style", s.style, "title", s.title,
                    "background_image", s.background_image == null ? null : url(s.background_image),
                    "items", videos(state.page(s, 1))));
        }
        return list;
    }

    private Object positionPlaylets(Call c) throws Failure {
        State.Section section = state.section(c.arg(1));
        if (section == null) throw new Failure(404, "Position not found");
        int page;
        try {
            page = Integer.parseInt(c.query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw new Failure(422, "page must be a number");
        }
        return map("data", videos(state.page(section, page)), "total", String.valueOf(section.playlets.size()));
    }

    private Object pickRecommended(Call c) throws Failure {
        List<String> ids = new ArrayList<>();
        try {
            JsonElement filter = JsonParser.parseString(c.body).getAsJsonObject().get("filter_ids");
            if (filter == null || !filter.isJsonArray()) throw new Failure(422, "filter_ids must be a list");
            for (JsonElement id : filter.getAsJsonArray()) ids.add(id.getAsString());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new Failure(422, "body must be JSON {\"filter_ids\": [...]}");
        }
        State.Playlet picked = state.pick(c.user, ids);
        if (picked == null) throw new Failure(404, "No playlet to pick");
        return String.valueOf(picked.id);
    }

    /** The bubble of the limited offer; its link carries the product as JSON in "payload". */
    private Object limitedOffer(State.User u) {
        State.Offer offer = state.offerFor(u);
        if (offer == null) return null;
        String payload = java.net.URLEncoder.encode(GSON.toJson(offer.product), StandardCharsets.UTF_8);
        String link = "galvizo://handle/open/popup/recharge_limit_offer?payload="
                + java.net.URLEncoder.encode(payload, StandardCharsets.UTF_8);
        return map("expired_at", PLAIN.format(state.offerEnd(u)), "cover", map("url", url(offer.cover), "width", 48,
                "height", 48), "link", link, "activity_type", 1);
    }

    private Object coinPackClaim(State.User u) {
        Map.Entry<java.time.LocalDate, Integer> award = state.claimCoinPackBonus(u);
        return award == null ? map("bonus", 0, "award_date", null)
                : map("bonus", award.getValue(), "award_date", award.getKey().toString());
    }

    // ---- my list and rewards

    private Map<String, Object> playletBean(State.Playlet p, State.User u) {
        long free = p.episodes.stream().filter(e -> e.price == 0).count();
        return map("id", p.id, "cover", url(p.cover), "title", p.title, "summary", p.summary, "serial_status", 1,
                "episode_count", p.episodes.size(), "updated_episode", p.episodes.size(), "free_episode", free,
                "first_episode_id", p.episodes.get(0).id, "last_episode_id", p.episodes.get(p.episodes.size() - 1).id,
                "is_collected", u.collected.contains(p.id));
    }

    /** A my-list row: a view record or a shelf entry (id), the series and the last episode watched. */
    private Map<String, Object> listItem(String id, State.Playlet p, State.ViewRecord r, State.User u) {
        return map("id", id, "alias_id", id, "playlet_id", String.valueOf(p.id), "playlet", playletBean(p, u),
                "latest_episode_id", r == null ? null : r.episodeId, "latest_episode_idx", r == null ? null : r.idx,
                "latest_view_at", r == null ? null : r.at.getEpochSecond(),
                "updated_at", r == null ? null : PLAIN.format(r.at),
                "view_stat", r == null ? null : map("latest_episode_idx", String.valueOf(r.idx),
                        "latest_episode_id", String.valueOf(r.episodeId)));
    }

    private Object viewHistory(Call c) {
        List<Object> list = new ArrayList<>();
        for (State.ViewRecord r : state.viewHistory(c.user)) {
            list.add(listItem(String.valueOf(r.id), state.playlet(String.valueOf(r.playletId)), r, c.user));
        }
        return list;
    }

    private Object shelf(Call c) {
        List<Object> list = new ArrayList<>();
        for (State.Playlet p : state.shelf(c.user)) {
            list.add(listItem(String.valueOf(p.id), p, state.lastView(c.user, p.id), c.user));
        }
        return list;
    }

    /** Removes the ids listed under key in the JSON body; answers how many went. */
    private Object removeIds(Call c, String key, BiFunction<State.User, Set<String>, Integer> remove) throws Failure {
        Set<String> ids = new HashSet<>();
        try {
            JsonElement list = JsonParser.parseString(c.body).getAsJsonObject().get(key);
            for (JsonElement id : list.getAsJsonArray()) ids.add(id.getAsString());
        } catch (RuntimeException e) {
            throw new Failure(422, "body must be JSON {\"" + key + "\": [ids]}");
        }
        return map("removed", remove.apply(c.user, ids));
    }

    private Object tasks(Call c) {
        List<Object> general = new ArrayList<>(), daily = new ArrayList<>();
        for (State.Task t : State.TASKS) {
            int done = state.progress(c.user, t);
            (t.group() == 1 ? general : daily).add(map("id", t.id(), "name", t.name(), "title", t.title(),
                    "group", t.group(), "bonus", t.bonus(), "max", t.max(), "need_finish_num", t.max(),
                    "finish_num", done, "is_claim", state.claimed(c.user, t) ? 1 : 0, "interval", 0,
                    "next_begin_time", 0, "weekly_finish_num", 0));
        }
        return map("General_Benefits", general, "Daily_Watching_Rewards", daily);
    }

    private Object claimTask(Call c) throws Failure {
        State.Task t = State.task(c.form.get("task"));
        if (t == null || t.name().equals("watch_ads")) throw new Failure(422, "No such task to claim");
        switch (state.claimTask(c.user, t)) {
            case State.ALREADY_CLAIMED -> throw new Failure(State.ALREADY_CLAIMED, "Already claimed");
            case State.TASK_NOT_FINISHED -> throw new Failure(State.TASK_NOT_FINISHED, "Task not finished");
            default -> {
                return map("bonus", String.valueOf(t.bonus()));
            }
        }
    }

    private Object payAd(Call c) throws Failure {
        if (state.payAd(c.user) == State.NO_MORE_ADS) throw new Failure(State.NO_MORE_ADS, "No more ad rewards today");
        return map("bonus", String.valueOf(State.task("watch_ads").bonus()));
    }

    private Object pushNotification(Call c) {
        state.completeTask(c.user, "turn_push_notification");
        return null;
    }

    private Object checkInRecords(Call c) throws Failure {
        LocalDate start, stop;
        try {
            start = LocalDate.parse(c.form.getOrDefault("start", ""));
            stop = LocalDate.parse(c.form.getOrDefault("stop", ""));
        } catch (RuntimeException e) {
            throw new Failure(422, "start and stop must be yyyy-MM-dd");
        }
        if (stop.isBefore(start) || start.plusDays(62).isBefore(stop)) throw new Failure(422, "start..stop must span 1 to 63 days");
        Map<String, Object> days = new LinkedHashMap<>();
        for (State.CheckInDay d : state.checkInDays(c.user, start, stop)) {
            days.put(d.date().toString(), map("bonus", d.bonus(), "check_in_date", d.date().toString(), "day", d.day(),
                    "is_check_in", d.checked() ? 1 : 0, "reward_ad_bonus", d.adBonus()));
        }
        LocalDate first = state.firstCheckIn(c.user);
        return map("accumulated_check_in_days", state.checkInCount(c.user), "can_jump", false,
                "first_check_in_at", first == null ? null : first.toString(), "is_show", true, "jump_reward_bonus", 0,
                "link", "", "list", days, "view_time", 0);
    }

    private Object checkIn(Call c) throws Failure {
        int bonus = state.checkIn(c.user);
        if (bonus == 0) throw new Failure(State.ALREADY_CHECKED_IN, "Already checked in today");
        return map("bonus", bonus);
    }

    private Object checkInAd(Call c) throws Failure {
        int bonus = state.checkInAd(c.user);
        if (bonus == 0) throw new Failure(State.NO_CHECK_IN_AD, "No check-in ad bonus to take today");
        return map("bonus", bonus);
    }

    // ---- me tab and account screens

    private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");

    /** The body as a JSON object. */
    private static JsonObject jsonBody(Call c) throws Failure {
        try {
            return JsonParser.parseString(c.body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure(422, "body must be a JSON object");
        }
    }

    /** A string member, or null when it is missing or JSON null. */
    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Object updateUser(Call c) throws Failure {
        JsonObject o = jsonBody(c);
        String nickname = string(o, "nickname"), email = string(o, "email"), avatar = string(o, "avatar_image_id");
        if (nickname != null && nickname.isBlank()) throw new Failure(422, "nickname must not be empty");
        if (email != null && !EMAIL.matcher(email).matches()) throw new Failure(422, "email is not valid");
        if (avatar != null && !state.ownsImage(c.user, avatar, "avatar")) throw new Failure(422, "avatar_image_id is not an avatar of yours");
        state.updateProfile(c.user, nickname, email, avatar);
        if (email != null) state.completeTask(c.user, "email_completed");
        return null;
    }

    private Object iaaUser(State.User u) {
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) userInfo(u);
        info.put("beans", String.valueOf(state.profile(u).beans));
        info.put("withdrawal_ratio", State.BEANS_PER_DOLLAR);
        return info;
    }

    /** One part of a multipart/form-data body. */
    private record Part(String contentType, byte[] bytes) {}

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The part of a multipart/form-data body with this field name, or null. */
    private static Part multipartPart(Call c, String field) {
        int b = c.type == null || !c.type.startsWith("multipart/form-data") ? -1 : c.type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] delimiter = ("\r\n--" + c.type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[c.raw.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(c.raw, 0, data, 2, c.raw.length);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length + 2, next = indexOf(data, delimiter, start);
            int headersEnd = indexOf(data, crlf2, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) return null;
            String headers = new String(data, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + field + "\"")) {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                return new Part(type, Arrays.copyOfRange(data, headersEnd + 4, next));
            }
            at = next;
        }
        return null;
    }

    private Object uploadImage(Call c) throws Failure {
        String type = c.query.get("type");
        if (!"avatar".equals(type) && !"feedback".equals(type)) throw new Failure(422, "type must be avatar or feedback");
        Part part = multipartPart(c, "image");
        if (part == null || part.bytes().length == 0) throw new Failure(422, "multipart field image is missing or empty");
        State.Image image = state.addImage(c.user, type, part.contentType(), part.bytes());
        return map("id", image.id(), "path", url("uploads/" + image.id()));
    }

    private void serveUpload(HttpExchange ex, String id) throws IOException {
        State.Image image = state.image(id);
        if (image == null) {
            send(ex, 404, "application/json", envelope(404, "Not found", null));
        } else {
            send(ex, 200, image.contentType(), image.bytes());
        }
    }

    private Object feedbackQuestions() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> q : State.FEEDBACK_QUESTIONS.entrySet()) list.add(map("id", q.getKey(), "title", q.getValue()));
        return list;
    }

    private Object feedback(Call c) throws Failure {
        JsonObject o = jsonBody(c);
        String question = string(o, "question_id"), content = string(o, "content"), contact = string(o, "contact");
        if (question != null && !State.FEEDBACK_QUESTIONS.containsKey(question)) throw new Failure(422, "unknown question_id");
        if (content == null || content.isBlank()) throw new Failure(422, "content must not be empty");
        List<String> imageIds = new ArrayList<>();
        JsonElement ids = o.get("image_ids");
        if (ids != null && !ids.isJsonNull()) {
            if (!ids.isJsonArray()) throw new Failure(422, "image_ids must be a list");
            for (JsonElement e : ids.getAsJsonArray()) {
                if (!state.ownsImage(c.user, e.getAsString(), "feedback")) throw new Failure(422, "image " + e.getAsString() + " is not a feedback image of yours");
                imageIds.add(e.getAsString());
            }
        }
        state.addFeedback(c.user, question, content, contact, imageIds);
        return null;
    }

    private static int positive(Call c, String key, int fallback) throws Failure {
        String value = c.query.get(key);
        if (value == null || value.isEmpty()) return fallback;
        try {
            int n = Integer.parseInt(value);
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the failure
        }
        throw new Failure(422, key + " must be a positive number");
    }

    /** One page (page, per_page; 1-based, 20 by default) of a newest-first list, and whether more follow. */
    private static Object page(Call c, List<Object> newestFirst) throws Failure {
        int page = positive(c, "page", 1), perPage = positive(c, "per_page", 20);
        int from = (int) Math.min((long) (page - 1) * perPage, newestFirst.size());
        int to = Math.min(from + perPage, newestFirst.size());
        return map("list", new ArrayList<>(newestFirst.subList(from, to)), "has_next", to < newestFirst.size());
    }

    private Object rechargeHistory(Call c) throws Failure {
        List<Object> list = new ArrayList<>();
        for (State.Recharge r : state.profile(c.user).recharges) {
            list.add(0, map("amount", r.amountCents(), "quantity", String.valueOf(r.coins()), "created_at", PLAIN.format(r.at())));
        }
        return page(c, list);
    }

    private Object unlockHistory(Call c) throws Failure {
        List<Object> list = new ArrayList<>();
        for (State.Unlock u : c.user.unlocks) {
            State.Playlet p = state.playlet(String.valueOf(u.playletId()));
            State.Episode e = p == null ? null : State.episode(p, String.valueOf(u.episodeId()));
            list.add(0, map("amount", String.valueOf(u.coins() + u.bonus()), "created_at", PLAIN.format(u.at()),
                    "episode", e == null ? null : map("idx", String.valueOf(e.idx)),
                    "playlet", p == null ? null : map("title", p.title)));
        }
        return page(c, list);
    }

    private Object bonusHistory(Call c) throws Failure {
        List<Object> list = new ArrayList<>();
        Instant now = Instant.now();
        for (State.BonusGrant g : state.profile(c.user).bonusGrants) {
            list.add(0, map("id", String.valueOf(g.id()), "bonus", String.valueOf(g.bonus()), "description", g.description(),
                    "created_at", PLAIN.format(g.at()), "expired_at", PLAIN.format(g.expiresAt()),
                    "status", g.expiresAt().isAfter(now) ? 1 : 3, "renew_coin", null));
        }
        return page(c, list);
    }

    // ---- purchases

    private State.Product productOf(String id) throws Failure {
        State.Product product = state.product(id);
        if (product == null) throw new Failure(404, "Product not found");
        return product;
    }

    /** A ProductBean: coin package as the app shows it (numbers other than price as text). */
    private static Object productBean(State.Product p) {
        return map("id", String.valueOf(p.id), "price", p.price, "coin", String.valueOf(p.coin),
                "bonus", String.valueOf(p.bonus), "original_bonus", String.valueOf(p.bonus),
                "benefit_bonus", String.valueOf(p.benefit_bonus), "percent", String.valueOf(p.percent),
                "google_code", p.google_code);
    }

    private Object products() {
        List<Object> list = new ArrayList<>();
        for (State.Product p : state.products("coins")) if (!p.hot) list.add(productBean(p));
        return list;
    }

    /** The first-recharge offer, for a user who has not bought coins yet. */
    private Object hotProduct(State.User user) {
        if (state.hasRecharged(user)) return null;
        for (State.Product p : state.products("coins")) if (p.hot) return productBean(p);
        return null;
    }

    private Object welfareChannels(Call c) throws Failure {
        State.Product product = productOf(c.form.get("product_id"));
        State.Welfare welfare = state.welfare();
        List<Object> methods = new ArrayList<>();
        for (State.WelfareMethod m : welfare.methods) {
            methods.add(map("icon", url(m.icon), "is_default", m.is_default,
                    "link", m.link.isEmpty() ? "" : url(m.link + "?product_id=" + product.id),
                    "remark", m.remark, "reward_bonus_percent", m.reward_bonus_percent));
        }
        return map("guide_mode", state.welfareGuided ? 1 : 0, "is_show", state.welfareShown ? 1 : 0,
                "methods", methods, "title_icon", url(welfare.title_icon));
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private Object createOrder(Call c) throws Failure {
        JsonObject body;
        try {
            body = JsonParser.parseString(c.body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure(422, "body must be a JSON object");
        }
        State.Product product = productOf(text(body, "product_id"));
        if (!product.google_code.equals(text(body, "google_code"))) throw new Failure(422, "google_code does not match the product");
        JsonElement page = body.get("page_info");
        boolean benefitBonus = page != null && page.isJsonObject()
                && "1".equals(text(page.getAsJsonObject(), "use_benefit_bonus"));
        State.Order order = state.createOrder(c.user, product, text(body, "from"), benefitBonus);
        return map("id", String.valueOf(order.id), "transaction_id", order.transactionId,
                "product_id", String.valueOf(product.id), "amount", String.valueOf(product.price),
                "status", "0", "payment_getway", text(body, "payment_gateway"));
    }

    private Object orderCallback(Call c) throws Failure {
        String receipt = c.form.get("receipt");
        if (receipt == null || receipt.isBlank()) throw new Failure(422, "receipt is required");
        switch (state.settle(c.user, c.form.get("transaction_id"), receipt)) {
            case State.ORDER_UNKNOWN -> throw new Failure(State.ORDER_UNKNOWN, "Order not found");
            case State.ORDER_SETTLED -> throw new Failure(State.ORDER_SETTLED, "Order already settled");
            default -> {
                return null;
            }
        }
    }

    /** A SubscribeBean: the plans of a kind by period (week/month/year) and the user's running plan. */
    private Object subscriptions(State.User user, String kind) {
        Map<String, Object> bean = map("is_show_subscription", true, "subscription", null);
        for (State.Product p : state.products(kind)) {
            bean.put(p.name.toLowerCase(java.util.Locale.ROOT), map("id", p.id, "name", p.name, "price", p.price,
                    "google_code", p.google_code, "google_sub_code", p.google_sub_code, "coin", p.coin,
                    "percent", p.percent, "daily_bonus", p.daily_bonus, "sum_bonus", p.sum_bonus));
        }
        State.Plan plan = state.activePlan(user, kind);
        if (plan != null) {
            bean.put("subscription", map("product_id", String.valueOf(plan.product().id),
                    "expired_at", PLAIN.format(plan.expiresAt()), "desc", plan.product().name));
        }
        return bean;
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

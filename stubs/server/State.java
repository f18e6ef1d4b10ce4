// The app's backend API, replaced for runs and tests: its in-memory state (catalogue, users, tokens, unlocks, collects, events).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the replacement server knows. Every method that reads or changes users is
 * synchronized on this object (the server holds the same lock while it answers a request), so a
 * test may call them from its own thread.
 */
public final class State {
    /** How long an issued token stays valid. */
    public static final Duration TOKEN_LIFETIME = Duration.ofDays(30);

    /** Outcomes of {@link #unlock}: the body codes the app reacts to. */
    public static final int OK = 200, NEEDS_CONFIRMATION = 4001, INSUFFICIENT_BALANCE = 4002;
    /** Outcome of {@link #unlockByAd}: the ad revenue record is unknown, another user's or spent. */
    public static final int INVALID_AD_RECORD = 422;
    /** Beans granted for each reported ad. */
    public static final int AD_REWARD_BEANS = 10;

    /** One series of catalogue.json. */
    public static final class Playlet {
        public int id;
        public String title, summary, cover;
        public List<Episode> episodes;
    }

    /** One episode; price is in coins, 0 means free. */
    public static final class Episode {
        public int id, idx, price;
    }

    /** One paid unlock: what the user spent on which episode. */
    public record Unlock(int playletId, int episodeId, int coins, int bonus, Instant at) {}

    /** One user: balance, auto-unlock switch, bought episodes, collected series. */
    public static final class User {
        public final String id;
        public final Instant createdAt = Instant.now();
        public int coins, bonus;
        public boolean autoUnlock;
        public final Set<Integer> unlocked = new HashSet<>();
        public final Set<Integer> collected = new LinkedHashSet<>();
        public final List<Unlock> unlocks = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    /** An issued token and the user it stands for. */
    public record Token(String value, User user, Instant expiresAt) {}

    /** When true, check-updates answers that a newer version exists. */
    public volatile boolean updateAvailable;
    /** When true with updateAvailable, the newer version is a forced upgrade. */
    public volatile boolean forceUpgrade;
    /** When true, tasks/wait-claim answers that a reward is waiting even with no finished task. */
    public volatile boolean waitClaim;
    /** When set, requests whose path ends with it answer an error, as a server fault does. */
    public volatile String failingPath;
    /** When true, settings answer iaa_reattribute = 1. */
    public volatile boolean iaaReattribute;
    /** The language codes the settings offer. */
    public final List<String> languages;
    /** The adverts settings lists: ad position (AdVertBean.position) to max_show_times (0 = no cap). */
    public volatile Map<Integer, Integer> adverts = Map.of();

    private final Map<Integer, Playlet> playlets = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, AdRevenue> adRevenues = new LinkedHashMap<>();
    private final Set<Integer> usedAdRevenues = new HashSet<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, User> socialUsers = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private int lastUserId;

    State() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                State.class.getResourceAsStream("/server/catalogue.json"), "server/catalogue.json not on the class path"),
                StandardCharsets.UTF_8)) {
            record Catalogue(List<Playlet> playlets, List<Product> products, Welfare welfare, List<String> languages) {}
            Catalogue catalogue = new Gson().fromJson(in, Catalogue.class);
            for (Playlet p : catalogue.playlets()) {
                p.episodes.sort((a, b) -> Integer.compare(a.idx, b.idx));
                playlets.put(p.id, p);
            }
            for (Product p : catalogue.products()) products.put(p.id, p);
            welfare = catalogue.welfare();
            languages = catalogue.languages();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- users and tokens

    /** Creates a guest user with an empty balance. */
    public synchronized User newGuest() {
        User user = new User(String.valueOf(++lastUserId));
        users.put(user.id, user);
        return user;
    }

    /** Issues a fresh token for the user, valid for TOKEN_LIFETIME. */
    public synchronized Token issueToken(User user) {
        Token token = new Token(UUID.randomUUID().toString().replace("-", ""), user,
                Instant.now().plus(TOKEN_LIFETIME).truncatedTo(ChronoUnit.SECONDS));
        tokens.put(token.value(), token);
        return token;
    }

    /**
     * The user of an Authorization header ("Bearer <token>", or the bare token); null when the
     * header is missing, the token unknown or expired.
     */
    public synchronized User userFor(String authorization) {
        if (authorization == null || authorization.isBlank()) return null;
        String value = authorization.trim();
        Token token = tokens.get(value.substring(value.lastIndexOf(' ') + 1));
        return token == null || token.expiresAt().isBefore(Instant.now()) ? null : token.user();
    }

    /**
     * The user a social identity names; the first time, the guest that signs in becomes that
     * user (its data carries over), or a new user when there is none.
     */
    public synchronized User socialUser(String identity, User current) {
        return socialUsers.computeIfAbsent(identity, k -> current != null ? current : newGuest());
    }

    /** Users in creation order. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user with this id, or null. */
    public synchronized User user(String id) {
        return users.get(id);
    }

    /** The most recently created user, or null. */
    public synchronized User lastUser() {
        User last = null;
        for (User u : users.values()) last = u;
        return last;
    }

    /** Sets a user's balance (a test's set-up). */
    public synchronized void setBalance(User user, int coins, int bonus) {
        user.coins = coins;
        user.bonus = bonus;
    }

    // ---- catalogue

    public Playlet playlet(String id) {
        try {
            return playlets.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<Playlet> playlets() {
        return new ArrayList<>(playlets.values());
    }

    public static Episode episode(Playlet playlet, String id) {
        for (Episode e : playlet.episodes) if (String.valueOf(e.id).equals(id)) return e;
        return null;
    }

    // ---- watching and unlocking

    /** Whether the user may watch the episode: it is free or the user bought it. */
    public synchronized boolean canWatch(User user, Episode episode) {
        return episode.price == 0 || user.unlocked.contains(episode.id);
    }

    /**
     * Unlocks a paid episode by spending bonus first, then coins. Without the user's
     * confirmation (and with auto-unlock off) nothing is spent. Returns OK (also when the episode
     * was already watchable), NEEDS_CONFIRMATION or INSUFFICIENT_BALANCE.
     */
    public synchronized int unlock(User user, Playlet playlet, Episode episode, boolean confirmed) {
        if (canWatch(user, episode)) return OK;
        if (!confirmed && !user.autoUnlock) return NEEDS_CONFIRMATION;
        if (user.bonus + user.coins < episode.price) return INSUFFICIENT_BALANCE;
        int fromBonus = Math.min(user.bonus, episode.price);
        int fromCoins = episode.price - fromBonus;
        user.bonus -= fromBonus;
        user.coins -= fromCoins;
        user.unlocked.add(episode.id);
        user.unlocks.add(new Unlock(playlet.id, episode.id, fromCoins, fromBonus, Instant.now()));
        return OK;
    }

    /**
     * The user's unlock mask for a series, in hex: one bit per episode in idx order (1 =
     * watchable), then a 0 bit, padded with 0s to whole hex digits. The app reads the index of the
     * first 0 bit as the first episode that is still locked.
     */
    public synchronized String unlockMask(User user, Playlet playlet) {
        StringBuilder bits = new StringBuilder();
        for (Episode e : playlet.episodes) bits.append(canWatch(user, e) ? '1' : '0');
        bits.append('0');
        while (bits.length() % 4 != 0) bits.append('0');
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 4) {
            hex.append(Integer.toHexString(Integer.parseInt(bits.substring(i, i + 4), 2)));
        }
        return hex.toString();
    }

    // ---- events

    /** Stores a reported event; a VIEW event records its episode as the user's last watched one of the series. */
    synchronized void addEvent(JsonObject event) {
        events.add(event);
        try {
            if (!"VIEW".equals(event.get("event").getAsString())) return;
            JsonObject payload = event.getAsJsonObject("payload");
            User user = user(event.get("user_id").getAsString());
            Playlet playlet = playlet(payload.get("playlet_id").getAsString());
            if (user != null && playlet != null) recordView(user, playlet, episode(playlet, payload.get("episode_id").getAsString()));
        } catch (RuntimeException notView) {
            // another event shape: no view to record
        }
    }

    /** A copy of the events reported so far, in arrival order. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject e : events) copy.add(e.deepCopy());
        return copy;
    }

    // ---- home tab: channels and sections, search, daily recommend, limited offer, coin-pack bonus

    /** One home channel of catalogue.json with its sections in display order. */
    public static final class Channel {
        public String id, title;
        public List<Section> sections;
    }

    /** One home section: style tells the app how to lay it out; page_size series make one page. */
    public static final class Section {
        public String id, title, background_image;
        public int style, page_size;
        public List<Integer> playlets;
    }

    /** The limited offer: the product (as the app's ProductBean) and how long a new user sees it. */
    public static final class Offer {
        public String cover;
        public int hours;
        public JsonObject product;
    }

    private record HomeCatalogue(List<Channel> channels, List<Integer> hot, Offer limited_offer) {}

    private final HomeCatalogue home = loadHome();
    private final Map<String, java.time.LocalDate> coinPackAwarded = new HashMap<>();

    private static HomeCatalogue loadHome() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                State.class.getResourceAsStream("/server/catalogue.json")), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, HomeCatalogue.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<Channel> channels() {
        return home.channels() == null ? List.of() : home.channels();
    }

    public Channel channel(String id) {
        for (Channel c : channels()) if (c.id.equals(id)) return c;
        return null;
    }

    public Section section(String id) {
        for (Channel c : channels()) for (Section s : c.sections) if (s.id.equals(id)) return s;
        return null;
    }

    /** The series of page {@code page} (from 1) of a section; empty past the end. */
    public List<Playlet> page(Section section, int page) {
        List<Playlet> all = playletsOf(section.playlets);
        int size = Math.max(1, section.page_size);
        int from = (page - 1) * size;
        if (page < 1 || from >= all.size()) return List.of();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    public List<Playlet> hot() {
        return playletsOf(home.hot());
    }

    /** Series whose title contains the keyword, ignoring case; none for a blank keyword. */
    public List<Playlet> search(String keyword) {
        List<Playlet> found = new ArrayList<>();
        if (keyword == null || keyword.isBlank()) return found;
        String key = keyword.trim().toLowerCase(java.util.Locale.ROOT);
        for (Playlet p : playlets.values()) if (p.title.toLowerCase(java.util.Locale.ROOT).contains(key)) found.add(p);
        return found;
    }

    /** The daily recommendation: every series the user has not collected. */
    public synchronized List<Playlet> recommended(User user) {
        List<Playlet> list = new ArrayList<>();
        for (Playlet p : playlets.values()) if (!user.collected.contains(p.id)) list.add(p);
        return list;
    }

    /** Picks one of the sent series: the first the user has not collected, else the first known; null if none. */
    public synchronized Playlet pick(User user, List<String> ids) {
        Playlet first = null;
        for (String id : ids) {
            Playlet p = playlet(id);
            if (p == null) continue;
            if (!user.collected.contains(p.id)) return p;
            if (first == null) first = p;
        }
        return first;
    }

    /** The offer's product while the user is within its first {@code hours}; null otherwise. */
    public Offer offerFor(User user) {
        Offer offer = home.limited_offer();
        return offer == null || Instant.now().isAfter(offerEnd(user)) ? null : offer;
    }

    public Instant offerEnd(User user) {
        return user.createdAt.plus(Duration.ofHours(home.limited_offer() == null ? 0 : home.limited_offer().hours));
    }

    /**
     * Pays today's coin-pack bonus once per UTC day while the pack is valid. Returns the day and
     * bonus of today's award, or null when the user has no valid pack.
     */
    public synchronized Map.Entry<java.time.LocalDate, Integer> claimCoinPackBonus(User user) {
        Plan pack = coinPacks.get(user);
        if (pack == null || pack.expiresAt().isBefore(Instant.now())) return null;
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        if (!today.equals(coinPackAwarded.get(user.id))) {
            coinPackAwarded.put(user.id, today);
            grantBonus(user, pack.product().daily_bonus, "Coin pack daily bonus", BONUS_VALIDITY);
        }
        return Map.entry(today, pack.product().daily_bonus);
    }

    private List<Playlet> playletsOf(List<Integer> ids) {
        List<Playlet> list = new ArrayList<>();
        if (ids != null) for (Integer id : ids) if (playlets.containsKey(id)) list.add(playlets.get(id));
        return list;
    }

    // ---- my list and rewards: watch history, check-ins, tasks

    /** Body codes of the rewards endpoints' refusals. */
    public static final int ALREADY_CHECKED_IN = 4003, NO_CHECK_IN_AD = 4004, TASK_NOT_FINISHED = 4005,
            ALREADY_CLAIMED = 4006, NO_MORE_ADS = 4007;

    /** Check-in bonus of day 1..7 of a run of consecutive days; the ad after a check-in pays it again. */
    public static final int[] CHECK_IN_BONUS = {10, 15, 20, 25, 30, 40, 60};

    /** The series a user watched: its last episode and when. */
    public static final class ViewRecord {
        public final int id, playletId;
        public int episodeId, idx;
        public Instant at;

        ViewRecord(int id, int playletId) {
            this.id = id;
            this.playletId = playletId;
        }
    }

    /** One day of the check-in strip: its number in a run of consecutive days and what it pays. */
    public record CheckInDay(LocalDate date, int day, boolean checked, int bonus, int adBonus) {}

    /** A rewards task; a daily task's progress and claim count per UTC day, the others once. */
    public record Task(int id, String name, String title, int group, int bonus, int max, boolean daily) {}

    /** General benefits (group 1), then daily watching rewards (group 2). */
    public static final List<Task> TASKS = List.of(
            new Task(1, "turn_push_notification", "Turn on notifications", 1, 20, 1, false),
            new Task(2, "login", "Log in or sign up", 1, 30, 1, false),
            new Task(3, "email_completed", "Add your e-mail", 1, 30, 1, false),
            new Task(4, "watch_ads", "Watch ads", 2, 10, 5, true),
            new Task(5, "watch_10_minutes", "Watch 10 minutes", 2, 20, 10, true),
            new Task(6, "watch_30_minutes", "Watch 30 minutes", 2, 40, 30, true));

    /** What one user did that the my-list and rewards tabs show. */
    private static final class Doings {
        final Map<Integer, ViewRecord> views = new LinkedHashMap<>(); // by playlet, oldest first
        final Map<LocalDate, Boolean> checkIns = new HashMap<>(); // day -> its ad bonus taken
        final Set<String> done = new HashSet<>(); // one-time tasks finished
        final Map<String, LocalDate> claimed = new HashMap<>(); // task -> day claimed
        final Map<LocalDate, Integer> ads = new HashMap<>(); // rewarded ads paid per day
    }

    private final Map<String, Doings> doings = new HashMap<>();
    private int nextViewId = 1;

    private Doings doings(User user) {
        return doings.computeIfAbsent(user.id, id -> new Doings());
    }

    public static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** Records that the user watched the series, at the episode when known (else its last or first one). */
    public synchronized void recordView(User user, Playlet playlet, Episode episode) {
        Doings d = doings(user);
        ViewRecord r = d.views.remove(playlet.id);
        if (r == null) r = new ViewRecord(nextViewId++, playlet.id);
        if (episode == null && r.at == null) episode = playlet.episodes.get(0);
        if (episode != null) {
            r.episodeId = episode.id;
            r.idx = episode.idx;
        }
        r.at = Instant.now();
        d.views.put(playlet.id, r);
    }

    /** The user's watch history, newest first. */
    public synchronized List<ViewRecord> viewHistory(User user) {
        List<ViewRecord> list = new ArrayList<>(doings(user).views.values());
        Collections.reverse(list);
        return list;
    }

    /** The user's record of a series, or null. */
    public synchronized ViewRecord lastView(User user, int playletId) {
        return doings(user).views.get(playletId);
    }

    /** Removes the user's view records with these ids; returns how many went. */
    public synchronized int removeViews(User user, Set<String> ids) {
        Collection<ViewRecord> views = doings(user).views.values();
        int before = views.size();
        views.removeIf(r -> ids.contains(String.valueOf(r.id)));
        return before - views.size();
    }

    /** The user's collected series, newest first. A shelf entry's id is its series id. */
    public synchronized List<Playlet> shelf(User user) {
        List<Playlet> list = new ArrayList<>();
        for (int id : user.collected) list.add(0, playlets.get(id));
        return list;
    }

    /** Removes the shelf entries with these ids; returns how many went. */
    public synchronized int removeCollects(User user, Set<String> ids) {
        int before = user.collected.size();
        user.collected.removeIf(id -> ids.contains(String.valueOf(id)));
        return before - user.collected.size();
    }

    /** The check-in strip from start to stop (at most 62 days). */
    public synchronized List<CheckInDay> checkInDays(User user, LocalDate start, LocalDate stop) {
        Doings d = doings(user);
        List<CheckInDay> days = new ArrayList<>();
        for (LocalDate date = start; !date.isAfter(stop); date = date.plusDays(1)) {
            int day = dayNumber(d, date);
            Boolean adTaken = d.checkIns.get(date);
            int bonus = CHECK_IN_BONUS[day - 1];
            days.add(new CheckInDay(date, day, adTaken != null, bonus, Boolean.TRUE.equals(adTaken) ? 0 : bonus));
        }
        return days;
    }

    /** 1..7: the day's place in the run of consecutive days ending there (today and later count as kept). */
    private static int dayNumber(Doings d, LocalDate date) {
        LocalDate today = today();
        int run = 1;
        for (LocalDate x = date.minusDays(1); d.checkIns.containsKey(x) || !x.isBefore(today); x = x.minusDays(1)) run++;
        return (run - 1) % 7 + 1;
    }

    public synchronized int checkInCount(User user) {
        return doings(user).checkIns.size();
    }

    /** The user's first check-in day, or null. */
    public synchronized LocalDate firstCheckIn(User user) {
        return doings(user).checkIns.keySet().stream().min(LocalDate::compareTo).orElse(null);
    }

    /** Checks the user in today and pays the day's bonus; returns it, or 0 when already checked in today. */
    public synchronized int checkIn(User user) {
        Doings d = doings(user);
        LocalDate today = today();
        if (d.checkIns.containsKey(today)) return 0;
        int bonus = CHECK_IN_BONUS[dayNumber(d, today) - 1];
        d.checkIns.put(today, false);
        grantBonus(user, bonus, "Check-in", BONUS_VALIDITY);
        return bonus;
    }

    /** Pays today's check-in bonus again for a watched ad; returns it, or 0 without a check-in or when taken. */
    public synchronized int checkInAd(User user) {
        Doings d = doings(user);
        LocalDate today = today();
        if (!Boolean.FALSE.equals(d.checkIns.get(today))) return 0;
        int bonus = CHECK_IN_BONUS[dayNumber(d, today) - 1];
        d.checkIns.put(today, true);
        grantBonus(user, bonus, "Check-in ad bonus", BONUS_VALIDITY);
        return bonus;
    }

    public static Task task(String name) {
        for (Task t : TASKS) if (t.name().equals(name)) return t;
        return null;
    }

    /** Marks a one-time task finished (notifications on, logged in with an account, e-mail added). */
    public synchronized void completeTask(User user, String name) {
        doings(user).done.add(name);
    }

    /** How far the user got: ads paid today, minutes watched today (VIEW_TIME events), or a one-time task. */
    public synchronized int progress(User user, Task task) {
        Doings d = doings(user);
        if (task.name().equals("watch_ads")) return d.ads.getOrDefault(today(), 0);
        if (task.name().endsWith("_minutes")) return (int) Math.min(task.max(), secondsWatchedToday(user) / 60);
        return d.done.contains(task.name()) ? task.max() : 0;
    }

    private long secondsWatchedToday(User user) {
        long from = today().atStartOfDay(ZoneOffset.UTC).toEpochSecond(), seconds = 0;
        for (JsonObject e : events) {
            try {
                if (!"VIEW_TIME".equals(e.get("event").getAsString()) || !user.id.equals(e.get("user_id").getAsString())
                        || e.get("event_time").getAsLong() < from) continue;
                seconds += Math.max(0, e.getAsJsonObject("payload").get("duration").getAsLong());
            } catch (RuntimeException notViewTime) {
                // another event shape: not watching time
            }
        }
        return seconds;
    }

    public synchronized boolean claimed(User user, Task task) {
        LocalDate day = doings(user).claimed.get(task.name());
        return day != null && (!task.daily() || day.equals(today()));
    }

    /** Pays a finished, unclaimed task once; returns OK, TASK_NOT_FINISHED or ALREADY_CLAIMED. */
    public synchronized int claimTask(User user, Task task) {
        if (claimed(user, task)) return ALREADY_CLAIMED;
        if (progress(user, task) < task.max()) return TASK_NOT_FINISHED;
        doings(user).claimed.put(task.name(), today());
        grantBonus(user, task.bonus(), task.title(), BONUS_VALIDITY);
        return OK;
    }

    /** Pays one watched rewarded ad of the watch_ads task; returns OK or NO_MORE_ADS. */
    public synchronized int payAd(User user) {
        Task task = task("watch_ads");
        Map<LocalDate, Integer> ads = doings(user).ads;
        if (ads.getOrDefault(today(), 0) >= task.max()) return NO_MORE_ADS;
        ads.merge(today(), 1, Integer::sum);
        grantBonus(user, task.bonus(), task.title(), BONUS_VALIDITY);
        return OK;
    }

    /** Tasks finished and not yet claimed (watch_ads pays per ad, so never waits). */
    public synchronized int claimableTasks(User user) {
        int n = 0;
        for (Task t : TASKS) {
            if (!t.name().equals("watch_ads") && !claimed(user, t) && progress(user, t) >= t.max()) n++;
        }
        return n;
    }

    // ---- me tab and account screens: profile, uploads, feedback, histories, IAA beans

    /** Beans worth one US dollar when withdrawn (what iaa/user answers as withdrawal_ratio). */
    public static final int BEANS_PER_DOLLAR = 10000;
    /** The feedback question types, id to title, in the order the app lists them. */
    public static final Map<String, String> FEEDBACK_QUESTIONS = new LinkedHashMap<>();

    static {
        FEEDBACK_QUESTIONS.put("1", "Playback problem");
        FEEDBACK_QUESTIONS.put("2", "Payment or coins");
        FEEDBACK_QUESTIONS.put("3", "Account and log-in");
        FEEDBACK_QUESTIONS.put("4", "Suggestion");
        FEEDBACK_QUESTIONS.put("5", "Other");
    }

    /** A paid recharge: what it cost (in cents) and the coins it gave. */
    public record Recharge(int amountCents, int coins, Instant at) {}

    /** Bonus granted to a user, spendable until expiresAt. */
    public record BonusGrant(int id, int bonus, String description, Instant at, Instant expiresAt) {}

    /** An uploaded image (type avatar or feedback) and who sent it. */
    public record Image(String id, String type, User owner, String contentType, byte[] bytes) {}

    /** A feedback a user sent. */
    public record Feedback(User user, String questionId, String content, String contact, List<String> imageIds, Instant at) {}

    /** What the me tab keeps per user: profile fields, the IAA side, recharges and bonus grants. */
    public static final class Profile {
        public String nickname, email, avatarImageId;
        public boolean iaa;
        public int beans;
        public final List<Recharge> recharges = new ArrayList<>();
        public final List<BonusGrant> bonusGrants = new ArrayList<>();
    }

    private final Map<User, Profile> profiles = new HashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int lastGrantId;

    /** The user's profile (created empty on first use). */
    public synchronized Profile profile(User user) {
        return profiles.computeIfAbsent(user, u -> new Profile());
    }

    /** Sets the fields given (null leaves a field as it is). */
    public synchronized void updateProfile(User user, String nickname, String email, String avatarImageId) {
        Profile p = profile(user);
        if (nickname != null) p.nickname = nickname;
        if (email != null) p.email = email;
        if (avatarImageId != null) p.avatarImageId = avatarImageId;
    }

    /** Makes the user an IAA (ad-funded) user or not. */
    public synchronized void setIaa(User user, boolean iaa) {
        profile(user).iaa = iaa;
    }

    /** Credits beans to an IAA user. */
    public synchronized void addBeans(User user, int beans) {
        profile(user).beans += beans;
    }

    /** A paid recharge: credits the coins and records it for transactions/orders. */
    public synchronized void addRecharge(User user, int amountCents, int coins) {
        user.coins += coins;
        profile(user).recharges.add(new Recharge(amountCents, coins, Instant.now().truncatedTo(ChronoUnit.SECONDS)));
    }

    /** How long earned bonus stays valid. */
    public static final Duration BONUS_VALIDITY = Duration.ofDays(7);

    /** Grants bonus valid for the given time: credits it and records it for transactions/bonus. */
    public synchronized BonusGrant grantBonus(User user, int bonus, String description, Duration validFor) {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        BonusGrant grant = new BonusGrant(++lastGrantId, bonus, description, now, now.plus(validFor));
        user.bonus += bonus;
        profile(user).bonusGrants.add(grant);
        return grant;
    }

    /** Keeps an uploaded image in memory and gives it a new id. */
    public synchronized Image addImage(User owner, String type, String contentType, byte[] bytes) {
        Image image = new Image(String.valueOf(images.size() + 1), type, owner, contentType, bytes.clone());
        images.put(image.id(), image);
        return image;
    }

    /** The uploaded image with this id, or null. */
    public synchronized Image image(String id) {
        return images.get(id);
    }

    /** Whether the image exists, is of this type and was uploaded by this user. */
    public synchronized boolean ownsImage(User user, String id, String type) {
        Image image = images.get(id);
        return image != null && image.owner() == user && image.type().equals(type);
    }

    synchronized void addFeedback(User user, String questionId, String content, String contact, List<String> imageIds) {
        feedback.add(new Feedback(user, questionId, content, contact, List.copyOf(imageIds), Instant.now()));
    }

    /** The feedback sent so far, in arrival order. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Deletes the account: the user, its tokens and what the me tab kept for it. */
    public synchronized void deleteUser(User user) {
        users.remove(user.id);
        tokens.values().removeIf(t -> t.user() == user);
        profiles.remove(user);
    }

    // ---- purchases: products, orders, subscriptions

    /** Outcomes of {@link #settle} besides OK: the body codes of a refused order callback. */
    public static final int ORDER_UNKNOWN = 404, ORDER_SETTLED = 409;

    /**
     * One product of catalogue.json; price in cents. kind: "coins" (hot = the first-recharge
     * offer), "membership" or "coin_pack" (name Week/Month/Year, lasting days).
     */
    public static final class Product {
        public int id, price, coin, bonus, benefit_bonus, percent, days, daily_bonus, sum_bonus;
        public String kind, name, google_code, google_sub_code;
        public boolean hot;
    }

    /** The other payment channels offered for a product (welfare/channels). */
    public static final class Welfare {
        public String title_icon;
        public List<WelfareMethod> methods;
    }

    public static final class WelfareMethod {
        public String icon, link, remark;
        public int is_default, reward_bonus_percent;
    }

    /** An order the app created; settled once, by the callback with the store's receipt. */
    public static final class Order {
        public final String transactionId = UUID.randomUUID().toString().replace("-", "");
        public final int id;
        public final User user;
        public final Product product;
        public final String from;
        public final boolean benefitBonus;
        public String receipt;
        public Instant settledAt;

        Order(int id, User user, Product product, String from, boolean benefitBonus) {
            this.id = id;
            this.user = user;
            this.product = product;
            this.from = from;
            this.benefitBonus = benefitBonus;
        }
    }

    /** A subscription a user holds: the plan last bought and when it ends. */
    public record Plan(Product product, Instant expiresAt) {}

    /** Whether welfare/channels offers the other payment channels, and whether it sends the app straight to the default one. */
    public volatile boolean welfareShown, welfareGuided;

    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Welfare welfare;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> settledReceipts = new HashSet<>();
    private final Map<User, Plan> memberships = new HashMap<>(), coinPacks = new HashMap<>();

    public Product product(String id) {
        try {
            return id == null ? null : products.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The products of one kind, in catalogue order. */
    public List<Product> products(String kind) {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) if (p.kind.equals(kind)) list.add(p);
        return list;
    }

    public Welfare welfare() {
        return welfare;
    }

    /** Records a new, unsettled order of the product for the user. */
    public synchronized Order createOrder(User user, Product product, String from, boolean benefitBonus) {
        Order order = new Order(orders.size() + 1, user, product, from, benefitBonus);
        orders.put(order.transactionId, order);
        return order;
    }

    /** The user's orders in creation order. */
    public synchronized List<Order> orders(User user) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == user) list.add(o);
        return list;
    }

    /** Whether the user has a settled order of a coin package. */
    public synchronized boolean hasRecharged(User user) {
        for (Order o : orders.values()) if (o.user == user && o.settledAt != null && o.product.kind.equals("coins")) return true;
        return false;
    }

    /**
     * Settles the user's own order once, for a receipt not used before: coins get coin plus bonus
     * (benefit_bonus if the order asked for it), a coin pack its coin and the plan, a membership
     * the plan; a plan still running is extended. Returns OK, ORDER_UNKNOWN or ORDER_SETTLED.
     */
    public synchronized int settle(User user, String transactionId, String receipt) {
        Order order = transactionId == null ? null : orders.get(transactionId);
        if (order == null || order.user != user) return ORDER_UNKNOWN;
        if (order.settledAt != null || settledReceipts.contains(receipt)) return ORDER_SETTLED;
        order.receipt = receipt;
        order.settledAt = Instant.now();
        settledReceipts.add(receipt);
        Product p = order.product;
        switch (p.kind) {
            case "membership" -> memberships.put(user, extend(memberships.get(user), p));
            case "coin_pack" -> {
                user.coins += p.coin;
                coinPacks.put(user, extend(coinPacks.get(user), p));
            }
            default -> {
                user.coins += p.coin;
                user.bonus += order.benefitBonus ? p.benefit_bonus : p.bonus;
            }
        }
        return OK;
    }

    private static Plan extend(Plan current, Product product) {
        Instant now = Instant.now();
        Instant from = current != null && current.expiresAt().isAfter(now) ? current.expiresAt() : now;
        return new Plan(product, from.plus(Duration.ofDays(product.days)).truncatedTo(ChronoUnit.SECONDS));
    }

    /** Gives the user a membership of the product that ends at the given time, as one bought earlier. */
    public synchronized void setMembership(User user, Product product, Instant expiresAt) {
        memberships.put(user, new Plan(product, expiresAt));
    }

    /** The user's running plan of a kind ("membership" or "coin_pack"), or null. */
    public synchronized Plan activePlan(User user, String kind) {
        Plan plan = (kind.equals("membership") ? memberships : coinPacks).get(user);
        return plan == null || !plan.expiresAt().isAfter(Instant.now()) ? null : plan;
    }

    // ---- ad revenue (ad-funded player)

    /** One reported ad: its encrypted payload kept as sent, and the beans it earned. */
    public record AdRevenue(int id, User user, String payload, int rewardBeans, Instant at) {}

    /** Records a reported ad for the user and returns its record. */
    public synchronized AdRevenue recordAdRevenue(User user, String payload) {
        AdRevenue r = new AdRevenue(adRevenues.size() + 1, user, payload, AD_REWARD_BEANS, Instant.now());
        adRevenues.put(r.id(), r);
        return r;
    }

    /** The user's ad revenue records, in the order reported. */
    public synchronized List<AdRevenue> adRevenues(User user) {
        List<AdRevenue> list = new ArrayList<>();
        for (AdRevenue r : adRevenues.values()) if (r.user() == user) list.add(r);
        return list;
    }

    /**
     * Unlocks an episode for a watched ad: the record must be this user's and not used before; it
     * is then spent and no coins are. Returns OK (also when the episode was already watchable)
     * or INVALID_AD_RECORD.
     */
    public synchronized int unlockByAd(User user, Playlet playlet, Episode episode, String recordId) {
        if (canWatch(user, episode)) return OK;
        AdRevenue r;
        try {
            r = adRevenues.get(Integer.parseInt(recordId));
        } catch (NumberFormatException | NullPointerException e) {
            return INVALID_AD_RECORD;
        }
        if (r == null || r.user() != user || !usedAdRevenues.add(r.id())) return INVALID_AD_RECORD;
        user.unlocked.add(episode.id);
        user.unlocks.add(new Unlock(playlet.id, episode.id, 0, 0, Instant.now()));
        return OK;
    }
}

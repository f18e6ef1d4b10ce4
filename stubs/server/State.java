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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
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
    /** What tasks/wait-claim answers (until tasks exist): a reward is waiting to be claimed. */
    public volatile boolean waitClaim;

    private final Map<Integer, Playlet> playlets = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<Integer, AdRevenue> adRevenues = new LinkedHashMap<>();
    private final Set<Integer> usedAdRevenues = new HashSet<>();

    State() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                State.class.getResourceAsStream("/server/catalogue.json"), "server/catalogue.json not on the class path"),
                StandardCharsets.UTF_8)) {
            record Catalogue(List<Playlet> playlets) {}
            for (Playlet p : new Gson().fromJson(in, Catalogue.class).playlets()) {
                p.episodes.sort((a, b) -> Integer.compare(a.idx, b.idx));
                playlets.put(p.id, p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- users and tokens

    /** Creates a guest user with an empty balance. */
    public synchronized User newGuest() {
        User user = new User(String.valueOf(users.size() + 1));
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

    synchronized void addEvent(JsonObject event) {
        events.add(event);
    }

    /** A copy of the events reported so far, in arrival order. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject e : events) copy.add(e.deepCopy());
        return copy;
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

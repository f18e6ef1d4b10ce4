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
    private int lastUserId;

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
}

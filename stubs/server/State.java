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

    State() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                State.class.getResourceAsStream("/server/catalogue.json"), "server/catalogue.json not on the class path"),
                StandardCharsets.UTF_8)) {
            record Catalogue(List<Playlet> playlets, List<Product> products, Welfare welfare) {}
            Catalogue catalogue = new Gson().fromJson(in, Catalogue.class);
            for (Playlet p : catalogue.playlets()) {
                p.episodes.sort((a, b) -> Integer.compare(a.idx, b.idx));
                playlets.put(p.id, p);
            }
            for (Product p : catalogue.products()) products.put(p.id, p);
            welfare = catalogue.welfare();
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

    /** The user's running plan of a kind ("membership" or "coin_pack"), or null. */
    public synchronized Plan activePlan(User user, String kind) {
        Plan plan = (kind.equals("membership") ? memberships : coinPacks).get(user);
        return plan == null || !plan.expiresAt().isAfter(Instant.now()) ? null : plan;
    }
}

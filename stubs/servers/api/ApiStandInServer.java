// Stand-in for the Slide/SPS API hosts (ad gateway, user API, session, lottery) and the RAE
// IdInformation engine, for tests: JDK HttpServer on 127.0.0.1 that keeps each user's state by
// access token and computes every answer from the request.
package servers.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStandInServer implements AutoCloseable {

    /** One user's state on the server. */
    static final class User {
        boolean termsAgreed;
        int termsVersion;
        boolean checkedInToday;
        int coins;
        int cumulativeCoins;
        boolean omikujiPlayedToday;
        /** The member's own promotion code, the code it redeemed (if any) and the points earned today. */
        String promotionCode;
        String redeemedCode;
        long pointsToday;
        final java.util.Set<String> engagedAds = ConcurrentHashMap.newKeySet();
        /** Phone verification: the PIN last sent and not yet entered, and whether a phone was verified. */
        String pendingPin;
        boolean phoneVerified;
        /** Registered (the fast pass applied); before that a member is new, then phone-verified. */
        boolean registered;
        boolean watchedVideoToday;
        final java.util.List<JSONObject> lotteryHistory = new java.util.concurrent.CopyOnWriteArrayList<>();
        final java.util.List<JSONObject> omikujiHistory = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /** An ad the gateway keeps: its id (the card's typeId, which the app logs as the ad's id), title and points. */
    static final class KeptAd {
        final long id;
        final String title;
        final int points;

        KeptAd(long id, String title, int points) {
            this.id = id;
            this.title = title;
            this.points = points;
        }
    }

    static final int PROMOTION_POINTS = 100;
    /** The ad log's action type of an engagement (TrackingActionType.ENGAGEMENT), the one that earns an ad's points. */
    static final int ENGAGEMENT_ACTION = 4;
    /** Coins one lucky-coin lottery costs (the tutorial's first draw is free). */
    static final int LOTTERY_COINS = 5;
    /** The terms of service version the API offers now. */
    static final int TERMS_VERSION = 3;

    private final HttpServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Access tokens revoked on the server side: requests carrying one get 401, and the session never issues one again. */
    private final java.util.Set<String> revoked = ConcurrentHashMap.newKeySet();
    /** The PIN each phone number was last sent (what the member reads in the SMS or hears on the call). */
    private final Map<String, String> sentPins = new ConcurrentHashMap<>();
    /** The ads with points the gateway keeps, by id, in the order they were added. */
    private final Map<Long, KeptAd> keptAds = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    public ApiStandInServer() throws IOException {
        keepAd(1_000_000_101L, "Spring sale: read and earn", 1);
        keepAd(1_000_000_102L, "New shop opening", 3);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Revokes an access token, as a logout on another device or an expiry on the server does. */
    public void revoke(String accessToken) {
        revoked.add(accessToken);
    }

    /** The PIN the verification request last sent to [phoneNumber], or null. */
    public String pinSentTo(String phoneNumber) {
        return sentPins.get(phoneNumber);
    }

    /** Keeps an ad with points (as an operator registers one): the gateway lists it and the point log grants its points. */
    public void keepAd(long id, String title, int points) {
        keptAds.put(id, new KeptAd(id, title, points));
    }

    /** The points all members have earned today. */
    public long pointsEarned() {
        return users.values().stream().mapToLong(user -> user.pointsToday).sum();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && revoked.contains(auth.substring(auth.indexOf(' ') + 1).trim())) {
                send(ex, 401, new JSONObject().put("error", "invalid_token").put("description", "revoked"));
            } else if (path.endsWith("/token")) {
                sessionToken(ex, body);
            } else if (path.contains("/IdInformation/GetEncryptedEasyId/")) {
                easyId(ex, auth);
            } else if (path.equals("/terms_of_services")) {
                tosStatus(ex, query, auth);
            } else if (path.equals("/ub/ad/check")) {
                userBasedAdCheck(ex, query, auth);
            } else if (path.startsWith("/omikuji/")) {
                omikuji(ex, path, query, body, auth);
            } else if (path.equals("/2/logging/guest/ads/list") || path.equals("/2/logging/ads/list")) {
                adLogList(ex, body, path.contains("/guest/") ? null : user(auth), path.contains("/guest/"));
            } else if (path.equals("/ads/lock") || path.equals("/ads/lock/guest")) {
                lockAd(ex, path, query, auth);
            } else if (path.startsWith("/images/ads/lock") && path.endsWith(".png")) {
                lockCardImage(ex);
            } else if (path.equals("/2/logging/guest/ads")) {
                send(ex, 200, new JSONObject().put("results", new JSONObject().put("status", validAdLog(body))));
            } else if (path.equals("/2/logging/coupons")) {
                send(ex, 200, new JSONObject().put("results", new JSONObject().put("status", validCouponLog(body))));
            } else if (path.startsWith("/2/users/") || path.startsWith("/2/luckycoin/") || path.startsWith("/2/promotionCode/")
                    || path.equals("/2/logging/ads")) {
                slideUser(ex, path, body, auth, ex.getRequestHeaders().getFirst("status"));
            } else if (path.startsWith("/ads/") || path.equals("/favorites")) {
                genericAds(ex, path, query, auth, ex.getRequestHeaders().getFirst("User-Agent"));
            } else {
                send(ex, 404, new JSONObject().put("error", "not_found").put("description", path));
            }
        } catch (JSONException e) {
            send(ex, 400, "{\"error\":\"bad_request\"}");
        }
    }

    /** SPS session: exchanges the refresh token in {"rtoken": ...} for an access token. */
    private void sessionToken(HttpExchange ex, String body) throws IOException, JSONException {
        String rtoken = body.isEmpty() ? "" : new JSONObject(body).optString("rtoken");
        if (rtoken.isEmpty()) {
            send(ex, 200, new JSONObject().put("error", "invalid_grant"));
            return;
        }
        String accessToken = "sps-" + new StringBuilder(rtoken).reverse();
        for (int generation = 2; revoked.contains(accessToken); generation++) {
            accessToken = "sps-" + new StringBuilder(rtoken).reverse() + "-" + generation;
        }
        send(ex, 200, new JSONObject().put("accessToken", accessToken).put("expiresInSec", 3600));
    }

    /** RAE IdInformation: the encrypted easy id of the OAuth2 token's user. */
    private void easyId(HttpExchange ex, String auth) throws IOException, JSONException {
        if (auth == null || !auth.startsWith("OAuth2 ") || auth.length() == 7) {
            send(ex, 401, new JSONObject().put("error", "invalid_token"));
            return;
        }
        send(ex, 200, new JSONObject().put("easyId", "easy-" + Integer.toHexString(auth.substring(7).hashCode())));
    }

    /** Slide user API (legacy body shape): terms, phone verification, fast pass, points and lucky coins, for the token's user. */
    private void slideUser(HttpExchange ex, String path, String body, String auth, String statusHeader) throws IOException, JSONException {
        User user = user(auth);
        if (user == null) {
            send(ex, 200, new JSONObject().put("errors", new JSONObject().put("error", "invalid_token")
                    .put("error_description", "no access token").put("error_code", "E401")));
            return;
        }
        JSONObject results = new JSONObject();
        switch (path) {
            case "/2/users/account/terms":
            case "/2/users/account/updateTermOfAgreementLog": {
                JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                if (in.has("status")) {
                    // the app's agreement call also sends the status as a header, which then decides
                    String status = statusHeader != null ? statusHeader : String.valueOf(in.get("status"));
                    user.termsAgreed = status.equals("true") || status.equals("1");
                    user.termsVersion = in.optInt("termOfAgreementId", user.termsVersion);
                }
                results.put("status", user.termsAgreed);
                break;
            }
            case "/2/luckycoin/checkIn": {
                int granted = user.checkedInToday ? 0 : 1;
                user.coins += granted;
                user.cumulativeCoins += granted;
                user.checkedInToday = true;
                results.put("status", granted > 0).put("grantedStamp", granted).put("current", user.coins)
                        .put("canWatchVideoToday", true).put("stampForWatchingVideo", 1);
                break;
            }
            case "/2/logging/ads":
                results.put("status", validAdLog(body));
                break;
            case "/2/promotionCode/me":
                results.put("promotionCode", user.promotionCode);
                break;
            case "/2/promotionCode/use": {
                // Another member's code, once per member, earns both of them PROMOTION_POINTS today.
                String code = new JSONObject(body).optString("promotionCode");
                User owner = null;
                for (User u : users.values()) {
                    if (code.equals(u.promotionCode)) owner = u;
                }
                String codeStatus = owner == null ? "invalid" : owner == user ? "own_code" : user.redeemedCode != null ? "already_used" : "used";
                boolean granted = codeStatus.equals("used");
                if (granted) {
                    user.redeemedCode = code;
                    user.pointsToday += PROMOTION_POINTS;
                    owner.pointsToday += PROMOTION_POINTS;
                }
                results.put("promotionCode", code).put("status", granted).put("codeStatus", codeStatus)
                        .put("points", granted ? PROMOTION_POINTS : 0);
                break;
            }
            case "/2/users/point/today":
                results.put("earnedPoints", user.pointsToday).put("targetPoints", PROMOTION_POINTS * 10)
                        .put("thisWeekTotalPoints", user.pointsToday).put("thisMonthTotalPoints", user.pointsToday);
                break;
            case "/2/users/account/verify/request": {
                // A Japanese mobile number gets a 4-digit PIN by SMS (or by a call when asked)
                String phone = new JSONObject(body).optString("phoneNumber");
                boolean mobile = phone.matches("0[6-9]0\\d{8}");
                if (mobile) {
                    user.pendingPin = String.format("%04d", Math.floorMod((auth + phone + System.nanoTime()).hashCode(), 10000));
                    sentPins.put(phone, user.pendingPin);
                }
                boolean call = new JSONObject(body).optBoolean("call");
                results.put("status", mobile).put("code", mobile ? 1000 : 4001).put("codeStatus", mobile ? "sent" : "invalid_phone")
                        .put("message", !mobile ? "invalid phone number" : call ? "PIN will be told by a call" : "PIN sent by SMS");
                break;
            }
            case "/2/users/account/verify/pinCheck": {
                String pin = new JSONObject(body).optString("pinCode");
                boolean ok = user.pendingPin != null && user.pendingPin.equals(pin);
                if (ok) {
                    user.pendingPin = null;
                    user.phoneVerified = true;
                }
                results.put("status", ok).put("code", ok ? 1000 : 4002).put("codeStatus", ok ? "verified" : "incorrect_pin")
                        .put("message", ok ? "" : "The PIN code is incorrect");
                break;
            }
            case "/2/users/account/information":
                // the member's balance: the points earned so far are regular points; the rank goes up per 1000
                results.put("rank", 1 + user.pointsToday / 1000).put("stdPoint", user.pointsToday).put("termPoint", 0);
                break;
            case "/2/users/account/registrationFastpass": {
                // a member whose phone is verified already may skip the verification (GET asks, POST applies)
                boolean apply = !ex.getRequestMethod().equals("GET");
                boolean ok = user.phoneVerified && (!apply || "apply".equals(new JSONObject(body).optString("action")));
                user.registered |= ok && apply;
                results.put("status", ok);
                break;
            }
            case "/2/users/account/getUserStatusData":
                results.put("userStatus", user.registered ? 2 : user.phoneVerified ? 1 : 0).put("status", user.termsAgreed ? 1 : 0)
                        .put("id", TERMS_VERSION).put("url", "https://terms.example/tos/" + TERMS_VERSION);
                break;
            case "/2/luckycoin/watchVideo": {
                int granted = user.watchedVideoToday ? 0 : 1;
                user.coins += granted;
                user.cumulativeCoins += granted;
                user.watchedVideoToday = true;
                results.put("status", granted > 0).put("grantedStamp", granted).put("current", user.coins);
                break;
            }
            case "/2/luckycoin/lottery": {
                boolean tutorial = new JSONObject(body).optString("lotteryCode").endsWith("_tutorial");
                if (tutorial ? !user.lotteryHistory.isEmpty() : user.coins < LOTTERY_COINS) {
                    send(ex, 200, new JSONObject().put("errors", new JSONObject().put("error", tutorial ? "tutorial_done" : "not_enough_coins")
                            .put("error_description", user.coins + " coins held").put("error_code", "E400")));
                    return;
                }
                if (!tutorial) user.coins -= LOTTERY_COINS;
                // the tutorial's draw is a third prize; any other is drawn from the member and its draw count
                int rank = tutorial ? 3 : Math.floorMod((auth + "#" + user.lotteryHistory.size()).hashCode(), 4);
                int points = rank == 1 ? 100 : rank == 2 ? 10 : rank == 3 ? 1 : 0;
                user.pointsToday += points;
                user.lotteryHistory.add(0, new JSONObject().put("datetime", now())
                        .put("rank", rank).put("lotteryName", tutorial ? "Lucky coin (チュートリアル)" : "Lucky coin")
                        .put("prizeName", points + " points"));
                results.put("rank", rank).put("points", points).put("current", user.coins)
                        .put("canWatchVideoToday", !user.watchedVideoToday).put("stampForWatchingVideo", 1);
                break;
            }
            case "/2/luckycoin/lotteryHistory":
                send(ex, 200, new JSONObject().put("results", new JSONArray(user.lotteryHistory)));
                return;
            case "/2/luckycoin/status":
                results.put("alreadyCheckedInToday", user.checkedInToday).put("coinToGetToday", user.checkedInToday ? 0 : 1)
                        .put("canWatchVideoToday", true).put("stampForWatchingVideo", 1)
                        .put("stamp", new JSONObject().put("max", 7).put("current", user.coins).put("cumulative", user.cumulativeCoins));
                break;
            default:
                send(ex, 404, new JSONObject().put("errors", new JSONObject().put("error", "not_found")
                        .put("error_description", path).put("error_code", "E404")));
                return;
        }
        send(ex, 200, new JSONObject().put("results", results));
    }

    /** Tracking gateway: the terms-of-service version the token's user accepted (tracking error shape). */
    private void tosStatus(HttpExchange ex, Map<String, String> query, String auth) throws IOException, JSONException {
        User user = user(auth);
        if (user == null || !query.containsKey("locationId")) {
            send(ex, 200, new JSONObject().put("error", user == null ? "unauthorized" : "no locationId")
                    .put("errorCode", user == null ? "401" : "400").put("retryable", "false"));
            return;
        }
        send(ex, 200, new JSONObject().put("bundleVersion", user.termsVersion).put("accepted", user.termsAgreed));
    }

    /** User-based (video reward) ad check: whether the token's user may still get points for the ad. */
    private void userBasedAdCheck(HttpExchange ex, Map<String, String> query, String auth) throws IOException, JSONException {
        User user = user(auth);
        int checkType = Integer.parseInt(query.getOrDefault("checkType", "0"));
        JSONObject out = new JSONObject().put("checkType", checkType).put("keyChecked", query.containsKey("key"));
        if (user == null || !query.containsKey("adId")) {
            out.put("errorCode", user == null ? 401 : 400).put("message", user == null ? "no access token" : "no adId");
        } else {
            boolean engaged = user.engagedAds.contains(query.get("adId"));
            out.put("errorCode", 0).put("engagedToday", engaged).put("canGetPoint", checkType != 0 && !engaged);
        }
        send(ex, 200, out);
    }

    /**
     * Ad logs in one batch ({"events": {"event1": ..., ...}}): one result per event. Guests earn no points; a member's
     * engagement with a kept ad earns its points once.
     */
    private void adLogList(HttpExchange ex, String body, User user, boolean guest) throws IOException, JSONException {
        JSONObject events = (body.isEmpty() ? new JSONObject() : new JSONObject(body)).optJSONObject("events");
        if (events == null || (!guest && user == null)) {
            send(ex, 200, new JSONObject().put("errors", new JSONObject().put("error", events == null ? "invalid_request" : "invalid_token")
                    .put("error_description", events == null ? "no events" : "no access token").put("error_code", events == null ? "E400" : "E401")));
            return;
        }
        JSONObject results = new JSONObject();
        for (java.util.Iterator<String> keys = events.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject event = events.getJSONObject(key);
            boolean valid = validAdLog(event.toString());
            KeptAd ad = keptAds.get(event.optLong("adId"));
            boolean earned = valid && !guest && event.optInt("actionType") == ENGAGEMENT_ACTION && ad != null && ad.points > 0
                    && user.engagedAds.add(String.valueOf(ad.id));
            if (earned) user.pointsToday += ad.points;
            results.put(key, new JSONObject().put("status", valid).put("pointEarned", earned));
        }
        send(ex, 200, new JSONObject().put("results", results));
    }

    /** The lock screen's single ad: a lock card for the guest path, or for the token's user; built from the query. */
    private void lockAd(HttpExchange ex, String path, Map<String, String> query, String auth) throws IOException, JSONException {
        boolean guest = path.endsWith("/guest");
        if (!guest && user(auth) == null) {
            send(ex, 200, new JSONObject().put("error", "unauthorized").put("description", "no access token"));
            return;
        }
        JSONObject data = new JSONObject().put("labelType", "pr").put("action", 0).put("like", false).put("impression", false)
                .put("click", false).put("engage", false).put("likeCount", 0).put("readCount", 0).put("doubleClickCount", 0)
                .put("pointValue", guest ? 0 : 1).put("imageUrl", "http://127.0.0.1:" + port() + "/images" + path + ".png").put("linkUrl", "https://ads.example" + path)
                .put("title", "Lock card for " + (guest ? "guest" : "member") + " on " + query.get("plt"));
        send(ex, 200, new JSONObject().put("template", "lock-card").put("templateData", data)
                .put("startDateTime", "2024-01-01T00:00:00+09:00").put("endDateTime", "2099-01-01T00:00:00+09:00")
                .put("id", "lock-" + query.get("spsVer")).put("typeId", "7" + Math.abs(path.hashCode() % 1000))
                .put("type", "ad").put("serverTracking", auth == null ? "guest" : auth));
    }

    /**
     * The lock card's image, a plain placeholder (stubs/servers/api/lock_card.png) served at this stand-in's own address,
     * which the app's image loader (Picasso's OkHttp, past the tests' host mappings) reaches as it is.
     */
    private static void lockCardImage(HttpExchange ex) throws IOException {
        send(ex, 200, "image/png", java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/servers/api/lock_card.png")));
    }

    /** An ad log event is kept when it names the ad, the action and when it happened. */
    private static boolean validAdLog(String body) throws JSONException {
        JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        return !in.optString("adId").isEmpty() && !in.optString("actionType").isEmpty() && !in.optString("requestDatetime").isEmpty();
    }

    /** A coupon log event is kept when it names the coupon, the action and when it happened. */
    private static boolean validCouponLog(String body) throws JSONException {
        JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        return !in.optString("couponId").isEmpty() && !in.optString("actionType").isEmpty() && !in.optString("requestDatetime").isEmpty();
    }

    /** Lottery host: omikuji status, the day's draw and its history for the Bearer token's user. */
    private void omikuji(HttpExchange ex, String path, Map<String, String> query, String body, String auth) throws IOException, JSONException {
        User user = user(auth);
        if (user != null && path.equals("/omikuji/play") && "ANDROID".equals(new JSONObject(body).optString("platform"))) {
            if (user.omikujiPlayedToday) {
                send(ex, 409, new JSONObject().put("error", "already_played"));
                return;
            }
            // one draw a day, decided by the member and the day
            int prize = Math.floorMod((auth + java.time.LocalDate.now()).hashCode(), 4);
            user.omikujiPlayedToday = true;
            user.omikujiHistory.add(0, new JSONObject().put("prize_id", prize)
                    .put("timestamp", now()));
            send(ex, 200, new JSONObject().put("prize_id", prize).put("comment", prize == 0 ? "Try again tomorrow" : "Prize " + prize));
            return;
        }
        if (user != null && path.equals("/omikuji/history")) {
            send(ex, 200, new JSONArray(user.omikujiHistory));
            return;
        }
        if (user == null || !path.equals("/omikuji/user/status") || !"Android".equals(query.get("platform"))) {
            send(ex, user == null ? 401 : 400, new JSONObject().put("error", "rejected"));
            return;
        }
        JSONObject status = new JSONObject().put("tutorial", !user.omikujiPlayedToday).put("played_today", user.omikujiPlayedToday);
        if (!user.omikujiHistory.isEmpty()) status.put("prize_id", user.omikujiHistory.get(0).getInt("prize_id"));
        send(ex, 200, status);
    }

    /**
     * Ad gateway, built from the query and headers it was sent: a member's home list holds a card for each kept ad, with its
     * points and whether the member has engaged with it; the guest home list is one plain partner card (no points); the
     * other lists one web ad (simple-web).
     */
    private void genericAds(HttpExchange ex, String path, Map<String, String> query, String auth, String userAgent)
            throws IOException, JSONException {
        if (auth == null && !path.endsWith("/guest")) {
            send(ex, 200, new JSONObject().put("error", "unauthorized").put("description", "no access token"));
            return;
        }
        String link = "https://ads.example" + path + "?lat=" + query.get("lat") + "&lng=" + query.get("lng");
        String listTypeId = "6" + Math.abs(path.hashCode() % 1000);
        String listId = path.substring(path.lastIndexOf('/') + 1) + "-" + query.get("spsVer");
        JSONArray list = new JSONArray();
        if (path.equals("/ads/home")) {
            User user = user(auth);
            synchronized (keptAds) {
                for (KeptAd kept : keptAds.values()) {
                    boolean engaged = user != null && user.engagedAds.contains(String.valueOf(kept.id));
                    list.put(ad("home-card", card(kept.points, link + "&ad=" + kept.id, kept.title).put("engage", engaged),
                            String.valueOf(kept.id), "home-" + kept.id, auth));
                }
            }
        } else if (path.equals("/ads/home/guest")) {
            list.put(ad("home-card", card(0, link, "Home card for guest on " + query.get("plt")), listTypeId, listId, auth));
        } else {
            JSONObject data = new JSONObject().put("label", userAgent == null ? "" : userAgent).put("contentUrl", link).put("webviewClickAction", 0);
            list.put(ad("simple-web", data, listTypeId, listId, auth));
        }
        send(ex, 200, new JSONObject().put("ads", list));
    }

    /** A card's template data: not yet seen, liked or engaged with, worth [points]. */
    private static JSONObject card(int points, String link, String title) throws JSONException {
        return new JSONObject().put("labelType", "pr").put("action", 0).put("like", false).put("impression", false)
                .put("click", false).put("engage", false).put("likeCount", 0).put("readCount", 0).put("doubleClickCount", 0)
                .put("pointValue", points).put("imageUrl", "").put("linkUrl", link).put("title", title);
    }

    private static JSONObject ad(String template, JSONObject data, String typeId, String id, String auth) throws JSONException {
        return new JSONObject().put("template", template).put("templateData", data).put("typeId", typeId)
                .put("startDateTime", "2024-01-01T00:00:00+09:00").put("endDateTime", "2099-01-01T00:00:00+09:00")
                .put("id", id).put("type", "ad").put("serverTracking", auth);
    }

    /** The user behind an "Authorization: <scheme> <token>" header, or null without a token. */
    private User user(String auth) {
        if (auth == null || auth.trim().indexOf(' ') < 0) {
            return null;
        }
        String token = auth.substring(auth.indexOf(' ') + 1).trim();
        if (token.isEmpty() || token.equals("null")) {
            return null;
        }
        return users.computeIfAbsent(token, t -> {
            User user = new User();
            user.promotionCode = "P" + Integer.toHexString(t.hashCode()).toUpperCase();
            return user;
        });
    }

    /** The time now in Japan, as the API writes it (2024-01-01T09:00:00+09:00). */
    private static String now() {
        return java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                java.time.OffsetDateTime.now(java.time.ZoneOffset.ofHours(9)).withNano(0));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

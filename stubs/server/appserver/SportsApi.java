package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's sports endpoints: the football lottery ("WE": competitions, matches on sale, pass types,
 * orders placed and their detail), the sports feed ("OB": menus, matches with their plays and odds, each member's
 * favourites, a bet slip's latest odds and stake limits; its answers are GZIP-compressed JSON in Base64 under a string
 * "code"), the predictions list, the European championship (its matches and standings, bet as football-lottery
 * orders). It keeps its matches and the orders placed in memory; a bet is checked against the matches it names, the
 * limits and the account's balance (Account.balance), which it lowers.
 */
final class SportsApi implements Api {
    /** Smallest and largest stake of one order. */
    static final BigDecimal MIN_BET = new BigDecimal("2");
    static final BigDecimal MAX_BET = new BigDecimal("100000");

    /** Football-lottery matches on sale, by id. */
    final Map<Long, JsonObject> weMatches = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** European championship matches, by id. */
    final Map<Long, JsonObject> euroMatches = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Orders placed: number to the order (account, stake, picks). */
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    final List<String> orderNos = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    /** Sports-feed matches, by id. */
    final Map<String, JsonObject> obMatches = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Each member's favourite feed matches. */
    final Map<String, java.util.Set<String>> favourites = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    SportsApi() {
        long now = System.currentTimeMillis();
        addWeMatch(1001, 11, "Premier League", "Arsenal", "Chelsea", now + 3_600_000L);
        addWeMatch(1002, 11, "Premier League", "Liverpool", "Everton", now + 7_200_000L);
        addWeMatch(1003, 12, "La Liga", "Barcelona", "Sevilla", now + 10_800_000L);
        addObMatch("3001", 1, "Serie A", "Juventus", "Milan", now - 1_800_000L);
        addObMatch("3002", 1, "Serie A", "Roma", "Lazio", now - 900_000L);
        addObMatch("3003", 0, "Bundesliga", "Bayern", "Dortmund", now + 5_400_000L);
        addEuroMatch(2001, "A", "Germany", "Scotland", now + 86_400_000L);
        addEuroMatch(2002, "A", "Hungary", "Switzerland", now + 90_000_000L);
        addEuroMatch(2003, "B", "Spain", "Croatia", now + 93_600_000L);
    }

    /** A group-stage match (stage 4); no sell status: every option is open and may be bet alone. */
    private void addEuroMatch(long id, String group, String home, String away, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(id));
        m.addProperty("matchId", String.valueOf(id));
        m.addProperty("homeTeamId", String.valueOf(id * 10 + 1));
        m.addProperty("homeTeamName", home);
        m.addProperty("awayTeamId", String.valueOf(id * 10 + 2));
        m.addProperty("awayTeamName", away);
        m.addProperty("matchTime", time);
        m.addProperty("roundNum", 1);
        m.addProperty("groupNum", group);
        m.addProperty("groupStr", "Group " + group);
        m.addProperty("stageId", 4);
        m.addProperty("currentStage", 4);
        m.addProperty("stageName", "Group stage");
        m.addProperty("competitionName", "Euro Cup");
        m.addProperty("spf", "1.50,4.20,6.50");
        m.addProperty("rq", "-1,2.40,3.60,2.55");
        m.addProperty("bs", "2.5,1.90,1.90");
        m.addProperty("jq", "9.5,4.2,3.1,3.3,5.0,8.5,15,22");
        m.addProperty("bqc", "3.8,14,28,5.2,4.6,5.2,28,14,4.1");
        euroMatches.put(id, m);
        // the championship's matches are sold as football-lottery matches too
        JsonObject we = new JsonObject();
        we.addProperty("competitionName", "Euro Cup");
        we.addProperty("matchTime", time);
        we.addProperty("issueNum", "E" + (id % 1000));
        we.addProperty("homeTeamName", home);
        we.addProperty("awayTeamName", away);
        euroAsWe.put(id, we);
    }

    /** A football match of the feed ([state] 1 in play, 0 not started) with handicap, totals and 1X2 plays. */
    private void addObMatch(String id, int state, String league, String home, String away, long start) {
        JsonObject m = new JsonObject();
        m.addProperty("mid", id);
        m.addProperty("gameId", id);
        m.addProperty("csid", "1");
        m.addProperty("tid", league.replace(' ', '-'));
        m.addProperty("tn", league);
        m.addProperty("mhn", home);
        m.addProperty("man", away);
        m.addProperty("mgt", String.valueOf(start));
        m.addProperty("gTm", start);
        m.addProperty("ms", state);
        m.addProperty("mf", "0");
        JsonArray hps = new JsonArray();
        hps.add(play(id, "4", "Handicap", "-0.5", new String[]{"1", "2"}, new String[]{home, away}, new long[]{190000, 195000}));
        hps.add(play(id, "2", "Total", "2.5", new String[]{"Over", "Under"}, new String[]{"Over", "Under"}, new long[]{185000, 200000}));
        hps.add(play(id, "1", "1X2", "", new String[]{"1", "X", "2"}, new String[]{home, "Draw", away}, new long[]{210000, 330000, 340000}));
        m.add("hps", hps);
        obMatches.put(id, m);
    }

    private static JsonObject play(String mid, String hpid, String name, String line, String[] kinds, String[] names, long[] odds) {
        JsonObject hp = new JsonObject();
        hp.addProperty("hpid", hpid);
        hp.addProperty("hpn", name);
        JsonObject hl = new JsonObject();
        hl.addProperty("hid", mid + "-" + hpid);
        hl.addProperty("hv", line);
        JsonArray ol = new JsonArray();
        for (int i = 0; i < kinds.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("oid", mid + hpid + i);
            o.addProperty("marketId", mid + "-" + hpid);
            o.addProperty("ot", kinds[i]);
            o.addProperty("on", names[i]);
            o.addProperty("ov", odds[i]);
            o.addProperty("os", 1);
            ol.add(o);
        }
        hl.add("ol", ol);
        JsonArray hls = new JsonArray();
        hls.add(hl);
        hp.add("hl", hls);
        return hp;
    }

    /** The feed's answer: code "" (the success code the app compares with is a hidden string, empty here) and the
     *  data GZIP-compressed and Base64-encoded (the app unpacks data with the hidden prefix, which every string has). */
    private static String ob(String json) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(bytes)) {
                gz.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return "{\"code\":\"\",\"msg\":\"\",\"data\":\"" + java.util.Base64.getEncoder().encodeToString(bytes.toByteArray()) + "\"}";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String obError(String code, String msg) {
        return "{\"code\":\"" + code + "\",\"msg\":" + new Gson().toJson(msg) + ",\"data\":null}";
    }

    /** The feed's matches with the member's favourites marked. */
    private String obMatchList(Account account, boolean favouritesOnly) {
        java.util.Set<String> fav = account == null ? java.util.Set.of() : favourites.getOrDefault(account.name, java.util.Set.of());
        JsonArray out = new JsonArray();
        synchronized (obMatches) {
            for (JsonObject m : obMatches.values()) {
                boolean isFav = fav.contains(m.get("mid").getAsString());
                if (favouritesOnly && !isFav) continue;
                JsonObject copy = m.deepCopy();
                copy.addProperty("mf", isFav ? "1" : "0");
                out.add(copy);
            }
        }
        return gson.toJson(out);
    }

    /** The feed's endpoints. Their requests name their fields with hidden strings (all ""), so a body holds one
     *  field, the last value put: the feed answers what it can tell from that. */
    private String obAnswer(AppServer server, Request request) {
        Account account = server.account(request);
        switch (request.path) {
            case "/ob/menuList": {
                JsonArray menus = new JsonArray();
                int inPlay = 0, today = 0;
                synchronized (obMatches) {
                    for (JsonObject m : obMatches.values()) if (m.get("ms").getAsInt() == 1) inPlay++; else today++;
                }
                String[][] names = {{"1", "In play"}, {"3", "Today"}, {"2", "Early"}, {"4", "Outrights"}, {"5", "Parlay"}};
                for (String[] n : names) {
                    JsonObject o = new JsonObject();
                    o.addProperty("menuId", n[0]);
                    o.addProperty("menuName", n[1]);
                    o.addProperty("menuType", Integer.parseInt(n[0]));
                    JsonArray counts = new JsonArray();
                    counts.add(n[0].equals("1") ? inPlay : n[0].equals("3") ? today : 0);
                    o.add("enableCount", counts);
                    menus.add(o);
                }
                return ob(gson.toJson(menus));
            }
            case "/ob/matchesList":
            case "/ob/matchesListByPage":
                return ob(obMatchList(account, false));
            case "/ob/matchInfoSingle": {
                // a match page asks for its match by "mid"
                JsonObject m = obMatches.get(request.param("mid", ""));
                return m == null ? obError("400", "No such match") : ob(gson.toJson(m));
            }
            case "/ob/matchSearch": {
                // the team name and the sport go under the same hidden name: the sport, put last, is what arrives
                JsonArray found = new JsonArray();
                String sport = request.param("", "");
                for (JsonElement e : com.google.gson.JsonParser.parseString(obMatchList(account, false)).getAsJsonArray()) {
                    if (sport.equals(e.getAsJsonObject().get("csid").getAsString())) found.add(e);
                }
                return ob(gson.toJson(found));
            }
            case "/ob/collectionMatchList":
            case "/ob/outrightsCollectionList":
                if (account == null) return obError("401", "Please log in");
                return ob(obMatchList(account, true));
            case "/ob/matchCollection":
            case "/ob/matchOutRightCollection": {
                if (account == null) return obError("401", "Please log in");
                String mid = request.param("", "");
                if (!obMatches.containsKey(mid)) return obError("400", "No such match");
                java.util.Set<String> fav = favourites.computeIfAbsent(account.name, k -> ConcurrentHashMap.newKeySet());
                if (!fav.add(mid)) fav.remove(mid);
                return ob("1");
            }
            case "/ob/latestOdds":
            case "/ob/maxMinBetMoney": {
                // the slip's options, the one field of the body (its name is hidden): each option the feed holds is
                // answered with its line and odds, or with its stake limits
                JsonElement asked = request.json == null ? null : request.json.get("");
                if (asked == null || !asked.isJsonArray()) return obError("400", "No bet options");
                JsonArray out = new JsonArray();
                for (JsonElement e : asked.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String oid = str(item, request.path.endsWith("Odds") ? "oddsId" : "oid");
                    JsonObject match = obMatches.get(str(item, request.path.endsWith("Odds") ? "matchId" : "mid"));
                    if (match != null) for (JsonElement hp : match.getAsJsonArray("hps")) {
                        JsonObject hl = hp.getAsJsonObject().getAsJsonArray("hl").get(0).getAsJsonObject();
                        for (JsonElement o : hl.getAsJsonArray("ol"))
                            if (str(o.getAsJsonObject(), "oid").equals(oid))
                                out.add(request.path.endsWith("Odds") ? latest(match, hp.getAsJsonObject(), hl, o.getAsJsonObject())
                                        : limits(str(item, "parlayType"), oid));
                    }
                }
                return ob(gson.toJson(out));
            }
            case "/ob/bet": {
                if (account == null) return obError("401", "Please log in");
                // a bet names its options, amounts and parlay under hidden (empty) names: the one field that
                // arrives is the last put, the odds-change choice (a number), so no option reaches the feed
                JsonElement options = request.json == null ? null : request.json.get("");
                if (options == null || !options.isJsonArray()) return obError("400", "No bet options");
                return obError("400", "Unknown bet options");
            }
            default:
                return null;
        }
    }

    /** An option's latest state (LatestPanKouBean): its line, play, match state and odds. */
    private static JsonObject latest(JsonObject match, JsonObject hp, JsonObject hl, JsonObject option) {
        JsonObject l = new JsonObject();
        l.addProperty("id", str(option, "marketId"));
        l.addProperty("matchInfoId", match.get("mid").getAsLong());
        l.addProperty("playId", hp.get("hpid").getAsInt());
        l.addProperty("marketValue", str(hl, "hv"));
        l.addProperty("matchStatus", match.get("ms").getAsInt());
        JsonObject odds = new JsonObject();
        odds.addProperty("id", option.get("oid").getAsLong());
        odds.addProperty("oddsStatus", option.get("os").getAsInt());
        odds.addProperty("oddsValue", option.get("ov").getAsLong());
        JsonArray list = new JsonArray();
        list.add(odds);
        l.add("marketOddsList", list);
        return l;
    }

    /** An option's stake limits (ObOddsMinMaxBen) in a bet of [parlayType]: this server's least stake and most payout. */
    private static JsonObject limits(String parlayType, String oid) {
        JsonObject l = new JsonObject();
        l.addProperty("type", parlayType);
        l.addProperty("playOptionsId", oid);
        l.addProperty("minBet", MIN_BET.toPlainString());
        l.addProperty("orderMaxPay", MAX_BET.toPlainString());
        return l;
    }

    /** The championship's matches as the orders name them. */
    private final Map<Long, JsonObject> euroAsWe = new ConcurrentHashMap<>();

    private void addWeMatch(long id, long competitionId, String competition, String home, String away, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("matchId", id);
        m.addProperty("matchTime", time);
        m.addProperty("competitionId", competitionId);
        m.addProperty("competitionName", competition);
        m.addProperty("issueNum", "W" + (id % 1000));
        m.addProperty("competitionColor", "#2E7D32");
        m.addProperty("sellStatus", "1,1,1,1,1");
        m.addProperty("homeTeamId", id * 10 + 1);
        m.addProperty("homeTeamName", home);
        m.addProperty("awayTeamId", id * 10 + 2);
        m.addProperty("awayTeamName", away);
        m.addProperty("spf", "2.10,3.20,2.90");
        m.addProperty("rq", "-1,3.60,3.50,1.75");
        m.addProperty("jq", "9.5,4.2,3.1,3.3,5.0,8.5,15,22");
        m.addProperty("bqc", "3.8,14,28,5.2,4.6,5.2,28,14,4.1");
        m.addProperty("bf", "");
        weMatches.put(id, m);
    }

    @Override
    public String answer(AppServer server, Request request) {
        if (request.path.startsWith("/ob/") && !request.path.startsWith("/ob/prediction")
                && !request.path.startsWith("/ob/notPrediction")) {
            String ob = obAnswer(server, request);
            if (ob != null) return ob;
        }
        switch (request.path) {
            case "/game/getGameUrl2":
                // a visitor's line to the sports feed (the member's is /game/getGameUrl): the feed is served here
                return data("\"" + server.url() + "\"");
            case "/we/competition":
                return competitions();
            case "/we/matchList":
                synchronized (weMatches) {
                    return list(gson.toJson(weMatches.values()));
                }
            case "/we/passTypeList":
                return data(passTypes());
            case "/we/orderBet":
            case "/we/euroCupBet":
                return orderBet(server, request);
            case "/game/orderFootballList":
                return footballOrders(server, request);
            case "/ob/predictionMatchList":
                if (server.account(request) == null) return error(401, "Please log in");
                return list(news());
            case "/ob/notPredictionMatchList":
                return list(news());
            case "/euroCup/allMatchList":
                synchronized (euroMatches) {
                    return data(gson.toJson(euroMatches.values()));
                }
            case "/euroCup/ranking":
                return data(standings());
            case "/ob9b/matchBaseInfo":
            case "/ob9b/euroCupBaseInfo": {
                // a match page's head, asked for by the match id under the hidden name ""
                long id;
                try {
                    id = Long.parseLong(request.param("", ""));
                } catch (NumberFormatException e) {
                    return error(404, "No such match");
                }
                return head((request.path.contains("euro") ? euroMatches : weMatches).get(id));
            }
            case "/we/orderDetail":
            case "/we/sportOrderDetail":
                return orderDetail(server, request);
            case "/we/pushAccess":
                // no odds push service here
                return error(404, "push service not available");
            default:
                return null;
        }
    }

    private String competitions() {
        Map<Long, JsonObject> byId = new java.util.LinkedHashMap<>();
        for (JsonObject m : weMatches.values()) {
            JsonObject c = byId.computeIfAbsent(m.get("competitionId").getAsLong(), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("competitionId", String.valueOf(id));
                o.addProperty("competitionName", m.get("competitionName").getAsString());
                o.addProperty("lotteryType", "football");
                o.addProperty("matchNumber", 0);
                return o;
            });
            c.addProperty("matchNumber", c.get("matchNumber").getAsInt() + 1);
        }
        return list(gson.toJson(byId.values()));
    }

    /** A match page's head (WosTopBean): competition, teams, kick-off and score (none of the matches here has been
     *  played: 0:0); no status (the app's status codes are hidden strings). */
    private String head(JsonObject m) {
        if (m == null) return error(404, "No such match");
        JsonObject h = new JsonObject();
        for (String f : new String[]{"competitionName", "homeTeamName", "awayTeamName", "matchTime"}) h.add(f, m.get(f));
        h.add("competitionShortName", m.get("competitionName"));
        h.addProperty("homeScore", "0");
        h.addProperty("awayScore", "0");
        return data(gson.toJson(h));
    }

    /** The teams' standings: one row a team, with its group (A = 1, B = 2, ...); no match played yet. */
    private String standings() {
        Map<String, JsonObject> teams = new java.util.TreeMap<>();
        for (JsonObject m : euroMatches.values()) {
            int group = m.get("groupNum").getAsString().charAt(0) - 'A' + 1;
            for (String side : new String[]{"home", "away"}) {
                JsonObject team = new JsonObject();
                team.addProperty("teamId", m.get(side + "TeamId").getAsString());
                team.addProperty("teamNameZh", m.get(side + "TeamName").getAsString());
                team.addProperty("group", group);
                teams.put(group + m.get(side + "TeamName").getAsString(), team);
            }
        }
        return gson.toJson(teams.values());
    }

    /** Predictions: one entry a football-lottery match not yet played, soonest first. */
    private String news() {
        JsonArray out = new JsonArray();
        synchronized (weMatches) {
            weMatches.values().stream()
                    .filter(m -> m.get("matchTime").getAsLong() > System.currentTimeMillis())
                    .sorted(java.util.Comparator.comparingLong(m -> m.get("matchTime").getAsLong()))
                    .forEach(m -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("matchId", m.get("matchId").getAsInt());
                        n.addProperty("matchStatus", 0);
                        n.addProperty("name", m.get("competitionName").getAsString());
                        n.addProperty("homeTeamName", m.get("homeTeamName").getAsString());
                        n.addProperty("awayTeamName", m.get("awayTeamName").getAsString());
                        n.addProperty("matchTime", m.get("matchTime").getAsLong());
                        out.add(n);
                    });
        }
        return gson.toJson(out);
    }

    private static String passTypes() {
        String[] keys = {"one", "two", "three", "four", "five", "six", "seven", "eight"};
        StringBuilder b = new StringBuilder("{");
        for (int n = 1; n <= keys.length; n++) {
            if (n > 1) b.append(',');
            String id = n == 1 ? "single" : n + "x1";
            String name = n == 1 ? "Single" : n + " fold";
            b.append('"').append(keys[n - 1]).append("\":[{\"passType\":\"").append(id).append("\",\"passName\":\"")
                    .append(name).append("\",\"name\":\"").append(name).append("\"}]");
        }
        return b.append('}').toString();
    }

    /** Places a football-lottery order: checks login, picks, pass type, stake limits and balance; lowers the balance. */
    private String orderBet(AppServer server, Request request) {
        Account account = server.account(request);
        if (account == null) return error(401, "Please log in");
        JsonObject body = request.json;
        if (body == null) return error(400, "No order");
        JsonElement picks = body.get("betsData");
        if (picks == null || !picks.isJsonArray() || picks.getAsJsonArray().isEmpty()) return error(400, "No picks");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : picks.getAsJsonArray()) {
            JsonObject pick = e.getAsJsonObject();
            long matchId;
            try {
                matchId = Long.parseLong(str(pick, "matchId"));
            } catch (NumberFormatException ex) {
                return error(400, "Unknown match");
            }
            JsonObject match = weMatches.containsKey(matchId) ? weMatches.get(matchId) : euroAsWe.get(matchId);
            if (match == null) return error(400, "Unknown match " + matchId);
            JsonObject r = new JsonObject();
            r.addProperty("competitionName", match.get("competitionName").getAsString());
            r.addProperty("matchTime", match.get("matchTime").getAsLong());
            r.addProperty("matchNumber", match.get("issueNum").getAsString());
            r.addProperty("homeTeamName", match.get("homeTeamName").getAsString());
            r.addProperty("awayTeamName", match.get("awayTeamName").getAsString());
            r.addProperty("betContent", str(pick, "betContent"));
            r.addProperty("betResult", "");
            r.addProperty("status", 0);
            records.add(r);
        }
        if (str(body, "passType").isEmpty()) return error(400, "No pass type");
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(body, "betAmount"));
        } catch (NumberFormatException ex) {
            return error(400, "Bad amount");
        }
        if (amount.compareTo(MIN_BET) < 0 || amount.compareTo(MAX_BET) > 0) {
            return error(400, "Stake must be between " + MIN_BET + " and " + MAX_BET);
        }
        synchronized (account) {
            if (account.balance.compareTo(amount) < 0) return error(400, "Insufficient balance");
            account.balance = account.balance.subtract(amount);
        }
        String no = "WE" + nextOrder.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("account", account.name);
        order.addProperty("orderNo", no);
        order.addProperty("betAmount", amount.toPlainString());
        order.addProperty("passType", str(body, "passType"));
        order.addProperty("createTime", System.currentTimeMillis());
        JsonArray recordList = new JsonArray();
        records.forEach(recordList::add);
        order.add("recordList", recordList);
        orders.put(no, order);
        orderNos.add(no);
        return data("{\"orderNo\":\"" + no + "\"}");
    }

    /** The caller's football-lottery orders, newest first, in the bet records' shape (every status: the filter's names are hidden). */
    private String footballOrders(AppServer server, Request request) {
        Account account = server.account(request);
        if (account == null) return error(401, "Please log in");
        JsonArray items = new JsonArray();
        for (int i = orderNos.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(orderNos.get(i));
            if (!account.name.equals(order.get("account").getAsString())) continue;
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", order.get("orderNo").getAsString());
            r.addProperty("amount", order.get("betAmount").getAsString());
            r.addProperty("rate", "1"); // the stake's currency is the platform's own
            r.addProperty("matchCount", order.getAsJsonArray("recordList").size());
            r.addProperty("bunchTypeName", order.get("passType").getAsString());
            r.addProperty("betTime", order.get("createTime").getAsLong());
            r.addProperty("status", 1);
            items.add(r);
        }
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"items\":" + gson.toJson(items) + ",\"totalNum\":" + items.size() + "}";
    }

    /** An order of the caller's, by its number (sent under "orderNo", "id" or the hidden name ""). */
    private String orderDetail(AppServer server, Request request) {
        Account account = server.account(request);
        if (account == null) return error(401, "Please log in");
        String no = request.param("orderNo", request.param("id", request.param("", "")));
        JsonObject order = orders.get(no);
        if (order == null || !account.name.equals(order.get("account").getAsString())) {
            return error(404, "No such order");
        }
        return data("{\"recordList\":" + gson.toJson(order.get("recordList")) + "}");
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}

package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.util.JsonFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import proto.LotteryData;

/**
 * The stand-in server's endpoints for lotteries: issues and draws on its own clock, bets, coupons, history, rules,
 * the 7-day win/lose and the Mark Six hub's last draw; the game catalogue (full data) also holds third-party games.
 * One lottery a family; its id is its family's series tag (the app hands a lottery's id, series and name to its
 * screens under one hidden extra key, so a screen reads any of them as the last one put: a lottery asked for is found by
 * its id or, where its name came last, its name). Series tags are numbers:
 * lotteries below 100, third-party games from 100 (the app opens a series from 100 as a game's H5 page). The Mark
 * Six lottery is the app's new Macau one (lottery id 2; 1 and 3, Hong Kong and Happy 6, are not held). Issue n of
 * a lottery runs from n*period to (n+1)*period seconds of the epoch; bets close {@link Lottery#closeSeconds}
 * before its draw, made from the lottery and issue; the draw history pages back by issue and keeps to the days asked
 * for. Bets are settled against the draws when read.
 */
public final class LotteryApi implements Api {
    /** A lottery: family (series tag, also its id), name, issue period, seconds before the draw that bets close, and its numbers. */
    record Lottery(String series, String name, int periodSeconds, int closeSeconds, int balls, int min, int max, boolean distinct) {
        long issueAt(long millis) {
            return millis / 1000 / periodSeconds;
        }

        long drawTime(long issue) {
            return (issue + 1) * periodSeconds * 1000L;
        }

        long stopTime(long issue) {
            return drawTime(issue) - closeSeconds * 1000L;
        }

        /** The numbers drawn for [issue], comma separated (the same each time it is asked). */
        String draw(long issue) {
            Random random = new Random(series.hashCode() * 31L + issue);
            List<Integer> pool = new ArrayList<>();
            for (int i = min; i <= max; i++) pool.add(i);
            List<String> nums = new ArrayList<>();
            for (int i = 0; i < balls; i++) {
                nums.add(String.valueOf(distinct ? pool.remove(random.nextInt(pool.size())) : min + random.nextInt(max - min + 1)));
            }
            // the Vietnamese lotteries' numbers are a JSON list of prize numbers
            return name.equals("越南系列") ? new Gson().toJson(nums) : String.join(",", nums);
        }
    }

    static final Map<String, Lottery> LOTTERIES = new LinkedHashMap<>();

    static {
        for (Lottery l : List.of(new Lottery("6", "快三", 60, 10, 3, 1, 6, false), new Lottery("4", "时时彩", 60, 10, 5, 0, 9, false),
                new Lottery("5", "PK10", 75, 15, 10, 1, 10, true), new Lottery("2", "六合彩", 300, 30, 7, 1, 49, true),
                new Lottery("8", "越南系列", 120, 20, 5, 0, 9, false), new Lottery("10", "乐透", 180, 30, 6, 1, 35, true),
                new Lottery("7", "数字货币", 60, 10, 3, 0, 9, false), new Lottery("11", "动物会", 60, 10, 6, 1, 6, false))) {
            LOTTERIES.put(l.series(), l);
        }
    }

    /** A third-party game of the catalogue: its series (tag from 100, name), lottery id, the provider's game id and name. */
    public record Game(String series, String seriesName, String lotteryId, String gameId, String name) {}

    /** The third-party games of the catalogue (what the back office lists). */
    public static final List<Game> GAMES = new java.util.concurrent.CopyOnWriteArrayList<>(List.of(new Game("112", "PG老虎机", "pg-1", "1", "Fortune Tiger")));

    /** A bet the server accepted. */
    static final class Bet {
        String orderNo, lotteryId, issue, playClassName, attributes;
        BigDecimal amount, odds, win = BigDecimal.ZERO;
        long betTime;
        int status; // 0 waiting for the draw, 1 won, 2 lost (the app's status 2, 6 and 5; its openStatus 1 while waiting)
    }

    /** A coupon of an account: amount off a bet of at least [standard], for scope 1 (lotteries); status 1 unused, 2 used, 3 expired. */
    public record Coupon(String id, String amount, String standard, int scope, int status, long expiredTime) {}

    /** Coupons by account name (granted by the promotions, here by whoever sets up the account). */
    public static final Map<String, List<Coupon>> COUPONS = new ConcurrentHashMap<>();

    /** Bets by account name. */
    static final Map<String, List<Bet>> bets = new ConcurrentHashMap<>();
    private static final AtomicLong nextOrder = new AtomicLong(1);

    /** The full game data: each lottery's plays and options, as the app's FullData beans read it (JSON of proto.LotteryData). */
    public static String fullDataJson() throws Exception {
        LotteryData.FullData.Builder full = LotteryData.FullData.newBuilder().setVersion("1");
        for (Lottery l : LOTTERIES.values()) {
            LotteryData.PlayGroup.Builder group = LotteryData.PlayGroup.newBuilder();
            String tag = l.name().equals("快三") ? "k3_hz" : "dw";
            group.setGroupTag(tag).setGroupName(tag.equals("k3_hz") ? "和值" : "定位");
            int from = tag.equals("k3_hz") ? 3 : l.min(), to = tag.equals("k3_hz") ? 18 : l.max();
            for (int v = from; v <= to; v++) {
                group.addAttribute(LotteryData.Attribute.newBuilder().setAttrName(String.valueOf(v)).setAttrTag(tag + "_" + v)
                        .setOdds(odds(l, tag, v).toPlainString()).setPlayGroupTag(tag).setMinAmount("2").setMaxAmount("5000"));
            }
            LotteryData.Play.Builder play = LotteryData.Play.newBuilder().setPlayName(group.getGroupName()).setPlayTag(tag)
                    .addPlayClass(LotteryData.PlayClass.newBuilder().setName(group.getGroupName()).setTag(tag).addPlayGroup(group));
            full.addSeries(LotteryData.Series.newBuilder().setSeriesTag(l.series()).setSeriesName(l.name()).setStatus(1)
                    .addLottery(LotteryData.Lottery.newBuilder().setLotteryName(l.name()).setLotteryId(l.series())
                            .setSeriesTag(l.series()).setLotteryStatus(1).addPlay(play)));
        }
        for (Game g : GAMES) {
            full.addSeries(LotteryData.Series.newBuilder().setSeriesTag(g.series()).setSeriesName(g.seriesName()).setStatus(1)
                    .addLottery(LotteryData.Lottery.newBuilder().setLotteryName(g.name()).setLotteryId(g.lotteryId())
                            .setGameId(g.gameId()).setSeriesTag(g.series()).setLotteryStatus(1)));
        }
        return JsonFormat.printer().print(full);
    }

    /** Odds of an option: a K3 sum by how many of the 216 throws give it, a number by how many numbers there are. */
    static BigDecimal odds(Lottery l, String tag, int v) {
        if (tag.equals("k3_hz")) {
            int ways = 0;
            for (int a = 1; a <= 6; a++) for (int b = 1; b <= 6; b++) for (int c = 1; c <= 6; c++) if (a + b + c == v) ways++;
            return BigDecimal.valueOf(216).divide(BigDecimal.valueOf(ways), 2, java.math.RoundingMode.DOWN);
        }
        return BigDecimal.valueOf((l.max() - l.min() + 1) * 95L, 2);
    }

    @Override
    public String answer(AppServer server, Request request) {
        long now = System.currentTimeMillis();
        switch (request.path) {
            case "/currency/currencyInfo": {
                Lottery l = lottery(request.param("", request.param("lotteryId", "")));
                if (l == null) return error(404, "No such lottery");
                long issue = l.issueAt(now);
                return data("{\"lotteryId\":" + q(l.series()) + ",\"lotteryName\":" + q(l.name()) + ",\"seriesTag\":" + q(l.series())
                        + ",\"issue\":\"" + issue + "\",\"stopBetTime\":\"" + l.stopTime(issue) + "\",\"lotteryTime\":\""
                        + l.drawTime(issue) + "\",\"systemTime\":\"" + now + "\",\"lastIssue\":\"" + (issue - 1)
                        + "\",\"lastLotteryNo\":" + q(l.draw(issue - 1)) + ",\"lastLotteryTime\":\"" + l.drawTime(issue - 1)
                        + "\",\"noIssue\":false}");
            }
            case "/currency/lastNumberInfo": {
                Lottery l = lottery(request.param("", request.param("lotteryId", "")));
                if (l == null) return error(404, "No such lottery");
                long issue = l.issueAt(now) - 1;
                return data(drawJson(l, issue));
            }
            case "/currency/historyList": {
                Lottery l = lottery(request.param("lotteryId", request.param("", "")));
                if (l == null) return error(404, "No such lottery");
                int size = Math.max(1, Math.min(100, Integer.parseInt(request.param("pageSize", "20"))));
                String before = request.param("issue", "");
                long from = before.isEmpty() ? l.issueAt(now) - 1 : Long.parseLong(before) - 1;
                // a period of days (startTime..endTime, "yyyy-MM-dd"): only the draws made on them
                String start = request.param("startTime", ""), end = request.param("endTime", "");
                long after = start.isEmpty() ? Long.MIN_VALUE : dayStart(start, 0);
                if (!end.isEmpty()) from = Math.min(from, l.issueAt(dayStart(end, 1) - 1) - 1);
                List<String> rows = new ArrayList<>();
                for (long i = from; i > from - size && l.drawTime(i) >= after; i--) rows.add(drawJson(l, i));
                return data("[" + String.join(",", rows) + "]");
            }
            case "/game/seriesOpenList": {
                String series = request.param("", "");
                List<String> rows = new ArrayList<>();
                for (Lottery l : LOTTERIES.values()) {
                    if (series.isEmpty() || series.equals(l.series())) rows.add(drawJson(l, l.issueAt(now) - 1));
                }
                return list("[" + String.join(",", rows) + "]");
            }
            case "/game/lotteryRule": {
                Lottery l = lottery(request.param("", ""));
                if (l == null) return list("[]");
                return list("[{\"lotteryName\":" + q(l.name()) + ",\"seriesTag\":" + q(l.series()) + ",\"lotteryExplain\":" + q(explain(l)) + "}]");
            }
            case "/game/rules": {
                // the series' parameter name is hidden: its value stands under ""; none asked, the rules of every lottery
                String series = request.param("", "");
                List<Map<String, Object>> rules = new ArrayList<>();
                for (Lottery l : LOTTERIES.values()) {
                    if (!series.isEmpty() && !series.equals(l.series())) continue;
                    boolean sum = l.name().equals("快三");
                    Map<String, String> play = Map.of("playGroupName", sum ? "和值" : "定位", "playGroupRule", sum
                            ? "Pick the sum of the 3 dice (3 to 18); it pays the odds of that sum."
                            : "Pick a number from " + l.min() + " to " + l.max() + "; it wins when drawn.",
                            "playGroupExample", sum ? "Bet 10: the dice 2, 3, 5 win." : "Bet " + l.max() + ": it wins when " + l.max() + " is drawn.");
                    rules.add(Map.of("lotteryName", l.name(), "seriesTag", l.series(), "lotteryExplain", explain(l),
                            "playRemarkResponseList", List.of(play)));
                }
                return list(new Gson().toJson(rules));
            }
            case "/heartwater/recordOne": {
                // the Mark Six hub's last draw; the lottery's parameter name is hidden, its value stands under ""
                Lottery l = LOTTERIES.get(request.param("", ""));
                if (l == null) return error(404, "No such lottery");
                long issue = l.issueAt(now);
                // the app splits the numbers by a hidden separator (each character a piece) and drops blank pieces
                return data("{\"lotteryId\":" + q(l.series()) + ",\"issue\":\"" + issue + "\",\"lotteryTime\":\"" + l.drawTime(issue)
                        + "\",\"lastIssue\":\"" + (issue - 1) + "\",\"lastLotteryNo\":" + q(l.draw(issue - 1).replace(',', ' '))
                        + ",\"lastLotteryTime\":" + l.drawTime(issue - 1) + "}");
            }
            case "/user/winLose7Day": {
                Account a = server.account(request);
                if (a == null) return error(401, "Please log in");
                long since = now - 7 * 24 * 3600_000L;
                BigDecimal total = myBets(a, now).stream().filter(b -> b.status != 0 && b.betTime >= since)
                        .map(b -> b.win.subtract(b.amount)).reduce(BigDecimal.ZERO, BigDecimal::add);
                return data(total.toPlainString());
            }
            case "/coupon/list": {
                Account a = server.account(request);
                if (a == null) return error(401, "Please log in");
                int status = Integer.parseInt(request.param("couponStatus", "1")), scope = Integer.parseInt(request.param("couponScope", "0"));
                int page = Integer.parseInt(request.param("pageNum", "1")), size = Integer.parseInt(request.param("pageSize", "20"));
                List<Coupon> mine = COUPONS.getOrDefault(a.name, List.of()).stream()
                        .filter(c -> c.status() == status && (scope == 0 || c.scope() == scope)).collect(Collectors.toList());
                String items = mine.stream().skip((long) (page - 1) * size).limit(size).map(LotteryApi::couponJson).collect(Collectors.joining(","));
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"totalNum\":" + mine.size() + ",\"items\":[" + items + "]}";
            }
            case "/coupon/usable": {
                // the unused coupons of the scope asked (0 any) whose threshold the order's amount (in the currency of rate) reaches
                Account a = server.account(request);
                if (a == null) return error(401, "Please log in");
                int scope = Integer.parseInt(request.param("couponScope", "0"));
                String given = request.param("amount", "");
                if (!given.matches("\\d+(\\.\\d+)?")) return error(400, "The amount is not a number");
                double amount = Double.parseDouble(given) / Double.parseDouble(request.param("rate", "1"));
                String items = COUPONS.getOrDefault(a.name, List.of()).stream().filter(c -> c.status() == 1 && (scope == 0 || c.scope() == scope)
                        && amount >= Double.parseDouble(c.standard())).map(LotteryApi::couponJson).collect(Collectors.joining(","));
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"items\":[" + items + "]}";
            }
            case "/currency/bet":
                return bet(server, request, now);
            case "/game/totalSMG": {
                Account a = server.account(request);
                if (a == null) return error(401, "Please log in");
                List<Bet> mine = myBets(a, now);
                BigDecimal bet = mine.stream().map(b -> b.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal back = mine.stream().map(b -> b.win).reduce(BigDecimal.ZERO, BigDecimal::add);
                return data("{\"bettingMoneyTotal\":\"" + bet + "\",\"returnTotal\":\"" + back + "\",\"winLossTotal\":\""
                        + back.subtract(bet) + "\",\"betCountCN\":" + mine.size() + "}");
            }
            case "/currency/orderToday":
            case "/game/orderCpList": {
                Account a = server.account(request);
                if (a == null) return error(401, "Please log in");
                List<String> rows = myBets(a, now).stream().map(b -> betJson(b)).collect(Collectors.toList());
                String json = "[" + String.join(",", rows) + "]";
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":" + json + ",\"items\":" + json + "}";
            }
            default:
                return null;
        }
    }

    /**
     * Accepts the bets of the request body's bet list for the open issue, paid from the balance. The app puts the list,
     * its idempotence key and its bet point each under a hidden name, so they collide under "" and the last (the bet
     * point) is all that arrives: such a bet has no list and is refused.
     */
    private String bet(AppServer server, Request request, long now) {
        Account a = server.account(request);
        if (a == null) return error(401, "Please log in");
        JsonArray list = null;
        if (request.json != null) {
            for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                if (e.getValue().isJsonArray()) list = e.getValue().getAsJsonArray();
            }
        }
        if (list == null || list.isEmpty()) return error(400, "The bet has no bet list");
        List<Bet> accepted = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Lottery l = lottery(str(o, "lotteryId"));
            if (l == null) return error(404, "No such lottery");
            long open = l.issueAt(now);
            if (!String.valueOf(open).equals(str(o, "issue")) || now >= l.stopTime(open)) {
                return error(400, "Issue " + str(o, "issue") + " is closed");
            }
            Bet b = new Bet();
            b.lotteryId = l.series();
            b.issue = str(o, "issue");
            b.playClassName = str(o, "playClassName");
            List<String> attrs = new ArrayList<>();
            o.getAsJsonArray("attributes").forEach(x -> attrs.add(x.getAsString()));
            b.attributes = String.join(",", attrs);
            b.amount = new BigDecimal(str(o, "betsAmount"));
            if (b.amount.signum() <= 0 || attrs.isEmpty()) return error(400, "Bet amount and options are required");
            String[] tag = attrs.get(0).split("_");
            b.odds = odds(l, attrs.get(0).substring(0, attrs.get(0).lastIndexOf('_')), Integer.parseInt(tag[tag.length - 1]));
            total = total.add(b.amount);
            accepted.add(b);
        }
        synchronized (a) {
            if (a.balance.compareTo(total) < 0) return error(400, "Insufficient balance");
            a.balance = a.balance.subtract(total);
        }
        for (Bet b : accepted) {
            b.orderNo = "CP" + nextOrder.getAndIncrement();
            b.betTime = now;
            bets.computeIfAbsent(a.name, k -> new ArrayList<>()).add(b);
        }
        return data("{\"orderNo\":" + q(accepted.get(0).orderNo) + ",\"balance\":\"" + a.balance.toPlainString() + "\"}");
    }

    /** The account's bets, newest first, those whose issue is drawn settled now (a win pays amount x odds). */
    private List<Bet> myBets(Account a, long now) {
        List<Bet> mine = bets.getOrDefault(a.name, List.of());
        synchronized (a) {
            for (Bet b : mine) {
                Lottery l = LOTTERIES.get(b.lotteryId);
                long issue = Long.parseLong(b.issue);
                if (b.status != 0 || now < l.drawTime(issue)) continue;
                List<Integer> nums = Arrays.stream(l.draw(issue).replaceAll("[\\[\\]\"]", "").split(",")).map(Integer::valueOf).collect(Collectors.toList());
                String attr = b.attributes.split(",")[0];
                int v = Integer.parseInt(attr.substring(attr.lastIndexOf('_') + 1));
                boolean won = attr.startsWith("k3_hz") ? nums.stream().mapToInt(Integer::intValue).sum() == v : nums.contains(v);
                b.status = won ? 1 : 2;
                if (won) {
                    b.win = b.amount.multiply(b.odds);
                    a.balance = a.balance.add(b.win);
                }
            }
        }
        List<Bet> out = new ArrayList<>(mine);
        java.util.Collections.reverse(out);
        return out;
    }

    /** The lottery of id [id], else the one named [id] (see above). */
    static Lottery lottery(String id) {
        Lottery l = LOTTERIES.get(id);
        return l != null ? l : LOTTERIES.values().stream().filter(x -> x.name().equals(id)).findFirst().orElse(null);
    }

    /** A lottery's explanation: its draw period and when bets close. */
    private static String explain(Lottery l) {
        return "A draw every " + l.periodSeconds() + " s; bets close " + l.closeSeconds() + " s before it.";
    }

    /** Records a bet of [account] on option [attr] of [issue] of [lotteryId] placed at [betTime] (its earlier bets); settled when read. */
    public static void addBet(String account, String lotteryId, long issue, String attr, String amount, long betTime) {
        Lottery l = LOTTERIES.get(lotteryId);
        Bet b = new Bet();
        b.orderNo = "CP" + nextOrder.getAndIncrement();
        b.lotteryId = l.series();
        b.issue = String.valueOf(issue);
        b.playClassName = "";
        b.attributes = attr;
        b.amount = new BigDecimal(amount);
        b.odds = odds(l, attr.substring(0, attr.lastIndexOf('_')), Integer.parseInt(attr.substring(attr.lastIndexOf('_') + 1)));
        b.betTime = betTime;
        bets.computeIfAbsent(account, k -> new ArrayList<>()).add(b);
    }

    /** Start of day [date] ("yyyy-MM-dd", in this machine's zone) plus [days] days, in ms. */
    private static long dayStart(String date, int days) {
        return java.time.LocalDate.parse(date).plusDays(days).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String drawJson(Lottery l, long issue) {
        return "{\"lotteryId\":" + q(l.series()) + ",\"lotteryName\":" + q(l.name()) + ",\"seriesTag\":" + q(l.series())
                + ",\"issue\":\"" + issue + "\",\"lotteryNo\":" + q(l.draw(issue)) + ",\"lotteryTime\":" + l.drawTime(issue) + "}";
    }

    private static String betJson(Bet b) {
        return "{\"orderNo\":" + q(b.orderNo) + ",\"lotteryId\":" + q(b.lotteryId) + ",\"lotteryName\":" + q(LOTTERIES.get(b.lotteryId).name())
                + ",\"seriesTag\":" + q(b.lotteryId) + ",\"issue\":" + q(b.issue) + ",\"playClassName\":" + q(b.playClassName)
                + ",\"betsContent\":" + q(b.attributes) + ",\"odds\":\"" + b.odds + "\",\"betTime\":" + b.betTime
                + ",\"createTime\":" + b.betTime + ",\"status\":" + (b.status == 0 ? 2 : b.status == 1 ? 6 : 5)
                + ",\"openStatus\":" + (b.status == 0 ? 1 : 2) + ",\"amount\":\"" + b.amount + "\",\"betAmount\":\"" + b.amount
                + "\",\"winAmount\":\"" + b.win + "\",\"profit\":\"" + b.win.subtract(b.status == 0 ? BigDecimal.ZERO : b.amount) + "\",\"rate\":\"1\"}";
    }

    private static String couponJson(Coupon c) {
        return "{\"id\":" + q(c.id()) + ",\"couponStatus\":\"" + c.status() + "\",\"couponType\":\"1\",\"couponScope\":\"" + c.scope()
                + "\",\"couponStandard\":" + q(c.standard()) + ",\"couponAmount\":" + q(c.amount()) + ",\"expiredTime\":" + c.expiredTime() + "}";
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String q(String s) {
        return new Gson().toJson(s);
    }
}

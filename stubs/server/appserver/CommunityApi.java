package appserver;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's endpoints for community: the tips forum's posts (list, detail, comments, likes), the share
 * circle's shares (with their replies and likes), its members and whom each follows, the chat rooms (the lobby's
 * rooms, the chat tokens handed out, who is online where) and their red envelopes (sent with the account's pay
 * password), the follow-bet area's series, expert boards and expert list, and the tipsters' plans (each with its
 * comments and the bets that follow it, paid from the follower's balance), their cards, rankings and who follows whom.
 * Posts are kept in memory; a like is kept per account and post. The app sends its parameters under hidden (here
 * empty) names, so a request's post is found among the values it sends.
 */
final class CommunityApi implements Api {
    private static final Gson GSON = new Gson();
    private final AtomicInteger nextId = new AtomicInteger(101);
    /** Posts by id, in the order they were made. */
    final Map<String, Post> posts = new ConcurrentHashMap<>();
    final List<Post> postOrder = new CopyOnWriteArrayList<>();
    /** Account name to the ids of the posts it likes. */
    final Map<String, List<String>> likes = new ConcurrentHashMap<>();

    /** Red envelopes sent, as the name of the account that sent each. */
    final List<String> envelopes = new CopyOnWriteArrayList<>();

    /** The chat lobby's rooms, in order. */
    final List<Room> rooms = new CopyOnWriteArrayList<>();
    /** Chat token to the name of the account it was handed to. */
    final Map<String, String> chatTokens = new ConcurrentHashMap<>();

    static final class Room {
        String roomId;
        String roomName;
        String roomInfo;
        /** Members the room has; the online ones (holders of a chat token) come on top. */
        int roomNumber;
    }

    /** The follow-bet area's lottery series (name to its lotteries' ids and names) and its experts. */
    final Map<String, Map<String, String>> series = new java.util.LinkedHashMap<>();
    final List<Expert> experts = new CopyOnWriteArrayList<>();

    static final class Expert {
        String expertId;
        transient String expertName;
        transient String lotteryId;
        String expertIcon = "";
        /** Hit streak, win and profit rates (fractions), profit made. */
        String evenRate;
        String winRate;
        String profitRate;
        String profitAmount;
        /** Who sees the plan it has on: 0 all, 1 its followers, 2 all after the draw. */
        transient int visible;
    }

    /** The tipsters ranked on the bet-plan pages, and the ones each account follows (account name to guru ids). */
    final List<Guru> gurus = new CopyOnWriteArrayList<>();
    final Map<String, List<String>> followedGurus = new ConcurrentHashMap<>();

    static final class Guru {
        String guruId;
        String nickname;
        String avatar = "";
        int sevenDaysOrder;
        int sevenDayHit;
        String sumHitAmount;
        String profitRate;
        boolean hasFollowed;
    }

    /**
     * The share circle's members (member id to nickname; an account's member id is its name, as the app's login
     * gives it) and whom each follows.
     */
    final Map<Long, String> members = new ConcurrentHashMap<>();
    final Map<Long, List<Long>> circleFollows = new ConcurrentHashMap<>();

    /** The share circle's shares, newest first. */
    final List<Share> shares = new CopyOnWriteArrayList<>();

    /** The tipsters' plans on offer, in the bean's shape (TuiDanHomeOrderBean). */
    final List<Plan> plans = new CopyOnWriteArrayList<>();

    static final class Plan {
        String planId;
        String guruId;
        String nickname;
        int continuousHit;
        String planSpeech;
        /** What the tipster staked on the plan. */
        String selfAmount = "100";
        long endTime = System.currentTimeMillis() + 3_600_000L;
        /** The tipster's own order, the play (GameSeriesType's football "9") and what it bets on. */
        String orderNo;
        String smallPlayType = "9";
        String betInformation;
        transient List<Comment> comments = new CopyOnWriteArrayList<>();
        /** The bets that follow the plan: account name and stake. */
        transient List<String[]> follows = new CopyOnWriteArrayList<>();
    }

    static final class Share {
        long id;
        long memberId;
        String nickname;
        /** The site (tenant) the share was made on: this server's. */
        String tenantCode = "local";
        String content;
        int admireNum;
        int admireStatus = 1;
        long createTime = System.currentTimeMillis();
        List<Reply> replyList = new CopyOnWriteArrayList<>();
        int replyNum;
    }

    static final class Reply {
        long id;
        long postId;
        String replyNickname;
        String content;
        long createTime = System.currentTimeMillis();
    }

    static final class Post {
        String id;
        String memberId;
        String nickname;
        String title;
        String content;
        int lotteryId;
        int admireNum;
        Integer admireStatus = 1;
        int commentNum;
        long createTime = System.currentTimeMillis();
        transient List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    static final class Comment {
        String id;
        String commentNickname;
        String content;
        long createTime = System.currentTimeMillis();
    }

    CommunityApi() {
        post("tipster", "Tipster", "Hot numbers this week", "Watch 07 and 21.").comments.add(comment("c1", "Reader", "Thanks!"));
        post("analyst", "Analyst", "Zodiac trend", "Dragon has come up three times.");
        Share lee = share(7, "Lucky Lee", "Won 3 of 4 today, slip attached.");
        for (String[] r : new String[][] {{"Fan Fei", "Which match was the fourth?"}, {"Old Reader", "Nice slip."},
                {"Fan Fei", "Same picks here."}, {"Old Reader", "The fourth was a draw."}})
            lee.replyList.add(reply(lee, r[0], r[1]));
        members.putAll(Map.of(7L, "Lucky Lee", 8L, "Fan Fei", 9L, "Old Reader"));
        circleFollows.put(7L, new CopyOnWriteArrayList<>(List.of(8L)));
        circleFollows.put(9L, new CopyOnWriteArrayList<>(List.of(7L)));
        room("r1", "Lottery hall", "Talk about today's draws", 12);
        room("r2", "Football corner", "Matches and tips", 5);
        series.put("Mark Six", new java.util.LinkedHashMap<>(Map.of("6h", "Hong Kong Mark Six")));
        expert("1", "Master Chen", "6h", "3", "0.50", "0.20", "120");
        expert("2", "Number Fox", "6h", "7", "0.70", "0.10", "340");
        expert("3", "Lucky Ho", "6h", "5", "0.60", "0.40", "560").visible = 2;
        expert("4", "Old Wong", "6h", "1", "0.30", "0.30", "80");
        expert("9", "Quick Li", "ssc", "9", "0.90", "0.90", "990");
        guru("g1", "Great God Wu", 10, 8, "5200", "0.35");
        guru("g2", "Lucky Star", 9, 9, "800", "0.60");
        guru("g3", "Old Hand", 12, 5, "9900", "0.10");
        plan("p1", "g1", "Great God Wu", 5, "Home win, both halves.").comments.add(comment("pc1", "Fan Fei", "Following this one."));
    }

    private void room(String id, String name, String info, int members) {
        Room r = new Room();
        r.roomId = id;
        r.roomName = name;
        r.roomInfo = info;
        r.roomNumber = members;
        rooms.add(r);
    }

    private Expert expert(String id, String name, String lotteryId, String even, String win, String profit, String amount) {
        Expert e = new Expert();
        e.expertId = id;
        e.expertName = name;
        e.lotteryId = lotteryId;
        e.evenRate = even;
        e.winRate = win;
        e.profitRate = profit;
        e.profitAmount = amount;
        experts.add(e);
        return e;
    }

    /** The lottery's top three experts by [rate], highest first. */
    private List<Expert> top(String lotteryId, java.util.function.Function<Expert, String> rate) {
        List<Expert> list = new ArrayList<>();
        for (Expert e : experts) if (e.lotteryId.equals(lotteryId)) list.add(e);
        list.sort((a, b) -> Double.compare(Double.parseDouble(rate.apply(b)), Double.parseDouble(rate.apply(a))));
        return list.subList(0, Math.min(3, list.size()));
    }

    private void guru(String id, String nickname, int orders, int hits, String hitAmount, String profitRate) {
        Guru g = new Guru();
        g.guruId = id;
        g.nickname = nickname;
        g.sevenDaysOrder = orders;
        g.sevenDayHit = hits;
        g.sumHitAmount = hitAmount;
        g.profitRate = profitRate;
        gurus.add(g);
    }

    /** The tipsters by [key], highest first, each marked as the account follows it or not. */
    private List<Guru> ranked(Account account, java.util.Comparator<Guru> key) {
        List<String> mine = account == null ? List.of() : followedGurus.getOrDefault(account.name, List.of());
        List<Guru> list = new ArrayList<>(gurus);
        for (Guru g : list) g.hasFollowed = mine.contains(g.guruId);
        list.sort(key.reversed());
        return list;
    }

    private Plan plan(String planId, String guruId, String nickname, int continuousHit, String speech) {
        Plan p = new Plan();
        p.planId = planId;
        p.orderNo = "TD-" + planId;
        p.betInformation = speech;
        p.guruId = guruId;
        p.nickname = nickname;
        p.continuousHit = continuousHit;
        p.planSpeech = speech;
        plans.add(p);
        return p;
    }

    /** The plan one of the request's values names, or null. */
    private Plan planOf(Request request) {
        for (Plan p : plans) if (request.params.containsValue(p.planId)) return p;
        return null;
    }

    /** The plan with its figures as the detail reads them (TuiDanOrderListBean): what its followers staked. */
    private static String detail(Plan p) {
        BigDecimal followed = BigDecimal.ZERO;
        for (String[] f : p.follows) followed = followed.add(new BigDecimal(f[1]));
        return GSON.toJson(Map.of("planId", p.planId, "orderNo", p.orderNo, "guruId", p.guruId, "smallPlayType", p.smallPlayType,
                "betInformation", p.betInformation, "planSpeech", p.planSpeech, "selfAmount", p.selfAmount, "awardTime", p.endTime,
                "canFollow", System.currentTimeMillis() < p.endTime, "followAmount", followed.toPlainString()));
    }

    private Share share(long memberId, String nickname, String content) {
        Share sh = new Share();
        sh.id = nextId.getAndIncrement();
        sh.memberId = memberId;
        sh.nickname = nickname;
        sh.content = content;
        shares.add(0, sh);
        return sh;
    }

    private Reply reply(Share share, String nickname, String content) {
        Reply r = new Reply();
        r.id = nextId.getAndIncrement();
        r.postId = share.id;
        r.replyNickname = nickname;
        r.content = content;
        share.replyNum++;
        return r;
    }

    /** The share one of the request's values names, or null. */
    private Share shareOf(Request request) {
        for (Share sh : shares) if (request.params.containsValue(String.valueOf(sh.id))) return sh;
        return null;
    }

    private Post post(String memberId, String nickname, String title, String content) {
        Post p = new Post();
        p.id = String.valueOf(nextId.getAndIncrement());
        p.memberId = memberId;
        p.nickname = nickname;
        p.title = title;
        p.content = content;
        posts.put(p.id, p);
        postOrder.add(0, p);
        return p;
    }

    private static Comment comment(String id, String nickname, String content) {
        Comment c = new Comment();
        c.id = id;
        c.commentNickname = nickname;
        c.content = content;
        return c;
    }

    /** The post one of the request's values names, or null. */
    private Post postOf(Request request) {
        for (String v : request.params.values()) {
            Post p = v == null ? null : posts.get(v);
            if (p != null) return p;
        }
        return null;
    }

    /** The post as the caller sees it: admireStatus 0 where the caller likes it, else 1. */
    private String view(Post p, Account account) {
        List<String> mine = account == null ? null : likes.get(account.name);
        p.admireStatus = mine != null && mine.contains(p.id) ? 0 : 1;
        p.commentNum = p.comments.size();
        return GSON.toJson(p);
    }

    @Override
    public String answer(AppServer server, Request request) {
        Account account = server.account(request);
        switch (request.path) {
            case "/heartwater/postGetHomePost":
            case "/heartwater/noauthPostGetHomePost":
            case "/heartwater/postGetNewPost":
            case "/heartwater/noauthPostGetNewPost":
            case "/heartwater/postGetTopPost":
            case "/heartwater/noauthPostGetTopPost": {
                if (request.path.startsWith("/heartwater/post") && account == null) return AppServer.error(401, "Please log in");
                List<String> items = new ArrayList<>();
                for (Post p : postOrder) items.add(view(p, account));
                return AppServer.list("[" + String.join(",", items) + "]");
            }
            case "/heartwater/postGetPostInfo":
            case "/heartwater/noauthPostGetPostInfo": {
                if (request.path.startsWith("/heartwater/post") && account == null) return AppServer.error(401, "Please log in");
                Post p = postOf(request);
                return p == null ? AppServer.error(404, "No such post") : AppServer.data(view(p, account));
            }
            case "/heartwater/commentList": {
                Post p = postOf(request);
                return p == null ? AppServer.error(404, "No such post") : AppServer.list(GSON.toJson(p.comments));
            }
            case "/heartwater/postLike": {
                if (account == null) return AppServer.error(401, "Please log in");
                Post p = postOf(request);
                if (p == null) return AppServer.error(404, "No such post");
                // status: the post's new admireStatus, 0 liked, 1 not
                String status = null;
                for (String v : request.params.values()) if ("0".equals(v) || "1".equals(v)) status = v;
                if (status == null) return AppServer.error(400, "No like status");
                List<String> mine = likes.computeIfAbsent(account.name, k -> new CopyOnWriteArrayList<>());
                if (status.equals("0") && !mine.contains(p.id)) {
                    mine.add(p.id);
                    p.admireNum++;
                } else if (status.equals("1") && mine.remove(p.id)) {
                    p.admireNum--;
                }
                return AppServer.data("null");
            }
            case "/heartwater/getCircleSharePostNew":
            case "/heartwater/getSharePostNew":
                if (request.path.contains("Circle") && account == null) return AppServer.error(401, "Please log in");
                return AppServer.list(GSON.toJson(shares));
            case "/heartwater/circleZan": {
                if (account == null) return AppServer.error(401, "Please log in");
                // the share's id and the new admireStatus (0 liked, 1 not) are among the values sent
                Share sh = shareOf(request);
                if (sh == null) return AppServer.error(404, "No such share");
                List<String> mine = likes.computeIfAbsent(account.name, k -> new CopyOnWriteArrayList<>());
                String key = "share-" + sh.id;
                if (request.params.containsValue("0") && !mine.contains(key)) {
                    mine.add(key);
                    sh.admireNum++;
                } else if (request.params.containsValue("1") && mine.remove(key)) {
                    sh.admireNum--;
                }
                return AppServer.data("null");
            }
            case "/heartwater/getSharePostMyFollow":
            case "/heartwater/userFans": {
                // whom the account follows, or who follows it (focusStatus 1 where the account follows them)
                if (account == null) return AppServer.error(401, "Please log in");
                long me = account.name.matches("\\d+") ? Long.parseLong(account.name) : -1;
                List<Long> mine = circleFollows.getOrDefault(me, List.of());
                List<Map<String, Object>> rows = new ArrayList<>();
                members.forEach((id, nickname) -> {
                    boolean listed = request.path.endsWith("MyFollow") ? mine.contains(id)
                            : circleFollows.getOrDefault(id, List.of()).contains(me);
                    if (listed) rows.add(Map.of("memberId", String.valueOf(id), "nickname", nickname, "focusStatus", mine.contains(id) ? 1 : 0));
                });
                return AppServer.list(GSON.toJson(rows));
            }
            case "/tuidan/recommendTuiDan":
            case "/tuidan/recommendTuiDanNoLogin":
                // the page is the last value the app sends (its names are hidden and collide); the plans fit on page 1
                if (request.path.endsWith("TuiDan") && account == null) return AppServer.error(401, "Please log in");
                return AppServer.list(request.params.containsValue("1") ? GSON.toJson(plans) : "[]");
            case "/tuidan/detailTuiDan": {
                if (account == null) return AppServer.error(401, "Please log in");
                Plan p = planOf(request);
                return p == null ? AppServer.error(404, "No such plan") : AppServer.data(detail(p));
            }
            case "/greatgod/userInfo": {
                // a tipster's card (UserInfoDTO), marked as the account follows it or not
                Guru g = gurus.stream().filter(x -> x.guruId.equals(request.param("guruId"))).findFirst().orElse(null);
                if (g == null) return AppServer.error(404, "No such tipster");
                boolean followed = account != null && followedGurus.getOrDefault(account.name, List.of()).contains(g.guruId);
                return AppServer.data(GSON.toJson(Map.of("guruId", g.guruId, "nickname", g.nickname, "avatar", g.avatar,
                        "sevenDaysOrder", g.sevenDaysOrder, "sevenDaysHit", g.sevenDayHit, "sumHitAmount", g.sumHitAmount,
                        "hasFollowed", followed)));
            }
            case "/tuidan/commentList": {
                // the page, its size, the last comment and the plan go under hidden names that collide: the plan is
                // the value left; its comments fit on one page
                Plan p = planOf(request);
                if (p == null) return AppServer.error(404, "No such plan");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Comment c : p.comments)
                    items.add(Map.of("id", c.id, "planId", p.planId, "nickname", c.commentNickname, "content", c.content,
                            "createTime", c.createTime, "reply", List.of()));
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"items\":" + GSON.toJson(items) + ",\"totalNum\":" + items.size() + "}";
            }
            case "/tuidan/betFollowOrder": {
                // a bet that follows the tipster's order of the plan, paid from the balance: the plan, the order and
                // the stake must all come under their names
                if (account == null) return AppServer.error(401, "Please log in");
                Plan p = null;
                for (Plan x : plans) if (x.planId.equals(request.param("planId"))) p = x;
                if (p == null || !p.orderNo.equals(request.param("guruOrderNo"))) return AppServer.error(404, "No such plan");
                if (System.currentTimeMillis() >= p.endTime) return AppServer.error(400, "The plan is closed");
                BigDecimal stake;
                try {
                    stake = new BigDecimal(request.param("orderAmount"));
                } catch (RuntimeException e) {
                    return AppServer.error(400, "The stake is required");
                }
                if (stake.signum() <= 0) return AppServer.error(400, "The stake must be above 0");
                synchronized (account) {
                    if (account.balance.compareTo(stake) < 0) return AppServer.error(400, "Insufficient balance");
                    account.balance = account.balance.subtract(stake);
                }
                p.follows.add(new String[] {account.name, stake.toPlainString()});
                return AppServer.data("null");
            }
            case "/heartwater/noauthQueryRoomList":
                // the room name, type and page go under hidden names that collide: the rooms fit on page 1
                return AppServer.list(GSON.toJson(rooms));
            case "/heartwater/documentaryBase": {
                List<Map<String, Object>> navigation = new ArrayList<>();
                int tag = 1;
                for (Map.Entry<String, Map<String, String>> e : series.entrySet()) {
                    List<Map<String, String>> lotteries = new ArrayList<>();
                    e.getValue().forEach((id, name) -> lotteries.add(Map.of("lotteryId", id, "lotteryName", name)));
                    navigation.add(Map.of("seriesTag", tag++, "seriesName", e.getKey(), "lotteryList", lotteries));
                }
                return AppServer.data(GSON.toJson(Map.of("bonusLimit", "0", "navigation", navigation)));
            }
            case "/heartwater/expertRanking": {
                // the lottery is the one value the app sends (its name is hidden)
                String lotteryId = request.param("", "");
                long number = experts.stream().filter(e -> e.lotteryId.equals(lotteryId)).count();
                return AppServer.data(GSON.toJson(Map.of("expertNumber", number, "even", top(lotteryId, e -> e.evenRate),
                        "win", top(lotteryId, e -> e.winRate), "profit", top(lotteryId, e -> e.profitRate))));
            }
            case "/heartwater/expertList": {
                // the lottery, order, page start and size go under hidden (empty) names, the size put last: every
                // expert, by profit, each with its id as the paging key
                List<Expert> sorted = new ArrayList<>(experts);
                sorted.sort((a, b) -> Double.compare(Double.parseDouble(b.profitRate), Double.parseDouble(a.profitRate)));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Expert e : sorted) {
                    out.add(new java.util.HashMap<>(Map.of("id", e.expertId, "expertId", e.expertId, "expertName", e.expertName, "expertIcon", e.expertIcon,
                            "even", e.evenRate, "winRate", e.winRate, "profitRate", e.profitRate, "totalProfit", e.profitAmount,
                            "attention", 1, "lastOne", e.expertId)));
                    out.get(out.size() - 1).put("visible", e.visible);
                }
                return AppServer.list(GSON.toJson(out));
            }
            case "/heartwater/postSave": {
                if (account == null) return AppServer.error(401, "Please log in");
                // the title, content and lottery go under hidden (empty) names, the lottery put last: a post takes a
                // title and content among the values sent
                List<String> values = new ArrayList<>();
                for (String v : request.params.values()) if (v != null && !v.isBlank()) values.add(v);
                if (values.size() < 2) return AppServer.error(400, "A post needs a title and content");
                post(account.name, account.nickname, values.get(0), values.get(1));
                return AppServer.data("null");
            }
            case "/heartwater/documentaryIncome":
                if (account == null) return AppServer.error(401, "Please log in");
                return AppServer.data(GSON.toJson(Map.of("attentionNumber", 0, "documentIncome", "0")));
            case "/heartwater/myDocumentary":
                // the page's start and size go under hidden names that collide: no plan is followed here
                return account == null ? AppServer.error(401, "Please log in") : AppServer.list("[]");
            case "/heartwater/documentaryHot":
                // the lottery and the page's start go under hidden names that collide: no plans are on offer here
                return AppServer.list("[]");
            case "/tuidan/rankList":
            case "/tuidan/rankListNoLogin": {
                // the play type and the time span go under hidden names that collide: one ranking for all
                if (request.path.endsWith("rankList") && account == null) return AppServer.error(401, "Please log in");
                return AppServer.data(GSON.toJson(Map.of(
                        "hitList", ranked(account, java.util.Comparator.comparingInt(g -> g.sevenDayHit)),
                        "sumHitAmountList", ranked(account, java.util.Comparator.comparingDouble(g -> Double.parseDouble(g.sumHitAmount))),
                        "profitRateList", ranked(account, java.util.Comparator.comparingDouble(g -> Double.parseDouble(g.profitRate))))));
            }
            case "/tuidan/followUser":
            case "/tuidan/unfollowUser": {
                if (account == null) return AppServer.error(401, "Please log in");
                // the tipster's id is the one value the app sends (its name is hidden)
                String guruId = request.param("", "");
                if (gurus.stream().noneMatch(g -> g.guruId.equals(guruId))) return AppServer.error(404, "No such tipster");
                List<String> mine = followedGurus.computeIfAbsent(account.name, k -> new CopyOnWriteArrayList<>());
                if (request.path.endsWith("/followUser")) {
                    if (!mine.contains(guruId)) mine.add(guruId);
                } else mine.remove(guruId);
                return AppServer.data("null");
            }
            case "/socket/chatTokenUrl": {
                if (account == null) return AppServer.error(401, "Please log in");
                String chatToken = "im-" + account.name + "-" + (chatTokens.size() + 1);
                chatTokens.put(chatToken, account.name);
                return AppServer.data(GSON.toJson(chatToken));
            }
            case "/chat/onlineRoom": {
                // each asked-for room (its id in the body) with the members online: those holding a chat token
                long online = chatTokens.values().stream().distinct().count();
                List<Map<String, Object>> counts = new ArrayList<>();
                for (Room r : rooms)
                    if (request.body.contains("\"" + r.roomId + "\"")) counts.add(Map.of("groupId", r.roomId, "nums", online));
                return AppServer.list(GSON.toJson(counts));
            }
            case "/redenvelope/send": {
                if (account == null) return AppServer.error(401, "Please log in");
                // the form sends the password, the server keeps its hash
                if (account.payPassword == null || request.params.values().stream()
                        .noneMatch(v -> v != null && account.payPassword.equals(Account.md5(v))))
                    return AppServer.error(400, "Wrong pay password");
                envelopes.add(account.name);
                return AppServer.data("null");
            }
            default:
                return null;
        }
    }
}

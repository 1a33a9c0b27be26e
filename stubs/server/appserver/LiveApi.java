package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's live endpoints: the live lotteries of a live category (each with the issue that
 * {@link LotteryApi}'s clock has open now) and the reservations of coming live shows (plans), kept per account.
 */
public final class LiveApi implements Api {
    /** The lottery ids (of {@link LotteryApi}) broadcast live under each live category id. */
    public static final Map<String, List<String>> LIVE_LOTTERIES = new ConcurrentHashMap<>();
    /** The coming shows (plan ids) that can be reserved. */
    public static final Set<String> PLANS = ConcurrentHashMap.newKeySet();
    /** Each account's reserved plan ids, by account name. */
    public static final Map<String, Set<String>> RESERVED = new ConcurrentHashMap<>();

    @Override
    public String answer(AppServer server, Request request) {
        long now = System.currentTimeMillis();
        switch (request.path) {
            case "/live/liveLotteryPrize": {
                JsonArray rooms = new JsonArray();
                for (String id : LIVE_LOTTERIES.getOrDefault(request.param("liveId", ""), List.of())) {
                    LotteryApi.Lottery l = LotteryApi.LOTTERIES.get(id);
                    long issue = l.issueAt(now);
                    JsonObject room = new JsonObject();
                    room.addProperty("lotteryId", id);
                    room.addProperty("lotteryName", id);
                    room.addProperty("seriesTag", l.series());
                    room.addProperty("issue", String.valueOf(issue));
                    room.addProperty("lotteryTime", l.drawTime(issue));
                    room.addProperty("systemTime", now);
                    room.addProperty("lottypeId", 1);
                    rooms.add(room);
                }
                return list(rooms.toString());
            }
            case "/live/planSubscribe": {
                Account account = server.account(request);
                if (account == null) return error(401, "Please log in");
                String plan = request.param("planId", "");
                if (!PLANS.contains(plan)) return error(404, "No such live show");
                Set<String> mine = RESERVED.computeIfAbsent(account.name, k -> ConcurrentHashMap.newKeySet());
                switch (request.param("status", "")) {
                    case "1": mine.add(plan); break;
                    case "0": mine.remove(plan); break;
                    default: return error(400, "Bad status");
                }
                return data(String.valueOf(mine.contains(plan)));
            }
            default:
                return null;
        }
    }
}

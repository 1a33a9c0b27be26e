package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's live endpoints: the live area's channels, each channel's anchor categories and their
 * rooms (anchors on air, matches with an anchor), a room's stream (its address on this server, which answers while
 * the room streams), the live lotteries of a live category (each with the issue that {@link LotteryApi}'s clock
 * has open now), a live draw's issues and past draws, and the reservations of coming live shows (plans), kept per account.
 */
public final class LiveApi implements Api {
    /** A channel (a tab of the live area); its categories are asked for by its unionId. */
    public record Channel(String channelId, String unionId, String displayName) {}
    /** A category of rooms in the channel of that unionId; dataSource tells how its rooms are shown (none: lotteries). */
    public record Category(String categoryId, String unionId, String categoryName, String dataSource) {}

    /** A live room: its anchor, kind (1, 4 video rooms, 2 football, 3 basketball), the match it shows (if any). */
    public static final class Room {
        public final int roomId;
        public final String categoryId, roomName, anchor;
        public final int lottypeId;
        public String matchId;
        /** A coming show's plan (see {@link #PLANS}): not on air yet, listed among the coming shows only. */
        public String planId;
        /** While true the room's stream answers; false: its address is gone (404). */
        public volatile boolean streaming = true;

        public Room(int roomId, String categoryId, String roomName, String anchor, int lottypeId) {
            this.roomId = roomId;
            this.categoryId = categoryId;
            this.roomName = roomName;
            this.anchor = anchor;
            this.lottypeId = lottypeId;
        }
    }

    public static final List<Channel> CHANNELS = new CopyOnWriteArrayList<>();
    public static final List<Category> CATEGORIES = new CopyOnWriteArrayList<>();
    public static final Map<Integer, Room> ROOMS = new java.util.concurrent.ConcurrentSkipListMap<>();

    /** The lottery ids (of {@link LotteryApi}) broadcast live under each live category id. */
    public static final Map<String, List<String>> LIVE_LOTTERIES = new ConcurrentHashMap<>();
    /** The coming shows (plan ids) that can be reserved. */
    public static final Set<String> PLANS = ConcurrentHashMap.newKeySet();
    /** Each account's reserved plan ids, by account name. */
    public static final Map<String, Set<String>> RESERVED = new ConcurrentHashMap<>();

    @Override
    public String answer(AppServer server, Request request) {
        long now = System.currentTimeMillis();
        if (request.path.startsWith("/live/stream/")) {
            Room room = ROOMS.get(Integer.parseInt(request.path.substring("/live/stream/".length())));
            return room != null && room.streaming ? data("\"" + room.anchor + "\"") : null;
        }
        switch (request.path) {
            case "/live/channelList": {
                JsonArray channels = new JsonArray();
                for (Channel c : CHANNELS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("channelId", c.channelId());
                    o.addProperty("unionId", c.unionId());
                    o.addProperty("displayName", c.displayName());
                    channels.add(o);
                }
                return list(channels.toString());
            }
            case "/live/anchorCategoryList": {
                JsonArray categories = new JsonArray();
                for (Category c : CATEGORIES) {
                    if (c.unionId().equals(request.param("categoryView", ""))) categories.add(category(c));
                }
                return list(categories.toString());
            }
            case "/live/anchorCategoryRoomList": {
                // the categories asked for (the app sends back those it was given), each with a page of its rooms
                JsonArray categories = new JsonArray();
                for (JsonElement asked : JsonParser.parseString(request.param("liveIdList", "[]")).getAsJsonArray()) {
                    String id = asked.getAsJsonObject().get("categoryId").getAsString();
                    for (Category c : CATEGORIES) {
                        if (!c.categoryId().equals(id)) continue;
                        JsonObject o = category(c);
                        o.add("anchorRoom", rooms(List.of(id), request));
                        categories.add(o);
                    }
                }
                return list(categories.toString());
            }
            case "/live/anchorRoomList":
                return list(rooms(strings(request.param("secondaryCategoryIdList", "[]")), request).toString());
            case "/live/anchorRoomPage": {
                // the coming shows of the channels the app names (it sends their ids under "categoryId")
                Account account = server.account(request);
                Set<String> mine = account == null ? Set.of() : RESERVED.getOrDefault(account.name, Set.of());
                List<String> channels = strings(request.param("categoryId", "[]"));
                JsonArray shows = new JsonArray();
                for (Room r : ROOMS.values()) {
                    if (r.planId == null || !PLANS.contains(r.planId)) continue;
                    for (Category c : CATEGORIES) {
                        if (!c.categoryId().equals(r.categoryId)) continue;
                        for (Channel ch : CHANNELS) {
                            if (!ch.unionId().equals(c.unionId()) || !channels.contains(ch.channelId())) continue;
                            JsonObject o = room(r);
                            o.addProperty("planId", r.planId);
                            o.addProperty("subscribe", mine.contains(r.planId));
                            shows.add(o);
                        }
                    }
                }
                return list(shows.toString());
            }
            case "/live/roomDetail": {
                Room room = ROOMS.get(Integer.parseInt(request.param("roomId", "0")));
                if (room == null) return error(404, "No such room");
                JsonObject o = new JsonObject();
                o.addProperty("roomId", String.valueOf(room.roomId));
                o.addProperty("anchorAccno", room.anchor);
                o.addProperty("roomStatus", 1);
                o.addProperty("serverSource", 2);
                o.addProperty("clientAddress", server.url() + "live/stream/" + room.roomId);
                return data(o.toString());
            }
            case "/live/liveLotteryPrize": {
                JsonArray rooms = new JsonArray();
                for (String id : LIVE_LOTTERIES.getOrDefault(request.param("liveId", ""), List.of())) {
                    LotteryApi.Lottery l = LotteryApi.LOTTERIES.get(id);
                    long issue = l.issueAt(now);
                    JsonObject room = new JsonObject();
                    room.addProperty("lotteryId", id);
                    room.addProperty("lotteryName", l.name());
                    room.addProperty("seriesTag", l.series());
                    room.addProperty("issue", String.valueOf(issue));
                    room.addProperty("lotteryTime", l.drawTime(issue));
                    room.addProperty("systemTime", now);
                    room.addProperty("lottypeId", 1);
                    rooms.add(room);
                }
                return list(rooms.toString());
            }
            case "/heartwater/getLotteryIssuer": {
                // a live draw's issues, the open one first, then the last ten drawn (the lottery's id stands under the hidden name "")
                LotteryApi.Lottery l = LotteryApi.lottery(request.param("", ""));
                if (l == null) return error(404, "No such lottery");
                JsonArray issues = new JsonArray();
                for (long i = l.issueAt(now); issues.size() < 11; i--) issues.add(String.valueOf(i));
                return list(issues.toString());
            }
            case "/heartwater/lotteryNumberList": {
                // a lottery's draws, newest first, by "page" of 20; the lottery is the value under the hidden name ""
                LotteryApi.Lottery l = LotteryApi.lottery(request.param("", ""));
                if (l == null) return error(404, "No such lottery");
                JsonArray draws = new JsonArray();
                long from = l.issueAt(now) - 1 - (Integer.parseInt(request.param("page", "1")) - 1) * 20L;
                for (long i = from; i > from - 20; i--) {
                    JsonObject o = new JsonObject();
                    o.addProperty("issue", String.valueOf(i));
                    o.addProperty("lotteryTime", l.drawTime(i));
                    o.addProperty("lotteryName", l.name());
                    o.addProperty("lotteryNo", l.draw(i));
                    draws.add(o);
                }
                return list(draws.toString());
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

    /** A category as the lists give it: its name, how it is shown, how many rooms it holds. */
    private static JsonObject category(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("categoryId", c.categoryId());
        o.addProperty("categoryName", c.categoryName());
        o.addProperty("dataSource", c.dataSource());
        o.addProperty("liveCount", ROOMS.values().stream().filter(r -> r.planId == null && r.categoryId.equals(c.categoryId())).count());
        return o;
    }

    /** The page ("page", "pageSize") of the rooms on air in these categories, by room id. */
    private static JsonArray rooms(List<String> categoryIds, Request request) {
        int size = Integer.parseInt(request.param("pageSize", "20"));
        int skip = (Integer.parseInt(request.param("page", "1")) - 1) * size;
        JsonArray rooms = new JsonArray();
        for (Room r : ROOMS.values()) {
            if (r.planId != null || !categoryIds.contains(r.categoryId) || skip-- > 0 || rooms.size() >= size) continue;
            rooms.add(room(r));
        }
        return rooms;
    }

    private static JsonObject room(Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("roomName", r.roomName);
        o.addProperty("nickName", r.anchor);
        o.addProperty("lottypeId", r.lottypeId);
        if (r.matchId != null) {
            JsonObject match = new JsonObject();
            match.addProperty("thirdMatchId", r.matchId);
            match.addProperty("sourceType", 1);
            o.add("thirdLive", match);
        }
        return o;
    }

    private static List<String> strings(String jsonArray) {
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : JsonParser.parseString(jsonArray).getAsJsonArray()) out.add(e.getAsString());
        return out;
    }
}

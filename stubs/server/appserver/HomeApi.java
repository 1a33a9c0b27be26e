package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's endpoints for home, games, messages, versions and web content: the hot page's banners by
 * position (from the server's banners), each account's inbox (the site letters it was sent), the picture library
 * of the ZDR hub (its series are those of the pictures it holds; a year's series are the names of its pictures, its
 * issues those of its pictures, a year the first 4 digits of an issue), third-party game launches (a play address a
 * logged-in account gets for a game, kept with the account), the hub's menus by position, the app release it offers
 * and the version of the full game data (the activities, /comm/eventList, are PromoApi's).
 */
public final class HomeApi implements Api {
    /** A site letter in the app's InboxBean shape. */
    public static final class Letter {
        public final String id;
        public final String title;
        public final String content;
        public final long createTime = System.currentTimeMillis();

        Letter(String id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }
    }

    /** Each account's inbox by account name, newest first. */
    public static final Map<String, List<Letter>> inbox = new ConcurrentHashMap<>();
    private static final AtomicInteger nextLetter = new AtomicInteger(1);

    /** Sends the account a site letter (what the back office does); returns it. */
    public static Letter send(Account to, String title, String content) {
        Letter letter = new Letter(String.valueOf(nextLetter.getAndIncrement()), title, content);
        inbox.computeIfAbsent(to.name, k -> new ArrayList<>()).add(0, letter);
        return letter;
    }

    /** A picture of the picture library in the app's SixPictureBean shape; [series] is its series' name. */
    public static final class Picture {
        public final String id;
        public final String name;
        public final String pictureTag;
        public final String url;
        public final String issue;
        final transient String series;

        Picture(String id, String series, String name, String issue) {
            this.id = id;
            this.series = series;
            this.name = name;
            this.pictureTag = "tag-" + id;
            this.url = "";
            this.issue = issue;
        }
    }

    /** The picture library, in the order the pictures were added. */
    public static final List<Picture> pictures = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a picture of the given series and issue to the library (what the back office does); returns it. */
    public static Picture addPicture(String series, String name, String issue) {
        Picture p = new Picture("p" + (pictures.size() + 1), series, name, issue);
        pictures.add(p);
        return p;
    }

    /** The comments on the library's pictures in the app's TukuCommentBean shape (id, commentContent...), in the order they were added. */
    public static final List<Map<String, Object>> pictureComments = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A menu entry of the ZDR hub in the app's ZdrMenuBean shape. */
    public static final class Menu {
        public final String code;
        public final String name;
        public final String icon = "";

        Menu(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /** The hub's menus by position (the hot page's menu row is position 4), in the order they were added. */
    public static final Map<String, List<Menu>> menus = new ConcurrentHashMap<>();

    /** Adds a menu entry at [position] (what the back office does); returns it. */
    public static Menu addMenu(int position, String code, String name) {
        Menu m = new Menu(code, name);
        menus.computeIfAbsent(String.valueOf(position), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(m);
        return m;
    }

    /** An app release in the app's CheckVersionData shape: [force] "1" when it must be installed, else "0". */
    public static final class Release {
        public final String version;
        public final String force;
        public final String url;

        public Release(String version, boolean force, String url) {
            this.version = version;
            this.force = force ? "1" : "0";
            this.url = url;
        }
    }

    /** The latest release the server offers (by default the app's own version, 1.0). */
    public static volatile Release release = new Release("1.0", false, "");

    /** The version of the full game data the server holds (LotteryApi's full data). */
    public static volatile String fullDataVersion = "1";

    /** The game sessions it handed out: session id to "account:game series". */
    public static final Map<String, String> gameSessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextSession = new AtomicInteger(1);

    /** The pictures of [year] (4 digits, the start of their issue); any other value: all. */
    private static List<Picture> ofYear(String year) {
        return year.matches("\\d{4}") ? pictures.stream().filter(p -> p.issue.startsWith(year)).toList() : pictures;
    }

    private static List<Picture> newestFirst(List<Picture> list) {
        List<Picture> sorted = new ArrayList<>(list);
        sorted.sort(java.util.Comparator.comparing((Picture p) -> p.issue).reversed());
        return sorted;
    }

    @Override
    public String answer(AppServer server, Request request) {
        switch (request.path) {
            case "/comm/bannerListByPosition":
                // the positions' parameter name is a hidden string: all banners; the app picks its positions
                return list(server.banners);
            case "/comm/inbox": {
                Account account = server.account(request);
                if (account == null) return error(401, "not logged in");
                List<Letter> letters = inbox.getOrDefault(account.name, List.of());
                List<Letter> page = letters.subList(0, Math.min(20, letters.size()));
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"items\":" + new Gson().toJson(page)
                        + ",\"totalNum\":" + letters.size() + "}";
            }
            case "/heartwater/tukuSeries": {
                // the lottery's parameter name is hidden: the series of every picture; the app marks their lottery
                List<String> names = new ArrayList<>();
                for (Picture p : pictures) if (!names.contains(p.series)) names.add(p.series);
                List<Map<String, String>> series = new ArrayList<>();
                for (String n : names) series.add(Map.of("id", String.valueOf(series.size() + 1), "categoryName", n));
                return list(new Gson().toJson(series));
            }
            case "/heartwater/tukuSeriesByYear": {
                // the lottery and the year go under hidden names: the value sent last, the year, stands; the app's
                // hidden extras hand its lottery id in the year's place, and a value that is no year gives every year
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Picture p : newestFirst(ofYear(request.param("", "")))) {
                    if (rows.stream().anyMatch(r -> r.get("name").equals(p.name))) continue;
                    rows.add(Map.of("namePrefix", p.name.substring(0, 1).toUpperCase(), "type", 0, "name", p.name,
                            "issue", p.issue, "pictureTag", p.pictureTag));
                }
                rows.sort(java.util.Comparator.comparing(r -> (String) r.get("name")));
                return list(new Gson().toJson(rows));
            }
            case "/heartwater/marksixIssue":
                // the Mark Six issues the library has pictures of in the year sent last (a value that is no year: all)
                return list(new Gson().toJson(newestFirst(ofYear(request.param("", ""))).stream().map(p -> p.issue).distinct().toList()));
            case "/heartwater/pictureDetailList": {
                // the name goes last under a hidden name; the app's hidden extras hand it the picture's tag in the
                // name's place: the pictures of that name, or of the name of the picture with that tag, newest first
                String name = request.param("", "");
                for (Picture p : pictures) if (p.pictureTag.equals(name)) name = p.name;
                String named = name;
                return list(new Gson().toJson(newestFirst(pictures).stream().filter(p -> p.name.equals(named)).toList()));
            }
            case "/heartwater/pictureCommentList":
                // the issue, the picture's tag and the paging cursor go under hidden names: every comment
                return list(new Gson().toJson(pictureComments));
            case "/heartwater/pictureList":
                return list(new Gson().toJson(pictures));
            case "/heartwater/pictureListBySeries": {
                // the app sends the series' name last; its parameter name is hidden, so it stands under ""
                String series = request.param("", "");
                List<Picture> found = new ArrayList<>();
                for (Picture p : pictures) if (p.series.equals(series)) found.add(p);
                return list(new Gson().toJson(found));
            }
            case "/comm/zdrMenu":
                // the home type and the position go under hidden names ("" both): the position, sent last, stands
                return list(new Gson().toJson(menus.getOrDefault(request.param("", ""), List.of())));
            case "/comm/appVersion":
                return data(new Gson().toJson(release));
            case "/comm/fullDataVersion":
                return data("{\"version\":" + new Gson().toJson(fullDataVersion) + "}");
            case "/game/getGameUrl": {
                Account account = server.account(request);
                if (account == null) return error(401, "not logged in");
                // the app sends the game's series tag last; its parameter name is hidden, so it stands under ""
                String session = "s" + nextSession.getAndIncrement();
                gameSessions.put(session, account.name + ":" + request.param("", ""));
                return data("\"" + server.url() + "game/play?session=" + session + "\"");
            }
            default:
                return null;
        }
    }
}

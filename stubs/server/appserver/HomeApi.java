package appserver;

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
 * position (from the server's banners) and each account's inbox (the site letters it was sent).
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
            default:
                return null;
        }
    }
}

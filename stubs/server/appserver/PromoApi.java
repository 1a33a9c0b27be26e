package appserver;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

/**
 * The stand-in server's endpoints for promotions and agents: the task centre and daily sign-in, VIP levels and
 * their week / month red envelopes, the agent's commissions by period, subordinates and referred members, and the
 * site's HTML pages (about us, football rules), the activities (events) the site runs and an event's detail page,
 * the agent programme's description and the customer service's common questions.
 * State is kept here, per account name; claims and envelopes raise the account's balance.
 * The app sends every parameter of these requests under a hidden (empty) name, so one id arrives as the parameter "".
 * The app tells a task's and a sign-in's flags apart by comparing them with hidden (empty) values: a flag that holds
 * (target reached, signed today, reward received) is sent as the value the app itself stores for it, one that doesn't
 * as "0" (any other value); a running event's status is "1" (neither of the hidden "ended"/"not started" values).
 * The holding value follows from the code: after its own sign-in succeeds SignFragment sets todayCheckin to the hidden
 * value, and after a claim TaskCenterFragment sets isReceiveAward to "" (both empty here), the values the screens then
 * read as "signed" / "received" (TaskCenterFragment: todayCheckin == "" shows 已签到; isAchieveGoal == "" lets a tap
 * claim). The hiding gives one side effect, left as it is: the centre's sign button only signs when todayCheckin is
 * the hidden value, so an unsigned member signs from SignFragment, and a tap there when signed is the server's refusal.
 * The customer services ({@link #services}) go out in AddressBean's flat fields; the service screen shows a service
 * whose show flag equals a hidden (empty) value, so a shown service's flag is sent as "", a hidden one's as "0".
 */
public final class PromoApi implements Api {
    private static final Gson GSON = new Gson();

    /** A task of the task centre: its reward and the progress needed. */
    static final class Task {
        final String id, title;
        final BigDecimal reward;
        /** Sign-in days needed to reach the task's target. */
        final int days;

        Task(String id, String title, BigDecimal reward, int days) {
            this.id = id;
            this.title = title;
            this.reward = reward;
            this.days = days;
        }
    }

    /** One account's sign-ins and claimed tasks. */
    static final class Member {
        final List<LocalDate> signIns = new ArrayList<>();
        final Map<String, String> claimed = new ConcurrentHashMap<>();
    }

    final List<Task> tasks = List.of(
            new Task("1", "Sign in once", new BigDecimal("5"), 1),
            new Task("2", "Sign in three days", new BigDecimal("20"), 3));
    /** The reward of each sign-in. */
    static final BigDecimal SIGN_REWARD = new BigDecimal("2");
    final Map<String, Member> members = new ConcurrentHashMap<>();

    /** A commission the agent earned from one subordinate on one settlement day. */
    static final class Commission {
        final LocalDate day;
        final String member;
        final BigDecimal amount;

        Commission(LocalDate day, String member, BigDecimal amount) {
            this.day = day;
            this.member = member;
            this.amount = amount;
        }
    }

    /** Each agent's subordinates and commissions, made for the account when it first asks. */
    final Map<String, List<Commission>> commissions = new ConcurrentHashMap<>();

    private List<Commission> commissions(Account a) {
        return commissions.computeIfAbsent(a.name, k -> {
            LocalDate today = LocalDate.now();
            return List.of(new Commission(today, k + "_a", new BigDecimal("12.50")),
                    new Commission(today.minusDays(1), k + "_b", new BigDecimal("8.00")),
                    new Commission(today.minusDays(40), k + "_a", new BigDecimal("30.00")));
        });
    }

    /** The names of the agent's subordinates: those its commissions come from. */
    private java.util.Set<String> subordinates(Account a) {
        java.util.Set<String> names = new java.util.TreeSet<>();
        for (Commission c : commissions(a)) names.add(c.member);
        return names;
    }

    /** Whether [day] is in the period of the agent screens' date type (AgentUtils.mDateChoose). */
    static boolean inPeriod(LocalDate day, int dateType) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        switch (dateType) {
            case 0: return day.equals(today.minusDays(1));
            case 1: return day.equals(today);
            case 2: return !day.isBefore(monday) && !day.isAfter(today);
            case 3: return !day.isBefore(monday.minusWeeks(1)) && day.isBefore(monday);
            case 4: return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            case 5: {
                LocalDate last = today.minusMonths(1);
                return day.getYear() == last.getYear() && day.getMonth() == last.getMonth();
            }
            default: return false;
        }
    }

    /** The answer of the agent area's item lists: {"code":200,"items":[...]} (BaseItemsResponse). */
    static String items(List<?> rows) {
        String json = GSON.toJson(rows);
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"totalNum\":" + rows.size() + ",\"items\":" + json + ",\"data\":" + json + "}";
    }

    static final int VIP_LEVELS = 5;

    /** The VIP week (1) and month (2) red envelope of a level: 10 and 30 a level. */
    static BigDecimal vipEnvelope(int level, int awardType) {
        return BigDecimal.valueOf((awardType == 1 ? 10L : 30L) * level);
    }

    /** Envelopes each account received, by id ("week"/"month"), with the amount. */
    final Map<String, Map<String, BigDecimal>> received = new ConcurrentHashMap<>();

    private Map<String, Object> envelope(Account a, int awardType) {
        String id = awardType == 1 ? "week" : "month";
        BigDecimal got = received.computeIfAbsent(a.name, k -> new ConcurrentHashMap<>()).get(id);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", id);
        e.put("awardType", awardType);
        // 1: the level gets none; 5: ready to receive; 4: received
        e.put("status", got != null ? 4 : a.vipLevel < 1 ? 1 : 5);
        e.put("awardAmount", (got != null ? got : vipEnvelope(a.vipLevel, awardType)).toPlainString());
        e.put("weekBet", "");
        e.put("weekRecharge", "");
        e.put("monthBet", "");
        e.put("monthRecharge", "");
        return e;
    }

    /** The site's pages the app shows as HTML (HtmlBean): about us and the football rules. */
    final Map<String, String> html = new ConcurrentHashMap<>(Map.of(
            "aboutus", "<p>About the stand-in site: lottery, sports and live games.</p>",
            "footballdesc", "<p>Football rules: a bet is settled on the result after 90 minutes.</p>"));

    /** An activity (event) in the app's EventBean shape; [popup] says whether it pops up when the app opens. */
    public static final class Event {
        public final String id;
        public final String activityId;
        public final String activityTitle;
        public final String activityType;
        public final String popup;
        public final long activityEndDate;

        Event(String id, String title, String type, String popup, long endDate) {
            this.id = id;
            this.activityId = id;
            this.activityTitle = title;
            this.activityType = type;
            this.popup = popup;
            this.activityEndDate = endDate;
        }
    }

    /** The activities the server runs, in the order they were added. */
    public static final List<Event> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds an activity (what the back office does); returns it. */
    public static Event addEvent(String title, String type, String popup, long endDate) {
        Event e = new Event(String.valueOf(events.size() + 1), title, type, popup, endDate);
        events.add(e);
        return e;
    }

    /** The texts of the events' detail pages, by event id. */
    public static final Map<String, String> eventTexts = new ConcurrentHashMap<>();

    /** A customer service the site offers: its kind (AddressBean's fields), name, link path on this server, shown. */
    public static final class Service {
        final String kind, name, path;
        final boolean shown;

        public Service(String kind, String name, String path, boolean shown) {
            this.kind = kind;
            this.name = name;
            this.path = path;
            this.shown = shown;
        }
    }

    /** The site's customer services: kinds "app" (its own service), "online", "online2", "telegram", "service3". */
    public static final List<Service> services = new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
            new Service("app", "Member care", "", true),
            new Service("online", "", "service/chat", true),
            new Service("telegram", "", "service/telegram", false)));

    /** The services in AddressBean's shape (the service and address answers). */
    private static String serviceInfo(AppServer server) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (Service s : services) {
            String show = s.shown ? "" : "0", url = s.path.isEmpty() ? "" : server.url() + s.path;
            switch (s.kind) {
                case "app": bean.put("serviceShow", show); bean.put("appServiceName", s.name); bean.put("appServiceAvatar", ""); break;
                case "online": bean.put("onLineServiceShow", show); bean.put("onLineService", url); break;
                case "online2": bean.put("onLineServiceShow2", show); bean.put("onLineService2", url); break;
                case "telegram": bean.put("telegramShow", show); bean.put("telegram", url); break;
                default: bean.put("service3Show", show); bean.put("service3", url); bean.put("service3Name", s.name);
            }
        }
        return data(GSON.toJson(bean));
    }

    /** The agent programme's description (the agent centre's description page shows it as HTML). */
    volatile String agencyDesc = "<p>Agents earn a commission on their subordinates' bets, settled each day.</p>";

    /** The customer service's common questions and their replies (TitleItemBean), in the order they are listed. */
    final List<Map<String, String>> faqs = List.of(
            Map.of("title", "How do I deposit?", "replyContent", "Open Me, then Deposit, and pick a channel."),
            Map.of("title", "When does a withdrawal arrive?", "replyContent", "Withdrawals are paid within 30 minutes."));

    private Member member(Account a) {
        return members.computeIfAbsent(a.name, k -> new Member());
    }

    @Override
    public String answer(AppServer server, Request request) {
        Account account = server.account(request);
        switch (request.path) {
            case "/comm/serviceInfo":
            case "/comm/addressInfo":
                return serviceInfo(server);
            case "/comm/html":
                return data(GSON.toJson(html));
            case "/comm/eventList": {
                // the type's parameter name is hidden: a type sent stands under "", none sent lists all
                String type = request.param("", "");
                List<Event> found = new ArrayList<>();
                for (Event e : events) if (type.isEmpty() || type.equals(e.activityType)) found.add(e);
                return list(GSON.toJson(found));
            }
            case "/comm/eventDetail": {
                // the id and the type both go under the name "": the type, sent last, is what arrives
                String key = request.param("", "");
                for (Event e : events) {
                    if (!key.equals(e.id) && !key.equals(e.activityType)) continue;
                    return data(GSON.toJson(Map.of("activityTitle", e.activityTitle, "url", "",
                            "content", eventTexts.getOrDefault(e.id, ""))));
                }
                return error(404, "No such event");
            }
            case "/task/taskTabs":
                return list("[{\"tabId\":\"1\",\"tabName\":\"Daily\",\"type\":\"1\",\"icon\":\"\",\"isShowing\":true}]");
            case "/task/taskList":
                if (account == null) return error(401, "Please log in");
            case "/task/taskListNoLogin": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Task t : tasks) rows.add(task(t, account));
                return list(GSON.toJson(rows));
            }
            case "/task/taskDetail": {
                Task t = task(request.param(""));
                return t == null ? error(404, "No such task") : data(GSON.toJson(task(t, account)));
            }
            case "/task/getAward": {
                if (account == null) return error(401, "Please log in");
                Task t = task(request.param(""));
                if (t == null) return error(404, "No such task");
                Member m = member(account);
                if (m.signIns.size() < t.days) return error(10095, "The task's target is not reached");
                if (m.claimed.putIfAbsent(t.id, "") != null) return error(10094, "The reward was already claimed");
                synchronized (account) {
                    account.balance = account.balance.add(t.reward);
                }
                return data("{\"amount\":\"" + t.reward.toPlainString() + "\",\"fullAmount\":\"0\",\"name\":[],\"nameExt\":[],"
                        + "\"activityId\":\"" + t.id + "\"}");
            }
            case "/task/signInfo":
                if (account == null) return error(401, "Please log in");
            case "/task/signInfoNoLogin": {
                Member m = account == null ? new Member() : member(account);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("checkinDays", String.valueOf(m.signIns.size()));
                bean.put("todayCheckin", m.signIns.contains(LocalDate.now()) ? "" : "0");
                for (String day : new String[]{"one", "two", "three", "four", "five", "six", "seven"}) {
                    bean.put(day + "AmountRolling", SIGN_REWARD.toPlainString());
                }
                bean.put("rechargeAmount", "0");
                bean.put("rechargeTimes", "0");
                bean.put("betsAmount", "0");
                return data(GSON.toJson(bean));
            }
            case "/task/doSign": {
                if (account == null) return error(401, "Please log in");
                Member m = member(account);
                synchronized (m) {
                    if (m.signIns.contains(LocalDate.now())) return error(10097, "Already signed in today");
                    m.signIns.add(LocalDate.now());
                }
                synchronized (account) {
                    account.balance = account.balance.add(SIGN_REWARD);
                }
                return data("{\"amount\":\"" + SIGN_REWARD.toPlainString() + "\",\"fullAmount\":\"0\",\"name\":[],\"nameExt\":[]}");
            }
            case "/task/recordAwardSign": {
                if (account == null) return error(401, "Please log in");
                List<Map<String, Object>> rows = new ArrayList<>();
                Member m = member(account);
                for (int i = 0; i < m.signIns.size(); i++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(i + 1));
                    row.put("checkDate", m.signIns.get(i).toString());
                    row.put("checkinDays", String.valueOf(i + 1));
                    row.put("rewardAmount", SIGN_REWARD.toPlainString());
                    rows.add(row);
                }
                return list(GSON.toJson(rows));
            }
            case "/task/recordAwardTask": {
                if (account == null) return error(401, "Please log in");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Task t : tasks) {
                    if (!member(account).claimed.containsKey(t.id)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("activityTitle", t.title);
                    row.put("rewardAmount", t.reward.toPlainString());
                    rows.add(row);
                }
                return list(GSON.toJson(rows));
            }
            case "/task/unclaimedRewards": {
                int n = 0;
                if (account != null) {
                    Member m = member(account);
                    for (Task t : tasks) if (m.signIns.size() >= t.days && !m.claimed.containsKey(t.id)) n++;
                }
                return data(String.valueOf(n));
            }
            case "/user/getAgentCommRecord": {
                if (account == null) return error(401, "Please log in");
                int dateType;
                try {
                    dateType = Integer.parseInt(request.param("", ""));
                } catch (NumberFormatException e) {
                    return error(400, "No date type");
                }
                Map<LocalDate, BigDecimal> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
                for (Commission c : commissions(account)) {
                    if (inPeriod(c.day, dateType)) byDay.merge(c.day, c.amount, BigDecimal::add);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                byDay.forEach((day, amount) -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("settlementTime", day.toString());
                    row.put("commissionAmount", amount.toPlainString());
                    rows.add(row);
                });
                return items(rows);
            }
            case "/user/getAgentCommDetailRecord": {
                if (account == null) return error(401, "Please log in");
                // the settlement day, level and first member all go under the name "": the member list is what is left
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Commission c : commissions(account)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("memberName", c.member);
                    row.put("commissionAmount", c.amount.toPlainString());
                    rows.add(row);
                }
                return items(rows);
            }
            case "/user/getAgencyList": {
                if (account == null) return error(401, "Please log in");
                // page, size, level and the searched name all go under the name "": the name is put last
                String name = request.param("", "");
                List<Map<String, Object>> rows = new ArrayList<>();
                int i = 0;
                for (String n : subordinates(account)) {
                    i++;
                    if (!n.contains(name)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("memberName", n);
                    row.put("vipLevel", i);
                    row.put("createTime", LocalDate.now().minusDays(i).toString());
                    rows.add(row);
                }
                return list(GSON.toJson(rows));
            }
            case "/user/getAgentSubordinate": {
                if (account == null) return error(401, "Please log in");
                List<Map<String, Object>> rows = new ArrayList<>();
                int i = 0;
                for (String n : subordinates(account)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("memberId", String.valueOf(++i));
                    row.put("memberName", n);
                    rows.add(row);
                }
                return items(rows);
            }
            case "/user/getProxyDataDetail": {
                if (account == null) return error(401, "Please log in");
                // the agent, date type, level, page and data type all go under the name "": the data type, sent last,
                // is what arrives. The server keeps who registered under the agent (1), no money of the subordinates.
                if (!request.param("", "").equals("1")) return list("[]");
                List<Map<String, Object>> rows = new ArrayList<>();
                int i = 0;
                for (String n : subordinates(account)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("memberName", n);
                    row.put("vipLevel", ++i);
                    row.put("oneLevelAgencyName", account.name);
                    rows.add(row);
                }
                return list(GSON.toJson(rows));
            }
            case "/user/vipInfoList": {
                if (account == null) return error(401, "Please log in");
                List<Map<String, Object>> levels = new ArrayList<>();
                for (int level = 1; level <= VIP_LEVELS; level++) {
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("vipLevel", level);
                    l.put("upgradeBouns", String.valueOf(50 * level));
                    l.put("weekAwardAmount", vipEnvelope(level, 1).toPlainString());
                    l.put("monthAwardAmount", vipEnvelope(level, 2).toPlainString());
                    l.put("keepLevelDays", 30);
                    l.put("rechargeUpgradeAmount", String.valueOf(1000 * level));
                    l.put("upgradeLevelMinPlayAmount", String.valueOf(5000 * level));
                    l.put("keepLevelMinPlayAmount", String.valueOf(2000 * level));
                    // what the member still lacks for this level (the levels' thresholds less the level it holds)
                    l.put("nextLevelDifferenceRechargeAmount", String.valueOf(Math.max(0, 1000 * (level - account.vipLevel))));
                    l.put("nextLevelDifferencePlayAmount", String.valueOf(Math.max(0, 5000 * (level - account.vipLevel))));
                    levels.add(l);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("openRedEnvelope", true);
                info.put("currentVipLevel", account.vipLevel);
                info.put("vipLevelAwardList", levels);
                return data(GSON.toJson(info));
            }
            case "/redenvelope/vipRedEnvelopeDetail": {
                if (account == null) return error(401, "Please log in");
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("currentVipLevel", account.vipLevel);
                BigDecimal total = BigDecimal.ZERO;
                for (BigDecimal v : received.computeIfAbsent(account.name, k -> new ConcurrentHashMap<>()).values()) total = total.add(v);
                detail.put("totalAwardAmount", total.toPlainString());
                detail.put("issueAwardList", List.of(envelope(account, 1), envelope(account, 2)));
                return data(GSON.toJson(detail));
            }
            case "/redenvelope/vipRedEnvelopeReceive": {
                if (account == null) return error(401, "Please log in");
                String id = request.param("", "");
                int awardType = id.equals("week") ? 1 : id.equals("month") ? 2 : 0;
                if (awardType == 0) return error(404, "No such red envelope");
                if (account.vipLevel < 1) return error(10092, "Your VIP level gets no red envelope");
                BigDecimal amount = vipEnvelope(account.vipLevel, awardType);
                if (received.computeIfAbsent(account.name, k -> new ConcurrentHashMap<>()).putIfAbsent(id, amount) != null) {
                    return error(10093, "This red envelope was already received");
                }
                synchronized (account) {
                    account.balance = account.balance.add(amount);
                }
                return data("\"" + amount.toPlainString() + "\"");
            }
            case "/redenvelope/vipRedEnvelope": {
                if (account == null) return error(401, "Please log in");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int type = 1; type <= 2; type++) {
                    Map<String, Object> e = envelope(account, type);
                    if (Integer.valueOf(4).equals(e.get("status"))) rows.add(e);
                }
                return list(GSON.toJson(rows));
            }
            case "/user/vipLevelInfo": {
                List<Map<String, Object>> levels = new ArrayList<>();
                for (int level = 1; level <= VIP_LEVELS; level++) {
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("vipLevel", level);
                    l.put("weekAwardAmount", vipEnvelope(level, 1).toPlainString());
                    l.put("monthAwardAmount", vipEnvelope(level, 2).toPlainString());
                    l.put("totalAwardAmount", vipEnvelope(level, 1).add(vipEnvelope(level, 2)).toPlainString());
                    levels.add(l);
                }
                return list(GSON.toJson(levels));
            }
            case "/user/getMyAgencyDesc":
                return data(GSON.toJson(Map.of("remark", agencyDesc)));
            case "/chat/faqList":
                return list(GSON.toJson(faqs));
            case "/redenvelope/vipRedEnvelopeExplain":
                return data("{\"remark\":\"A VIP member receives a red envelope each week (10 a level) and each month (30 a level).\"}");
            default:
                return null;
        }
    }

    private Task task(String id) {
        for (Task t : tasks) if (t.id.equals(id)) return t;
        return null;
    }

    /** The task in TaskBean's shape, with the account's progress. */
    private Map<String, Object> task(Task t, Account account) {
        Member m = account == null ? new Member() : member(account);
        boolean reached = m.signIns.size() >= t.days;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", t.id);
        row.put("activityTitle", t.title);
        row.put("activityContent", "Sign in " + t.days + " day(s): " + t.reward.toPlainString());
        row.put("activityStatus", "1");
        row.put("checkinDays", String.valueOf(t.days));
        row.put("memberCheckinDays", String.valueOf(m.signIns.size()));
        row.put("isAchieveBase", "");
        row.put("isAchieveGoal", reached ? "" : "0");
        row.put("isReceiveAward", m.claimed.containsKey(t.id) ? "" : "0");
        return row;
    }
}

package appserver;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static appserver.AppServer.data;
import static appserver.AppServer.error;
import static appserver.AppServer.list;

/**
 * The stand-in server's endpoints for money: deposit/withdraw switches and limits, deposit orders, pay password,
 * payout accounts (bank cards, e-wallets, digital wallets of the kinds it offers), online payments, withdrawals, account records
 * (with the change types they are filtered by). Balances are the shared
 * {@link Account#balance} (the platform wallet) and {@link Account#wallets} (ABPay and game wallets by name);
 * payout accounts, orders and records are kept here, per account name.
 */
public final class MoneyApi implements Api {
    /** The amount range each deposit / withdrawal channel accepts. */
    static final BigDecimal MIN_AMOUNT = new BigDecimal("100"), MAX_AMOUNT = new BigDecimal("1000");
    /** The digital wallet kinds a member may bind (id, name, currency). */
    static final List<Map<String, String>> WALLET_KINDS = List.of(Map.of("id", "21", "name", "USDT-TRC20", "rateType", "USDT"),
            Map.of("id", "22", "name", "USDT-ERC20", "rateType", "USDT"));
    /** The online pay channel's id. */
    static final String ONLINE = "12";
    /** Wallet name of the ABPay balance in {@link Account#wallets}. */
    public static final String ABPAY = "ABPay";

    /** A payout account: paymentType 1 WeChat, 2 Alipay, 3 bank card, 6 wallet address. */
    public static final class Card {
        final String id;
        final int paymentType;
        final String bank, cardNumber, realName;

        Card(String id, int paymentType, String bank, String cardNumber, String realName) {
            this.id = id;
            this.paymentType = paymentType;
            this.bank = bank;
            this.cardNumber = cardNumber;
            this.realName = realName;
        }
    }

    /** A deposit order: status 0 waiting, 1 paid, 2 cancelled. */
    static final class Order {
        final String orderId;
        final BigDecimal amount;
        final long timestamp = System.currentTimeMillis();
        volatile int status;
        volatile String payCertUrl;

        Order(String orderId, BigDecimal amount) {
            this.orderId = orderId;
            this.amount = amount;
        }
    }

    /** One line of an account's change history. */
    static final class Change {
        final String type;
        final BigDecimal amount, balance;
        final long time = System.currentTimeMillis();

        Change(String type, BigDecimal amount, BigDecimal balance) {
            this.type = type;
            this.amount = amount;
            this.balance = balance;
        }
    }

    /** A loan: [amount] borrowed, [repaid] of it paid back. */
    static final class Loan {
        final String orderNo;
        final BigDecimal amount;
        volatile BigDecimal repaid = BigDecimal.ZERO;
        final long applyTime = System.currentTimeMillis();

        Loan(String orderNo, BigDecimal amount) {
            this.orderNo = orderNo;
            this.amount = amount;
        }
    }

    /** A withdrawal: status 0 paid out, waiting for the member to confirm receipt; 1 received; 2 not received (cancelled, the amount given back). */
    static final class Withdrawal {
        final String orderNo;
        final BigDecimal amount;
        final long createTime = System.currentTimeMillis();
        volatile int status;

        Withdrawal(String orderNo, BigDecimal amount) {
            this.orderNo = orderNo;
            this.amount = amount;
        }
    }

    /** What a VIP level may owe at most: 1000 per level above 0 (as the loan explain says). */
    static BigDecimal quota(Account a) {
        return BigDecimal.valueOf(1000L * a.vipLevel);
    }

    private static final Map<String, List<Loan>> loans = new ConcurrentHashMap<>();
    private static final Map<String, List<Withdrawal>> withdrawals = new ConcurrentHashMap<>();
    private static final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Order>> orders = new ConcurrentHashMap<>();
    private static final Map<String, List<Change>> changes = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Gson gson = new Gson();
    /** The paths answered for a logged-in member only. */
    private static final java.util.Set<String> MEMBER_PATHS = java.util.Set.of("/user/abpayBalance", "/user/baoBiaoAll",
            "/member/account", "/user/receiverList", "/user/selectBankCardList", "/user/verifyPayPwd",
            "/user/abpayPayInfo", "/user/uploadCertificate", "/user/cancelOrder", "/user/accountChange",
            "/user/rechargeList", "/user/accountChangeType", "/user/myWalletList", "/user/deleteAddress", "/loan/borrowRecord",
            "/loan/repayRecord", "/loan/loanAmount", "/loan/borrowDetails", "/loan/repayDetails", "/loan/repayment",
            "/loan/borrowing", "/loan/loanExplain", "/user/withdrawList", "/user/withdrawConfirm", "/user/withdrawCancel",
            "/user/walletList", "/user/saveWalletInfo", "/member/onlinePay", "/member/savePayWithdraw");

    /** Binds a payout account to the account named [name], as the server keeps one bound through the app. */
    public static void addCard(String name, int paymentType, String bank, String cardNumber, String realName) {
        cards.computeIfAbsent(name, k -> new ArrayList<>())
                .add(new Card(String.valueOf(nextId.getAndIncrement()), paymentType, bank, cardNumber, realName));
    }

    /** Marks the deposit order paid (the pay channel's notice): the account's balance rises by its amount. */
    public static boolean markPaid(Account account, String orderId) {
        Order o = orders.getOrDefault(account.name, Map.of()).get(orderId);
        if (o == null || o.status != 0) return false;
        o.status = 1;
        change(account, "recharge", o.amount);
        return true;
    }

    /** A deposit of [amount] the pay channel has confirmed: a paid order and the balance risen by it. */
    public static String deposit(Account account, String amount) {
        Order o = new Order("D" + nextId.getAndIncrement(), new BigDecimal(amount));
        orders.computeIfAbsent(account.name, k -> new ConcurrentHashMap<>()).put(o.orderId, o);
        markPaid(account, o.orderId);
        return o.orderId;
    }

    /** A withdrawal of [amount] paid out to the account's payee: the balance falls by it, the order waits for the member's confirmation. */
    public static String withdraw(Account account, String amount) {
        Withdrawal w = new Withdrawal("W" + nextId.getAndIncrement(), new BigDecimal(amount));
        withdrawals.computeIfAbsent(account.name, k -> new ArrayList<>()).add(w);
        change(account, "withdraw", w.amount.negate());
        return w.orderNo;
    }

    /** Lends [amount] to the account (a loan the server granted): the balance rises by it. */
    public static String borrow(Account account, String amount) {
        Loan l = new Loan("L" + nextId.getAndIncrement(), new BigDecimal(amount));
        loans.computeIfAbsent(account.name, k -> new ArrayList<>()).add(l);
        change(account, "loan", l.amount);
        return l.orderNo;
    }

    private static BigDecimal debt(Account a) {
        BigDecimal d = BigDecimal.ZERO;
        for (Loan l : loans.getOrDefault(a.name, List.of())) d = d.add(l.amount).subtract(l.repaid);
        return d;
    }

    private static String loanJson(Loan l) {
        BigDecimal left = l.amount.subtract(l.repaid);
        return "{\"orderNo\":\"" + l.orderNo + "\",\"status\":1,\"borrowAmount\":\"" + l.amount.toPlainString()
                + "\",\"totalAmount\":\"" + l.amount.toPlainString() + "\",\"nowAmount\":\"" + left.toPlainString()
                + "\",\"remainRepayAmount\":\"" + left.toPlainString() + "\",\"repayAmount\":\""
                + l.repaid.toPlainString() + "\",\"applyTime\":" + l.applyTime + ",\"approvalTime\":" + l.applyTime + "}";
    }

    private static void change(Account a, String type, BigDecimal amount) {
        synchronized (a) {
            a.balance = a.balance.add(amount);
            changes.computeIfAbsent(a.name, k -> new ArrayList<>()).add(new Change(type, amount, a.balance));
        }
    }

    @Override
    public String answer(AppServer server, Request request) throws Exception {
        String path = request.path;
        if (!path.startsWith("/user/") && !path.startsWith("/member/") && !path.startsWith("/loan/")) return null;
        Account a = server.account(request);
        switch (path) {
            case "/user/switchDepositWithdraw":
                return data("{\"minAmount\":\"" + MIN_AMOUNT + "\",\"maxAmount\":\"" + MAX_AMOUNT
                        + "\",\"withdrawSort\":\"1,2,3\"}");
            case "/user/rechargeType":
                // a bank-transfer and an online channel per currency, with the channels' amount limits (the app's name
                // of the online line is hidden, empty here: the online channel's line is empty)
                return data("{\"paymentAccountList\":[{\"id\":\"11\",\"type\":\"bank\",\"line\":\"offline\","
                        + "\"paywayName\":\"Bank transfer\",\"receivingBank\":\"Local Bank 6200000000000001\","
                        + "\"minAmount\":\"" + MIN_AMOUNT + "\",\"maxAmount\":\"" + MAX_AMOUNT + "\"},{\"id\":\"" + ONLINE
                        + "\",\"type\":\"online\",\"line\":\"\",\"paywayName\":\"Online pay\",\"minAmount\":\"" + MIN_AMOUNT
                        + "\",\"maxAmount\":\"" + MAX_AMOUNT + "\"}]}");
            case "/user/withdrawType":
                return list("[{\"name\":\"ABPay\",\"rateType\":\"" + request.param("coinId", "1")
                        + "\",\"status\":\"1\",\"sort\":1}]");
            default:
                break;
        }
        if (!MEMBER_PATHS.contains(path)) return null;
        return a == null ? error(401, "Please log in") : answer(server, a, request);
    }

    private String answer(AppServer server, Account a, Request request) {
        String balance = a.balance.setScale(2, RoundingMode.DOWN).toPlainString();
        List<Card> mine = cards.getOrDefault(a.name, List.of());
        switch (request.path) {
            case "/user/abpayBalance":
                return data("\"" + a.wallets.getOrDefault(ABPAY, BigDecimal.ZERO).toPlainString() + "\"");
            case "/user/baoBiaoAll": {
                BigDecimal recharged = BigDecimal.ZERO;
                for (Change c : changes.getOrDefault(a.name, List.of()))
                    if (c.type.equals("recharge")) recharged = recharged.add(c.amount);
                return data("{\"memberId\":\"" + a.name + "\",\"balance\":\"" + balance + "\",\"withdrawRolling\":0,"
                        + "\"sumRecharge\":\"" + recharged.toPlainString() + "\",\"sumReward\":0,\"sumRebate\":\"0\"}");
            }
            case "/member/account":
                return data("{\"balance\":\"" + balance + "\",\"withdrawRolling\":\"0\"}");
            case "/user/receiverList": {
                Map<Integer, List<Map<String, Object>>> byType = new LinkedHashMap<>();
                for (Card c : mine) byType.computeIfAbsent(c.paymentType, k -> new ArrayList<>()).add(cardJson(c));
                List<Map<String, Object>> out = new ArrayList<>();
                byType.forEach((type, infos) -> out.add(Map.of("paymentType", type, "bankInfo", infos)));
                return data(gson.toJson(out));
            }
            case "/user/selectBankCardList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Card c : mine) if (c.paymentType == 3) out.add(cardJson(c));
                return list(gson.toJson(out));
            }
            case "/user/verifyPayPwd": {
                // the app hides the field's name, so the password is looked for among the values sent, as its hash
                // (the withdraw page sends the hash, the verify dialog the password)
                boolean ok = a.payPassword != null && request.params.values().stream()
                        .anyMatch(v -> v != null && (v.equals(a.payPassword) || a.payPassword.equals(Account.md5(v))));
                return ok ? "{\"code\":200,\"success\":true,\"msg\":\"Payment password verified\",\"data\":1}"
                        : "{\"code\":200,\"success\":false,\"msg\":\"Wrong payment password\",\"data\":0}";
            }
            case "/user/abpayPayInfo": {
                BigDecimal amount = new BigDecimal(request.param("amount", "0"));
                if (amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(MAX_AMOUNT) > 0)
                    return error(400, "Amount outside " + MIN_AMOUNT + "-" + MAX_AMOUNT);
                Order o = new Order("D" + nextId.getAndIncrement(), amount);
                orders.computeIfAbsent(a.name, k -> new ConcurrentHashMap<>()).put(o.orderId, o);
                return data("{\"orderId\":\"" + o.orderId + "\",\"inputAmount\":" + amount.toPlainString()
                        + ",\"timestamp\":" + o.timestamp + ",\"expireTime\":1800,\"payWayResponse\":{\"realName\":"
                        + "\"Stand-in Payee\",\"bankName\":\"Local Bank\",\"account\":\"6200000000000001\"}}");
            }
            case "/user/uploadCertificate":
            case "/user/cancelOrder": {
                Order o = orders.getOrDefault(a.name, Map.of()).get(request.param("orderId", ""));
                if (o == null || o.status != 0) return error(400, "No open order " + request.param("orderId", ""));
                if (request.path.endsWith("cancelOrder")) o.status = 2;
                else o.payCertUrl = request.param("payCertUrl", "");
                return data("null").replace("\"data\":null", "\"data\":{}");
            }
            case "/user/accountChangeType": {
                // the change types this server records, grouped; each filter's value is the type it keeps
                Map<String, List<Map<String, Object>>> types = new LinkedHashMap<>();
                types.put("Funds", List.of(Map.of("value", "recharge", "desc", "Deposit"),
                        Map.of("value", "withdraw", "desc", "Withdrawal"),
                        Map.of("value", "withdraw cancelled", "desc", "Withdrawal returned")));
                types.put("Loans", List.of(Map.of("value", "loan", "desc", "Loan"),
                        Map.of("value", "repayment", "desc", "Repayment")));
                return data(gson.toJson(types));
            }
            case "/user/accountChange": {
                // the filters' field names are hidden in the app: the chosen types are the list among the values sent
                java.util.Set<String> chosen = null;
                if (request.json != null)
                    for (Map.Entry<String, com.google.gson.JsonElement> e : request.json.entrySet())
                        if (e.getValue().isJsonArray()) {
                            chosen = new java.util.HashSet<>();
                            for (com.google.gson.JsonElement t : e.getValue().getAsJsonArray()) chosen.add(t.getAsString());
                        }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Change c : changes.getOrDefault(a.name, List.of()))
                    if (chosen == null || chosen.contains(c.type))
                        out.add(Map.of("typeName", c.type, "amount", c.amount.toPlainString(), "createTime", c.time));
                return items(out);
            }
            case "/user/rechargeList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Order o : orders.getOrDefault(a.name, Map.of()).values())
                    out.add(Map.of("orderNo", o.orderId, "amount", o.amount.toPlainString(), "createTime", o.timestamp,
                            "status", o.status));
                return items(out);
            }
            case "/user/withdrawList": {
                // the filters' field names are hidden in the app: every withdrawal of the account is listed
                List<Map<String, Object>> out = new ArrayList<>();
                for (Withdrawal w : withdrawals.getOrDefault(a.name, List.of()))
                    out.add(Map.of("orderNo", w.orderNo, "amount", w.amount.toPlainString(), "createTime", w.createTime,
                            "status", w.status));
                return items(out);
            }
            case "/user/withdrawConfirm":
            case "/user/withdrawCancel": {
                // the order number's field name is hidden in the app: the order is looked for among the values sent
                for (Withdrawal w : withdrawals.getOrDefault(a.name, List.of())) {
                    if (!request.params.containsValue(w.orderNo)) continue;
                    if (w.status != 0) return error(400, "Order " + w.orderNo + " already settled");
                    if (request.path.endsWith("Confirm")) w.status = 1;
                    else {
                        w.status = 2;
                        change(a, "withdraw cancelled", w.amount);
                    }
                    return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":{}}";
                }
                return error(400, "No withdrawal order");
            }
            case "/user/myWalletList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Card c : mine)
                    if (c.paymentType == 6) out.add(Map.of("id", c.id, "bank", c.bank, "name", c.bank,
                            "cardNumber", c.cardNumber, "remark", c.realName));
                return list(gson.toJson(out));
            }
            case "/user/deleteAddress": {
                boolean removed = cards.getOrDefault(a.name, new ArrayList<>())
                        .removeIf(c -> c.id.equals(request.param("id", "")));
                return removed ? "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":{}}"
                        : error(400, "No payout account " + request.param("id", ""));
            }
            case "/user/walletList":
                return list(gson.toJson(WALLET_KINDS));
            case "/user/saveWalletInfo": {
                // the kind, address and remark go under hidden (empty) names: a kind's id and the address are looked
                // for among the values sent
                Map<String, String> kind = null;
                for (Map<String, String> k : WALLET_KINDS) if (request.params.containsValue(k.get("id"))) kind = k;
                String address = null;
                for (String v : request.params.values())
                    if (v != null && !v.isEmpty() && (kind == null || !v.equals(kind.get("id")))) address = v;
                if (kind == null || address == null) return error(400, "Choose a wallet kind and enter its address");
                addCard(a.name, 6, kind.get("name"), address, "");
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":{}}";
            }
            case "/member/onlinePay": {
                // the amount, order key, channel and currency go under hidden (empty) names: the channel's id and an
                // amount within its limits are looked for among the values sent
                if (!request.params.containsValue(ONLINE)) return error(400, "Choose a pay channel");
                for (String v : request.params.values()) {
                    BigDecimal amount = amount(v);
                    if (amount == null) continue;
                    Order o = new Order("D" + nextId.getAndIncrement(), amount);
                    orders.computeIfAbsent(a.name, k -> new ConcurrentHashMap<>()).put(o.orderId, o);
                    // the order's pay page (the pay channel's; not served here)
                    return data("{\"payResult\":\"" + server.url() + "pay/" + o.orderId + "\",\"payTag\":\"online\"}");
                }
                return error(400, "Amount outside " + MIN_AMOUNT + "-" + MAX_AMOUNT);
            }
            case "/member/savePayWithdraw": {
                // the withdrawal's fields go under hidden (empty) names: the amount is looked for among the values sent
                for (String v : request.params.values()) {
                    BigDecimal amount = amount(v);
                    if (amount == null) continue;
                    if (amount.compareTo(a.balance) > 0) return error(400, "Balance too low");
                    return data("\"" + withdraw(a, amount.toPlainString()) + "\"");
                }
                return error(400, "Amount outside " + MIN_AMOUNT + "-" + MAX_AMOUNT);
            }
            case "/loan/borrowRecord": {
                StringBuilder out = new StringBuilder("[");
                for (Loan l : loans.getOrDefault(a.name, List.of())) out.append(out.length() > 1 ? "," : "").append(loanJson(l));
                return data(out.append("]").toString());
            }
            case "/loan/repayRecord":
                return data("[]");
            case "/loan/loanExplain": {
                StringBuilder levels = new StringBuilder("[");
                for (int level = 0; level <= 3; level++)
                    levels.append(level > 0 ? "," : "").append("{\"vipLevel\":").append(level)
                            .append(",\"debitAmount\":\"").append(1000 * level).append("\"}");
                return data("{\"vipLevel\":" + a.vipLevel + ",\"remark\":\"Borrow up to 1000 per VIP level\","
                        + "\"vipLevelResps\":" + levels.append("]") + "}");
            }
            case "/loan/loanAmount": {
                BigDecimal debt = debt(a);
                return data("{\"totalAmount\":\"" + quota(a).toPlainString() + "\",\"remainAmount\":\""
                        + quota(a).subtract(debt).max(BigDecimal.ZERO).toPlainString() + "\",\"remainRepayAmount\":\""
                        + debt.toPlainString() + "\"}");
            }
            case "/loan/borrowDetails":
            case "/loan/repayDetails": {
                for (Loan l : loans.getOrDefault(a.name, List.of()))
                    if (l.orderNo.equals(request.param("orderNo", ""))) return data(loanJson(l));
                return error(400, "No loan " + request.param("orderNo", ""));
            }
            case "/loan/borrowing": {
                BigDecimal amount = new BigDecimal(request.param("amount", "0"));
                if (amount.signum() <= 0 || debt(a).add(amount).compareTo(quota(a)) > 0)
                    return error(400, "Over the loan quota of VIP " + a.vipLevel);
                borrow(a, amount.toPlainString());
                List<Loan> mineLoans = loans.get(a.name);
                return data(loanJson(mineLoans.get(mineLoans.size() - 1)));
            }
            case "/loan/repayment": {
                BigDecimal amount = new BigDecimal(request.param("amount", "0"));
                if (amount.signum() <= 0 || amount.compareTo(debt(a)) > 0) return error(400, "Amount over the debt");
                if (amount.compareTo(a.balance) > 0) return error(400, "Balance too low");
                BigDecimal left = amount;
                for (Loan l : loans.get(a.name)) {
                    BigDecimal pay = left.min(l.amount.subtract(l.repaid));
                    l.repaid = l.repaid.add(pay);
                    left = left.subtract(pay);
                }
                change(a, "repayment", amount.negate());
                return data("{\"status\":1,\"repayAmount\":\"" + amount.toPlainString() + "\"}");
            }
            default:
                return null;
        }
    }

    /** [v] as an amount within the channels' limits, or null. */
    private static BigDecimal amount(String v) {
        try {
            BigDecimal amount = new BigDecimal(v);
            return amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(MAX_AMOUNT) > 0 ? null : amount;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A page of records: the list as "items" with its size as "totalNum". */
    private static String items(List<Map<String, Object>> out) {
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"items\":" + gson.toJson(out) + ",\"totalNum\":"
                + out.size() + "}";
    }

    private static Map<String, Object> cardJson(Card c) {
        return Map.of("id", c.id, "bank", c.bank, "cardNumber", c.cardNumber, "cardNumberAll", c.cardNumber,
                "realName", c.realName, "payAwayType", c.paymentType);
    }
}

package appserver;

import static appserver.AppServer.data;
import static appserver.AppServer.error;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's endpoints for accounts: register, login, SMS codes, reset, profile, passwords, logout and
 * member info, from {@link AppServer#accounts} and its tokens. The app names its parameters with hidden strings
 * (empty here), so a request carries values only: passwords come as MD5 hex (the app hashes them), an account is
 * the one a value names (by its name, or by its phone with the SMS code sent to it: codes are printed to System.out);
 * nothing is granted on a password or code alone, nor a password changed without the old one.
 * Visitors: the site asks a visitor for its slider captcha (the base config's travelerAgentCaptchaSwitch); the app
 * sends the device id, the captcha type and the slider's offset under one hidden name, so the offset (put last) is
 * what arrives, and the visitor is the device whose captcha gap it meets.
 */
public final class AccountApi implements Api {
    private static final String PASSWORD_REFUSED = "Wrong account or password";
    private static final String NOT_LOGGED_IN = "Please log in first";
    private static final String PHONE_REQUIRED = "A phone number is required";

    /** SMS codes issued, by phone number. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The phone regions the site serves (ReginData's code and place), in the order it lists them. */
    private final List<Map<String, String>> regions = List.of(Map.of("code", "+86", "city", "China"),
            Map.of("code", "+852", "city", "Hong Kong"), Map.of("code", "+63", "city", "Philippines"),
            Map.of("code", "+84", "city", "Vietnam"));
    /** The visitor account of each device, by device id. */
    private final Map<String, String> visitors = new ConcurrentHashMap<>();
    /** A visitor's trial balance. */
    static final BigDecimal VISITOR_BALANCE = new BigDecimal("2000");
    /** Slider captchas issued and not yet met: the gap's x in the picture, by the key asked for (public for the tests,
     * which play the member who sees the picture). */
    public static final Map<String, Integer> CAPTCHAS = new ConcurrentHashMap<>();
    public static final int CAPTCHA_WIDTH = 300, CAPTCHA_HEIGHT = 150, PIECE = 50;

    @Override
    public String answer(AppServer server, Request request) throws Exception {
        List<String> values = new ArrayList<>();
        for (String v : request.params.values()) if (v != null && !v.isEmpty()) values.add(v);
        List<String> hashes = new ArrayList<>();
        for (String v : values) if (v.matches("[0-9a-f]{32}")) hashes.add(v);
        Account me = server.account(request);
        switch (request.path) {
            case "/member/userRegister": {
                String name = values.stream().filter(v -> !hashes.contains(v)).findFirst().orElse(null);
                if (name == null || hashes.isEmpty()) return error(400, "Account and password are required");
                if (server.accounts.containsKey(name)) return error(409, "Account already exists");
                Account account = new Account(name, "");
                account.password = hashes.get(0);
                server.accounts.put(name, account);
                return data(loginBean(account, server.login(account)));
            }
            case "/member/login": {
                Account account = withCode(server, values), named = named(server, values);
                if (account == null && values.equals(hashes)) return error(400, "Account and password are required");
                if (account == null && hashes.isEmpty()) return codeRefused(server, values);
                if (account == null && named != null && hashes.contains(named.password)) account = named;
                if (account == null) return error(401, PASSWORD_REFUSED);
                return data(loginBean(account, server.login(account)));
            }
            case "/member/checkAccount":
                return data(server.accounts.containsKey(request.param("account", "")) ? "\"1\"" : "\"0\"");
            case "/member/getSmsCaptcha":
            case "/comm/sendSMS": {
                String phone = values.stream().filter(v -> v.matches("\\d{6,15}")).findFirst().orElse(null);
                if (phone == null) return error(400, PHONE_REQUIRED);
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("Code sent");
            }
            case "/member/resetLoginPwd":
            case "/user/passwordAndLogin": {
                Account account = withCode(server, values);
                if (account == null) return codeRefused(server, values);
                if (hashes.isEmpty()) return error(400, "A new password is required");
                account.password = hashes.get(hashes.size() - 1);
                return request.path.startsWith("/user") ? data(loginBean(account, server.login(account))) : ok("Password reset");
            }
            case "/user/appMember":
                return me == null ? error(401, NOT_LOGGED_IN) : data(memberInfo(me));
            case "/member/updateLoginPwd":
            case "/member/updatePayPwd": {
                if (me == null) return error(401, NOT_LOGGED_IN);
                boolean pay = request.path.endsWith("PayPwd");
                if (hashes.size() < 2) return error(400, hashes.isEmpty() ? "A new password is required" : "The old password is required");
                String old = pay ? me.payPassword : me.password;
                if (!hashes.get(0).equals(old)) return error(400, "Wrong old password");
                if (pay) me.payPassword = hashes.get(hashes.size() - 1);
                else me.password = hashes.get(hashes.size() - 1);
                return ok("Password updated");
            }
            case "/member/setPayPass": {
                if (me == null) return error(401, NOT_LOGGED_IN);
                if (me.payPassword != null) return error(400, "The payment password is already set");
                if (hashes.isEmpty()) return error(400, "A payment password is required");
                me.payPassword = hashes.get(hashes.size() - 1);
                return ok("Payment password set");
            }
            case "/user/changeInfo":
                if (me == null) return error(401, NOT_LOGGED_IN);
                for (String v : values) {
                    if (v.startsWith("http") || v.startsWith("/")) me.avatar = v;
                    else me.nickname = v;
                }
                return ok("Profile updated");
            case "/comm/getRegins":
                return AppServer.list(new Gson().toJson(regions));
            case "/comm/getCaptcha": {
                if (values.isEmpty()) return error(400, "A key is required");
                int gap = PIECE + random.nextInt(CAPTCHA_WIDTH - 2 * PIECE), top = random.nextInt(CAPTCHA_HEIGHT - PIECE);
                CAPTCHAS.put(values.get(0), gap);
                return data(captcha(gap, top));
            }
            case "/member/visitorLogin": {
                String device = values.isEmpty() ? null : solved(values.get(values.size() - 1));
                if (device == null) return error(400, "Captcha check failed, please try again");
                Account visitor = server.accounts.get(visitors.computeIfAbsent(device, d -> {
                    Account a = new Account(String.format("guest%04d", visitors.size() + 1), Long.toHexString(random.nextLong()));
                    a.balance = VISITOR_BALANCE;
                    server.accounts.put(a.name, a);
                    return a.name;
                }));
                return "{\"code\":200,\"success\":true,\"msg\":\"Logged in as visitor " + visitor.name + "\",\"data\":"
                        + loginBean(visitor, server.login(visitor)) + "}";
            }
            case "/user/bindPhone": {
                if (me == null) return error(401, NOT_LOGGED_IN);
                // phone, region, code and password go under one hidden name: the password (as typed) is what arrives
                if (values.stream().noneMatch(v -> Account.md5(v).equals(me.password))) return error(400, "Wrong login password");
                String phone = values.stream().filter(p -> values.contains(smsCodes.get(p))).findFirst().orElse(null);
                if (phone == null) return codeRefused(server, values);
                smsCodes.remove(phone);
                me.phone = phone;
                return ok("Phone bound");
            }
            case "/user/logout":
                if (me == null) return error(401, NOT_LOGGED_IN);
                server.tokens.remove(request.token);
                return data("1");
            default:
                return null;
        }
    }

    /** A success with the server's message and no data. */
    private static String ok(String msg) {
        return "{\"code\":200,\"success\":true,\"msg\":\"" + msg + "\",\"data\":null}";
    }

    /** The account a sent value names, or null. */
    private static Account named(AppServer server, List<String> values) {
        for (String v : values) if (server.accounts.containsKey(v)) return server.accounts.get(v);
        return null;
    }

    /** The account a sent value names (its name or phone) whose phone's SMS code was sent too (the code is used up), or null. */
    private Account withCode(AppServer server, List<String> values) {
        Account account = server.accounts.values().stream().filter(a -> (values.contains(a.name) || values.contains(a.phone))
                && a.phone != null && values.contains(smsCodes.get(a.phone))).findFirst().orElse(null);
        if (account != null) smsCodes.remove(account.phone);
        return account;
    }

    /** The refusal where no phone comes with its code: the code was wrong, or no phone (nor account) arrived. */
    private String codeRefused(AppServer server, List<String> values) {
        boolean sent = values.stream().anyMatch(v -> smsCodes.containsKey(v)
                || server.accounts.values().stream().anyMatch(a -> v.equals(a.name) || v.equals(a.phone)));
        return error(400, sent ? "Wrong verification code" : PHONE_REQUIRED);
    }

    /** The device whose captcha gap the slider's [offset] meets, within 5 px (the captcha is used up), or null. */
    private static String solved(String offset) {
        if (!offset.matches("\\d{1,4}")) return null;
        int x = Integer.parseInt(offset);
        for (Map.Entry<String, Integer> e : CAPTCHAS.entrySet()) {
            if (Math.abs(e.getValue() - x) <= 5 && CAPTCHAS.remove(e.getKey(), e.getValue())) return e.getKey();
        }
        return null;
    }

    /** VerificationBean: a shaded picture with a dark gap at [gap], [top], the piece cut from it, the piece's top. */
    private static String captcha(int gap, int top) throws Exception {
        BufferedImage big = new BufferedImage(CAPTCHA_WIDTH, CAPTCHA_HEIGHT, BufferedImage.TYPE_INT_RGB);
        BufferedImage small = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < CAPTCHA_WIDTH; x++) {
            for (int y = 0; y < CAPTCHA_HEIGHT; y++) {
                int rgb = (x * 255 / CAPTCHA_WIDTH) << 16 | (y * 255 / CAPTCHA_HEIGHT) << 8 | 160;
                boolean inGap = x >= gap && x < gap + PIECE && y >= top && y < top + PIECE;
                if (inGap) small.setRGB(x - gap, y - top, rgb);
                big.setRGB(x, y, inGap ? (rgb >> 2) & 0x3f3f3f : rgb);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("big", png(big));
        m.put("small", png(small));
        m.put("height", top);
        return new Gson().toJson(m);
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** UserLoginBaseBean. */
    private static String loginBean(Account a, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", a.name);
        m.put("memberAccno", a.name);
        m.put("memberName", a.name);
        m.put("nickname", a.nickname);
        m.put("memberType", 1);
        m.put("token", token);
        m.put("avatar", a.avatar);
        m.put("vipLevel", a.vipLevel);
        m.put("phone", a.phone);
        m.put("balance", a.balance.toPlainString());
        m.put("isSecurityQuestion", "0");
        m.put("isSameDevice", "1");
        return new Gson().toJson(m);
    }

    /** MemberInfoData. */
    private static String memberInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", a.name);
        m.put("memberAccno", a.name);
        m.put("memberName", a.name);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("vipLevel", a.vipLevel);
        m.put("maxLevel", 10);
        m.put("memberType", 1);
        m.put("phone", a.phone);
        m.put("hasPayPwd", a.payPassword != null);
        m.put("createTime", String.valueOf(a.created));
        return new Gson().toJson(m);
    }
}

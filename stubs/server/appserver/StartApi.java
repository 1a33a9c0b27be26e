package appserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static appserver.AppServer.data;
import static appserver.AppServer.list;

/** The start's endpoints: maintenance JSON, host check, visitor token, base config, coin rates, lines, main screen. */
final class StartApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        String path = request.path;
        String token = request.token;
        switch (path) {
            case "/maintain.json":
                // each line is sent with two more '/': the app strips one trailing character (a hidden "/") off a
                // line when it reads it, again in the line picker and again when it probes it
                return "{\"hasMaintain\":\"" + (server.maintenance ? "" : "0") + "\",\"hasLines\":\"0\",\"lines\":"
                        + new Gson().toJson(server.lines.stream().map(l -> l + "//").toList()) + ",\"maintain\":"
                        + new Gson().toJson(server.maintenance ? server.maintainNotice : "") + "}";
            case "/":
                // the host check, the visitor token, the pre-load base config and the pre-load line list go to the
                // host itself (their paths are hidden strings, empty here): one answer carries the token and the
                // base config as data, the lines as items
                return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":{" + server.newToken() + ","
                        + baseConfig(server) + "},\"items\":" + lines(server) + "}";
            case "/comm/travelerToken":
                return data("{" + server.newToken() + "}");
            case "/comm/baseConfig":
                return data("{" + baseConfig(server) + "}");
            case "/user/coinRateList":
                return list("[{\"id\":\"1\",\"rateType\":\"USDT\",\"typeRate\":1.0,\"currencySymbol\":\"U\",\"isOpen\":1}]");
            case "/redenvelope/config":
                return data("{\"ruleSwitch\":\"0\",\"vipReceiveMinLevel\":\"0\"}");
            case "/comm/lianLuList":
                return list(lines(server));
            case "/comm/bannerList":
                return list(server.banners);
            case "/comm/noticeList":
                return list(server.notices);
            case "/game/homeHistory":
            case "/comm/animalUrl":
            case "/comm/openingCpStatus":
                return list("[]");
            case "/heartwater/getInteractiveConfig":
                return data("{}");
            case "/comm/cpOpenToken":
                return data("\"cp-open-token\"");
            case "/user/balance":
                return data("\"" + (token == null ? "0.00" : server.balanceOf(token)) + "\"");
            case "/user/abpayHome":
                return data("\"" + server.url() + "abpay\"");
            default:
                return null;
        }
    }


    /** The server's lines as LianLuBeans, each with two more '/' (see the maintenance JSON). */
    private static String lines(AppServer server) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String line : server.lines) {
            String id = String.valueOf(list.size() + 1);
            list.add(Map.of("id", id, "domainUrl", line + "//", "domainName", "Line " + id));
        }
        return new Gson().toJson(list);
    }

    /**
     * The site's base config; its share domain is this server, with one more '/' (see the maintenance JSON). Its
     * lotteries are LotteryApi's families; it runs VIP red envelopes (PromoApi) and loans (MoneyApi), and asks
     * visitors for the slider captcha (AccountApi).
     */
    private static String baseConfig(AppServer server) {
        return "\"loginType\":0,\"systemTime\":" + System.currentTimeMillis()
                + ",\"captchaIds\":\"\",\"startImg\":\"\",\"lottery\":\"" + String.join(",", LotteryApi.LOTTERIES.keySet())
                + "\",\"sports\":\"\",\"egame\":\"\",\"showVipRedEnvelope\":1,\"showBorrow\":1,\"travelerAgentCaptchaSwitch\":\"1\","
                + "\"boardGame\":\"\",\"truemanGame\":\"\",\"liveSwitch\":\"0\",\"euroCupSwitch\":\"0\","
                + "\"withdrawMinAmount\":" + MoneyApi.MIN_AMOUNT + ",\"withdrawMaxAmount\":" + MoneyApi.MAX_AMOUNT
                + ",\"domainConfig\":{\"favoriteDomain\":\"" + server.url() + "/\"}";
    }
}

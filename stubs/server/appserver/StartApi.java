package appserver;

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
                // the app strips one trailing character from each line; it keeps "http://127.0.0.1:port/"
                return "{\"hasMaintain\":\"" + (server.maintenance ? "" : "0") + "\",\"hasLines\":\"0\",\"lines\":[\""
                        + server.url() + "/\"],\"maintain\":\"" + (server.maintenance ? "Under maintenance" : "") + "\"}";
            case "/":
                // the host check, the visitor token and the pre-load base config go to the host itself (their
                // paths are hidden strings, empty here): one answer carries the token and the base config
                return data("{" + server.newToken() + "," + baseConfig() + "}");
            case "/comm/travelerToken":
                return data("{" + server.newToken() + "}");
            case "/comm/baseConfig":
                return data("{" + baseConfig() + "}");
            case "/user/coinRateList":
                return list("[{\"id\":\"1\",\"rateType\":\"USDT\",\"typeRate\":1.0,\"currencySymbol\":\"U\",\"isOpen\":1}]");
            case "/redenvelope/config":
                return data("{\"ruleSwitch\":\"0\",\"vipReceiveMinLevel\":\"0\"}");
            case "/comm/lianLuList":
                return list("[{\"id\":\"1\",\"domainUrl\":\"" + server.url() + "\",\"domainName\":\"local\"}]");
            case "/comm/bannerList":
                return list(server.banners);
            case "/comm/noticeList":
                return list(server.notices);
            case "/game/homeHistory":
            case "/comm/eventList":
            case "/comm/animalUrl":
            case "/comm/openingCpStatus":
            case "/comm/zdrMenu":
                return list("[]");
            case "/comm/appVersion":
                return data("{\"version\":\"0\",\"versionCode\":0,\"forceUpdate\":0,\"downloadUrl\":\"\"}");
            case "/comm/serviceInfo":
            case "/comm/addressInfo":
            case "/comm/html":
            case "/heartwater/getInteractiveConfig":
                return data("{}");
            case "/comm/fullDataVersion":
                return data("\"0\"");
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


    private static String baseConfig() {
        return "\"loginType\":0,\"systemTime\":" + System.currentTimeMillis()
                + ",\"captchaIds\":\"\",\"startImg\":\"\",\"lottery\":\"\",\"sports\":\"\",\"egame\":\"\","
                + "\"boardGame\":\"\",\"truemanGame\":\"\",\"liveSwitch\":\"0\",\"euroCupSwitch\":\"0\"";
    }
}

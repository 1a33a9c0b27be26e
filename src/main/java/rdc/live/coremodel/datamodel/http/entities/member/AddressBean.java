package rdc.live.coremodel.datamodel.http.entities.member;

/** The app's service addresses (customer service links) and which member menus the site shows. */
public class AddressBean {

    public String service11;
    public String service22;
    public String zdrService;
    public String shareAgentShow;
    /** "0" hides the share-to-earn menu. */
    public String makeMoneyShow;
    /** Language flags each share target is shown for (or hidden by). */
    public String shareWxShow;
    public String shareQqShow;
    public String shareFacebookShow;
    public String shareTelegramShow;
    public String shareWhatappShow;

    /** Link of the app's download page to share. */
    public String h5Website;
    /** The online customer service link, and "1" when it is shown. */
    public String onLineService;
    public String onLineServiceShow;
    public String onLineService2;
    public String onLineServiceShow2;
    /** The app's own (exclusive) customer service, its avatar and name. */
    public String serviceShow;
    public String appServiceAvatar;
    public String appServiceName;
    public String zdrServiceShow;
    public String service11Show;
    public String service22Show;
    public String telegram;
    public String telegramShow;
    public String service3;
    public String service3Show;
    public String service3Name;

    public String onLineService1() {
        return onLineService;
    }

    public String onLineServiceShow1() {
        return onLineServiceShow;
    }

    public String onLineService2() {
        return onLineService2;
    }

    public String onLineServiceShow2() {
        return onLineServiceShow2;
    }

    public boolean needShowMakeMoney() {
        return !"0".equals(makeMoneyShow);
    }
}

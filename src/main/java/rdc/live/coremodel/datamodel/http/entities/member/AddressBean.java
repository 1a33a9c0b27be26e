package rdc.live.coremodel.datamodel.http.entities.member;

/** The app's service addresses (customer service links) and which member menus the site shows. */
public class AddressBean {

    public String service11;
    public String service22;
    public String zdrService;
    public String shareAgentShow;
    /** "0" hides the share-to-earn menu. */
    public String makeMoneyShow;

    public boolean needShowMakeMoney() {
        return !"0".equals(makeMoneyShow);
    }
}

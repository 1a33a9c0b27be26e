package rdc.live.coremodel.datamodel.http.entities.member;

/** Texts of the site's information pages, as HTML. */
public class HtmlBean {

    public String aboutus;
    public String footballdesc;
}

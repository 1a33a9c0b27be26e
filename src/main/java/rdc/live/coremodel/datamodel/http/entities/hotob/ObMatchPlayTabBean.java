package rdc.live.coremodel.datamodel.http.entities.hotob;

/** A play (market group) tab of a match detail page. */
public class ObMatchPlayTabBean {

    public String id;
    public String marketName;
    public boolean isSel;
}

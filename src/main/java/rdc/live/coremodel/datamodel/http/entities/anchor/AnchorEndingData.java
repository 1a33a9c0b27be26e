package rdc.live.coremodel.datamodel.http.entities.anchor;

/** What the room shows after the anchor stopped. */
public class AnchorEndingData {

    public String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}

package rdc.live.coremodel.datamodel.http.entities.hotob;

/** A video source of a match. */
public class ObVideoUrlVOList {

    public String useUrl;
    public String showStr;

    public String getUseUrl() {
        return useUrl;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}

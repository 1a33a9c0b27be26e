package rdc.live.coremodel.datamodel.http.entities.member;

/** A notice with its picture. */
public class NoticeDetailBean {

    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

package rdc.live.coremodel.datamodel.http.entities.member;

/** A slider captcha: the background and the piece, with the height where it sits. */
public class VerificationBean {

    public String big;
    public String small;
    public int height;
    public String code;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

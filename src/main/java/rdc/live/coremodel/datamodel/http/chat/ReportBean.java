package rdc.live.coremodel.datamodel.http.chat;

/** A reason to report a user. */
public class ReportBean {

    public boolean isCancel;
    public String des;

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}

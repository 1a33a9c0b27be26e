package rdc.live.coremodel.datamodel.http.entities.member;

/** The VIP levels and their badges. */
public class VipConfig {

    private java.util.List<Data> items;

    public java.util.List<Data> getItems() {
        return items;
    }

    public void setItems(java.util.List<Data> items) {
        this.items = items;
    }

    /** One VIP level and its badge animation. */
    public static class Data {
        public int vipLevel;
        public String vipSvg;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipSvg() {
            return vipSvg;
        }

        public void setVipSvg(String vipSvg) {
            this.vipSvg = vipSvg;
        }
    }
}

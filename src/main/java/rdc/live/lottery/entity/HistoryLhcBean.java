/*
 * Holds three String values of one history entry behind plain getters and setters. Unlike most
 * beans here, it does not implement Serializable.
 */
package rdc.live.lottery.entity;

import obfuse.NPStringFog;

public class HistoryLhcBean {

    private String number;
    private String shengxiao;
    private String wuxing;

    public String getNumber() {
        return number;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getWuxing() {
        return wuxing;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    /**
     * Each value follows a fixed label, and a field never set prints as null.
     */
    @Override
    public String toString() {
        return NPStringFog.decode("") + number + "" + NPStringFog.decode("") + shengxiao + ""
                + NPStringFog.decode("") + wuxing + "";
    }
}

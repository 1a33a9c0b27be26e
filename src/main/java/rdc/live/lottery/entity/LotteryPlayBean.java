/*
 * Holds one play's name, tag, sort key and id as Strings. toString writes all four after fixed
 * labels.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

public class LotteryPlayBean implements Serializable {
    public String playName;
    public String playTag;
    public String sort;
    public String playId;

    public LotteryPlayBean() {
    }

    public String toString() {
        return NPStringFog.decode("") + this.playName + "" + NPStringFog.decode("") + this.playTag + ""
                + NPStringFog.decode("") + this.sort + "" + NPStringFog.decode("") + this.playId + "";
    }
}

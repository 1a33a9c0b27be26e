/*
 * Groups the per-attribute bet amounts of one play, named by playTag, with a total amount and
 * labelled toString output.
 */
package rdc.live.lottery.entity;

import java.util.List;

import obfuse.NPStringFog;

public class LotteryBetsDataBean {
    public List<Attr> attrList;
    public String betsAmount;
    public String playTag;

    /**
     * Attr is a non-static inner class, so creating one with new needs an enclosing
     * LotteryBetsDataBean instance.
     */
    public class Attr {
        public String attrTag;
        public String betsAmount;

        public Attr() {
        }

        public String toString() {
            return NPStringFog.decode("") + this.betsAmount + "" + NPStringFog.decode("") + this.attrTag + "";
        }
    }


    /**
     * attrList prints through the list's own toString, which prints each Attr through its
     * toString. A null list prints as null.
     */
    public String toString() {
        return NPStringFog.decode("") + this.playTag + "" + NPStringFog.decode("") + this.betsAmount + ""
                + NPStringFog.decode("") + this.attrList + "";
    }
}

/*
 * Reports one play's status by tag, together with its list of classes. Each class carries a tag, a
 * status and a maxNum limit.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;
import java.util.List;

import obfuse.NPStringFog;

public class LotteryPlayStatueBean implements Serializable {
    public List<PlayClass> playClass;
    public int playStatus;
    public String playTag;

    /**
     * PlayClass is a non-static inner class, so new PlayClass needs an outer instance. Its two
     * ints start at 0.
     */
    public class PlayClass {
        public int maxNum;
        public int status;
        public String tag;

        public PlayClass() {
        }

        public String toString() {
            return NPStringFog.decode("") + this.tag + "" + NPStringFog.decode("") + this.status
                    + NPStringFog.decode("") + this.maxNum + "";
        }
    }

    public LotteryPlayStatueBean() {
    }

    /**
     * playClass prints through the list's toString, one PlayClass after another.
     */
    public String toString() {
        return NPStringFog.decode("") + this.playTag + "" + NPStringFog.decode("") + this.playStatus
                + NPStringFog.decode("") + this.playClass + "";
    }
}

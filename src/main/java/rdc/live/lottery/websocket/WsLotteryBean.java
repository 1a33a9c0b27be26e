/*
 * Holds one lottery draw update from the socket: current and last issue, last draw number, lottery
 * name and id, series tag, and three long time values. toString joins decoded labels with each
 * field in declaration order.
 */
package rdc.live.lottery.websocket;

import java.io.Serializable;

import obfuse.NPStringFog;

public class WsLotteryBean implements Serializable {
    public String lastLotteryNo;
    public String issue;
    public String lotteryName;
    public String lastIssue;
    public long lotteryTime;
    public long systemTime;
    public long stopBetTime;
    public String lotteryId;
    public String seriesTag;

    @Override
    public String toString() {
        // The long fields skip the trailing empty string the String fields use; concatenation
        // converts them to text either way.
        return (NPStringFog.decode("") + lastLotteryNo + "") +
                (NPStringFog.decode("") + issue + "") +
                (NPStringFog.decode("") + lotteryName + "") +
                (NPStringFog.decode("") + lastIssue + "") +
                (NPStringFog.decode("") + lotteryTime) +
                (NPStringFog.decode("") + systemTime) +
                (NPStringFog.decode("") + stopBetTime) +
                (NPStringFog.decode("") + lotteryId + "") +
                (NPStringFog.decode("") + seriesTag + "");
    }
}

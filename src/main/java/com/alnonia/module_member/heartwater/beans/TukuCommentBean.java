/*
 * Serializable holder of a comment's id, author nickname and icon, time, content, issue,
 * predictionZodiac and reelectedNumber, with toString printing all eight fields behind decoded
 * labels. commentTime is a primitive long, so it reads 0 when unset.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class TukuCommentBean implements Serializable {

    public String id;
    public String memberNickName;
    public long commentTime;
    public String memberIcon;
    public int reelectedNumber;
    public String commentContent;
    public String issue;
    public String predictionZodiac;

    @Override
    public String toString() {
        return NPStringFog.decode("") + id + ""
                + NPStringFog.decode("") + memberNickName + ""
                + NPStringFog.decode("") + commentTime
                + NPStringFog.decode("") + memberIcon + ""
                + NPStringFog.decode("") + reelectedNumber
                + NPStringFog.decode("") + commentContent + ""
                + NPStringFog.decode("") + issue + ""
                + NPStringFog.decode("") + predictionZodiac + "";
    }
}

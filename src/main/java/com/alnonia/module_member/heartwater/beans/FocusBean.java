/*
 * Serializable holder of a member's profile and follow data, with toString printing every field
 * behind decoded labels. vipLevel is a boxed Integer, so it can be null and then prints as null,
 * while the int and long fields read 0 when unset.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class FocusBean implements Serializable {

    public String memberId;
    public String tenantCode;
    public String status;
    public String phone;
    public String nickname;
    public String headUrl;
    public Integer vipLevel;
    public int type;
    public int focusStatue;
    public int freezeStatus;
    public int admireNum;
    public int fansNum;
    public long createTime;
    public long updateTime;
    public int lotteryId;

    @Override
    public String toString() {
        return NPStringFog.decode("") + memberId + ""
                + NPStringFog.decode("") + tenantCode + ""
                + NPStringFog.decode("") + status + "" + NPStringFog.decode("")
                + phone + "" + NPStringFog.decode("") + nickname + ""
                + NPStringFog.decode("") + headUrl + ""
                + NPStringFog.decode("") + vipLevel + NPStringFog.decode("") + type
                + NPStringFog.decode("") + focusStatue
                + NPStringFog.decode("") + freezeStatus
                + NPStringFog.decode("") + admireNum
                + NPStringFog.decode("") + fansNum
                + NPStringFog.decode("") + createTime
                + NPStringFog.decode("") + updateTime
                + NPStringFog.decode("") + lotteryId + "";
    }
}

/*
 * Serializable model of a post, holding author, view-restriction, counter, audit and reward
 * fields. Gson maps the JSON keys rewardNums and rewardAmount onto daShangNum and daShangMoney.
 * godTypeId, admireStatus and vipLevel are boxed, so they can be null when absent, while primitive
 * fields fall back to 0 or false. toString covers most fields but leaves out auditStatus,
 * auditRemark, expertId, vipLevel, rankName and the two reward fields.
 */
package com.alnonia.module_member.heartwater.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import obfuse.NPStringFog;

/**
 * 帖子
 */
public class PostBean implements Serializable {

    public String tenantCode;
    public String memberId;
    public String content;
    public String id;
    public String memberName;
    public String nickname;
    public String headUrl;
    public int type;
    public int lockStatus;
    public Long godTypeId;
    public String godTypeName;
    public int admireNum;
    public int commentNum;
    public int focusStatus;
    /**
     * Boxed, so null stays distinct from 0; the getter and setter pass the value through
     * unchanged.
     */
    public Integer admireStatus;
    public int loginViewStatus;
    public int replyViewStatus;
    public int topViewStatus;
    public int payViewStatus;
    public double rechargeViewMoney;
    public int vipViewLevel;
    public int viewNum;
    public int hideStatus;
    public long createTime;
    public long updateTime;
    public String title;
    public long newCommentTime;
    public String hideContent;
    public int fansNum;
    public int hideContentStatus;
    /** Review state of my own post: 0 waiting, 1 passed, else refused (with [auditRemark]). */
    public int auditStatus;
    public String auditRemark;
    public int isReply;
    public int isVip;
    public int isPay;
    public int lotteryId;
    public boolean isRead;
    public int expertId;
    public Integer vipLevel;  // Vip 等级
    public String rankName;

    public Integer getAdmireStatus() {
        return admireStatus;
    }

    public void setAdmireStatus(Integer admireStatus) {
        this.admireStatus = admireStatus;
    }

    /**
     * Gson reads and writes this field under the JSON name rewardNums.
     */
    @SerializedName("rewardNums")
    public int daShangNum;
    /**
     * Held as a String under the JSON name rewardAmount, so no numeric parsing happens in this
     * class.
     */
    @SerializedName("rewardAmount")
    public String daShangMoney;

    @Override
    public String toString() {
        // Boxed fields such as godTypeId and admireStatus print as null when unset.
        return NPStringFog.decode("") + tenantCode + ""
                + NPStringFog.decode("") + memberId + ""
                + NPStringFog.decode("") + content + "" + NPStringFog.decode("") + id
                + "" + NPStringFog.decode("") + memberName + ""
                + NPStringFog.decode("") + nickname + ""
                + NPStringFog.decode("") + headUrl + "" + NPStringFog.decode("")
                + type + NPStringFog.decode("") + lockStatus
                + NPStringFog.decode("") + godTypeId
                + NPStringFog.decode("") + viewNum
                + NPStringFog.decode("") + godTypeName + ""
                + NPStringFog.decode("") + admireNum
                + NPStringFog.decode("") + commentNum
                + NPStringFog.decode("") + focusStatus
                + NPStringFog.decode("") + admireStatus
                + NPStringFog.decode("") + loginViewStatus
                + NPStringFog.decode("") + replyViewStatus
                + NPStringFog.decode("") + topViewStatus
                + NPStringFog.decode("") + payViewStatus
                + NPStringFog.decode("") + rechargeViewMoney
                + NPStringFog.decode("") + vipViewLevel
                + NPStringFog.decode("") + hideStatus
                + NPStringFog.decode("") + createTime
                + NPStringFog.decode("") + updateTime
                + NPStringFog.decode("") + title + ""
                + NPStringFog.decode("") + newCommentTime
                + NPStringFog.decode("") + hideContent + ""
                + NPStringFog.decode("") + fansNum + NPStringFog.decode("")
                + isRead + NPStringFog.decode("") + hideContentStatus
                + NPStringFog.decode("") + isReply + NPStringFog.decode("") + isVip
                + NPStringFog.decode("") + isPay + NPStringFog.decode("")
                + lotteryId + "";
    }
}

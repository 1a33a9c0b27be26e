package rdc.live.lottery.entity;

import java.util.List;

/** A post of the community circle, with its author, pictures and replies. */
public class NewCircleBean implements java.io.Serializable {

    public long id;
    public long memberId;
    public String headUrl;
    public String nickname;
    public String tenantCode;
    public int focusStatus;
    public List<SharPostReply> replyList;
    public long createTime;
    public String content;
    public boolean isExpand;
    public Integer vipLevel;
    public int admireNum;
    public int replyNum;
    public int admireStatus;
    public int postType;
    public String imgList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public List<SharPostReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<SharPostReply> replyList) {
        this.replyList = replyList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getAdmireStatus() {
        return admireStatus;
    }

    public void setAdmireStatus(int admireStatus) {
        this.admireStatus = admireStatus;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }
}

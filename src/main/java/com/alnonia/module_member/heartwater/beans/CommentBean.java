/*
 * Serializable model of a comment whose replies nest one level deep in commentResList. In
 * CommentExpandAdapter, CommentBean instances are the groups and CommentRes instances the
 * children, and each row's displayed time is systemTime minus createTime.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;
import java.util.List;

import obfuse.NPStringFog;

/**
 * 评论
 */
public class CommentBean implements Serializable {

    public String id;
    public String parentId;
    public String commentMemberId;
    public String commentNickname;
    public String headUrl;
    public String content;
    public long createTime;
    public long systemTime;
    public String mark;
    public String floor;
    /**
     * May be null; the adapter counts null as no replies and creates the list when the first reply
     * is added.
     */
    public List<CommentRes> commentResList;
    public boolean isShow;

    @Override
    public String toString() {
        // Prints the nested replies through List.toString, which calls each CommentRes.toString;
        // isShow is left out.
        return NPStringFog.decode("") + id + ""
                + NPStringFog.decode("") + parentId + ""
                + NPStringFog.decode("") + commentMemberId + ""
                + NPStringFog.decode("") + commentNickname + ""
                + NPStringFog.decode("") + headUrl + ""
                + NPStringFog.decode("") + content + ""
                + NPStringFog.decode("") + createTime
                + NPStringFog.decode("") + systemTime + NPStringFog.decode("")
                + mark + "" + NPStringFog.decode("") + floor
                + NPStringFog.decode("") + commentResList + "";
    }

    public static class CommentRes implements Serializable {

        /**
         * Set by the adapter: true for the first two replies on every bind and for all replies
         * after the view-all click; false hides the row.
         */
        public boolean resIsShow;
        public String commentMemberId;
        /**
         * Shown at the start of the reply text and coloured there; the adapter calls length() on
         * it.
         */
        public String beCommentNickname;
        public String commentNickname;
        public String content;
        public long createTime;
        public String headUrl;
        public String id;
        public String mark;
        public String parentId;
        public long systemTime;
        public String floor;

        @Override
        public String toString() {
            return NPStringFog.decode("") + resIsShow
                    + NPStringFog.decode("") + id + "" + NPStringFog.decode("")
                    + parentId + "" + NPStringFog.decode("") + commentMemberId
                    + "" + NPStringFog.decode("") + commentNickname + ""
                    + NPStringFog.decode("") + headUrl + ""
                    + NPStringFog.decode("") + content + ""
                    + NPStringFog.decode("") + createTime
                    + NPStringFog.decode("") + beCommentNickname + ""
                    + NPStringFog.decode("") + systemTime
                    + NPStringFog.decode("") + mark + "" + NPStringFog.decode("")
                    + floor + "";
        }
    }
}

package cn.jpush.android.api;

import java.util.HashMap;
import java.util.Set;

/** A tag/alias/property request waiting for its reply: what was asked and whom to tell. */
public class CallBackParams implements java.io.Serializable {
    public long sequence;
    public String alias;
    public Set<String> tags;
    public HashMap<String, Object> pros;
    public transient TagAliasCallback tagAliasCallBack;
    /** 0 = legacy tags+alias, 1 = tags, 2 = alias, 3 = properties, 4 = push status. */
    public int protoType;
    /** Operation: add, set, delete, clean, get, check, ... */
    public int action;
    public long createTime = System.currentTimeMillis();

    public CallBackParams(long sequence, String alias, Set<String> tags, TagAliasCallback callback, int protoType, int action) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
        this.tagAliasCallBack = callback;
        this.protoType = protoType;
        this.action = action;
    }

    public CallBackParams(long sequence, HashMap<String, Object> pros, int protoType, int action) {
        this.sequence = sequence;
        this.pros = pros;
        this.protoType = protoType;
        this.action = action;
    }

    public boolean isTimeOut(long timeout) {
        return System.currentTimeMillis() - createTime > timeout;
    }

    @Override
    public String toString() {
        return "CallBackParams{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags + ", protoType=" + protoType + ", action=" + action + "}";
    }
}

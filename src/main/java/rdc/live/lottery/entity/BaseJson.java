/*
 * Wraps a server reply of any payload type with its message, time, success flag and code. getMsg
 * filters the message before it is returned.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

import rdc.live.coremodel.util.DateUtil;

public class BaseJson<T> implements Serializable {

    public T data;
    private String msg;
    public long time;
    public boolean success;
    public String code;
    public String status;

    public BaseJson() {
    }

    /**
     * The errCode argument is stored in code. Neither constructor sets status, so it stays null.
     */
    public BaseJson(T data, String msg, long time, boolean success, String errCode) {
        this.data = data;
        this.msg = msg;
        this.time = time;
        this.success = success;
        this.code = errCode;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns a fixed text when code equals a set value. Otherwise it returns a shared replacement
     * when msg holds a first marker, or when DateUtil.isZH_CN() is true and msg holds the matching
     * keyword. Any other message comes back unchanged. msg must be non-null once the code check
     * fails, since contains is called on it.
     */
    public String getMsg() {
        if (NPStringFog.decode("").equals(this.code)) {
            return NPStringFog.decode("");
        }
        boolean hidden = this.msg.contains(NPStringFog.decode(""));
        String replacement = NPStringFog.decode("");
        if (hidden) {
            return replacement;
        }
        boolean firstMatch = this.msg.contains(NPStringFog.decode(""));
        String keyword = NPStringFog.decode("");
        // Both marker branches apply the same locale and keyword test. A message holding either
        // marker is therefore replaced under the same condition.
        if (firstMatch) {
            if (DateUtil.isZH_CN() && this.msg.contains(keyword)) {
                return replacement;
            }
        } else if (this.msg.contains(NPStringFog.decode(""))) {
            if (DateUtil.isZH_CN() && this.msg.contains(keyword)) {
                return replacement;
            }
        } else if (DateUtil.isZH_CN() && this.msg.contains(NPStringFog.decode(""))) {
            return replacement;
        }
        return this.msg;
    }

    /**
     * status is not part of this text.
     */
    public String toString() {
        return NPStringFog.decode("") + this.data + NPStringFog.decode("") + this.msg + ""
                + NPStringFog.decode("") + this.time + NPStringFog.decode("") + this.success
                + NPStringFog.decode("") + this.code + "";
    }
}

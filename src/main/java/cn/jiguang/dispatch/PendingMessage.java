/*
 * Holds one tracked outgoing request: its id, the owning action's name, type, priority, creation
 * time, time-to-live, payload and a send counter. ActionDispatcher reads msgId and actionName to
 * route a reply to the action that sent the request. hasTtl is true only for a positive ttl. flags
 * is not set by the constructor, so it stays 0 until it is assigned.
 */
package cn.jiguang.dispatch;

import obfuse.NPStringFog;

public class PendingMessage {
    public long msgId;
    public String actionName;
    int msgType;
    int priority;
    long createdAt;
    int sentCount = 0;
    boolean hasTtl;
    long flags;
    long ttl;
    byte[] payload;

    public PendingMessage(long msgId, String actionName, int msgType, int priority,
                          long createdAt, long ttl, byte[] payload) {

        this.msgId = msgId;
        this.actionName = actionName;
        this.msgType = msgType;
        this.priority = priority;
        this.createdAt = createdAt;
        this.ttl = ttl;
        this.payload = payload;

        if (ttl > 0) {
            hasTtl = true;
        }
    }

    /**
     * Counts send attempts; the count starts at 0 and appears first in toString.
     */
    public void incrementSentCount() {
        sentCount += 1;
    }


    @Override
    public String toString() {
        return NPStringFog.decode("") + sentCount +
                NPStringFog.decode("") + msgId +
                NPStringFog.decode("") + actionName + "" +
                NPStringFog.decode("") + msgType +
                NPStringFog.decode("") + priority +
                NPStringFog.decode("") + createdAt +
                NPStringFog.decode("") + flags +
                NPStringFog.decode("") + ttl +
                "";
    }
}

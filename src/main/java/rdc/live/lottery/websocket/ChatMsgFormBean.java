/*
 * Holds one form-style chat message: a type, a payload and its text form, a message id, a sender
 * and a recipient channel. The sender has a connection (Id and Uuid) and a token of tenant, room
 * and user details. Each toString joins decoded labels with field values, and nested objects print
 * through their own toString.
 */
package rdc.live.lottery.websocket;

import java.io.Serializable;

import obfuse.NPStringFog;

public class ChatMsgFormBean implements Serializable {
    
    public String type;

    public String payload;

    public String payloadText;
    
    public String messageId;
    
    public From from;

    public To to;
    
    /**
     * An inner, non-static class, so an instance needs an enclosing ChatMsgFormBean, unlike the
     * static From.
     */
    public class To {

        public String Channel;
        

        @Override
        public String toString() {
            return (NPStringFog.decode("") + Channel + "") ;
        }

    }
    
    public static class From {
        /**
         * The field has the same name as its type; Java keeps type and field names apart, so
         * PassToken in a type position still means the nested class.
         */
        public PassToken PassToken;

        public Conn Conn;

        @Override
        public String toString() {
            return (NPStringFog.decode("") + Conn) +
                    (NPStringFog.decode("") + PassToken + "") ;
        }

        public static class PassToken {

            public String tenantCode;

            public String roomCode;

            public String userType;

            public String userId;

            public String userName;

            public String userThumb;

            public String userTags;

            @Override
            public String toString() {
                return (NPStringFog.decode("") + tenantCode + "") +
                        (NPStringFog.decode("") + roomCode + "") +
                        (NPStringFog.decode("") + userType + "") +
                        (NPStringFog.decode("") + userId + "") +
                        (NPStringFog.decode("") + userName + "") +
                        (NPStringFog.decode("") + userThumb + "") +
                        (NPStringFog.decode("") + userTags + "");
            }
        }

        /**
         * Conn holds the connection's Id and Uuid, which From.toString prints before the token.
         */
        public static class Conn {

            public String Id;

            public String Uuid;

            @Override
            public String toString() {
                return (NPStringFog.decode("") + Id + "") +
                        (NPStringFog.decode("") + Uuid + "");
            }
        }
    }
    
    @Override
    public String toString() {
        // Only messageId, from and to are printed; type, payload and payloadText never appear in
        // this string.
        return (NPStringFog.decode("") + messageId + "") +
                (NPStringFog.decode("") + from) +
                (NPStringFog.decode("") + to + "");
    }
}

/*
 * Holds one chat message as public fields: a message kind and content type, a client-side and a
 * server-side message id, the content text, a sender and a recipient. The sender carries a path
 * and a token of tenant, room and user details. Each of the three toString methods joins text from
 * NPStringFog.decode with the field values, and the sender's output includes its token's toString.
 */
package rdc.live.lottery.websocket;

import java.io.Serializable;

import obfuse.NPStringFog;

public class ChatMsgBean implements Serializable {
    
    public String type;
    
    public String contentType;
    
    public String clientMsgId;
    
    public String serverMsgId;
    
    public String content;
    
    public From from;
    
    public To to;
    
    /**
     * To is an inner, non-static class, so creating one needs an enclosing ChatMsgBean; it defines
     * no toString, so printing it gives Object's default class-and-hash form.
     */
    public class To {
        
        public String path;
        
    }
    
    public static class From {
        
        public String path;
        
        public PassToken passToken;
        
        @Override
        public String toString() {
            // A null passToken prints as "null" through string concatenation instead of throwing.
            return (NPStringFog.decode("") + path + "") +
                (NPStringFog.decode("") + passToken + "");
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
    }
    
    @Override
    public String toString() {
        // Concatenating from calls From.toString, which in turn prints PassToken, so the output
        // nests all three levels.
        return (NPStringFog.decode("") + type + "") +
            (NPStringFog.decode("") + contentType + "") +
            (NPStringFog.decode("") + clientMsgId + "") +
            (NPStringFog.decode("") + serverMsgId + "") +
            (NPStringFog.decode("") + content + "") +
            (NPStringFog.decode("") + from) +
            (NPStringFog.decode("") + to + "");
    }
}

/*
 * Holds a result code, a message and extra text, with getters for the code and message. The fields
 * are public and can be changed directly.
 */
package cn.jpush.android.data2;

import obfuse.NPStringFog;

public class PushData {
    public int code;
    public String message;
    public String extra;

    public PushData(int code, String message, String extra) {
        super();
        this.code = code;
        this.message = message;
        this.extra= extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Renders all three fields inside braces; a null message or extra is printed as null
        // inside its quotes.
        return new StringBuilder(NPStringFog.decode(""))
            .append(code)
            .append(NPStringFog.decode("")).append(message).append('\'')
            .append(NPStringFog.decode("")).append(extra).append('\'')
            .append('}')
            .toString();
    }
}

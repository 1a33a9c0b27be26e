/*
 * Checked exception that carries an integer code alongside its message; toString joins the code
 * with the localized message.
 */
package cn.jiguang.dispatch;

import obfuse.NPStringFog;

public class ActionException extends Exception {
    public final int code;

    public ActionException(int code, String reason) {
        super(reason);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + code + NPStringFog.decode("") + getLocalizedMessage();
    }
}

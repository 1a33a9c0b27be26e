/*
 * Maps negative and positive integer result codes to message strings, held in a SparseArray filled
 * once when the class loads. getMessage looks up a code and reports an unknown code as null.
 */
package cn.jiguang.devicedata;

import android.util.SparseArray;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class ErrorMessages {
    private static final SparseArray<String> errorMessages = new SparseArray<>();

    static {
        errorMessages.put(0, NPStringFog.decode(""));
        errorMessages.put(-1001, NPStringFog.decode(""));
        errorMessages.put(-1000, NPStringFog.decode(""));
        errorMessages.put(-998, NPStringFog.decode(""));
        errorMessages.put(-997, NPStringFog.decode(""));
        errorMessages.put(-996, NPStringFog.decode(""));
        errorMessages.put(-994, NPStringFog.decode(""));
        errorMessages.put(-993, NPStringFog.decode(""));
        errorMessages.put(11, NPStringFog.decode(""));
        errorMessages.put(1005, NPStringFog.decode(""));
        errorMessages.put(1006, NPStringFog.decode(""));
        errorMessages.put(1007, NPStringFog.decode(""));
        errorMessages.put(1008, NPStringFog.decode(""));
        errorMessages.put(1009, NPStringFog.decode(""));
        errorMessages.put(10000, NPStringFog.decode(""));
        errorMessages.put(102, NPStringFog.decode(""));
        errorMessages.put(108, NPStringFog.decode(""));
        errorMessages.put(1012, NPStringFog.decode(""));
        errorMessages.put(1000, NPStringFog.decode(""));
        // The suffix is read from CoreBootstrap once, at class initialization, so later changes to
        // it do not reach this message.
        errorMessages.put(1001, NPStringFog.decode("") + CoreBootstrap.permissionSuffix);
        errorMessages.put(1002, NPStringFog.decode(""));
        errorMessages.put(10001, NPStringFog.decode(""));
        errorMessages.put(10002, NPStringFog.decode(""));
        errorMessages.put(10003, NPStringFog.decode(""));
    }

    /**
     * Returns the registered message for a code such as -1001. An unregistered code such as 5 is
     * logged at debug level and yields null, so callers must handle null.
     */
    public static String getMessage(int key) {
        String msg = errorMessages.get(key);
        if (msg == null) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + key);
            return null;
        } else {
            return errorMessages.get(key);
        }
    }

}

package cn.jpush.android.util;

import cn.jpush.android.api.JPushInterface;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

/** Checks tags and aliases: letters, digits, _!@#$&*+=.| and CJK characters, at most 40 bytes each, 5000 all. */
public class TagValidator {
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA5\\w_!@#$&*+=.|]+$");
    private static final int MAX_BYTES = 40;
    private static final int MAX_TOTAL = 5000;

    public static boolean isValidTag(String tag) {
        return tag != null && VALID.matcher(tag).matches();
    }

    /** 0 when the tag or alias may be sent, else the error code. */
    public static int checkTag(String tag) {
        if (tag == null) return JPushInterface.ErrorCode.NULL_TAGANDALIAS;
        if (tag.getBytes(StandardCharsets.UTF_8).length > MAX_BYTES) return JPushInterface.ErrorCode.TOO_LONG_TAGALIAS;
        return isValidTag(tag) || tag.isEmpty() ? 0 : JPushInterface.ErrorCode.UNKNOWN_ERROR;
    }

    public static int checkTags(Set<String> tags) {
        if (tags == null) return JPushInterface.ErrorCode.NULL_TAGANDALIAS;
        int total = 0;
        for (String t : tags) {
            int err = checkTag(t);
            if (err != 0) return err;
            total += t.getBytes(StandardCharsets.UTF_8).length;
        }
        return total > MAX_TOTAL ? JPushInterface.ErrorCode.TOO_LONG_TAGALIAS : 0;
    }
}

/*
 * Splits text into tokens by character class and turns Chinese characters into pinyin strings.
 * Per-instance data is the char index array given to the constructor; the pinyin string table and
 * the polyphone map are static and shared by every instance. tokenize walks the text once,
 * buffering runs of same-class characters and emitting them through flushToken. Each character at
 * or above U+2E81 instead goes through lookupToken, which reads CHAR_INDEX, checks the polyphone
 * flag bit, and either expands readings via fillPolyphones or picks one entry from PINYIN_TABLE.
 * Token carries the result of each step: type, source text, target text and, for polyphones, all
 * readings.
 */
package app.identity;

import android.util.SparseArray;

import java.util.ArrayList;

import obfuse.NPStringFog;

/**
 * An instance built with a null index array is disabled, and tokenize then returns an empty list.
 * The static tables below are filled once, at class initialisation, before any instance can use
 * them.
 */
public class LookupTables {

    public static final boolean DEBUG = false;

    public static final String EMPTY = "";

    /**
     * Character bounds stored as int code values; isDigit and isAsciiLetter compare against
     * literals with the same values rather than reading these fields.
     */
    public static final int CHAR_ZERO = '0';

    public static final int CHAR_LOWER_A = 'a';

    public static final int CHAR_LOWER_Z = 'z';

    public static final int CHAR_UPPER_Z = 'Z';

    /**
     * 多音字表：汉字 -> 该字可能的读音所对应的代表字符
     */
    public static final SparseArray<char[]> POLYPHONE_MAP = new SparseArray<>();

    static {
        // Keys are matched against the char passed to fillPolyphones through POLYPHONE_MAP.get, so
        // any key listed here makes fillPolyphones return true for that char. SparseArray keeps
        // its keys sorted, so get and indexOfKey are binary searches, and a second put with the
        // same key replaces the earlier value instead of adding a duplicate.
        POLYPHONE_MAP.put(38463, new char[]{});
        POLYPHONE_MAP.put(33406, new char[]{});
        POLYPHONE_MAP.put(33100, new char[]{});
        POLYPHONE_MAP.put(25303, new char[]{});
        POLYPHONE_MAP.put(25170, new char[]{});
        POLYPHONE_MAP.put(33152, new char[]{});
        POLYPHONE_MAP.put(34444, new char[]{});
        POLYPHONE_MAP.put(34180, new char[]{});
        POLYPHONE_MAP.put(22561, new char[]{});
        POLYPHONE_MAP.put(26292, new char[]{});
        POLYPHONE_MAP.put(33218, new char[]{});
        POLYPHONE_MAP.put(36767, new char[]{});
        POLYPHONE_MAP.put(25153, new char[]{});
        POLYPHONE_MAP.put(20415, new char[]{});
        POLYPHONE_MAP.put(39584, new char[]{});
        POLYPHONE_MAP.put(23631, new char[]{});
        POLYPHONE_MAP.put(21093, new char[]{});
        POLYPHONE_MAP.put(27850, new char[]{});
        POLYPHONE_MAP.put(20271, new char[]{});
        POLYPHONE_MAP.put(21340, new char[]{});
        POLYPHONE_MAP.put(21442, new char[]{});
        POLYPHONE_MAP.put(34255, new char[]{});
        POLYPHONE_MAP.put(26366, new char[]{});
        POLYPHONE_MAP.put(24046, new char[]{});
        POLYPHONE_MAP.put(21049, new char[]{});
        POLYPHONE_MAP.put(31109, new char[]{});
        POLYPHONE_MAP.put(39076, new char[]{});
        POLYPHONE_MAP.put(38271, new char[]{});
        POLYPHONE_MAP.put(26397, new char[]{});
        POLYPHONE_MAP.put(22066, new char[]{});
        POLYPHONE_MAP.put(36710, new char[]{});
        POLYPHONE_MAP.put(31216, new char[]{});
        POLYPHONE_MAP.put(20056, new char[]{});
        POLYPHONE_MAP.put(30427, new char[]{});
        POLYPHONE_MAP.put(28548, new char[]{});
        POLYPHONE_MAP.put(21273, new char[]{});
        POLYPHONE_MAP.put(37325, new char[]{});
        POLYPHONE_MAP.put(33261, new char[]{});
        POLYPHONE_MAP.put(30044, new char[]{});
        POLYPHONE_MAP.put(20256, new char[]{});
        POLYPHONE_MAP.put(32496, new char[]{});
        POLYPHONE_MAP.put(20282, new char[]{});
        POLYPHONE_MAP.put(26526, new char[]{});
        POLYPHONE_MAP.put(25874, new char[]{});
        POLYPHONE_MAP.put(25774, new char[]{});
        POLYPHONE_MAP.put(22823, new char[]{});
        POLYPHONE_MAP.put(21333, new char[]{});
        POLYPHONE_MAP.put(24377, new char[]{});
        POLYPHONE_MAP.put(25552, new char[]{});
        POLYPHONE_MAP.put(30340, new char[]{});
        POLYPHONE_MAP.put(37117, new char[]{});
        POLYPHONE_MAP.put(24230, new char[]{});
        POLYPHONE_MAP.put(22244, new char[]{});
        POLYPHONE_MAP.put(38761, new char[]{});
        POLYPHONE_MAP.put(21512, new char[]{});
        POLYPHONE_MAP.put(32473, new char[]{});
        POLYPHONE_MAP.put(39048, new char[]{});
        POLYPHONE_MAP.put(26552, new char[]{});
        POLYPHONE_MAP.put(35895, new char[]{});
        POLYPHONE_MAP.put(26727, new char[]{});
        POLYPHONE_MAP.put(34430, new char[]{});
        POLYPHONE_MAP.put(24055, new char[]{});
        POLYPHONE_MAP.put(21549, new char[]{});
        POLYPHONE_MAP.put(21644, new char[]{});
        POLYPHONE_MAP.put(35977, new char[]{});
        POLYPHONE_MAP.put(34425, new char[]{});
        POLYPHONE_MAP.put(20250, new char[]{});
        POLYPHONE_MAP.put(22855, new char[]{});
        POLYPHONE_MAP.put(32521, new char[]{});
        POLYPHONE_MAP.put(20552, new char[]{});
        POLYPHONE_MAP.put(31995, new char[]{});
        POLYPHONE_MAP.put(33540, new char[]{});
        POLYPHONE_MAP.put(22204, new char[]{});
        POLYPHONE_MAP.put(20389, new char[]{});
        POLYPHONE_MAP.put(35282, new char[]{});
        POLYPHONE_MAP.put(33050, new char[]{});
        POLYPHONE_MAP.put(21119, new char[]{});
        POLYPHONE_MAP.put(26657, new char[]{});
        POLYPHONE_MAP.put(35299, new char[]{});
        POLYPHONE_MAP.put(33445, new char[]{});
        POLYPHONE_MAP.put(34249, new char[]{});
        POLYPHONE_MAP.put(30684, new char[]{});
        POLYPHONE_MAP.put(21170, new char[]{});
        POLYPHONE_MAP.put(40863, new char[]{});
        POLYPHONE_MAP.put(21632, new char[]{});
        POLYPHONE_MAP.put(21345, new char[]{});
        POLYPHONE_MAP.put(22771, new char[]{});
        POLYPHONE_MAP.put(28889, new char[]{});
        POLYPHONE_MAP.put(21202, new char[]{});
        POLYPHONE_MAP.put(20457, new char[]{});
        POLYPHONE_MAP.put(28518, new char[]{});
        POLYPHONE_MAP.put(30860, new char[]{});
        POLYPHONE_MAP.put(20603, new char[]{});
        POLYPHONE_MAP.put(38706, new char[]{});
        POLYPHONE_MAP.put(25419, new char[]{});
        POLYPHONE_MAP.put(32511, new char[]{});
        POLYPHONE_MAP.put(20048, new char[]{});
        POLYPHONE_MAP.put(32476, new char[]{});
        POLYPHONE_MAP.put(33853, new char[]{});
        POLYPHONE_MAP.put(33033, new char[]{});
        POLYPHONE_MAP.put(22475, new char[]{});
        POLYPHONE_MAP.put(34067, new char[]{});
        POLYPHONE_MAP.put(27667, new char[]{});
        POLYPHONE_MAP.put(31192, new char[]{});
        POLYPHONE_MAP.put(27852, new char[]{});
        POLYPHONE_MAP.put(27169, new char[]{});
        POLYPHONE_MAP.put(25705, new char[]{});
        POLYPHONE_MAP.put(32554, new char[]{});
        POLYPHONE_MAP.put(24324, new char[]{});
        POLYPHONE_MAP.put(30111, new char[]{});
        POLYPHONE_MAP.put(23068, new char[]{});
        POLYPHONE_MAP.put(37027, new char[]{});
        POLYPHONE_MAP.put(20869, new char[]{});
        POLYPHONE_MAP.put(36843, new char[]{});
        POLYPHONE_MAP.put(32982, new char[]{});
        POLYPHONE_MAP.put(21032, new char[]{});
        POLYPHONE_MAP.put(28846, new char[]{});
        POLYPHONE_MAP.put(26420, new char[]{});
        POLYPHONE_MAP.put(28689, new char[]{});
        POLYPHONE_MAP.put(26333, new char[]{});
        POLYPHONE_MAP.put(26646, new char[]{});
        POLYPHONE_MAP.put(36426, new char[]{});
        POLYPHONE_MAP.put(31293, new char[]{});
        POLYPHONE_MAP.put(33640, new char[]{});
        POLYPHONE_MAP.put(33564, new char[]{});
        POLYPHONE_MAP.put(24378, new char[]{});
        POLYPHONE_MAP.put(36228, new char[]{});
        POLYPHONE_MAP.put(20146, new char[]{});
        POLYPHONE_MAP.put(38592, new char[]{});
        POLYPHONE_MAP.put(33394, new char[]{});
        POLYPHONE_MAP.put(22622, new char[]{});
        POLYPHONE_MAP.put(21414, new char[]{});
        POLYPHONE_MAP.put(26441, new char[]{});
        POLYPHONE_MAP.put(25240, new char[]{});
        POLYPHONE_MAP.put(20160, new char[]{});
        POLYPHONE_MAP.put(33882, new char[]{});
        POLYPHONE_MAP.put(35782, new char[]{});
        POLYPHONE_MAP.put(20284, new char[]{});
        POLYPHONE_MAP.put(29087, new char[]{});
        POLYPHONE_MAP.put(34731, new char[]{});
        POLYPHONE_MAP.put(35828, new char[]{});
        POLYPHONE_MAP.put(25968, new char[]{});
        POLYPHONE_MAP.put(32553, new char[]{});
        POLYPHONE_MAP.put(35843, new char[]{});
        POLYPHONE_MAP.put(22313, new char[]{});
        POLYPHONE_MAP.put(23614, new char[]{});
        POLYPHONE_MAP.put(23561, new char[]{});
        POLYPHONE_MAP.put(21523, new char[]{});
        POLYPHONE_MAP.put(35265, new char[]{});
        POLYPHONE_MAP.put(32420, new char[]{});
        POLYPHONE_MAP.put(34892, new char[]{});
        POLYPHONE_MAP.put(30465, new char[]{});
        POLYPHONE_MAP.put(23487, new char[]{});
        POLYPHONE_MAP.put(21066, new char[]{});
        POLYPHONE_MAP.put(34880, new char[]{});
        POLYPHONE_MAP.put(27575, new char[]{});
        POLYPHONE_MAP.put(21693, new char[]{});
        POLYPHONE_MAP.put(38053, new char[]{});
        POLYPHONE_MAP.put(21494, new char[]{});
        POLYPHONE_MAP.put(29096, new char[]{});
        POLYPHONE_MAP.put(21505, new char[]{});
        POLYPHONE_MAP.put(31584, new char[]{});
        POLYPHONE_MAP.put(25321, new char[]{});
        POLYPHONE_MAP.put(25166, new char[]{});
        POLYPHONE_MAP.put(36711, new char[]{});
        POLYPHONE_MAP.put(31896, new char[]{});
        POLYPHONE_MAP.put(30528, new char[]{});
        POLYPHONE_MAP.put(27542, new char[]{});
        POLYPHONE_MAP.put(23646, new char[]{});
        POLYPHONE_MAP.put(33879, new char[]{});
        POLYPHONE_MAP.put(24162, new char[]{});
        POLYPHONE_MAP.put(32508, new char[]{});
        POLYPHONE_MAP.put(26590, new char[]{});
    }

    public static final char[] emptyCharArray = new char[]{};

    public static final short[] emptyShortArray = new short[]{};

    /**
     * Indexed by the pinyin index taken from a CHAR_INDEX entry; lookupToken returns
     * PINYIN_TABLE[pinyinIndex] as a token's target. Every element is computed once, during class
     * initialisation. A non-negative index at or past the array length throws
     * ArrayIndexOutOfBoundsException, so CHAR_INDEX entries must stay within this table's size.
     */
    public static final String[] PINYIN_TABLE = new String[]{
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
            NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("")
    };

    /**
     * 字符索引表：低14位为拼音下标，第14位标记多音字
     */
    public short[] CHAR_INDEX;

    /**
     * Fixed by the constructor from whether the index array was null; tokenize checks it, but
     * lookupToken does not, so lookupToken needs a non-null CHAR_INDEX for any char at or above
     * U+2E81.
     */
    public final boolean enabled;

    /**
     * The array reference is stored as given, so later changes the caller makes to it are seen
     * here. CHAR_INDEX must have an entry for every char up to U+FFFF (65536 entries), because
     * lookupToken indexes it by the char's value. If CHAR_INDEX is reassigned afterwards, enabled
     * keeps the value computed here.
     */
    public LookupTables(short[] charIndex) {
        CHAR_INDEX = charIndex;
        enabled = charIndex != null;
    }

    /**
     * Accepts only the ten ASCII digits: '5' (53) is true, while full-width or other script digits
     * are false and are classed elsewhere by tokenize.
     */
    public static boolean isDigit(int ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Accepts only the 52 ASCII letters; Latin-1 letters such as U+00E9 fail this test and become
     * TYPE_SYMBOL in tokenize.
     */
    public static boolean isAsciiLetter(int ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    /**
     * 将字符数据根据类型封装成Token对象加入到列表中，并清空字符数据
     * @param textBuffer 字符数据
     * @param list 结果列表
     * @param type 类型
     */
    public final void flushToken(StringBuilder textBuffer,
                                 ArrayList<Token> list, int type) {
        // Source and target get the same string, since buffered runs are never transliterated.
        // tokenize only calls this with a non-empty buffer; an empty buffer would add a token with
        // empty text.
        String text = textBuffer.toString();
        list.add(new Token(type, text, text));
        // Resetting the length lets tokenize keep reusing one StringBuilder for every run.
        textBuffer.setLength(0);
    }

    /**
     * 填充汉字字符的多音字列表
     * @param token 要填充的Token
     * @param ch 汉字
     * @return 该字在多音字表中时返回true
     */
    public final boolean fillPolyphones(Token token, char ch) {
        // SparseArray.get returns null for an absent key, which sends lookupToken on to the
        // single-reading path.
        char[] polyphones = POLYPHONE_MAP.get(ch);
        if (null == polyphones) {
            return false;
        }

        // The result array has one slot per listed reading, filled from the last index down to the
        // first, so pinyins keeps the same order as the map's array.
        int len = polyphones.length;
        final String[] polyphoneTokens = new String[len];
        for (int i = len - 1; i >= 0; --i) {
            if (POLYPHONE_MAP.indexOfKey(polyphones[i]) > 0) {
                new StringBuilder().append(ch)
                        .append(NPStringFog.decode(""))
                        .append(polyphones[i])
                        .append(NPStringFog.decode(""));
            }

            // forceSingle is true so that a reading char which is itself flagged as a polyphone
            // resolves to one pinyin and never calls back into this method. A reading char below
            // U+2E81 yields itself as target; a char with a negative index does too.
            polyphoneTokens[i] = lookupToken(polyphones[i], true).target;
        }
        // These assignments overwrite whatever lookupToken put in the token. The polyphone flag
        // and the pinyins array are only set on this path, so single-reading tokens keep polyphone
        // false and pinyins null.
        token.type = Token.TYPE_CHINESE;
        token.target = polyphoneTokens[0]; // the first pinyin is used as the target
        token.polyphone = true;
        token.pinyins = polyphoneTokens;
        return true;
    }


    /**
     * 将文本按字符类型切分为Token列表
     * @param text 文本
     * @return Token列表，未启用或文本为空时为空列表
     */
    public ArrayList<Token> tokenize(String text) {
        // A fresh list is returned on every call, empty when the instance is disabled or the text
        // is null or empty.
        ArrayList<Token> result = new ArrayList<Token>();
        if (enabled && text != null && text.length() != 0) {
            final int textLen = text.length();
            StringBuilder textBuffer = new StringBuilder();
            // This starting value never causes a flush, because the buffer is still empty when the
            // first character is examined.
            int chunkLanguage = Token.TYPE_LATIN;

            // Characters are visited one UTF-16 unit at a time, so each half of a surrogate pair
            // is classified on its own, and both halves fall in the range at or above U+2E81.
            for (int offset = 0; offset < textLen; offset++) {
                final char ch = text.charAt(offset);
                int charType;
                // Characters below U+0100 fall into three classes: ASCII letter, ASCII digit, or
                // anything else as symbol. Whenever the class differs from the pending run, the
                // buffer is flushed under the previous class before the new char is appended.
                if (ch < '\u0100') {
                    if (isAsciiLetter(ch)) {
                        // Example "ab12": 'a' and 'b' buffer as Latin; at '1' the run type
                        // differs, so "ab" is flushed as TYPE_LATIN, and "12" is flushed as
                        // TYPE_DIGIT after the loop ends.
                        if (chunkLanguage != Token.TYPE_LATIN
                                && textBuffer.length() > 0) {
                            flushToken(textBuffer, result, chunkLanguage);
                        }
                        charType = Token.TYPE_LATIN;
                    } else if (isDigit(ch)) {
                        charType = Token.TYPE_DIGIT;
                        if (chunkLanguage != Token.TYPE_DIGIT
                                && textBuffer.length() > 0) {
                            flushToken(textBuffer, result, chunkLanguage);
                        }
                    } else {
                        charType = Token.TYPE_SYMBOL;
                        if (chunkLanguage != Token.TYPE_SYMBOL
                                && textBuffer.length() > 0) {
                            flushToken(textBuffer, result, chunkLanguage);
                        }
                    }
                    // The char joins the buffer for every class below U+0100; chunkLanguage is
                    // updated to charType after the branch.
                    textBuffer.append(ch);
                } else {
                    // The same U+2E81 boundary is used by lookupToken, so every char from here on
                    // has a CHAR_INDEX lookup behind it.
                    if (ch >= '\u2e81') { // Handle Hanzi
                        // forceSingle is false here so that flagged characters get their full
                        // reading list.
                        Token token = lookupToken(ch, false);
                        int tokenType = token.type;
                        // A Chinese character always becomes a token of its own.
                        if (tokenType == Token.TYPE_CHINESE) {
                            // Flushing the pending run first keeps tokens in text order; for "ab"
                            // followed by a Chinese char the result is a TYPE_LATIN "ab" token,
                            // then the Chinese token.
                            if (textBuffer.length() > 0) {
                                flushToken(textBuffer, result, chunkLanguage);
                            }
                            result.add(token);
                            // Setting the run type to Chinese means a following non-Chinese
                            // character flushes nothing, since the buffer was emptied just above.
                            chunkLanguage = Token.TYPE_CHINESE;
                            continue;
                        }
                        // Here lookupToken can only have returned TYPE_OTHER, for a char whose
                        // index is negative. Such a char joins an adjacent run of TYPE_OTHER
                        // characters, including ones from the U+0100 to U+2E80 range, into a
                        // single token.
                        if (chunkLanguage != tokenType
                                && textBuffer.length() > 0) {
                            flushToken(textBuffer, result, chunkLanguage);
                        }
                        chunkLanguage = token.type;
                        textBuffer.append(ch);
                        // The continue skips the shared chunkLanguage update below, which would
                        // otherwise overwrite the value just set with a stale charType.
                        continue;
                    }
                    // Characters from U+0100 up to U+2E80 are never looked up and are always
                    // grouped as TYPE_OTHER.
                    charType = Token.TYPE_OTHER;
                    if (chunkLanguage != Token.TYPE_OTHER
                            && textBuffer.length() > 0) {
                        flushToken(textBuffer, result, chunkLanguage);
                    }
                    textBuffer.append(ch);
                }
                // Reached by every branch that does not continue, so the next character compares
                // against the class of the run it just joined.
                chunkLanguage = charType;
            }
            // Without this final flush the last run would be lost; for a Chinese char followed by
            // "ab", the "ab" token is added here.
            if (textBuffer.length() > 0) {
                flushToken(textBuffer, result, chunkLanguage);
            }
        }
        return result;
    }

    /**
     * Each call builds a new Token whose source is the single char. With forceSingle set,
     * polyphone expansion is skipped and the token always carries at most one pinyin, which
     * fillPolyphones relies on.
     */
    public final Token lookupToken(final char ch, final boolean forceSingle) {
        Token token = new Token();
        token.source = Character.toString(ch);
        // Every char below U+0100 is reported as TYPE_LATIN here, digits and symbols included,
        // unlike the finer split in tokenize; the target is the char itself.
        if (ch < '\u0100') {
            token.type = Token.TYPE_LATIN;
            token.target = token.source;
            return token;
        }

        // The U+0100 to U+2E80 range has no CHAR_INDEX lookup and passes through unchanged as
        // TYPE_OTHER.
        if (ch < '\u2e81') {
            token.type = Token.TYPE_OTHER;
            token.target = token.source;
            return token;
        }

        // A char is already 16 bits, so the mask leaves its value unchanged and the entry read is
        // CHAR_INDEX[ch].
        short index = CHAR_INDEX[ch & 0xffff];
        // Only bit 14 is cleared; bit 15, the short's sign bit, survives. Example: entry 0x4005
        // gives pinyinIndex 5 with the flag set, and entry 0x0005 gives 5 without it. An entry
        // with bit 15 set, such as (short)0x8000, stays negative and is reported as TYPE_OTHER
        // below.
        short pinyinIndex = (short) (index & ~(1 << 14));
        // The mask is applied after promotion to int, so the result is either 0 or 16384. The
        // greater-than-zero test therefore works for negative entries too: 0xC000 still reads as
        // flagged.
        boolean isPolyphoneChar = ((index & (1 << 14)) > 0);
        if (isPolyphoneChar && !forceSingle) {
            // When the flag is set but the map has no entry for this char, fillPolyphones returns
            // false and the single-reading path below is used instead.
            if (fillPolyphones(token, ch)) {
                return token;
            }
        }
        // A negative index marks a char with no pinyin; it is passed through as itself.
        if (pinyinIndex < 0) {
            token.type = Token.TYPE_OTHER;
            token.target = token.source;
            return token;
        }
        // Only a non-negative index reaches the table lookup, so the result here is always a
        // single reading with polyphone left false.
        token.type = Token.TYPE_CHINESE;
        // 拼音
        token.target = PINYIN_TABLE[pinyinIndex];
        return token;
    }


    /**
     * Represent a unit for language-based segments with additional manipulation
     * possibilities such as transliteration.
     */
    public static class Token {
        /**
         * A special string that represents a space between two ASCII string mainly used for transliteration.
         */
        public static final String SPACE = " ";

        /**
         * Type for ASCII letters and other characters below U+0100.
         */
        public static final int TYPE_LATIN = 1;

        /**
         * Type for Chinese characters that have a pinyin.
         */
        public static final int TYPE_CHINESE = 2;

        /**
         * Type for ASCII digits.
         */
        public static final int TYPE_DIGIT = 3;

        /**
         * Type for other characters below U+0100 that are neither letters nor digits.
         */
        public static final int TYPE_SYMBOL = 4;

        /**
         * Type for characters without a pinyin.
         */
        public static final int TYPE_OTHER = 5;

        /**
         * If token is TYPE_CHINESE, hold whether it is polyphone after
         * transliteration.
         */
        public boolean polyphone;

        /**
         * When token type is TYPE_CHINESE and it is polyphone, the polyphone
         * list is holding in this variable
         */
        public String[] pinyins;

        /**
         * Type of this token, one of the TYPE_ constants.
         */
        public int type;

        /**
         * String before transliteration.
         */
        public String source;

        /**
         * String after transliteration.
         */
        public String target;

        /**
         * Fields stay at their defaults (type 0, which matches no TYPE_ constant, and null
         * strings) until lookupToken assigns them.
         */
        public Token() {
        }

        /**
         * flushToken uses this constructor with the same string for source and target.
         */
        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}

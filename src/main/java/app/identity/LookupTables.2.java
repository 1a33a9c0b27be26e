package app.identity;

import android.util.SparseArray;

import java.util.ArrayList;

import obfuse.NPStringFog;

public class LookupTables {

    public static final boolean DEBUG = false;

    public static final String EMPTY = "";

    public static final int CHAR_ZERO = '0';

    public static final int CHAR_LOWER_A = 'a';

    public static final int CHAR_LOWER_Z = 'z';

    public static final int CHAR_UPPER_Z = 'Z';

    /**
     * 多音字表：汉字 -> 该字可能的读音所对应的代表字符
     */
    public static final SparseArray<char[]> POLYPHONE_MAP = new SparseArray<>();

    /**
     * 拼音表，以字符索引表中的下标查找
     */
    public static final String[] PINYIN_TABLE;

    /**
     * 字符索引表：低14位为拼音下标，第14位标记多音字
     */
    public short[] CHAR_INDEX;

    public final boolean enabled;

    public static boolean isDigit(int ch) {
        return ch >= '0' && ch <= '9';
    }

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
        String text = textBuffer.toString();
        list.add(new Token(type, text, text));
        textBuffer.setLength(0);
    }

    /**
     * 填充汉字字符的多音字列表
     * @param token 要填充的Token
     * @param ch 汉字
     * @return 该字在多音字表中时返回true
     */
    public final boolean fillPolyphones(Token token, char ch) {
        char[] polyphones = POLYPHONE_MAP.get(ch);
        if (null == polyphones) {
            return false;
        }

        int len = polyphones.length;
        final String[] polyphoneTokens = new String[len];
        for (int i = len - 1; i >= 0; --i) {
            if (POLYPHONE_MAP.indexOfKey(polyphones[i]) > 0) {
                new StringBuilder().append(ch)
                        .append(NPStringFog.decode(""))
                        .append(polyphones[i])
                        .append(NPStringFog.decode(""));
            }

            polyphoneTokens[i] = lookupToken(polyphones[i], true).target;
        }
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
        ArrayList<Token> result = new ArrayList<Token>();
        if (enabled && text != null && text.length() != 0) {
            final int textLen = text.length();
            StringBuilder textBuffer = new StringBuilder();
            int chunkLanguage = Token.TYPE_LATIN;

            for (int offset = 0; offset < textLen; offset++) {
                final char ch = text.charAt(offset);
                int charType;
                if (ch < '\u0100') {
                    if (isAsciiLetter(ch)) {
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
                    textBuffer.append(ch);
                } else {
                    if (ch >= '\u2e81') { // Handle Hanzi
                        Token token = lookupToken(ch, false);
                        int tokenType = token.type;
                        // A Chinese character always becomes a token of its own.
                        if (tokenType == Token.TYPE_CHINESE) {
                            if (textBuffer.length() > 0) {
                                flushToken(textBuffer, result, chunkLanguage);
                            }
                            result.add(token);
                            chunkLanguage = Token.TYPE_CHINESE;
                            continue;
                        }
                        if (chunkLanguage != tokenType
                                && textBuffer.length() > 0) {
                            flushToken(textBuffer, result, chunkLanguage);
                        }
                        chunkLanguage = token.type;
                        textBuffer.append(ch);
                        continue;
                    }
                    charType = Token.TYPE_OTHER;
                    if (chunkLanguage != Token.TYPE_OTHER
                            && textBuffer.length() > 0) {
                        flushToken(textBuffer, result, chunkLanguage);
                    }
                    textBuffer.append(ch);
                }
                chunkLanguage = charType;
            }
            if (textBuffer.length() > 0) {
                flushToken(textBuffer, result, chunkLanguage);
            }
        }
        return result;
    }

    public final Token lookupToken(final char ch, final boolean forceSingle) {
        Token token = new Token();
        token.source = Character.toString(ch);
        if (ch < '\u0100') {
            token.type = Token.TYPE_LATIN;
            token.target = token.source;
            return token;
        }

        if (ch < '\u2e81') {
            token.type = Token.TYPE_OTHER;
            token.target = token.source;
            return token;
        }

        short index = CHAR_INDEX[ch & 0xffff];
        short pinyinIndex = (short) (index & ~(1 << 14));
        boolean isPolyphoneChar = ((index & (1 << 14)) > 0);
        if (isPolyphoneChar && !forceSingle) {
            if (fillPolyphones(token, ch)) {
                return token;
            }
        }
        if (pinyinIndex < 0) {
            token.type = Token.TYPE_OTHER;
            token.target = token.source;
            return token;
        }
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

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}

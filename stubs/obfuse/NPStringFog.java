package obfuse;

/**
 * Stand-in for the string-hiding tool's runtime class. It decodes nothing: {@link #decode(String)}
 * returns its argument unchanged, so every hidden string in the code stays as it is written.
 */
public class NPStringFog {
    public static String decode(String str) {
        return str;
    }
}

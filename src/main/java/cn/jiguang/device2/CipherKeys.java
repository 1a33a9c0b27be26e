package cn.jiguang.device2;

/**
 * The key pairs the report tokens are sealed with. Their values are part of the hidden configuration of this
 * build (see ByteUtils): blank here, so the tokens are read as given.
 */
public class CipherKeys {
    public static final String primaryIv = ByteUtils.bytesToString(new byte[]{});
    public static final String secondaryIv = ByteUtils.bytesToString(new byte[]{});

    public static String primaryKey() {
        return ByteUtils.bytesToString(new byte[]{});
    }

    public static String secondaryKey() {
        return ByteUtils.bytesToString(new byte[]{});
    }
}

package rdc.live.coremodel.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV stores: one shared by everyone on the device ({@link #commonMMKV()}), and one per member
 * ({@link #defaultMMKV()}), chosen at login by {@link #initMMkvId}; before any login it is MMKV's default store.
 */
public class MMKVUtil {

    private static final String COMMON_ID = "common";
    private static final String MEMBER_PREFIX = "member_";

    private static volatile String memberId;

    public static MMKV commonMMKV() {
        return MMKV.mmkvWithID(COMMON_ID);
    }

    public static MMKV defaultMMKV() {
        String id = memberId;
        return id == null ? MMKV.defaultMMKV() : MMKV.mmkvWithID(MEMBER_PREFIX + id);
    }

    /** Keeps the logged-in member's settings in their own store from now on. */
    public static void initMMkvId(String memberId) {
        MMKVUtil.memberId = memberId == null || memberId.trim().isEmpty() ? null : memberId.trim();
    }
}

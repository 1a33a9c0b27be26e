package cn.jpush.android.api;

import java.util.Set;

/** Told the result of a tag/alias request. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

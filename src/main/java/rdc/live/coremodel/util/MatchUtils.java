package rdc.live.coremodel.util;

import android.text.TextUtils;

import com.cv.impl.bean.FullDataAttribute;
import com.cv.impl.bean.FullDataPlay;
import com.cv.impl.bean.FullDataPlayClass;
import com.cv.impl.bean.FullDataPlayGroup;

import java.util.ArrayList;
import java.util.List;

/** Finds plays and bet options in a lottery's full data (play > play class > group > option) by their tags. */
public class MatchUtils {

    /** The name of the play, or of the play class, whose tag is [tag]; "" when none has it. */
    public static String matchString(String tag, List<FullDataPlay> plays) {
        if (plays == null || TextUtils.isEmpty(tag)) return "";
        for (FullDataPlay play : plays) {
            if (TextUtils.equals(tag, play.getPlayTag())) return nonNull(play.getPlayName());
            if (play.getPlayClass() == null) continue;
            for (FullDataPlayClass playClass : play.getPlayClass()) {
                if (TextUtils.equals(tag, playClass.getTag())) return nonNull(playClass.getName());
            }
        }
        return "";
    }

    /**
     * The options under the path [tags] = {play tag, play class tag, group tag, option tag}; an empty (or missing)
     * tag matches every entry at its level.
     */
    public static List<FullDataAttribute> attrMatch(String[] tags, List<FullDataPlay> plays) {
        List<FullDataAttribute> result = new ArrayList<>();
        if (plays == null) return result;
        for (FullDataPlay play : plays) {
            if (!matches(tags, 0, play.getPlayTag()) || play.getPlayClass() == null) continue;
            for (FullDataPlayClass playClass : play.getPlayClass()) {
                if (!matches(tags, 1, playClass.getTag()) || playClass.getPlayGroup() == null) continue;
                for (FullDataPlayGroup group : playClass.getPlayGroup()) {
                    if (!matches(tags, 2, group.getGroupTag()) || group.getAttribute() == null) continue;
                    for (FullDataAttribute attribute : group.getAttribute()) {
                        if (matches(tags, 3, attribute.getAttrTag())) result.add(attribute);
                    }
                }
            }
        }
        return result;
    }

    private static boolean matches(String[] tags, int level, String tag) {
        return tags == null || tags.length <= level || TextUtils.isEmpty(tags[level]) || TextUtils.equals(tags[level], tag);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

/*
 * A singleton that reads the primary clipboard once, caches its non-empty text items, and from
 * them builds either a joined text or a share code checked against the configured app key. Every
 * public reader returns early when clip reading is disabled in AppState. clipboardManager has to
 * be assigned before the first read, otherwise reads yield an empty list or null.
 */
package cn.net.solvono.sharetracesdk.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import cn.net.solvono.sharetracesdk.config.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obfuse.NPStringFog;

public class ClipboardReader {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile ClipboardReader instance;
    public ClipboardManager clipboardManager;
    public final List<String> clipTexts = new ArrayList<>();
    /**
     * Set after a successful read; later calls return the cached list without reading the
     * clipboard again, so later clipboard changes are not seen.
     */
    public boolean loaded = false;

    public static ClipboardReader getInstance() {
        if (instance == null) {
            synchronized (ClipboardReader.class) {
                if (instance == null) {
                    instance = new ClipboardReader();

                }
            }
        }
        return instance;
    }

    public final synchronized List<String> readClipItems() {
        if (!AppState.getInstance().readClipEnabled) {
            return new ArrayList<>();
        }
        if (loaded) {
            return clipTexts;
        }
        if (clipboardManager == null) {
            return new ArrayList<>();
        }
        ClipData clipData = null;
        try {
            clipData = clipboardManager.getPrimaryClip();
        } catch (Throwable ignore) {
            // 忽略异常
        }

        // A null clip, or a read that threw, leaves loaded false, so the next call tries again.
        if (clipData == null) {
            return new ArrayList<>();
        }
        clipTexts.clear();
        int number = clipData.getItemCount();
        for (int i = 0; i < number; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            if (item == null) {
                continue;
            }
            String text = null;
            // HTML text is preferred, and plain text is used only when an item has no HTML.
            boolean ls = !TextUtils.isEmpty(item.getHtmlText());
            if (ls) {
                text = item.getHtmlText();
            }
            if (TextUtils.isEmpty(text)) {
                CharSequence plainText = item.getText();
                text = plainText != null ? plainText.toString() : null;
            }
            if (!TextUtils.isEmpty(text)) {
                clipTexts.add(text);
            }
        }
        loaded = true;
        return clipTexts;
    }

    public String getClipText() {
        if (!AppState.getInstance().readClipEnabled) {
            return (NPStringFog.decode(""));
        }
        List<String> result = readClipItems();
        if(result.size() == 0){
            return (NPStringFog.decode(""));
        }
        StringBuilder sb = new StringBuilder();
        for(String b : result){
            sb.append(b);
            sb.append(NPStringFog.decode(""));
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public String extractShareCode() {
        if (!AppState.getInstance().readClipEnabled) {
            return null;
        }
        if (clipboardManager == null) {
            return null;
        }
        List<String> items = readClipItems();
        String shareCode = NPStringFog.decode("");
        for (String text : items) {
            String matchText = text;
            // For texts that match the decoded prefix and marker, the pattern's first capture
            // group replaces the text; if nothing matches, the decoded default is used and checked
            // like any other text.
            if (text.startsWith(NPStringFog.decode("")) && text.contains(NPStringFog.decode(""))) {
                matchText = NPStringFog.decode("");
                Pattern pattern = Pattern.compile(NPStringFog.decode(""), Pattern.MULTILINE);
                Matcher matcherList = pattern.matcher(text);
                if (matcherList.find()) {
                    matchText = matcherList.group(1);
                }
            }
            if (!matchText.startsWith(NPStringFog.decode(""))) {
                continue;
            }
            // Drops a fixed lead of 11 characters before looking for the separator.
            matchText = matchText.substring(11);
            String separator = NPStringFog.decode("");
            if (!matchText.contains(separator)) {
                continue;
            }
            String[] mStringlist = matchText.split(separator);
            // Exactly two parts are required, so a repeated separator, or one at the end (split
            // drops trailing empty strings), rejects the item.
            if (mStringlist.length != 2) {
                continue;
            }
            String coatChannelKey;
            String coatChannelData;
            // 去掉固定位置上的字符
            coatChannelKey = mStringlist[0];
            // Keys longer than 12 characters lose the first five characters and then indices 5 to
            // 7 of what remains; for example, a 15-character key keeps original indices 5 to 9 and
            // 13 to 14, which is 7 characters.
            if (!TextUtils.isEmpty(coatChannelKey) && coatChannelKey.length() > 12) {
                coatChannelKey = coatChannelKey.substring(5);
                coatChannelKey = coatChannelKey.substring(0, 5) + coatChannelKey.substring(8);
            }
            coatChannelData = mStringlist[1];
            // Data longer than 17 characters loses the first three characters and then indices 10
            // to 14 of what remains; for example, 20 characters keeps original indices 3 to 12 and
            // 18 to 19, which is 12 characters.
            if (!TextUtils.isEmpty(coatChannelData) && coatChannelData.length() > 17) {
                coatChannelData = coatChannelData.substring(3);
                coatChannelData = coatChannelData.substring(0, 10) + coatChannelData.substring(15);
            }
            // The first item whose decoded key equals the app key wins; if none does, the initial
            // decoded value is returned.
            if (!AppState.getInstance().appKey.equals(coatChannelKey)) {
                // 与配置的 key 不一致则跳过
                continue;
            }

            shareCode = coatChannelData;
            break;
        }
        return shareCode;
    }
}

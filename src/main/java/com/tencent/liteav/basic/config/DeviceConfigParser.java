/*
 * Picks the config entry whose device descriptor best matches the running device, or parses a
 * plain JSON string, and flattens the chosen JSON object into a map from joined key paths to
 * string values. Scoring counts how many leading fields, in the order manufacturer, model, SDK
 * level, incremental version and Build.DISPLAY, match before the first blank one, and any mismatch
 * scores zero. The loaders and readers are synchronized on the instance, so a reload never
 * interleaves with a lookup.
 */
package com.tencent.liteav.basic.config;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备配置解析器
 */
public class DeviceConfigParser {
    private static final String TAG = NPStringFog.decode("");

    // 扁平化后的配置值
    private final Map<String, String> flatValues = new HashMap<>();
    /**
     * The JSON object the flat map was built from; null after loadConfigs finds no match.
     */
    private JSONObject config = null;

    private int matchDeviceScore(JSONObject device) {
        if (device == null) {
            return 0;
        }
        // 准备匹配项目列表
        // - 匹配关键顺序
        List<Pair<String, String>> matchKeys = new ArrayList<>();
        matchKeys.add(new Pair<>(TXCBuild.Manufacturer(), device.optString(NPStringFog.decode(""))));//品牌
        matchKeys.add(new Pair<>(TXCBuild.Model(), device.optString(NPStringFog.decode(""))));//机型
        matchKeys.add(new Pair<>("" + TXCBuild.VersionInt(), device.optString(NPStringFog.decode(""))));//系统版本
        matchKeys.add(new Pair<>(TXCBuild.VersionIncremental(), device.optString(NPStringFog.decode(""))));//系统子版本
        matchKeys.add(new Pair<>(Build.DISPLAY, device.optString(NPStringFog.decode(""))));//版本name
        // 顺序遍历，越后权重越高
        for (int i = 0; i < matchKeys.size(); i++) {
            Pair<String, String> matchKey = matchKeys.get(i);
            // 当前值未设定则返回已匹配项数
            if (TextUtils.isEmpty(matchKey.second)) {
                return i;
            }
            // 任何项目值不符合，整个配置都不符合
            if (!matchKey.first.equalsIgnoreCase(matchKey.second)) {
                return 0;
            }
        }

        // 全部匹配成功，返回匹配项目数
        return matchKeys.size();
    }

    private void flattenJson(Map<String, String> configArray, String parentKey, JSONObject item) {
        Iterator<String> iterator = item.keys();
        while(iterator.hasNext()) {
            String key = iterator.next();
            // Nested keys are joined to their parent path and objects are recursed into; arrays
            // and other values are stored as their toString text, and a repeated full key
            // overwrites the earlier one.
            String fullKey = parentKey + NPStringFog.decode("") + key;
            Object value = item.opt(key);
            // 嵌套
            if(value instanceof JSONObject) {
                flattenJson(configArray, fullKey, (JSONObject) value);
            } else {
                if(value != null) {
                    configArray.put(fullKey, value.toString());
                }
            }
        }
    }

    private JSONObject selectBestConfig(JSONArray deviceConfigArray) {
        // 无配置直接返回
        if (deviceConfigArray == null || deviceConfigArray.length() == 0) {
            return null;
        }

        int bestScore = 0;
        JSONObject bestMatch = null;
        // 计算设备匹配度，找出最匹配项目
        try {
            for (int i = 0; i < deviceConfigArray.length(); i++) {
                JSONObject deviceConfig = deviceConfigArray.getJSONObject(i);
                int score = matchDeviceScore(deviceConfig.optJSONObject(NPStringFog.decode("")));
                JSONObject config = deviceConfig.optJSONObject(NPStringFog.decode(""));
                // The strict comparison keeps the earliest entry on a tie, and entries without a
                // config object never win.
                if (score > bestScore && config != null) {
                    bestScore = score;
                    bestMatch = config;
                }
            }
        } catch (JSONException e) {
            // A non-object element stops the loop, but the best match found before it is still
            // returned.
            TXCLog.e(TAG, NPStringFog.decode(""), e);
        }
        TXCLog.i(TAG, NPStringFog.decode(""), bestScore);
        // 有评分则胜利
        return (bestScore > 0) ? bestMatch : null;
    }

    private void dumpConfig() {
        StringBuilder debugItems = new StringBuilder();
        for (Map.Entry<String, String> item : flatValues.entrySet()) {
            debugItems.append(item.getKey()).append(NPStringFog.decode("")).append(item.getValue()).append(NPStringFog.decode(""));
        }
        TXCLog.i(NPStringFog.decode(""), debugItems.toString());
    }

    // 获取整型
    public synchronized long getLong(String key, long defaultValue) {
        String value = flatValues.get(key);
        // Missing, empty or non-integer text such as "1.5" gives defaultValue.
        if(!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch(NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    // 获取原始结构
    public synchronized JSONObject getConfig() {
        return config;
    }

    // 加载配置
    public synchronized void loadConfig(String configString) {
        // An empty string is ignored and keeps the current config and values.
        if(TextUtils.isEmpty(configString)) {
            return;
        }
        try {
            // 清理旧数据
            flatValues.clear();
            // The map is cleared before parsing, so malformed JSON leaves it empty while config
            // keeps the previous object, because the assignment happens only after a successful
            // parse.
            config = new JSONObject(configString);
            // JSON to flat values
            flattenJson(flatValues, NPStringFog.decode(""), config);
            // 打印值
            dumpConfig();
        } catch (JSONException e) {
            TXCLog.e(NPStringFog.decode(""), "", e);
        }
    }

    public synchronized void loadConfigs(JSONArray deviceConfigArray) {
        // 清理旧数据
        flatValues.clear();
        // 选出最优
        config = selectBestConfig(deviceConfigArray);
        // With no winning entry the map stays empty and every getLong returns its default.
        if(config == null) {
            TXCLog.i(NPStringFog.decode(""), "");
            return;
        }
        // 转为平面数据
        flattenJson(flatValues, NPStringFog.decode(""), config);
        // 打印值
        dumpConfig();
    }
}

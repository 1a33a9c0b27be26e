package cn.jiguang.feature;

import java.util.HashMap;
import java.util.Map;

/** Feature switches by id, as the server set them; unknown features answer the default asked for. */
public class FeatureManager {
    private static final FeatureManager instance = new FeatureManager();
    private final Map<Integer, Boolean> features = new HashMap<Integer, Boolean>();

    public static FeatureManager getInstance() {
        return instance;
    }

    public synchronized void set(int featureId, boolean on) {
        features.put(featureId, on);
    }

    public synchronized boolean query(int featureId, boolean defaultValue) {
        Boolean on = features.get(featureId);
        return on == null ? defaultValue : on;
    }
}

package cn.jpush.android.service;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.android.IDataShare;

/** The bound core service interfaces, per process, and whether a bind is under way. */
public class DataShare {
    private static final Map<String, IDataShare> shares = new HashMap<String, IDataShare>();
    private static volatile boolean binding;

    public static synchronized void init(IDataShare share, String processName) {
        shares.put(processName, share);
        binding = false;
    }

    public static synchronized IDataShare getInstance(String processName) {
        return shares.get(processName);
    }

    public static boolean isBinding() {
        return binding;
    }

    public static void setBinding() {
        binding = true;
    }
}

/*
 * Keeps, per event type, one set of added event IDs and one set of removed event IDs, and reports
 * the union of every type's sets to the core as event 108. updateIds merges a caller's new added
 * and removed lists into the type's sets, so that an ID sits in at most one of them. It then calls
 * flushToCore, which posts a task that runs buildBundle later on the executor. buildBundle
 * flattens all types into the shared addedIds and removedIds lists, reports status for each
 * removed ID, and returns the Bundle that is sent when non-empty.
 */
package cn.jiguang.control;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache4.EventCache;
import cn.jiguang.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

/**
 * ActionCache - 事件ID缓存
 *
 * 按类型缓存新增、移除的事件ID集合，并投递任务把汇总结果通过事件108上报
 */
public class ActionCache {

    private static String logTag = "";
    /**
     * Maps each type to an inner map holding its added set and its removed set under two fixed
     * keys; updateIds always stores both sets, so every inner map has both.
     */
    private HashMap<String, HashMap<String, Set<Integer>>> idSets = new HashMap<String, HashMap<String, Set<Integer>>>();
    /**
     * Scratch lists that buildBundle refills on each run with every type's IDs and then places
     * into the Bundle it returns.
     */
    private ArrayList<Integer> addedIds = new ArrayList<Integer>();
    private ArrayList<Integer> removedIds = new ArrayList<Integer>();

    /**
     * Keys under which buildBundle stores the removed and added lists in the outgoing Bundle.
     */
    private static String removedIdsKey = "";
    private static String addedIdsKey = "";

    private android.content.Context appContext;

    private ActionCache() {
    }

    /**
     * 单例获取实例
     */
    public static ActionCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取日志标签
     */
    public static String getLogTag() {
        return logTag;
    }

    /**
     * 刷新缓存到核心服务
     */
    public void flushToCore(final android.content.Context context) {
        // Posting moves buildBundle off the caller's thread, so it runs outside updateIds' lock; a
        // failure while posting is swallowed, and that flush is skipped.
        try {
            SdkFacade.postIdleTask(
                    new Runnable() {
                        @Override
                        public void run() {
                            android.os.Bundle bundle = buildBundle();
                            // A null Bundle means buildBundle failed; an empty one means no type
                            // has been recorded yet, because keys are only added when idSets is
                            // non-empty.
                            if ((bundle != null) && (bundle.size() != 0)) {
                                Logger2.debug(getLogTag(), NPStringFog.decode(""));
                                JCoreManager.onEvent(context, null, 108, null, bundle);
                            }
                        }
                    });
        } catch (Throwable e) {
        }
    }

    /**
     * 更新事件ID集合
     *
     * @param context 应用上下文
     * @param type 事件类型
     * @param bundle 包含新增和移除的ID集合
     */
    public synchronized void updateIds(android.content.Context context, String type, android.os.Bundle bundle) {
        Logger2.debug(logTag, NPStringFog.decode("") + bundle + NPStringFog.decode("") + type);

        // The context is stored so the flush below can send the event with it.
        this.appContext = context;

        // 获取现有的ID集合
        HashMap<String, Set<Integer>> hashMap = this.idSets.get(type);
        // On the first update for a type a new inner map is made; it is stored back in idSets at
        // the end of this method.
        if (hashMap == null) {
            hashMap = new HashMap<String, Set<Integer>>();
        }

        // 新增的ID集合
        Set<Integer> addedSet = hashMap.get(NPStringFog.decode(""));
        if (addedSet == null) {
            addedSet = new HashSet<Integer>();
        }
        // Both lists must be present in the Bundle; a missing one leads to a failure in the copy
        // or loop below, and that exception reaches the caller.
        ArrayList<Integer> newAddedIds = bundle.getIntegerArrayList(NPStringFog.decode(""));

        // 移除的ID集合
        Set<Integer> removedSet = hashMap.get(NPStringFog.decode(""));
        if (removedSet == null) {
            removedSet = new HashSet<Integer>();
        }
        ArrayList<Integer> newRemovedIds = bundle.getIntegerArrayList(NPStringFog.decode(""));

        // 处理逻辑：
        // 新增的ID要从移除集合中去掉
        // 移除的ID要从新增集合中去掉
        removedSet.addAll(new HashSet<Integer>(newRemovedIds));
        // Example: added {1,2} and removed {3}, then new added [3] and new removed [2]; removed
        // becomes {3,2} and then {2}, and added becomes {1} and then {1,3}.
        for (Integer id : newAddedIds) {
            removedSet.remove(id);
        }

        for (Integer id : newRemovedIds) {
            addedSet.remove(id);
        }

        // Adding last means an ID that appears in both new lists ends up in the added set only.
        addedSet.addAll(new HashSet<Integer>(newAddedIds));

        hashMap.put(NPStringFog.decode(""), addedSet);
        hashMap.put(NPStringFog.decode(""), removedSet);
        this.idSets.put(type, hashMap);

        // 刷新到核心
        flushToCore(this.appContext);
    }

    /**
     * 单例持有者
     */
    private static final class SingletonHolder {
        /**
         * The holder idiom creates the instance on the first getInstance call, and JVM class
         * initialization makes that creation happen once.
         */
        private static final ActionCache instance = new ActionCache();

        public static ActionCache getInstance() {
            return instance;
        }
    }

    /**
     * 构建Bundle
     */
    public android.os.Bundle buildBundle() {
        try {
            // 清理旧数据
            this.addedIds.clear();
            // Clearing first makes each Bundle hold only the current sets, not IDs gathered by
            // earlier flushes.
            this.removedIds.clear();

            // 构建Bundle
            android.os.Bundle bundle = new android.os.Bundle();

            // 合并所有类型的ID
            HashMap<String, HashMap<String, Set<Integer>>> copy = new HashMap<String, HashMap<String, Set<Integer>>>(this.idSets);

            // The copy duplicates only the outer map; the inner maps and sets are the ones
            // updateIds keeps changing.
            if (copy.size() > 0) {
                for (Map.Entry<String, HashMap<String, Set<Integer>>> entry : copy.entrySet()) {
                    HashMap<String, Set<Integer>> typeMap = entry.getValue();

                    ArrayList<Integer> added = new ArrayList<Integer>(typeMap.get(NPStringFog.decode("")));
                    // IDs from all types are joined into one list, so an ID recorded under two
                    // types appears twice.
                    this.addedIds.addAll(added);

                    ArrayList<Integer> removed = new ArrayList<Integer>(typeMap.get(NPStringFog.decode("")));
                    this.removedIds.addAll(removed);
                }

                bundle.putSerializable(removedIdsKey, this.removedIds);
                bundle.putSerializable(addedIdsKey, this.addedIds);
            }

            // 逐个处理已移除的ID
            if (this.removedIds.size() > 0) {
                // Removed IDs stay in their sets after a flush, so every later flush reports their
                // status again.
                for (int id : this.removedIds) {
                    EventCache.getInstance().reportStatus(id);
                }
            }

            Logger2.debug(logTag, NPStringFog.decode("") + bundle);
            return bundle;
        } catch (Throwable e) {
            Logger2.debug(logTag, NPStringFog.decode("") + e);
            // Returning null makes flushToCore send nothing for this run.
            return null;
        }
    }
}

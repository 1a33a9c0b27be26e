package rdc.live.coremodel.util;

import java.lang.ref.WeakReference;

public class WeakObjUtil {

    public static <T> WeakReference<T> createWeakReference(T obj) {
        return new WeakReference<>(obj);
    }

    /** The object the reference still holds, or null. */
    public static <T> T getWeakObj(WeakReference<T> ref) {
        return ref == null ? null : ref.get();
    }
}

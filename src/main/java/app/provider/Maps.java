package app.provider;

import java.util.LinkedHashMap;

final class Maps {
    private Maps() {
    }

    /** A LinkedHashMap that holds expectedSize entries without growing. */
    static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1f));
    }
}

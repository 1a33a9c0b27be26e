package rdc.live.lottery.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Every combination of {@code k} items out of a list, in order, each as a new list. */
public class Combinations<T> implements Iterable<List<T>> {

    private final List<T> items;
    private final int k;

    public Combinations(List<T> items, int k) {
        this.items = items == null ? new ArrayList<>() : items;
        this.k = k;
    }

    @Override
    public Iterator<List<T>> iterator() {
        return new Iterator<List<T>>() {
            private final int n = items.size();
            private int[] index = (k < 0 || k > n) ? null : initial();

            private int[] initial() {
                int[] first = new int[k];
                for (int i = 0; i < k; i++) {
                    first[i] = i;
                }
                return first;
            }

            @Override
            public boolean hasNext() {
                return index != null;
            }

            @Override
            public List<T> next() {
                if (index == null) {
                    throw new NoSuchElementException();
                }
                List<T> result = new ArrayList<>(k);
                for (int i : index) {
                    result.add(items.get(i));
                }
                int i = k - 1;
                while (i >= 0 && index[i] == n - k + i) {
                    i--;
                }
                if (i < 0) {
                    index = null;
                } else {
                    index[i]++;
                    for (int j = i + 1; j < k; j++) {
                        index[j] = index[j - 1] + 1;
                    }
                }
                return result;
            }
        };
    }
}

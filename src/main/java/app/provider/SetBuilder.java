package app.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import obfuse.NPStringFog;

/**
 * 构建SET集合
 */
public final class SetBuilder<T> {

    public static final String EMPTY = "";
    public final List<T> elements;

    public SetBuilder(int estimatedSize) {
        this.elements = new ArrayList<T>(estimatedSize);
    }

    /** Creates a new builder. */
    public static <T> SetBuilder<T> builder(int size) {
        return new SetBuilder<T>(size);
    }


    public SetBuilder<T> add(T t) {
        this.elements.add(Checks.checkNotNull(t, NPStringFog.decode("")));
        return this;
    }

    /**
     * Adds each element of {@code elements} to the set.
     *
     * @param elements the {@code Collection} to add to the set
     * @return this {@code SetBuilder} instance
     * @throws NullPointerException if {@code elements} is null or contains a null element
     */
    public SetBuilder<T> addAll(Collection<? extends T> elements) {
        for(T t: elements){
            Checks.checkNotNull(t,NPStringFog.decode(""));
        }
        this.elements.addAll(elements);
        return this;
    }


    /** Returns a newly-created immutable set. */
    public Set<T> build() {
        switch (this.elements.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(this.elements.get(0));
            default:
                return Collections.unmodifiableSet(new HashSet<T>(this.elements));
        }
    }
}

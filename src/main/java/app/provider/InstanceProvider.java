package app.provider;

import dagger.Lazy;
import dagger.internal.Factory;
import obfuse.NPStringFog;

/**
 * 对象的Provider
 *
 */
public final class InstanceProvider<T> implements Factory<T>,Lazy<T>{

    public final T instance;

    public static final InstanceProvider<Object> NULL_PROVIDER = new InstanceProvider<>(null);

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    /**
     * 会对instance值判空,为空抛出Nullpointerexception
     */
    public static  <T> Factory<T> of(T instance){
        return new InstanceProvider<T>(Checks.checkNotNull(instance, NPStringFog.decode("")));
    }

    /**
     * Returns a provider returning the {@code instance}; if it's null, it will return a {@link #nullProvider()}.
     */
    public static <T> Factory<T> ofNullable(T instance) {
        return instance == null
                ? nullProvider() : new InstanceProvider<T>(instance);
    }


    /**
     * Returns the canonical provider for {@code null}.  Useful for distinguishing the absence of a
     * some value from a default value.
     */
    public static <T> InstanceProvider<T> nullProvider() {
        @SuppressWarnings("unchecked") final
        InstanceProvider<T> provider =
                (InstanceProvider<T>) NULL_PROVIDER;
        return provider;
    }

    @Override
    public T get() {
        return instance;
    }
}

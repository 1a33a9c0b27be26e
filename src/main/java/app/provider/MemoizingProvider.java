package app.provider;

import javax.inject.Provider;
import dagger.Lazy;
import obfuse.NPStringFog;

/**
 * 设置成Provider后对获取对应值会延迟初始化
 *
 */
public final class MemoizingProvider<T> implements Provider<T>, Lazy<T>{
    public static final Object UNINITIALIZED = new Object();

    @SuppressWarnings("checkstyle:membername")
    public volatile Provider<T> provider;

    @SuppressWarnings("checkstyle:membername")
    public volatile Object value = UNINITIALIZED;

    public MemoizingProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked") // cast only happens when the provider already is a Lazy
    public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
        if (provider instanceof Lazy<?>) {
            return (Lazy<T>) provider;
        }
        return new MemoizingProvider<T>(Checks.requireNonNull(provider));
    }

    public static <P extends Provider<T>, T> Provider<T> memoize(P delegate) {
        Checks.requireNonNull(delegate);
        //noinspection unchecked
        return delegate instanceof MemoizingProvider<?> ? delegate : new MemoizingProvider<T>(delegate);
    }

    @Override
    public T get() {
        Object result = value;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object currentValue = value;

                    // check for recursion: a re-entrant call may already have stored a different value.
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException(NPStringFog.decode("")
                                + currentValue
                                + NPStringFog.decode("")
                                + result
                                + NPStringFog.decode(""));
                    }
                    value = result;
                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    provider = null;
                }
            }
        }
        @SuppressWarnings("unchecked") // it isn't UNINITIALIZED; it must be a T.
                T safeResult = (T) result;
        return safeResult;
    }

}

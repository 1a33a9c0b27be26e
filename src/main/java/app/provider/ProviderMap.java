package app.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.Factory;
import obfuse.NPStringFog;

/**
 * Map 值为进入Provider延迟初始化
 *
 */
public final class ProviderMap<_k, _v>
        implements Factory<Map<_k, Provider<_v>>>, Lazy<Map<_k, Provider<_v>>> {

    public final Map<_k, Provider<_v>> providers;

    public ProviderMap(Map<_k, Provider<_v>> contributingMap) {
        providers = Collections.unmodifiableMap(contributingMap);
    }


    /**
     * @return Builder with initial capacity {@code size}.
     */
    public static <_k, _v> Builder<_k, _v> builder(int size) {
        return new Builder<_k, _v>(size);
    }

    /**
     * Builder
     *
     * @param <_k> the map key type
     * @param <_v> the map value type
     */
    public static final class Builder<_k, _v> {
        public final LinkedHashMap<_k, Provider<_v>> map;

        /**
         * Constructs a new builder
         */
        public Builder(int size) {
            map = Maps.newLinkedHashMap(size);
        }

        /**
         * Creates a new {@link ProviderMap}.
         */
        public ProviderMap<_k, _v> build() {
            return new ProviderMap<_k, _v>(map);
        }

        /**
         * Adds an entry in the {@link Map} to be provided by the {@link ProviderMap}.
         *
         * @param key           the key
         * @param providerOfValue the value's provider
         */
        public Builder<_k, _v> put(_k key, Provider<_v> providerOfValue) {
            map.put(
                    Checks.checkNotNull(key, NPStringFog.decode("")),
                    Checks.checkNotNull(providerOfValue, NPStringFog.decode("")));
            return this;
        }
    }


    @Override
    public Map<_k, Provider<_v>> get() {
        return providers;
    }
}

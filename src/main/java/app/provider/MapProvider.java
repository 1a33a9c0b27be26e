package app.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;
import dagger.internal.Factory;
import obfuse.NPStringFog;

/**
 * 把子Provider依赖组合成依赖Map的provider,该Provider具有不可变性
 * @param <_k> the map key type
 * @param <_v> the map value type
 */
public final class MapProvider<_k, _v> implements Factory<Map<_k, _v>> {
    public final Map<_k, Provider<_v>> providers;

    public MapProvider(Map<_k, Provider<_v>> contributingMap) {
        providers = Collections.unmodifiableMap(contributingMap);
    }

    public static <_k, _v> Builder<_k, _v> builder(int size){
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
         * Creates a new {@link MapProvider}.
         */
        public MapProvider<_k, _v> build() {
            return new MapProvider<_k, _v>(map);
        }

        /**
         * Adds an entry in the {@link Map} to be provided by the {@link MapProvider}.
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


    @SuppressWarnings("unchecked")
    public static final Provider<Map<Object, Object>> EMPTY_MAP_PROVIDER =
            (Provider<Map<Object, Object>>) (Provider) InstanceProvider.of(Collections.emptyMap());

    /**
     * Returns an empty map provider.
     */
    @SuppressWarnings("unchecked")
    public static <_k, _v> Provider<Map<_k, _v>> emptyMapProvider() {
        return (Provider<Map<_k, _v>>) (Provider) EMPTY_MAP_PROVIDER;
    }


    @Override
    public Map<_k, _v> get() {
        Map<_k, _v> result = Maps.newLinkedHashMap(providers.size());
        for (Map.Entry<_k, Provider<_v>> entry : providers.entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }
}

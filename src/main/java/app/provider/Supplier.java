package app.provider;

import javax.inject.Provider;

/** A provider made by this package's factories (InstanceProvider, MapProvider, ProviderMap). */
public interface Supplier<T> extends Provider<T> {
}

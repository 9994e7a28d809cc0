/*
 * Provider that builds a new OfflineApiCallFactory on each get call and asks the wrapped provider
 * for a Moshi instance every time. The static create and newInstance helpers offer the same
 * construction without holding an instance first.
 */
package com.beltezo.app.domain.type.course.offline;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class OfflineApiCallFactory_Factory implements Provider<OfflineApiCallFactory> {
    private final Provider<Moshi> moshiProvider;

    public OfflineApiCallFactory_Factory(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public OfflineApiCallFactory get() {
        return newInstance(moshiProvider.get());
    }

    public static OfflineApiCallFactory_Factory create(Provider<Moshi> moshiProvider) {
        return new OfflineApiCallFactory_Factory(moshiProvider);
    }

    public static OfflineApiCallFactory newInstance(Moshi moshi) {
        return new OfflineApiCallFactory(moshi);
    }
}

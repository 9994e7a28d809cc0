package com.beltezo.app.domain.type.course.offline;

import com.squareup.moshi.Moshi;

import n.a.a;

public final class OfflineApiCallFactory_Factory implements a<OfflineApiCallFactory> {
    private final a<Moshi> moshiProvider;

    public OfflineApiCallFactory_Factory(a<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public OfflineApiCallFactory get() {
        return newInstance(moshiProvider.get());
    }

    public static OfflineApiCallFactory_Factory create(a<Moshi> moshiProvider) {
        return new OfflineApiCallFactory_Factory(moshiProvider);
    }

    /**
     * Builds an instance directly from the given Moshi, without going through moshiProvider.
     */
    public static OfflineApiCallFactory newInstance(Moshi moshi) {
        return new OfflineApiCallFactory(moshi);
    }
}

/*
 * Supplies DFMClassCheckUseCase objects; with no dependencies, create hands back one shared
 * factory held in a lazily loaded holder class, while get() still constructs a new use case each
 * time.
 */
package com.ixsafen.android.sdk.capture.internal.usecase;

import dagger.internal.Factory;

public final class DFMClassCheckUseCase_Factory implements Factory {
    private static final class InstanceHolder {
        private static final DFMClassCheckUseCase_Factory INSTANCE = new DFMClassCheckUseCase_Factory();
    }

    @Override
    public DFMClassCheckUseCase get() {
        return newInstance();
    }

    public static DFMClassCheckUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DFMClassCheckUseCase newInstance() {
        return new DFMClassCheckUseCase();
    }
}

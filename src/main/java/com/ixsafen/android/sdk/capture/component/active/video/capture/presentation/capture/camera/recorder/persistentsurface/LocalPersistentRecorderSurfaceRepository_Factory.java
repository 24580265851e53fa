/*
 * Supplies LocalPersistentRecorderSurfaceRepository objects. The stored provider yields a
 * RawResourceReader on each get() call, and newInstance builds a new repository around it.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface;

import com.ixsafen.android.sdk.capture.utils.RawResourceReader;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalPersistentRecorderSurfaceRepository_Factory implements Factory {
    private final Provider rawResourceReaderProvider;

    public LocalPersistentRecorderSurfaceRepository_Factory(Provider provider) {
        this.rawResourceReaderProvider = provider;
    }

    public static LocalPersistentRecorderSurfaceRepository_Factory create(Provider provider) {
        return new LocalPersistentRecorderSurfaceRepository_Factory(provider);
    }

    public static LocalPersistentRecorderSurfaceRepository newInstance(RawResourceReader rawResourceReader) {
        return new LocalPersistentRecorderSurfaceRepository(rawResourceReader);
    }

    @Override
    public LocalPersistentRecorderSurfaceRepository get() {
        // No repository is kept between calls. Each get() queries the provider again and
        // constructs a fresh repository. A provider yielding anything other than a
        // RawResourceReader causes a ClassCastException here.
        return newInstance((RawResourceReader) this.rawResourceReaderProvider.get());
    }
}

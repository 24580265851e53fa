/*
 * Supplies SurfaceSizeProvider objects. Each get() call takes a CameraWrapper from the stored
 * provider and passes it to newInstance, which constructs a new size provider.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class SurfaceSizeProvider_Factory implements Factory {
    private final Provider cameraWrapperProvider;

    public SurfaceSizeProvider_Factory(Provider provider) {
        this.cameraWrapperProvider = provider;
    }

    public static SurfaceSizeProvider_Factory create(Provider provider) {
        return new SurfaceSizeProvider_Factory(provider);
    }

    public static SurfaceSizeProvider newInstance(CameraWrapper cameraWrapper) {
        return new SurfaceSizeProvider(cameraWrapper);
    }

    @Override
    public SurfaceSizeProvider get() {
        // The cast assumes the provider yields a CameraWrapper. No result is cached, so each call
        // builds a separate SurfaceSizeProvider.
        return newInstance((CameraWrapper) this.cameraWrapperProvider.get());
    }
}

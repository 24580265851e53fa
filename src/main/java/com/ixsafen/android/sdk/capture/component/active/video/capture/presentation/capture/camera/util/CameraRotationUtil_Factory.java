/*
 * Supplies CameraRotationUtil objects. Each get() call takes a CameraWrapper from the stored
 * provider and passes it to newInstance, which constructs a new util.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class CameraRotationUtil_Factory implements Factory {
    private final Provider cameraWrapperProvider;

    public CameraRotationUtil_Factory(Provider provider) {
        this.cameraWrapperProvider = provider;
    }

    public static CameraRotationUtil_Factory create(Provider provider) {
        return new CameraRotationUtil_Factory(provider);
    }

    public static CameraRotationUtil newInstance(CameraWrapper cameraWrapper) {
        return new CameraRotationUtil(cameraWrapper);
    }

    @Override
    public CameraRotationUtil get() {
        // This factory caches nothing, so whether successive utils share one CameraWrapper depends
        // on the provider's scope.
        return newInstance((CameraWrapper) this.cameraWrapperProvider.get());
    }
}

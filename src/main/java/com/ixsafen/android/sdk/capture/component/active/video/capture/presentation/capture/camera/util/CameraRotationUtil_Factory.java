package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import com.ixsafen.javax.inject.Provider;

import le.b_2;

public final class CameraRotationUtil_Factory implements b_2 {
    private final Provider cameraWrapperProvider;

    /**
     * The provider must supply a CameraWrapper. Other types fail only when get() casts them.
     */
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
        // Each call makes a new util around whatever wrapper the provider returns then.
        return newInstance((CameraWrapper) this.cameraWrapperProvider.get());
    }
}

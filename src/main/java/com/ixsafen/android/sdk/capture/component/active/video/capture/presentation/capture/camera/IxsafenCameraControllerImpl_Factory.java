/*
 * Builds IxsafenCameraControllerImpl objects for Dagger's Factory interface. Four Provider
 * references are stored at construction. Each get() call pulls one value from every provider,
 * casts it, and passes it to newInstance, which calls the controller constructor. No instance is
 * cached here, so each get() yields a new controller. Whether the dependencies are shared depends
 * on the providers passed in.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.FaceDetectorAvc;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.RecorderWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface.IsPersistentSurfaceSupportedUseCase;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class IxsafenCameraControllerImpl_Factory implements Factory {
    private final Provider cameraWrapperProvider;
    private final Provider faceDetectorProvider;
    private final Provider isPersistentSurfaceSupportedUseCaseProvider;
    private final Provider recorderWrapperProvider;

    /**
     * The argument order is camera, recorder, persistent-surface check, then face detector. This
     * differs from the field declaration order, so callers of create must pass providers in
     * parameter order.
     */
    public IxsafenCameraControllerImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.cameraWrapperProvider = provider;
        this.recorderWrapperProvider = provider2;
        this.isPersistentSurfaceSupportedUseCaseProvider = provider3;
        this.faceDetectorProvider = provider4;
    }

    public static IxsafenCameraControllerImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new IxsafenCameraControllerImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static IxsafenCameraControllerImpl newInstance(CameraWrapper cameraWrapper, RecorderWrapper recorderWrapper, IsPersistentSurfaceSupportedUseCase isPersistentSurfaceSupportedUseCase, FaceDetectorAvc faceDetectorAvc) {
        return new IxsafenCameraControllerImpl(cameraWrapper, recorderWrapper, isPersistentSurfaceSupportedUseCase, faceDetectorAvc);
    }

    @Override
    public IxsafenCameraControllerImpl get() {
        // Providers are queried in constructor-argument order. The casts from raw Provider throw
        // ClassCastException if a provider yields another type.
        return newInstance((CameraWrapper) this.cameraWrapperProvider.get(), (RecorderWrapper) this.recorderWrapperProvider.get(), (IsPersistentSurfaceSupportedUseCase) this.isPersistentSurfaceSupportedUseCaseProvider.get(), (FaceDetectorAvc) this.faceDetectorProvider.get());
    }
}

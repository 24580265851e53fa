/*
 * Supplies CameraWrapperImpl objects. Each get() call reads an Android Context and the motion
 * video settings from two providers and hands them to newInstance, which constructs a fresh
 * wrapper every time.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper;

import android.content.Context;

import com.ixsafen.api.client.data.SdkConfiguration;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class CameraWrapperImpl_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider motionVideoSettingsProvider;

    /**
     * The first provider must yield a Context and the second the MotionVideoSettings nested in
     * SdkConfiguration.MotionCapture, since get() casts them in that order.
     */
    public CameraWrapperImpl_Factory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.motionVideoSettingsProvider = provider2;
    }

    public static CameraWrapperImpl_Factory create(Provider provider, Provider provider2) {
        return new CameraWrapperImpl_Factory(provider, provider2);
    }

    public static CameraWrapperImpl newInstance(Context context, SdkConfiguration.MotionCapture.MotionVideoSettings motionVideoSettings) {
        return new CameraWrapperImpl(context, motionVideoSettings);
    }

    @Override
    public CameraWrapperImpl get() {
        return newInstance((Context) this.contextProvider.get(), (SdkConfiguration.MotionCapture.MotionVideoSettings) this.motionVideoSettingsProvider.get());
    }
}

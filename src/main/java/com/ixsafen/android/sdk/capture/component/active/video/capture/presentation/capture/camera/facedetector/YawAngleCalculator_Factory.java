/*
 * Supplies YawAngleCalculator objects, which need no dependencies. Both get() and newInstance
 * construct a new calculator on each call.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

import dagger.internal.Factory;

public final class YawAngleCalculator_Factory implements Factory {

    /**
     * The holder class is initialized on first access from create(), so the single shared factory
     * is built lazily. JVM class initialization runs that step once.
     */
    private static final class InstanceHolder {
        private static final YawAngleCalculator_Factory INSTANCE = new YawAngleCalculator_Factory();
    }

    public static YawAngleCalculator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static YawAngleCalculator newInstance() {
        return new YawAngleCalculator();
    }

    @Override
    public YawAngleCalculator get() {
        return newInstance();
    }
}

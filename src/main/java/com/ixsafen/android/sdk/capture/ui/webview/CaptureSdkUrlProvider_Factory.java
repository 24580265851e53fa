/*
 * Supplies CaptureSdkUrlProvider objects through Dagger: create() returns one shared factory, and
 * each get() builds a new provider that needs no dependencies.
 */
package com.ixsafen.android.sdk.capture.ui.webview;

import dagger.internal.Factory;

public final class CaptureSdkUrlProvider_Factory implements Factory {

    @Override
    public CaptureSdkUrlProvider get() {
        return newInstance();
    }

    public static CaptureSdkUrlProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CaptureSdkUrlProvider newInstance() {
        return new CaptureSdkUrlProvider();
    }

    /**
     * The nested holder builds the shared factory only when create() first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final CaptureSdkUrlProvider_Factory INSTANCE = new CaptureSdkUrlProvider_Factory();
    }
}

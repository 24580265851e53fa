package com.ixsafen.android.sdk.capture.ui.webview;

import le.b_2;

public final class CaptureSdkUrlProvider_Factory implements b_2 {

    @Override
    public CaptureSdkUrlProvider get() {
        return newInstance();
    }

    /**
     * The holder class creates the shared factory only when create() first runs; the JVM
     * initializes it exactly once.
     */
    public static CaptureSdkUrlProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CaptureSdkUrlProvider newInstance() {
        return new CaptureSdkUrlProvider();
    }

    private static final class InstanceHolder {
        private static final CaptureSdkUrlProvider_Factory INSTANCE = new CaptureSdkUrlProvider_Factory();
    }
}

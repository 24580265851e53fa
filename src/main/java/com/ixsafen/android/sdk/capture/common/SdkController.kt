package com.ixsafen.android.sdk.capture.common

import android.content.Context
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.android.sdk.capture.common.di.SdkComponentImpl
import com.ixsafen.android.sdk.capture.ui.webview.CaptureSdkUrlProvider
import com.ixsafen.android.sdk.capture.ui.webview.WebViewUrlProvider

/**
 * Holds the host's configuration and the component the SDK's screens are injected from.
 */
class SdkController private constructor() {

    private var config: IxsafenConfig? = null
    private var urlProvider: WebViewUrlProvider = CaptureSdkUrlProvider()
    private var sdkComponent: SdkComponent? = null

    /**
     * Called by the host before it opens a screen; [urlProvider] names the capture web module page.
     */
    internal fun init(config: IxsafenConfig, urlProvider: WebViewUrlProvider = CaptureSdkUrlProvider()) {
        this.config = config
        this.urlProvider = urlProvider
        sdkComponent = null
    }

    /**
     * Built on first use from the configuration given to [init].
     */
    internal fun getSdkComponent(context: Context): SdkComponent =
        sdkComponent ?: SdkComponentImpl(
            context,
            checkNotNull(config) { "SdkController.init was not called" },
            urlProvider,
        ).also { sdkComponent = it }

    companion object {
        private val instance = SdkController()

        @JvmStatic
        fun getInstance(): SdkController = instance
    }
}

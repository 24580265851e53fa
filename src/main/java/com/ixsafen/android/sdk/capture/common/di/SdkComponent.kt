/*
 * Wires WebViewFragment's injection by hand. Each component owns one preferences storage, one JSON
 * parser and one view-model factory, and inject hands these to the generated members injector, so
 * every fragment it injects shares them.
 */
package com.ixsafen.android.sdk.capture.common.di

import android.content.Context
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.ui.webview.WebViewFragment
import com.ixsafen.android.sdk.capture.ui.webview.WebViewFragment_MembersInjector
import com.ixsafen.android.sdk.capture.ui.webview.WebViewUrlProvider
import com.ixsafen.android.sdk.capture.ui.webview.WebViewViewModel_Factory
import javax.inject.Provider
import kotlinx.serialization.json.Json

/**
 * Injects the SDK's screens.
 */
internal interface SdkComponent {
    fun inject(webViewFragment: WebViewFragment)
}

/**
 * The component wired by hand from the factories and injectors in the tree (the build runs no
 * annotation processor).
 */
internal class SdkComponentImpl(
    context: Context,
    ixsafenConfig: IxsafenConfig,
    urlProvider: WebViewUrlProvider,
) : SdkComponent {
    /**
     * Uses applicationContext, so the storage does not keep the passed context, such as an
     * activity, alive.
     */
    private val storage = SharedPreferencesDataSource(context.applicationContext)
    /**
     * With ignoreUnknownKeys, parsing skips fields the model does not declare instead of throwing.
     */
    private val parser = Json { ignoreUnknownKeys = true }
    private val webViewViewModelFactory =
        WebViewViewModel_Factory.create(Provider { ixsafenConfig }, Provider { urlProvider }, Provider { parser })

    /**
     * A new members injector is made on each call, but it gets the component's same storage and
     * factory.
     */
    override fun inject(webViewFragment: WebViewFragment) =
        WebViewFragment_MembersInjector.create(Provider { storage }, webViewViewModelFactory)
            .injectMembers(webViewFragment)
}

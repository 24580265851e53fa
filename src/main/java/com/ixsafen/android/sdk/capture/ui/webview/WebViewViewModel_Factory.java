/*
 * Builds WebViewViewModel objects for Dagger from three providers: the config, the URL provider
 * and the JSON parser. On every call, get() resolves each provider and passes the results to
 * newInstance, so each call yields a new view model. Code that already holds these values can call
 * newInstance directly and skip the providers.
 */
package com.ixsafen.android.sdk.capture.ui.webview;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import dagger.internal.Factory;

public final class WebViewViewModel_Factory implements Factory {
    private final Provider<IxsafenConfig> ixsafenConfigProvider;
    private final Provider<WebViewUrlProvider> urlProvider;
    private final Provider<Json> parserProvider;

    @Override
    public WebViewViewModel get() {
        // The arguments must follow the WebViewViewModel constructor order of config, URL provider
        // and parser; the compiler catches a swap only because all three types differ.
        return newInstance(ixsafenConfigProvider.get(), urlProvider.get(), parserProvider.get());
    }

    public WebViewViewModel_Factory(Provider<IxsafenConfig> ixsafenConfigProvider, Provider<WebViewUrlProvider> urlProvider, Provider<Json> parserProvider) {
        this.ixsafenConfigProvider = ixsafenConfigProvider;
        this.urlProvider = urlProvider;
        this.parserProvider = parserProvider;
    }

    public static WebViewViewModel_Factory create(Provider<IxsafenConfig> ixsafenConfigProvider, Provider<WebViewUrlProvider> urlProvider, Provider<Json> parserProvider) {
        return new WebViewViewModel_Factory(ixsafenConfigProvider, urlProvider, parserProvider);
    }

    public static WebViewViewModel newInstance(IxsafenConfig ixsafenConfig, WebViewUrlProvider webViewUrlProvider, Json parser) {
        return new WebViewViewModel(ixsafenConfig, webViewUrlProvider, parser);
    }
}

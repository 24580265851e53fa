/*
 * Shows a toolbar screen that, depending on UiState, renders a spinner, a full-screen error, or a
 * WebView loading the ready URL. The WebView gets a JavaScript interface named "Android", DOM
 * storage and the supplied client, whose callbacks drive two pieces of remembered state: whether
 * back is offered and whether the current page has finished loading. When a page finishes, the
 * screen posts an init message and then the device token to the page, each over its own new
 * channel whose kept end reports to the token handler. Toolbar back and system back both call
 * goBack on the last attached WebView.
 */
package degraded2

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import ui.compose.error.FullscreenError
import app.devicetoken.state.UiState
import modifiers.toolbarModifier
import strings.ComponentStringRes
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import topbar.ScreenWithTopBar
import ui.Loading
import web.bridge.ConfigWebViewClient
import web.bridge.JsBridge
import web.bridge.TokenPortHandler

@Composable
fun DegradedExperienceScreen(
    webAppInterface: JsBridge,
    webViewClient: ConfigWebViewClient,
    webMessageCallback: TokenPortHandler,
    uiState: UiState,
    onCloseClicked: () -> Unit,
) {
    // Set only by the client's visited-history callback; it gates both the toolbar back action and
    // the BackHandler.
    val isBackEnabled = remember { mutableStateOf(false) }
    // Not remembered, so it starts as null on each recomposition until factory or update assigns
    // it; until then onBackClicked does nothing.
    var webView: WebView? = null

    val onBackClicked: () -> Unit = {
        webView?.goBack()
    }

    // False when a page starts and true when it finishes; update reads it to decide whether to
    // post the token again.
    val isOverlayShown = remember { mutableStateOf(false) }

    ScreenWithTopBar(
        topBar = {
            DegradedExperienceToolbar(
                isBackEnabled(isBackEnabled),
                onBackClicked,
                onCloseClicked
            )
        },
        content = {
            when (uiState) {
                UiState.Loading -> Loading()
                UiState.Hidden -> FullscreenError(
                    stringResource(ComponentStringRes.ErrorTitle),
                    stringResource(ComponentStringRes.ErrorMessage)
                )

                is UiState.Ready -> {
                    // Because update reads isOverlayShown, it runs again whenever that value
                    // changes, not only after factory.
                    AndroidView(
                        factory = { context ->
                            WebView(context).apply {
                                matchParentLayout()
                                addJavascriptBridge(webAppInterface)
                                enableDomStorage()

                                // The client is fully configured and installed before loadUrl, so
                                // its callbacks are in place for the first page.
                                webViewClient.apply {
                                    setTargetUrl(uiState.url)
                                    setVisitedHistoryCallback {
                                        setBackEnabled(isBackEnabled, it)
                                    }
                                    setPageStartedCallback {
                                        setOverlayShown(isOverlayShown, false)
                                    }
                                    setPageFinishedCallback {
                                        setOverlayShown(isOverlayShown, true)

                                        // Two separate channels are used because a port handed to
                                        // the page cannot be reused: the first carries
                                        // "init_converse", the second the token, both limited to
                                        // the ready URL's origin.
                                        val channelBridgeBegin = createMessageChannel(webMessageCallback)
                                        postInitMessage(channelBridgeBegin, webMessageOrigin(uiState.url))

                                        val channelBridge = createMessageChannel(webMessageCallback)
                                        postMessage(uiState.deviceToken, channelBridge, webMessageOrigin(uiState.url))
                                    }
                                }.also { configWebViewClient ->
                                    setWebViewClient(configWebViewClient)
                                }

                                loadUrl(uiState.url)

                                webView = this
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = { view ->
                            if (isOverlayShown(isOverlayShown)) {
                                // While a page is finished, each update pass posts the token again
                                // on a fresh channel, in addition to the one sent from the
                                // page-finished callback.
                                val messagePort = view.createMessageChannel(webMessageCallback)
                                view.postMessage(uiState.deviceToken, messagePort, webMessageOrigin(uiState.url))
                            }

                            webView = view
                        }
                    )

                    // System back is intercepted only while isBackEnabled is true; otherwise the
                    // default back handling applies.
                    BackHandler(
                        enabled = isBackEnabled(isBackEnabled),
                        onBack = onBackClicked
                    )
                }
            }
        }
    )
}

@Composable
private fun DegradedExperienceToolbar(
    isBackEnabled: Boolean,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // When back is disabled no left action is passed; the close action is always present.
    Toolbar(
        modifier = Modifier.toolbarModifier(),
        title = stringResource(ComponentStringRes.ToolbarTitle),
        leftAction = if (isBackEnabled) ToolbarAction.backAction(onBackClicked) else null,
        rightAction = ToolbarAction.closeAction(onCloseClicked)
    )
}

/**
 * Reading the value inside a composable or the update block makes that caller observe later
 * changes.
 */
private fun isBackEnabled(isBackEnabled: MutableState<Boolean>): Boolean {
    return isBackEnabled.value
}

private fun setBackEnabled(isBackEnabled: MutableState<Boolean>, shown: Boolean) {
    isBackEnabled.value = shown
}

private fun isOverlayShown(isOverlayShown: MutableState<Boolean>): Boolean {
    return isOverlayShown.value
}

private fun setOverlayShown(isOverlayShown: MutableState<Boolean>, shown: Boolean) {
    isOverlayShown.value = shown
}

private fun WebView.enableDomStorage() {
    settings.domStorageEnabled = true
}

private fun WebView.addJavascriptBridge(webAppInterface: JsBridge) {
    // Page scripts reach the bridge object as "Android"; JavaScript is enabled so the page can
    // call it.
    addJavascriptInterface(webAppInterface, "Android")
    settings.javaScriptEnabled = true
}

private fun WebView.matchParentLayout() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

private fun webMessageOrigin(url: String): Uri {
    val parsed = Uri.parse(url)
    val scheme = parsed.scheme
    val authority = parsed.encodedAuthority
    return if (scheme.isNullOrEmpty() || authority.isNullOrEmpty()) {
        Uri.EMPTY
    } else {
        Uri.Builder().scheme(scheme).encodedAuthority(authority).build()
    }
}

private fun WebView.postInitMessage(port: Array<WebMessagePortCompat>?, targetOrigin: Uri) {
    // Without the feature or a channel the message is dropped; port 1 is transferred to the page
    // with the message.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE) && port != null) {
        WebViewCompat.postWebMessage(
            this, WebMessageCompat("init_converse", arrayOf(port[1])), targetOrigin
        )
    }
}

private fun WebView.postMessage(message: String?, port: Array<WebMessagePortCompat>?, targetOrigin: Uri) {
    // A null token is also dropped without posting.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE) &&
        port != null &&
        message != null
    ) {
        WebViewCompat.postWebMessage(
            this, WebMessageCompat(message, arrayOf(port[1])), targetOrigin
        )
    }
}

// Port 0 stays with the app and receives the page's messages; port 1 is handed to the page.
private fun WebView.createMessageChannel(handler: TokenPortHandler): Array<WebMessagePortCompat>? {
    // Returns null if channel creation or port callbacks are unsupported; in the latter case the
    // created channel is discarded.
    return if (WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL)) {
        WebViewCompat.createWebMessageChannel(this)
            .takeIf { WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK) }
            ?.also {
                it[0].setWebMessageCallback(handler)
            }
    } else null
}

/*
 * Shows the capture flow in a WebView. onAttach injects the ViewModel provider that the lazy
 * viewModels factory reads, so the ViewModel must not be touched before then. onViewCreated takes
 * the module name and dark-mode flag from the arguments that newInstance sets. It builds the
 * bootstrap script, wires up the WebView and loads the bridge page.
 */
package com.ixsafen.android.sdk.capture.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.core.config.FlowFragment
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentWebViewBinding
import javax.inject.Inject
import javax.inject.Provider

internal class WebViewFragment : FlowFragment(R.layout.ixsafen_fragment_web_view) {

    @field:Inject lateinit var viewModelProvider: Provider<WebViewViewModel>
    /**
     * The factory ignores modelClass and returns whatever the injected provider gives. It throws
     * if it is reached before inject has set viewModelProvider.
     */
    private val viewModel by viewModels<WebViewViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelProvider.get() as T
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SdkController.getInstance()
            .getSdkComponent(requireContext())
            .inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isDarkMode = requireArguments().getBoolean(KEY_DARK_MODE_ENABLED)
        // A missing module name becomes an empty string, which still goes into the bootstrap JSON.
        val moduleName = requireArguments().getString(KEY_CAPTURE_SDK_MODULE_NAME) ?: ""

        // The module version is always null from this screen.
        val webViewScript = viewModel.getCaptureSDKConfigScript(moduleName, moduleVersion = null, isDarkMode)
        val captureSdkListener = IxsafenWebViewListener(viewModel)
        val binding = IxsafenFragmentWebViewBinding.bind(view)

        // The injected script and the bridge callbacks both need JavaScript.
        binding.ixsafenWebView.settings.javaScriptEnabled = true
        binding.ixsafenWebView.settings.setSupportZoom(false)
        // The client and the interface are set before loadUrl. The interface only shows up on
        // pages loaded after it is added, and the script runs from the client's onPageFinished.
        binding.ixsafenWebView.webViewClient = IxsafenWebViewClient(webViewScript, viewModel.url)
        binding.ixsafenWebView.addJavascriptInterface(captureSdkListener, viewModel.interfaceName)
        binding.ixsafenWebView.loadUrl(viewModel.url)
    }

    companion object {
        const val KEY_DARK_MODE_ENABLED = "is_dark_mode_key"
        const val KEY_CAPTURE_SDK_MODULE_NAME = "module_name"

        /**
         * Both values are read back through the key constants in onViewCreated.
         */
        fun newInstance(moduleName: String, isDarkMode: Boolean) = WebViewFragment().apply {
            arguments = bundleOf(
                KEY_DARK_MODE_ENABLED to isDarkMode,
                KEY_CAPTURE_SDK_MODULE_NAME to moduleName
            )
        }
    }
}

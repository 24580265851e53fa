package examples.capture

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.ui.webview.CaptureSdkUrlProvider
import com.ixsafen.android.sdk.capture.ui.webview.WebViewFragment
import com.ixsafen.android.sdk.capture.ui.webview.WebViewUrlProvider

/**
 * Example host of the capture web module: sets the SDK up with a token and the page the module lives on, then shows
 * WebViewFragment for one module. Run by CaptureExampleTest against the stub server.
 */
class CaptureExampleActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageUrl = checkNotNull(intent.getStringExtra(EXTRA_PAGE_URL))
        SdkController.getInstance().init(
            IxsafenConfig(IxsafenConfig.SdkToken(checkNotNull(intent.getStringExtra(EXTRA_TOKEN)))),
            object : WebViewUrlProvider {
                override val interfaceName = CaptureSdkUrlProvider.CAPTURE_SDK_INTERFACE_NAME
                override fun provide() = pageUrl
            },
        )
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WebViewFragment.newInstance(MODULE_NAME, isDarkMode = true))
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_PAGE_URL = "page_url"
        const val EXTRA_TOKEN = "token"
        const val MODULE_NAME = "document"
    }
}

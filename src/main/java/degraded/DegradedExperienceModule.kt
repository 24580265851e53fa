/*
 * Koin module for the degraded experience: every factory gives a new instance on each lookup,
 * while the device-token view model lives only within the DegradedExperienceActivity scope.
 */
package degraded

import app.converse.ConverseUrlBuilder
import app.converse.DraftEncoder
import app.converse.SessionStore
import app.converse.UriBuilder
import app.devicetoken.DeviceTokenViewModel
import com.jaltanor.converse.feature.degraded.ui.DegradedExperienceActivity
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import web.bridge.ConfigWebViewClient
import web.bridge.JsBridge
import web.bridge.TokenPortHandler

/** Provides the dependencies of the degraded experience feature. */
val degradedExperienceModule = module {
  factory { SessionStore() }
  factory { JsBridge() }
  factory { ConfigWebViewClient(get()) }
  factory { TokenPortHandler(Dispatchers.IO, get()) }
  // The encoder's dependency is looked up under the named qualifier "local", not by type alone.
  factory { DraftEncoder(get(qualifier = named("local"))) }
  factory { UriBuilder() }
  // Its four other arguments are resolved by type from definitions in loaded modules.
  factory { ConverseUrlBuilder(Dispatchers.IO, get(), get(), get(), get()) }

  scope<DegradedExperienceActivity> {
    // The conversation item is passed in as a definition parameter.
    viewModel { params ->
      DeviceTokenViewModel(params.get(), get(), get(), get(), get())
    }
  }
}

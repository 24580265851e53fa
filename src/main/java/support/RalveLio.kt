/*
 * Provides a single global facade that configures a support layer and opens its screen.
 * initialize() loads AppModules into the ServiceLocator store, binds the Android context, writes
 * the app identity into Configuration and marks it initialised. setAccessToken() stores a token
 * and marks it authorised. showSupportFlow() checks both flags before it starts RalveLioActivity.
 * Configuration, the Transition bus and the Koin instance are resolved lazily and cached, so every
 * call shares one Configuration, which also holds the attributes, country code and outage state.
 */
package support

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import app.service.ServiceLocator
import app.util.RalveLioEventListener as ButtonSize
import app.util.RalveLioEventBus as Transition
import com.lanmevia.ralvelio.sdk.model.Attribute
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import config.Configuration
import app.theme.AppModules
import java.io.Serializable
import logging.Logger
import app.model.AuthToken
import app.config2.BuildEnvironment as Environment
import org.koin.android.ext.koin.androidContext

object RalveLio {
    /** The host's entry point calls the support layer through this name. */
    @JvmStatic val instance get() = this

    /**
     * Each lazy resolves once, on first access, from whatever the ServiceLocator store holds at
     * that moment, and then keeps that object for the life of the process.
     */
    private val koinApp = lazy { ServiceLocator.getStore().koin }
    private val configStore = lazy { getKoinApp().get<Configuration>() }
    private val eventBus = lazy { getKoinApp().get<Transition>() }

    @JvmStatic
    fun addAttributes(vararg attributes: Attribute) {
        // Stored attributes, or an empty map when none are stored, are merged with the new pairs;
        // on a duplicate key the new value wins: {a=1} plus a=2, b=3 gives {a=2, b=3}.
        getConfigStore().setAttributes(
            getConfigStore().getAttributes()
                .orEmpty()
                .plus(attributes.map { it.key to it.value })
        )
    }

    private fun checkAuthenticated() {
        // check() throws IllegalStateException with this message when no token is stored; the
        // debug line is logged only when the check passes.
        check(getConfigStore().getAccessToken() != null) {
            "The Support Layer SDK must be provided with an access token " +
                    "by calling `RalveLio.setAccessToken()` before performing this operation"
        }
        getLogger().debug("The Support Layer SDK is authenticated")
    }

    private fun checkInitialized() {
        // A null flag counts as not initialised, because only an explicit true passes.
        check(getConfigStore().getInitialized() == true) {
            "The Support Layer SDK must be initialised by calling `RalveLio.initialize()` " +
                    "before performing this operation"
        }
        getLogger().debug("The Support Layer SDK is initialised")
    }

    private fun getConfigStore() = configStore.value

    private fun getEventBus() = eventBus.value

    private fun getKoinApp() = koinApp.value

    private fun getLogger() = getKoinApp().get<Logger>()

    @JvmStatic
    fun reset() = getConfigStore().clear()

    @JvmStatic
    fun removeAttributes(vararg attributeKeys: String) {
        // When no attributes are stored, nothing is written; keys that are not present are
        // ignored.
        getConfigStore().getAttributes()?.let { attributes ->
            getConfigStore().setAttributes(
                attributes.filterKeys { it !in attributeKeys }
            )
        }
    }

    // Only Serializable values are stored; all other entries are dropped.
    @JvmStatic
    fun setAttributes(attributes: Map<String, Any?>) {
        // Replaces the whole stored map rather than merging: {a="x", b=null} stores only {a="x"},
        // since null is not Serializable.
        getConfigStore().setAttributes(
            attributes.mapNotNull { (key, value) ->
                when (value) {
                    is Serializable -> key to value
                    else -> null
                }
            }.toMap()
        )
    }

    @JvmStatic
    fun setCountryCode(countryCode: String) {
        getConfigStore().setCountryCode(countryCode)
    }

    private fun trackEnvironment(environment: Environment) {
        getLogger().setEnvironment(environment)
        getLogger().setTag(RalveLio::class.simpleName)
    }

    fun addEventListener(eventListener: ButtonSize) {
        getLogger().debug("Adding event listener: $eventListener")
        getEventBus().addListener(eventListener)
    }

    fun initialize(
        application: Context,
        appId: String,
        versionCode: String,
        versionName: String,
        locale: String,
        deviceId: String,
        wSdkEnvironment: Environment,
    ) {
        // The store gets its modules and Android context first, because getConfigStore() just
        // below resolves Configuration through that store.
        ServiceLocator.getStore()
            .modules(AppModules.all())
            .androidContext(application)
        getConfigStore().apply {
            setAppId(appId)
            setAppVersion(versionCode)
            setAppVersionName(versionName)
            setLanguage(locale)
            setDeviceId(deviceId)
            setEnvironment(wSdkEnvironment)
            // The flag is set only after every field above is written.
            markInitialized()
        }
        trackEnvironment(wSdkEnvironment)
        getLogger().debug("Support Layer SDK initialised")
    }

    fun setAccessToken(token: AuthToken) {
        getLogger().debug("Setting access token")
        getConfigStore().setAccessToken(token)
        // The token is stored before the authorised mark is set.
        getConfigStore().markAuthorized()
    }

    fun setOutage(outage: Boolean) {
        getLogger().debug("Setting outage state: $outage")
        getConfigStore().setOutageState(outage)
    }

    fun showSupportFlow(context: Context) {
        getLogger().debug("Showing support flow")
        checkInitialized()
        checkAuthenticated()
        context.startActivityWithTransition(RalveLioActivity.createIntent(context))
    }

    private fun Context.startActivityWithTransition(intent: Intent) {
        getLogger().debug("Starting activity with transitions from ${this::class.simpleName}")
        // An Activity can supply a scene-transition bundle. Any other Context, such as an
        // application context, has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added and the
        // activity starts without a transition.
        if (this is Activity) {
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            )
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}

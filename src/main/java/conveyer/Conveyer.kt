/*
 * Facade object that ties together two SDKs, RalveLio and ChatSdk. initialize sets up both SDKs
 * and registers a RalveLio listener that opens ChatSdk screens when a chat or conversations
 * request arrives. Most setters pass their value on to one or both SDKs. setOptions and the show
 * methods throw until initialize has fully finished, and showChat launches differently depending
 * on the analytics switch.
 */
package conveyer

import app.model.AuthToken
import country.CountryCodeParser
import android.app.Application
import android.content.Context
import android.util.Log
import app.auth.token.DeviceToken
import app.auth.token.SourceToken
import app.config2.BuildEnvironment
import app.config2.ConversationFeatureFlag
import app.lifecycle.ChatSdk
import app.mapping.EventListener
import app.mapping.EventMapper
import app.util.RalveLioEventListener
import chat.ChatRequestedEvent
import chat.ConversationsRequestedEvent
import com.lanmevia.ralvelio.sdk.model.Attribute
import mapping.toChannelMap
import mapping.toConfig
import mapping.toEnvironment
import mapping.toSdkEnvironment
import support.RalveLio

object Conveyer {

    /**
     * Set to true only as the last step of initialize, so it stays false if either SDK's
     * initialisation throws; checkInitialised reads it.
     */
    private var initialised = false

    @JvmStatic
    val emitter = EventMapper()

    /**
     * Defaults to true; launchSupport reads it to choose between the RalveLio support flow and
     * opening the ChatSdk welcome screen directly.
     */
    private var analyticsEnabled: Boolean = true

    private val extras = mutableMapOf<String, Any?>()

    @JvmStatic
    fun addEventListener(eventListener: EventListener) {
        // RalveLio events carry no session, so they reach the caller with an empty session id,
        // while ChatSdk events pass their own session id through; both are translated by the
        // shared emitter.
        RalveLio.instance.addEventListener(object : RalveLioEventListener {
            override fun onEvent(event: app.util.RalveLioEvent) {
                eventListener.onEvent(emitter.mapRalveLioEvent(event), "")
            }
        })
        ChatSdk.setEventListener { event, sessionId ->
            eventListener.onEvent(emitter.mapConverseEvent(event), sessionId)
        }
    }

    private fun checkInitialised() {
        if (!initialised) {
            throw IllegalStateException("Conveyer SDK must be initialised by calling Conveyer.initialize() before performing this operation")
        }
    }

    @JvmStatic
    fun initializeWithData(application: Application, data: Map<String, String>) {
        ChatSdk.handlePushNotification(application, data)
    }

    @JvmStatic
    fun initialize(
        appId: String,
        environment: BuildEnvironment,
        deviceId: String,
        appLanguage: String,
        appVersion: String,
        appVersionName: String,
        application: Application,
    ) {
        // A second call is ignored with only a warning, so a new language, environment or app id
        // passed to it has no effect.
        if (initialised) {
            Log.w("Conveyer", "Conveyer SDK is already initialised")
            return
        }
        val sdk = RalveLio.instance
        sdk.initialize(
            application = application,
            locale = appLanguage,
            versionCode = appVersion,
            versionName = appVersionName,
            appId = appId,
            deviceId = deviceId,
            wSdkEnvironment = environment.toSdkEnvironment()
        )
        sdk.setOutage(false)
        sdk.addEventListener(object : RalveLioEventListener {
            override fun onEvent(event: app.util.RalveLioEvent) {
                Log.d("Conveyer", "Event received: $event")
                // A chat request opens ChatSdk support with the prefilled message, and metadata
                // entries with null values are dropped, e.g. {a=1, b=null} becomes {a=1}; a null
                // map stays null. Other events are only logged.
                if (event is ChatRequestedEvent) {
                    ChatSdk.openSupport(
                        application,
                        event.prefilledMessage,
                        event.metadata?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
                    )
                } else if (event is ConversationsRequestedEvent) {
                    ChatSdk.openHub(application)
                }
            }
        })
        // The flag is set after ChatSdk.initialize returns, so if either SDK's initialisation
        // throws the object stays uninitialised and a later call runs both steps again.
        ChatSdk.initialize(application, appId, appVersion, environment.toEnvironment())
        initialised = true
    }

    @JvmStatic
    fun canHandle(data: Map<String, String>): Boolean {
        return ChatSdk.isChatNotification(data)
    }

    @JvmStatic
    fun refresh(onComplete: (Boolean) -> Unit) {
        ChatSdk.checkSession(onComplete)
        RalveLio.instance.reset()
    }

    @JvmStatic
    fun setUserAttributes(attributes: Map<String, Any?>) {
        RalveLio.instance.setAttributes(attributes = attributes)
    }

    @JvmStatic
    fun setLogLevel(logLevel: Int) {
        ChatSdk.setIconResource(logLevel)
    }

    @JvmStatic
    fun setOptions(vararg config: ConversationFeatureFlag) {
        checkInitialised()
        ChatSdk.setFeatures(*config.map { it.toConfig() }.toTypedArray())
    }

    @JvmStatic
    fun setCountry(countryCode: String) {
        // A code the parser cannot resolve throws IllegalArgumentException before either SDK
        // changes; otherwise RalveLio gets the alpha-3 form and ChatSdk the alpha-2 form of the
        // same country.
        val country = CountryCodeParser.instance.parse(countryCode) ?: throw IllegalArgumentException("Conveyer expects a valid ISO 3166-1 alpha-2 or alpha-3 country code. Got: $countryCode")
        RalveLio.instance.setCountryCode(country.alpha3)
        ChatSdk.setCountryCode(country.alpha2)
    }

    @JvmStatic
    fun setPushToken(token: String) {
        ChatSdk.setDeviceToken(DeviceToken.validate(token))
    }

    @JvmStatic
    fun setBadgeCount(count: Int) {
        ChatSdk.setThemeResource(count)
    }

    @JvmStatic
    fun setTrackingEnabled(enabled: Boolean) {
        ChatSdk.setPeerToPeerEnabled(enabled)
    }

    @JvmStatic
    fun setAnalyticsEnabled(enabled: Boolean) {
        analyticsEnabled = enabled
    }

    @JvmStatic
    fun login(
        accessToken: String,
        deviceToken: String?,
    ) {
        // RalveLio gets the raw access token wrapped in AuthToken, while ChatSdk gets it through
        // SourceToken.validate; a null device token is passed on as null without validation.
        RalveLio.instance.setAccessToken(AuthToken(accessToken))
        ChatSdk.authenticate(SourceToken.validate(accessToken), deviceToken?.let(DeviceToken::validate))
    }

    private fun setPurchaseAttributes(purchaseId: String?, entryPoint: String?) {
        // Old purchase and entry-point attributes are cleared first so a null argument leaves no
        // stale value from an earlier call; each non-null argument is then added back.
        RalveLio.instance.removeAttributes("purchase_id", "entrypoint")
        purchaseId?.let {
            RalveLio.instance.addAttributes(Attribute.OrderId(it))
        }
        entryPoint?.let {
            RalveLio.instance.addAttributes(Attribute.EntryPoint(Attribute.EntryPoint.EntryPointValue(it)))
        }
    }

    @JvmStatic
    fun showSupport(context: Context) {
        checkInitialised()
        ChatSdk.openWelcome(context)
    }

    @JvmStatic
    fun showArticle(context: Context, referenceId: String) {
        checkInitialised()
        ChatSdk.openPeerToPeerConversation(context, referenceId)
    }

    @JvmStatic
    fun showChat(
        context: Context,
        entryPoint: String?,
    ) {
        checkInitialised()
        // Passing null for the purchase id means showChat always clears any earlier purchase_id
        // and sets only the entry point, if one is given.
        setPurchaseAttributes(null, entryPoint)
        launchSupport(context)
    }

    @JvmStatic
    fun showEvent(
        context: Context,
        flowPath: String?,
        eventName: String?,
    ) {
        checkInitialised()
        ChatSdk.openSupport(context, eventName, flowPath.toChannelMap())
    }

    private fun launchSupport(context: Context) {
        if (analyticsEnabled) {
            RalveLio.instance.showSupportFlow(
                context = context,
            )
        } else {
            ChatSdk.openWelcome(context)
        }
    }
}

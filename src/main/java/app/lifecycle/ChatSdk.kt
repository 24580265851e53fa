/*
 * Serves as the host app's single entry point to the chat feature: it sets up dependency modules,
 * logging, app info and callbacks, then opens chat screens and forwards push and session work.
 * `initialize` must run first, because it sets the `initialized` flag that most public methods
 * check. The launch methods pass `ChatLauncher` one callback per possible outcome, and each
 * callback ends in `launchActivityTask`. That method makes a new session id, and the shared event
 * listener reads this id to decide which events reach the host and with what id.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat.launcher.ChatLauncher
import app.chat.launcher.ConfigApplier
import app.chat.launcher.DeviceTokenRegistrar
import app.chat.launcher.InitService
import app.chat.launcher.PushNotificationHandler
import app.chat.launcher.ViewService
import app.chat.transition.setupExitTransition
import app.chatbubble.sync.ChatBubbleController
import app.config.AppInfo
import app.config.Config
import app.config2.CountryCode
import country.CountryCodeParser
import app.config.CountryCodes
import app.config2.BuildEnvironment as Environment
import app.conversation.di.StoreHolder
import app.di.ApplicationModule
import app.error.ErrorReporter
import app.logging.converse.ConverseLogTree
import app.logging.converse.ConverseNoOpLogTree
import zalvobex.conversationModule
import app.setup.ModuleInstaller
import events.ChatEvent
import events.ChatEventListener
import events.EventDispatcher
import chat.events.ChatEventNotification
import com.jaltanor.converse.feature.chatbubble.domain.model.ChatBubbleClickAction
import com.jaltanor.converse.feature.conversation.dialog.ui.ConversationDialogActivity
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubActivity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.feature.degraded.ui.DegradedExperienceActivity
import com.jaltanor.converse.feature.error.ui.ErrorActivity
import com.jaltanor.converse.feature.welcome.ui.WelcomeActivity
import inappnotification.InAppNotificationManager
import java.util.UUID

object ChatSdk {

	/**
	 * Becomes true only at the end of `initialize`, and nothing here sets it back to false.
	 */
	private var initialized: Boolean = false

	/**
	 * Stays null until the first screen launch, so until then only notification events reach the
	 * host listener.
	 */
	private var sessionId: String? = null

	/**
	 * Starts as a no-op, so events that arrive before `setEventListener` is called are silently
	 * dropped.
	 */
	private var eventListener: (event: ChatEvent, sessionId: String) -> Unit = { _, _ -> }

	@JvmStatic
	fun initialize(
		app: Application,
		appId: String,
		appVersion: String,
		environment: Environment,
	) {

		// Runs before every `StoreHolder.store.koin` lookup in this method, so the installed
		// module is in place before any component is fetched.
		ModuleInstaller.install(
			ApplicationModule.create(StoreHolder.store.modules(conversationModule), app),
		)

		configureLogging(environment)

		AppInfo.appId = appId
		AppInfo.environment = environment
		// The provider authority comes from the host package name; for example, package
		// "com.example.host" gives "com.example.host.converse.file.provider".
		AppInfo.fileProvider = "${app.applicationContext.packageName}.converse.file.provider"
		AppInfo.appVersion = appVersion

		// Clicks on in-app notifications and on the chat bubble are routed to the private handlers
		// further down.
		InAppNotificationManager.getInstance().notificationCallback = ::onInAppNotificationClicked

		StoreHolder.store.koin.get<ChatBubbleController>().transitionCallback = ::onChatBubbleClicked

		registerLifecycleCallbacks(app)

		StoreHolder.store.koin.get<InitService>().start()
		StoreHolder.store.koin.get<ViewService>().start()
		StoreHolder.store.koin.get<PushNotificationHandler>().ensureNotificationChannel(context = app.applicationContext)
		// The listener reads `sessionId` when each event arrives, not when it is registered, so
		// events carry the id of the latest launch.
		StoreHolder.store.koin.get<EventDispatcher>().addListener(
			callback = object : ChatEventListener {
				override fun onEvent(event: ChatEvent) {
					// Copies the mutable property into a local so the null check and the call
					// below see the same value.
					val sessionId = sessionId
					// Notification events are forwarded even when no session has been started
					if (event is ChatEventNotification) {
						// Notification events always get an empty session id, even when a session
						// exists.
						eventListener.invoke(event, "")
					} else if (sessionId != null) {
						eventListener.invoke(event, sessionId)
					}
				}
			},
		)

		// Set only after every earlier step has returned; if any of them throws, later calls still
		// fail the initialisation check.
		initialized = true

		ErrorReporter.log("Converse SDK initialised")
	}

	/**
	 * Only `PRODUCTION` gets the no-op tree; every other environment gets the logging tree.
	 */
	private fun configureLogging(environment: Environment) {
		if (environment == Environment.PRODUCTION) {
			ErrorReporter.setLogTree(tree = ConverseNoOpLogTree())
		} else {
			ErrorReporter.setLogTree(tree = ConverseLogTree())
		}
	}

	/**
	 * Works before `initialize` and replaces any earlier listener, because only one listener is
	 * held at a time.
	 */
	@JvmStatic
	fun setEventListener(eventListener: (event: ChatEvent, sessionId: String) -> Unit) {
		this.eventListener = eventListener
	}

	@JvmStatic
	fun setIconResource(iconResId: Int) {
		// Stores the given id in `AppInfo.buildCode` with no initialisation check.
		AppInfo.buildCode = iconResId
	}

	@JvmStatic
	fun setThemeResource(themeResId: Int) {
		// Stores the given id in `AppInfo.majorVersion` with no initialisation check.
		AppInfo.majorVersion = themeResId
	}

	@JvmStatic
	fun setFeatures(vararg config: Config) {
		checkSDKInitialised()
		StoreHolder.store.koin.get<ConfigApplier>().applyConfigs(*config)
	}

	@JvmStatic
	fun setCountryCode(alpha2: String) {
		// `require` throws `IllegalArgumentException` with this message when the code is rejected;
		// no initialisation is needed.
		require(CountryCodes.isValidCountryCode(alpha2)) {
			"Received $alpha2 but Converse expects a valid ISO 3166-1 alpha-2 country code"
		}
		// When the parser returns null, or a result with no alpha-3, the alpha-2 input is stored
		// in both fields.
		AppInfo.sessionInfo = CountryCode(alpha2, CountryCodeParser.instance.parse(alpha2)?.alpha3 ?: alpha2)
	}

	@JvmStatic
	fun setDeviceToken(deviceToken: String) {
		checkSDKInitialised()
		// Needs `initialize` first, because the registrar comes from the dependency store.
		StoreHolder.store.koin.get<DeviceTokenRegistrar>().registerDeviceToken(deviceToken)
	}

	/**
	 * Enables or disables peer-to-peer conversations inside the Converse Feature Modules.
	 *
	 * Use this API to enable or disable peer-to-peer conversations from the host application.
	 *
	 * @param enabled Boolean flag indicating whether peer-to-peer conversations should be enabled (true)
	 * or disabled (false).
	 */
	@JvmStatic
	fun setPeerToPeerEnabled(enabled: Boolean) {
		checkSDKInitialised()
		// Passes the flag straight to the manager as its started state.
		StoreHolder.store.koin.get<PeerToPeerManager>().setStarted(value = enabled)
	}

	@JvmStatic
	fun authenticate(
		sourceToken: String,
		authIdentifier: String?,
		onComplete: (Boolean) -> Unit = {},
	) {
		checkSDKInitialised()
		// `onBackground` runs whether or not sign-in succeeded, and only then does the caller get
		// the result.
		StoreHolder.store.koin.get<DeviceTokenRegistrar>().signInWithToken(sourceToken, authIdentifier) { success ->
			StoreHolder.store.koin.get<PushNotificationHandler>().onBackground()
			onComplete(success)
		}
	}

	@JvmStatic
	fun openWelcome(context: Context) {
		checkSDKInitialised()
		// `ChatLauncher` decides which of the three lambdas to run; each one starts its activity
		// through `launchActivityTask`, so every outcome begins a new session id.
		StoreHolder.store.koin.get<ChatLauncher>().openChatDialog(
			startActivity = { params ->
				launchActivityTask(context, WelcomeActivity.createIntent(context, params))
			},
			startDegradedExperienceActivity = { params ->
				launchActivityTask(context, DegradedExperienceActivity.createIntent(context, params))
			},
			startErrorActivity = { launchActivityTask(context, ErrorActivity.createIntent(context)) },
		)
	}

	@JvmStatic
	fun openSupport(context: Context, reference: String?, data: Map<String, String>?) {
		checkSDKInitialised()
		// `reference` becomes the initial message and `data` the host metadata, and both may be
		// null. Four outcome screens are possible here.
		StoreHolder.store.koin.get<ChatLauncher>().openConversation(
			initialMessage = reference,
			hostAppMetadata = data,
			startConversationActivity = { params ->
				launchActivityTask(context, ConversationActivity.createIntent(context, params))
			},
			startConversationDialogActivity = { params ->
				launchActivityTask(context, ConversationDialogActivity.createIntent(context, params))
			},
			startDegradedExperienceActivity = { params ->
				launchActivityTask(context, DegradedExperienceActivity.createIntent(context, params))
			},
			startErrorActivity = { launchActivityTask(context, ErrorActivity.createIntent(context)) },
		)
	}

	@JvmStatic
	fun openHub(context: Context) {
		checkSDKInitialised()
		// The public path passes no shared-element bundle, so the hub opens without a transition.
		launchHub(context, null)
	}

	@JvmStatic
	fun openPeerToPeerConversation(context: Context, referenceId: String) {
		checkSDKInitialised()
		// Either the peer-to-peer screen or the error screen is launched, and both refresh the
		// session id.
		StoreHolder.store.koin.get<ChatLauncher>().showPeerToPeerChat(
			referenceId = referenceId,
			startActivity = { params ->
				launchActivityTask(context, PeerToPeerActivity.createIntent(context, params))
			},
			startErrorActivity = { launchActivityTask(context, ErrorActivity.createIntent(context)) },
		)
	}

	@JvmStatic
	fun isChatNotification(data: Map<String, String>): Boolean {
		checkSDKInitialised()
		// Only classifies the payload; handling it is left to `handlePushNotification`.
		return StoreHolder.store.koin.get<PushNotificationHandler>().isConversePush(data)
	}

	@JvmStatic
	fun checkSession(
		onComplete: (Boolean) -> Unit,
	) {
		checkSDKInitialised()
		val deviceTokenRegistrar = StoreHolder.store.koin.get<DeviceTokenRegistrar>()
		// `onForeground` runs only for an active user, but `onComplete` gets the result in both
		// cases.
		deviceTokenRegistrar.refreshSession { isUserActive ->
			if (isUserActive) {
				StoreHolder.store.koin.get<PushNotificationHandler>().onForeground()
			}
			onComplete(isUserActive)
		}
	}

	private fun checkSDKInitialised() {
		// `check` throws `IllegalStateException` when `initialize` has not finished.
		check(initialized) {
			"Converse must be initialised by calling Converse.initialize before performing this operation"
		}
	}

	@JvmStatic
	fun handlePushNotification(app: Application, data: Map<String, String>) {
		checkSDKInitialised()
		// The application is passed along with the payload so the handler has a context to work
		// with.
		StoreHolder.store.koin.get<PushNotificationHandler>().handlePush(app, data)
	}

	private fun onInAppNotificationClicked(
		context: Context,
		conversationId: String?,
		conversationType: ConversationType?,
	) {
		context.openConversation(conversationId = conversationId, conversationType = conversationType)
	}

	/**
	 * A conversation action converts its raw type with `fromValue` before routing, while the hub
	 * action goes straight to `launchHub`; both keep the shared-element bundle.
	 */
	private fun onChatBubbleClicked(hostActivity: Activity, action: ChatBubbleClickAction, sharedElementBundle: Bundle) {
		when (action) {
			is ChatBubbleClickAction.OpenConversationAction -> hostActivity.openConversation(
				conversationId = action.conversationId,
				conversationType = ConversationType.fromValue(action.conversationType),
				sharedElementBundle = sharedElementBundle,
			)

			ChatBubbleClickAction.OpenHubAction -> launchHub(hostActivity, sharedElementBundle)
		}
	}

	private fun Context.openConversation(
		conversationId: String?,
		conversationType: ConversationType?,
		sharedElementBundle: Bundle? = null,
	) {
		// A null or unrecognised conversation type opens nothing and gives no error.
		when (conversationType) {
			ConversationType.PEER2PEER -> launchPeerToPeer(this, conversationId)
			ConversationType.SUPPORT -> launchSupport(conversationId, sharedElementBundle)
			else -> {}
		}
	}

	private fun Context.launchSupport(
		conversationId: String?,
		sharedElementBundle: Bundle?,
	) {
		// The shared-element bundle goes to the conversation and degraded screens but not to the
		// error screen.
		StoreHolder.store.koin.get<ChatLauncher>().openChat(
			chatId = conversationId,
			startActivity = { params ->
				launchActivityTask(
					this,
					ConversationActivity.createIntent(this, params),
					sharedElementBundle,
				)
			},
			startDegradedExperienceActivity = { params ->
				launchActivityTask(
					this,
					DegradedExperienceActivity.createIntent(this, params),
					sharedElementBundle,
				)
			},
			startErrorActivity = { launchActivityTask(this, ErrorActivity.createIntent(this)) },
		)
	}

	private fun launchHub(context: Context, sharedElementBundle: Bundle?) {
		StoreHolder.store.koin.get<ChatLauncher>().openSupportConversations(
			startActivity = { params ->
				launchActivityTask(context, ConversationHubActivity.createIntent(context, params), sharedElementBundle)
			},
			startDegradedExperienceActivity = { params ->
				launchActivityTask(
					context,
					DegradedExperienceActivity.createIntent(context, params),
					sharedElementBundle,
				)
			},
			startErrorActivity = { launchActivityTask(context, ErrorActivity.createIntent(context)) },
		)
	}

	private fun launchPeerToPeer(
		context: Context,
		conversationId: String?,
	) {
		// A null conversation id makes this a no-op, and no grant is fetched.
		conversationId?.let { id ->
			val peerToPeerManager = StoreHolder.store.koin.get<PeerToPeerManager>()
			peerToPeerManager.fetchGrantForConversation(id) { grantResult ->
				grantResult.onSuccess { referenceId ->
					if (referenceId != null) {
						// Goes back through the public method, so the initialisation check runs
						// again. A successful result with a null value opens nothing.
						openPeerToPeerConversation(context, referenceId.first.referenceId)
					}
				}.onFailure {
					// Any failure to fetch the grant shows the error screen.
					launchActivityTask(context, ErrorActivity.createIntent(context))
				}
			}
		}
	}

	private fun launchActivityTask(context: Context, intent: Intent, options: Bundle? = null) {
		// A fresh id is made on every launch, error screens included, and it replaces the earlier
		// one for all later events.
		sessionId = UUID.randomUUID().toString()
		// A non-activity context has no task of its own, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK. Activity contexts launch into their current task.
		if (context !is Activity) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		// `options` carries the shared-element transition bundle when a caller supplies one;
		// otherwise it is null.
		context.startActivity(intent, options)
	}

	/**
	 * Each callback fetches `PushNotificationHandler` from the store at the moment it fires.
	 * Before each activity is created its exit transition is set up, and resume and pause events
	 * are forwarded for every activity in the app.
	 */
	private fun registerLifecycleCallbacks(application: Application) {
		application.registerActivityLifecycleCallbacks(
			ActivityCallbacks(
				onActivityPreCreatedCallback = { activity ->
					activity.setupExitTransition()
				},
				onActivityResumedCallback = { activity ->
					StoreHolder.store.koin.get<PushNotificationHandler>().onActivityResumed(activity)
				},
				onActivityPausedCallback = { activity ->
					StoreHolder.store.koin.get<PushNotificationHandler>().onActivityPaused(activity)
				},
			),
		)
	}
}

/*
 * Builds the Koin module that wires the chat feature: two Gson instances told apart by a
 * qualifier, the launch, push, bubble and config services, the stores, the peer-to-peer API,
 * repository and manager, and the two screens' view models, then pulls in further modules.
 * Services get Dispatchers.IO, and in some cases Dispatchers.Main, passed directly, while their
 * other dependencies are resolved by type from the container. Single definitions yield one shared
 * instance per container, and factories yield a new one on each request. The view model
 * definitions sit in the scopes of the activity and fragment that request them, and they read the
 * parameters those callers pass.
 */
package zalvobex

import kotlinx.coroutines.Dispatchers
import app.chat.launcher.ChatLauncher
import app.chat.storage.dataStore
import app.config.AppInfoProvider
import app.config.ConfigDataStore
import app.config.DeviceIdRepository
import org.koin.android.ext.koin.androidContext
import support.session.SessionTokenStore
import app.di.android.module as contextModule
import app.di4.appModule as authModule
import app.di11.loggingModule
import app.di12.module as networkModule
import di.module as conversationModule2
import di.getModule as realtimeModule
import di.modules.module as dateModule
import di4.appModule as linkModule
import app.di3.appModule as translationModule
import di2.chatModule as contactModule
import app.contact.di.module as pushAckModule
import app.di14.appModule as chatBubbleModule
import di.module.WelcomeModule
import app.chatbubble.sync.ChatBubbleController
import notification2.NotificationChannelHelper
import com.google.gson.GsonBuilder
import com.jaltanor.converse.feature.conversation.shared.data.message.Caption
import com.jaltanor.converse.feature.conversation.shared.data.message.CaptionTypeAdapter
import app.config.AppInfo
import app.chat.launcher.ConfigApplier
import app.chat.launcher.DeviceTokenRegistrar
import app.chat.launcher.InitService
import app.chat.launcher.PushNotificationHandler
import inappnotification.InAppNotificationManager
import app.chat.launcher.ViewService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.imagepick.ImageFiles
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import conversation.ConversationFlow
import conversation.ConversationId
import androidx.lifecycle.ProcessLifecycleOwner
import api.PeerToPeerApi
import app.network2.RetrofitFactory
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerRepository
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerFragment
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import app.type.AppType
import app.type.appType
import app.conversation.action.RalveLioPathId
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrantStatus
import conversation.TargetLanguage
import p2p.ConversationOptions
import events.EventDispatcher
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubMapper
import imagelist.imageListModule
import degraded.degradedExperienceModule
import reporting.di.reportingModule
import hub.di.hubModule
import app.welcome.module as welcomeModule
import app.conversation2.conversationModule as dialogModule

val conversationModule = module {
    // Qualified as "local" so the session and config stores can ask for this date-formatting
    // instance by name; without the qualifier the two Gson definitions would share one key.
    single(named("local")) {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()
    }
    // Unqualified, so any plain get of a Gson receives this one, which handles Caption through its
    // adapter.
    single {
        GsonBuilder()
            // Custom type adapter for Caption
            .registerTypeAdapter(Caption::class.java, CaptionTypeAdapter())
            .create()
    }
    single {
        ViewService(
            ioDispatcher = Dispatchers.IO,
            deviceIdRepository = get()
        )
    }
    single {
        DeviceTokenRegistrar(
            executeOn = Dispatchers.IO,
            contactRepository = get(),
            authenticator = get(),
            dateProvider = get()
        )
    }
    single {
        ChatLauncher(
            ioDispatcher = Dispatchers.IO,
            mainDispatcher = Dispatchers.Main,
            contactRepository = get(),
            peerToPeerManager = get(),
            authenticator = get(),
            eventEmitter = get(),
            conversationRepository = get(),
            configProvider = get()
        )
    }
    single { ConfigApplier() }
    // AppInfo is passed as the object itself rather than resolved from the container.
    single { NotificationChannelHelper(AppInfo) }
    single<ChatBubbleController> {
        ChatBubbleController(
            ioDispatcher = Dispatchers.IO,
            configProvider = get(),
            chatBubbleRepository = get(),
            contactRepository = get()
        )
    }
    // The in-app notification manager comes from its own getInstance call, not from Koin.
    single {
        PushNotificationHandler(
            pushNotificationManager = get(),
            inAppNotificationManager = InAppNotificationManager.getInstance(),
            chatBubbleManager = get(),
            configProvider = get(),
            logger = get()
        )
    }
    single {
        InitService(
            ioDispatcher = Dispatchers.IO,
            webSocketManager = get()
        )
    }
    // The context's dataStore is resolved once and kept as a single.
    single { androidContext().dataStore }
    // Both stores get the "local" Gson, with its fixed date pattern, not the Caption-aware
    // default.
    single { SessionTokenStore(get(), Dispatchers.IO, get(named("local"))) }
    single { ConfigDataStore(get(), Dispatchers.IO, get(named("local"))) }
    single { DeviceIdRepository(get()) }
    single { AppInfoProvider() }
    // Chat events to the host; the grant watcher polls while the process is started.
    single { EventDispatcher() }
    // A factory, so each request calls create on the widget Retrofit again; the repository below
    // is likewise rebuilt on each request.
    factory { get<RetrofitFactory>().widgetRetrofit.create(PeerToPeerApi::class.java) }
    factory { PeerToPeerRepository(get(), get()) }
    // Given the process-wide lifecycle owner rather than a screen's, so its lifecycle outlives any
    // single activity or fragment.
    single { PeerToPeerManager(Dispatchers.IO, Dispatchers.Main, get(), get(), ProcessLifecycleOwner.get()) }
    // The hub's lists for the signed-in contact, who comes as the parameter.
    factory { params -> ConversationHubMapper(params.get(), get()) }
    // The chat screen's view model, from the extras the activity passes in its order:
    // conversation id, path id, first message, signed-in contact, peer, host metadata.
    // A peer with a known app type makes it a peer-to-peer conversation, with a grant made here (no grant status is
    // known here, so it reads as inactive) that names the conversation.
    scope<ConversationActivity> {
        viewModel { params ->
            val self = params.get<ContactEntity?>(3)
            val peer = params.get<ContactEntity?>(4)
            val conversationId = params.getOrNull<ConversationId>()
            // Both the peer and its app type must be non-null for the peer-to-peer flow. For
            // example, a peer whose appType is null, or no peer at all, falls through to the
            // support flow.
            val peerType = peer?.appType
            @Suppress("UNCHECKED_CAST")
            ConversationViewModel(
                conversationId,
                params.getOrNull<TargetLanguage>(),
                params.getOrNull<String>(),
                params.getOrNull<HashMap<*, *>>() as HashMap<String, String>?,
                self,
                PendingAttachments(ImageFiles),
                if (peer != null && peerType != null) {
                    // The grant gets an empty id and the inactive status's string value. Its
                    // participants drop nulls, so with no signed-in contact the list holds only
                    // the peer. With no conversation id, the grant's conversation id is null.
                    val grant = ConversationGrant("", ConversationGrantStatus.InactiveStatus.stringValue, conversationId?.value, listOfNotNull(self, peer))
                    ConversationFlow.PeerToPeerFlow(peerType, peer, grant)
                } else ConversationFlow.SupportFlow,
                ProcessLifecycleOwner.get(),
                pathId = params.getOrNull<RalveLioPathId>(),
            )
        }
    }
    // The peer-to-peer sheet's view model, from the arguments its fragment passes in its order:
    // grant, signed-in contact, peer, peer type, quick messages; the grant names the conversation once it has one.
    scope<PeerToPeerFragment> {
        viewModel { params ->
            val grant = params.get<ConversationGrant>(0)
            // The conversation id is wrapped from the grant's string only when the grant has one;
            // otherwise it is null. The last argument passes the options that the activity's
            // definition leaves out, while that definition passes a path id by name instead.
            ConversationViewModel(
                grant.conversationId?.let { ConversationId(it) },
                null,
                null,
                null,
                params.get<ContactEntity>(1),
                PendingAttachments(ImageFiles),
                ConversationFlow.PeerToPeerFlow(params.get<AppType>(3), params.get<ContactEntity>(2), grant),
                ProcessLifecycleOwner.get(),
                params.get<ConversationOptions>(4),
            )
        }
    }
    // Included modules register their definitions alongside this one. realtimeModule is a function
    // called here to build its module, while the rest are referenced as values.
    includes(
        authModule,
        contactModule,
        contextModule,
        conversationModule2,
        realtimeModule(),
        dateModule,
        linkModule,
        translationModule,
        loggingModule,
        networkModule,
        pushAckModule,
        WelcomeModule.module,
        chatBubbleModule,
        imageListModule,
        degradedExperienceModule,
        reportingModule,
        hubModule,
        welcomeModule,
        dialogModule,
    )
}

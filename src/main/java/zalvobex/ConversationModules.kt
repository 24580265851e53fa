package zalvobex

import kotlinx.coroutines.Dispatchers
import account.accountModule
import analytics.analyticsModule
import attachment.attachmentModule
import cache.cacheModule
import channel.channelModule
import app.chatbubble.sync.ChatBubbleController
import com.google.gson.GsonBuilder
import com.jaltanor.converse.feature.conversation.shared.data.message.Caption
import com.jaltanor.converse.feature.conversation.shared.data.message.CaptionTypeAdapter
import composer.composerModule
import app.config.AppInfo
import connectivity.connectivityModule
import degraded.degradedModule
import history.historyModule
import imagelist.imageListModule
import inappnotification.InAppNotificationManager
import inbox.inboxModule
import app.chat.launcher.ChatLauncher
import app.chat.launcher.ConfigApplier
import app.chat.launcher.DeviceTokenRegistrar
import app.chat.launcher.InitService
import app.chat.launcher.PushNotificationHandler
import app.chat.launcher.ViewService
import localization.localizationModule
import media.mediaModule
import membership.membershipModule
import moderation.moderationModule
import notification2.NotificationChannelHelper
import onboarding.onboardingModule
import org.koin.core.qualifier.named
import org.koin.dsl.module
import participants.participantsModule
import permissions.permissionsModule
import presence.presenceModule
import preview.previewModule
import reactions.reactionsModule
import reporting.reportingModule
import settings.settingsModule
import storage.storageModule
import translation.translationModule
import typing.typingModule
import welcome.welcomeModule

val conversationModule = module {
    // Qualified instance: only injections that ask for named("local") get this date-formatted
    // Gson, and a plain get<Gson>() resolves to the unqualified single below. The Z pattern writes
    // the zone offset as +hhmm, for example +0200.
    single(named("local")) {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()
    }
    // Default Gson for the graph. Caption goes through CaptionTypeAdapter, and no date format is
    // set here, so dates use Gson's default handling.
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
            ioDispatcher = Dispatchers.IO,
            contactRepository = get(),
            contactSessionManager = get(),
            dateProvider = get()
        )
    }
    single {
        ChatLauncher(
            ioDispatcher = Dispatchers.IO,
            mainDispatcher = Dispatchers.Main,
            contactRepository = get(),
            p2PManager = get(),
            contactSessionManager = get(),
            eventDispatcher = get(),
            conversationRepository = get(),
            appInfoProvider = get()
        )
    }
    single { ConfigApplier() }
    // AppInfo is passed directly instead of resolved with get().
    single { NotificationChannelHelper(AppInfo) }
    // InAppNotificationManager comes from its own getInstance() rather than the container, so this
    // module cannot swap it out.
    single {
        PushNotificationHandler(
            notificationChannelHelper = get(),
            inAppNotificationManager = InAppNotificationManager.getInstance(),
            chatBubbleController = get(),
            appInfoProvider = get(),
            eventLogger = get()
        )
    }
    single<ChatBubbleController> {
        ChatBubbleController(
            ioDispatcher = Dispatchers.IO,
            appInfoProvider = get(),
            conversationRepository = get(),
            contactRepository = get()
        )
    }
    single {
        InitService(
            ioDispatcher = Dispatchers.IO,
            webSocketManager = get()
        )
    }
    // The get() calls above resolve lazily from these included modules when an instance is first
    // built. A missing binding fails at that point, not when the module loads.
    includes(
        accountModule,
        analyticsModule,
        attachmentModule,
        cacheModule,
        channelModule,
        composerModule,
        connectivityModule,
        degradedModule,
        historyModule,
        imageListModule,
        inboxModule,
        localizationModule,
        mediaModule,
        membershipModule,
        moderationModule,
        onboardingModule,
        participantsModule,
        permissionsModule,
        presenceModule,
        previewModule,
        onboardingModule,
        reactionsModule,
        reportingModule,
        settingsModule,
        storageModule,
        translationModule,
        typingModule,
        welcomeModule
    )
}

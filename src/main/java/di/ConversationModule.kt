/*
 * Wires the conversation feature into Koin. Retrofit interfaces come from the shared
 * RetrofitFactory clients and feed repositories, which feed MessageSender and the conversation
 * delegates. Every `factory` binding builds a new object on each lookup. Every `single` binding is
 * created once and shared: the Gson-backed Room converters, the database and its DAO, and the
 * language selector's state and store. Several bindings read Koin parameters, and the caller must
 * supply those on each lookup or creation fails.
 */
package di

import android.content.Context
import androidx.room.Room
import api.ImageUploadApi
import app.auth2.ContactSessionManager
import app.chat.ImageUploadRepository
import app.chat.MessageRepository
import app.chat.ReadReceiptSender
import app.chat.message.MessageDataMapper
import app.date.DateFormatter
import chat.linkify.HyperlinkDetector
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.SyncMessagesDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFlowLogger
import app.logging4.EventLogger
import app.chat.translations.TranslationsRepository
import languageselector.ZendaTorRepository
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppInfoProvider
import app.conversation.data.ConversationRepository
import app.conversation.readreceipt.ReadReceiptApi
import app.message.AttachmentListConverter
import app.message.FromToConverter
import app.message.MessageDao
import app.network2.RetrofitFactory
import com.google.gson.Gson
import com.jaltanor.conversefeature.conversation.database.room.ConversationDatabase
import conversation.api.ConversationApi
import conversation.message.MessageSender
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.config.AppInfo
import app.config.ConfigKeys
import app.ui.language.LanguageSelectorViewModel
import app.zendator.state.LanguageSelectorState
import chatapi.ChatApi
import chatapi.ChatApiWrapper
import chatlocal.ChatLocalSource
import languageselector.LanguageSelectorStore
import languageselector.SelectionMode
import org.koin.androidx.viewmodel.dsl.viewModel
import conversation.menu.TranslationViewModel

/**
 * Koin resolves each `get` only when a binding is first created, so declaration order inside this
 * block does not matter. Each type fetched but not bound here still needs a binding in a loaded
 * module, for example RetrofitFactory, ContactSessionManager, Context, DateFormatter and the Gson
 * named "local".
 */
val module: Module = module {
    factory { provideImageUploadApi(get<RetrofitFactory>()) }

    factory { ImageUploadRepository(get<ImageUploadApi>(), get<ContactSessionManager>()) }

    factory { MessageRepository(get<MessageDao>()) }

    // ConversationApi is built on the widget client, so it shares a base with read receipts and
    // not with image uploads.
    factory { get<RetrofitFactory>().widgetRetrofit.create(ConversationApi::class.java) }

    // ConversationRepository is a factory, so MessageSender and each delegate that asks for it get
    // their own instance.
    factory { ConversationRepository(get<ConversationApi>(), get<ContactSessionManager>()) }

    factory {
        MessageSender(
            get<ImageUploadRepository>(),
            get<ConversationRepository>(),
            get<MessageRepository>(),
            get<AppInfoProvider>()
        )
    }

    // ContactEntity has no binding of its own here, so it must arrive as a parameter.
    factory { params -> MessageDataMapper(get<DateFormatter>(), get<HyperlinkDetector>(), params.get<ContactEntity>()) }

    factory { provideReadReceiptApi(get<RetrofitFactory>()) }

    factory { ReadReceiptSender(Dispatchers.IO, get<ContactSessionManager>(), get<ReadReceiptApi>()) }

    factory { SyncMessagesDelegate(Dispatchers.IO, get<ConversationRepository>(), get<DateFormatter>()) }

    factory { params -> ReadReceiptDelegate(params.get<ContactEntity>(), get<ReadReceiptSender>(), get<AppInfoProvider>()) }

    factory { ConversationFetchDelegate(get<ConversationRepository>()) }

    factory { AutoTranslationsDelegate(get<AppInfoProvider>(), get<TranslationsRepository>(), get<ZendaTorRepository>()) }

    // Parameters by position: the signed-in contact, the flow, the quick message's path id and the host's metadata (both may be null).
    factory { p -> ConversationDelegate(p[0], p[1], p[2], p[3], get<MessageSender>(), get<ZendaTorRepository>()) }

    // ProcessLifecycleOwner follows the whole app process rather than a single screen, so this
    // delegate sees app-level foreground and background changes. It gets a fresh
    // SyncMessagesDelegate of its own.
    factory { WebsocketDelegate(Dispatchers.IO, ProcessLifecycleOwner.get(), get<WebSocketClient>(), get<SyncMessagesDelegate>(), get<ConversationRepository>()) }

    factory { MessagesFetchDelegate(get<ConversationRepository>()) }

    factory { ConversationFlowLogger(get<EventLogger>()) }

    // Both converters use the same named Gson and are singletons. The exact instances are handed
    // to the database builder below, because Room uses the registered converter objects rather
    // than creating its own.
    single { AttachmentListConverter(get<Gson>(named("local"))) }

    single { FromToConverter(get<Gson>(named("local"))) }

    // Only one database object may exist for the "converse" file, so it is a single and the DAO
    // below is drawn from it.
    single {
        provideConversationDatabase(
            get<Context>(),
            get<AttachmentListConverter>(),
            get<FromToConverter>()
        )
    }

    // Every MessageRepository, which is a factory, shares this one DAO and therefore the one
    // database.
    single { provideMessageDao(get<ConversationDatabase>()) }

    // The language selector's catalogue, store and view model (app/di/chat holds them in an older Koin form).
    single { LanguageSelectorState() }

    // As a single, the store keeps one reader and writer over the injected preferences DataStore.
    single { LanguageSelectorStore(get<DataStore<Preferences>>(), Dispatchers.IO, get<Gson>(named("local"))) }

    factory {
        // A new ChatApi proxy is created from the static client on each lookup. The untyped
        // `get()` calls are resolved from ZendaTorRepository's constructor parameter types.
        val api = get<RetrofitFactory>().staticRetrofit.create(ChatApi::class.java)
        ZendaTorRepository(get(), ChatLocalSource(), ChatApiWrapper(api), get(), get<AppInfoProvider>(), Dispatchers.IO)
    }

    // HIGH_LOAD needs both the opener's flag and the feature flag.
    viewModel { p ->
        val highLoad = p.getOrNull<Boolean>() == true && AppInfo.isFeatureEnabled(ConfigKeys.HighLoadFlag)
        // If the opener passes true and the feature flag is on, the mode is HIGH_LOAD. If the
        // opener passes true but the flag is off, the mode is NORMAL. If no parameter is passed,
        // getOrNull gives null, the comparison is false, and the mode is NORMAL.
        LanguageSelectorViewModel(get<EventLogger>(), if (highLoad) SelectionMode.HIGH_LOAD else SelectionMode.NORMAL, get())
    }

    // The conversation menu: parameters by position, the flow, the target language (may be null) and the switch's position.
    viewModel { p -> TranslationViewModel(get<TranslationsRepository>(), p[0], p[1], get<EventLogger>(), p.get<Boolean?>(2) ?: false) }
}

private fun provideConversationDatabase(
    context: Context,
    attachmentListConverter: AttachmentListConverter,
    fromToConverter: FromToConverter
): ConversationDatabase {
    // With destructive fallback, a schema version change that has no matching migration drops and
    // recreates the tables, so stored messages are lost rather than the app crashing.
    return Room.databaseBuilder(context, ConversationDatabase::class.java, "converse")
        .addTypeConverter(attachmentListConverter)
        .addTypeConverter(fromToConverter)
        .fallbackToDestructiveMigration()
        .build()
}

private fun provideImageUploadApi(retrofitFactory: RetrofitFactory): ImageUploadApi {
    // Image uploads go through the images API base, while read receipts use the chat (widget) base.
    // Moving an API to the other client changes which configuration its requests use.
    return retrofitFactory.imagesRetrofit.create(ImageUploadApi::class.java)
}

/**
 * The DAO is only as long-lived as the database passed in, which here is the shared single.
 */
private fun provideMessageDao(database: ConversationDatabase): MessageDao {
    return database.messageDao()
}

private fun provideReadReceiptApi(retrofitFactory: RetrofitFactory): ReadReceiptApi {
    // Read receipts use the chat (widget) base, unlike image uploads.
    return retrofitFactory.widgetRetrofit.create(ReadReceiptApi::class.java)
}

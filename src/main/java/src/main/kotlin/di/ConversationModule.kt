package di

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.ImageUploadApi
import app.type.AppType
import apptype.appTypeOf
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments
import app.auth2.ContactSessionManager
import app.chat.ImageUploadRepository
import app.chat.MessageRepository
import app.chat.ReadReceiptSender
import com.google.gson.Gson
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrantStatus
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerFragment
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.LinkifyDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessageSyncManager
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ZendaTorDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.conversefeature.conversation.database.room.ConversationDatabase
import app.config.AppInfoProvider
import conversation.ConversationFlow
import conversation.ConversationId
import p2p.ConversationOptions
import app.date.DateFormatter
import conversation.TargetLanguage
import chat.linkify.HyperlinkDetector
import app.chat.message.MessageDataMapper
import conversation.menu.ConversationMenuFragment
import conversation.menu.TranslationViewModel
import app.message.AttachmentListConverter
import app.message.FromToConverter
import app.message.MessageDao
import messagelist.MessageListDelegate
import app.network2.RetrofitFactory
import o2.v_2
import languageselector.ZendaTorRepository
import app.conversation.readreceipt.ReadReceiptApi
import app.conversation.data.ConversationRepository
import conversation.message.MessageSender
import tracking.ConversationTracker
import app.chat.translations.TranslationsRepository
import user.UserProvider

val module: lq.a_2 = rq.c_2.b(false, { builder: lq.a_2 ->
    val rootScope = pq.c_2.e
    val factoryKind = gq.d_2.Factory

    val imageUploadApiFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ImageUploadApi::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                provideImageUploadApi(scope.e<RetrofitFactory>(RetrofitFactory::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(imageUploadApiFactory)
    gq.e_2(builder, imageUploadApiFactory)

    val imageUploadRepositoryFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ImageUploadRepository::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                ImageUploadRepository(
                    scope.e<ImageUploadApi>(ImageUploadApi::class, null, null),
                    scope.e<ContactSessionManager>(ContactSessionManager::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(imageUploadRepositoryFactory)
    gq.e_2(builder, imageUploadRepositoryFactory)

    val messageRepositoryFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessageRepository::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                MessageRepository(scope.e<MessageDao>(MessageDao::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messageRepositoryFactory)
    gq.e_2(builder, messageRepositoryFactory)

    // MessageSender pulls in the image upload repository, so image upload bindings must stay
    // resolvable for any sender lookup.
    val messageSenderFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessageSender::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                MessageSender(
                    scope.e<ImageUploadRepository>(ImageUploadRepository::class, null, null),
                    scope.e<ConversationRepository>(ConversationRepository::class, null, null),
                    scope.e<MessageRepository>(MessageRepository::class, null, null),
                    scope.e<AppInfoProvider>(AppInfoProvider::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messageSenderFactory)
    gq.e_2(builder, messageSenderFactory)

    val readReceiptApiFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ReadReceiptApi::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                provideReadReceiptApi(scope.e<RetrofitFactory>(RetrofitFactory::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(readReceiptApiFactory)
    gq.e_2(builder, readReceiptApiFactory)

    val readReceiptSenderFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ReadReceiptSender::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                ReadReceiptSender(
                    Dispatchers.IO,
                    scope.e<ContactSessionManager>(ContactSessionManager::class, null, null),
                    scope.e<ReadReceiptApi>(ReadReceiptApi::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(readReceiptSenderFactory)
    gq.e_2(builder, readReceiptSenderFactory)

    // MessageSyncManager has no parameters, so it can be resolved directly by the websocket
    // delegate below.
    val messageSyncManagerFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessageSyncManager::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                MessageSyncManager(
                    Dispatchers.IO,
                    scope.e<ConversationRepository>(ConversationRepository::class, null, null),
                    scope.e<DateFormatter>(DateFormatter::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messageSyncManagerFactory)
    gq.e_2(builder, messageSyncManagerFactory)

    val autoTranslationsDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), AutoTranslationsDelegate::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                AutoTranslationsDelegate(
                    scope.e<AppInfoProvider>(AppInfoProvider::class, null, null),
                    scope.e<TranslationsRepository>(TranslationsRepository::class, null, null),
                    scope.e<ConversationTracker>(ConversationTracker::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(autoTranslationsDelegateFactory)
    gq.e_2(builder, autoTranslationsDelegateFactory)

    val messageDataMapperFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessageDataMapper::class, null,
            { scope: qq.a_2, params: nq.a_2 ->
                val dateFormatter = scope.e<DateFormatter>(DateFormatter::class, null, null)
                val userProvider = scope.e<UserProvider>(UserProvider::class, null, null)
                // ContactEntity has no binding of its own here, so it must arrive as a parameter;
                // without it resolution throws with a message naming the type. The message list
                // delegate below supplies it this way.
                val contact = params.d<ContactEntity>(ContactEntity::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ContactEntity::class) + "'")
                MessageDataMapper(dateFormatter, userProvider, contact)
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messageDataMapperFactory)
    gq.e_2(builder, messageDataMapperFactory)

    val readReceiptDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ReadReceiptDelegate::class, null,
            { scope: qq.a_2, params: nq.a_2 ->
                val contact = params.d<ContactEntity>(ContactEntity::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ContactEntity::class) + "'")
                val readReceiptSender = scope.e<ReadReceiptSender>(ReadReceiptSender::class, null, null)
                val appInfoProvider = scope.e<AppInfoProvider>(AppInfoProvider::class, null, null)
                ReadReceiptDelegate(contact, readReceiptSender, appInfoProvider)
            },
            factoryKind, emptyList()
        )
    )
    builder.g(readReceiptDelegateFactory)
    gq.e_2(builder, readReceiptDelegateFactory)

    val conversationFetchDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ConversationFetchDelegate::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                ConversationFetchDelegate(scope.e<ConversationRepository>(ConversationRepository::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(conversationFetchDelegateFactory)
    gq.e_2(builder, conversationFetchDelegateFactory)

    val messagesFetchDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessagesFetchDelegate::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                MessagesFetchDelegate(scope.e<ConversationRepository>(ConversationRepository::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messagesFetchDelegateFactory)
    gq.e_2(builder, messagesFetchDelegateFactory)

    val zendaTorDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ZendaTorDelegate::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                ZendaTorDelegate(scope.e<ZendaTorRepository>(ZendaTorRepository::class, null, null))
            },
            factoryKind, emptyList()
        )
    )
    builder.g(zendaTorDelegateFactory)
    gq.e_2(builder, zendaTorDelegateFactory)

    val linkifyDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), LinkifyDelegate::class, null,
            { _: qq.a_2, _: nq.a_2 ->
                LinkifyDelegate(HyperlinkDetector)
            },
            factoryKind, emptyList()
        )
    )
    builder.g(linkifyDelegateFactory)
    gq.e_2(builder, linkifyDelegateFactory)

    val websocketDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), WebsocketDelegate::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                WebsocketDelegate(
                    Dispatchers.IO,
                    ProcessLifecycleOwner.get(),
                    scope.e<WebSocketClient>(WebSocketClient::class, null, null),
                    scope.e<MessageSyncManager>(MessageSyncManager::class, null, null),
                    scope.e<ConversationRepository>(ConversationRepository::class, null, null)
                )
            },
            factoryKind, emptyList()
        )
    )
    builder.g(websocketDelegateFactory)
    gq.e_2(builder, websocketDelegateFactory)

    val conversationDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), ConversationDelegate::class, null,
            { scope: qq.a_2, params: nq.a_2 ->
                val contact = params.d<ContactEntity>(ContactEntity::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ContactEntity::class) + "'")
                // Contact and flow are required and throw when absent. Target language and the map
                // are optional and become null when not passed.
                val flow = params.d<ConversationFlow>(ConversationFlow::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ConversationFlow::class) + "'")
                val targetLanguage = params.d<TargetLanguage>(TargetLanguage::class)
                // The map is looked up by the raw HashMap class, since generic type arguments are
                // erased at runtime. Any HashMap parameter matches regardless of its key and value
                // types.
                val map = params.d<HashMap<String, String>>(HashMap::class)
                val messageSender = scope.e<MessageSender>(MessageSender::class, null, null)
                val tracker = scope.e<ConversationTracker>(ConversationTracker::class, null, null)
                ConversationDelegate(contact, flow, targetLanguage, map, messageSender, tracker)
            },
            factoryKind, emptyList()
        )
    )
    builder.g(conversationDelegateFactory)
    gq.e_2(builder, conversationDelegateFactory)

    val messageListDelegateFactory = jq.a_2(
        gq.a_2(
            rootScope.a(), MessageListDelegate::class, null,
            { scope: qq.a_2, params: nq.a_2 ->
                val contact = params.d<ContactEntity>(ContactEntity::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ContactEntity::class) + "'")
                val flow = params.d<ConversationFlow>(ConversationFlow::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ConversationFlow::class) + "'")
                // This delegate is taken from the parameters, not from the
                // AutoTranslationsDelegate binding above, so the caller must pass the instance it
                // wants shared.
                val autoTranslationsDelegate = params.d<AutoTranslationsDelegate>(AutoTranslationsDelegate::class)
                    ?: throw hq.c_2(
                        "No value found for type '" + sq.a_2.a(AutoTranslationsDelegate::class) + "'"
                    )
                // PendingAttachments is required here as well. The caller must pass the same
                // instance it gives the view model if both should see the same attachments.
                val pendingAttachments = params.d<PendingAttachments>(PendingAttachments::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(PendingAttachments::class) + "'")
                // The mapper is resolved with the contact as its parameter.
                val mapperParameters = { nq.b_2.b(contact) }
                // Resolving the mapper without these parameters would throw, because its binding
                // requires a ContactEntity.
                val messageDataMapper = scope.e<MessageDataMapper>(MessageDataMapper::class, null, mapperParameters)
                MessageListDelegate(contact, flow, autoTranslationsDelegate, messageDataMapper, pendingAttachments)
            },
            factoryKind, emptyList()
        )
    )
    builder.g(messageListDelegateFactory)
    gq.e_2(builder, messageListDelegateFactory)

    val menuScope = oq.d_2(ConversationMenuFragment::class)
    val menuScopeDsl = rq.d_2(menuScope, builder)
    val menuModule = menuScopeDsl.a()
    val translationViewModelFactory = jq.a_2(
        gq.a_2(
            menuScopeDsl.b(), TranslationViewModel::class, null,
            { scope: qq.a_2, params: nq.a_2 ->
                val translationsRepository = scope.e<TranslationsRepository>(TranslationsRepository::class, null, null)
                val flow = params.d<ConversationFlow>(ConversationFlow::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ConversationFlow::class) + "'")
                // Options are optional and become null when absent, while flow and the flag are
                // required.
                val options = params.d<ConversationOptions>(ConversationOptions::class)
                val zendaTorRepository =
                    scope.e<ZendaTorRepository>(ZendaTorRepository::class, null, null)
                // The flag is matched by its Boolean type alone, so it is the only Boolean this
                // binding can take.
                val isEnabled = params.d<Boolean>(Boolean::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(Boolean::class) + "'")
                TranslationViewModel(translationsRepository, flow, options, zendaTorRepository, isEnabled)
            },
            factoryKind, emptyList()
        )
    )
    menuModule.g(translationViewModelFactory)
    gq.e_2(menuModule, translationViewModelFactory)
    builder.d().add(menuScope)

    val activityScope = oq.d_2(ConversationActivity::class)
    val activityScopeDsl = rq.d_2(activityScope, builder)
    val activityModule = activityScopeDsl.a()
    val supportViewModelFactory = jq.a_2(
        gq.a_2(
            activityScopeDsl.b(), ConversationViewModel::class, null,
            { _: qq.a_2, params: nq.a_2 ->
                val contact = params.a<ContactEntity?>(3, ContactEntity::class)
                val otherContact = params.a<ContactEntity?>(4, ContactEntity::class)
                val appType: AppType? = if (otherContact != null) {
                    appTypeOf(otherContact)
                } else {
                    null
                }
                val conversationId = params.d<ConversationId>(ConversationId::class)
                // A second contact with a known app type makes this a peer-to-peer conversation.
                val flow = if (otherContact != null && appType != null) {
                    // The grant made here has an empty first field and Pending status. Its id is
                    // null when no ConversationId was passed. Its participant list can hold a null
                    // first entry because contact is nullable.
                    ConversationFlow.PeerToPeer(
                        appType, otherContact,
                        ConversationGrant(
                            "", ConversationGrantStatus.Pending.stringValue, conversationId?.value,
                            listOf(contact, otherContact)
                        )
                    )
                } else {
                    ConversationFlow.Support
                }
                val targetLanguage = params.d<TargetLanguage>(TargetLanguage::class)
                val text = params.d<String>(String::class)
                val map = params.d<HashMap<String, String>>(HashMap::class)
                // ProcessLifecycleOwner follows the whole app's foreground and background state,
                // not this activity's lifecycle.
                val owner: LifecycleOwner = ProcessLifecycleOwner.get()
                // Each view model built in this scope gets its own new PendingAttachments. The
                // peer-to-peer binding below instead requires the caller to pass one.
                val pendingAttachments = PendingAttachments()
                ConversationViewModel(
                    conversationId, targetLanguage, text, map, contact, pendingAttachments, flow, owner
                )
            },
            factoryKind, emptyList()
        )
    )
    activityModule.g(supportViewModelFactory)
    gq.e_2(activityModule, supportViewModelFactory)
    builder.d().add(activityScope)

    val peerToPeerScope = oq.d_2(PeerToPeerFragment::class)
    val peerToPeerScopeDsl = rq.d_2(peerToPeerScope, builder)
    val peerToPeerModule = peerToPeerScopeDsl.a()
    // ConversationViewModel is bound twice, once per scope, with different parameter layouts.
    // Resolve it only in the scope whose layout the caller supplies.
    val peerToPeerViewModelFactory = jq.a_2(
        gq.a_2(
            peerToPeerScopeDsl.b(), ConversationViewModel::class, null,
            { _: qq.a_2, params: nq.a_2 ->
                val grant = params.d<ConversationGrant>(ConversationGrant::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(ConversationGrant::class) + "'")
                // The id stays null when the grant carries none.
                val conversationId = grant.conversationId?.let { ConversationId(it) }
                // Here this contact is read at index 1 and the other contact at index 2, unlike
                // the activity scope, which uses 3 and 4.
                val contact = params.a<ContactEntity?>(1, ContactEntity::class)
                val map = params.d<HashMap<String, String>>(HashMap::class)
                val appType = params.d<AppType>(AppType::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(AppType::class) + "'")
                val otherContact = params.a<ContactEntity?>(2, ContactEntity::class)
                val flow = ConversationFlow.PeerToPeer(appType, otherContact, grant)
                val owner: LifecycleOwner = ProcessLifecycleOwner.get()
                val pendingAttachments = params.d<PendingAttachments>(PendingAttachments::class)
                    ?: throw hq.c_2("No value found for type '" + sq.a_2.a(PendingAttachments::class) + "'")
                // Peer-to-peer view models always start with a null target language and null text.
                ConversationViewModel(conversationId, null, null, map, contact, pendingAttachments, flow, owner)
            },
            factoryKind, emptyList()
        )
    )
    peerToPeerModule.g(peerToPeerViewModelFactory)
    gq.e_2(peerToPeerModule, peerToPeerViewModelFactory)
    builder.d().add(peerToPeerScope)

    val singletonKind = gq.d_2.Singleton

    val attachmentListConverterSingle = jq.e_2(
        gq.a_2(
            rootScope.a(), AttachmentListConverter::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                val qualifier = oq.b_2.b("local")
                val gson = scope.e<Gson>(Gson::class, qualifier, null)
                AttachmentListConverter(gson)
            },
            singletonKind, emptyList()
        )
    )
    builder.g(attachmentListConverterSingle)
    if (builder.e()) {
        builder.i(attachmentListConverterSingle)
    }
    gq.e_2(builder, attachmentListConverterSingle)

    val fromToConverterSingle = jq.e_2(
        gq.a_2(
            rootScope.a(), FromToConverter::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                val qualifier = oq.b_2.b("local")
                val gson = scope.e<Gson>(Gson::class, qualifier, null)
                FromToConverter(gson)
            },
            singletonKind, emptyList()
        )
    )
    builder.g(fromToConverterSingle)
    if (builder.e()) {
        builder.i(fromToConverterSingle)
    }
    gq.e_2(builder, fromToConverterSingle)

    // The database depends on both converter bindings. Renaming or qualifying either of them
    // breaks this lookup.
    val databaseSingle = jq.e_2(
        gq.a_2(
            rootScope.a(), ConversationDatabase::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                provideConversationDatabase(
                    scope.e<Context>(Context::class, null, null),
                    scope.e<AttachmentListConverter>(AttachmentListConverter::class, null, null),
                    scope.e<FromToConverter>(FromToConverter::class, null, null)
                )
            },
            singletonKind, emptyList()
        )
    )
    builder.g(databaseSingle)
    if (builder.e()) {
        builder.i(databaseSingle)
    }
    gq.e_2(builder, databaseSingle)

    val messageDaoSingle = jq.e_2(
        gq.a_2(
            rootScope.a(), MessageDao::class, null,
            { scope: qq.a_2, _: nq.a_2 ->
                provideMessageDao(scope.e<ConversationDatabase>(ConversationDatabase::class, null, null))
            },
            singletonKind, emptyList()
        )
    )
    builder.g(messageDaoSingle)
    if (builder.e()) {
        builder.i(messageDaoSingle)
    }
    gq.e_2(builder, messageDaoSingle)
}, 1, null)

private fun provideConversationDatabase(
    context: Context,
    attachmentListConverter: AttachmentListConverter,
    fromToConverter: FromToConverter
): ConversationDatabase {
    // The string names the stored database. Changing it leaves data written under the old name
    // unread. Both converters are added before the last two calls produce the instance.
    return v_2.a(context, ConversationDatabase::class.java, "converse")
        .c(attachmentListConverter)
        .c(fromToConverter)
        .f()
        .e()
}

private fun provideImageUploadApi(retrofitFactory: RetrofitFactory): ImageUploadApi {
    // Image uploads go through defaultRetrofit, while read receipts use conversationRetrofit.
    // Moving an API to the other client changes which configuration its requests use.
    return retrofitFactory.defaultRetrofit().b(ImageUploadApi::class.java)
}

private fun provideMessageDao(database: ConversationDatabase): MessageDao {
    return database.messageDao()
}

private fun provideReadReceiptApi(retrofitFactory: RetrofitFactory): ReadReceiptApi {
    // Read receipts use conversationRetrofit, unlike image uploads.
    return retrofitFactory.conversationRetrofit().b(ReadReceiptApi::class.java)
}

package di

import android.content.Context
import androidx.room.Room
import api.ImageUploadApi
import app.chat.MessageRepository
import app.conversation.readreceipt.ReadReceiptApi
import app.message.AttachmentListConverter
import app.message.FromToConverter
import app.message.MessageDao
import app.network2.RetrofitFactory
import com.google.gson.Gson
import com.jaltanor.conversefeature.conversation.database.room.ConversationDatabase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module: Module = module {
    factory { provideImageUploadApi(get<RetrofitFactory>()) }

    factory { MessageRepository(get<MessageDao>()) }

    factory { provideReadReceiptApi(get<RetrofitFactory>()) }

    single { AttachmentListConverter(get<Gson>(named("local"))) }

    single { FromToConverter(get<Gson>(named("local"))) }

    // The database depends on both converter bindings. Renaming or qualifying either of them
    // breaks this lookup.
    single {
        provideConversationDatabase(
            get<Context>(),
            get<AttachmentListConverter>(),
            get<FromToConverter>()
        )
    }

    single { provideMessageDao(get<ConversationDatabase>()) }
}

private fun provideConversationDatabase(
    context: Context,
    attachmentListConverter: AttachmentListConverter,
    fromToConverter: FromToConverter
): ConversationDatabase {
    // The string names the stored database. Changing it leaves data written under the old name
    // unread. Both converters are added before the last two calls produce the instance.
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

private fun provideMessageDao(database: ConversationDatabase): MessageDao {
    return database.messageDao()
}

private fun provideReadReceiptApi(retrofitFactory: RetrofitFactory): ReadReceiptApi {
    // Read receipts use the chat (widget) base, unlike image uploads.
    return retrofitFactory.widgetRetrofit.create(ReadReceiptApi::class.java)
}

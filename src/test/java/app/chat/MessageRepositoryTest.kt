/*
 * Each test builds its own Koin graph through ApplicationModule.create, takes the storage objects
 * from it and closes it at the end. The first test round-trips message entities through
 * MessageRepository. The second drives a TranslationRepository built directly over the graph's
 * MessageDao on Dispatchers.IO.
 */
package app.chat

import androidx.test.core.app.ApplicationProvider
import app.chat.translations.TranslationRepository
import app.di.ApplicationModule
import app.message.MessageDao
import app.message.RoomMessageTranslation
import com.jaltanor.converse.feature.conversation.shared.data.translations.FailedTranslationAttempt
import conversation.ConversationId
import conversation.TargetLanguage
import kotlinx.coroutines.Dispatchers
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import zalvobex.conversationModule

/** Messages and translations go through their repositories into the "converse" Room database from the SDK's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {

    @Test
    fun savedMessagesReadBackAndDelete() = runBlocking {
        val koin = ApplicationModule.create(koinApplication().modules(conversationModule), ApplicationProvider.getApplicationContext()).koin
        val repository = koin.get<MessageRepository>()
        val message = MessageEntity.createNew(
            idempotencyKey = "key-1", id = "m-1", externalId = null, conversationId = "c-1",
            fromTo = FromTo("u-1", "contact"), body = "hello",
            attachments = listOf(MessageAttachment.ofLocalPaths(thumbPath = "t.jpg", largePath = "l.jpg")),
        )
        // The second message belongs to conversation c-2 and has no attachments. It lets the reads
        // and deletes below show they are limited to one conversation.
        val other = MessageEntity.createNew("key-2", "m-2", null, "c-2", FromTo("u-1", "contact"), "other", null)

        // getOrThrow turns any failed Result into an immediate test failure.
        repository.replaceMessage(message).getOrThrow()
        repository.replaceMessage(other).getOrThrow()
        // single() fails unless c-1 holds exactly one message, so m-2 must not appear there.
        val read = repository.getConversationMessages("c-1").getOrThrow().single()
        // All four fields are compared as one list, so a mismatch shows them together. localLarge
        // must equal the largePath given to ofLocalPaths.
        assertEquals(listOf("m-1", "hello", "u-1", "l.jpg"), listOf(read.id, read.body, read.from.id, read.attachments!!.single().localLarge))

        // Deleting m-1 must empty c-1 and leave m-2 in c-2.
        repository.deleteMessage(message).getOrThrow()
        assertTrue(repository.getConversationMessages("c-1").getOrThrow().isEmpty())
        assertEquals(listOf("m-2"), repository.getConversationMessages("c-2").getOrThrow().map { it.id })
        koin.close()
    }

    @Test
    fun translationCacheKeepsTranslationsAndFailedAttemptsPerLanguage() = runBlocking {
        val koin = ApplicationModule.create(koinApplication().modules(conversationModule), ApplicationProvider.getApplicationContext()).koin
        val cache = TranslationRepository(koin.get<MessageDao>(), Dispatchers.IO)
        val german = TargetLanguage("de")

        cache.saveFailedAttempts(listOf(FailedTranslationAttempt(ConversationId("c-1"), "m-1", german)))
        // The translation passed here is for m-2, a different message, so m-1's failed attempt
        // must stay.
        cache.removeFailedAttempts(listOf(RoomMessageTranslation("m-2", "en", "de", "hallo", "c-1", "hello")))

        // The German entry read back for c-1 is expected to be the one for m-1.
        assertEquals(listOf("m-1"), cache.loadTranslations(german, "c-1").map { it.messageId })
        // The deleted entries are expected to carry "hallo", the text of the translation passed to
        // removeFailedAttempts.
        assertEquals(listOf("hallo"), cache.deleteTranslation(german, "c-1").map { it.translatedContent })
        // A French query on the same conversation must be empty, because entries are kept per
        // language.
        assertTrue(cache.loadTranslations(TargetLanguage("fr"), "c-1").isEmpty())
        koin.close()
    }
}

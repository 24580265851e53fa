package app.chat

import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationModule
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

/** Messages go through MessageRepository, from the SDK's Koin graph, into the "converse" Room database. */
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
        val other = MessageEntity.createNew("key-2", "m-2", null, "c-2", FromTo("u-1", "contact"), "other", null)

        repository.replaceMessage(message).getOrThrow()
        repository.replaceMessage(other).getOrThrow()
        val read = repository.getConversationMessages("c-1").getOrThrow().single()
        assertEquals(listOf("m-1", "hello", "u-1", "l.jpg"), listOf(read.id, read.body, read.from.id, read.attachments!!.single().localLarge))

        repository.deleteMessage(message).getOrThrow()
        assertTrue(repository.getConversationMessages("c-1").getOrThrow().isEmpty())
        assertEquals(listOf("m-2"), repository.getConversationMessages("c-2").getOrThrow().map { it.id })
        koin.close()
    }
}

/*
 * Declares the asynchronous storage operations for messages, their translations and failed
 * translation attempts. Each takes a Kotlin Continuation and returns Object, the form a Kotlin
 * suspend function has when called from Java.
 */
package app.message;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MessageDao {
    Object deleteMessage(RoomMessageData roomMessageData, Continuation<? super Unit> continuation);

    Object insertFailedTranslations(List<TranslationAttempt> list, Continuation<? super Unit> continuation);

    Object insertMessage(RoomMessageData roomMessageData, Continuation<? super Unit> continuation);

    Object insertTranslations(List<RoomMessageTranslation> list, Continuation<? super Unit> continuation);

    Object deleteMessagesByConversation(String conversationId, Continuation<? super Unit> continuation);

    Object getMessages(String conversationId, Continuation<? super List<RoomMessageData>> continuation);

    Object getFailedTranslations(String conversationId, String targetLanguage, Continuation<? super List<TranslationAttempt>> continuation);

    /**
     * Takes the language before the conversation id, the reverse order of getFailedTranslations.
     */
    Object getTranslations(String currentLanguageCode, String conversationId, Continuation<? super List<RoomMessageTranslation>> continuation);

    Object resetConversationId(String currentConversationId, Continuation<? super Unit> continuation);
}

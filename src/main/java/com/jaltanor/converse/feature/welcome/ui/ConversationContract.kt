/*
 * Connects the conversation screen to the Activity Result API. createIntent copies the Input
 * fields into ConversationActivityParams, with content passed as initialMessage, and lets
 * ConversationActivity build the intent. parseResult builds Output only from the returned intent;
 * resultCode is never read.
 */
package com.jaltanor.converse.feature.welcome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.conversation.ConversationActivityParams
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity

class ConversationContract : ActivityResultContract<ConversationContract.Input, ConversationContract.Output>() {
    /**
     * conversationId, content and pathId may be null and are passed through unchanged; self must
     * always be supplied.
     */
    data class Input(
        val conversationId: String?,
        val content: String?,
        val self: ContactEntity,
        val pathId: String?,
    )

    data class Output(
        val forceClosed: Boolean,
        val conversation: ConversationEntity?,
    )

    override fun createIntent(context: Context, input: Input): Intent {
        return ConversationActivity.createIntent(
            context = context,
            params = ConversationActivityParams(
                conversationId = input.conversationId,
                initialMessage = input.content,
                self = input.self,
                pathId = input.pathId,
            )
        )
    }

    /**
     * The intent may be null and is handed as-is to both ConversationActivity helpers, so how they
     * treat null decides the Output.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Output {
        return Output(
            forceClosed = ConversationActivity.isForceClosed(intent),
            conversation = ConversationActivity.getConversationResult(intent),
        )
    }
}

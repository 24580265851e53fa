package p2p

import com.jaltanor.converse.feature.zendator.data.QuickMessage

/** What a conversation offers besides free text: its quick messages. */
data class ConversationOptions(val zendaTor: List<QuickMessage>)

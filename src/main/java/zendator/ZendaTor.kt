package zendator

import com.jaltanor.converse.feature.zendator.data.QuickMessage
import conversation2.Conversation

/** The welcome previews' sample chats and quick messages, with the parameter names they pass; the samples are ZendaTor2's. */
object ZendaTor {
    fun buildChats(totalChats: Int): List<Conversation> = ZendaTor2.buildChats(totalChats)

    fun buildReadChats(totalReadChats: Int): List<Conversation> = ZendaTor2.buildReadChats(totalReadChats)

    fun defaultZendaTor(): List<QuickMessage> = ZendaTor2.defaultZendaTor()
}

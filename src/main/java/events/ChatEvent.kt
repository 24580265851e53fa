package events

/** An event of the chat SDK that reaches the host's listener; Java event classes extend it. */
abstract class ChatEvent

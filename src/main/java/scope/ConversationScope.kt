package scope

/** Which side of a peer-to-peer conversation the user talks to. */
enum class ConversationScope { Primary, Secondary }

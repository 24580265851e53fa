package drarirel.ui

/** The two steps of the chat button's pulse: pressed in (START) and at rest (STOP). */
internal enum class ChatStage { START, STOP }

package app.config

/**
 * Keys of the feature flags held by [AppInfo]. The code reads and writes several flags under more than one name;
 * the companion's names stand for the same keys.
 */
enum class ConfigKeys {
    ChatHistory,
    Csat,
    TypingIndicator,
    ReadReceipts,
    CrossPlatformChat,
    PushNotifications,
    Translations,
    PhoneSupport,
    ChatBubble,
    PeerTranslations,
    SupportTranslations,
    ChatRollout,
    REOPENABLE_CONVERSATIONS,
    HighLoadFlag,
    UiAccessibilityImprovements,
    OPEN_UNASSIGNED,
    LanguageSwitch;

    companion object {
        // The host's flags as ConfigApplier writes them (see mapping/RalveLioMappers.kt).
        val B = ReadReceipts
        val C = PeerTranslations
        val D = SupportTranslations
        val E = ChatRollout
        val F = REOPENABLE_CONVERSATIONS
        val G = CrossPlatformChat
        val H = HighLoadFlag
        val I = UiAccessibilityImprovements

        // The same flags as EventLogger and the translation delegates read them.
        val CrossTimezone = ReadReceipts
        val Attachments = PeerTranslations
        val RealTime = SupportTranslations
        val Conversations = ChatRollout
        val ExpiredSessionHandling = REOPENABLE_CONVERSATIONS
        val MessageListPerformance = HighLoadFlag
        val PeerToPeerAutoTranslate = PeerTranslations
        val SupportAutoTranslate = SupportTranslations
    }
}

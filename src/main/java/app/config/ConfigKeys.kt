package app.config

/**
 * Keys of the feature flags held by [AppInfo].
 */
enum class ConfigKeys {
    ChatHistory,
    Csat,
    TypingIndicator,
    ReadReceipts,
    CrossPlatformChat,
    Attachments,
    PushNotifications,
    Translations,
    PhoneSupport,
    ChatBubble,
    B,
    C,
    D,
    E,
    F,
    G,
    H,
    I,
    CrossTimezone,
    RealTime,
    Conversations,
    ExpiredSessionHandling,
    MessageListPerformance,
    UiAccessibilityImprovements,
}

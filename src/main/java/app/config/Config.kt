package app.config

/**
 * Configuration values the host hands to the SDK; [ConfigApplier][app.chat.launcher.ConfigApplier] applies them to [AppInfo].
 */
sealed class Config {
    data class ChatBubble(val value: Boolean) : Config()
    data class B(val value: Boolean) : Config()
    data class C(val value: Boolean) : Config()
    data class D(val value: Boolean) : Config()
    data class E(val value: Boolean) : Config()
    data class F(val value: Boolean) : Config()
    data class G(val value: Boolean) : Config()
    data class H(val value: Boolean) : Config()
    data class I(val value: Boolean) : Config()
    data class MaximumActiveConversations(val value: Int) : Config()
}

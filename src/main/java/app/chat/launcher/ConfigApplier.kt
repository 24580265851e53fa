package app.chat.launcher

import app.config.AppInfo
import app.config.Config
import app.config.ConfigKeys

/**
 * Applies configuration values to the application.
 *
 * Maps configuration objects to local feature flags
 * using [AppInfo] and [ConfigKeys].
 */
class ConfigApplier {

    /**
     * Each applyConfigX writes config.value under the ConfigKeys entry of the same name.
     */
    private fun applyChatBubbleConfig(config: Config.ChatBubble) {
        AppInfo.setFeature(
            ConfigKeys.ChatBubble,
            config.value
        )
    }

    private fun applyConfigB(config: Config.B) {
        AppInfo.setFeature(
            ConfigKeys.B,
            config.value
        )
    }

    private fun applyConfigC(config: Config.C) {
        AppInfo.setFeature(
            ConfigKeys.C,
            config.value
        )
    }

    private fun applyConfigD(config: Config.D) {
        AppInfo.setFeature(
            ConfigKeys.D,
            config.value
        )
    }

    private fun applyConfigE(config: Config.E) {
        AppInfo.setFeature(
            ConfigKeys.E,
            config.value
        )
    }

    private fun applyConfigF(config: Config.F) {
        AppInfo.setFeature(
            ConfigKeys.F,
            config.value
        )
    }

    private fun applyConfigG(config: Config.G) {
        AppInfo.setFeature(
            ConfigKeys.G,
            config.value
        )
    }

    private fun applyConfigH(config: Config.H) {
        AppInfo.setFeature(
            ConfigKeys.H,
            config.value
        )
    }

    private fun applyConfigI(config: Config.I) {
        AppInfo.setFeature(
            ConfigKeys.I,
            config.value
        )
    }

    /**
     * The maximum of active conversations is not a feature flag, so it is set directly rather
     * than through setFeature with a key.
     */
    private fun applyMaximumActiveConversationsConfig(config: Config.MaximumActiveConversations) {
        AppInfo.maximumActiveConversations = config.value
    }

    /**
     * Applies all provided configuration values to the application.
     *
     * Iterates through the variable number of [Config] objects and updates
     * the corresponding features in [AppInfo].
     *
     * @param configs the configuration objects to apply
     */
    fun applyConfigs(vararg configs: Config) {
        // Configs are applied in argument order, so of two configs of the same type, the later one
        // is written last. An empty call does nothing.
        configs.forEach { config ->
            when (config) {
                is Config.ChatBubble -> applyChatBubbleConfig(config)
                is Config.B -> applyConfigB(config)
                is Config.C -> applyConfigC(config)
                is Config.D -> applyConfigD(config)
                is Config.E -> applyConfigE(config)
                is Config.F -> applyConfigF(config)
                is Config.G -> applyConfigG(config)
                is Config.H -> applyConfigH(config)
                is Config.I -> applyConfigI(config)
                is Config.MaximumActiveConversations -> applyMaximumActiveConversationsConfig(config)
            }
        }
    }

}

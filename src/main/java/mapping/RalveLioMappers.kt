package mapping

import app.config.Config
import app.config2.BuildEnvironment as Environment
import app.config2.BuildEnvironment
import app.config2.ConversationFeatureFlag
import app.config2.BuildEnvironment as Environment2

/**
 * Every flag maps to the Config case that ConfigApplier writes under its key, and passes its value through unchanged.
 */
fun ConversationFeatureFlag.toConfig(): Config =
    when (this) {
        is ConversationFeatureFlag.ReadReceiptFlag -> Config.B(enabled)
        is ConversationFeatureFlag.PeerToPeerTranslationFlag -> Config.C(enabled)
        is ConversationFeatureFlag.SupportTranslationFlag -> Config.D(enabled)
        is ConversationFeatureFlag.ConversationContinuationDialogFlag -> Config.E(enabled)
        is ConversationFeatureFlag.ReopenConversationsFlag -> Config.F(enabled)
        is ConversationFeatureFlag.DegradedExperienceFlag -> Config.G(enabled)
        is ConversationFeatureFlag.HighLoadLanguageSelectorFlag -> Config.H(enabled)
        is ConversationFeatureFlag.MaximumActiveConversationsFlag -> Config.MaximumActiveConversations(maximum)
        else -> error("Unknown flag $this")
    }

/**
 * There is no else branch, so a new BuildEnvironment constant won't compile until it is mapped
 * here and in toSdkEnvironment.
 */
fun BuildEnvironment.toEnvironment(): Environment =
    when (this) {
        BuildEnvironment.LOCAL -> Environment.LOCAL
        BuildEnvironment.DEVELOPMENT -> Environment.DEVELOPMENT
        BuildEnvironment.PRODUCTION -> Environment.PRODUCTION
    }

// Wraps the flow path as the only session parameter, or returns null when there is none.
fun String?.toChannelMap(): Map<String, String>? =
    this?.let { mapOf("ralveLioFlowPath" to it) }


/**
 * Mirrors toEnvironment for the SDK enum.
 */
fun BuildEnvironment.toSdkEnvironment(): Environment2 =
    when (this) {
        BuildEnvironment.LOCAL -> Environment2.LOCAL
        BuildEnvironment.DEVELOPMENT -> Environment2.DEVELOPMENT
        BuildEnvironment.PRODUCTION -> Environment2.PRODUCTION
    }

package di4

import chat.linkify.HyperlinkDetector
import chat.linkify.TextLinkifier
import org.koin.dsl.module

/**
 * Module binding [HyperlinkDetector] to a new [TextLinkifier] on every request.
 */
val appModule = module {

    // A factory binding builds a fresh TextLinkifier on every injection; nothing is shared.
    factory<HyperlinkDetector> {
        TextLinkifier()
    }
}

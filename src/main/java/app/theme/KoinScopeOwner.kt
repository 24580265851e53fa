package app.theme

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A support-layer screen: its Koin lookups, and the activity scope it creates, come from the
 * support layer's Koin rather than the chat SDK's.
 */
interface KoinScopeOwner : KoinComponent {
    override fun getKoin(): Koin = RalveLioKoinContext.koinApplication.koin
}

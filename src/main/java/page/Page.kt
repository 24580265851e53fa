package page

import actions.ChatAction
import metadata.PageMetadata

/**
 * Equality and copy() cover all eight properties, including slug and isLeafNode.
 */
data class Page(
    val sessionData: SessionData,
    val metadata: PageMetadata,
    val header: List<ComponentModel>,
    val body: List<ComponentModel>,
    val footer: List<ComponentModel>,
    val action: ChatAction.NavigationAction?,
    val isLeafNode: Boolean,
    val slug: String
)

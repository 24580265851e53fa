/*
 * Holds one page's session data and metadata, its header, body and footer CsatAction lists, an
 * optional navigation action, a leaf flag and a slug.
 */
package page

import actions.ChatAction
import csat.CsatAction
import metadata.PageMetadata

data class Page(
    val sessionData: SessionData,
    val metadata: PageMetadata,
    val header: List<CsatAction>,
    val body: List<CsatAction>,
    val footer: List<CsatAction>,
    val action: ChatAction.NavigationAction?,
    val isLeafNode: Boolean,
    val slug: String
)

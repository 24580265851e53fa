package app.pagemapping

import content.ContentBlock
import csat.CsatAction

/**
 * Maps a content block of a page, as the server sends it, to its domain component.
 */
interface NetComponentMapping {
    fun convert(componentNet: ContentBlock): CsatAction
}

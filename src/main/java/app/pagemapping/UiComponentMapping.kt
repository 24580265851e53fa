package app.pagemapping

import csat.BraveVexState
import csat.CsatAction

/**
 * Maps a domain component of a page to its UI state; [index] is the component's position in its
 * part of the page.
 */
interface UiComponentMapping {
    fun convert(component: CsatAction, index: Int): BraveVexState
}

/*
 * Groups CsatAction items into a section with an optional title.
 */
package support.section

import csat.CsatAction

data class Section(
    override val id: String,
    val title: String?,
    val trailingHeader: List<CsatAction>,
    val children: List<CsatAction>,
) : CsatAction

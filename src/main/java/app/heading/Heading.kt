/*
 * Data holder that satisfies CsatAction through its id; greeting may be null.
 */
package app.heading

import csat.CsatAction

data class Heading(
    override val id: String,
    val greeting: String?,
    val title: String
) : CsatAction

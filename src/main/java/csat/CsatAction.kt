package csat

/**
 * A component of a support-layer page in the domain model, mapped from a content block.
 */
interface CsatAction {
    val id: String
}

package parcelable

import csat.CsatAction

/** The domain component of a page block whose type this SDK does not know. */
object ParcelableComponent : CsatAction {
    override val id: String = ""
}

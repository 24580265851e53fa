package parcelable

import content.ContentBlock

/** A page block whose "type" this SDK does not know; it is read as this and then skipped. */
object ParcelableContentBlock : ContentBlock {
    override val id: String = ""
    override val type: String = ""
}

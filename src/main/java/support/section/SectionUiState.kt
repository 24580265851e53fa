/*
 * Holds a section's UI state and writes it to a Parcel by hand so it can be saved and restored.
 * writeToParcel puts the id, then the title, then each list as a count followed by its items, and
 * CREATOR reads them back in exactly that order. A change on one side must be mirrored on the
 * other, or every later field is read wrongly.
 */
package support.section

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState

data class SectionUiState(
    override val id: String,
    val title: String?,
    val trailingHeader: List<BraveVexState>,
    val children: List<BraveVexState>,
) : BraveVexState, Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // The size prefix tells the reader how many items follow; for example, two header items
        // are written as 2 and then two parcelables.
        out.writeInt(trailingHeader.size)
        trailingHeader.forEach { out.writeParcelable(it, flags) }
        out.writeInt(children.size)
        children.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionUiState> = object : Parcelable.Creator<SectionUiState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SectionUiState {
                // The assertion throws on a null id; writeToParcel always writes the non-null id,
                // while title may come back null.
                val id = parcel.readString()!!
                val title = parcel.readString()
                val trailingHeaderSize = parcel.readInt()
                val trailingHeader = List(trailingHeaderSize) {
                    // The class loader lets the reader resolve the concrete BraveVexState
                    // classes inside the parcel.
                    parcel.readParcelable<BraveVexState>(SectionUiState::class.java.classLoader)
                }
                val childrenSize = parcel.readInt()
                val children = List(childrenSize) {
                    parcel.readParcelable<BraveVexState>(SectionUiState::class.java.classLoader)
                }
                return SectionUiState(
                    id = id,
                    title = title,
                    trailingHeader = trailingHeader as List<BraveVexState>,
                    children = children as List<BraveVexState>,
                )
            }

            override fun newArray(size: Int): Array<SectionUiState?> = arrayOfNulls(size)
        }
    }
}

/*
 * A stateless singleton that writes one int to a Parcel and reads back the same object.
 */
package parcelable

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState

internal object ParcelableId : BraveVexState {

    override val id: String = ""

    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableId> = object : Parcelable.Creator<ParcelableId> {
        // Reads and discards the int written by writeToParcel so the parcel stays aligned, then
        // always returns the singleton.
        override fun createFromParcel(source: Parcel): ParcelableId {
            source.readInt()
            return ParcelableId
        }

        override fun newArray(size: Int): Array<ParcelableId?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one marker int, since there is no state to store.
        dest.writeInt(1)
    }
}

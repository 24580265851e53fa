/*
 * Parcelable form of an illustration that carries its id and a ParcelableMediaAsset as a
 * BraveVexState, so it can cross Android parcel boundaries.
 */
package illustration

import android.os.Parcel
import android.os.Parcelable
import app.asset.ParcelableMediaAsset
import csat.BraveVexState

data class IllustrationUiState(override val id: String, val resource: ParcelableMediaAsset) :
    BraveVexState,
    Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IllustrationUiState> =
            object : Parcelable.Creator<IllustrationUiState> {

                // Reads the fields in the order writeToParcel writes them, id first and then
                // resource. The class loader lets the nested Parcelable's class be resolved, and
                // either non-null assertion throws if that value was read back as null.
                override fun createFromParcel(parcel: Parcel) = IllustrationUiState(
                    id = parcel.readString()!!,
                    resource = parcel.readParcelable(IllustrationUiState::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<IllustrationUiState?> =
                    arrayOfNulls(size)

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the field order here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(resource, flags)
    }
}

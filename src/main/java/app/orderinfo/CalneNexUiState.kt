/*
 * Holds display data for an order card and writes itself to a Parcel by hand. Values are read back
 * by position, so writeToParcel and createFromParcel must keep the same field order. The boolean
 * travels as an int, and CREATOR is a JVM static field so the Android framework can find it.
 */
package app.orderinfo

import android.os.Parcel
import android.os.Parcelable
import app.asset.ParcelableMediaAsset
import csat.BraveVexState
import feedback.UiEvent

data class CalneNexUiState(
    override val id: String,
    val venueName: String,
    val dateTime: String,
    val price: String,
    val image: ParcelableMediaAsset,
    val hasTrailingIcon: Boolean,
    val inputKey: String?,
    val clickEvent: UiEvent?
) : BraveVexState, Parcelable {

    class CardStateCreator : Parcelable.Creator<CalneNexUiState> {
        /**
         * Reads fields in the exact order writeToParcel wrote them. A null in any of the first
         * five throws because of !!, while inputKey and clickEvent may come back null.
         */
        override fun createFromParcel(parcel: Parcel): CalneNexUiState = CalneNexUiState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(CalneNexUiState::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readParcelable(CalneNexUiState::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<CalneNexUiState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(venueName)
        dest.writeString(dateTime)
        dest.writeString(price)
        dest.writeParcelable(image, flags)
        // Written as 1 or 0, and the reader takes any nonzero value as true.
        dest.writeInt(if (hasTrailingIcon) 1 else 0)
        dest.writeString(inputKey)
        dest.writeParcelable(clickEvent, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalneNexUiState> = CardStateCreator()
    }
}

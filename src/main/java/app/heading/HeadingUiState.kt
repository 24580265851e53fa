/*
 * Parcelable heading state whose nullable upper title sits between id and title in the parcel.
 */
package app.heading

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState

data class HeadingUiState(override val id: String, val upperTitle: String?, val title: String) : BraveVexState {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(upperTitle)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadingUiState> = HeadingUiStateCreator()
    }

    class HeadingUiStateCreator : Parcelable.Creator<HeadingUiState> {

        /**
         * upperTitle is read without !! because it may be null, while id and title throw if
         * missing; writes and reads must both keep id, upperTitle, title order.
         */
        override fun createFromParcel(parcel: Parcel) = HeadingUiState(
            id = parcel.readString()!!,
            upperTitle = parcel.readString(),
            title = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HeadingUiState?> = arrayOfNulls(size)
    }
}

/*
 * Holds a text button's display state and turns it into and back from a Parcel. writeToParcel
 * writes id, text, size and then the click event, and CREATOR reads them back in that same order.
 */
package app.textbutton2

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState
import feedback.UiEvent

data class TextButtonUiState(
    override val id: String,
    val text: String,
    val size: String,
    val clickEvent: UiEvent
) : BraveVexState {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextButtonUiState> = object : Parcelable.Creator<TextButtonUiState> {
            // Fields are read in the order writeToParcel wrote them. The non-null assertions throw
            // if any field comes back null.
            override fun createFromParcel(parcel: Parcel): TextButtonUiState {
                return TextButtonUiState(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(TextButtonUiState::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TextButtonUiState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.text)
        parcel.writeString(this.size)
        // The click event is nested as a Parcelable, and the caller's flags are passed on to it.
        parcel.writeParcelable(this.clickEvent, flags)
    }
}

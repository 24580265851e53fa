/*
 * Holds what the UI needs to draw one button and handle its click, and makes it Parcelable by
 * hand: writeToParcel and the nested creator must write and read the same five fields in the same
 * order, or fields land in the wrong slots.
 */
package app.button.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import csat.BraveVexState
import feedback.UiEvent

/**
 * Data class describing the UI state of a Button element
 */
public data class ButtonUiState(
    override val id: String,
    val text: String,
    val type: ButtonType,
    val size: ButtonSize,
    val clickEvent: UiEvent
) : BraveVexState, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name, so renaming a ButtonType or ButtonSize constant makes older
     * parcels fail in valueOf on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(id)
            writeString(text)
            writeString(type.name)
            writeString(size.name)
            writeParcelable(clickEvent, flags)
        }

    public companion object {
        /**
         * Android looks up CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ButtonUiState> = ButtonUiStateCreator()
    }
    public class ButtonUiStateCreator : Parcelable.Creator<ButtonUiState> {
        /**
         * A null string fails the non-null assertions, and the class loader lets readParcelable
         * load the UiEvent class.
         */
        override fun createFromParcel(parcel: Parcel): ButtonUiState =
            with(parcel) {
                ButtonUiState(
                    readString()!!,
                    readString()!!,
                    ButtonType.valueOf(readString()!!),
                    ButtonSize.valueOf(readString()!!),
                    readParcelable<UiEvent>(ButtonUiState::class.java.classLoader)!!,
                )
            }

        override fun newArray(size: Int): Array<ButtonUiState?> {
            return arrayOfNulls(size)
        }
    }
}

package input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A value the user entered in a page's input block. */
sealed interface InputData : Parcelable {
    /** Chosen quantities by item id, with the comment. */
    @Parcelize
    data class Selection(val selectedOptions: Map<String, Int>, val comment: String) : InputData

    /** A chosen entry, such as an order. */
    @Parcelize
    data class Id(val id: String) : InputData
}

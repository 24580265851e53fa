/*
 * UI state for choosing order items, made Parcelable by hand. The outer state writes its id, the
 * item list as one value, then placeholder and key, and its creator reads them back in that same
 * order. Each item writes id, name and maximum selection, and its creator reads them in that
 * sequence.
 */
package app.orderitems3

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class OrderItemsSelectionInputUiState(
    override val id: String,
    val items: ImmutableList<OrderItemUiState>,
    val commentPlaceholder: String,
    val inputKey: String
) : BraveVexState {

    data class OrderItemUiState(val id: String, val itemName: String, val maxSelection: Int) : Parcelable {

        override fun writeToParcel(out: Parcel, flag: Int) {
            with(out) {
                writeString(id)
                writeString(itemName)
                writeInt(maxSelection)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
             * looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<OrderItemUiState> =
                OrderItemUiStateCreator()
        }

        class OrderItemUiStateCreator :
            Parcelable.Creator<OrderItemUiState> {

            override fun createFromParcel(parcel: Parcel): OrderItemUiState {
                // Reads in exactly the write order; !! throws if a string comes back null.
                return OrderItemUiState(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<OrderItemUiState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeValue records the runtime type, so readValue needs a class loader able to resolve
        // the items' class.
        out.writeValue(items)
        out.writeString(commentPlaceholder)
        out.writeString(inputKey)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemsSelectionInputUiState> =
            OrderItemsSelectionInputUiStateCreator()
    }

    class OrderItemsSelectionInputUiStateCreator :
        Parcelable.Creator<OrderItemsSelectionInputUiState> {

        override fun createFromParcel(parcel: Parcel): OrderItemsSelectionInputUiState {
            // The list comes back as a raw List; each element is cast to OrderItemUiState, so a
            // wrong element type throws ClassCastException, then it is copied into an
            // ImmutableList.
            return OrderItemsSelectionInputUiState(
                parcel.readString()!!,
                (parcel.readValue(OrderItemsSelectionInputUiState::class.java.classLoader) as List<*>).map { it as OrderItemUiState }.toImmutableList(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderItemsSelectionInputUiState?> {
            return arrayOfNulls(size)
        }
    }
}

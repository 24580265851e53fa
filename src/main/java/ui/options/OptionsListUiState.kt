/*
 * Parcelable UI state for an options list: an id plus an immutable list of item states, each
 * carrying text, a slug and the click event to fire. Each level writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order.
 */
package ui.options

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import feedback.UiEvent
import csat.BraveVexState

public data class OptionsListUiState(
    override val id: String,
    val items: ImmutableList<OptionsListItemUiState>,
) : BraveVexState {
    public data class OptionsListItemUiState(
        val id: String,
        val text: String,
        val clickEvent: UiEvent,
        val slug: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Write order must match the reads in createFromParcel: id, text, click event, slug.
            // Swapping the two strings would silently swap their values.
            dest.writeString(id)
            dest.writeString(text)
            dest.writeParcelable(clickEvent, flags)
            dest.writeString(slug)
        }

        public companion object {
            /**
             * readParcelable with only a class loader is deprecated on newer Android APIs, so the
             * warning is suppressed here.
             */
            @Suppress("DEPRECATION")
            @JvmField
            public val CREATOR: Parcelable.Creator<OptionsListItemUiState> = object : Parcelable.Creator<OptionsListItemUiState> {
                override fun createFromParcel(parcel: Parcel): OptionsListItemUiState {
                    // Every read is non-null asserted, so a parcel holding null in any slot throws
                    // NullPointerException.
                    return OptionsListItemUiState(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable<UiEvent>(OptionsListItemUiState::class.java.classLoader)!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<OptionsListItemUiState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // Writes the list as a generic value. Each Parcelable element is written with its class,
        // so the reader can rebuild it through that class's CREATOR.
        dest.writeValue(items)
    }

    public companion object {
        @Suppress("DEPRECATION")
        @JvmField
        public val CREATOR: Parcelable.Creator<OptionsListUiState> = object : Parcelable.Creator<OptionsListUiState> {
            override fun createFromParcel(parcel: Parcel): OptionsListUiState {
                // Reads mirror writeToParcel: the id first, then the list from readValue, with
                // each element cast to OptionsListItemUiState and the result converted back to an
                // immutable list.
                return OptionsListUiState(
                    parcel.readString()!!,
                    (parcel.readValue(OptionsListUiState::class.java.classLoader) as List<*>).map { it as OptionsListItemUiState }.toImmutableList(),
                )
            }

            override fun newArray(size: Int): Array<OptionsListUiState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

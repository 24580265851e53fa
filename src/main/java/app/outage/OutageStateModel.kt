/*
 * Parcelable holder for an outage screen's title and description string resources and whether its
 * chat button is shown.
 */
package app.outage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class OutageStateModel(@StringRes val title: Int, @StringRes val description: Int, val isChatButtonVisible: Boolean) :
    Parcelable {
    override fun describeContents() = 0
    /**
     * createFromParcel reads the three ints in this same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(description)
        // The flag travels as an int; any nonzero value reads back as true.
        dest.writeInt(if (isChatButtonVisible) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<OutageStateModel> {
            override fun createFromParcel(source: Parcel) = OutageStateModel(
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
            )

            override fun newArray(size: Int) =
                arrayOfNulls<OutageStateModel>(size)
        }
    }
}

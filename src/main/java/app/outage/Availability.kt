package app.outage

import android.os.Parcel
import android.os.Parcelable

enum class Availability : Parcelable {
    ENABLED, // the feature is available
    DISABLED, // the feature is not available
    LIMITED; // the feature is available with limitations

    override fun describeContents() = 0
    /**
     * The constant's name is written, so reading it back depends on names, not ordinal positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Availability> {
            override fun createFromParcel(source: Parcel) =
                valueOf(source.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<Availability>(size)
        }
    }
}

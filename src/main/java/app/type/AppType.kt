/*
 * Models which of two app variants a record belongs to as a sealed Parcelable type with two
 * singleton cases, so a value can be passed through a Parcel. forAppId maps a string app id to a
 * case. Each case writes one int marker to the Parcel, and its CREATOR reads that marker back and
 * returns the same singleton.
 */
package app.type

import android.os.Parcel
import android.os.Parcelable

sealed interface AppType : Parcelable {

    object Consumer : AppType {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Consumer> = object : Parcelable.Creator<Consumer> {
            override fun newArray(size: Int): Array<Consumer?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Consumer {
                // The marker is read only to move past what writeToParcel wrote. Both objects
                // write the same 1, so the case comes from which CREATOR is used, not from this
                // int.
                parcel.readInt()
                return Consumer
            }
        }
    }

    object Courier : AppType {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Courier> = object : Parcelable.Creator<Courier> {
            override fun newArray(size: Int): Array<Courier?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Courier {
                parcel.readInt()
                return Courier
            }
        }
    }

    companion object {
        /**
         * Only the two listed ids match. Any other id, including null, yields null rather than a
         * default case.
         */
        fun forAppId(id: String?): AppType? {
            return when (id) {
                "wolt-courier" -> Courier
                "wolt-consumer" -> Consumer
                else -> null
            }
        }
    }
}

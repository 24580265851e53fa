/*
 * Carries a success body string as a Parcelable result, writing the body as its only parcel field
 * and rebuilding it through CREATOR.
 */
package com.ixsafen.hosted.web.module.model

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

@InternalIxsafenApi
data class HostedWebModuleSuccess(
    val body: String,
) : HostedWebModuleResult {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
    }

    class Creator : Parcelable.Creator<HostedWebModuleSuccess> {
        override fun createFromParcel(parcel: Parcel): HostedWebModuleSuccess {
            // Reads back the single string from writeToParcel; the non-null assertion throws if
            // that string is null.
            return HostedWebModuleSuccess(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HostedWebModuleSuccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable unmarshalling
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HostedWebModuleSuccess> = Creator()
    }
}

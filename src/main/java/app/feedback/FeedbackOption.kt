/*
 * Parcelable pair of strings, written and read back in the same fixed order, id then content.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackOption (
    val id: String,
    val content: String
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackOption> = FeedbackOptionCreator()
    }

    class FeedbackOptionCreator : Parcelable.Creator<FeedbackOption> {

        /**
         * Both reads use !!, so a null in either slot throws here; the non-null constructor types
         * keep writes from producing one.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackOption(
            id = parcel.readString()!!,
            content = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FeedbackOption?> = arrayOfNulls(size)
    }
}

/*
 * Models the states of a feedback prompt as a sealed set of Parcelable variants, all sharing a
 * title. Each variant writes its fields in a fixed order, and its nested Creator reads them back
 * in exactly that order, so adding or reordering a field means changing both methods together.
 * Nested button states go through writeParcelable and are read with the variant's own class
 * loader. Non-null fields are read with !!, so a parcel missing one throws instead of yielding a
 * partial state.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable
import app.button.model.ButtonUiState
import app.textbutton2.TextButtonUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Every variant carries a title, so callers can show it without first matching on the concrete
 * variant.
 */
sealed interface FeedbackUiState : Parcelable {

    val title: String

    /**
     * Starting state offering yes and no choices; its three strings travel as title, yes text,
     * then no text.
     */
    data class NoFeedback(
        override val title: String,
        val yesButtonText: String,
        val noButtonText: String
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(yesButtonText)
            out.writeString(noButtonText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoFeedback> = NoFeedbackCreator()
        }

        class NoFeedbackCreator : Parcelable.Creator<NoFeedback> {

            override fun createFromParcel(parcel: Parcel) = NoFeedback(
                title = parcel.readString()!!,
                yesButtonText = parcel.readString()!!,
                noButtonText = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<NoFeedback?> = arrayOfNulls(size)
        }
    }

    /**
     * State after a positive answer, holding an undo button whose state is nested as its own
     * Parcelable.
     */
    data class PositiveFeedbackSubmitted(
        override val title: String,
        val undoButton: TextButtonUiState
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // writeParcelable records the object's class name before its fields, which is what
            // lets readParcelable pick the matching creator on the way back.
            out.writeParcelable(undoButton, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PositiveFeedbackSubmitted> = PositiveFeedbackSubmittedCreator()
        }

        class PositiveFeedbackSubmittedCreator : Parcelable.Creator<PositiveFeedbackSubmitted> {

            /**
             * The class loader given to readParcelable must be able to find the undo button's
             * class; !! throws if a null was stored.
             */
            override fun createFromParcel(parcel: Parcel) = PositiveFeedbackSubmitted(
                title = parcel.readString()!!,
                undoButton = parcel.readParcelable(PositiveFeedbackSubmitted::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<PositiveFeedbackSubmitted?> = arrayOfNulls(size)
        }
    }

    /**
     * Title-only variants like this one write a single string, so their field bytes look alike;
     * the creator used decides which class is rebuilt.
     */
    data class NegativeFeedbackSubmitted(
        override val title: String
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NegativeFeedbackSubmitted> = NegativeFeedbackSubmittedCreator()
        }

        class NegativeFeedbackSubmittedCreator : Parcelable.Creator<NegativeFeedbackSubmitted> {

            override fun createFromParcel(parcel: Parcel) = NegativeFeedbackSubmitted(
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<NegativeFeedbackSubmitted?> = arrayOfNulls(size)
        }
    }

    /**
     * Also title-only; the done states carry no buttons, so nothing beyond the title needs
     * restoring.
     */
    data class PositiveFeedbackDone(
        override val title: String
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PositiveFeedbackDone> = PositiveFeedbackDoneCreator()
        }

        class PositiveFeedbackDoneCreator : Parcelable.Creator<PositiveFeedbackDone> {

            override fun createFromParcel(parcel: Parcel) = PositiveFeedbackDone(
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PositiveFeedbackDone?> = arrayOfNulls(size)
        }
    }

    data class NegativeFeedbackDone(
        override val title: String
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NegativeFeedbackDone> = NegativeFeedbackDoneCreator()
        }

        class NegativeFeedbackDoneCreator : Parcelable.Creator<NegativeFeedbackDone> {

            override fun createFromParcel(parcel: Parcel) = NegativeFeedbackDone(
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<NegativeFeedbackDone?> = arrayOfNulls(size)
        }
    }

    /**
     * The only variant holding a list, plus a submit button and an undo button, all restored by
     * the creator below.
     */
    data class FeedbackOptions(
        override val title: String,
        val feedbackOptions: ImmutableList<FeedbackOption>,
        val submitButton: ButtonUiState,
        val undoButton: TextButtonUiState
    ) : FeedbackUiState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // writeValue tags the list and writes each FeedbackOption as a Parcelable with its
            // class name, so the reader needs a class loader that can find FeedbackOption.
            out.writeValue(feedbackOptions)
            // Submit is written before undo, and the creator reads them in that order; swapping
            // only one side would misread the parcel.
            out.writeParcelable(submitButton, flags)
            out.writeParcelable(undoButton, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<FeedbackOptions> = FeedbackOptionsCreator()
        }

        /**
         * Each element is cast back to FeedbackOption and the result rewrapped as an immutable
         * list, so an element of any other type fails with a ClassCastException.
         */
        class FeedbackOptionsCreator : Parcelable.Creator<FeedbackOptions> {

            /**
             * A null or a non-list value returned by readValue throws at the cast.
             */
            override fun createFromParcel(parcel: Parcel) = FeedbackOptions(
                title = parcel.readString()!!,
                feedbackOptions = (parcel.readValue(FeedbackOptions::class.java.classLoader) as List<*>).map { it as FeedbackOption }.toImmutableList(),
                submitButton = parcel.readParcelable(FeedbackOptions::class.java.classLoader)!!,
                undoButton = parcel.readParcelable(FeedbackOptions::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<FeedbackOptions?> = arrayOfNulls(size)
        }
    }
}

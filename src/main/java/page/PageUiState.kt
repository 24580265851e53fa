package page

import android.os.Parcel
import android.os.Parcelable
import csat.BraveVexState
import feedback.UiEvent
import java.util.ArrayList

/**
 * UI state of a page that encapsulates all data necessary to render it in one go
 * @param header the list of [BraveVexState] to render as Header
 * @param body the list of [BraveVexState] to render as Body
 * @param footer the list of [BraveVexState] to render as Footer
 * @param viewEvent an event to be sent to the UI if necessary.
 * @param analyticsMetadata metadata that is used to report analytics
 * @param sharedState A derived state holder for various components to use.
 */
data class PageUiState(
    val header: List<BraveVexState>,
    val body: List<BraveVexState>,
    val footer: List<BraveVexState>,
    val viewEvent: UiEvent?,
    val analyticsMetadata: AnalyticsMetadata,
    val sharedState: ComponentsSharedUiState
) : Parcelable {

    /**
     * The write order must match createFromParcel exactly: header, body and footer, then
     * viewEvent, analytics metadata and shared state. Changing one side alone misreads every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by that many items. An empty list writes only
        // 0.
        parcel.writeInt(header.size)
        header.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(body.size)
        body.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(footer.size)
        footer.forEach { parcel.writeParcelable(it, flags) }
        // viewEvent may be null. readParcelable returns null for a null written here.
        parcel.writeParcelable(viewEvent, flags)
        // Nested states are written inline through writeToParcel, not writeParcelable, so no class
        // name precedes them. The reader must call their CREATORs directly.
        analyticsMetadata.writeToParcel(parcel, flags)
        sharedState.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are written.
        return 0
    }

    /**
     * Derived state that needs to be held for some of the components to draw themselves.
     * @param negativeFeedbackSubmitted whether negative feedback has been submitted.
     * @param hasSelectedInputs whether the user has selected inputs.
     */
    data class ComponentsSharedUiState(
        val negativeFeedbackSubmitted: Boolean,
        val hasSelectedInputs: Boolean
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans are stored as ints, 1 for true and 0 for false, and are read back as != 0.
            parcel.writeInt(if (negativeFeedbackSubmitted) 1 else 0)
            parcel.writeInt(if (hasSelectedInputs) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentsSharedUiState> =
                object : Parcelable.Creator<ComponentsSharedUiState> {
                    override fun createFromParcel(parcel: Parcel): ComponentsSharedUiState {
                        // Kotlin evaluates arguments left to right, so the first int read becomes
                        // negativeFeedbackSubmitted, matching the write order.
                        return ComponentsSharedUiState(parcel.readInt() != 0, parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<ComponentsSharedUiState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Data needed for analytics reporting.
     */
    data class AnalyticsMetadata(
        val pageId: String,
        val sessionId: String,
        val isLeafNode: Boolean,
        val nodeSlug: String,
        val nodeDepth: Int
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pageId)
            parcel.writeString(sessionId)
            // isLeafNode sits between the sessionId and nodeSlug strings, so the reader must take
            // an int at that position.
            parcel.writeInt(if (isLeafNode) 1 else 0)
            parcel.writeString(nodeSlug)
            parcel.writeInt(nodeDepth)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnalyticsMetadata> =
                object : Parcelable.Creator<AnalyticsMetadata> {
                    override fun createFromParcel(parcel: Parcel): AnalyticsMetadata {
                        // readString()!! throws if a null string is read. The three strings are
                        // non-null in the type.
                        return AnalyticsMetadata(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<AnalyticsMetadata?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageUiState> =
            object : Parcelable.Creator<PageUiState> {
                // Lists are built with nullable elements and cast to List<BraveVexState> without
                // checking individual elements.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PageUiState {
                    // Reads the size and then that many items, mirroring writeToParcel. The
                    // ArrayList is presized to that count.
                    val header = parcel.readInt().let { size ->
                        ArrayList<BraveVexState?>(size).apply {
                            repeat(size) {
                                // The class loader of PageUiState is used to resolve the concrete
                                // BraveVexState classes.
                                add(parcel.readParcelable(PageUiState::class.java.classLoader))
                            }
                        }
                    }
                    val body = parcel.readInt().let { size ->
                        ArrayList<BraveVexState?>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(PageUiState::class.java.classLoader))
                            }
                        }
                    }
                    val footer = parcel.readInt().let { size ->
                        ArrayList<BraveVexState?>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(PageUiState::class.java.classLoader))
                            }
                        }
                    }
                    // viewEvent is read before the nested states, following the write order.
                    return PageUiState(
                        header as List<BraveVexState>,
                        body as List<BraveVexState>,
                        footer as List<BraveVexState>,
                        parcel.readParcelable(PageUiState::class.java.classLoader),
                        AnalyticsMetadata.CREATOR.createFromParcel(parcel),
                        ComponentsSharedUiState.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<PageUiState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

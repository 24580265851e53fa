package app.retry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * View description
 *
 * @property stringResIds view resources ids
 * @property texts optional texts
 */
@Parcelize
data class RetryWorkflowViewDescriptor(
    val stringResIds: StringResIds,
    val texts: Texts?
) : Parcelable {

    @Parcelize
    data class StringResIds(
        val title: Int,
        val description: Int,
        val button: Int
    ) : Parcelable

    /**
     * Texts is nullable as a whole, but its three strings are each non-null.
     */
    @Parcelize
    data class Texts(
        val title: String,
        val description: String,
        val button: String
    ) : Parcelable
}

/*
 * Parcelable home header state. @Parcelize needs every property, closeEvent included, to be
 * writable to a parcel, and upperTitle may be null.
 */
package homescreen2

import app.asset.ParcelableMediaAsset
import csat.BraveVexState
import feedback.UiEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeScreenHeaderUiState(
    override val id: String,
    val upperTitle: String?,
    val title: String,
    val trailingImage: ParcelableMediaAsset.Drawable,
    val closeEvent: UiEvent
) : BraveVexState

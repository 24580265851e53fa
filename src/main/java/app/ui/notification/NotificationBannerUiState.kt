/*
 * Carries a banner's id, title, message and severity as a Parcelable data class implementing
 * BraveVexState.
 */
package app.ui.notification

import csat.BraveVexState
import com.lanmevia.ralvelio.ui.composable.Severity
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationBannerUiState(

    override val id: String,
    val title: String,
    val message: String,
    val variant: Severity

) : BraveVexState

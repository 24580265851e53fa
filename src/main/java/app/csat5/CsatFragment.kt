/*
 * Bottom sheet that shows CSAT rating content from a name and a list of rating types stored in its
 * arguments by newInstance, and passes dismiss and rating clicks to the hosting activity. The
 * arguments and the listener are read lazily on first composition, so the cast to CsatListener
 * fails only then. Missing arguments fall back to an empty name and an empty list.
 */
package app.csat5

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import bottomsheet.ComposeBottomSheetFragment
import app.csat.compose.CsatContent
import app.rating.Rating2 as CsatRatingType

/**
 * Shows the CSAT rating options; clicks go to the hosting activity,
 * which must implement [CsatListener].
 */
class CsatFragment : ComposeBottomSheetFragment() {
    private val activityListener
        by lazy { (activity as CsatListener) }
    private val name
        by lazy { arguments?.getString("extra:name", "").orEmpty() }
    private val ratingTypes
        by lazy {
            arguments
                ?.let {
                    // The overload that takes a class exists only from API 33 (Tiramisu), so older
                    // releases use the untyped one.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableArrayList<CsatRatingType>("extra:rating_types")
                    } else {
                        it.getParcelableArrayList("extra:rating_types", CsatRatingType::class.java)
                    }
                }
                .orEmpty()
        }

    companion object {
        fun newInstance(name: String, ratingTypes: List<CsatRatingType>): CsatFragment {
            return CsatFragment().apply {
                arguments = Bundle().apply {
                    putString("extra:name", name)
                    // Copied into an ArrayList because the Bundle call accepts only that type.
                    putParcelableArrayList("extra:rating_types", ArrayList(ratingTypes))
                }
            }
        }
    }

    @Composable
    override fun ComposeLayout() {
        CsatContent(
            name = name,
            ratingTypes = ratingTypes,
            onMinimizeClick = activityListener::onCsatDismissed,
            onItemClick = activityListener::onCsatRatingSelected,
        )
    }
}

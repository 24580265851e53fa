/*
 * Holds the home header's greeting, title and image, identified through CsatAction's id.
 */
package homescreen2

import app.asset.MediaAsset
import csat.CsatAction

data class HomeScreenHeader(
    override val id: String,
    val greeting: String,
    val title: String,
    val image: MediaAsset.Image
) : CsatAction

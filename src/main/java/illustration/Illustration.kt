/*
 * Pairs a CsatAction id with the MediaAsset it shows.
 */
package illustration

import app.asset.MediaAsset
import csat.CsatAction

data class Illustration(override val id: String, val resource: MediaAsset) : CsatAction

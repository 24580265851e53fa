package csat

import android.os.Parcelable

/**
 * The UI state of one component of a support-layer page.
 */
interface BraveVexState : Parcelable {
    val id: String
}

package app.csat5

import app.rating.Rating2

/** Host of [CsatFragment]: gets the chosen rating or the sheet's close */
interface CsatListener {
    fun onCsatRatingSelected(csatRatingType: Rating2)
    fun onCsatDismissed()
}

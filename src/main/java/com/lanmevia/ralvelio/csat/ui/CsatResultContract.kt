/*
 * Launches CsatActivity with a session id and turns its result code into a RatingState.
 */
package com.lanmevia.ralvelio.csat.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class CsatResultContract : ActivityResultContract<String, RatingState>() {
    override fun createIntent(context: Context, input: String): Intent = CsatActivity.createIntent(
        context = context,
        ralveLioSessionId = input,
    )

    /**
     * Any other code, such as RESULT_CANCELED (0), becomes Unknown.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): RatingState = when (resultCode) {
        CsatActivity.RESULT_RATED -> RatingState.Rated.INSTANCE
        CsatActivity.RESULT_NOT_RATED -> RatingState.NotRated.INSTANCE
        else -> RatingState.Unknown.INSTANCE
    }
}

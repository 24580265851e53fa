package app.theme

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that limits line breaks typed into an EditText field.
 *
 * @param maxLines input containing at least this many line breaks is not accepted: nothing is
 * inserted and the current text stays as it was.
 */
class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        var newLines = 0
        // Counts breaks across all of source, ignoring start, end and the lines already in dest.
        for (i in source.indices) {
            if (source[i] == '\n') {
                newLines++
            }
        }

        // Returning null keeps the typed text; with maxLines 1, any typed line break is refused.
        return if (newLines < maxLines) null else ""
    }
}

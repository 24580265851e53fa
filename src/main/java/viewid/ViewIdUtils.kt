package viewid

import android.view.View

/**
 * Helper that derives direction codes (1 or 2) from [View] identifiers.
 */
object ViewIdUtils {
    private const val SPECIAL_ID_VALUE = 1

    /**
     * Given the [View] identifier, it returns its parity code
     */
    @JvmStatic
    fun getViewDirection(view: View): Int {
        val id = view.id
        return parityCode(id)
    }

    /**
     * Returns the parity code of the given value.
     *
     * @param value Value which parity must be returned
     * @return 1 if the value is odd, 2 otherwise.
     */
    @JvmStatic
    fun parityCode(value: Int): Int {
        // Kotlin's % keeps the sign, so -3 % 2 is -1. Negative odd values still give 1.
        return if (value % 2 != 0) 1 else 2
    }

    /**
     * Utility method that evaluate the direction according to the specified
     * [orientation] and [consumedId].
     *
     * @param consumedId [View] identifier
     * @param orientation -1 gives direction 1, any other value gives 2
     * @return resulted direction; 1 turns into 2 for even, non-special ids
     */
    @JvmStatic
    fun resolveDirection(consumedId: Int, orientation: Int): Int {
        // Example: orientation -1 with id 21 stays 1. With id 20 (even, 20 % 10 is 0) it becomes
        // 2.
        var direction = if (orientation == -1) 1 else 2
        if (direction == 1 && !isSpecialId(consumedId) && consumedId % 2 == 0) {
            direction = 2
        }
        return direction
    }

    /**
     * Evaluate if the given ID leaves a remainder of 1 when divided by 10
     */
    @JvmStatic
    fun isSpecialId(unusedId: Int): Boolean {
        // Negative ids never match, since -9 % 10 is -9, not 1.
        return unusedId % 10 == SPECIAL_ID_VALUE
    }
}

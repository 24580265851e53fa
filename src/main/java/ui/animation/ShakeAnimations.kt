package ui.animation

import a0.p_2
import a0.q_2
import a0.s_2
import b0.B_2
import b0.j_2

object ShakeAnimations {

    val enterOffsetSpec: q_2 =
        p_2.u(
            j_2.j(
                durationMillis = 300,
                delayMillis = 70,
                easing = B_2.a(),
            ),
            0f,
        )
    val exitOffsetSpec: s_2 =
        p_2.w(
            j_2.j(
                durationMillis = 300,
                easing = B_2.a(),
            ),
            0f,
        )

    /**
     * -1 for reverse order mirrors every offset lambda below.
     */
    private fun sign(
        reverseOrder: Boolean,
    ): Int {
        return if (reverseOrder) -1 else 1
    }

    fun slideInOffset(
        reverseOrder: Boolean,
    ): q_2 {
        return p_2.I(
            j_2.j(
                durationMillis = 300,
                delayMillis = 70,
                easing = B_2.a(),
            ),
        ) { it * sign(reverseOrder) }
    }

    /**
     * This negates the value, unlike slideInOffset: with reverseOrder false an input of 100 gives
     * -100 here and 100 there.
     */
    fun fadeInOffset(
        reverseOrder: Boolean,
    ): s_2 {
        return p_2.N(
            j_2.j(
                durationMillis = 300,
                easing = B_2.a(),
            ),
        ) { -it * sign(reverseOrder) }
    }

    /**
     * The opposite sign to slideInOffset, so content leaves on the side that entering content did
     * not come from.
     */
    fun slideOutOffset(
        reverseOrder: Boolean,
    ): q_2 {
        return p_2.I(
            j_2.j(
                durationMillis = 300,
                delayMillis = 70,
                easing = B_2.a(),
            ),
        ) { -it * sign(reverseOrder) }
    }

    fun fadeOutOffset(
        reverseOrder: Boolean,
    ): s_2 {
        return p_2.N(
            j_2.j(
                durationMillis = 300,
                easing = B_2.a(),
            ),
        ) { it * sign(reverseOrder) }
    }
}

/*
 * Defines three button sizes, each overriding both abstract values, so any new constant must
 * supply both. Minimum heights run 20, 40 and 56sp, and secondaryComponentDp runs 1.5, 2 and 2.5.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class ButtonSize {
    SMALL {
        override val minHeightSp: TextUnit = 20.sp
        override val secondaryComponentDp: Float = 1.5f
    },
    MEDIUM {
        override val minHeightSp: TextUnit = 40.sp
        override val secondaryComponentDp: Float = 2f
    },
    LARGE {
        override val minHeightSp: TextUnit = 56.sp
        override val secondaryComponentDp: Float = 2.5F
    };

    abstract val minHeightSp: TextUnit
    abstract val secondaryComponentDp: Float
}

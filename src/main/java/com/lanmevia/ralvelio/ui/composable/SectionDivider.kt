package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Divider between the rows of a section, inset by [horizontalPadding] on both sides. */
@Composable
fun SectionDivider(horizontalPadding: Dp = 16.dp) {
    WoltDivider(modifier = Modifier.padding(horizontal = horizontalPadding), startIndent = 0.dp)
}

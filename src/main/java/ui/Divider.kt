package ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.getColors

/** A thin full-width separator line in the theme's separator colour. */
@Composable
fun Divider(modifier: Modifier = Modifier) =
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = androidx.compose.material.MaterialTheme.getColors().separator)

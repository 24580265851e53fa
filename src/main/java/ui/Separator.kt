/*
 * Draws a 1 dp divider in the theme's separator colour, and wrapContentHeight lets it keep that
 * height inside the caller's modifier.
 */
package ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.getColors

@Composable
fun Separator(modifier: Modifier = Modifier) {
  Divider(
    modifier = modifier.wrapContentHeight(),
    color = MaterialTheme.getColors().separator,
    thickness = 1.dp
  )
}

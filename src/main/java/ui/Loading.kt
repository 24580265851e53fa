/*
 * Two circular progress spinners in the theme's loading colour: a 64 dp one centred in a full-size
 * box, and a 24 dp one placed wherever the caller puts it.
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.getColors

@Composable
fun Loading(modifier: Modifier = Modifier){
  // The caller's modifier goes to the spinner, not to this full-size Box, so it cannot shrink the
  // centring area.
  Box(modifier = Modifier.fillMaxSize()){
    CircularProgressIndicator(
      modifier = modifier
        .wrapContentSize()
        .align(Alignment.Center)
        .size(64.dp),
      color = MaterialTheme.getColors().loading,
      strokeWidth = 6.dp
    )
  }
}

@Composable
fun SmallLoading(modifier: Modifier = Modifier){
  CircularProgressIndicator(
    modifier = modifier
      .wrapContentSize()
      .size(24.dp),
    color = MaterialTheme.getColors().loading,
    strokeWidth = 2.dp
  )
}

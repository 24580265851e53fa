/*
 * Draws a 36 dp circular avatar on the secondary background colour. Avatar picks one content for
 * it from a remote image URL, initials or a drawable resource, and hands it to a private
 * composable centred in the circle. If no input is usable, only the empty coloured circle shows.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ui.theme.getColors
import ui.theme.getTypography

/**
 * Show a circle with color of surface.
 * The content can be an image, initials or a simple image resource.
 */
@Composable
fun Avatar(url: String?, initials: String?, modifier: Modifier = Modifier, @DrawableRes localImageRes: Int? = null) {

  // Clip comes before background, so the fill is painted as a circle and any child content is
  // cropped to it.
  Box(
    modifier = modifier
      .size(36.dp)
      .clip(CircleShape)
      .background(MaterialTheme.getColors().backgroundColors.secondary)
  ) {
    // The checks run in order url, initials, localImageRes, and an empty string counts as missing.
    // So url "" with initials "AB" shows "AB", and the !! below relies on these checks.
    if (url.isNullOrEmpty().not()) {
      AvatarImage(url!!, modifier = Modifier.align(Alignment.Center))
    }else if(initials.isNullOrEmpty().not()){
      AvatarInitials(initials!!, modifier = Modifier.align(Alignment.Center))
    }else if(localImageRes != null){
      LocalAvatarImage(localImageRes, modifier = Modifier.align(Alignment.Center))
    }
  }
}

@Composable
private fun AvatarImage(url: String, modifier: Modifier = Modifier) {
  // Coil loads the URL asynchronously with a crossfade, and its request builder needs the Android
  // Context from the composition.
  val context = LocalContext.current
  //load the image using Coil's AsyncImage
  AsyncImage(
    model = ImageRequest.Builder(context)
      .data(url)
      .crossfade(true)
      .build(),
    contentDescription = "Support agent avatar",
    contentScale = ContentScale.Crop,
    modifier = modifier
  )
}

@Composable
private fun AvatarInitials(initials: String, modifier: Modifier = Modifier) {
  // The width matches the 36 dp circle so that TextAlign.Center centres the initials horizontally.
  Text(
    text = initials,
    style = MaterialTheme.getTypography().material.subtitle1.copy(color = MaterialTheme.getColors().textColors.primary),
    modifier = modifier.width(36.dp),
    textAlign = TextAlign.Center,
  )
}

@Composable
private fun LocalAvatarImage(@DrawableRes resId: Int, modifier: Modifier = Modifier) {
  Image(
    painter = painterResource(resId),
    contentDescription = "Support agent avatar",
    contentScale = ContentScale.Crop,
    modifier = modifier.fillMaxSize()
  )
}

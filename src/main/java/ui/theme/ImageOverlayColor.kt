package ui.theme

import androidx.compose.ui.graphics.Color

/** Dimming laid over the last image of a grid that has more images than it shows. */
val ImageOverlayColor = Color(0x99000000)

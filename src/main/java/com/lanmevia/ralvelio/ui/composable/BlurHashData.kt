/*
 * Pairs a BlurHash string with the ratio passed to its decoder.
 */
package com.lanmevia.ralvelio.ui.composable

data class BlurHashData(
    val blurhash: String,
    val ratio: Double
)

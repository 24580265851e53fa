/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.jaltanor.converse.feature.image.chooser

import androidx.core.content.FileProvider

internal class ConverseFileProvider : FileProvider()

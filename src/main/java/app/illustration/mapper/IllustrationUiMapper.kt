/*
 * Converts a domain Illustration into its UI state for display, copying the id unchanged and
 * handing only the resource conversion to the injected ResourceMapper.
 */
package app.illustration.mapper

import illustration.Illustration
import illustration.IllustrationUiState
import app.resource.ResourceMapper

/**
 * @Class: IllustrationUiMapper
 *
 * @Description: Maps [Illustration] into [IllustrationUiState] UI model
 *
 */
class IllustrationUiMapper constructor(private val resourceUiConverter: ResourceMapper) {

    fun mapUi(illustration: Illustration): IllustrationUiState =
        IllustrationUiState(illustration.id, resourceUiConverter.map(illustration.resource))

}

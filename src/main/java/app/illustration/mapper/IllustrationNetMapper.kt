package app.illustration.mapper

import com.lanmevia.ralvelio.illustration.model.EmbeddedAnimationNet
import com.lanmevia.ralvelio.illustration.model.EmbeddedImageNet
import com.lanmevia.ralvelio.illustration.model.ImageNet
import illustration.Illustration
import app.resource.ResourceFactory

/**
 * @Class: IllustrationNetMapper
 *
 * @Description: Maps illustration data into [Illustration] instance
 *
 */
class IllustrationNetMapper constructor(private val resourceConverter: ResourceFactory) {

    /**
     * Each network kind uses its own factory method, and the id is always copied over unchanged.
     */
    fun mapEmbeddedAnimation(embeddedAnimationNet: EmbeddedAnimationNet): Illustration =
        Illustration(embeddedAnimationNet.id, resourceConverter.animationFor(embeddedAnimationNet.props.assetId))

    fun mapEmbeddedImage(embeddedImageNet: EmbeddedImageNet): Illustration =
        Illustration(embeddedImageNet.id, resourceConverter.illustrationFor(embeddedImageNet.props.assetId))

    /**
     * Unlike the embedded kinds, plain images pass their url and alternative text.
     */
    fun mapImage(imageNet: ImageNet): Illustration =
        Illustration(imageNet.id, resourceConverter.createImage(imageNet.props.url, imageNet.props.altText))

}

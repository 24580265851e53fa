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
        Illustration(embeddedAnimationNet.id, resourceConverter.animationFor(embeddedAnimationNet.props.value))

    fun mapEmbeddedImage(embeddedImageNet: EmbeddedImageNet): Illustration =
        Illustration(embeddedImageNet.id, resourceConverter.illustrationFor(embeddedImageNet.props.value))

    /**
     * Unlike the embedded kinds, plain images pass their name as well as their value.
     */
    fun mapImage(imageNet: ImageNet): Illustration =
        Illustration(imageNet.id, resourceConverter.createImage(imageNet.props.name, imageNet.props.value))

}

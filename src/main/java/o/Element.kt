package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo

/**
 * The element model that o/CardElementFactory builds from a card's elements (CardElementImpl): each
 * element has an id, the script a tap runs and its layout model. Written from the factory's calls and
 * the first commit's elements beside it (TextElement, ActionsElement, CarouselElement, DividerElement).
 */
abstract class Element(open val id: String, open val action: AppScriptInfo?, val layoutConfig: ElementConfig? = null)

/** An element's layout model: its margin on four sides. */
abstract class ElementConfig(open val margin: Margin)

/** The model of an element that has nothing to configure beyond its kind (EmptyConfig). */
interface VitalFrameCallback

/** A divider's model: its margin. */
abstract class DividerConfig(override val margin: Margin) : ElementConfig(margin)

/** An element shown by its kind only (video, tag, an unknown type). */
data class VitalElement(
    override val id: String,
    val label: AppScriptInfo?,
    val model: VitalFrameCallback
) : Element(id, label)

/** A text element's model: margin, text size (sp), colour, style, alignment and line limit. */
data class TextConfig(
    override val margin: Margin,
    val size: Int,
    val color: String,
    val style: String,
    val alignment: String,
    val maxLines: Int
) : ElementConfig(margin)

/** An image element's model: its size, corners, title and subtitle over it and the overlay. */
data class ImageModel(
    override val margin: Margin,
    val width: Int,
    val height: Int,
    val maxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val overlayColor: String,
    val overlayOpacity: Float
) : ElementConfig(margin)

/** An image element: its model and the image's URL. */
data class ImageElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val model: ImageModel,
    val url: String?
) : Element(id, action, model)

/** A media text element (an image with a title, subtitle and side title). */
data class MediaTextElement(
    override val id: String,
    val label: AppScriptInfo?,
    val model: MediaTextConfig
) : Element(id, label, model)

/** One card of a carousel: its block's id and the script a tap on it runs. */
data class CarouselItem(val id: String?, val action: AppScriptInfo?)

private val actionMapper = ObjectMapper()

/** The carousel item of a card block: its id and its card action's script, if it has one. */
fun CardBlockInfo.toActionId(): CarouselItem = CarouselItem(
    id,
    embeddedBlockData?.cardBlockAction?.let { action ->
        AppScriptInfo.fromPathAndParams(action.actionPath,
                actionMapper.convertValue(action.actionParams, object : TypeReference<Map<String, Any?>>() {}))
    })

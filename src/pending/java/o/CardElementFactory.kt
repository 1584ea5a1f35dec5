package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * A single ObjectMapper is shared by all calls and used only for convertValue. Jackson mappers are
 * thread-safe once configured.
 */
private val mapper = ObjectMapper()

/**
 * Each call makes a new random UUID, so two elements built from the same config never share an id.
 * Each cast below holds only if buildModel returns the matching model type for that branch;
 * otherwise it throws ClassCastException.
 */
fun CardElementImpl<*>.createElement(): Element {
    return when (elementType) {
        null -> {
            // A null elementType reaches buildModel's else branch, so this cast needs
            // EmptyElementModel to be a VitalFrameCallback.
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        CardElementType.TEXT -> {
            TextElement(
                    UUID.randomUUID().toString(),
                    null,
                    buildModel() as TextConfig,
                    cardElementConfig?.let { config -> (config as? TextElementConfig)?.text } ?: "")
        }
        CardElementType.IMAGE -> {
            ImageElement(UUID.randomUUID().toString(),
                    null,
                    buildModel() as ImageModel,
                    (cardElementConfig as ImageElementConfig).url)
        }
        // VIDEO, TAG and UNKNOWN all get EmptyElementModel from buildModel and render as a
        // VitalElement.
        CardElementType.VIDEO -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        // No model is built here, so ACTIONS never touches cardElementConfig.
        CardElementType.ACTIONS -> ActionsElement(UUID.randomUUID().toString(), null)
        // The action ids keep the order of cardBlockInfos. A missing config or missing list gives
        // an empty sequence instead of failing.
        CardElementType.CAROUSEL -> CarouselElement(
                UUID.randomUUID().toString(),
                null,
                buildModel() as CarouselModel,
                (cardElementConfig as? CarouselElementConfig)
                        ?.cardBlockInfos
                        ?.map { it.toActionId() }
                        ?.asSequence()
                        ?: emptySequence())
        CardElementType.TAG -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        CardElementType.UNKNOWN -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        CardElementType.MEDIATEXT -> {
            MediaTextElement(
                    id = UUID.randomUUID().toString(),
                    label = null,
                    model = buildModel() as MediaTextModel
            )
        }
        // buildModel returns EmptyElementModel for DIVIDER, so this cast needs EmptyElementModel
        // to also be a DividerModel.
        CardElementType.DIVIDER -> DividerElement(
                UUID.randomUUID().toString(),
                buildModel() as DividerModel
        )
    }
}

// A missing or zero margin falls back to the element type's default margin.
private fun CardElementImpl<*>.buildModel(): ElementModel = when (elementType) {
    // The config is cast with "as" for the margins, so a config of another type throws here before
    // any "as?" default below applies. toInt() drops any fractional part; for example, a top
    // margin of 12.7 becomes 12.
    CardElementType.TEXT -> TextConfig((cardElementConfig as TextElementConfig).let { config ->
        ElementSpacing(
                config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0
        )
    },
            (cardElementConfig as? TextElementConfig)?.size?.toInt() ?: 14,
            (cardElementConfig as? TextElementConfig)?.color ?: "#808080",
            (cardElementConfig as? TextElementConfig)?.style ?: "",
            (cardElementConfig as? TextElementConfig)?.alignment ?: "",
            (cardElementConfig as? TextElementConfig)?.maxNumOfLines?.toInt() ?: 30)
    CardElementType.IMAGE -> ImageModel((cardElementConfig as ImageElementConfig).let { config ->
        ElementSpacing(
                config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0
        )
    },
            (cardElementConfig as? ImageElementConfig)?.width?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.height?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.maxWidth?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.cornerRadius?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.title ?: "",
            (cardElementConfig as? ImageElementConfig)?.titleColor ?: "",
            (cardElementConfig as? ImageElementConfig)?.titleSize?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.titleStyle ?: "",
            (cardElementConfig as? ImageElementConfig)?.titleMaxLines?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.subtitle ?: "",
            (cardElementConfig as? ImageElementConfig)?.subtitleColor ?: "",
            (cardElementConfig as? ImageElementConfig)?.subtitleSize?.toInt() ?: 0,
            (cardElementConfig as? ImageElementConfig)?.subtitleStyle ?: "",
            (cardElementConfig as? ImageElementConfig)?.overlayColor ?: "",
            (cardElementConfig as? ImageElementConfig)?.overlayOpacity?.toFloat() ?: 0.0f
    )
    // These types carry no configurable model.
    CardElementType.VIDEO -> EmptyElementModel
    CardElementType.ACTIONS -> EmptyElementModel
    // When cardWeight is absent, it falls back to 0.5.
    CardElementType.CAROUSEL -> CarouselModel((cardElementConfig as CarouselElementConfig).let { config ->
        ElementSpacing(
                config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0
        )
    },
            (cardElementConfig as? CarouselElementConfig)?.cardWeight?.toDouble() ?: 0.5)
    CardElementType.TAG -> EmptyElementModel
    CardElementType.UNKNOWN -> EmptyElementModel
    // Unlike the other types, media text margins default to 8, so a margin configured as 0 also
    // becomes 8 and cannot be removed.
    CardElementType.MEDIATEXT -> (cardElementConfig as MediaTextElementConfig).let { config ->
        MediaTextModel(
                title = config.title.ifEmpty { null },
                titleColor = config.titleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                titleSize = config.titleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 18,
                titleType = config.titleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextModel.defaultTitleStyle(),
                titleMaxLines = config.titleMaxNumOfLines?.toInt() ?: Integer.MAX_VALUE,
                subtitle = config.subtitle.takeUnless { text -> text.isNullOrEmpty() },
                subtitleColor = config.subtitleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                subtitleSize = config.subtitleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 16,
                subTitleMaxLines = config.subTitleMaxNumOfLines?.toInt() ?: Integer.MAX_VALUE,
                subtitleType = config.subtitleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextModel.defaultSubtitleStyle(),
                sideTitle = config.sideTitle.takeUnless { text -> text.isNullOrEmpty() },
                sideTitleColor = config.sideTitleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                sideTitleSize = config.sideTitleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 14,
                sideTitleType = config.sideTitleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextModel.defaultSideTitleStyle(),
                sideTitleAction = config.sideTitleAction?.let { action -> AppScriptInfo.fromPathAndParams(action.actionPath, mapper.convertValue(action.actionParams, object : TypeReference<Map<String, Any>>() {}))  },
                imageUrl = config.imageUrl ?: "",
                imageWidth = config.imageWidth?.toInt() ?: 0,
                imageHeight = config.imageHeight?.toInt() ?: 0,
                imageCornerRadius = config.imageCornerRadius?.toInt() ?: 0,
                imageShape = config.imageShape?.let { shapeString -> CardElementShape.fromString(shapeString) } ?: CardElementShape.SQUARE,
                spacing = ElementSpacing(
                        config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8
                )
        )
    }
    // The else branch also covers a null elementType.
    CardElementType.DIVIDER -> EmptyElementModel
    else -> EmptyElementModel
}

/*
 * Turns a card-block element description into an `Element`. `createElement` switches on
 * `elementType` and calls the private `buildModel`, which casts `cardElementConfig` to the config
 * class for that type. `buildModel` fills every missing or zero field with a fixed default and
 * returns an `ElementConfig`. `createElement` then casts that result to the model class the
 * element expects and wraps it with a fresh random id. VIDEO, ACTIONS, TAG, UNKNOWN, DIVIDER and a
 * null type carry no layout data and get `EmptyConfig`. The file-level `mapper` is used only to
 * convert media-text side-title action params.
 */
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
 * Shared `ObjectMapper`, created once per process; only the MEDIATEXT branch of `buildModel` reads
 * it, to turn `actionParams` into a `Map<String, Any>`.
 */
private val mapper = ObjectMapper()

/**
 * Each call draws a new `UUID.randomUUID()`, so two calls on the same `CardElementImpl` give
 * elements with different ids.
 */
fun CardElementImpl<*>.createElement(): Element {
    // As a `when` expression over a nullable enum, this must cover every constant plus null.
    // Adding a `CardElementType` value forces a new branch here, though `buildModel`'s `else`
    // would silently give it `EmptyConfig`.
    return when (elementType) {
        null -> {
            // A null elementType reaches buildModel's else branch, so this cast needs
            // EmptyConfig to be a VitalFrameCallback.
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        // `buildModel` hard-casts the config to `TextElementConfig` before this point, so a
        // mismatched config throws there. The safe cast and the `""` fallback below only matter
        // when the config's `text` is null.
        CardElementType.TEXT -> {
            TextElement(
                    UUID.randomUUID().toString(),
                    null,
                    buildModel() as TextConfig,
                    cardElementConfig?.let { config -> (config as? TextElementConfig)?.text } ?: "")
        }
        // Both `buildModel` and the `url` lookup hard-cast to `ImageElementConfig`, so a null or
        // mismatched config throws instead of falling back.
        CardElementType.IMAGE -> {
            ImageElement(UUID.randomUUID().toString(),
                    null,
                    buildModel() as ImageModel,
                    (cardElementConfig as ImageElementConfig).url)
        }
        // VIDEO, TAG and UNKNOWN all get EmptyConfig from buildModel and render as a
        // VitalElement.
        CardElementType.VIDEO -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        // `ActionsElement` takes no model, so this branch never calls `buildModel` or reads
        // `cardElementConfig`.
        CardElementType.ACTIONS -> ActionsElement(UUID.randomUUID().toString(), null)
        // The carousel's children come from mapping each `cardBlockInfos` entry through
        // `toActionId`. If the config is not a `CarouselElementConfig`, or its list is null, the
        // sequence is empty. The `buildModel` call above still hard-casts, though, so a
        // non-carousel config throws first.
        CardElementType.CAROUSEL -> CarouselElement(
                UUID.randomUUID().toString(),
                null,
                buildModel() as CarouselConfig,
                (cardElementConfig as? CarouselElementConfig)
                        ?.cardBlockInfos
                        ?.map { it.toActionId() }
                        ?.asSequence()
                        ?: emptySequence())
        // Same path as VIDEO: `buildModel` returns `EmptyConfig`, which must cast to
        // `VitalFrameCallback`.
        CardElementType.TAG -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        // Same path as VIDEO and TAG.
        CardElementType.UNKNOWN -> {
            VitalElement(id = UUID.randomUUID().toString(), label = null, model = buildModel() as VitalFrameCallback)
        }
        // The model is built from a hard cast to `MediaTextElementConfig` in `buildModel`, with
        // all defaults filled there.
        CardElementType.MEDIATEXT -> {
            MediaTextElement(
                    id = UUID.randomUUID().toString(),
                    label = null,
                    model = buildModel() as MediaTextConfig
            )
        }
        // buildModel returns EmptyConfig for DIVIDER, so this cast needs EmptyConfig
        // to also be a DividerConfig.
        CardElementType.DIVIDER -> DividerElement(
                UUID.randomUUID().toString(),
                buildModel() as DividerConfig
        )
    }
}

// A missing or zero margin falls back to the element type's default margin.
private fun CardElementImpl<*>.buildModel(): ElementConfig = when (elementType) {
    // The margin block hard-casts the config, so the later `as?` casts never see a mismatch.
    // Defaults are size 14, color `"#808080"`, empty style and alignment, and 30 lines. For
    // example, a config with only `text` set gives margins 0/0/0/0, size 14, 30 lines.
    CardElementType.TEXT -> TextConfig((cardElementConfig as TextElementConfig).let { config ->
        Margin(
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
    // Every field missing from the image config falls back to 0, `""` or 0.0f. For example,
    // `width` 320 with no `height` gives width 320 and height 0, and the overlay opacity becomes
    // 0.0f when absent.
    CardElementType.IMAGE -> ImageModel((cardElementConfig as ImageElementConfig).let { config ->
        Margin(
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
    // Video has no layout fields to read, so the config is ignored.
    CardElementType.VIDEO -> EmptyConfig
    CardElementType.ACTIONS -> EmptyConfig
    // `cardWeight` is converted to a Double, with 0.5 when absent. Margins fall back to 0 like
    // TEXT and IMAGE.
    CardElementType.CAROUSEL -> CarouselConfig((cardElementConfig as CarouselElementConfig).let { config ->
        Margin(
                config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0,
                config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 0
        )
    },
            (cardElementConfig as? CarouselElementConfig)?.cardWeight?.toDouble() ?: 0.5)
    // TAG and UNKNOWN produce no model data.
    CardElementType.TAG -> EmptyConfig
    CardElementType.UNKNOWN -> EmptyConfig
    // Unlike the other branches, the fallbacks here are non-zero. An empty title or subtitle
    // becomes null. Font sizes of null or ≤0 fall back to 18, 16 and 14. Missing max-line counts
    // become `Integer.MAX_VALUE`. Null colors and empty color strings become `"#808080"`. Margins
    // fall back to 8 per side. For example, `titleSize` 0 and `cardElementMargin` top 0 give a
    // title size of 18 and a top margin of 8. A non-null `sideTitleAction` is turned into an
    // `AppScriptInfo` from its path and its params converted by `mapper`.
    CardElementType.MEDIATEXT -> (cardElementConfig as MediaTextElementConfig).let { config ->
        MediaTextConfig(
                text = config.title.ifEmpty { null },
                titleColor = config.titleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                titleFontSize = config.titleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 18,
                titleStyleType = config.titleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextConfig.boldStyle,
                titleMaxNumOfLines = config.titleMaxNumOfLines?.toInt() ?: Integer.MAX_VALUE,
                subtitle = config.subtitle.takeUnless { text -> text.isNullOrEmpty() },
                subtitleColor = config.subtitleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                subtitleFontSize = config.subtitleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 16,
                subtitleMaxNumOfLines = config.subTitleMaxNumOfLines?.toInt() ?: Integer.MAX_VALUE,
                subtitleStyleType = config.subtitleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextConfig.regularStyle,
                sideTitle = config.sideTitle.takeUnless { text -> text.isNullOrEmpty() },
                sideTitleColor = config.sideTitleColor.takeUnless { color -> color.isNullOrEmpty() } ?: "#808080",
                sideTitleFontSize = config.sideTitleSize?.toInt().takeIf { size -> size != null && size > 0 } ?: 14,
                sideTitleStyleType = config.sideTitleStyle?.let { styleString -> TextElementStyleType.fromString(styleString) } ?: MediaTextConfig.defaultStyle,
                sideTitleAction = config.sideTitleAction?.let { action -> AppScriptInfo.fromPathAndParams(action.actionPath, mapper.convertValue(action.actionParams, object : TypeReference<Map<String, Any>>() {}))  },
                imageSrc = config.imageUrl ?: "",
                imageWidth = config.imageWidth?.toInt() ?: 0,
                imageHeight = config.imageHeight?.toInt() ?: 0,
                imageCornerRadius = config.imageCornerRadius?.toInt() ?: 0,
                imageShape = config.imageShape?.let { shapeString -> CardElementShape.fromString(shapeString) } ?: CardElementShape.SQUARE,
                margin = Margin(
                        config.cardElementMargin?.topMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.leftMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8,
                        config.cardElementMargin?.rightMargin?.toInt()?.takeIf { margin -> margin != 0 } ?: 8
                )
        )
    }
    // The `else` also catches a null `elementType`, which is why `createElement`'s null branch
    // receives `EmptyConfig`.
    CardElementType.DIVIDER -> EmptyConfig
    else -> EmptyConfig
}

package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import coil.size.OriginalSize
import coil.size.Scale
import o.Composer
import o.CompositionLocal
import o.DerivedValues
import o.FloatUtils
import o.ImageComposable
import o.ImageLoadRequest
import o.ImageLoaderLocal
import o.ImageLoaderLookup
import o.ImagePainters
import o.ImageTypeReader
import o.ItemScope
import o.Modifier
import o.RectVectorConverter
import o.ScaleSemantics
import o.UrlOptions
import o.UrlResolver

/**
 * Full-width header image at url. Its height follows the loaded image, with 45 dp as the fallback.
 */
internal class ParallaxHeaderImageContent(private val url: String) : (ItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: ItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51 xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val driver = UrlResolver.resolve(url, UrlOptions.defaults(), false)
            // Every startGroup here must stay paired with the endGroup calls below, in reverse
            // order.
            composer.startGroup(604400049)
            val callback = ImageTypeReader.Callback.DEFAULT
            val loader = ImageLoaderLookup.current(ImageLoaderLocal.instance(), composer)
            composer.startGroup(604401818)
            val context = composer.consume(CompositionLocal.context()) as Context
            val builder = ImageLoadRequest.Builder(context)
            builder.data = driver
            // Loads at the image's own size, so the aspect ratio used for the height is the real
            // one.
            builder.size(OriginalSize)
            builder.scale = Scale.FIT
            val request = builder.build()
            val completion = ImagePainters.remember(request, loader, callback, composer)
            composer.endGroup()
            composer.endGroup()
            val config = composer.consume(CompositionLocal.configuration()) as Configuration
            val dp_value = config.screenWidthDp
            // This group brackets the cached height lambda so the slot position stays stable
            // between compositions.
            composer.startGroup(511388516)
            // Recreate the max height calculation when the painter or the screen width changes
            val keysChanged = composer.changed(completion) or composer.changed(dp_value as Any)
            var nextSlot = composer.nextSlot()
            // The slot is Empty on first composition. Otherwise the cached lambda is reused until
            // a key changes.
            if (keysChanged || nextSlot === Composer.Empty) {
                nextSlot = ParallaxMaxHeightLambda(completion, dp_value)
                composer.updateValue(nextSlot)
            }
            composer.endGroup()
            @Suppress("UNCHECKED_CAST")
            val modifier = DerivedValues.create(nextSlot as () -> Float?)
            val default = ScaleSemantics.default()
            val filled = RectVectorConverter.fill(Modifier)
            // Matches the 45 lower clamp in ParallaxMaxHeightLambda.
            val dp = FloatUtils.dp(45f)
            // Null until the image loads, giving 45 dp. toInt truncates, so 186.05 becomes 186 dp.
            val value = modifier.value() as Float?
            ImageComposable.draw(completion, null, 
                RectVectorConverter.create(filled, dp, FloatUtils.dp((value?.toInt() ?: 45).toFloat())),
                null, default, 0f, null,
                composer, 0x30, 104)
        }
    }
}

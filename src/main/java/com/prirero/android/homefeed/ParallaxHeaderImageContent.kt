/*
 * Shows a remote image at full width, with a height that follows the image's aspect ratio. The URL
 * is resolved against the API base URL and loaded through Coil. The painter is then wrapped in
 * ParallaxMaxHeightLambda inside derivedStateOf, so the height is recomputed when the painter's
 * state changes.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import app.ApiConfig
import shared.ImageUrlResolver

internal class ParallaxHeaderImageContent(private val url: String) {
    @Composable
    fun Content() {
            val driver = ImageUrlResolver.resolve(url, ApiConfig.baseUrl(), false)
            val context = LocalContext.current as Context
            val builder = ImageRequest.Builder(context)
            builder.data(driver)
            // Loading at the original size keeps the painter's intrinsic size equal to the image's
            // own, which ParallaxMaxHeightLambda divides to get the aspect ratio.
            builder.size(Size.ORIGINAL)
            builder.scale(Scale.FIT)
            val request = builder.build()
            val completion: AsyncImagePainter = rememberAsyncImagePainter(request)
            val config = LocalConfiguration.current as Configuration
            val dp_value = config.screenWidthDp
            // Recreate the max height calculation when the painter or the screen width changes
            val modifier = remember(completion, dp_value) { derivedStateOf(ParallaxMaxHeightLambda(completion, dp_value)) }
            val default = ContentScale.FillWidth
            val filled = Modifier.fillMaxWidth()
            // This value is null until the painter reaches Success, so the image is 45 dp tall at
            // first. A loaded value is truncated, so 186.05 becomes 186 dp.
            val value = modifier.value as Float?
            Image(completion, null,
                filled.height((value?.toInt() ?: 45).dp),
                contentScale = default)
    }
}

package util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import common.itemSaveToFile
import shared.AppContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/** Whether this MIME type ("image/png") is an image's. */
fun String?.isImageMIMEType(): Boolean = this?.startsWith("image/") == true

/** Whether this MIME type ("video/mp4") is a video's. */
fun String?.isVideoMIMEType(): Boolean = this?.startsWith("video/") == true

/**
 * The picture at [uri], decoded; with [downscale] its longer side is at most [MAX_IMAGE_SIDE]
 * pixels (decoded at the power of two that fits, then scaled).
 */
fun loadBitmap(resolver: ContentResolver, uri: Uri, downscale: Boolean): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    while (downscale && maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        ?: throw IllegalArgumentException("Not an image: $uri")
    val side = maxOf(bitmap.width, bitmap.height)
    if (!downscale || side <= MAX_IMAGE_SIDE) return bitmap
    val scale = MAX_IMAGE_SIDE.toFloat() / side
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
}

private const val MAX_IMAGE_SIDE = 1200

/** The bitmap encoded as a JPEG into a stream of bytes. */
fun Bitmap.toStream(): ByteArrayOutputStream =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 90, it) }

/** What the view shows, drawn into a bitmap (the view must be laid out). */
fun View.toBitmap(): Bitmap = drawToBitmap()

/** Writes the stream into the app's cache as the file [name] (closing the stream) and returns its path. */
fun InputStream.toFile(name: String?): String =
    itemSaveToFile(name ?: "file_${System.currentTimeMillis()}", AppContext.get().cacheDir).path

/** The fragment whose view holds this view (the nav screen a block sits in). */
fun View.findNavFragment(): Fragment = FragmentManager.findFragment(this)

/** A file of the app's cache named after the last segment of [uri] (a new name when it has none). */
internal fun cacheFileFor(uri: Uri, extension: String): File =
    File(AppContext.get().cacheDir, uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.')
        ?.let { "$it.$extension" } ?: "media_${System.currentTimeMillis()}.$extension")

/*
 * Wraps a MediaFormat and returns that same instance from format().
 */
package o

import android.media.MediaFormat

internal class MediaFormatHolder(val mediaFormat: MediaFormat) : MediaFormatProvider {
  override fun format(): MediaFormat = mediaFormat
}

package o

import android.media.MediaFormat

/** Gives the media format an encoder or muxer is set up with (`MediaFormatHolder`). */
internal interface MediaFormatProvider {
    fun format(): MediaFormat
}

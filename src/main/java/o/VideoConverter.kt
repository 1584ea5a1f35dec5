package o

import common.AppLog as ConversionLog

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException

object VideoConverter {
    /**
     * Converts a video at half of the given width and height.
     * @param context The context we are working in.
     * @param rawVideo The video that is being converted.
     * @param outputFile The path that the converted video is being saved in.
     * @param videoWidth The width of the input video in pixels
     * @param videoHeight The height of the input video in pixels
     * @return The converter's output file, or null on a [URISyntaxException].
     */
    @JvmStatic
    fun convertVideo(
        context: Context,
        rawVideo: Uri,
        outputFile: String,
        tempOutputFile: String,
        videoWidth: Int,
        videoHeight: Int
    ): File? {
        var tempVideo: File?
        try {
            val converter =
                VideoConversion.converter()
            if (converter.convert(
                    context,
                    rawVideo,
                    null,
                    File(outputFile),
                    tempOutputFile,
                    videoWidth / 2,
                    videoHeight / 2,
                    0
                )
            ) {
                ConversionLog.log("Video Conversion Complete")
            } else {
                // A false result is logged as still running, not as a failure.
                ConversionLog.log("Video conversion in progress")
            }
            // The result comes from VideoConversion rather than outputFile, whether or not convert
            // returned true.
            tempVideo = VideoConversion.outputFile
        } catch (e: URISyntaxException) {
            ConversionLog.logError(e)
            tempVideo = null
        }
        return tempVideo
    }
}

/*
 * Thin stand-in: o.IoStreams, o.BufferedDataSink and o.BufferedDataSinkImpl are the obfuscated names
 * of Okio's file sink and stream source, its BufferedSink and the buffer over a sink, as o/PdfLoader
 * calls them (`fileSink(file, append, 1)` is the Kotlin default-argument form): they hand on to Okio.
 */
package o

import okio.BufferedSink
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.InputStream

typealias BufferedDataSink = BufferedSink

@Suppress("FunctionName")
fun BufferedDataSinkImpl(sink: Sink): BufferedSink = sink.buffer()

object IoStreams {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fileSink(file: File, append: Boolean, defaultsMask: Int): Sink = file.sink(append)

    @JvmStatic
    fun streamSource(stream: InputStream): Source = stream.source()
}

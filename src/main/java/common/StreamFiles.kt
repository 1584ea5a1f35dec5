package common

import java.io.File
import java.io.InputStream

/** Writes the stream into the file [name] in [dir] (replacing it), closes the stream and returns the file. */
fun InputStream.itemSaveToFile(name: String, dir: File): File {
    val file = File(dir, name)
    use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}

/*
 * Converts the app's profile records to and from profileinstaller's transcoder, which does all the
 * byte-level reading and writing. The class lookups and both magic constants are resolved once,
 * when the object first loads, and every call shares them. Reads hand back the transcoder's
 * DexProfileData array as FeedHelper records. Writes, and readMetadata's input, turn the records
 * back into a typed DexProfileData array before invoking the transcoder.
 */
package app

import com.prirero.android.helpers.FeedHelper
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.TreeMap

/**
 * Reads and writes ART profiles for [SyncActivationUseCase.AotProfileWriter] by handing on to the
 * served profileinstaller's own transcoder (package-private there, so reached by reflection). A
 * profile's dex entries are [FeedHelper] records: apk name `title`, dex name `imageUrl`, checksum
 * `id`, type-id count `timestamp`, class-set size `unreadCount`, hot-method region size `width`,
 * method-id count `height`, classes `colors`, methods `spanRanges`.
 */
object ProfileCodec {
    /**
     * These lookups run once, on first use of the object, so a missing class fails that first use
     * rather than a later call.
     */
    private val transcoder = Class.forName("androidx.profileinstaller.ProfileTranscoder")
    private val dexData = Class.forName("androidx.profileinstaller.DexProfileData")
    /**
     * Reflection matches parameter types exactly, so the DexProfileData[] class is taken from an
     * empty instance to name the methods that take entries.
     */
    private val dexArray = java.lang.reflect.Array.newInstance(dexData, 0).javaClass

    @JvmField
    val PROFILE_MAGIC: ByteArray = staticBytes(transcoder, "MAGIC_PROF")

    @JvmField
    val METADATA_MAGIC: ByteArray = staticBytes(transcoder, "MAGIC_PROFM")

    fun readHeader(stream: InputStream, magic: ByteArray): ByteArray =
        call("readHeader", arrayOf(InputStream::class.java, ByteArray::class.java), stream, magic) as ByteArray

    fun readProfile(stream: InputStream, version: ByteArray, key: String?): Array<FeedHelper> =
        fromDex(call("readProfile", arrayOf(InputStream::class.java, ByteArray::class.java, String::class.java), stream, version, key))

    fun readMetadata(stream: InputStream, metadataVersion: ByteArray, version: ByteArray, data: Array<FeedHelper>): Array<FeedHelper> =
        fromDex(call("readMeta", arrayOf(InputStream::class.java, ByteArray::class.java, ByteArray::class.java, dexArray),
            stream, metadataVersion, version, toDex(data)))

    fun writeHeader(stream: OutputStream, version: ByteArray) {
        call("writeHeader", arrayOf(OutputStream::class.java, ByteArray::class.java), stream, version)
    }

    fun writeProfile(stream: OutputStream, version: ByteArray, data: Array<FeedHelper>): Boolean =
        call("transcodeAndWriteBody", arrayOf(OutputStream::class.java, ByteArray::class.java, dexArray),
            stream, version, toDex(data)) as Boolean

    internal fun staticBytes(owner: Class<*>, name: String): ByteArray =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(null) as ByteArray

    /**
     * The method is looked up and opened on every call because it is package-private. An exception
     * thrown inside it is unwrapped, so callers see the transcoder's own exception, not the
     * reflection wrapper.
     */
    private fun call(name: String, types: Array<Class<*>>, vararg args: Any?): Any? = try {
        transcoder.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(null, *args)
    } catch (e: InvocationTargetException) {
        throw e.cause ?: e
    }

    private fun field(entry: Any, name: String): Any? =
        dexData.getDeclaredField(name).apply { isAccessible = true }.get(entry)

    @Suppress("UNCHECKED_CAST")
    private fun fromDex(entries: Any?): Array<FeedHelper> = (entries as Array<Any>).map {
        FeedHelper(field(it, "apkName") as String, field(it, "dexName") as String, field(it, "dexChecksum") as Long,
            field(it, "classSetSize") as Int, field(it, "hotMethodRegionSize") as Int, field(it, "numMethodIds") as Int,
            field(it, "classes") as IntArray, field(it, "methods") as TreeMap<Int, Int>).apply {
            timestamp = field(it, "mTypeIdCount") as Long
        }
    }.toTypedArray()

    private fun toDex(data: Array<FeedHelper>): Any {
        // The constructor is chosen only by having nine parameters. The arguments follow the field
        // mapping above, with timestamp in the fourth slot.
        val constructor = dexData.declaredConstructors.first { it.parameterTypes.size == 9 }.apply { isAccessible = true }
        // The array is typed as DexProfileData, not Object, so it matches the dexArray parameter.
        // An empty input gives an empty array.
        val entries = java.lang.reflect.Array.newInstance(dexData, data.size)
        data.forEachIndexed { index, entry ->
            java.lang.reflect.Array.set(entries, index, constructor.newInstance(entry.title, entry.imageUrl, entry.id,
                entry.timestamp, entry.unreadCount, entry.width, entry.height, entry.colors, entry.spanRanges))
        }
        return entries
    }
}

/*
 * Reads a nested configuration map in parseConfig and keeps three pieces of it: a list of
 * extension names, an "app" section and a "manifest" section, which the query methods then read.
 * The key of the outer section is not written literally; decodeString builds it at run time into a
 * one-element holder array. Each query method falls back to a default (false, 10, 3000 ms, or a
 * comparison on Version.parse of a missing string) when its entry is absent or has the wrong type,
 * so the queries can run before parseConfig. The companion helpers build strings by pairwise table
 * substitution and by calling methods on classes returned from ClassResolver.
 */
package app

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class DefaultFeatureConfig : FeatureConfig {
    /**
     * Names from the extensions entry; replaced only when that entry is a list, and its elements
     * are not checked one by one.
     */
    private var dynamicExtensions: List<String> = emptyList()
    /**
     * Copy of the "app" section made with toMap, so later changes to the caller's map are not seen
     * here.
     */
    private var appConfig: Map<String, Any?> = emptyMap()
    /**
     * Copy of the "manifest" section, read by the navigation, feed and notifications checks.
     */
    private var rootConfig: Map<String, Any?> = emptyMap()

    /**
     * All steps share one try, so an exception part way keeps whatever was already assigned; for
     * example dynamicExtensions may already be replaced when a later step throws.
     */
    override fun parseConfig(config: Map<String, Any?>) {
        val config2: Any?

        val extensionsKey = "personDynamicExtensions"
        try {
            val obj = config.get(extensionsKey)
            if (obj is List<*>) {
                // Unchecked cast: a list holding non-strings is accepted here, and only contains()
                // reads it later.
                dynamicExtensions = obj as List<String>
            }
            //
            // This is kept as an object and checked against Map<*, *> before it is cast
            // to Map<String, Any?>.
            //
            val keyHolder = arrayOfNulls<Any>(1)
            // decodeString writes its result into keyHolder[0], which the next line reads; any
            // exception it raises ends in the catch below with the remaining fields unchanged.
            decodeString(6 - View.getDefaultSize(0, 0), (11 - View.MeasureSpec.getSize(0)).toByte(), CharArray(0), keyHolder)
            config2 = config.get((keyHolder[0] as String).intern())
            //
            // If config2 is not Map<*, *>, we will return from this function at this point.
            //
            if (!(config2 is Map<*, *>)) return

            //
            // We can suppress this check because it is checked if it's a Map<*, *> above
            //
            @Suppress("UNCHECKED_CAST")
            config2 as Map<String, Any?>

            // Taken only when the value is a map; otherwise appConfig keeps its earlier value.
            val app = config2["app"]
            if (app is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val parsedAppConfig2 = (app as Map<String, Any?>).toMap()
                appConfig = parsedAppConfig2
            }

            // Same rule as the "app" section: a non-map value leaves rootConfig as it was.
            val manifest = config2["manifest"]
            if (manifest is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val parsedRootConfig2 = (manifest as Map<String, Any?>).toMap()
                rootConfig = parsedRootConfig2
            }
        } catch (error: Throwable) {
            // A malformed configuration leaves the remaining values unchanged.
        }
    }

    override fun hasDynamicExtension(extensionName: String): Boolean {
        // Exact, case-sensitive membership; false until parseConfig has stored a list.
        return this.dynamicExtensions.contains(extensionName)
    }

    override fun isLocalNavigationEnabled(): Boolean {
        // Returns true only when this section is a map, its enabled.android value is the Boolean
        // true, and its version compares at or above 1.0.0.
        val navConfig = this.rootConfig["local-navigation"]
        val config = navConfig
        if (config !is Map<*, *>)
            return false

        // A missing or non-map "enabled", or a missing or non-Boolean "android", makes the method
        // return false.
        val androidMap = config["enabled"]?.let{ enabled -> (enabled as? Map<String, Any?>) }
        val android = androidMap?.get("android") as? Boolean ?: return false
        if (!android) {
            return false
        }

        // A missing or non-string version reaches Version.parse as null.
        val versionString = config["version"]
        val version = versionString as? String

        val minVersion = Version(1, 0, 0)
        return Version.parse(version).compareTo(minVersion) >= 0
    }

    override fun refreshThrottle(): Int {
        // Only an Int passes the as? check; a Long, Double or string value falls back to 10.
        val throttle = this.appConfig["refresh_throttle"] as? Int
        return throttle ?: 10
    }

    override fun loadDelayMillis(): Long {
        val delay = this.appConfig["load_delay"] as? Int
        // Example: load_delay 5 gives 5000, a missing value gives 3000; multiplying by 1000L does
        // the arithmetic in Long, so large Int values do not overflow.
        return (delay ?: 3) * 1000L
    }

    override fun isFeedSupported(): Boolean {
        // True when feed.version compares at or above 1.1.0; a missing section reaches
        // Version.parse as null.
        val feed = this.rootConfig["feed"]
        val feedMap =  feed as? Map<*, *>
        val feedMapVersion = feedMap?.get("version")
        val feedConfigVersionString = feedMapVersion as? String

        return Version.parse(feedConfigVersionString).compareTo(Version(1, 1, 0)) >= 0
    }

    override fun isNotificationsOutdated(): Boolean {
        val notifications = this.rootConfig["notifications"]
        val notificationsMap = notifications as? Map<*, *>
        val notificationsMapVersion = notificationsMap?.get("version")
        val notificationsConfigVersionString = notificationsMapVersion as? String
        val minVersion = Version(1, 1, 0)
        // Opposite threshold to isFeedSupported: true when the notifications version compares
        // below 1.1.0.
        return Version.parse(notificationsConfigVersionString).compareTo(minVersion) < 0
    }

    companion object {
        @JvmStatic
        private val stringKey = 0x93
        @JvmStatic
        private val stringTable = ByteArray(0)
        @JvmStatic
        private val decodeTable = CharArray(0)
        @JvmStatic
        private val decodeKey = '\u3828'

        //
        // Decodes a pair-substituted character sequence and stores the resulting string in out[0].
        //
        @JvmStatic
        private fun decodeString(length: Int, shift: Byte, input: CharArray, out: Array<Any?>) {
            // The reflective helpers receive this state object; this method never assigns
            // secondColumn, so its value at the comparison below depends on those helpers.
            val state = CipherState()
            val table = CharArray(decodeTable.size)
            // Each grid character is passed through a static method taking one Int on a resolved
            // class, giving a mapped table of the same size.
            for (index in decodeTable.indices) {
                val c = decodeTable[index]
                val mapped = try {
                    val resolverId = TextUtils.indexOf("", "", 0, 0) + 736
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ClassResolver.resolve(resolverId,
                            32 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            (29813 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>
                    cls.getMethod(methodName(0, 0, 0), Integer.TYPE).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause surfaces the original error.
                    throw e.cause ?: e
                }
                table[index] = mapped
            }

            // key is the grid width: each character code splits into row = code / key and column =
            // code % key.
            val key = try {
                val cls = ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 688, 32 - Color.green(0),
                        (ExpandableListView.getPackedPositionType(0L) + 29814).toChar()) as Class<*>
                (cls.getMethod(methodName(0, 0, 0), Integer.TYPE).invoke(null, decodeKey.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the last character has no partner; it is only shifted and is left
            // out of the pair loop. Example: length 5 gives pairEnd 4 and result[4] = input[4] -
            // shift.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (input[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // With pairEnd 0 the loop is skipped and only the final XOR step runs.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // An identical pair skips the table and is only shifted.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        state.firstRow = state.first.code / key
                        state.firstColumn = state.first.code % key
                        state.secondRow = state.second.code / key
                        val check = try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            (ClassResolver.resolve(
                                    583 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                    3 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17088).toChar()) as Class<*>)
                                    .getMethod(methodName(0, 0, stringTable.size.toByte().toInt()), Any::class.java,
                                            Any::class.java, Integer.TYPE, Any::class.java)
                                    .invoke(null, state, state, key, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same-column case: after the helper call, secondRow steps back one with
                        // wrap; (row + key - 1) % key stays in 0..key-1, e.g. key 5 and row 0 give
                        // 4.
                        if (check == state.secondColumn) {
                            try {
                                (ClassResolver.resolve(View.MeasureSpec.getSize(0) + 1051, Color.alpha(0) + 3,
                                        (13261 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>)
                                        .getMethod(methodName(0, 0, 3), Any::class.java, Any::class.java,
                                                Integer.TYPE, Integer.TYPE)
                                        .invoke(null, state, state, key, key)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + key - 1) % key
                            val firstIndex = state.firstRow * key + state.firstColumn
                            val secondIndex = state.secondRow * key + state.secondColumn
                            result[state.index] = table[firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + key - 1) % key
                            state.secondColumn = (state.secondColumn + key - 1) % key
                            val firstIndex = state.firstRow * key + state.firstColumn
                            val secondIndex = state.secondRow * key + state.secondColumn
                            result[state.index] = table[firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            val firstIndex = state.firstRow * key + state.secondColumn
                            val secondIndex = state.secondRow * key + state.firstColumn
                            result[state.index] = table[firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            // Every character, including the trailing odd one and identical pairs, is XORed with
            // 0x359a as the last step.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // Callers read the string from index 0 of the array they passed in.
            out[0] = String(result)
        }

        //
        // Builds a reflective method name from the offsets stored in stringTable.
        //
        @JvmStatic
        private fun methodName(lengthSeed: Int, offsetSeed: Byte, startSeed: Int): String {
            // Produces size = 1 - 2 * lengthSeed bytes: the first is 116 - startSeed, and each
            // next one adds stringTable[position], starting at offsetSeed * 4 + 4.
            val table = stringTable
            var value = 116 - startSeed
            var position = offsetSeed * 4 + 4
            // With lengthSeed 0 the size is 1, so the loop returns after one byte without reading
            // the table.
            val size = 1 - lengthSeed * 2
            val bytes = ByteArray(size)
            val last = size - 1
            var index = -1
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff turns each signed byte into a character code from 0 to
                    // 255.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += table[position]
                position++
            }
        }
    }
}

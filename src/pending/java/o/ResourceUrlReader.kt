/*
 * Implements a string adapter for java.net.URL: write() emits the URL's external form and read()
 * parses a string token back into a URL, mapping a JSON null or the literal text "null" to a null
 * result. Before any value is handled, each direction runs a check whose result is cached in
 * static fields of reflectively resolved classes, together with a Long stamp. The cached result is
 * reused while the stamp is fresh enough; otherwise it is recomputed through reflective calls and
 * stored with a new stamp. The two IntArray entries of the result are compared, and a mismatch is
 * made to throw. The companion holds the packed tables and the four private decoders that rebuild
 * the class, method and field names used by these reflective calls.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.net.URL
import java.util.ArrayList

/**
 * Writes and reads [URL] values as strings.
 */
internal class ResourceUrlReader : ValueAdapter() {

    /**
     * Writes one url value to the specified writer.
     *
     * @param out   the writer to write the value to.
     * @param value the url value, or null.
     * @throws IOException if something went wrong writing the value to the writer.
     */
    @Throws(IOException::class)
    override fun write(out: ValueWriter, value: Any?) {
        // The stored check result is reused unless it is missing or too old.
        val useCached = try {
            // The stamp of the last stored check is a static field on the class returned by
            // ClassResolver.resolve. Its name is rebuilt by decodeName from bytes 6, 30 and 0 of
            // encodedBytesA.
            val field = (ClassResolver.resolve(
                android.os.Process.getGidForName("") + 131,
                47 - KeyEvent.keyCodeFromString(""),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 18488).toChar()
            ) as Class<*>).getField(decodeName(encodedBytesA[6], encodedBytesA[30], encodedBytesA[0]))
            // getLong(null) reads a static field; a value of -1 means no check result has been
            // stored yet, so the cache cannot be used.
            val stamp = field.getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val classStart = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classKey = (64212 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val classLength = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 22
                val className = arrayOfNulls<Any>(1)
                decodeString(classStart, classKey, classLength, className)
                val clockClass = Class.forName(className[0] as String)
                val methodStart = 22 - TextUtils.indexOf("", "")
                val methodKey = View.resolveSize(0, 0).toChar()
                val methodLength = Gravity.getAbsoluteGravity(0, 0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodStart, methodKey, methodLength, methodName)
                // The cache is reused only when the stored stamp plus 1883 is at least the value
                // returned by the decoded static no-argument method. For example, a stamp of 10000
                // is reused against 11883 but not against 11884.
                stamp + 1883L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure while deciding freshness becomes a bare RuntimeException with
            // no cause attached, so write fails instead of skipping the check.
            throw RuntimeException()
        }

        // Holds the check result: element 0 and element 1 must each be an IntArray, and their
        // first entries are compared below.
        val values: Array<*>?
        if (useCached) {
            // TextUtils.indexOf("", "", 0) is 0, so holderStart is 130.
            val holderStart = 130 - TextUtils.indexOf("", "", 0)
            val holderLength = 46 - TextUtils.indexOf("", '0', 0)
            val minVolume = AudioTrack.getMinVolume()
            val holderClass = ClassResolver.resolve(
                holderStart,
                holderLength,
                ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18488).toChar()
            ) as Class<*>
            val data = encodedBytesA
            val seed = data[4]
            // This field name is built from the same inputs as the one written when a fresh result
            // is stored, so this branch reads back that stored array.
            values = holderClass.getField(decodeName(seed, (seed.toInt() ushr 1).toByte(), (-data[18]).toByte()))
                .get(null) as Array<*>?
        } else {
            val contextStart = KeyEvent.normalizeMetaState(0) + 37
            val contextKey = View.MeasureSpec.getMode(0).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val contextLength = 26 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val className = arrayOfNulls<Any>(1)
            decodeString(contextStart, contextKey, contextLength, className)
            val contextClass = Class.forName(className[0] as String)
            val methodStart = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 63
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val methodKey = (45323 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
            val methodLength = 18 - TextUtils.getOffsetBefore("", 0)
            val methodName = arrayOfNulls<Any>(1)
            decodeString(methodStart, methodKey, methodLength, methodName)
            // The context comes from a static no-argument method on a decoded class; the result is
            // cast to Context and may be null.
            var context = contextClass.getMethod(methodName[0] as String).invoke(null) as Context?
            if (context != null) {
                // The application context is preferred over whatever context the lookup returned.
                context = context.applicationContext
            }
            // Without a context no fresh check can be computed, so the value is written unchecked
            // and the method returns early.
            if (context == null) {
                unload(out, value)
                return
            }
            // An Int code is obtained by passing this adapter to a static method that takes a
            // single Any parameter.
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes(keyBytes[32], keyBytes[25], keyBytes[7], typeName)
                val codeClass = Class.forName(typeName[0] as String)
                val codeMethod = arrayOfNulls<Any>(1)
                decodeBytes((keyBytes[32] - 1).toByte(), keyBytes[31], keyBytes[7], codeMethod)
                codeClass.getMethod(codeMethod[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The fresh result comes from a static method taking (Context, int), called with the
            // application context and the code computed above.
            values = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = instanceCode
                args[0] = context
                val checkClass = ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0) + 130,
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 47,
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 18488).toChar()
                ) as Class<*>
                // maskB and 0x2c is 155 and 44, which is 8.
                val seed = (maskB and 0x2c).toByte()
                val nameLength = encodedBytesA[6]
                checkClass.getMethod(
                    decodeName(seed, nameLength, (nameLength.toInt() or 0x1a).toByte()),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<*>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new result is stored in a static field so that later calls inside the freshness
            // window take the cached branch.
            val storeClass = ClassResolver.resolve(
                130 - Color.alpha(0),
                47 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (18488 - TextUtils.indexOf("", "", 0)).toChar()
            ) as Class<*>
            val data = encodedBytesA
            val seed = data[4]
            // Uses the same field name as the cached read above, so the next call that reuses the
            // cache reads exactly this array.
            storeClass.getField(decodeName(seed, (seed.toInt() ushr 1).toByte(), (-data[18]).toByte())).set(null, values)
            // The new stamp comes from the same kind of decoded static no-argument method that the
            // freshness test compares against.
            val now = try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val clockStart = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1
                val clockKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 64212).toChar()
                // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so clockLength is -16777194 +
                // 16777216, which is 22.
                val clockLength = -16777194 - Color.rgb(0, 0, 0)
                val clockName = arrayOfNulls<Any>(1)
                decodeString(clockStart, clockKey, clockLength, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val timeStart = 22 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val minVolume = AudioTrack.getMinVolume()
                val timeKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                val timeLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15
                val timeName = arrayOfNulls<Any>(1)
                decodeString(timeStart, timeKey, timeLength, timeName)
                clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampValue: Long = now
            val stampStart = (ViewConfiguration.getJumpTapTimeout() shr 16) + 130
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stampClass = ClassResolver.resolve(
                stampStart,
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 47,
                ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 18488).toChar()
            ) as Class<*>
            val stampData = encodedBytesA
            // Written to the field that the freshness test reads, so the next call compares its
            // clock value against this stamp.
            stampClass.getField(decodeName(stampData[6], stampData[30], stampData[0])).set(null, stampValue)
        }

        // values!! throws a NullPointerException if the reflective call or the static field
        // produced null.
        val expected = (values!![1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // A failed check ends in a deliberate crash.
            MismatchReport(actual, expected, 4)
            // To trace the crash with actual = 5: flags has size 5, last is 4, and flags[4] is
            // set. The Toast index is 5 * 4 % 2 - 1, which is -1, so the array access throws. The
            // product of two consecutive integers is always even, so the index is -1 for any
            // value.
            val flags = IntArray(actual)
            val last = actual - 1
            flags[last] = 1
            Toast.makeText(null, flags[actual * last % 2 - 1], 1).show()
        }

        // Reached only when the check passes or the cached result matches; the value itself is
        // written the same way as on the early return.
        unload(out, value)
    }

    @Throws(IOException::class)
    override fun read(`in`: ValueReader): Any? {
        // Reading always goes through readUrl, which runs the same kind of check before parsing.
        return readUrl(`in`)
    }

    private fun unload(out: ValueWriter, value: Any?) {
        // A non-null value that is not a URL throws ClassCastException; a null value writes a JSON
        // null through out.value.
        val url = value as URL?
        out.value(url?.toExternalForm())
    }

    /**
     * Runs the check first, then reads one token: a JSON null or the string "null" gives null, and
     * any other string is parsed as a URL.
     */
    private fun readUrl(`in`: ValueReader): URL? {
        var result: URL? = null

        // The stored check result is reused unless it is missing or too old.
        val useCached = try {
            val stampStart = View.MeasureSpec.getSize(0) + 177
            val stampLength = View.resolveSize(0, 0) + 32
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stampClass = ClassResolver.resolve(
                stampStart,
                stampLength,
                (14853 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            val seed = encodedBytesA[4]
            // On this path the stamp uses the field name built from byte 4 of encodedBytesA. On
            // the write path that same name holds the result array, so the two directions keep
            // separate caches on their own resolved classes.
            val field = stampClass.getField(decodeName(seed, (seed.toInt() ushr 1).toByte(), (-encodedBytesA[18]).toByte()))
            val stamp = field.getLong(null)
            // A stamp of -1 means nothing is stored yet, so a fresh check is forced.
            if (stamp == -1L) {
                false
            } else {
                val classStart = ViewConfiguration.getDoubleTapTimeout() shr 16
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val classKey = ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 64212).toChar()
                val classLength = 22 - View.MeasureSpec.getMode(0)
                val className = arrayOfNulls<Any>(1)
                decodeString(classStart, classKey, classLength, className)
                val clockClass = Class.forName(className[0] as String)
                // As on the write path, this expression evaluates to 22.
                val methodStart = -16777194 - Color.rgb(0, 0, 0)
                val methodKey = Color.blue(0).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val methodLength = 16 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodStart, methodKey, methodLength, methodName)
                // The reading direction allows a window of 2049 instead of 1883. With a stamp of
                // 10000, a clock value of 12049 still reuses the cache.
                stamp + 2049L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // As on the write path, the original exception is discarded.
            throw RuntimeException()
        }

        // The labelled run lets a missing context skip the whole check through return@check while
        // still parsing the token below.
        run check@{
            val values: Array<*>?
            if (useCached) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val holderClass = ClassResolver.resolve(
                    178 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    31 - TextUtils.indexOf("", '0', 0),
                    (14853 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                ) as Class<*>
                // maskB and 0x2c is 8, the same seed used to name the write path's stamp field.
                val seed = (maskB and 0x2c).toByte()
                val nameLength = encodedBytesA[6]
                values = holderClass.getField(decodeName(seed, nameLength, (nameLength.toInt() or 0x1a).toByte()))
                    .get(null) as Array<*>?
            } else {
                val contextStart = TextUtils.indexOf("", "", 0) + 37
                val contextKey = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                val contextLength = 26 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val className = arrayOfNulls<Any>(1)
                decodeString(contextStart, contextKey, contextLength, className)
                val contextClass = Class.forName(className[0] as String)
                val methodStart = 62 - MotionEvent.axisFromString("")
                val methodKey = (TextUtils.getTrimmedLength("") + 45322).toChar()
                val methodLength = (ViewConfiguration.getTouchSlop() shr 8) + 18
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodStart, methodKey, methodLength, methodName)
                var context = contextClass.getMethod(methodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Unlike write, which writes and returns, this only leaves the check block, so
                    // parsing still happens.
                    return@check
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytes(keyBytes[32], keyBytes[25], keyBytes[7], typeName)
                    val codeClass = Class.forName(typeName[0] as String)
                    val codeMethod = arrayOfNulls<Any>(1)
                    decodeBytes((keyBytes[32] - 1).toByte(), keyBytes[31], keyBytes[7], codeMethod)
                    codeClass.getMethod(codeMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // This check method takes three arguments: the context, the code and a constant 4.
                // Its class and method names are rebuilt by decodeText, and its first parameter
                // type by decodeBytes.
                values = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = context
                    val classSeed = encodedBytesB[35]
                    val classSize = (-encodedBytesB[96]).toByte()
                    val checkClass = Class.forName(decodeText(classSeed.toShort(), classSize, classSize.toInt()))
                    val nameSeed = (-encodedBytesB[96]).toByte()
                    val nameSize = encodedBytesB[35]
                    val checkMethod = decodeText(nameSeed.toShort(), nameSize, nameSize.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytes(keyBytes[25], keyBytes[0], keyBytes[25], typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(checkMethod, *parameterTypes).invoke(null, *args) as Array<*>?
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holderClass = ClassResolver.resolve(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 177,
                    TextUtils.lastIndexOf("", '0', 0) + 33,
                    (AndroidCharacter.getMirror('0').code + 14805).toChar()
                ) as Class<*>
                val seed = (maskB and 0x2c).toByte()
                val nameLength = encodedBytesA[6]
                // Stores the fresh result under the name that the cached branch of this path
                // reads.
                holderClass.getField(decodeName(seed, nameLength, (nameLength.toInt() or 0x1a).toByte())).set(null, values)
                val now = try {
                    val offsetAfter = TextUtils.getOffsetAfter("", 0)
                    val clockKey = (ExpandableListView.getPackedPositionType(0L) + 64212).toChar()
                    val clockLength = (android.os.Process.myTid() shr 22) + 22
                    val clockName = arrayOfNulls<Any>(1)
                    decodeString(offsetAfter, clockKey, clockLength, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val timeStart = 22 - View.combineMeasuredStates(0, 0)
                    val length = PointF.length(0.0f, 0.0f)
                    val timeKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                    val timeLength = KeyEvent.getDeadChar(0, 0) + 15
                    val timeName = arrayOfNulls<Any>(1)
                    decodeString(timeStart, timeKey, timeLength, timeName)
                    clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The clock value read just above becomes the stamp stored for the next freshness
                // test.
                val stampValue: Long = now
                val stampStart = KeyEvent.getModifierMetaStateMask().toByte() + 178
                val stampLength = 32 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val stampClass = ClassResolver.resolve(
                    stampStart,
                    stampLength,
                    ((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 14853).toChar()
                ) as Class<*>
                val data = encodedBytesA
                val stampSeed = data[4]
                // Writes the stamp under the name that the freshness test of this path reads.
                stampClass.getField(decodeName(stampSeed, (stampSeed.toInt() ushr 1).toByte(), (-data[18]).toByte()))
                    .set(null, stampValue)
            }

            // The comparison mirrors write: the first entry of element 1 is expected, and the
            // first entry of element 0 is actual.
            val expected = (values!![1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                // Two more static methods on a resolved class receive the result array, and their
                // return values are collected into this local list before the crash.
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(values)
                    (ClassResolver.resolve(
                        1447 - Color.alpha(0),
                        TextUtils.lastIndexOf("", '0') + 26,
                        Color.alpha(0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(values)
                    (ClassResolver.resolve(
                        Color.green(0) + 1447,
                        android.os.Process.getGidForName("") + 26,
                        TextUtils.getTrimmedLength("").toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // A failed check ends in a deliberate crash.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // A JSON null token is consumed with nextNull so the reader advances, and result stays
        // null.
        when (`in`.peek()) {
            JsonToken.NULL -> `in`.nextNull()
            else -> `in`.nextString().let {
                // The literal string "null" is treated like a JSON null; any other text goes to
                // URL(it), which throws MalformedURLException, an IOException, if it is not a
                // valid URL.
                if ("null" != it) URL(it) else null
            }?.let {
                result = it
            }
        }

        // Null when the token was a JSON null or the string "null"; otherwise the parsed URL.
        return result
    }

    companion object {
        @JvmField
        val encodedBytesB = byteArrayOf()

        @JvmField
        val seedE = 204

        @JvmField
        val encodedBytesA = byteArrayOf()

        @JvmField
        val maskB = 155

        /**
         * Packed table read by decodeBytes; its entries also supply the seeds passed to
         * decodeBytes.
         */
        private var keyBytes = byteArrayOf()

        @JvmField
        val keyOffset = 119

        /**
         * Mixed into the per-position mask applied by decodeString.
         */
        private var keyLong = -8510594469869506721L

        /**
         * Source characters that decodeString unmasks, starting at the caller's start index.
         */
        private var keyChars = charArrayOf()

        // Rebuilds a string from a running sum over the packed byte table.
        private fun decodeName(valueSeed: Byte, lengthSeed: Byte, offsetSeed: Byte): String {
            val data = encodedBytesA
            // Each output byte is the running value truncated to 8 bits, and ISO-8859-1 maps each
            // byte to the character with the same code.
            var value = valueSeed + 65
            var pos = offsetSeed + 4
            // The output length is lengthSeed + 20; for example, lengthSeed 0 gives a 20-character
            // string.
            val barray = lengthSeed + 20
            val bbuffer = ByteArray(barray)
            var index = 0
            if (data == null) {
                value = barray + value + 2
            }
            while (true) {
                // pos advances before it is read, so the first table entry used is offsetSeed + 5.
                // A 20-byte string reads 19 entries, ending at offsetSeed + 23.
                pos++
                val next = index + 1
                bbuffer[index] = value.toByte()
                if (next == barray) {
                    return String(bbuffer, Charsets.ISO_8859_1)
                }
                // After each byte, the next table entry plus 2 is added, so each character depends
                // on every earlier entry read.
                value = value + data[pos] + 2
                index = next
            }
        }

        // Rebuilds a string from a running sum over the second packed byte table.
        private fun decodeText(valueSeed: Short, lengthSeed: Byte, offsetSeed: Int): String {
            // Seeds are scaled rather than used directly: value starts at 99 - 34 * valueSeed, pos
            // at 71 - 68 * offsetSeed, and the length is 38 * lengthSeed + 31. For example,
            // lengthSeed 0 gives 31 bytes.
            var value = 99 - valueSeed * 34
            val data = encodedBytesB
            var pos = 71 - offsetSeed * 68
            val barray = lengthSeed * 38 + 31
            val bbuffer = ByteArray(barray)
            val last = barray - 1
            var index = 0
            if (data == null) {
                value = pos + last + 3
            }
            while (true) {
                pos++
                bbuffer[index] = value.toByte()
                if (index == last) {
                    return String(bbuffer, Charsets.ISO_8859_1)
                }
                index++
                value = value + data[pos] + 3
            }
        }

        // Unmasks a run of characters from the key table into a string.
        private fun decodeString(start: Int, key: Char, length: Int, out: Array<Any?>) {
            // The holder serves only as the loop counter for both passes; out[0] receives the
            // result as an out-parameter.
            val holder = IndexHolder()
            val lbuffer = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                // Character i is keyChars[start + i] masked by a fixed constant, then by i times
                // (constant xor keyLong), then by key; toChar keeps only the low 16 bits. At i = 0
                // the position mask is 0.
                lbuffer[holder.index] = ((keyChars[holder.index + start].code.toLong() xor 0xadd14c9f32c5ac5cuL.toLong())
                    .toInt().toChar().code.toLong()
                    xor (holder.index * (0xadd14c9f32c5ac5cuL.toLong() xor keyLong))
                    xor key.code.toLong())
                holder.index++
            }
            val cbuffer = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                // The second pass narrows each masked long to a Char, keeping its low 16 bits.
                cbuffer[holder.index] = lbuffer[holder.index].toInt().toChar()
                holder.index++
            }
            out[0] = String(cbuffer)
        }

        // Rebuilds a string from a running sum over the key byte table.
        private fun decodeBytes(valueSeed: Byte, offsetSeed: Byte, lengthSeed: Byte, out: Array<Any?>) {
            var value = valueSeed + 97
            // The length is 23 - 7 * lengthSeed and must be at least 1, because bbuffer[0] is
            // always written. For example, lengthSeed 1 gives 16 bytes.
            val barray = 23 - lengthSeed * 7
            val data = keyBytes
            // Unlike decodeName and decodeText, the table is read before pos advances, so the
            // first entry used is 41 - offsetSeed.
            var pos = 41 - offsetSeed
            val bbuffer = ByteArray(barray)
            val last = barray - 1
            var index = 0
            if (data == null) {
                pos++
                value = value + last - 4
            }
            while (true) {
                // Each byte is the running value truncated to 8 bits; each step adds the next
                // entry minus 4, and out[0] receives the ISO-8859-1 string.
                bbuffer[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bbuffer, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = data[pos]
                pos++
                value = value + next - 4
            }
        }
    }
}

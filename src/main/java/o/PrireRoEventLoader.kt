/*
 * Runs a prepared Room query and turns the first row of its cursor into a PrireRoEvent, or yields
 * null when the result has no rows. call() is the Callable entry point: it bumps two counters kept
 * in the companion, delegates to loadEvent, and bumps them again. loadEvent resolves every column
 * index by name before reading, reads each column with a null check, and passes several text
 * columns through EventTypeConverters; the cursor is closed and the query released in a finally
 * block. One column name is built at runtime by decodeChars, which transforms a fixed char array
 * pair by pair using methods found through ClassTable and reflection. The companion counters are
 * static, so all loaders in the process share them.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.lang.reflect.Method
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery as SqlQuery

/**
 * The DAO supplies the database to query. The scroll query is released at the end of loadEvent, so
 * one instance serves one load.
 */
internal class PrireRoEventLoader(private val companion: EventDao, private val scroll: SqlQuery) : Callable<PrireRoEvent?> {

    /**
     * The returned value is loadEvent's result unchanged; the arithmetic around it only moves
     * stateA and stateB. Example: with stateA 0, i is 89 and stateB becomes 89, then i3 is 108 and
     * stateA becomes 108.
     */
    public override fun call(): PrireRoEvent? {
        val i = stateA + 89
        stateB = i % 128
        val i2: Int = i % 2
        val call: PrireRoEvent? = loadEvent();
        val i3: Int = stateB + 19
        stateA = i3 % 128
        val i4: Int = i3 % 2
        return call
    }

    /**
     * Exceptions from the query, from decodeChars or from the converters are not caught here; they
     * reach the caller of call() after the finally block has closed the cursor.
     */
    @Throws(Exception::class)
    private fun loadEvent(): PrireRoEvent? {
        // The query runs with no cancellation signal. The cursor is obtained before the try, so
        // the finally block runs only once a cursor exists.
        val query: Cursor = companion.database.query(scroll, null)
        return try {
            // All indexes are resolved once, before the row is read, so the reads below use plain
            // integer positions.
            val intA = CursorColumns.columnIndex(query, "")
            val intPid = CursorColumns.columnIndex(query, "pid")
            val intAppEidPid = CursorColumns.columnIndex(query, "appEIDPID")
            val intActCode = CursorColumns.columnIndex(query, "actCode")
            val intAuthKey = CursorColumns.columnIndex(query, "authKey")
            val intImgUrl = CursorColumns.columnIndex(query, "imgUrl")
            val intIsActivating = CursorColumns.columnIndex(query, "isActivating")
            val intIsInvitation = CursorColumns.columnIndex(query, "isInvitation")
            val intIsTestEvent = CursorColumns.columnIndex(query, "isTestEvent")
            val intLanguages = CursorColumns.columnIndex(query, "languages")
            val intMixPanelPid = CursorColumns.columnIndex(query, "mixPanelPID")
            val intActivationUuid = CursorColumns.columnIndex(query, "activationUUID")
            val intPrivateKey = CursorColumns.columnIndex(query, "privateKey")
            val intManifest = CursorColumns.columnIndex(query, "manifest")
            val intNodeUrl = CursorColumns.columnIndex(query, "nodeUrl")
            val intParentEvent = CursorColumns.columnIndex(query, "parentEvent")
            val intCategoryId = CursorColumns.columnIndex(query, "categoryId")
            val intEventDescription = CursorColumns.columnIndex(query, "eventDescription")
            val intEventSettings = CursorColumns.columnIndex(query, "eventSettings")
            val intEventConfig = CursorColumns.columnIndex(query, "eventConfig")
            // This column's name is not written as a literal; decodeChars produces it from these
            // four chars.
            val char = charArrayOf(64490.toChar(), 23179.toChar(), 13379.toChar(), 59454.toChar())
            // getEdgeSlop is far below 65536, so shifting right by 16 gives 0 and decodeChars
            // receives length 4, the whole array.
            val edgeSlop = ViewConfiguration.getEdgeSlop() shr 16
            // One-element out-parameter; decodeChars stores the built String in slot 0.
            val copyOfRange: Array<Any?> = arrayOfNulls<Any>(1)
            decodeChars(char, edgeSlop + 4, copyOfRange)
            val s: String = copyOfRange[0] as String
            val intEea: Int = CursorColumns.columnIndex(query, s.intern())
            val intUser = CursorColumns.columnIndex(query, "user")
            val intTimeZoneName = CursorColumns.columnIndex(query, "timeZoneName")
            val intStage = CursorColumns.columnIndex(query, "stage")
            val intActiveEvent = CursorColumns.columnIndex(query, "activeEvent")
            val intIsActivationStoryboardChecked = CursorColumns.columnIndex(query, "isActivationStoryboardChecked")
            val intBlank2 = CursorColumns.columnIndex(query, "")
            val intAnonymizedPid = CursorColumns.columnIndex(query, "anonymizedPid")
            // moveToFirst returns false on an empty result, which leads to the null branch below;
            // when there are several rows only the first is read.
            if (query.moveToFirst()) {
                val i9: Int = stateA + 67
                stateB = i9 % 128
                if (i9 % 2 == 0) {
                    query.isNull(intA)
                    throw NullPointerException()
                }
                // Each nullable text column is checked with isNull before getString, so an SQL
                // NULL becomes a Kotlin null rather than depending on getString's handling of
                // NULL.
                val a = if (!query.isNull(intA)) query.getString(intA) else null
                val pid = if (!query.isNull(intPid)) query.getString(intPid) else null
                val appEIDPID = if (query.isNull(intAppEidPid)) null else query.getString(intAppEidPid)
                val actCode = if (!query.isNull(intActCode)) query.getString(intActCode) else {
                    stateB = (stateA + 119) % 128
                    null
                }
                val authKey = if (!query.isNull(intAuthKey)) query.getString(intAuthKey) else null
                val imgUrl = if (!query.isNull(intImgUrl)) query.getString(intImgUrl) else {
                    val i12 = stateB + 27
                    stateA = i12 % 128
                    if (i12 % 2 != 0) {
                        throw NullPointerException()
                    }
                    null
                }
                // Flag columns are read as integers and become booleans by comparing with zero;
                // i10 and i11 are converted at the constructor call.
                val i10 = query.getInt(intIsActivating)
                val i11 = query.getInt(intIsInvitation)
                val isTestEvent = query.getInt(intIsTestEvent) != 0
                val languages = if (query.isNull(intLanguages)) null else { query.getString(intLanguages) }
                // The languages text is handed to parseList even when it is null; what comes back
                // for null is decided by EventTypeConverters.
                val string = EventTypeConverters.parseList(languages)
                val mixPanelPID = if (!query.isNull(intMixPanelPid)) { query.getString(intMixPanelPid) } else {
                    stateA = (stateB + 77) % 128
                    null
                }
                val activationUUID = if (query.isNull(intActivationUuid)) null else query.getString(intActivationUuid)
                val privateKey = if (query.isNull(intPrivateKey)) null else query.getString(intPrivateKey)
                val manifest = if (query.isNull(intManifest)) null else query.getString(intManifest)
                // The same parseMap converter is applied to manifest, eventDescription,
                // eventSettings, eventConfig, the decoded-name column, user and blank2.
                val mapIconCompatParcelizer = EventTypeConverters.parseMap(manifest)
                val nodeUrl = if (query.isNull(intNodeUrl)) null else query.getString(intNodeUrl)
                val parentEvent = if (query.isNull(intParentEvent)) null else query.getString(intParentEvent)
                val categoryId = if (!query.isNull(intCategoryId)) { query.getString(intCategoryId) } else {
                    val i12 = stateA + 15
                    stateB = i12 % 128
                    if (i12 % 2 == 0) {
                        throw ArithmeticException()
                    }
                    stateB = (stateA + 39) % 128
                    null
                }
                val eventDescription = if (query.isNull(intEventDescription)) null else query.getString(intEventDescription)
                val mapIconCompatParcelizer2 = EventTypeConverters.parseMap(eventDescription)
                val eventSettings = if (query.isNull(intEventSettings)) {
                    stateA = (stateB + 9) % 128
                    null
                } else { query.getString(intEventSettings) }
                val mapIconCompatParcelizer3 = EventTypeConverters.parseMap(eventSettings)
                val eventConfig = if (query.isNull(intEventConfig)) {
                    stateB = (stateA + 97) % 128
                    null
                } else { query.getString(intEventConfig) }
                val mapIconCompatParcelizer4 = EventTypeConverters.parseMap(eventConfig)
                val eea = if (query.isNull(intEea)) {
                    val i12 = stateA + 105
                    stateB = i12 % 128
                    if (i12 % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                } else { query.getString(intEea) }
                val mapIconCompatParcelizer5 = EventTypeConverters.parseMap(eea)
                val user = if (query.isNull(intUser)) null else query.getString(intUser)
                val mapIconCompatParcelizer6 = EventTypeConverters.parseMap(user)
                val timeZoneName = if (query.isNull(intTimeZoneName)) null else query.getString(intTimeZoneName)
                val stage = if (query.isNull(intStage)) null else query.getString(intStage)
                val activeEvent = query.getInt(intActiveEvent) != 0
                val isActivationStoryboardChecked = query.getInt(intIsActivationStoryboardChecked) != 0
                val blank2 = if (!query.isNull(intBlank2)) query.getString(intBlank2) else null
                val mapIconCompatParcelizer7 = EventTypeConverters.parseMap(blank2)
                val anonymizedPid = if (query.isNull(intAnonymizedPid)) {
                    val i12 = stateB + 67
                    stateA = i12 % 128
                    if (i12 % 2 != 0) {
                        throw NullPointerException()
                    }
                    null
                } else {
                    query.getString(intAnonymizedPid)
                }
                // Arguments are positional and must follow PrireRoEvent's constructor order;
                // adding or moving a column means changing both the index lookups above and this
                // list.
                PrireRoEvent(a, pid, appEIDPID, actCode, authKey, imgUrl, i10 != 0, i11 != 0, isTestEvent, string, mixPanelPID, activationUUID, privateKey, mapIconCompatParcelizer, nodeUrl, parentEvent, categoryId, mapIconCompatParcelizer2, mapIconCompatParcelizer3, mapIconCompatParcelizer4, mapIconCompatParcelizer5, mapIconCompatParcelizer6, timeZoneName, stage, activeEvent, isActivationStoryboardChecked, mapIconCompatParcelizer7, anonymizedPid)
            } else {
                null
            }
        } finally {
            // The cursor is closed before the query is released, and both happen whether the
            // mapping returns a value, returns null or throws.
            query.close()
            scroll.release()
        }
    }

    /**
     * Counters here are process-wide: stateA and stateB are moved by call and loadEvent, stepA and
     * stepB by decodeChars, from every instance alike.
     */
    companion object {
        /**
         * decodeString reads this table as successive differences starting from index 4 - 2i; it
         * is empty here.
         */
        @JvmField
        val lookupBytes: ByteArray = byteArrayOf()
        const val seed: Int = 67
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var stateA: Int = 0
        private var stateB: Int = 1
        /**
         * These four char keys feed the reflected round method, either directly or through low16.
         */
        private val keyRead: Char = (-5048).toChar()
        private val keyImpl: Char = 14319.toChar()
        private val keyWrite: Char = 59620.toChar()
        private val keyCompat: Char = 9312.toChar()

        /**
         * A char code fits in 16 bits, so only the constant's low 16 bits, 0xE014, affect the
         * result, which always lies in 0..65535.
         */
        private fun low16(key: Char): Int = (key.code.toLong() xor 0xC215CEBAE14FE014uL.toLong()).toInt() and 65535

        // Builds a method name from the offsets in lookupBytes.
        private fun decodeString(b: Byte, b1: Byte, i: Int): String {
            // i2 starts as the output length 1 - 3b, i3 as the first byte value 4b1 + 103, and i4
            // as the read position before its first increment.
            var i2 = 1 - (b * 3)
            var i3 = (b1 * 4) + 103
            val bArr = lookupBytes
            var i4 = 3 - (i * 2)
            val bArr2 = ByteArray(i2)
            i2--
            var i5 = 0
            if (bArr == null) {
                i3 = -i4 + i2
            }
            // Each pass stores the current value, stops after the last slot, then subtracts the
            // next table entry. With all three arguments zero the length is 1, so one byte is
            // written and the string returns before lookupBytes is read.
            while (true) {
                bArr2[i5] = i3.toByte()
                if (i5 == i2) {
                    // ISO_8859_1 maps each byte to one char, so the string has exactly as many
                    // chars as bytes written.
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                i5++
                i4++
                i3 += -bArr[i4]
            }
        }
    }

    // Decodes the chars pairwise in 16 rounds; the round function and the index step are resolved by reflection.
    @Throws(Exception::class)
    private fun decodeChars(chars: CharArray, length: Int, result: Array<Any?>) {
        // DecodeState carries the pair index. The loop never increments it itself; the reflected
        // call near the end of each pass receives the state object and is the only shown code that
        // can move the index forward.
        val inputMerger = DecodeState()
        val decodedChars = CharArray(chars.size)
        inputMerger.index = 0
        val pair = CharArray(2)
        // Each pass reads chars[index + 1], so the array is handled two chars at a time; the
        // four-char input gives two pairs.
        while (inputMerger.index < chars.size) {
            pair[0] = chars[inputMerger.index]
            pair[1] = chars[inputMerger.index + 1]
            // sum begins at 58224 and drops by 40503 after each of the 16 rounds, ending at
            // -589824, well inside Int range.
            var sum = 58224
            val i3: Int = stepB + 111
            stepA = (i3 % 128)
            val i4: Int = i3 % 2
            // Each round first replaces pair[1] using pair[0], then replaces pair[0] using the new
            // pair[1]; the order matters because the second half reads the first half's output.
            for (i in 0 until 16) {
                val s1: Char = pair[1]
                val s2 = pair[0].code
                val word0 = low16(keyCompat)
                val word1 = (s2 shl 4) + word0
                val s2a = (pair[0].code + sum)
                val invoke: Any? = try {
                    val copyOfRange: Array<Any?> =
                        arrayOf(s1.code, (s2a xor word1), (pair[0].code ushr 5), keyImpl.code)
                    // The shifted ViewConfiguration values are 0, so the lookup receives 1135 and
                    // 3; a positive scroll friction makes the third argument char 0.
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val clazz: Class<*> = ClassTable.lookup(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 1135,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3,
                        (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>
                    val parameterTypes: Array<Class<*>> =
                        arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    // The method name comes from decodeString with zero arguments, the same call
                    // used in the second half, and it is resolved again every round.
                    val method: Method = clazz.getMethod(decodeString(0.toByte(), 0.toByte(), 0), *parameterTypes)
                    method.invoke(null, *copyOfRange)
                } catch (e: Throwable) {
                    // Reflection wraps the target's exceptions; rethrowing the cause lets callers
                    // see the round method's own exception.
                    throw e.cause ?: e
                }
                // The reflected result must be a boxed char; anything else fails this cast with a
                // ClassCastException.
                pair[1] = invoke as Char
                val s1a: Char = pair[0]
                val s2b = pair[1].code
                val word0a = low16(keyWrite)
                val word2 = (s2b shl 4) + word0a
                val s2c = (pair[1].code + sum)
                val invoke2: Any? = try {
                    val copyOfRange: Array<Any?> = arrayOf(s1a.code, (s2c xor word2), (pair[1].code ushr 5), keyRead.code)
                    // Both timeouts shift to 0 and getAbsoluteGravity(0, 0) returns 0, so with
                    // positive friction this lookup receives the same three arguments as the
                    // first.
                    val clazz: Class<*> = ClassTable.lookup(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1135,
                        (ViewConfiguration.getTapTimeout() shr 16) + 3,
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    ) as Class<*>
                    val parameterTypes: Array<Class<*>> =
                        arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    val method: Method = clazz.getMethod(decodeString(0.toByte(), 0.toByte(), 0), *parameterTypes)
                    method.invoke(null, *copyOfRange)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[0] = invoke2 as Char
                sum += -40503
            }
            // The finished pair goes back to the positions it was read from, before the state
            // object's index can change.
            decodedChars[inputMerger.index] = pair[0]
            decodedChars[inputMerger.index + 1] = pair[1]
            try {
                val copyOfRange = arrayOf<Any?>(inputMerger, inputMerger)
                // Color.alpha(0) is 0 and both TextUtils searches on an empty string return -1, so
                // the arguments are 1224, 31 and char 29940.
                val clazz = ClassTable.lookup(
                    1224 - Color.alpha(0),
                    TextUtils.indexOf("", '0', 0) + 32,
                    (29939 - TextUtils.lastIndexOf("", '0')).toChar()
                ) as Class<*>
                val parameterTypes = arrayOf<Class<*>>(Any::class.java, Any::class.java)
                val method = clazz.getMethod("", *parameterTypes)
                method.invoke(null, *copyOfRange)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val i5: Int = stepB + 109
            stepA = (i5 % 128)
            val i6: Int = i5 % 2
        }
        // length 4 from loadEvent covers every decoded char; a length beyond the array would make
        // this String constructor throw.
        result[0] = String(decodedChars, 0, length)
    }
}

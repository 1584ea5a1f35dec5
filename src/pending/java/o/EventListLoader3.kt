/*
 * Reads every row returned by a prepared statement into a list of PrireRoEvent objects. loadEvents
 * asks Companion.database for a Cursor, resolves all column indexes once, then walks the rows,
 * turning each column into a nullable string, a boolean, or a list or map through Converters, and
 * builds one PrireRoEvent per row. One column name is not a literal: the companion's decode
 * rebuilds it char by char through static methods found by reflection, then may rotate or reverse
 * it. methodName builds those method names from nameTable. Whether loading succeeds or fails, the
 * finally block closes the cursor and then calls RemoteActionCompatParcelizer on the statement.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * As a Callable, the load can be passed to anything that runs Callables. Companion supplies the
 * database and _statement is the query. Each call opens one new cursor.
 */
internal class EventListLoader3(
    private val Companion: `Logger$Companion`,
    private val _statement: onNestedScroll
) : Callable<List<PrireRoEvent>?> {
    /**
     * The Callable type allows null, but this never returns null: a query with no rows gives an
     * empty list.
     */
    public override fun call(): List<PrireRoEvent> = loadEvents()

    private fun loadEvents(): List<PrireRoEvent> {
        // The cursor is opened before the try, so if this call throws there is no cursor to close
        // and the statement cleanup in finally does not run.
        val _cursor: Cursor = Companion.database.RemoteActionCompatParcelizer(_statement, null)
        try {
            // Each column position is looked up by name once, before the loop. The per-row reads
            // below then use plain index lookups, and the same indexes serve every row.
            val _cursorIndexOfFirstColumn: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "")
            val _cursorIndexOfPid: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "pid")
            val _cursorIndexOfAppEIDPID: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "appEIDPID")
            val _cursorIndexOfActCode: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "actCode")
            val _cursorIndexOfAuthKey: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "authKey")
            val _cursorIndexOfImgUrl: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "isActivating")
            val _cursorIndexOfIsInvitation: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "languages")
            val _cursorIndexOfMixPanelPID: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "privateKey")
            val _cursorIndexOfManifest: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "manifest")
            val _cursorIndexOfNodeUrl: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "categoryId")
            val _cursorIndexOfEventDescription: Int =
                `MediaBrowserCompat$ItemReceiver`.read(_cursor, "eventDescription")
            val _cursorIndexOfEventSettings: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "eventConfig")
            // This column name is stored encoded and rebuilt at runtime
            val _encodedName: CharArray = charArrayOf()
            // decode returns nothing; it writes the rebuilt name into slot 0 of this one-element
            // array, which is how the name gets out.
            val _decodedName: Array<Any?> = arrayOfNulls<Any>(1)
            // Arguments are source, offset, rotation, length, reverse and the output array, in
            // that order. The length argument sets how many chars are produced.
            decode(
                _encodedName,
                Process.getGidForName("") + 220,
                3 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                4 - ((Process.getThreadPriority(0) + 20) shr 6),
                false,
                _decodedName
            )
            // decode fills slot 0 whenever it returns normally, so the cast to String holds here.
            // The name is interned before it is used for the column lookup.
            val _cursorIndexOfDecodedColumn: Int =
                `MediaBrowserCompat$ItemReceiver`.read(_cursor, (_decodedName[0] as String).intern())
            val _cursorIndexOfUser: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "user")
            val _cursorIndexOfTimeZoneName: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "timeZoneName")
            val _cursorIndexOfStage: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "stage")
            val _cursorIndexOfActiveEvent: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked: Int =
                `MediaBrowserCompat$ItemReceiver`.read(_cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfTrailingMap: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "")
            val _cursorIndexOfAnonymizedPid: Int = `MediaBrowserCompat$ItemReceiver`.read(_cursor, "anonymizedPid")
            // Capacity is taken from getCount, so the list does not have to grow while filling.
            // Rows are added in cursor order.
            val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
            // moveToNext starts before the first row, so an empty cursor skips the loop entirely
            // and an empty list is returned.
            while (_cursor.moveToNext()) {
                // Text columns all follow one pattern: SQL NULL stays null, otherwise getString is
                // used. No trimming or default value is applied here.
                val _tmpFirstColumn: String?
                if (_cursor.isNull(_cursorIndexOfFirstColumn)) {
                    _tmpFirstColumn = null
                } else {
                    _tmpFirstColumn = _cursor.getString(_cursorIndexOfFirstColumn)
                }
                val _tmpPid: String?
                if (_cursor.isNull(_cursorIndexOfPid)) {
                    _tmpPid = null
                } else {
                    _tmpPid = _cursor.getString(_cursorIndexOfPid)
                }
                val _tmpAppEIDPID: String?
                if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                    _tmpAppEIDPID = null
                } else {
                    _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
                }
                val _tmpActCode: String?
                if (_cursor.isNull(_cursorIndexOfActCode)) {
                    _tmpActCode = null
                } else {
                    _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
                }
                val _tmpAuthKey: String?
                if (_cursor.isNull(_cursorIndexOfAuthKey)) {
                    _tmpAuthKey = null
                } else {
                    _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
                }
                val _tmpImgUrl: String?
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                // Booleans are stored as integers and any non-zero value reads as true, so 1 gives
                // true and 0 gives false.
                val _tmpIsActivating: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: List<String?>
                val _tmpLanguages_1: String?
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                    _tmpLanguages_1 = null
                } else {
                    _tmpLanguages_1 = _cursor.getString(_cursorIndexOfLanguages)
                }
                // The raw text, which may be null, goes to Converters.toStringList to become the
                // list field. What a null produces is decided by that converter.
                _tmpLanguages = Converters.toStringList(_tmpLanguages_1)
                val _tmpMixPanelPID: String?
                if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
                    _tmpMixPanelPID = null
                } else {
                    _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
                }
                val _tmpActivationUUID: String?
                if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
                    _tmpActivationUUID = null
                } else {
                    _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
                }
                val _tmpPrivateKey: String?
                if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                    _tmpPrivateKey = null
                } else {
                    _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
                }
                val _tmpManifest: Map<String, Any?>
                val _tmpManifest_1: String?
                if (_cursor.isNull(_cursorIndexOfManifest)) {
                    _tmpManifest_1 = null
                } else {
                    _tmpManifest_1 = _cursor.getString(_cursorIndexOfManifest)
                }
                // Map-typed columns are read as text and passed, possibly null, to
                // Converters.toMap. The same conversion is repeated for every map field below.
                _tmpManifest = Converters.toMap(_tmpManifest_1)
                val _tmpNodeUrl: String?
                if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
                    _tmpNodeUrl = null
                } else {
                    _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
                }
                val _tmpParentEvent: String?
                if (_cursor.isNull(_cursorIndexOfParentEvent)) {
                    _tmpParentEvent = null
                } else {
                    _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
                }
                val _tmpCategoryId: String?
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
                }
                val _tmpEventDescription: Map<String, Any?>
                val _tmpEventDescription_1: String?
                if (_cursor.isNull(_cursorIndexOfEventDescription)) {
                    _tmpEventDescription_1 = null
                } else {
                    _tmpEventDescription_1 = _cursor.getString(_cursorIndexOfEventDescription)
                }
                _tmpEventDescription = Converters.toMap(_tmpEventDescription_1)
                val _tmpEventSettings: Map<String, Any?>
                val _tmpEventSettings_1: String?
                if (_cursor.isNull(_cursorIndexOfEventSettings)) {
                    _tmpEventSettings_1 = null
                } else {
                    _tmpEventSettings_1 = _cursor.getString(_cursorIndexOfEventSettings)
                }
                _tmpEventSettings = Converters.toMap(_tmpEventSettings_1)
                val _tmpEventConfig: Map<String, Any?>
                val _tmpEventConfig_1: String?
                if (_cursor.isNull(_cursorIndexOfEventConfig)) {
                    _tmpEventConfig_1 = null
                } else {
                    _tmpEventConfig_1 = _cursor.getString(_cursorIndexOfEventConfig)
                }
                _tmpEventConfig = Converters.toMap(_tmpEventConfig_1)
                val _tmpDecodedColumn: Map<String, Any?>
                val _tmpDecodedColumn_1: String?
                if (_cursor.isNull(_cursorIndexOfDecodedColumn)) {
                    _tmpDecodedColumn_1 = null
                } else {
                    _tmpDecodedColumn_1 = _cursor.getString(_cursorIndexOfDecodedColumn)
                }
                // The column whose name was rebuilt by decode is read like any other map column
                // once its index is known.
                _tmpDecodedColumn = Converters.toMap(_tmpDecodedColumn_1)
                val _tmpUser: Map<String, Any?>
                val _tmpUser_1: String?
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmpUser_1 = null
                } else {
                    _tmpUser_1 = _cursor.getString(_cursorIndexOfUser)
                }
                _tmpUser = Converters.toMap(_tmpUser_1)
                val _tmpTimeZoneName: String?
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                    _tmpTimeZoneName = null
                } else {
                    _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
                }
                val _tmpStage: String?
                if (_cursor.isNull(_cursorIndexOfStage)) {
                    _tmpStage = null
                } else {
                    _tmpStage = _cursor.getString(_cursorIndexOfStage)
                }
                val _tmpActiveEvent: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
                // Same integer-to-boolean rule as above: non-zero means true.
                _tmpActiveEvent = _tmp_3 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
                _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                val _tmpTrailingMap: Map<String, Any?>
                val _tmpTrailingMap_1: String?
                if (_cursor.isNull(_cursorIndexOfTrailingMap)) {
                    _tmpTrailingMap_1 = null
                } else {
                    _tmpTrailingMap_1 = _cursor.getString(_cursorIndexOfTrailingMap)
                }
                _tmpTrailingMap = Converters.toMap(_tmpTrailingMap_1)
                val _tmpAnonymizedPid: String?
                if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
                    _tmpAnonymizedPid = null
                } else {
                    _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
                }
                // The constructor takes 28 positional arguments, and their order must match its
                // parameter list. The decoded column goes in position 21, between eventConfig and
                // user.
                val _item = PrireRoEvent(_tmpFirstColumn,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,
                    _tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription,_tmpEventSettings,_tmpEventConfig,_tmpDecodedColumn,_tmpUser,
                    _tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpTrailingMap,_tmpAnonymizedPid)
                _result.add(_item)
            }
            return _result
        } finally {
            // This runs whether the loop finished or threw. The cursor is closed first and the
            // statement call follows, so if close throws, RemoteActionCompatParcelizer is skipped.
            _cursor.close()
            _statement.RemoteActionCompatParcelizer()
        }
    }

    /**
     * These are the helpers that rebuild the column name. They share only the constant fields, and
     * each decode call creates its own NetworkType state object.
     */
    private companion object Decoder {
        // Byte table from which the reflective method names are built
        @JvmField
        val nameTable: ByteArray = byteArrayOf()

        /**
         * Only the lowest bit is used below. nameSeed and 1 gives 1, which decode passes to
         * methodName as the seed.
         */
        const val nameSeed: Int = 63

        /**
         * Passed unchanged as the second Int argument of the per-char transform on every call.
         */
        private val charKey: Int = 946684305

        // Rebuilds an encoded string through reflectively resolved char transforms
        private fun decode(
            source: CharArray,
            offset: Int,
            rotation: Int,
            length: Int,
            reverse: Boolean,
            out: Array<Any?>
        ) {
            // state holds the index (write), the char being processed and the rotation amount
            // (read). Neither while loop increments write itself: only the reflective step calls
            // receive state and can move write forward, so each loop ends only if those steps
            // advance it. The source array must hold at least length chars, because every index
            // below length is read.
            val state = NetworkType()
            // This is a var because the reversal below swaps in a new array.
            var chars = CharArray(length)
            state.write = 0
            while (state.write < length) {
                state.AudioAttributesCompatParcelizer = source[state.write]
                // First pass: each output char is the source char's code plus offset. toChar keeps
                // only the low 16 bits, so offset 3 on code 97 gives 100.
                chars[state.write] = (offset + state.AudioAttributesCompatParcelizer.code).toChar()
                val index: Int = state.write
                val current: Char = chars[index]
                val mapped: Char = try {
                    // A class is obtained from WorkDatabase_Impl.AudioAttributesCompatParcelizer.
                    // Its public static method, named by methodName and taking two Ints, is
                    // invoked with a null receiver on the shifted char's code and charKey. The
                    // Char it returns replaces the shifted char.
                    val transform = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1141 - Color.alpha(0),
                        30 - TextUtils.getOffsetBefore("", 0),
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>
                    val zero: Byte = 0
                    transform.getMethod(
                        methodName(zero.toShort(), zero, zero),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, current.code, charKey) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. Rethrowing the cause surfaces the original
                    // exception, while failures without a cause, such as a missing method, are
                    // rethrown as they are.
                    throw e.cause ?: e
                }
                chars[index] = mapped
                // Advances the decoding state
                try {
                    // After each char, a second reflectively found static method taking two
                    // Objects is called with state in both positions. Its return value is ignored.
                    val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1051
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val step = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        classIndex,
                        3 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                        (13261 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>
                    // nameSeed is 63, so its low bit gives flag 1 and sizeByte 0, and methodName
                    // receives seed 1, offset 0 and size 0.
                    val flag = (nameSeed and 1).toByte()
                    val sizeByte = (flag - 1).toByte()
                    step.getMethod(methodName(flag.toShort(), sizeByte, sizeByte), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, abcde becomes cdeab. Zero or less skips this step. rotation must not
            // exceed length, because a larger value gives arraycopy a negative length and it
            // throws.
            if (rotation > 0) {
                state.read = rotation
                // The copy keeps the pre-rotation order, because both arraycopy calls write into
                // chars.
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.read, state.read)
                System.arraycopy(copy, state.read, chars, 0, length - state.read)
            }
            // Reversal fills a new array from the end, so abc becomes cba. It runs after rotation,
            // so rotation 1 followed by reverse turns abc into bca and then acb.
            if (reverse) {
                val reversed = CharArray(length)
                // write is reset to 0. As in the first loop, only the reflective step can advance
                // it.
                state.write = 0
                while (state.write < length) {
                    reversed[state.write] = chars[length - state.write - 1]
                    // Advances the decoding state
                    try {
                        // This is the same kind of step call as in the first pass, but the class
                        // is resolved from its own arguments.
                        val classIndex = TextUtils.indexOf("", '0') + 1052
                        val maxVolume = AudioTrack.getMaxVolume()
                        val step = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            classIndex,
                            4 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            (13260 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                        ) as Class<*>
                        val flag = (nameSeed and 1).toByte()
                        val sizeByte = (flag - 1).toByte()
                        step.getMethod(methodName(flag.toShort(), sizeByte, sizeByte), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The result always leaves through out[0]. If any earlier step throws, out is left
            // untouched.
            out[0] = String(chars)
        }

        // Builds a method name from the byte table
        private fun methodName(seed: Short, offset: Byte, size: Byte): String {
            // position is incremented before each byte, so the first table byte read is at index 4
            // - 4 * offset; offset 0 starts at index 4.
            var position = 3 - offset * 4
            // seed affects only the starting value, lowering it by 57 for each unit of seed.
            var value = 122 - seed * 57
            val table = nameTable
            // The name length is 1 - 4 * size: size 0 gives one byte and size -1 gives five. A
            // size of 1 or more gives a negative count, and ByteArray throws.
            val count = 1 - size * 4
            val bytes = ByteArray(count)
            val last = count - 1
            var i = 0
            // Each later byte is the previous value minus the next signed table byte. The loop
            // returns as soon as the last index is filled, so a count of 1 returns without reading
            // the table.
            while (true) {
                position++
                bytes[i] = value.toByte()
                if (i == last) {
                    // Each byte becomes the char of its unsigned value
                    return String(CharArray(count) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // value is an Int and can drift outside the byte range. toByte keeps only the low
                // 8 bits, so 300 becomes 44.
                value = -table[position] + value
                i++
            }
        }
    }
}

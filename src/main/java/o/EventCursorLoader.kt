/*
 * Runs one prepared Room query through the database held by the given EventDao and maps the first
 * result row into a PrireRoEvent, or returns null when there is no row. call() looks up every
 * column index first, then reads each text column with an isNull guard and each flag column with a
 * nonzero test, passing structured text through EventTypeConverters before construction. One
 * column name is built at runtime by decodeString, which fills a char buffer one step at a time
 * through three reflectively invoked helpers whose method names come from decode. The cursor and
 * the query are released in a finally block whatever the outcome.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

import o.WorkDatabase_Impl
import androidx.room.RoomSQLiteQuery as SqlQuery

/**
 * Wraps a single bound query so it can be run by anything that accepts a Callable; companion
 * supplies the database and scroll is the query bound to it.
 */
internal class EventCursorLoader(
    private val companion: EventDao,
    private val scroll: SqlQuery
) : Callable<PrireRoEvent?> {

    companion object {
        
        @JvmStatic
        val encodedLength = 200
        
        /**
         * Mixed into the seed given to DecodeWork.prepare and also passed unchanged as the third
         * argument of the per-character helper.
         */
        @JvmStatic
        private val key = 8772549379103874735L

        /**
         * Read by decode as a run of byte deltas, offset*4 entries starting at index -length*2 +
         * 4.
         */
        @JvmField
        val encodedChars = byteArrayOf()
    }

    /**
     * Only the first row is read even if the query returns more; an empty result gives null rather
     * than an exception.
     */
    override fun call(): PrireRoEvent? {
        // Passing null as the cancellation signal means this query cannot be cancelled from
        // outside once it starts.
        var query = companion.database.query(scroll, null)
        try {
            // Every index is resolved before moveToFirst, so the row reads below are plain indexed
            // accesses.
            val cursorColumnIndexOrThrow = CursorColumns.columnIndex(query, "")
            val read = CursorColumns.columnIndex(query, "pid")
            val read2 = CursorColumns.columnIndex(query, "appEIDPID")
            val read3 = CursorColumns.columnIndex(query, "actCode")
            val read4 = CursorColumns.columnIndex(query, "authKey")
            val read5 = CursorColumns.columnIndex(query, "imgUrl")
            val read6 = CursorColumns.columnIndex(query, "isActivating")
            val read7 = CursorColumns.columnIndex(query, "isInvitation")
            val read8 = CursorColumns.columnIndex(query, "isTestEvent")
            val read9 = CursorColumns.columnIndex(query, "languages")
            val read10 = CursorColumns.columnIndex(query, "mixPanelPID")
            val read11 = CursorColumns.columnIndex(query, "activationUUID")
            val read12 = CursorColumns.columnIndex(query, "privateKey")
            val read13 = CursorColumns.columnIndex(query, "manifest")
            val read14 = CursorColumns.columnIndex(query, "nodeUrl")
            val read15 = CursorColumns.columnIndex(query, "parentEvent")
            val read16 = CursorColumns.columnIndex(query, "categoryId")
            val read17 = CursorColumns.columnIndex(query, "eventDescription")
            val read18 = CursorColumns.columnIndex(query, "eventSettings")
            val read19 = CursorColumns.columnIndex(query, "eventConfig")
            
            // decodeString reports its result through this one-element array; slot 0 holds a
            // String once it returns.
            val decodedName = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), View.resolveSizeAndState(0, 0, 0) + 1, decodedName)
            val intern = (decodedName[0] as String).intern()
            
            val read20 = CursorColumns.columnIndex(query, intern)
            val read21 = CursorColumns.columnIndex(query, "user")
            val read22 = CursorColumns.columnIndex(query, "timeZoneName")
            val read23 = CursorColumns.columnIndex(query, "stage")
            val read24 = CursorColumns.columnIndex(query, "activeEvent")
            val read25 = CursorColumns.columnIndex(query, "isActivationStoryboardChecked")
            val read26 = CursorColumns.columnIndex(query, "")
            val read27 = CursorColumns.columnIndex(query, "anonymizedPid")
            // moveToFirst is false for an empty result, which leads to the null return.
            if (query.moveToFirst()) {
                // Text columns are read only when not SQL NULL, so a missing value stays null
                // instead of becoming a default.
                val string = if (query.isNull(cursorColumnIndexOrThrow)) null else query.getString(cursorColumnIndexOrThrow)
                val string2 = if (query.isNull(read)) null else query.getString(read)
                val string3 = if (query.isNull(read2)) null else query.getString(read2)
                val string4 = if (query.isNull(read3)) null else query.getString(read3)
                val string5 = if (query.isNull(read4)) null else query.getString(read4)
                val string6 = if (query.isNull(read5)) null else query.getString(read5)
                // Flags are stored as integers and any nonzero value counts as true, so 2 maps to
                // true and 0 to false.
                val z = query.getInt(read6) != 0
                val z2 = query.getInt(read7) != 0
                val z3 = query.getInt(read8) != 0
                val string7 = if (query.isNull(read9)) null else query.getString(read9)
                // The raw string, possibly null, is handed to the converter unchanged; languages
                // becomes a list while manifest and the later structured columns become maps.
                val parseList = EventTypeConverters.parseList(string7)
                val string8 = if (query.isNull(read10)) null else query.getString(read10)
                val string9 = if (query.isNull(read11)) null else query.getString(read11)
                val string10 = if (query.isNull(read12)) null else query.getString(read12)
                val string11 = if (query.isNull(read13)) null else query.getString(read13)
                val parseMap = EventTypeConverters.parseMap(string11)
                val string12 = if (query.isNull(read14)) null else query.getString(read14)
                val string13 = if (query.isNull(read15)) null else query.getString(read15)
                val string14 = if (query.isNull(read16)) null else query.getString(read16)
                val string15 = if (query.isNull(read17)) null else query.getString(read17)
                val parseMap2 = EventTypeConverters.parseMap(string15)
                val string16 = if (query.isNull(read18)) null else query.getString(read18)
                val parseMap3 = EventTypeConverters.parseMap(string16)
                val string17 = if (query.isNull(read19)) null else query.getString(read19)
                val parseMap4 = EventTypeConverters.parseMap(string17)
                // This column is the one whose name was built at runtime by decodeString.
                val string18 = if (query.isNull(read20)) null else query.getString(read20)
                val parseMap5 = EventTypeConverters.parseMap(string18)
                val string19 = if (query.isNull(read21)) null else query.getString(read21)
                val parseMap6 = EventTypeConverters.parseMap(string19)
                val string20 = if (query.isNull(read22)) null else query.getString(read22)
                val string21 = if (query.isNull(read23)) null else query.getString(read23)
                val z4 = query.getInt(read24) != 0
                val z5 = query.getInt(read25) != 0
                val string22 = if (query.isNull(read26)) null else query.getString(read26)
                // Argument order must match the PrireRoEvent constructor exactly; converted values
                // take the place of their raw strings, and the last two values are converted and
                // read inline.
                return PrireRoEvent(string, string2, string3, string4, string5, string6, z, z2, z3, 
                    parseList, string8, string9, string10, parseMap, string12, string13, string14, 
                    parseMap2, parseMap3, parseMap4, parseMap5, parseMap6, string20, string21, z4, z5, 
                    EventTypeConverters.parseMap(string22),
                    if (query.isNull(read27)) null else query.getString(read27)
                )
            } else {
                return null as PrireRoEvent?
            }
        } finally {
            // Runs on both the return and the exception paths, closing the cursor before the query
            // is released.
            query.close()
            // Releasing hands the query back to Room, so this instance should not be called a
            // second time.
            scroll.release()
        }
    }

    // Decodes an obfuscated string into result[0]; each character step is resolved through reflection.
    private fun decodeString(chars: CharArray, offset: Int, result: Array<Any?>) {
        // work carries the running index and state shared with the reflective helpers across
        // iterations.
        val work = DecodeWork()
        // The buffer from prepare begins with a four-character header, which also serves as a
        // repeating mask through index % 4.
        val decoded = DecodeWork.prepare(key xor -0x13B0248439906FD8L, chars, offset)
        // Starting at 4 skips the header, so only the characters after it are transformed.
        work.index = 4
        while (work.index < decoded.size) {
            // The first helper receives work twice plus the buffer and returns the array the new
            // character is written into.
            val invoked = try {
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(733 - Color.blue(0),
                    android.os.Process.getGidForName("") + 4,
                    (ExpandableListView.getPackedPositionChild(0L) + 44569).toChar()) as Class<*>
                cls.getMethod(decode(2, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                    .invoke(null, work, work, decoded)
            } catch (e: Throwable) {
                // Rethrows the helper's own exception instead of the reflection wrapper when a
                // cause is present.
                throw e.cause ?: e
            }
            val target = invoked as CharArray
            val position = work.index
            // Each character is XORed with a header slot chosen by index % 4; for example index 6
            // pairs with slot 2.
            val mixed = (decoded[work.index].code xor decoded[work.index % 4].code).toLong()
            val state = work.state
            // The second helper maps the mixed value, the current state and key to the output
            // character.
            val next = try {
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(Gravity.getAbsoluteGravity(0, 0) + 103,
                    3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
                cls.getMethod(decode(1, 0, 0), Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType).invoke(null, mixed, state, key) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            target[position] = next
            try {
                val now = SystemClock.elapsedRealtimeNanos()
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    1018 - (if (now < 0L) -1 else if (now == 0L) 0 else 1),
                    30 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (-16755153 - Color.rgb(0, 0, 0)).toChar()) as Class<*>
                // Nothing else in the loop changes work.index, so the loop ends only if the
                // helpers advance it to the buffer size.
                cls.getMethod(decode(0, 0, 0), Any::class.java, Any::class.java).invoke(null, work, work)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The header is dropped from the result, so a buffer of size 9 yields a 5-character
        // string.
        result[0] = String(decoded, 4, decoded.size - 4)
    }

    // Builds a reflective method name from encodedChars.
    private fun decode(index: Int, length: Short, offset: Byte): String {
        // Each output byte is the previous one minus the next encodedChars entry, starting from
        // index + 107.
        var decodeKey = index + 107
        // With length 0 the first entry read is at position 4.
        var encodedIndex = -length*2 + 4
        // offset*4 + 1 bytes are produced; for offset 0 that is one byte and no entry of
        // encodedChars is read.
        val byteArray = ByteArray(offset*4 + 1)
        var done = false
        var i = 0
        do {
            byteArray[i] = decodeKey.toByte()
            // The last byte is written before the loop stops, so no delta is read after it.
            if (i == offset*4) {
                done = true
            }
            else {
                i++
                decodeKey += -(encodedChars[encodedIndex].toInt())
                encodedIndex++
            }
        } while (!done)
        // ISO-8859-1 maps each byte to the char of the same code, so negative bytes come out as
        // chars 128 to 255.
        return String(byteArray, Charsets.ISO_8859_1)
    }

}

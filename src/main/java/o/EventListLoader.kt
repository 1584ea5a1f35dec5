/*
 * Loads every row of a prepared Room query into PrireRoEvent objects, for callers that run it as a
 * Callable. call hands off to loadEvents, which opens a cursor on the DAO's database, looks up all
 * column indices first, then reads each row into locals and builds one event per row. Text columns
 * holding structured data go through EventConverters. One column name is produced at run time by
 * decodeText, which maps characters through a lookup table and reflectively resolved helpers that
 * share the companion's static fields. The query is released only when the loader is finalized, so
 * the loader owns it once constructed.
 */
package o

import android.database.Cursor
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery as EventQuery
import o.CursorColumns as ColumnLookup
import o.EventTypeConverters as EventConverters
import kotlin.math.sign

/**
 * The same eventQuery instance is used by every call and is released only in finalize.
 */
class EventListLoader(
    private val eventDao: EventDao,
    private val eventQuery: EventQuery
) : Callable<List<PrireRoEvent>> {
    /** @noinspection UnusedDeclaration*/
    companion object {
        const val KEY_SIZE = 34
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
        /**
         * Builds a string of 2*i+1 ISO-8859-1 characters: the first code is 68 - b, and each later
         * code is the previous one minus the next source element, read from index s + 5 onward,
         * truncated to a byte. With i = 0, as at both call sites, the loop writes one character
         * and returns before reading the array.
         */
        private fun decryptString(i: Int, b: Byte, s: Short): String {
            var i1 = 68 - b
            val i2 = i * 2 + 1
            var i3 = s + 4
            val bs = EMPTY_BYTES
            val bs1 = ByteArray(i2)
            val i4 = i2 - 1
            var i5: Int
            if (bs == null) {
                i5 = 0
                i1 = -i4 + i1
            } else {
                i5 = 0
            }
            while (true) {
                i3++
                bs1[i5] = i1.toByte()
                val i6 = i5 + 1
                if (i5 == i4) {
                    return String(bs1, Charsets.ISO_8859_1)
                }
                val b1 = bs[i3]
                i5 = i6
                i1 = -b1 + i1
            }
        }

        /** Rebuilds an encoded string from one of the given arrays and stores it in out[0]. */
        private fun decodeText(bytes: ByteArray?, ints: IntArray?, chars: CharArray?, offset: Int, out: Array<Any?>) {
            // DecodeState carries length and index so the reflective helper can see and move the
            // loop position.
            val state = DecodeState()
            // When keyChars is non-null, each table character is replaced by the char a resolved
            // static method returns for its code, and the mapped copy becomes the lookup table for
            // this call.
            var table = keyChars
            if (table != null) {
                decodeOddCounter = (decodeEvenCounter + 17) % 128
                val length = table.size
                val mapped = CharArray(length)
                decodeOddCounter = (decodeEvenCounter + 11) % 128
                for (position in 0 until length) {
                    val code = table[position]
                    mapped[position] = try {
                        val args = arrayOf<Any?>(code.code)
                        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val uptimeNanos = SystemClock.elapsedRealtimeNanos()
                        // ClassResolver.resolve gets three values computed from platform calls and
                        // returns a Class; the one-int method on it is named by decryptString.
                        val mapper = ClassResolver.resolve(
                            keyTimeout.sign + 700,
                            33 - uptimeNanos.sign,
                            Gravity.getAbsoluteGravity(0, 0).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        mapper.getMethod(
                            decryptString(first.toInt(), second, (-second).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in InvocationTargetException;
                        // rethrowing the cause surfaces the helper's own exception, or the
                        // throwable itself when it has no cause.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            val seed = offsetSeed
            // The shift comes from offsetSeed through another resolved method and is subtracted
            // from every output character.
            val shift = try {
                val args = arrayOf<Any?>(seed)
                val mapper = ClassResolver.resolve(
                    View.getDefaultSize(0, 0) + 1177,
                    2 - TextUtils.indexOf("", '0', 0, 0),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                ) as Class<*>
                val first: Byte = 0
                val second = first
                mapper.getMethod(
                    decryptString(first.toInt(), second, (second - 1).toByte().toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // useDefault picks the byte branch before isReady is checked; otherwise isReady false
            // picks ints and true picks chars. Only the chosen array is dereferenced with !!, so
            // the others may be null.
            if (useDefault) {
                decodeOddCounter = (decodeEvenCounter + 39) % 128
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decodeEvenCounter = (decodeOddCounter + 61) % 128
                    // Input is read back to front: with length 3, output position 0 takes element
                    // 2. The byte branch adds offset to the element to index the table, while the
                    // int and char branches subtract it.
                    decoded[state.index] =
                        (table!![bytes[state.length - 1 - state.index] + offset].code - shift).toChar()
                    // The resolved helper advances state.index.
                    try {
                        // Both arguments are the same DecodeState so the helper works on it in
                        // place; nothing else in this loop changes state.index, so the loop ends
                        // only if the helper moves it.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        (ClassResolver.resolve(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 53,
                            ExpandableListView.getPackedPositionType(0L) + 19,
                            (46725 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The result goes into out[0] because the function returns nothing; the caller
                // reads it back as a String.
                out[0] = String(decoded)
                return
            }
            if (!isReady) {
                state.length = ints!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] =
                        (table!![ints[state.length - 1 - state.index] - offset].code - shift).toChar()
                    // In the int branch the index is advanced here rather than by a helper.
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            state.length = chars!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Each char's code minus offset gives the table position.
                decoded[state.index] =
                    (table!![chars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                // The resolved helper advances state.index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 53,
                        67 - AndroidCharacter.getMirror('0').code,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 46725).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded)
        }

        /**
         * Fixed switches for decodeText: the two flags select the input array, keyChars is
         * remapped on every call when non-null, and offsetSeed feeds the shift lookup.
         */
        private var useDefault = true
        private var keyChars: CharArray? = charArrayOf()
        private var isReady = true
        private var offsetSeed = 1708280398

        // Counters driving the branch checks below.
        private var evenCounter = 0
        private var oddCounter = 1
        /**
         * These two counters change only inside decodeText.
         */
        private var decodeEvenCounter = 0
        private var decodeOddCounter = 1
    }
    /**
     * The list returned is the one loadEvents builds; evenCounter is updated first and the parity
     * of oddCounter + 37 chooses the branch.
     */
    override fun call(): List<PrireRoEvent> {
        return run {
            evenCounter = (oddCounter + 37) % 128
            if ((oddCounter + 37) % 2 != 0) {
                loadEvents()
                throw NullPointerException()
            } else loadEvents()
        }
    }
    @Suppress("LongMethod", "LongMethod", "ComplexMethod")
    private fun loadEvents(): List<PrireRoEvent> {
        // use closes the cursor whether the block returns or throws; null means no cancellation
        // signal is passed to the query.
        return eventDao.database.query(eventQuery, null).use {
            // Indices are looked up once before iterating so each row is read by position; each
            // index variable must stay paired with its column name.
            val leadingIndex = ColumnLookup.requireIndex(it, "")
            val pidIndex = ColumnLookup.requireIndex(it, "pid")
            val appEIDPIDIndex = ColumnLookup.requireIndex(it, "appEIDPID")
            val actCodeIndex = ColumnLookup.requireIndex(it, "actCode")
            val authKeyIndex = ColumnLookup.requireIndex(it, "authKey")
            val imgUrlIndex = ColumnLookup.requireIndex(it, "imgUrl")
            val isActivatingIndex = ColumnLookup.requireIndex(it, "isActivating")
            val isInvitationIndex = ColumnLookup.requireIndex(it, "isInvitation")
            val isTestEventIndex = ColumnLookup.requireIndex(it, "isTestEvent")
            val languagesIndex = ColumnLookup.requireIndex(it, "languages")
            val mixPanelPIDIndex = ColumnLookup.requireIndex(it, "mixPanelPID")
            val activationUUIDIndex = ColumnLookup.requireIndex(it, "activationUUID")
            val privateKeyIndex = ColumnLookup.requireIndex(it, "privateKey")
            val manifestIndex = ColumnLookup.requireIndex(it, "manifest")
            val nodeUrlIndex = ColumnLookup.requireIndex(it, "nodeUrl")
            val parentEventIndex = ColumnLookup.requireIndex(it, "parentEvent")
            val categoryIdIndex = ColumnLookup.requireIndex(it, "categoryId")
            val eventDescriptionIndex = ColumnLookup.requireIndex(it, "eventDescription")
            val eventSettingsIndex = ColumnLookup.requireIndex(it, "eventSettings")
            val eventConfigIndex = ColumnLookup.requireIndex(it, "eventConfig")
            val encodedName = byteArrayOf()
            val decodedName = arrayOfNulls<Any>(1)
            decodeText(encodedName, null, null, 126 - ImageFormat.getBitsPerPixel(0), decodedName)
            // This column's name is built by decodeText into decodedName[0] and interned before
            // the lookup.
            val obscuredMapIndex = ColumnLookup.requireIndex(it, (decodedName[0] as String).intern())
            val userIndex = ColumnLookup.requireIndex(it, "user")
            val timeZoneNameIndex = ColumnLookup.requireIndex(it, "timeZoneName")
            val stageIndex = ColumnLookup.requireIndex(it, "stage")
            val activeEventIndex = ColumnLookup.requireIndex(it, "activeEvent")
            val isActivationStoryboardCheckedIndex =
                ColumnLookup.requireIndex(it, "isActivationStoryboardChecked")
            val trailingMapIndex = ColumnLookup.requireIndex(it, "")
            val anonymizedPidIndex = ColumnLookup.requireIndex(it, "anonymizedPid")

            // it.count pre-sizes the list to the number of result rows.
            val prireRoEvents = ArrayList<PrireRoEvent>(it.count)
            // The cursor starts before the first row, so an empty result skips the loop and
            // returns an empty list.
            while (it.moveToNext()) {
                evenCounter = (oddCounter + 69) % 128
                // Both paths of this nullable column also update the shared counters.
                val leadingValue = if (it.isNull(leadingIndex).not()) {
                    val text = it.getString(leadingIndex)
                    oddCounter = (evenCounter + 27) % 128
                    text
                } else {
                    val step = evenCounter + 65
                    oddCounter = step % 128
                    if (step % 2 == 0) throw NullPointerException()
                    null
                }
                // Each nullable text column is checked with isNull first and stored as null when
                // the database value is NULL.
                val pid = if (it.isNull(pidIndex)) null else it.getString(pidIndex)
                val appEIDPID = if (it.isNull(appEIDPIDIndex)) null else it.getString(appEIDPIDIndex)
                val actCode = if (it.isNull(actCodeIndex)) null else it.getString(actCodeIndex)
                val authKey = if (it.isNull(authKeyIndex)) null else it.getString(authKeyIndex)
                val imgUrl = if (it.isNull(imgUrlIndex)) null else it.getString(imgUrlIndex)
                // Booleans are stored as integers; any nonzero value reads as true.
                val isActivating = it.getInt(isActivatingIndex) != 0
                val isInvitation = it.getInt(isInvitationIndex) != 0
                val isTestEvent = it.getInt(isTestEventIndex) != 0

                val languagesText = if (it.isNull(languagesIndex)) null else it.getString(languagesIndex)
                // The stored text, possibly null, is handed to parseList to become the languages
                // value.
                val languages = EventConverters.parseList(languagesText)

                val mixPanelPID = if (it.isNull(mixPanelPIDIndex)) null else it.getString(mixPanelPIDIndex)
                val activationUUID = if (it.isNull(activationUUIDIndex)) null else it.getString(activationUUIDIndex)
                val privateKey = if (it.isNull(privateKeyIndex)) null else it.getString(privateKeyIndex)

                val manifestText = if (it.isNull(manifestIndex)) {
                    oddCounter = (evenCounter + 27) % 128
                    null
                } else it.getString(manifestIndex)
                // Map-valued columns are stored as text and converted by parseMap, with null text
                // passed through unchanged to the converter.
                val manifest = EventConverters.parseMap(manifestText)

                val nodeUrl = if (it.isNull(nodeUrlIndex)) null else it.getString(nodeUrlIndex)
                val parentEvent = if (it.isNull(parentEventIndex)) {
                    val step = evenCounter + 75
                    oddCounter = step % 128
                    if (step % 2 == 0) throw NullPointerException()
                    null
                } else it.getString(parentEventIndex)
                val categoryId = if (it.isNull(categoryIdIndex)) {
                    oddCounter = (evenCounter + 117) % 128
                    null
                } else it.getString(categoryIdIndex)

                val eventDescriptionText = if (it.isNull(eventDescriptionIndex)) null else it.getString(eventDescriptionIndex)
                val eventDescription = EventConverters.parseMap(eventDescriptionText)

                // Unlike the other nullable branches, this one advances evenCounter from
                // oddCounter.
                val eventSettingsText = if (it.isNull(eventSettingsIndex)) {
                    val step = oddCounter + 103
                    evenCounter = step % 128
                    if (step % 2 != 0) throw NullPointerException()
                    null
                } else it.getString(eventSettingsIndex)
                val eventSettings = EventConverters.parseMap(eventSettingsText)

                val eventConfigText = if (it.isNull(eventConfigIndex)) null else it.getString(eventConfigIndex)
                val eventConfig = EventConverters.parseMap(eventConfigText)

                val obscuredMapText = if (it.isNull(obscuredMapIndex)) {
                    evenCounter = (oddCounter + 121) % 128
                    null
                } else it.getString(obscuredMapIndex)
                val obscuredMap = EventConverters.parseMap(obscuredMapText)

                val userText = if (it.isNull(userIndex)) null else it.getString(userIndex)
                val user = EventConverters.parseMap(userText)

                val timeZoneName = if (it.isNull(timeZoneNameIndex)) null else it.getString(timeZoneNameIndex)
                val stage = if (it.isNull(stageIndex)) null else it.getString(stageIndex)
                val activeEvent = it.getInt(activeEventIndex) != 0
                val isActivationStoryboardChecked = it.getInt(isActivationStoryboardCheckedIndex) != 0

                val trailingMapText = if (it.isNull(trailingMapIndex)) {
                    evenCounter = (oddCounter + 1) % 128
                    null
                } else it.getString(trailingMapIndex)
                val trailingMap = EventConverters.parseMap(trailingMapText)

                val anonymizedPid = if (it.isNull(anonymizedPidIndex)) {
                    oddCounter = (evenCounter + 73) % 128
                    null
                } else it.getString(anonymizedPidIndex)

                // Arguments are positional, so their order must match PrireRoEvent's constructor
                // parameters; swapping two String values would still compile but fill the wrong
                // fields.
                prireRoEvents.add(
                    PrireRoEvent(
                        leadingValue, pid, appEIDPID, actCode, authKey, imgUrl, isActivating, isInvitation,
                        isTestEvent, languages, mixPanelPID, activationUUID, privateKey, manifest,
                        nodeUrl, parentEvent, categoryId, eventDescription, eventSettings,
                        eventConfig, obscuredMap, user, timeZoneName, stage, activeEvent,
                        isActivationStoryboardChecked, trailingMap, anonymizedPid
                    )
                )
            }


            // The list is returned out of use, after the cursor has been closed.
            prireRoEvents
        }
    }
    /**
     * Runs when the loader is garbage collected; RoomSQLiteQuery.release returns the query to
     * Room's shared pool, so it must not be used after this loader is collected. Both branches
     * release it.
     */
    protected fun finalize() {
        val step = evenCounter + 47
        oddCounter = step % 128
        if (step % 2 == 0) {
            eventQuery.release()
            throw NullPointerException()
        } else {
            eventQuery.release()
        }
    }
}

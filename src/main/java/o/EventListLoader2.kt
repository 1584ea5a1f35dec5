/*
 * Runs a prepared Room query on the DAO's database and turns each cursor row into an event object,
 * returning them all as one list. call() advances a pair of shared counters and hands off to
 * readEvents, which looks up every column position once, then walks the rows: nullable text
 * columns become strings or null, integer columns become booleans, and serialized columns go
 * through EventTypeConverters to become lists or maps. The name of one map column is not a
 * literal; it is built at runtime by decodeChars, which finds its helper methods by reflection
 * through ClassResolver and takes their names from decodeString over encodedBytes. The companion
 * counters state/stateB and toggleA/toggleB are shared by every instance and are rewritten along
 * most branches. finalize releases the prepared query.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.RoomSQLiteQuery as SqlQuery
import java.util.concurrent.Callable

/**
 * Takes the DAO, whose database runs the query, and the prepared query itself; the query is
 * released only in finalize.
 */
internal class EventListLoader2(private val outer: EventDao, private val scroll: SqlQuery) : Callable<List<PrireRoEvent>> {

    @Throws(Exception::class)
    override fun call(): List<PrireRoEvent> {
        // Adds 21 to the shared state and keeps the result mod 128 in stateB; with state 0 the
        // counter is 21, which is odd, so the ternary yields 38 and the rows are returned straight
        // from readEvents.
        val counter = state + 21
        stateB = counter % 128
        try {
            if ((if (counter % 2 == 0) 41 else 38) != 41) {
                return readEvents()
            }
            val events = readEvents()
            val quotient = 79 / 0
            return events
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun readEvents(): List<PrireRoEvent> {
        // Runs the prepared query with no cancellation signal; the cursor opened here has to be
        // closed on both the success and the failure path below.
        val cursor: Cursor = outer.database.query(scroll, null)
        val events = try {
            // Positions are looked up once before the loop, so each row reads its columns by index
            // instead of by name.
            val leadingIndex = CursorColumns.columnIndex(cursor, "")
            val pidIndex = CursorColumns.columnIndex(cursor, "pid")
            val appEidPidIndex = CursorColumns.columnIndex(cursor, "appEIDPID")
            val actCodeIndex = CursorColumns.columnIndex(cursor, "actCode")
            val authKeyIndex = CursorColumns.columnIndex(cursor, "authKey")
            val imgUrlIndex = CursorColumns.columnIndex(cursor, "imgUrl")
            val isActivatingIndex = CursorColumns.columnIndex(cursor, "isActivating")
            val isInvitationIndex = CursorColumns.columnIndex(cursor, "isInvitation")
            val isTestEventIndex = CursorColumns.columnIndex(cursor, "isTestEvent")
            val languagesIndex = CursorColumns.columnIndex(cursor, "languages")
            val mixPanelPidIndex = CursorColumns.columnIndex(cursor, "mixPanelPID")
            val activationUuidIndex = CursorColumns.columnIndex(cursor, "activationUUID")
            val privateKeyIndex = CursorColumns.columnIndex(cursor, "privateKey")
            val manifestIndex = CursorColumns.columnIndex(cursor, "manifest")
            val nodeUrlIndex = CursorColumns.columnIndex(cursor, "nodeUrl")
            val parentEventIndex = CursorColumns.columnIndex(cursor, "parentEvent")
            val categoryIdIndex = CursorColumns.columnIndex(cursor, "categoryId")
            val eventDescriptionIndex = CursorColumns.columnIndex(cursor, "eventDescription")
            val eventSettingsIndex = CursorColumns.columnIndex(cursor, "eventSettings")
            val eventConfigIndex = CursorColumns.columnIndex(cursor, "eventConfig")
            // decodeChars has no return value; it writes its string into slot 0 of this
            // one-element array.
            val decodedName = arrayOfNulls<Any>(1)
            decodeChars(
                TextUtils.indexOf("", "") + 4,
                ((KeyEvent.getMaxKeyCode() shr 16) + 114).toByte(),
                charArrayOf(),
                decodedName
            )
            // The built string is interned and used as a column name like the literals around it;
            // the cast assumes decodeChars filled slot 0 with a String.
            val decodedIndex = CursorColumns.columnIndex(cursor, (decodedName[0] as String).intern())
            val userIndex = CursorColumns.columnIndex(cursor, "user")
            val timeZoneNameIndex = CursorColumns.columnIndex(cursor, "timeZoneName")
            val stageIndex = CursorColumns.columnIndex(cursor, "stage")
            val activeEventIndex = CursorColumns.columnIndex(cursor, "activeEvent")
            val storyboardCheckedIndex = CursorColumns.columnIndex(cursor, "isActivationStoryboardChecked")
            val trailingIndex = CursorColumns.columnIndex(cursor, "")
            val anonymizedPidIndex = CursorColumns.columnIndex(cursor, "anonymizedPid")
            // Sized to the cursor's row count, so adding one event per row needs no regrowth.
            val list = ArrayList<PrireRoEvent>(cursor.count)

            // The cursor starts before the first row, so an empty result skips the loop and an
            // empty list is returned.
            while (cursor.moveToNext()) {
                // Each nullable text column is checked with isNull first, so SQL NULL maps to a
                // Kotlin null without depending on what getString does for a null cell.
                val leadingValue: String?
                if (cursor.isNull(leadingIndex)) {
                    leadingValue = null
                } else {
                    leadingValue = cursor.getString(leadingIndex)
                }

                val pid: String?
                if (cursor.isNull(pidIndex)) {
                    pid = null
                } else {
                    pid = cursor.getString(pidIndex)
                }

                val appEidPid: String?
                if (cursor.isNull(appEidPidIndex)) {
                    appEidPid = null
                } else {
                    appEidPid = cursor.getString(appEidPidIndex)
                }

                val actCode: String?
                if (cursor.isNull(actCodeIndex)) {
                    actCode = null
                } else {
                    actCode = cursor.getString(actCodeIndex)
                }

                val authKey: String?
                if (cursor.isNull(authKeyIndex)) {
                    authKey = null
                } else {
                    authKey = cursor.getString(authKeyIndex)
                }

                val imgUrl: String?
                if (cursor.isNull(imgUrlIndex)) {
                    imgUrl = null
                } else {
                    imgUrl = cursor.getString(imgUrlIndex)
                }

                val isActivating: Boolean
                if (cursor.getInt(isActivatingIndex) != 0) {
                    val counter: Int = state + 93
                    stateB = counter % 128
                    isActivating = counter % 2 != 0
                } else {
                    isActivating = false
                }

                val isInvitation: Boolean
                if (cursor.getInt(isInvitationIndex) != 0) {
                    val counter: Int = state + 3
                    stateB = counter % 128
                    isInvitation = true
                } else {
                    isInvitation = false
                }

                // The flag is stored as an integer; any non-zero value, such as 1 or -1, counts as
                // true and only 0 counts as false.
                val isTestEvent: Boolean
                if (cursor.getInt(isTestEventIndex) != 0) {
                    isTestEvent = true
                } else {
                    isTestEvent = false
                }

                val languagesValue: String?
                if (cursor.isNull(languagesIndex)) {
                    val counter: Int = state + 5
                    stateB = counter % 128
                    languagesValue = null
                } else {
                    languagesValue = cursor.getString(languagesIndex)
                }
                // The raw text, or null, goes to parseList, which produces the languages value the
                // constructor expects.
                val languages = EventTypeConverters.parseList(languagesValue)

                val mixPanelPid: String?
                if (cursor.isNull(mixPanelPidIndex)) {
                    mixPanelPid = null
                } else {
                    mixPanelPid = cursor.getString(mixPanelPidIndex)
                }

                val activationUuid: String?
                if (cursor.isNull(activationUuidIndex)) {
                    activationUuid = null
                } else {
                    activationUuid = cursor.getString(activationUuidIndex)
                }

                val privateKey: String?
                if (cursor.isNull(privateKeyIndex)) {
                    privateKey = null
                } else {
                    privateKey = cursor.getString(privateKeyIndex)
                }

                val manifestValue: String?
                if (cursor.isNull(manifestIndex)) {
                    manifestValue = null
                } else {
                    manifestValue = cursor.getString(manifestIndex)
                }
                // The manifest, description, settings, config, user, the decoded-name column and
                // the trailing column are all turned into maps by parseMap in this same way.
                val manifest = EventTypeConverters.parseMap(manifestValue)

                val nodeUrl: String?
                if (cursor.isNull(nodeUrlIndex)) {
                    nodeUrl = null
                } else {
                    nodeUrl = cursor.getString(nodeUrlIndex)
                }

                val parentEvent: String?
                if (cursor.isNull(parentEventIndex)) {
                    val counter: Int = stateB + 97
                    state = counter % 128
                    if (counter % 2 != 0) {
                        val quotient = 93 / 0
                    }
                    parentEvent = null
                } else {
                    parentEvent = cursor.getString(parentEventIndex)
                }

                val categoryId: String?
                if (cursor.isNull(categoryIdIndex)) {
                    val counter: Int = state + 69
                    stateB = counter % 128
                    categoryId = null
                } else {
                    categoryId = cursor.getString(categoryIdIndex)
                }

                val descriptionValue: String?
                if (cursor.isNull(eventDescriptionIndex)) {
                    descriptionValue = null
                } else {
                    descriptionValue = cursor.getString(eventDescriptionIndex)
                }
                val eventDescription = EventTypeConverters.parseMap(descriptionValue)

                val settingsValue: String?
                if (cursor.isNull(eventSettingsIndex)) {
                    settingsValue = null
                } else {
                    settingsValue = cursor.getString(eventSettingsIndex)
                }
                val eventSettings = EventTypeConverters.parseMap(settingsValue)

                val configValue: String?
                if (cursor.isNull(eventConfigIndex)) {
                    configValue = null
                } else {
                    configValue = cursor.getString(eventConfigIndex)
                }
                val eventConfig = EventTypeConverters.parseMap(configValue)

                val decodedValue: String?
                if (cursor.isNull(decodedIndex)) {
                    decodedValue = null
                } else {
                    decodedValue = cursor.getString(decodedIndex)
                }
                val decodedMap = EventTypeConverters.parseMap(decodedValue)

                val userValue: String?
                if (cursor.isNull(userIndex)) {
                    userValue = null
                } else {
                    userValue = cursor.getString(userIndex)
                }
                val user = EventTypeConverters.parseMap(userValue)

                val timeZoneName: String?
                if (cursor.isNull(timeZoneNameIndex)) {
                    val counter: Int = stateB + 109
                    state = counter % 128
                    timeZoneName = null
                } else {
                    timeZoneName = cursor.getString(timeZoneNameIndex)
                }

                val stage: String?
                if (cursor.isNull(stageIndex)) {
                    stage = null
                } else {
                    stage = cursor.getString(stageIndex)
                }

                val isActiveEvent: Boolean
                if (cursor.getInt(activeEventIndex) != 0) {
                    val counter: Int = stateB + 63
                    state = counter % 128
                    isActiveEvent = counter % 2 == 0
                } else {
                    isActiveEvent = false
                }

                // Same integer-to-boolean rule as the test-event flag: non-zero is true.
                val isStoryboardChecked: Boolean
                if (cursor.getInt(storyboardCheckedIndex) != 0) {
                    isStoryboardChecked = true
                } else {
                    isStoryboardChecked = false
                }

                val trailingValue: String?
                if (cursor.isNull(trailingIndex)) {
                    trailingValue = null
                } else {
                    trailingValue = cursor.getString(trailingIndex)
                }
                val trailingMap = EventTypeConverters.parseMap(trailingValue)

                val anonymizedPid: String?
                if (cursor.isNull(anonymizedPidIndex)) {
                    val counter: Int = state + 47
                    stateB = counter % 128
                    anonymizedPid = null
                } else {
                    anonymizedPid = cursor.getString(anonymizedPidIndex)
                }

                // Arguments are positional and many neighbours share a type, such as the run of
                // String? values, so a swapped pair would still compile and put a value in the
                // wrong field.
                val event: PrireRoEvent = PrireRoEvent(
                    leadingValue, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent,
                    languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent, categoryId,
                    eventDescription, eventSettings, eventConfig, decodedMap, user,
                    timeZoneName, stage, isActiveEvent, isStoryboardChecked, trailingMap, anonymizedPid
                )
                list.add(event)
            }
            // The filled list is the value of the try block and becomes events.
            list
        } catch (e: Throwable) {
            // On any failure the cursor is closed before the exception is rethrown, so it is not
            // left open.
            cursor.close()
            throw e
        }

        // The success path closes the cursor here, after the try rather than in a finally block;
        // together with the catch this closes it once on either outcome.
        cursor.close()
        return events
    }

    /**
     * Called when the instance is finalized by the garbage collector; RoomSQLiteQuery.close hands
     * the query back to Room's shared pool.
     */
    protected fun finalize() {
        // With stateB 1 the counter is 104, which is even, so the ternary yields 15 and the plain
        // close branch runs.
        val counter = stateB + 103
        state = counter % 128
        if ((if (counter % 2 != 0) 23 else 15) != 23) {
            scroll.close()
        } else {
            try {
                scroll.close()
                val missing: EventListLoader2? = null
                missing!!.superHashCode()
            } catch (e: Exception) {
                throw e
            }
        }

        val nextCounter = state + 67
        stateB = nextCounter % 128
        if ((if (nextCounter % 2 == 0) 85 else 18) != 18) {
            val quotient = 41 / 0
        }
    }

    /**
     * Returns Object's identity hash, skipping any override.
     */
    private fun superHashCode(): Int = super.hashCode()

    companion object {

        // Byte source that decodeString walks; its size also feeds the byte arguments used to
        // build the reflective method names.
        val encodedBytes: ByteArray = byteArrayOf()

        val encodedLength: Int = 50

        // Counters shared by every instance through the companion: each step adds a constant to
        // one and stores the result mod 128 in its partner, so starting from non-negative values
        // they stay in 0..127.
        private var toggleA: Int = 0
        private var toggleB: Int = 1
        private var state: Int = 0
        private var stateB: Int = 1
        // Each entry is mapped through a reflective helper into keyChars, which the pair step
        // indexes as a grid with gridSize columns.
        private val key: CharArray = charArrayOf()
        // Passed through a reflective helper to produce gridSize.
        private var seed: Char = '\u3829'

        // Builds a string of length characters from encoded: characters decoded on their own are
        // shifted down by offset, the rest are substituted in pairs through the keyChars grid, a
        // final pass alters characters in place, and the result is stored in out[0].
        private fun decodeChars(length: Int, offset: Byte, encoded: CharArray, out: Array<Any?>) {
            // This one PairState object is handed to the reflective helpers, which receive it as
            // plain objects; col2 is never assigned in this method before the column comparison
            // reads it.
            val ps = PairState()
            val sourceKey = key
            // map every key character through a reflectively resolved helper
            val keyChars = CharArray(sourceKey.size)
            var p = 0
            while (p < sourceKey.size) {
                val keyChar = sourceKey[p]
                val mapped = try {
                    val classId = View.MeasureSpec.getSize(0) + 736
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ClassResolver.resolve(
                        classId,
                        32 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (29814 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>
                    val size = encodedBytes.size.toByte()
                    // The method is looked up by a name from decodeString, takes one int, gets the
                    // key character's code and returns a Char.
                    cls.getMethod(decodeString(0, size, (size - 4).toByte().toInt()), Integer.TYPE)
                        .invoke(null, keyChar.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a target's exception in InvocationTargetException;
                    // rethrowing the cause brings back the exception the helper threw, with the
                    // wrapper used only when there is no cause.
                    throw e.cause ?: e
                }
                keyChars[p] = mapped
                p++
            }

            val seedC: Char = seed
            val zero: Byte = 0
            // width of the character grid used for the pair substitution
            val gridSize = try {
                val cls = ClassResolver.resolve(
                    Color.rgb(0, 0, 0) + 16777952,
                    AndroidCharacter.getMirror('0').code - 16,
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 29814).toChar()
                ) as Class<*>
                val size = encodedBytes.size.toByte()
                // Same lookup pattern as for the key; here the seed's code goes in and the
                // returned Char is used as the grid width.
                cls.getMethod(decodeString(zero.toShort(), size, (size - 4).toByte().toInt()), Integer.TYPE)
                    .invoke(null, seedC.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Every index of this array is filled either by the odd-length step, the pair loop or
            // left at its default before the final pass.
            val decoded = CharArray(length)
            val pairEnd: Int
            // An odd length leaves one character without a partner; it is shifted down by offset
            // alone and the pair loop stops before it. For example, length 5 gives pairEnd 4,
            // pairs at 0 and 2, and index 4 handled here.
            if (length % 2 != 0) {
                val counter = toggleB + 33
                toggleA = counter % 128
                pairEnd = length - 1
                decoded[pairEnd] = (encoded[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }

            // With fewer than two paired characters there is nothing for the pair loop to do.
            if (pairEnd > 1) {
                ps.pos = 0
                while (ps.pos < pairEnd) {
                    val counter = toggleA + 87
                    toggleB = counter % 128
                    if (counter % 2 == 0) {
                        ps.charA = encoded[ps.pos]
                        ps.charB = encoded[ps.pos % 0]
                    } else {
                        // Each step takes the character at pos and its partner at pos + 1, then
                        // moves on by two.
                        ps.charA = encoded[ps.pos]
                        ps.charB = encoded[ps.pos + 1]
                    }
                    // Two identical characters are not substituted; each is just shifted down by
                    // offset.
                    if (ps.charA == ps.charB) {
                        val next = toggleB + 101
                        toggleA = next % 128
                        next % 2
                        decoded[ps.pos] = (ps.charA.code - offset).toChar()
                        decoded[ps.pos + 1] = (ps.charB.code - offset).toChar()
                    } else {
                        // Otherwise each character code is split into a row and column of the
                        // grid; code 23 with gridSize 5 gives row 4, column 3.
                        ps.row1 = ps.charA.code / gridSize.code
                        ps.col1 = ps.charA.code % gridSize.code
                        ps.row2 = ps.charB.code / gridSize.code
                        val probe = try {
                            val cls = ClassResolver.resolve(
                                582 - (android.os.Process.myPid() shr 22),
                                TextUtils.indexOf("", '0', 0) + 4,
                                (17089 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                            ) as Class<*>
                            val argByte = zero
                            // This helper receives the PairState three times plus the grid width
                            // and returns an Int that decides which substitution case applies.
                            cls.getMethod(
                                decodeString(zero.toShort(), argByte, argByte.toInt()),
                                Any::class.java, Any::class.java, Integer.TYPE, Any::class.java
                            ).invoke(null, ps, ps, gridSize.code, ps) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        // A match means both characters sit in one column. After the helper below
                        // runs, row2 steps back one with wraparound: row 0 in a 5-wide grid
                        // becomes 4. Both outputs read keyChars at row * gridSize + column.
                        if (probe == ps.col2) {
                            val next = toggleB + 123
                            toggleA = next % 128
                            try {
                                val friction = ViewConfiguration.getScrollFriction()
                                val cls = ClassResolver.resolve(
                                    1051 - Color.alpha(0),
                                    View.resolveSize(0, 0) + 3,
                                    (13262 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                                ) as Class<*>
                                // The return value is ignored, so this call can only matter
                                // through the PairState it receives.
                                val argByte = (zero + 1).toByte()
                                cls.getMethod(
                                    decodeString(zero.toShort(), argByte, (argByte - 1).toByte().toInt()),
                                    Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE
                                ).invoke(null, ps, ps, gridSize.code, gridSize.code)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            ps.row2 = (ps.row2 + gridSize.code - 1) % gridSize.code
                            val colSum = ps.row1 * gridSize.code + ps.col1
                            decoded[ps.pos] = keyChars[colSum]
                            val charRowSum = ps.row2 * gridSize.code + ps.col2
                            decoded[ps.pos + 1] = keyChars[charRowSum]
                        } else if (ps.row1 != ps.row2) {
                            val colSum1 = ps.row1 * gridSize.code + ps.col2
                            decoded[ps.pos] = keyChars[colSum1]
                            val colSum2 = ps.row2 * gridSize.code + ps.col1
                            decoded[ps.pos + 1] = keyChars[colSum2]
                        } else {
                            val next = toggleA + 113
                            toggleB = next % 128
                            next % 2
                            // Same row: both columns step back one with wraparound, so column 0
                            // becomes gridSize - 1 before the lookups.
                            ps.col1 = (ps.col1 + gridSize.code - 1) % gridSize.code
                            ps.col2 = (ps.col2 + gridSize.code - 1) % gridSize.code
                            val firstSum = ps.row1 * gridSize.code + ps.col1
                            decoded[ps.pos] = keyChars[firstSum]
                            val secondSum = ps.row2 * gridSize.code + ps.col2
                            decoded[ps.pos + 1] = keyChars[secondSum]
                        }
                    }
                    ps.pos += 2
                }
            }

            // Alters decoded in place; the parity of the shared counter picks the operation at
            // each index, and index advances by 1 in the xor branch and by 65 in the other, so the
            // loop ends once index reaches length.
            var index = 0
            while (index < length) {
                val counter = toggleA + 61
                toggleB = counter % 128
                if (counter % 2 == 0) {
                    decoded[index] = (decoded[index].code and 19770).toChar()
                    index += 65
                } else {
                    decoded[index] = (decoded[index].code xor 13722).toChar()
                    index++
                }
            }
            // The finished characters become the string handed back through out[0].
            out[0] = String(decoded)
            val last = toggleB + 47
            toggleA = last % 128
            last % 2
        }

        // Produces a string of i * 3 + 1 bytes: the first is b + 112 and each later one subtracts
        // the next encodedBytes entry from the previous value, reading from index 4 - s * 3
        // onward; with s 0 and i 1 it builds 4 bytes from entries 4, 5 and 6.
        private fun decodeString(s: Short, b: Byte, i: Int): String {
            val size = i * 3 + 1
            var sourceIndex = 3 - s * 3
            val source = encodedBytes
            var value = b + 112
            val bytes = ByteArray(size)
            var pos = -1
            val lastPos = size - 1
            if (source == null) {
                value = -sourceIndex + lastPos
                pos = -1
            }
            while (true) {
                pos++
                sourceIndex++
                bytes[pos] = value.toByte()
                // The loop returns right after the last slot is filled, so exactly size bytes are
                // written and source is read size - 1 times.
                if (pos == lastPos) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to the
                    // char with the same low 8 bits, so each byte yields a char in 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                // value is an Int and can drift outside byte range; toByte on the next pass keeps
                // only its low 8 bits, so 300 is stored as 44.
                value = -source[sourceIndex] + value
            }
        }
    }
}

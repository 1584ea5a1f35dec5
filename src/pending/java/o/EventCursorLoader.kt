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

import o.MediaBrowserCompat.ItemReceiver
import o.WorkDatabase_Impl

internal class EventCursorLoader(
    private val companion: Logger.Companion,
    private val scroll: SqlQuery
) : Callable<PrireRoEvent?> {

    companion object {
        
        @JvmStatic
        val encodedLength = 200
        
        @JvmStatic
        private val key = 8772549379103874735L

        @JvmField
        val encodedChars = byteArrayOf()
    }

    override fun call(): PrireRoEvent? {
        var query = companion.database.query(scroll, null)
        try {
            val cursorColumnIndexOrThrow = ItemReceiver.read(query, "")
            val read = ItemReceiver.read(query, "pid")
            val read2 = ItemReceiver.read(query, "appEIDPID")
            val read3 = ItemReceiver.read(query, "actCode")
            val read4 = ItemReceiver.read(query, "authKey")
            val read5 = ItemReceiver.read(query, "imgUrl")
            val read6 = ItemReceiver.read(query, "isActivating")
            val read7 = ItemReceiver.read(query, "isInvitation")
            val read8 = ItemReceiver.read(query, "isTestEvent")
            val read9 = ItemReceiver.read(query, "languages")
            val read10 = ItemReceiver.read(query, "mixPanelPID")
            val read11 = ItemReceiver.read(query, "activationUUID")
            val read12 = ItemReceiver.read(query, "privateKey")
            val read13 = ItemReceiver.read(query, "manifest")
            val read14 = ItemReceiver.read(query, "nodeUrl")
            val read15 = ItemReceiver.read(query, "parentEvent")
            val read16 = ItemReceiver.read(query, "categoryId")
            val read17 = ItemReceiver.read(query, "eventDescription")
            val read18 = ItemReceiver.read(query, "eventSettings")
            val read19 = ItemReceiver.read(query, "eventConfig")
            
            val decodedName = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), View.resolveSizeAndState(0, 0, 0) + 1, decodedName)
            val intern = (decodedName[0] as String).intern()
            
            val read20 = ItemReceiver.read(query, intern)
            val read21 = ItemReceiver.read(query, "user")
            val read22 = ItemReceiver.read(query, "timeZoneName")
            val read23 = ItemReceiver.read(query, "stage")
            val read24 = ItemReceiver.read(query, "activeEvent")
            val read25 = ItemReceiver.read(query, "isActivationStoryboardChecked")
            val read26 = ItemReceiver.read(query, "")
            val read27 = ItemReceiver.read(query, "anonymizedPid")
            if (query.moveToFirst()) {
                val string = if (query.isNull(cursorColumnIndexOrThrow)) null else query.getString(cursorColumnIndexOrThrow)
                val string2 = if (query.isNull(read)) null else query.getString(read)
                val string3 = if (query.isNull(read2)) null else query.getString(read2)
                val string4 = if (query.isNull(read3)) null else query.getString(read3)
                val string5 = if (query.isNull(read4)) null else query.getString(read4)
                val string6 = if (query.isNull(read5)) null else query.getString(read5)
                val z = query.getInt(read6) != 0
                val z2 = query.getInt(read7) != 0
                val z3 = query.getInt(read8) != 0
                val string7 = if (query.isNull(read9)) null else query.getString(read9)
                val parseList = EventConverters.parseList(string7)
                val string8 = if (query.isNull(read10)) null else query.getString(read10)
                val string9 = if (query.isNull(read11)) null else query.getString(read11)
                val string10 = if (query.isNull(read12)) null else query.getString(read12)
                val string11 = if (query.isNull(read13)) null else query.getString(read13)
                val parseMap = EventConverters.parseMap(string11)
                val string12 = if (query.isNull(read14)) null else query.getString(read14)
                val string13 = if (query.isNull(read15)) null else query.getString(read15)
                val string14 = if (query.isNull(read16)) null else query.getString(read16)
                val string15 = if (query.isNull(read17)) null else query.getString(read17)
                val parseMap2 = EventConverters.parseMap(string15)
                val string16 = if (query.isNull(read18)) null else query.getString(read18)
                val parseMap3 = EventConverters.parseMap(string16)
                val string17 = if (query.isNull(read19)) null else query.getString(read19)
                val parseMap4 = EventConverters.parseMap(string17)
                val string18 = if (query.isNull(read20)) null else query.getString(read20)
                val parseMap5 = EventConverters.parseMap(string18)
                val string19 = if (query.isNull(read21)) null else query.getString(read21)
                val parseMap6 = EventConverters.parseMap(string19)
                val string20 = if (query.isNull(read22)) null else query.getString(read22)
                val string21 = if (query.isNull(read23)) null else query.getString(read23)
                val z4 = query.getInt(read24) != 0
                val z5 = query.getInt(read25) != 0
                val string22 = if (query.isNull(read26)) null else query.getString(read26)
                return PrireRoEvent(string, string2, string3, string4, string5, string6, z, z2, z3, 
                    parseList, string8, string9, string10, parseMap, string12, string13, string14, 
                    parseMap2, parseMap3, parseMap4, parseMap5, parseMap6, string20, string21, z4, z5, 
                    EventConverters.parseMap(string22),
                    if (query.isNull(read27)) null else query.getString(read27)
                )
            } else {
                return null as PrireRoEvent?
            }
        } finally {
            query.close()
            scroll.release()
        }
    }

    // Decodes an obfuscated string into result[0]; each character step is resolved through reflection.
    private fun decodeString(chars: CharArray, offset: Int, result: Array<Any?>) {
        val work = DecodeWork()
        val decoded = DecodeWork.prepare(key xor -0x13B0248439906FD8L, chars, offset)
        work.index = 4
        while (work.index < decoded.size) {
            val invoked = try {
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(733 - Color.blue(0),
                    android.os.Process.getGidForName("") + 4,
                    (ExpandableListView.getPackedPositionChild(0L) + 44569).toChar()) as Class<*>
                cls.getMethod(decode(2, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                    .invoke(null, work, work, decoded)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val target = invoked as CharArray
            val position = work.index
            val mixed = (decoded[work.index].code xor decoded[work.index % 4].code).toLong()
            val state = work.state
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
                cls.getMethod(decode(0, 0, 0), Any::class.java, Any::class.java).invoke(null, work, work)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        result[0] = String(decoded, 4, decoded.size - 4)
    }

    // Builds a reflective method name from encodedChars.
    private fun decode(index: Int, length: Short, offset: Byte): String {
        var decodeKey = index + 107
        var encodedIndex = -length*2 + 4
        val byteArray = ByteArray(offset*4 + 1)
        var done = false
        var i = 0
        do {
            byteArray[i] = decodeKey.toByte()
            if (i == offset*4) {
                done = true
            }
            else {
                i++
                decodeKey += -(encodedChars[encodedIndex].toInt())
                encodedIndex++
            }
        } while (!done)
        return String(byteArray, Charsets.ISO_8859_1)
    }

}

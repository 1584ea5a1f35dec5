/*
 * Reads at most one event from the database. Running the reader executes the stored Room query on
 * the DAO's database, looks up each column's index by name, and builds a PrireRoEvent from the
 * first row, or returns null when there are no rows. Text columns that hold lists and maps are
 * turned into objects by EventTypeConverters. One column name is produced at run time by decode,
 * whose loop calls reflective helpers that share a DecoderState, so those calls must keep their
 * order. The query object is released in finalize, so it can be run again on each call while the
 * reader is alive.
 */
package o

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery as SqlQuery
import kotlin.math.sign

/**
 * Implements Callable so the read can be handed to an executor; the query passed in is owned by
 * this reader from then on.
 */
internal class PrireRoEventReader(private val loggerCompanion: EventDao, private val scroll: SqlQuery) : Callable<PrireRoEvent?>
{
  override fun call(): PrireRoEvent? = readEvent()

  private fun readEvent(): PrireRoEvent?
  {
    // The second argument is the cancellation signal; null means the query cannot be cancelled.
    val cursor = loggerCompanion.database.query(scroll, null)
    // use closes the cursor on every exit path, including the early null return and any exception
    // thrown while reading.
    cursor.use {
      // All indexes are looked up once, before the row is read, so every getter below uses a fixed
      // position.
      val columnReader = CursorColumns.columnIndex(it, "")
      val columnIndex = CursorColumns.columnIndex(it, "pid")
      val columnIndex2 = CursorColumns.columnIndex(it, "appEIDPID")
      val columnIndex3 = CursorColumns.columnIndex(it, "actCode")
      val columnIndex4 = CursorColumns.columnIndex(it, "authKey")
      val columnIndex5 = CursorColumns.columnIndex(it, "imgUrl")
      val columnIndex6 = CursorColumns.columnIndex(it, "isActivating")
      val columnIndex7 = CursorColumns.columnIndex(it, "isInvitation")
      val columnIndex8 = CursorColumns.columnIndex(it, "isTestEvent")
      val columnIndex9 = CursorColumns.columnIndex(it, "languages")
      val columnIndex10 = CursorColumns.columnIndex(it, "mixPanelPID")
      val columnIndex11 = CursorColumns.columnIndex(it, "activationUUID")
      val columnIndex12 = CursorColumns.columnIndex(it, "privateKey")
      val columnIndex13 = CursorColumns.columnIndex(it, "manifest")
      val columnIndex14 = CursorColumns.columnIndex(it, "nodeUrl")
      val columnIndex15 = CursorColumns.columnIndex(it, "parentEvent")
      val columnIndex16 = CursorColumns.columnIndex(it, "categoryId")
      val columnIndex17 = CursorColumns.columnIndex(it, "eventDescription")
      val columnIndex18 = CursorColumns.columnIndex(it, "eventSettings")
      val columnIndex19 = CursorColumns.columnIndex(it, "eventConfig")
      // decode writes its result into slot 0 of this one-slot array, so the name is read back from
      // decodedName[0] at the next line.
      val decodedName = arrayOfNulls<Any>(1)
      decode(charArrayOf('\ub979', '\u6562', '\u7b18', '\u2e4b'), charArrayOf(), -1 - ExpandableListView.getPackedPositionChild(0L),
        (27370 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(), charArrayOf(), decodedName)
      // The interned decoded string names the column whose text becomes the map passed as the
      // twenty-first constructor argument.
      val columnIndex20 = CursorColumns.columnIndex(it, (decodedName[0] as String).intern())
      val columnIndex21 = CursorColumns.columnIndex(it, "user")
      val columnIndex22 = CursorColumns.columnIndex(it, "timeZoneName")
      val columnIndex23 = CursorColumns.columnIndex(it, "stage")
      val columnIndex24 = CursorColumns.columnIndex(it, "activeEvent")
      val columnIndex25 = CursorColumns.columnIndex(it, "isActivationStoryboardChecked")
      val columnIndex26 = CursorColumns.columnIndex(it, "")
      val columnIndex27 = CursorColumns.columnIndex(it, "anonymizedPid")
      // Only the first row is used; if the query returns more rows, the rest are ignored.
      if(!it.moveToFirst())
      {
        return null
      }
      var natureDecoder = if(it.isNull(columnReader)) null else it.getString(columnReader)
      var pid = if(it.isNull(columnIndex)) null else it.getString(columnIndex)
      var string5 = if(it.isNull(columnIndex2)) null else it.getString(columnIndex2)
      var string10 = if(it.isNull(columnIndex3)) null else it.getString(columnIndex3)
      var string9 = if(it.isNull(columnIndex4)) null else it.getString(columnIndex4)
      var string8 = if(it.isNull(columnIndex5)) null else it.getString(columnIndex5)
      // Boolean fields are stored as integers, and any nonzero value reads as true, so 0 gives
      // false and both 1 and 2 give true.
      var _isActivating = it.getInt(columnIndex6) != 0
      var isInvitation = it.getInt(columnIndex7) != 0
      var isTestEvent = it.getInt(columnIndex8) != 0
      // The raw text, or null for a NULL column, is passed to the converter, and the converted
      // list or map is what goes into the event.
      var list = EventTypeConverters.parseList(if(it.isNull(columnIndex9)) null else it.getString(columnIndex9))
      var string2 = if(it.isNull(columnIndex10)) null else it.getString(columnIndex10)
      var string7 = if(it.isNull(columnIndex11)) null else it.getString(columnIndex11)
      var string6 = if(it.isNull(columnIndex12)) null else it.getString(columnIndex12)
      var map = EventTypeConverters.parseMap(if(it.isNull(columnIndex13)) null else it.getString(columnIndex13))
      var boundsDecoder = if(it.isNull(columnIndex14)) null else it.getString(columnIndex14)
      var string4 = if(it.isNull(columnIndex15)) null else it.getString(columnIndex15)
      var string3 = if(it.isNull(columnIndex16)) null else it.getString(columnIndex16)
      var map2 = EventTypeConverters.parseMap(if(it.isNull(columnIndex17)) null else it.getString(columnIndex17))
      var map3 = EventTypeConverters.parseMap(if(it.isNull(columnIndex18)) null else it.getString(columnIndex18))
      var map4 = EventTypeConverters.parseMap(if(it.isNull(columnIndex19)) null else it.getString(columnIndex19))
      var map6 = EventTypeConverters.parseMap(if(it.isNull(columnIndex20)) null else it.getString(columnIndex20))
      var map5 = EventTypeConverters.parseMap(if(it.isNull(columnIndex21)) null else it.getString(columnIndex21))
      var string = if(it.isNull(columnIndex22)) null else it.getString(columnIndex22)
      var string11 = if(it.isNull(columnIndex23)) null else it.getString(columnIndex23)
      var activeEvent = it.getInt(columnIndex24) != 0
      var activationStoryboardChecked = it.getInt(columnIndex25) != 0
      var map7 = EventTypeConverters.parseMap(if(it.isNull(columnIndex26)) null else it.getString(columnIndex26))
      var string13 = if(it.isNull(columnIndex27)) null else it.getString(columnIndex27)
      // Arguments are positional and their order, not the local names, decides which field each
      // value fills, so reordering the reads above must keep this order.
      return PrireRoEvent(natureDecoder, pid, string5, string10, string9, string8, _isActivating,
        isInvitation, isTestEvent, list,
        string2, string7, string6, map, boundsDecoder, string4, string3, map2, map3, map4, map6,
        map5, string, string11, activeEvent, activationStoryboardChecked, map7, string13)
    }
  }

  /**
   * Releasing here is the only release of the query in this reader, so it runs only when the
   * reader is garbage collected.
   */
  protected fun finalize()
  {
    scroll.release()
  }

  companion object
  {
    private val NAME_TABLE = byteArrayOf()
    private val keyChar = '\u4c76'
    private val keyLong = -3083175338004529695L
    private val keyInt = -1912685087
    private val KEY_MASK = 0xd5365c5d8dfebde1uL.toLong()

    // Decodes the obfuscated characters in data and stores the resulting string in result[0].
    private fun decode(data: CharArray, seed: CharArray, offset: Int, xorKey: Char, table: CharArray, result: Array<Any?>)
    {
      // The shared state holds the current position and the output char, which are read and
      // written by the reflective calls in the loop.
      val state = DecoderState()
      // Both arrays are cloned so the loop can overwrite entries without changing the caller's
      // arrays.
      val keys = seed.clone()
      val mixTable = table.clone()
      // Only the first key and the third table entry are adjusted by the arguments before decoding
      // begins.
      keys[0] = (keys[0].code xor xorKey.code).toChar()
      mixTable[2] = (mixTable[2].code + offset.toChar().code).toChar()
      val length = data.size
      val decoded = CharArray(length)
      state.position = 0
      // One output char is produced per input char, so the decoded string has the same length as
      // data.
      while(state.position < length)
      {
        // The method is static, since invoke gets a null receiver; its result is the table slot
        // read below and the first value written back to at 189.
        val tableIndex = invokeUnwrapped {
          val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
          val group = 3 - ExpandableListView.getPackedPositionGroup(0L)
          val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
          (ClassResolver.resolve(577 - zoomTimeout.sign, group, groupPosition.sign.toChar()) as Class<*>)
            .getMethod(methodName(0, 0, 0), Any::class.java).invoke(null, state) as Int
        } as Int
        // A second static method, also given the state, chooses which key and table slot are
        // replaced in this step.
        val swapIndex = invokeUnwrapped {
          (ClassResolver.resolve(472 - KeyEvent.getModifierMetaStateMask().toByte(),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 41,
            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 27104).toChar()) as Class<*>)
            .getMethod(methodName(0, 0, NAME_TABLE.size.toByte().toInt()), Any::class.java).invoke(null, state) as Int
        } as Int
        // The keys are used in turn, so position 5 uses keys[1]; if that key's code is 2, the
        // product is 65436.
        val product = keys[state.position % 4].code * 32718
        val tableChar = mixTable[tableIndex]
        // This call gets the state along with the product and table char, and it must run before
        // state.output is read at 190.
        invokeUnwrapped {
          (ClassResolver.resolve(582 - TextUtils.indexOf("", "", 0, 0), 2 - TextUtils.lastIndexOf("", '0'),
            (SystemClock.elapsedRealtime().sign + 17088).toChar()) as Class<*>)
            .getMethod(methodName(0, 0, 1), Any::class.java, Integer.TYPE, Integer.TYPE)
            .invoke(null, state, product, tableChar.code)
        }
        val product2 = keys[swapIndex].code * 32718
        val tableChar2 = mixTable[tableIndex]
        // This method is looked up by name with two int parameters, and the char it returns
        // replaces the table entry at swapIndex.
        val mixed = invokeUnwrapped {
          (ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 53, 18 - TextUtils.indexOf("", '0'),
            (46726 - SystemClock.elapsedRealtimeNanos().sign).toChar()) as Class<*>)
            .getMethod("", Integer.TYPE, Integer.TYPE).invoke(null, product2, tableChar2.code) as Char
        } as Char
        mixTable[swapIndex] = mixed
        // The replaced key is then XORed into the output char, so every step changes the keys used
        // by later positions.
        keys[swapIndex] = state.output
        // Only the data char and keys[swapIndex] change from step to step; the three terms built
        // from the companion constants and KEY_MASK are the same for every position, and casting
        // to Int and then to Char keeps the low 16 bits.
        decoded[state.position] = (data[state.position].code.toLong() xor keys[swapIndex].code.toLong()
          xor (keyLong xor KEY_MASK)
          xor (keyInt.toLong() xor KEY_MASK).toInt().toLong()
          xor (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
        state.position++
      }
      // The caller reads the result only from result[0].
      result[0] = String(decoded)
    }

    // Runs a reflective call and rethrows the underlying cause of any failure.
    private inline fun invokeUnwrapped(call: () -> Any?): Any? =
      try
      {
        // Method.invoke wraps any exception thrown by the target in an InvocationTargetException.
        call()
      }
      catch(e: Throwable)
      {
        // The underlying cause is rethrown so callers see the target's own exception; a failure
        // with no cause is rethrown as it is.
        throw e.cause ?: e
      }

    // Builds the name of a reflectively called method.
    private fun methodName(first: Short, second: Short, offset: Int): String
    {
      val table = NAME_TABLE
      // With first 0 the length is 1, so one char is built.
      val length = 1 - first * 2
      var index = 3 - second * 2
      // With offset 0 the stored code is 106, and with offset 1 it is 105.
      var value = 106 - offset
      val bytes = ByteArray(length)
      val last = length - 1
      var position = 0
      while(true)
      {
        index++
        bytes[position] = value.toByte()
        // With length 1 the loop returns after storing the first byte, so the table is only read
        // when first is negative and the name is longer.
        if(position == last)
        {
          // each byte becomes one char with a zero high byte
          return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        // Each later byte is the previous one plus the table entry one step further on.
        position++
        value += table[index]
      }
    }
  }
}

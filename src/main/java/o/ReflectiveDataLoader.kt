/*
 * Runs as a two-argument suspend lambda that checks a shared table through reflection and then
 * posts an encoded request. read() either reuses a table kept in a static field or rebuilds it. It
 * compares a stored timestamp with a clock value obtained by reflection to decide. A rebuild uses
 * the application context and a computed hash, then writes the new table and the current time back
 * to static fields. The first ints of the table's two IntArrays are then compared before a fresh
 * instance made by create runs invokeSuspend. invokeSuspend is a two-state machine: state 0 builds
 * a string from the three inputs and launches PostEncodedCall on the client's I/O dispatcher, and
 * state 1 returns the resumed result. Class, field and method names are produced at runtime by
 * decodeChars, buildString and decodeBytes from the companion data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.prirero.android.models.result.NetworkResult
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * create passes these constructor values unchanged to each new instance, so every instance started
 * from read carries the same strings, reader, flag and headers. The continuation is the completion
 * that receives the request result.
 */
internal class ReflectiveDataLoader(
    private var first: String?,
    private var second: String?,
    private var third: String?,
    private var imageTypeReader: ImageTypeReader?,
    private var flag: Boolean,
    private var map: Map<String, Any?>?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the first step and is set to 1 just before the request starts, so a resume
     * lands in the result branch; any other value throws.
     */
    private var state: Int = 0

    /**
     * Holds the static data read by the three decoders; the arrays are indexed at positions
     * computed from their arguments.
     */
    companion object {
        val encodedBytes: ByteArray = byteArrayOf()
        val decodeKey: Int = 204 // 0xCC

        private var hashBytes: ByteArray = byteArrayOf()
        val tableSize = 28
        /**
         * decodeChars XORs each char with TABLE_KEY to build a lookup table indexed as row * mask
         * + column.
         */
        private var charTable: CharArray? = charArrayOf()

        // Divisor da matriz, mascarado com TABLE_KEY
        private var charMask: Char = '\u382e'

        /**
         * Every char in charTable and charMask is XORed with this key; only the low 16 bits
         * survive the conversion back to Char.
         */
        private const val TABLE_KEY: Long = -0x7C9A96B5FB4BC7D5L // 0x8365694a04b4382b
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val task: Any?
        when (state) {
            0 -> {
                // Rethrows a failure passed in at start; a success value is ignored.
                result.getOrThrow()
                val firstValue = first
                val secondValue = second
                val thirdValue = third
                // Calls a static three-string method on a class that ClassResolver.classFor
                // locates from platform-derived arguments; its string result is handed to
                // PostEncodedCall.
                val encoded: String = try {
                    (ClassResolver.classFor(
                        ViewConfiguration.getPressedStateDuration() shr 16,
                        32 - (KeyEvent.getMaxKeyCode() shr 16),
                        (-16771750 - Color.rgb(0, 0, 0)).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java).invoke(null, firstValue, secondValue, thirdValue) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in an
                    // InvocationTargetException, so throwing the cause surfaces the target's own
                    // exception; an exception with no cause is rethrown as is.
                    val e2: Throwable? = e.cause
                    if (e2 != null) {
                        throw e2
                    }
                    throw e
                }
                // imageTypeReader must be non-null here, and map must be non-null when the block
                // runs, or the !! throws a NullPointerException.
                val dispatcher = imageTypeReader!!.networkClient()
                val flagValue = flag
                val headers = map
                // Set before starting so that, if the call suspends, the later resume of this
                // continuation goes to branch 1.
                state = 1
                val block: suspend CoroutineScope.() -> Any? = { PostEncodedCall(dispatcher, flagValue, encoded, headers!!).execute() }
                // withContext moves the call onto the client's ioDispatcher;
                // startCoroutineUninterceptedOrReturn runs it with this as completion and returns
                // either the result or COROUTINE_SUSPENDED.
                task = (suspend { withContext(dispatcher.ioDispatcher as CoroutineContext, block) })
                    .startCoroutineUninterceptedOrReturn(this)
                // The runtime calls invokeSuspend again with the outcome once the request
                // finishes.
                if (task === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                // Yields the request's value, or rethrows its failure to the caller.
                task = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return task
    }

    /**
     * Decodifica caracteres usando a tabela charTable
     */
    private fun decodeChars(text: CharArray, length: Int, offset: Byte, result: Array<Any?>) {
        // Converte charTable para formato decodificável
        val decodedTable = charTable?.map { ch ->
            (ch.code.toLong() xor TABLE_KEY).toInt().toChar()
        }?.toCharArray()

        // The mask's code serves as both the row width and the row count, so the table is treated
        // as mask × mask; with a mask code of 5, char code 13 gives row 2, column 3.
        val decodedMask = (charMask.code.toLong() xor TABLE_KEY).toInt().toChar()
        val output = CharArray(length)

        // Adapta length se ímpar
        val effectiveLen: Int
        // An odd length leaves the last char without a partner, so it is only shifted by offset
        // and the pair loop stops before it; length 5 gives effectiveLen 4 and output[4] = text[4]
        // - offset.
        if (length % 2 != 0) {
            effectiveLen = length - 1
            output[effectiveLen] = (text[effectiveLen].code - offset).toChar()
        } else {
            effectiveLen = length
        }

        if (effectiveLen > 1) {
            var index = 0
            while (index < effectiveLen) {
                val c1 = text[index]
                val c2 = text[index + 1]

                if (c1 == c2) {
                    // Caracteres iguais: apenas decrementam
                    output[index] = (c1.code - offset).toChar()
                    output[index + 1] = (c2.code - offset).toChar()
                } else {
                    // Extrai coordenadas dentro da matriz
                    val row1 = c1.code / decodedMask.code
                    val col1 = c1.code % decodedMask.code
                    val row2 = c2.code / decodedMask.code
                    val col2 = c2.code % decodedMask.code

                    // Each pair maps through the table by its positions, with three cases chosen
                    // in order: same column, same row, otherwise a rectangle swap.
                    when {
                        // With mask code 5, row 0 becomes (0 + 4) % 5 = 4, so stepping up from the
                        // top row wraps to the bottom.
                        col1 == col2 -> {
                            // Mesma coluna, move para cima (wrap around)
                            val idx1 = ((col1) + ((row1 + decodedMask.code - 1) % decodedMask.code) * decodedMask.code)
                            val idx2 = ((col2) + ((row2 + decodedMask.code - 1) % decodedMask.code) * decodedMask.code)
                            output[index] = decodedTable!![idx1]
                            output[index + 1] = decodedTable[idx2]
                        }

                        // With mask code 5, column 0 becomes (0 + 4) % 5 = 4, so stepping left
                        // from the first column wraps to the last.
                        row1 == row2 -> {
                            // Mesma linha, move para esquerda (wrap around)
                            val idx1 = ((row1) * decodedMask.code + ((col1 + decodedMask.code - 1) % decodedMask.code))
                            val idx2 = ((row2) * decodedMask.code + ((col2 + decodedMask.code - 1) % decodedMask.code))
                            output[index] = decodedTable!![idx1]
                            output[index + 1] = decodedTable[idx2]
                        }

                        else -> {
                            // Coordenadas diagonais, troca as colunas
                            val idx1 = ((row1) * decodedMask.code + col2)
                            // With mask code 5, (row 1, col 3) and (row 2, col 0) give idx1 = 1 *
                            // 5 + 0 = 5 and idx2 = 2 * 5 + 3 = 13.
                            val idx2 = ((row2) * decodedMask.code + col1)
                            output[index] = decodedTable!![idx1]
                            output[index + 1] = decodedTable[idx2]
                        }
                    }
                }
                index += 2
            }
        }

        // Aplicar xor final após mapping
        for (idx in output.indices) {
            // Applies to every output char, including the unpaired last one and the equal pairs.
            val xorVal = 13722 // 0x359a
            output[idx] = (output[idx].code xor xorVal).toChar()
        }
        // Result goes to slot 0 of the caller's array, which callers read back as a String.
        result[0] = String(output)
    }

    /**
     * Constrói uma string somando os bytes de encodedBytes
     */
    private fun buildString(start: Short, offset: Byte, extra: Short): String {
        // Starts reading encodedBytes at 50 - offset; the first byte is 119 - start, and each
        // later byte is the previous one plus the next source byte, a running sum. If the next two
        // source bytes were 2 and -1, the output would be 119, 121, 120.
        var index = 50 - offset
        val size = extra + 5
        val source: ByteArray? = encodedBytes
        var value = 119 - start
        val buffer = ByteArray(size)
        if (source == null) {
            index++
            value += size
        }

        var pos = 0
        while (true) {
            val next = pos + 1
            buffer[pos] = value.toByte()
            // Stops once size = extra + 5 bytes have been written, so the last source byte read is
            // not added to any output byte.
            if (next == size) {
                // Cada byte vira um caractere com byte alto zero
                return String(CharArray(size) { (buffer[it].toInt() and 0xff).toChar() })
            }
            // value is an Int, but toByte keeps only the low 8 bits, so the running sum wraps
            // modulo 256.
            value += source!![index]
            index++
            pos = next
        }
    }

    /**
     * Decodifica bytes de hashBytes em uma string
     */
    private fun decodeBytes(length: Byte, offset: Byte, key: Byte, result: Array<Any?>) {
        // Produces length * 2 + 16 chars; length 0 gives 16. Each byte is the previous one plus
        // the next source byte plus 2, starting from 106 - offset.
        val size = length * 2 + 16
        var value = 106 - offset
        var index = key + 4
        val source: ByteArray? = hashBytes
        val output = ByteArray(size)
        val last = size - 1
        if (source == null) {
            value = value + index + 2
        }

        var i = 0
        while (true) {
            // index is advanced before each step, so the first source byte added is at key + 5.
            index++
            output[i] = value.toByte()
            if (i == last) {
                // Cada byte vira um caractere com byte alto zero
                result[0] = String(CharArray(size) { (output[it].toInt() and 0xff).toChar() })
                return
            }
            i++
            value = value + source!![index] + 2
        }
    }

    /**
     * Verifica ou atualiza a tabela obtida por reflexão e depois executa o lambda
     */
    private fun read(task: CoroutineScope, context: Continuation<in NetworkResult<Map<String, Any?>>>): Any? {
        val table: Array<Any?>
        // Atualiza a tabela se o timestamp não foi definido ou expirou
        var refresh = true
        // refresh stays true unless a stored timestamp exists and is recent enough against the
        // clock read below.
        try {
            val idSpread = (Process.myTid() shr 22) + 130
            val timeInMillis = SystemClock.currentThreadTimeMillis()
            val fetcherClass = ReflectionGateway.resolveClass(idSpread,
                48 - (if (timeInMillis < -1L) -1 else if (timeInMillis == -1L) 0 else 1),
                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 18488).toChar()) as Class<*>

            // This field name comes from the same buildString arguments used when the new time is
            // written later, so this read sees the last stored time.
            val nameByte = (encodedBytes[14] + 1).toByte()
            val fieldName = buildString(nameByte.toShort(), nameByte, nameByte.toShort())
            val timestamp: Long = fetcherClass.getField(fieldName).getLong(null)
            // -1 marks a time never stored, which keeps refresh true.
            if (timestamp != -1L) {
                val resultArr = Array<Any?>(1) { null }
                val classLength = (ViewConfiguration.getEdgeSlop() shr 16) + 22
                val elapsed = SystemClock.elapsedRealtimeNanos()
                decodeChars(CharArray(0), classLength,
                    (61 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toByte(), resultArr)

                val targetCls = Class.forName(resultArr[0] as String)
                val decodeResult2 = Array<Any?>(1) { null }
                decodeChars(CharArray(0), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 15,
                    (38 - TextUtils.getOffsetAfter("", 0)).toByte(), decodeResult2)

                val targetMethod = targetCls.getDeclaredMethod(decodeResult2[0] as String)
                val remoteTime = targetMethod.invoke(null) as Long
                // Reuse only while the remote clock is at most 1998 past the stored time: stored
                // 1000 and remote 3000 give 2998 < 3000, so refresh; remote 2998 gives no refresh.
                refresh = timestamp + 1998L < remoteTime
            }
        } catch (timeJump: Exception) {
            // Any reflective failure becomes a bare RuntimeException without the original cause.
            throw RuntimeException()
        }

        // The reuse path reads the table from the same static field that the refresh path writes,
        // since both build its name from identical arguments.
        if (!refresh) {
            val idx = 130 - ((Process.getThreadPriority(0) + 20) shr 6)
            val complexToFloat = TypedValue.complexToFloat(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val update = ReflectionGateway.resolveClass(idx,
                47 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                (18488 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()) as Class<*>
            val field2 = update.getField(buildString(encodedBytes[3].toShort(), encodedBytes[4],
                (-encodedBytes[8]).toByte().toShort()))
            table = field2.get(null) as Array<Any?>
        } else {
            // Refresh path: gets a Context from a static method on a reflectively loaded class and
            // narrows it to the application context.
            val resultArr = Array<Any?>(1) { null }
            decodeChars(CharArray(0), View.MeasureSpec.getSize(0) + 26,
                (119 - (Process.myTid() shr 22)).toByte(), resultArr)
            val holderCls = Class.forName(resultArr[0] as String)
            val decodeResult2 = Array<Any?>(1) { null }
            decodeChars(CharArray(0), 18 - Gravity.getAbsoluteGravity(0, 0),
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 101).toByte(), decodeResult2)
            var appContext = holderCls.getMethod(decodeResult2[0] as String).invoke(null) as Context?
            if (appContext != null) {
                appContext = appContext.applicationContext
            }
            // Without a context, no table is built and the comparison below is skipped; the
            // request runs directly.
            if (appContext == null) {
                return (create(task, context) as ReflectiveDataLoader).invokeSuspend(Result.success(Unit))
            }

            // A static method that takes Any is called with this loader and returns the Int hash
            // used to build the table.
            val hashValue: Int = try {
                val lengthByte = (hashBytes[5] + 1).toByte()
                val offsetByte = lengthByte
                val classResult = Array<Any?>(1) { null }
                decodeBytes(lengthByte, offsetByte, (offsetByte.toInt() or 0xe).toByte(), classResult)
                val hashCls = Class.forName(classResult[0] as String)
                val methodResult = Array<Any?>(1) { null }
                decodeBytes((hashBytes[5] + 1).toByte(), (-hashBytes[5]).toByte(), hashBytes[5], methodResult)
                hashCls.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val e2: Throwable? = e.cause
                if (e2 != null) {
                    throw e2
                }
                throw e
            }

            // Builds the table from the application context and the hash through a reflective
            // static method.
            table = try {
                val tableCls = ReflectionGateway.resolveClass(MotionEvent.axisFromString("") + 131,
                    46 - MotionEvent.axisFromString(""),
                    (18488 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>
                val startByte = encodedBytes[0]
                val offsetByte = encodedBytes[3]
                tableCls.getMethod(buildString(startByte.toShort(), offsetByte, (offsetByte.toInt() ushr 1).toByte().toShort()),
                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, appContext, hashValue) as Array<Any?>
            } catch (e: Throwable) {
                val e2: Throwable? = e.cause
                if (e2 != null) {
                    throw e2
                }
                throw e
            }

            // Stores the new table so that later calls within the time window take the reuse path.
            val storeCls = ReflectionGateway.resolveClass(TextUtils.lastIndexOf("", '0', 0) + 131,
                47 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 18488).toChar()) as Class<*>
            storeCls.getField(buildString(encodedBytes[3].toShort(), encodedBytes[4],
                (-encodedBytes[8]).toByte().toShort())).set(null, table)

            // Reads the same kind of clock value compared at the top, so the stored time and the
            // next check use one time base.
            val now: Long = try {
                val classResult = Array<Any?>(1) { null }
                decodeChars(CharArray(0), KeyEvent.keyCodeFromString("") + 22,
                    (TextUtils.indexOf("", "", 0, 0) + 60).toByte(), classResult)
                val clockCls = Class.forName(classResult[0] as String)
                val methodResult = Array<Any?>(1) { null }
                decodeChars(CharArray(0), 15 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 38).toByte(), methodResult)
                clockCls.getDeclaredMethod(methodResult[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val timeCls = ReflectionGateway.resolveClass(130 - TextUtils.getTrimmedLength(""),
                47 - Gravity.getAbsoluteGravity(0, 0),
                (18488 - TextUtils.indexOf("", "", 0, 0)).toChar()) as Class<*>
            val nameByte = (encodedBytes[14] + 1).toByte()
            // Writes the current time to the field read at the start of read, which restarts the
            // reuse window.
            timeCls.getField(buildString(nameByte.toShort(), nameByte, nameByte.toShort())).set(null, now)
        }

        // The table must hold IntArrays at positions 0 and 1, each with at least one element;
        // their first values are compared.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            DirectExecutor(actual, expected, 512)
            // Força uma falha quando os valores divergem
            val marks = IntArray(actual)
            val last = actual - 1
            marks[last] = 1
            Toast.makeText(null, marks[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
        }
        // A fresh instance from create runs state 0, so every call to read ends in the request.
        return (create(task, context) as ReflectiveDataLoader).invokeSuspend(Result.success(Unit))
    }

    /**
     * value is ignored; only the completion differs from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReflectiveDataLoader(first, second, third, imageTypeReader, flag, map, completion as Continuation<Any?>)
    }

    /**
     * Entry point from Function2: o1 is the scope and o2 the caller's continuation. Each
     * invocation goes through read's table check before the request.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return read(o1 as CoroutineScope, o2 as Continuation<in NetworkResult<Map<String, Any?>>>)
    }
}

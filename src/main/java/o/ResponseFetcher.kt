/*
 * Fetches a URL through an ApiClient as a two-argument suspend lambda over a flow collector,
 * converts the response body with Jackson into the type held by the TypeReference, and emits it.
 * Before each run, invoke makes a chain of reflective lookups: it reads cached values from static
 * fields, refreshes them through further reflective calls when they are missing or outdated, and
 * compares two integers from the resulting array. Class and member names for those calls are
 * rebuilt at runtime by the companion's decoders from the static byte arrays and integer keys.
 * create makes a fresh instance that holds the collector in data, and invokeSuspend then drives a
 * two-state machine through label, so invoke must come before invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Arity 2 matches invoke(collector, continuation); create copies every constructor parameter into
 * each new instance, so every run sends the same request.
 */
internal class ResponseFetcher(private val key: ApiClient, private val url: String, private val headers: Map<*, *>, private val flag: Boolean, private val typeReference: TypeReference<*>, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    companion object {
        val PAYLOAD_BYTES: ByteArray = byteArrayOf()
        val KEY_LENGTH: Int = 163
        val KEY_BYTES: ByteArray = byteArrayOf()
        val KEY_OFFSET: Int = 22
        private var SECONDARY_BYTES: ByteArray = byteArrayOf()
        const val SALT_INT: Int = 108
        private var XOR_MASK: Long = 2023343827507860785L

        // Rebuilds a hidden string from the given chars and key
        private fun decodeChars(cs: CharArray, i: Int, os: Array<Any?>) {
            // The key and the loop index live in a DecodeState object instead of locals; both
            // loops reset the index to 0 before they run.
            val initializer = DecodeState()
            initializer.key = i
            val length = cs.size
            val ls = LongArray(length)
            initializer.index = 0
            while (initializer.index < cs.size) {
                // Each code is XORed with index times key and with a constant formed from
                // XOR_MASK, so the same char at different positions gives different results; at
                // index 0 only the constant term applies.
                ls[initializer.index] = cs[initializer.index].code.toLong() xor
                        (initializer.index.toLong() * initializer.key.toLong()) xor
                        (XOR_MASK xor 0xefa351bffd58ec8buL.toLong())
                initializer.index++
            }
            val cs1 = CharArray(length)
            initializer.index = 0
            while (initializer.index < cs.size) {
                // Only the low 16 bits of each long survive toInt().toChar(), so the output string
                // has exactly as many chars as the input.
                cs1[initializer.index] = ls[initializer.index].toInt().toChar()
                initializer.index++
            }
            // The result goes out through os[0] rather than a return value; callers pass a
            // one-element array and read slot 0.
            os[0] = String(cs1)
        }

        private fun decodeKeyA(i: Int, i1: Int, b: Byte): String {
            val bs = KEY_BYTES
            // The output length grows with i: i = 1 gives 8 + 20 = 28 bytes.
            val i2 = i * 8 + 20
            // Read position into KEY_BYTES; it is incremented before each read, so the first entry
            // consumed is at b + 5.
            var i3 = b + 4
            // First output byte; each later byte is the previous one minus the next KEY_BYTES
            // entry.
            var i4 = 82 - i1 * 9
            val bs1 = ByteArray(i2)
            val i5 = i2 - 1
            var i6: Int
            if (bs == null) {
                i4 = -i4 + i3
                i6 = 0
            } else {
                i6 = 0
            }
            while (true) {
                bs1[i6] = i4.toByte()
                i3++
                val i7 = i6 + 1
                // Stops once the last index i2 - 1 has been written, so exactly i2 bytes are
                // produced.
                if (i6 == i5) {
                    // The String(byte[], hibyte) constructor with hibyte 0 maps each byte to a
                    // char whose high byte is zero.
                    return java.lang.String(bs1, 0).toString()
                }
                i4 = -bs[i3] + i4
                i6 = i7
            }
        }

        private fun decodeKeyB(b: Byte, i: Int, i1: Int): String {
            // The first output byte is 65 + 34 * i; the output length is 50 - 19 * b, so b = 2
            // gives 12 bytes.
            var i2 = i * 34 + 65
            // Start index into PAYLOAD_BYTES; unlike in decodeKeyA, the entry at this index is
            // read before the first increment.
            var i3 = 53 - i1 * 49
            val bs = PAYLOAD_BYTES
            val i4 = 50 - b * 19
            val bs1 = ByteArray(i4)
            run l1@ {
                val i5: Int
                var i6: Int
                if (bs == null) {
                    i5 = i3
                    i6 = 0
                } else {
                    val i7 = 0
                    i6 = i7 + 1
                    // The first byte is written before the loop; if the length is 1, the method
                    // returns after it without reading PAYLOAD_BYTES.
                    bs1[i7] = i2.toByte()
                    if (i6 == i4) {
                        return@l1
                    }
                    i5 = bs[i3].toInt()
                }
                var step = i5
                while (true) {
                    i3++
                    i2 = i2 + step - 2
                    val i7 = i6
                    i6 = i7 + 1
                    bs1[i7] = i2.toByte()
                    if (i6 == i4) {
                        break
                    }
                    // The next step is read only after the length check, so no entry past the
                    // final step is touched.
                    step = bs[i3].toInt()
                }
            }
            return java.lang.String(bs1, 0).toString()
        }

        private fun decodeInto(b: Byte, b1: Byte, s: Short, os: Array<Any?>) {
            // The start byte is 106 - b1 and the length is 7 * b + 16, so b = 1 gives 23 bytes.
            var i = 106 - b1
            val i1 = b * 7 + 16
            val bs = SECONDARY_BYTES
            // Read position into SECONDARY_BYTES, incremented before each read, so the first entry
            // used is at 41 - s.
            var i2 = 40 - s
            val bs1 = ByteArray(i1)
            var i3: Int
            if (bs == null) {
                i3 = 0
                i = i + i1 - 4
            } else {
                i3 = 0
            }
            while (true) {
                i2++
                val i4 = i3 + 1
                bs1[i3] = i.toByte()
                if (i4 == i1) {
                    // As in decodeChars, the string comes back through os[0].
                    os[0] = java.lang.String(bs1, 0).toString()
                    return
                }
                val b2 = bs[i2]
                i3 = i4
                // Each following byte adds the entry just read, minus 4.
                i = i + b2 - 4
            }
        }
    }

    /**
     * Holds the collector handed to create until invokeSuspend takes it out in state 0.
     */
    private var data: Any? = null

    /**
     * Coroutine state: 0 before the fetch starts, 1 once the fetch lambda has been launched with
     * this instance as its completion.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows if the coroutine was started with a failed result.
                result.getOrThrow()
                val collector = data as FlowCollector<Any?>
                // After this, only the lambda below holds the collector; this instance no longer
                // references it.
                data = null
                // Set before the lambda starts, so that a resume after suspension lands in state
                // 1.
                label = 1
                // Fetches the body, maps it onto the requested type and passes it to the collector
                val load: suspend () -> Unit = {
                    val responseBody = key.read("GET", url, null, headers, flag) as String
                    val value = ApiClient.objectMapper().convertValue(responseBody, typeReference)
                    collector.emit(value)
                }
                // If the lambda suspends, this returns COROUTINE_SUSPENDED and the lambda later
                // resumes this continuation; otherwise its Unit result is returned at once.
                return load.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            }
            1 -> {
                // Reached when the fetch finished after suspending; a failure from read,
                // convertValue or emit is rethrown here.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // Runs an integrity check before starting; a mismatch ends in a deliberate crash
    override fun invoke(collector: Any?, continuation: Any?): Any? {
        try {
            // Filled either from a cached static field or by a fresh reflective call; its slots 0
            // and 1 are read as IntArrays at the end.
            var os: Array<Any?> = arrayOf()
            run l1@ {
                run l2@ {
                    // Any exception in this first check is replaced by a RuntimeException without
                    // a cause.
                    try {
                        val c = ClassResolver.loadClass(
                            176 - android.os.Process.getGidForName(""),
                            (KeyEvent.getMaxKeyCode() shr 16) + 32,
                            (KeyEvent.keyCodeFromString("") + 14853).toChar()
                        ) as Class<*>
                        val b = KEY_BYTES[14]
                        // Reads a static long from the resolved class; the field name comes from
                        // decodeKeyA with the same arguments that are used when this field is
                        // written further down.
                        val l = c.getField(decodeKeyA(b.toInt(), (b - 1).toByte().toInt(), (-KEY_BYTES[14]).toByte())).getLong(null)
                        // A value of -1 leaves block l2 and takes the refresh path.
                        if (l == -1L) {
                            return@l2
                        }
                        val cs = CharArray(0)
                        val i = TextUtils.indexOf("", '0') + 22040
                        val args1 = arrayOfNulls<Any>(1)
                        decodeChars(cs, i, args1)
                        val target = Class.forName(args1[0] as String)
                        val cs1 = CharArray(0)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val i1 = 32468 - elapsedCpuTime.compareTo(0L)
                        val args2 = arrayOfNulls<Any>(1)
                        decodeChars(cs1, i1, args2)
                        // The refresh path is also taken when the stored long plus 2004 is below
                        // the value returned by the reflectively called static method; otherwise
                        // the cached array is used.
                        if (l + 2004L < target.getDeclaredMethod(args2[0] as String).invoke(null) as Long) {
                            return@l2
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val c = ClassResolver.loadClass(
                        177 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (Color.green(0) + 14853).toChar()
                    ) as Class<*>
                    val bs = KEY_BYTES
                    // Cached path: the array is read from a static field whose name uses the same
                    // decodeKeyA arguments as the write further down, and then l1 is left, going
                    // straight to the comparison.
                    os = c.getField(decodeKeyA((bs[14] - 1).toByte().toInt(), bs[14].toInt(), (-bs[31]).toByte())).get(null) as Array<Any?>
                    return@l1
                }
                // Refresh path: a Context is obtained through a reflectively named static method.
                val cs = CharArray(0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val i = 34782 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val args1 = arrayOfNulls<Any>(1)
                decodeChars(cs, i, args1)
                val c = Class.forName(args1[0] as String)
                val cs1 = CharArray(0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val i1 = uptimeMillis.compareTo(0L) + 14866
                val args2 = arrayOfNulls<Any>(1)
                decodeChars(cs1, i1, args2)
                var context = c.getMethod(args2[0] as String).invoke(null) as Context?
                if (context != null) {
                    // The application context is used in place of the one returned.
                    context = context.applicationContext
                }
                // Without a context, no comparison is made and a fresh instance from create starts
                // the fetch directly.
                if (context == null) {
                    return (create(collector as FlowCollector<*>, continuation as Continuation<*>) as ResponseFetcher)
                        .invokeSuspend(Result.success(Unit))
                }
                val intValue: Int
                try {
                    // This instance is passed as the single argument; the call's Int result
                    // becomes the second argument of the next call.
                    val args3 = arrayOf<Any?>(this)
                    val b = SECONDARY_BYTES[25]
                    val b1 = b
                    val args4 = arrayOfNulls<Any>(1)
                    decodeInto(b, b1, b1.toShort(), args4)
                    val c1 = Class.forName(args4[0] as String)
                    val b2 = SECONDARY_BYTES[25]
                    val b3 = SECONDARY_BYTES[7]
                    val b4 = SECONDARY_BYTES[31]
                    val args5 = arrayOfNulls<Any>(1)
                    decodeInto(b2, b3, b4.toShort(), args5)
                    intValue =
                        c1.getMethod(args5[0] as String, Any::class.java).invoke(null, *args3) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so the cause is rethrown to surface the original error; a throwable without
                    // a cause passes unchanged.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                try {
                    // The arguments in order are the context, the Int from the previous call and
                    // the constant 4, matching the three parameter types built in cs2.
                    val args3 = arrayOfNulls<Any>(3)
                    args3[2] = 4
                    args3[1] = intValue
                    args3[0] = context
                    val b = PAYLOAD_BYTES[5]
                    val b1 = PAYLOAD_BYTES[64]
                    // The class and method names both come from decodeKeyB, with the two
                    // PAYLOAD_BYTES entries swapped between the calls.
                    val c1 = Class.forName(decodeKeyB(b, b1.toInt(), b1.toInt()))
                    val b2 = PAYLOAD_BYTES[64]
                    val b3 = PAYLOAD_BYTES[5]
                    val s = decodeKeyB(b2, b3.toInt(), b3.toInt())
                    val cs2 = arrayOfNulls<Class<*>>(3)
                    val b4 = SECONDARY_BYTES[7]
                    val b5 = SECONDARY_BYTES[32]
                    val args4 = arrayOfNulls<Any>(1)
                    decodeInto(b4, b5, 37.toShort(), args4)
                    // The first parameter type is loaded by a name from decodeInto; the other two
                    // are primitive int.
                    cs2[0] = Class.forName(args4[0] as String)
                    cs2[1] = Int::class.javaPrimitiveType
                    cs2[2] = Int::class.javaPrimitiveType
                    os = c1.getMethod(s, *cs2.requireNoNulls())
                        .invoke(null, *args3) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val c1 = ClassResolver.loadClass(
                    MotionEvent.axisFromString("") + 178,
                    32 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 14853).toChar()
                ) as Class<*>
                val bs = KEY_BYTES
                // Caches the fresh array in the static field that the first branch reads on later
                // calls.
                c1.getField(decodeKeyA((bs[14] - 1).toByte().toInt(), bs[14].toInt(), (-bs[31]).toByte())).set(null, os)
                val longValue: Long
                try {
                    val cs2 = CharArray(0)
                    val i2 = 22039 - ExpandableListView.getPackedPositionGroup(0L)
                    val args3 = arrayOfNulls<Any>(1)
                    decodeChars(cs2, i2, args3)
                    val c2 = Class.forName(args3[0] as String)
                    val cs3 = CharArray(0)
                    val i3 = 32467 - (android.os.Process.myTid() shr 22)
                    val args4 = arrayOfNulls<Any>(1)
                    decodeChars(cs3, i3, args4)
                    // Exceptions here are replaced by a RuntimeException without a cause, as in
                    // the first check.
                    longValue = c2.getDeclaredMethod(args4[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val l = longValue
                val c2 = ClassResolver.loadClass(
                    Drawable.resolveOpacity(0, 0) + 177,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32,
                    (14853 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                ) as Class<*>
                val bs1 = KEY_BYTES
                val b = bs1[14]
                // Stores the new long in the field read at the start of this method, so later
                // calls compare against this value plus 2004 and may take the cached path.
                c2.getField(decodeKeyA(b.toInt(), (b - 1).toByte().toInt(), (-bs1[14]).toByte())).set(null, l)
            }
            // Both slots must hold IntArrays; only their first elements are compared.
            val i = (os[1] as IntArray)[0]
            val i1 = (os[0] as IntArray)[0]
            // Mismatch path: two reflective static methods each receive the whole array, and their
            // results are collected before the crash.
            if (i1 != i) {
                val list = ArrayList<Any?>()
                val o3: Any?
                try {
                    val args1 = arrayOf<Any?>(os)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val i2 = packedPositionForGroup.compareTo(0L) + 1447
                    val i3 = 25 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val convertQuartSecToDecDegrees =
                        CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    o3 = (ClassResolver.loadClass(
                        i2, i3,
                        (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
                    ) as Class<*>).getMethod(
                        "RemoteActionCompatParcelizer",
                        Array<Any?>::class.java
                    ).invoke(null, *args1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o3)
                val o4: Any?
                try {
                    val args1 = arrayOf<Any?>(os)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    o4 = (ClassResolver.loadClass(
                        1448 - zoomControlsTimeout.compareTo(0L),
                        25 - TextUtils.indexOf("", "", 0, 0),
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Array<Any?>::class.java
                    ).invoke(null, *args1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o4)
                // (i1 - 1) * i1 is a product of consecutive integers and stays even after Int
                // overflow, so the divisor is 0 for every i1; for example, i1 = 3 gives 6 % 2 = 0.
                // The ArithmeticException is thrown before makeText runs.
                Toast.makeText(null, i1 / ((i1 - 1) * i1 % 2), 0).show()
            }
            // When the two values match, a fresh instance from create runs the fetch with a
            // success result.
            return (create(collector as FlowCollector<*>, continuation as Continuation<*>) as ResponseFetcher)
                .invokeSuspend(Result.success(Unit))
        } catch (undeclared: Throwable) {
            // Rethrows unchanged; the catch adds no handling.
            throw undeclared
        }
    }

    override fun create(collector: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call builds a new instance, so label starts at 0 and the state of the calling
        // instance is left untouched.
        val o2 = ResponseFetcher(key, url, headers, flag, typeReference, completion as Continuation<Any?>)
        // The collector stays in data until state 0 of invokeSuspend takes it.
        o2.data = collector
        return o2 as Continuation<Unit>
    }

}

/*
 * Gates a three-argument suspend lambda behind a reflective check, then hands the collector and
 * argument array to the wrapped transform. invoke first obtains a shared array, either from a
 * static field or by rebuilding it through two reflective calls. When it rebuilds the array, it
 * stores the array and a long value in static fields so later calls can reuse it. If the first
 * ints of entries 0 and 1 of that array differ, it throws. Otherwise it creates a fresh instance
 * holding the collector and arguments, and invokeSuspend runs transform as a one-step state
 * machine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.flow

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import o.WorkDatabase_Impl
import o.WorkManagerInitializer

class `FlowKt__ZipKt$combineTransform$6$2`(
    private val transform: Function3<Any?, Any?, Any?, Any?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the collector from invoke until invokeSuspend reads it, then it is cleared.
     */
    private var `L$0`: Any? = null
    /**
     * Holds the argument array passed to transform; unlike L$0 it is not cleared after use.
     */
    internal var `L$1`: Any? = null
    /**
     * 0 means transform has not been called yet and 1 means it has; any other value makes
     * invokeSuspend throw.
     */
    internal var label = 0

    companion object {
        @JvmField
        val cipherBytes: ByteArray = byteArrayOf()
        const val seed = 83
        private var key: ByteArray = byteArrayOf()
        const val iconKey = 42
        private var keyMask = -9149620078395926187L

        // Decodes a string from cipherBytes, one running byte value per character.
        private fun decryptString(lengthByte: Byte, offset: Short, initial: Int): String {
            val cipher = cipherBytes
            var index = 50 - offset
            // Output length is lengthByte + 4, so lengthByte 41 gives 45 bytes; the first byte is
            // 114 - initial and the first table read is cipherBytes[51 - offset].
            val size = lengthByte + 4
            var value = 114 - initial
            val result = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (cipher == null) {
                value = index + last - 14
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    // The (bytes, hibyte) String constructor maps each byte b to the char b & 0xff
                    // with a zero high byte.
                    return java.lang.String(result, 0).toString()
                }
                // Each byte is the previous running value plus the next table byte minus 14;
                // toByte at the store keeps only the low 8 bits, so 300 is stored as 44.
                value = value + cipher[index] - 14
                pos = next
            }
        }

        // Decodes a string from key into out[0].
        private fun decryptToArray(lengthByte: Byte, offsetByte: Byte, initial: Int, out: Array<Any?>) {
            var index = offsetByte + 4
            var value = initial + 105
            val table = key
            // Output length is lengthByte * 4 + 16, so lengthByte 2 gives 24 bytes; reads start at
            // key[offsetByte + 5] and each step subtracts the table byte and adds 2.
            val size = lengthByte * 4 + 16
            val result = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (table == null) {
                pos = 0
                value = value - index + 2
            } else {
                pos = 0
            }
            while (true) {
                index++
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val current = table[index]
                pos = next
                value = value - current + 2
            }
        }

        // XOR-decodes the characters into out[0].
        private fun decryptChars(c: CharArray, prefix: Int, out: Array<Any?>) {
            // The WorkManagerInitializer instance only carries the multiplier
            // (RemoteActionCompatParcelizer) and the loop counter (read) for both passes.
            val wmi = WorkManagerInitializer()
            wmi.RemoteActionCompatParcelizer = prefix.toLong()
            val n = c.size
            val ls = LongArray(n)
            wmi.read = 0
            while (wmi.read < c.size) {
                // Each char code is XORed with index * prefix and with a fixed mask, so equal
                // chars at different positions map to different values; an empty input gives an
                // empty string.
                ls[wmi.read] = c[wmi.read].code.toLong() xor
                        (wmi.read.toLong() * wmi.RemoteActionCompatParcelizer) xor
                        (keyMask xor 0xEFA351BFFD58EC8BuL.toLong())
                wmi.read++
            }
            val chars = CharArray(n)
            wmi.read = 0
            while (wmi.read < c.size) {
                // Only the low 16 bits of each long survive the Int-then-Char conversion.
                chars[wmi.read] = ls[wmi.read].toInt().toChar()
                wmi.read++
            }
            out[0] = String(chars)
        }
    }

    /**
     * On a fresh start this takes the stored collector and arguments, clears L$0, and sets label
     * to 1 before calling transform. That way, a resume after suspension takes the label 1 branch,
     * which only rethrows a failed result and returns Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val collector = `L$0` as FlowCollector<*>
            val args = `L$1` as Array<Any?>
            val function = transform
            `L$0` = null
            this.label = 1
            // If transform suspends, COROUTINE_SUSPENDED is passed up and the coroutine later
            // re-enters this method with label 1.
            if (function.invoke(collector, args, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }

    /**
     * Calls transform directly with the stored values, without the label state machine, and
     * ignores what transform returns.
     */
    fun `invokeSuspend$$forInline`(result: Any?): Any? {
        val collector = `L$0` as FlowCollector<*>
        val args = `L$1` as Array<Any?>
        transform.invoke(collector, args, this)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val table: Array<Any?>
        // The stored table is reused unless the stored stamp is unset (-1) or outdated.
        val cached = run check@{
            try {
                val minVolume = AudioTrack.getMinVolume()
                // All five holder lookups in invoke build their three arguments from platform
                // calls that, on ordinary values, come to 130, 47 and char 18488, so they name the
                // same class. Here lastIndexOf on an empty string returns -1, giving 46 + 1 = 47.
                val stamp = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 130,
                    46 - TextUtils.lastIndexOf("", '0', 0),
                    (18488 - (Process.myPid() shr 22)).toChar()
                ) as Class<*>)
                    .getField(decryptString(cipherBytes[13], cipherBytes[31].toShort(), cipherBytes[13].toInt()))
                    .getLong(null)
                // A stored value of -1 forces a rebuild.
                if (stamp == -1L) {
                    return@check false
                }
                val classChars = charArrayOf()
                val classKey = 53197 - Color.blue(0)
                val className = arrayOfNulls<Any>(1)
                decryptChars(classChars, classKey, className)
                val clockClass = Class.forName(className[0] as String)
                val methodChars = charArrayOf()
                val methodKey = 41479 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decryptChars(methodChars, methodKey, methodName)
                // A rebuild also happens when the reflectively fetched long exceeds the stored one
                // by more than 1865. For example, stored 1000 and fetched 2866 rebuilds, while
                // fetched 2865 reuses the table.
                if (stamp + 1865L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                    return@check false
                }
            } catch (e: Exception) {
                // Any failure here is replaced by a bare RuntimeException without the original
                // cause.
                throw RuntimeException()
            }
            true
        }
        if (cached) {
            val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                130 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                ExpandableListView.getPackedPositionType(0L) + 47,
                (KeyEvent.keyCodeFromString("") + 18488).toChar()
            ) as Class<*>
            // seed 83 gives length 41, offset 41 or 6 = 47, and initial 47 and 0xf5 = 37; the same
            // three values are used at the store below, so both name the same field.
            val nameLength = (seed ushr 1).toByte()
            val nameOffset = (nameLength.toInt() or 6).toByte()
            table = holder.getField(
                decryptString(nameLength, nameOffset.toShort(), (nameOffset.toInt() and 0xf5).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            // Rebuild path: a static method taking one Object is invoked with this lambda, and its
            // Int result feeds the next reflective call.
            val checkValue = try {
                val selfArgs = arrayOf<Any?>(this)
                // Both names come from key[5]; the class offset is the length ORed with 0xe, and
                // the method offset is the negated key byte.
                val classLength = (key[5] - 1).toByte()
                val classInitial = key[5]
                val className = arrayOfNulls<Any>(1)
                decryptToArray(classLength, (classLength.toInt() or 0xe).toByte(), classInitial.toInt(), className)
                val checkClass = Class.forName(className[0] as String)
                val methodLength = (key[5] - 1).toByte()
                val methodOffset = (-key[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decryptToArray(methodLength, methodOffset, (methodOffset + 1).toByte().toInt(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *selfArgs) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown by the target, so the cause is
                // rethrown to surface the original exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The Int check value is passed to a static method taking a primitive int, and its
            // result becomes the shared array.
            table = try {
                val valueArgs = arrayOf<Any?>(checkValue)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val first = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 130
                val second = (ViewConfiguration.getScrollBarSize() shr 8) + 47
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val builder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    first,
                    second,
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18487).toChar()
                ) as Class<*>
                val nameLength = cipherBytes[14]
                val nameOffset = cipherBytes[13]
                builder.getMethod(
                    decryptString(nameLength, nameOffset.toShort(), (nameOffset.toInt() or 0x31).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *valueArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                129 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                46 - ExpandableListView.getPackedPositionChild(0L),
                (KeyEvent.getModifierMetaStateMask().toByte() + 18489).toChar()
            ) as Class<*>
            val nameLength = (seed ushr 1).toByte()
            val nameOffset = (nameLength.toInt() or 6).toByte()
            // Writes the new array into the static field that the cached path reads, so later
            // calls within the allowed range skip the rebuild.
            holder.getField(
                decryptString(nameLength, nameOffset.toShort(), (nameOffset.toInt() and 0xf5).toByte().toInt())
            ).set(null, table)
            // The keys here come to 53197 and 41479 on ordinary values, as at the check above, so
            // the same class and method supply the long value to store.
            val stamp = try {
                val classChars = charArrayOf()
                val maxVolume = AudioTrack.getMaxVolume()
                val classKey = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 53196
                val className = arrayOfNulls<Any>(1)
                decryptChars(classChars, classKey, className)
                val clockClass = Class.forName(className[0] as String)
                val methodChars = charArrayOf()
                val methodKey = 41478 - TextUtils.indexOf("", '0', 0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decryptChars(methodChars, methodKey, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                130 - KeyEvent.getDeadChar(0, 0),
                47 - KeyEvent.getDeadChar(0, 0),
                (18488 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            val bytes = cipherBytes
            // Saves the long value in the field that the check at the top of invoke reads, using
            // the same name arguments as there.
            stampHolder.getField(decryptString(bytes[13], bytes[31].toShort(), bytes[13].toInt())).set(null, stamp)
        }
        // Entries 0 and 1 must be IntArrays whose first elements match; a mismatch throws with the
        // actual value as the message.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(table[2] as String)
            throw RuntimeException(actual.toString())
        }
        // The casts throw ClassCastException if the arguments are not a collector, an array and a
        // continuation.
        return invoke(p1 as FlowCollector<*>, p2 as Array<Any?>, p3 as Continuation<Any?>)
    }

    /**
     * Each call gets its own instance, so separate collections never share L$0, L$1 or label; it
     * starts at label 0 with a success Unit result.
     */
    fun invoke(collector: FlowCollector<*>, args: Array<Any?>, continuation: Continuation<Any?>): Any? {
        val lambda = `FlowKt__ZipKt$combineTransform$6$2`(transform, continuation)
        lambda.`L$0` = collector
        lambda.`L$1` = args
        return lambda.invokeSuspend(Result.success(Unit))
    }
}

package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.navdoc.BlocksListNavDoc
import core.BlocksListModel
import core.ClassResolver
import core.IntegrityFailure

/**
 * Navigation fragment for a blocks list. Before normal creation it runs five integrity checks.
 * Each check reuses a stored result until that result's timestamp ages past the check's own
 * window, and ends onCreate on a mismatch.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListModel>(), EndlessScroll {
    /**
     * Taken from the saved state when one is present, otherwise from the nav doc's search term. It
     * is null when that source has no query.
     */
    private var searchQuery: String? = null

    companion object {
        // Encoded name tables, assigned by the static initialisation of this class
        @JvmField val reflectNameBytes: ByteArray
        @JvmField val memberNameBytes: ByteArray
        /**
         * These counters live in the companion, so every instance shares them. onCreate updates
         * them in turn, each as (other counter + step) % 128.
         */
        @JvmField var branchCounter: Int = 0
        @JvmField var branchIndex: Int = 0
        private lateinit var helperNameBytes: ByteArray
        @JvmField val guardConstant: Int
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // decodeString writes its result into the out array's first slot. The count is built from
        // platform calls with fixed results: key codes are below 65536, so getMaxKeyCode() shr 16
        // is 0 and the count is 22.
        val timeSourceClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 483492570, 1466708586,
                -14483212, -1176873356, -957611155, 1402369025, -2014304730, 1320670973)
        val timeSourceClassCount = 22 - (KeyEvent.getMaxKeyCode() shr 16)
        val timeSourceClassOut = arrayOfNulls<Any>(1)
        decodeString(timeSourceClassData, timeSourceClassCount, timeSourceClassOut)
        val timeSourceClass = timeSourceClassOut[0] as String
        val timeSourceMethodData = intArrayOf(-706036766, 1658232688, 1845777178, 1920450024, 1228187822, -1811153201,
                -1794295077, 1941662639)
        val timeSourceMethodCount = 14 - MotionEvent.axisFromString("")
        val timeSourceMethodOut = arrayOfNulls<Any>(1)
        decodeString(timeSourceMethodData, timeSourceMethodCount, timeSourceMethodOut)
        val timeSourceMethod = timeSourceMethodOut[0] as String

        // First integrity check: reuse the cached result while its timestamp is fresh, else recompute and cache it
        run {
            // A cached time of -1 means no result has been stored yet, so the check is always
            // recomputed. Otherwise the stored result is reused until 1867 has passed on the same
            // time source. For example, a cached 10000 is reused while the source reads at most
            // 11867.
            val refreshFirstCheck = try {
                // Color.red(0) is 0, and both offsets on "" are 0, so this resolves (103, 3, char
                // 0). That class holds the timestamp for the first check.
                val cachedTime = (ClassResolver.resolveClass(Color.red(0) + 103,
                        3 - TextUtils.getOffsetBefore("", 0), TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>)
                        .getField(decodeMemberName((memberNameBytes[11] + 1).toByte(), (memberNameBytes[26] - 1).toByte(),
                                memberNameBytes[99].toShort())).getLong(null)
                cachedTime == -1L || cachedTime + 1867L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                // Any failure while reading the cache or the time source ends onCreate with a bare
                // RuntimeException, and the original cause is dropped.
                throw RuntimeException()
            }
            val firstResult: Array<Any?>
            if (!refreshFirstCheck) {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // getPackedPositionForChild sets the child type flag in the sign bit, so the
                // packed value is negative. classArg is then -1 + 104 = 103.
                val classArg = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 104
                val sizeArg = 3 - TextUtils.getTrimmedLength("")
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resultClass = ClassResolver.resolveClass(classArg, sizeArg,
                        (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar()) as Class<*>
                val nameByte = (memberNameBytes[38] - 1).toByte()
                firstResult = resultClass.getField(decodeMemberName(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        memberNameBytes[78].toShort())).get(null) as Array<Any?>
            } else {
                val instance = try {
                    (ClassResolver.resolveClass((ViewConfiguration.getEdgeSlop() shr 16) + 209,
                            30 - TextUtils.lastIndexOf("", '0', 0),
                            (15544 - ExpandableListView.getPackedPositionGroup(0L)).toChar()) as Class<*>)
                            .getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflective calls wrap whatever the target throws. Rethrowing the cause lets
                    // the original exception leave onCreate. A throwable with no cause, such as a
                    // failed lookup, is rethrown as it is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val checkValue = try {
                    val args = arrayOf<Any?>(instance)
                    (ClassResolver.resolveClass(102 - ImageFormat.getBitsPerPixel(0), View.MeasureSpec.getMode(0) + 3,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>)
                            .getMethod(decodeMemberName((memberNameBytes[11] + 1).toByte(),
                                    (memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort()),
                                    ClassResolver.resolveClass((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 106,
                                            TextUtils.indexOf("", "", 0, 0) + 24,
                                            TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>)
                            .invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Index 0 holds the reference value, fixed at 0 here, and index 1 holds what the
                // check method returned. So the comparison below passes only when that method
                // returns 0.
                val result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = checkValue
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classArg = 103 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val sizeArg = 3 - (android.os.Process.myPid() shr 22)
                val length = PointF.length(0.0f, 0.0f)
                val resultClass = ClassResolver.resolveClass(classArg, sizeArg,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()) as Class<*>
                val nameByte = (memberNameBytes[38] - 1).toByte()
                // The result array is stored before the timestamp. If anything throws between the
                // two stores, the old timestamp stays. Since it was already -1 or expired, the
                // next onCreate recomputes rather than trusting a half-written entry.
                resultClass.getField(decodeMemberName(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        memberNameBytes[78].toShort())).set(null, result)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolveClass(View.MeasureSpec.getMode(0) + 103,
                        3 - Drawable.resolveOpacity(0, 0), Color.alpha(0).toChar()) as Class<*>
                timeClass.getField(decodeMemberName((memberNameBytes[11] + 1).toByte(), (memberNameBytes[26] - 1).toByte(),
                        memberNameBytes[99].toShort())).set(null, now)
                firstResult = result
            }
            // Cached and freshly built arrays share this layout. A cached array lacking either
            // IntArray fails here with a cast or index exception.
            val computed = (firstResult[1] as IntArray)[0]
            val reference = (firstResult[0] as IntArray)[0]
            if (reference != computed) {
                // Each check reports its own code to IntegrityFailure before stopping: 4096 here,
                // then 512 and 4. The thrown message carries only the reference value.
                IntegrityFailure(reference, computed, 4096)
                throw RuntimeException(reference.toString())
            }
        }

        // The step is reduced mod 128, so the counter stays in 0..127 for non-negative inputs. The
        // step's parity selects which lookup reads the timestamp below.
        val secondStep = branchIndex + 17
        branchCounter = secondStep % 128
        val secondParity = secondStep % 2
        // Second integrity check, based on the application context and this fragment
        run secondCheck@{
            val refreshSecondCheck = try {
                val cachedTime: Long
                if (secondParity == 0) {
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the first
                    // argument is -16777086 + 16777216 = 130. argb of all zeros is 0, giving 47,
                    // and indexOf on "" is -1, giving char 18488.
                    val cacheClass = ClassResolver.resolveClass(-16777086 - Color.rgb(0, 0, 0),
                            Color.argb(0, 0, 0, 0) + 47, (TextUtils.indexOf("", '0') + 18489).toChar()) as Class<*>
                    val nameByte = (memberNameBytes[38] - 1).toByte()
                    cachedTime = cacheClass.getField(decodeMemberName(nameByte, (nameByte.toInt() or 0x32).toByte(),
                            memberNameBytes[78].toShort())).getLong(null)
                } else {
                    val length = PointF.length(0.0f, 0.0f)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val cacheClass = ClassResolver.resolveClass(
                            130 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 46,
                            (18488 - TextUtils.getOffsetAfter("", 0)).toChar()) as Class<*>
                    val nameByte = (memberNameBytes[38] - 1).toByte()
                    cachedTime = cacheClass.getField(decodeMemberName(nameByte, (nameByte.toInt() or 0x32).toByte(),
                            memberNameBytes[78].toShort())).getLong(null)
                    val size = (null as Array<Any?>?)!!.size
                }
                // The second check's window is 2005, compared against the same time source as the
                // first check.
                cachedTime == -1L || cachedTime + 2005L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondResult: Array<Any?>
            if (!refreshSecondCheck) {
                // A pid below 2^22 shifted by 22 is 0. resolveSizeAndState(0, 0, 0) and
                // getMaxKeyCode() shr 16 are 0 too. So this is the same (130, 47, 18488) class the
                // timestamp came from.
                val resultClass = ClassResolver.resolveClass(130 - (android.os.Process.myPid() shr 22),
                        View.resolveSizeAndState(0, 0, 0) + 47,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 18488).toChar()) as Class<*>
                secondResult = resultClass.getField(decodeMemberName((memberNameBytes[11] + 1).toByte(),
                        (memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort())).get(null) as Array<Any?>
            } else {
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                // The shifted duration is 0 for any duration below 65536, so the count is 26. The
                // third check reaches the same 26 as 25 - (-1).
                val providerClassCount = (ViewConfiguration.getPressedStateDuration() shr 16) + 26
                val providerClassOut = arrayOfNulls<Any>(1)
                decodeString(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                // getPackedPositionGroup(0L) is 0, so the count is 18. The other checks reach 18
                // as Color.alpha(0) + 18 and 17 - (-1).
                val providerMethodCount = 18 - ExpandableListView.getPackedPositionGroup(0L)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decodeString(providerMethodData, providerMethodCount, providerMethodOut)
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    val contextStep = branchIndex + 117
                    branchCounter = contextStep % 128
                    val contextParity = contextStep % 2
                    context = context.applicationContext
                }
                // With no context, the check leaves its block without storing a result or
                // timestamp. The timestamp keeps its -1 or expired value, so the next onCreate
                // repeats the check.
                if (context == null) {
                    return@secondCheck
                }
                val lookupStep = branchIndex + 79
                branchCounter = lookupStep % 128
                val lookupParity = lookupStep % 2
                // The helper value is computed from this fragment. It is then passed, together
                // with the application context, to the check method.
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = helperNameBytes[25]
                    val helperKeyB = helperNameBytes[9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = helperNameBytes[9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Argument order follows the looked-up signature: Context first, then the int from
                // the helper.
                secondResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = signatureValue
                    args[0] = context
                    val computeClass = ClassResolver.resolveClass(TextUtils.lastIndexOf("", '0') + 131,
                            46 - TextUtils.lastIndexOf("", '0', 0), (KeyEvent.getDeadChar(0, 0) + 18488).toChar()) as Class<*>
                    val nameByte = memberNameBytes[18]
                    computeClass.getMethod(decodeMemberName(50, nameByte, nameByte.toShort()), Context::class.java,
                            Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val resultClass = ClassResolver.resolveClass(
                        131 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 46,
                        (18488 - Color.blue(0)).toChar()) as Class<*>
                resultClass.getField(decodeMemberName((memberNameBytes[11] + 1).toByte(), (memberNameBytes[26] - 1).toByte(),
                        memberNameBytes[99].toShort())).set(null, secondResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timeClass = ClassResolver.resolveClass(
                        131 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 47,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 18488).toChar()) as Class<*>
                val nameByte = (memberNameBytes[38] - 1).toByte()
                timeClass.getField(decodeMemberName(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        memberNameBytes[78].toShort())).set(null, now)
            }
            val computed = (secondResult[1] as IntArray)[0]
            val reference = (secondResult[0] as IntArray)[0]
            if (reference != computed) {
                IntegrityFailure(reference, computed, 512)
                // Like the first check, a mismatch here aborts onCreate before the superclass
                // runs.
                throw RuntimeException(reference.toString())
            }
        }

        val thirdStep = branchCounter + 79
        branchIndex = thirdStep % 128
        val thirdParity = thirdStep % 2
        // Third integrity check, based on the application context and this fragment
        run thirdCheck@{
            val refreshThirdCheck = try {
                val classArg = TextUtils.indexOf("", "", 0, 0) + 130
                val length = PointF.length(0.0f, 0.0f)
                val cacheClass = ClassResolver.resolveClass(classArg,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 47,
                        (18488 - KeyEvent.getDeadChar(0, 0)).toChar()) as Class<*>
                val nameByte = memberNameBytes[13]
                val cachedTime = cacheClass.getField(decodeMemberName(nameByte, nameByte,
                        memberNameBytes[107].toShort())).getLong(null)
                // The third check's window is 1892. Its timestamp field is named from
                // memberNameBytes[13] twice and memberNameBytes[107], and the write below must use
                // the same keys.
                cachedTime == -1L || cachedTime + 1892L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdResult: Array<Any?>
            if (!refreshThirdCheck) {
                val classArg = 130 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val resultClass = ClassResolver.resolveClass(classArg,
                        48 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 18488).toChar()) as Class<*>
                val nameByte = memberNameBytes[18]
                thirdResult = resultClass.getField(decodeMemberName(50, nameByte, nameByte.toShort())).get(null) as Array<Any?>
            } else {
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                val providerClassCount = 25 - TextUtils.lastIndexOf("", '0')
                val providerClassOut = arrayOfNulls<Any>(1)
                decodeString(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                val providerMethodCount = Color.alpha(0) + 18
                val providerMethodOut = arrayOfNulls<Any>(1)
                decodeString(providerMethodData, providerMethodCount, providerMethodOut)
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = helperNameBytes[25]
                    val helperKeyB = helperNameBytes[9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = helperNameBytes[9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                thirdResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = signatureValue
                    args[0] = context
                    val classArg = 130 - TextUtils.getOffsetBefore("", 0)
                    val sizeArg = TextUtils.indexOf("", '0') + 48
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolveClass(classArg, sizeArg,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18487).toChar()) as Class<*>)
                            .getMethod(decodeMemberName((memberNameBytes[11] + 1).toByte(),
                                    (memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort()),
                                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(130 - TextUtils.indexOf("", "", 0),
                        47 - (ViewConfiguration.getTouchSlop() shr 8), (18488 - View.resolveSize(0, 0)).toChar()) as Class<*>
                val nameByte = memberNameBytes[18]
                resultClass.getField(decodeMemberName(50, nameByte, nameByte.toShort())).set(null, thirdResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val timeClass = ClassResolver.resolveClass(
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 130,
                        View.combineMeasuredStates(0, 0) + 47, (18487 - TextUtils.indexOf("", '0')).toChar()) as Class<*>
                val timeNameByte = memberNameBytes[13]
                timeClass.getField(decodeMemberName(timeNameByte, timeNameByte, memberNameBytes[107].toShort()))
                        .set(null, now)
            }
            val computed = (thirdResult[1] as IntArray)[0]
            val reference = (thirdResult[0] as IntArray)[0]
            if (reference != computed) {
                IntegrityFailure(reference, computed, 4)
                // (reference - 1) * reference is a product of two consecutive integers, so it is
                // even, and it stays even after Int overflow. The remainder by 2 is therefore 0,
                // and a mismatch always ends in ArithmeticException before any toast is built.
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // Fourth integrity check, based on this fragment only
        run {
            val nameKeyA: Byte = 53
            val nameKeyB = (nameKeyA - 4).toByte()
            val cachedTime = try {
                // getThreadPriority returns -20..19. Adding 20 and shifting by 6 gives 0, so
                // classArg is 130.
                val classArg = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 130
                val sizeArg = 47 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val cacheClass = ClassResolver.resolveClass(classArg, sizeArg,
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18487).toChar())
                        as Class<*>
                // nameKeyA 53 and nameKeyB 49 name the fourth check's timestamp field. The write
                // after recomputing reuses the same pair, so the two must change together.
                cacheClass.getField(decodeMemberName(nameKeyA, nameKeyB, (memberNameBytes[78] + 1).toByte().toShort()))
                        .getLong(null)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val refreshFourthCheck: Boolean
            // -1 means nothing has been stored for this check yet, so the check skips the time
            // source and recomputes.
            if (cachedTime == -1L) {
                refreshFourthCheck = true
            } else {
                val fourthStep = branchCounter + 101
                branchIndex = fourthStep % 128
                refreshFourthCheck = try {
                    if (fourthStep % 2 != 0) {
                        // On odd steps the stored result is reused until cachedTime + 1998 passes
                        // the current time value.
                        val expiry = cachedTime + 1998L
                        expiry < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
                    } else {
                        (cachedTime or 0x7ceL) < (Class.forName(timeSourceClass)
                                .getDeclaredMethod(timeSourceMethod, *arrayOfNulls<Class<*>>(1))
                                .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
            }
            val fourthResult: Array<Any?>
            if (!refreshFourthCheck) {
                // currentThreadTimeMillis is never negative, so its sign against -1 is 1 and the
                // first argument is 130. indexOf on "" is -1, giving 47. The priority term is 0,
                // giving char 18488.
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val resultClass = ClassResolver.resolveClass(
                        131 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                        TextUtils.indexOf("", '0', 0) + 48,
                        (18488 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()) as Class<*>
                fourthResult = resultClass.getField(decodeMemberName(97, memberNameBytes[17],
                        memberNameBytes[13].toShort())).get(null) as Array<Any?>
            } else {
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = helperNameBytes[25]
                    val helperKeyB = helperNameBytes[9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = helperNameBytes[9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                fourthResult = try {
                    // This check depends only on the fragment. The compute method takes the helper
                    // value alone, with no context.
                    val args = arrayOf<Any?>(signatureValue)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val classArg = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 129
                    val sizeArg = 47 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val computeClass = ClassResolver.resolveClass(classArg, sizeArg,
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18487).toChar())
                            as Class<*>
                    val nameByte = memberNameBytes[13]
                    computeClass.getMethod(decodeMemberName(nameByte, nameByte, memberNameBytes[107].toShort()),
                            Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(129 - ImageFormat.getBitsPerPixel(0),
                        47 - (ViewConfiguration.getTouchSlop() shr 8),
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18488).toChar()) as Class<*>
                resultClass.getField(decodeMemberName(97, memberNameBytes[17], memberNameBytes[13].toShort()))
                        .set(null, fourthResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // indexOf on "" is -1, so classArg is 130. With a positive zoom timeout the size
                // is 47 and the char is 18488, the class the timestamp was read from.
                val classArg = TextUtils.indexOf("", '0', 0, 0) + 131
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolveClass(classArg,
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 46,
                        (18488 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>)
                        .getField(decodeMemberName(nameKeyA, nameKeyB, (memberNameBytes[78] + 1).toByte().toShort()))
                        .set(null, now)
            }
            val computed = (fourthResult[1] as IntArray)[0]
            val reference = (fourthResult[0] as IntArray)[0]
            if (reference != computed) {
                // A failing result array must carry a String at index 2, because it is read before
                // the failure is raised.
                ArrayList<String>().add(fourthResult[2] as String)
                // A mismatch always ends in NullPointerException from the !! on a null Int, before
                // the toast is built.
                Toast.makeText(null, reference + (null as Int?)!!, 1).show()
            }
        }

        // Fifth integrity check, based on the application context and this fragment
        run fifthCheck@{
            // nameKeyA and memberNameBytes[18] name the fifth check's timestamp field at both the
            // read and the write below.
            val nameKeyA: Byte = 50
            val refreshFifthCheck = try {
                // getTrimmedLength("") and complexToFraction(0, ...) are 0, so this is class (177,
                // 32, ...). The store after recomputing reaches 177 and 32 through Color.alpha(0)
                // and Color.green(0).
                val classArg = TextUtils.getTrimmedLength("") + 177
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val cacheClass = ClassResolver.resolveClass(classArg,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 32,
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 14853).toChar()) as Class<*>
                val nameKeyB = memberNameBytes[18]
                val cachedTime = cacheClass.getField(decodeMemberName(nameKeyA, nameKeyB, nameKeyB.toShort())).getLong(null)
                // The fifth check's window is 1976.
                cachedTime == -1L || cachedTime + 1976L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthResult: Array<Any?>
            if (!refreshFifthCheck) {
                val classArg = 177 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val resultClass = ClassResolver.resolveClass(classArg,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 14854).toChar()) as Class<*>
                fifthResult = resultClass.getField(decodeMemberName((memberNameBytes[11] + 1).toByte(),
                        (memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort())).get(null) as Array<Any?>
            } else {
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                val providerClassCount = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26
                val providerClassOut = arrayOfNulls<Any>(1)
                decodeString(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                val providerMethodCount = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decodeString(providerMethodData, providerMethodCount, providerMethodOut)
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = helperNameBytes[25]
                    val helperKeyB = helperNameBytes[9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = helperNameBytes[9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                fifthResult = try {
                    // Argument order matches parameterTypes: the decoded type, then int, then int.
                    // The constant 4 fills the last int.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = signatureValue
                    args[0] = context
                    val classKeyA = reflectNameBytes[20]
                    val classKeyB = classKeyA
                    val computeClass = Class.forName(decodeReflectName(classKeyA.toInt(), classKeyB, classKeyB.toInt()))
                    val methodKeyA = reflectNameBytes[19]
                    val methodKeyB = methodKeyA
                    val methodName = decodeReflectName(methodKeyA.toInt(), methodKeyB, methodKeyB.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKeyA = (-helperNameBytes[32]).toByte()
                    val typeKeyB = helperNameBytes[25]
                    val typeKeyC = helperNameBytes[7]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeHelperName(typeKeyA.toShort(), typeKeyB.toShort(), typeKeyC.toShort(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    computeClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(Color.alpha(0) + 177, Color.green(0) + 32,
                        (14853 - Color.alpha(0)).toChar()) as Class<*>
                resultClass.getField(decodeMemberName((memberNameBytes[11] + 1).toByte(), (memberNameBytes[26] - 1).toByte(),
                        memberNameBytes[99].toShort())).set(null, fifthResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolveClass((android.os.Process.myTid() shr 22) + 177,
                        Color.alpha(0) + 32,
                        (14853 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>
                val nameKeyB = memberNameBytes[18]
                timeClass.getField(decodeMemberName(nameKeyA, nameKeyB, nameKeyB.toShort())).set(null, now)
            }
            val computed = (fifthResult[1] as IntArray)[0]
            val reference = (fifthResult[0] as IntArray)[0]
            // On a mismatch the result array goes to two reporting methods before the
            // RuntimeException. Their return values are only collected in the local list.
            if (reference != computed) {
                val list: MutableList<Any?> = ArrayList()
                val firstReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay() shr 16) + 1447,
                            25 - KeyEvent.normalizeMetaState(0), (TextUtils.indexOf("", '0', 0) + 1).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassResolver.resolveClass((ViewConfiguration.getLongPressTimeout() shr 16) + 1447,
                            TextUtils.getOffsetAfter("", 0) + 25, View.combineMeasuredStates(0, 0).toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(secondReport)
                throw RuntimeException(reference.toString())
            }
        }

        // All five checks run before the superclass's onCreate, so a failing check stops creation
        // before the superclass sets anything up.
        super.onCreate(savedInstanceState)
        hasToolbar = false
        val query: String?
        if (savedInstanceState != null) {
            val restoreStep = branchIndex + 113
            branchCounter = restoreStep % 128
            if (restoreStep % 2 != 0) {
                query = savedInstanceState.getString("search_query")
                val failure = 43 / 0
            } else {
                query = savedInstanceState.getString("search_query")
            }
            val nextStep = branchCounter + 89
            branchIndex = nextStep % 128
            val nextParity = nextStep % 2
        } else {
            // On a fresh start navDoc must already be set, or the !! throws.
            query = navDoc!!.searchTerm
        }
        searchQuery = query
    }
}

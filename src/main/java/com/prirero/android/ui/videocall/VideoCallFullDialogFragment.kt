/*
 * Shows a non-cancelable dialog whose title, subtitle and single button text come from translation
 * keys, and whose button ends the call through the hosting VideoCallActivity. Before the dialog is
 * created, onCreate runs five checks in a fixed order. Each check resolves classes and members at
 * runtime through ClassResolver and the companion's decoders. It then gets a two-slot result
 * array, either from a static field while a stored timestamp is recent or by recomputing and
 * storing it, and compares the slots. The companion's init block runs initDecoder on class load,
 * before any decoder call. The view binding lives only between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import core.ClassResolver
import core.DecodeState
import core.IntegrityReport
import internal.TrHelper
import o.VideoCallActivity
import java.util.ArrayList

/**
 * Passing the layout id to the DialogFragment constructor lets the framework inflate the view, so
 * onViewCreated only has to bind to it.
 */
class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {
    /**
     * Backing reference for the binding; it is non-null only between onViewCreated and
     * onDestroyView.
     */
    private var _binding: DialogVideoCallFullBinding? = null
    /**
     * Throws a NullPointerException if read outside that window, for example from a callback that
     * fires after onDestroyView.
     */
    private val binding: DialogVideoCallFullBinding get() = _binding!!

    /**
     * Runs the five checks in sequence before super.onCreate. A failing check can throw, and then
     * the dialog is never created. The second and third checks are wrapped in labeled runs so that
     * a missing Context skips only that check. A missing Context in the fifth check finishes
     * onCreate early with the same two closing steps as the normal path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform call is used only for its return value, which shifts the offset handed to
        // decodeString.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val clockClassOut = arrayOfNulls<Any>(1)
        // decodeString writes its result into slot 0 of the one-element array passed last, so the
        // caller reads it back and casts it to String.
        decodeString(null, byteArrayOf(), null, packedPositionForChild.compareTo(0L) + 128, clockClassOut)
        // The clock class name and the method name decoded next are reused by every freshness test
        // and every timestamp write below.
        val clockClassName = clockClassOut[0] as String
        val length = PointF.length(0.0f, 0.0f)
        val clockMethodOut = arrayOfNulls<Any>(1)
        // The sign of the PointF length (1, 0 or -1) is added to 127 to form the offset.
        decodeString(null, byteArrayOf(), null, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127, clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        // Each check reuses its cached pair of values while the stored timestamp is recent,
        // otherwise recomputes and stores it; differing values abort.
        val firstValues: Array<Any?> = run load@{
            // Any exception during the freshness test is replaced by a bare RuntimeException, so
            // the original cause is lost and onCreate aborts.
            val cached = try {
                val cls = ClassResolver.resolve(
                    KeyEvent.keyCodeFromString("") + 103,
                    TextUtils.indexOf("", "") + 3,
                    (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar()
                ) as Class<*>
                // The field name is built from memberBytes[37]: that byte is the size, half of it
                // (unsigned shift) is the start, and the start ORed with 0x41 is the offset.
                val b = memberBytes[37]
                val b1 = (b.toInt() ushr 1).toByte()
                val stamp = cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).getLong(null)
                // A stamp of -1 counts as never set. Otherwise the stored array is reused while
                // stamp + 1959 is at least the clock value. For example, stamp 10000 stays fresh
                // up to a clock reading of 11959 and is recomputed at 11960.
                stamp != -1L && stamp + 1959L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // When fresh, the stored array is returned from the load block without creating an
            // instance or recomputing anything.
            if (cached) {
                return@load (ClassResolver.resolve(
                    103 - Color.argb(0, 0, 0, 0),
                    View.MeasureSpec.getSize(0) + 3,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                ) as Class<*>)
                    .getField(decodeMember(memberBytes[48], (memberKey or 0x14).toByte(), 92.toByte()))
                    .get(null) as Array<Any?>
            }
            // A new instance of the resolved class is created through its no-argument constructor.
            val instance = try {
                (ClassResolver.resolve(
                    Color.alpha(0) + 209,
                    Process.getElapsedCpuTime().compareTo(0L) + 30,
                    (AndroidCharacter.getMirror('0').code + 15496).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap failures in an exception whose cause holds the real error.
                // Rethrowing the cause when present surfaces that error, and otherwise the caught
                // throwable is rethrown.
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // The resolved class's static method takes the new instance and returns the Int that
            // goes into slot 1.
            val computed = try {
                val cls = ClassResolver.resolve(
                    103 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                ) as Class<*>
                // The method name uses the same memberBytes[37] derivation as the timestamp field
                // above.
                val b = memberBytes[37]
                val b1 = (b.toInt() ushr 1).toByte()
                cls.getMethod(
                    decodeMember(b, b1, (b1.toInt() or 0x41).toByte()),
                    ClassResolver.resolve(
                        106 - ((Process.getThreadPriority(0) + 20) shr 6),
                        TextUtils.indexOf("", '0', 0, 0) + 25,
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Each slot is a one-element IntArray. A freshly computed pair always has 0 in slot 0,
            // so this check passes only when the computed value is 0.
            val values = arrayOf<Any?>(IntArray(1), IntArray(1))
            (values[0] as IntArray)[0] = 0
            (values[1] as IntArray)[0] = computed
            (ClassResolver.resolve(
                103 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                3 - View.combineMeasuredStates(0, 0),
                Color.alpha(0).toChar()
            ) as Class<*>)
                .getField(decodeMember(memberBytes[48], (memberKey or 0x14).toByte(), 92.toByte()))
                .set(null, values)
            // The clock is read only after the array has been stored. If storing fails, the
            // timestamp keeps its old value, and the next onCreate recomputes instead of trusting
            // a half-updated pair.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val cls = ClassResolver.resolve(
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 103,
                Color.argb(0, 0, 0, 0) + 3,
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            ) as Class<*>
            // The timestamp field name is derived again from memberBytes[37] exactly as in the
            // freshness test, so the write lands in the field that test reads.
            val b = memberBytes[37]
            val b1 = (b.toInt() ushr 1).toByte()
            cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).set(null, now)
            values
        }
        // Slot 1 holds the computed value and slot 0 the stored one.
        val firstActual = (firstValues[1] as IntArray)[0]
        val firstStored = (firstValues[0] as IntArray)[0]
        if (firstStored != firstActual) {
            // A mismatch constructs an IntegrityReport with code 4096 and then throws with the
            // stored value as the message, so super.onCreate never runs.
            IntegrityReport(firstStored, firstActual, 4096)
            throw RuntimeException(firstStored.toString())
        }

        // The second check reads and writes its own pair of static fields. A null Context returns
        // from this label and goes on to the third check.
        run second@{
            val values: Array<Any?> = run load@{
                val cached = try {
                    val cls = ClassResolver.resolve(
                        130 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        47 - Color.alpha(0),
                        ((Process.myPid() shr 22) + 18488).toChar()
                    ) as Class<*>
                    // Here the timestamp field name comes from the memberBytes[48] derivation and
                    // the array field from memberBytes[37], the reverse of the first check, on
                    // classes resolved with different arguments.
                    val stamp = cls.getField(decodeMember(memberBytes[48], (memberKey or 0x14).toByte(), 92.toByte())).getLong(null)
                    // The freshness window here is 1925 clock units instead of 1959.
                    stamp != -1L && stamp + 1925L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (cached) {
                    // Converting 0 quarter-seconds gives a value whose sign is added to 130 to
                    // form the first resolver argument.
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ClassResolver.resolve(
                        (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 130,
                        46 - MotionEvent.axisFromString(""),
                        (AndroidCharacter.getMirror('0').code + 18440).toChar()
                    ) as Class<*>
                    val b = memberBytes[37]
                    val b1 = (b.toInt() ushr 1).toByte()
                    return@load cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).get(null) as Array<Any?>
                }
                // The holder class and its static no-argument getter are both named by
                // decodeString. The getter's result is cast to a nullable Context.
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 126 - ImageFormat.getBitsPerPixel(0), holderNameOut)
                val holder = Class.forName(holderNameOut[0] as String)
                val getterNameOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, TextUtils.getCapsMode("", 0, 0) + 127, getterNameOut)
                var context = holder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    // Moving to the application context means the loader below does not receive
                    // the fragment's own context.
                    context = context.applicationContext
                }
                // Without a Context nothing is loaded or stored, and the stored timestamp stays
                // unchanged for the next onCreate.
                if (context == null) return@second
                // The class and method are named by decodeClassName. The first call passes
                // classBytes[25] for all three parameters, while the method name mixes
                // classBytes[25], [7] and [31]. The method receives this fragment as its only
                // argument.
                val computed = try {
                    val b = classBytes[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toShort(), b.toInt(), b.toInt(), classNameOut)
                    val cls = Class.forName(classNameOut[0] as String)
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeClassName(classBytes[25].toShort(), classBytes[7].toInt(), classBytes[31].toInt(), methodNameOut)
                    cls.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The loader is a static method taking (Context, int) that returns the two-slot
                // array directly, instead of this code building it.
                val loaded = try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0, 0) + 130,
                        KeyEvent.getDeadChar(0, 0) + 47,
                        (18488 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeMember((memberBytes[99] - 1).toByte(), memberBytes[18], (memberKey or 0xc).toByte()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, computed) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an Int, so adding
                // 16777263 gives 47, matching the middle argument of the other resolver calls in
                // this check.
                val cls = ClassResolver.resolve(
                    Color.red(0) + 130,
                    Color.rgb(0, 0, 0) + 16777263,
                    (18488 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>
                val b = memberBytes[37]
                val b1 = (b.toInt() ushr 1).toByte()
                // As in the first check, the array is stored before the timestamp is written.
                cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).set(null, loaded)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    SystemClock.elapsedRealtime().compareTo(0L) + 129,
                    MotionEvent.axisFromString("") + 48,
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 18489).toChar()
                ) as Class<*>)
                    .getField(decodeMember(memberBytes[48], (memberKey or 0x14).toByte(), 92.toByte()))
                    .set(null, now)
                loaded
            }
            val actual = (values[1] as IntArray)[0]
            val stored = (values[0] as IntArray)[0]
            // A mismatch reports with code 512 and throws with the stored value, skipping every
            // later check.
            if (stored != actual) {
                IntegrityReport(stored, actual, 512)
                throw RuntimeException(stored.toString())
            }
        }

        // The third check has the same shape as the second. Its timestamp field name comes from
        // memberBytes[14] and [13], and its array field name from memberBytes[99] minus one and
        // memberBytes[18].
        run third@{
            val values: Array<Any?> = run load@{
                val cached = try {
                    val opacity = 130 - Drawable.resolveOpacity(0, 0)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val cls = ClassResolver.resolve(
                        opacity,
                        47 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        (18488 - Color.argb(0, 0, 0, 0)).toChar()
                    ) as Class<*>
                    val b = memberBytes[14]
                    val b1 = memberBytes[13]
                    // The offset here is memberBytes[13] ORed with 0x60, unlike the 0x41 used with
                    // the memberBytes[37] derivation.
                    val stamp = cls.getField(decodeMember(b, b1, (b1.toInt() or 0x60).toByte())).getLong(null)
                    // The window for this check is 2009 clock units.
                    stamp != -1L && stamp + 2009L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (cached) {
                    return@load (ClassResolver.resolve(
                        AndroidCharacter.getMirror('0').code + 82,
                        47 - View.resolveSizeAndState(0, 0, 0),
                        (18487 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>)
                        .getField(decodeMember((memberBytes[99] - 1).toByte(), memberBytes[18], (memberKey or 0xc).toByte()))
                        .get(null) as Array<Any?>
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, zoomControlsTimeout.compareTo(0L) + 126, holderNameOut)
                val holder = Class.forName(holderNameOut[0] as String)
                val getterNameOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 127 - KeyEvent.normalizeMetaState(0), getterNameOut)
                var context = holder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null Context skips only this check. Control moves on to the fourth check,
                // which needs no Context.
                if (context == null) return@third
                val computed = try {
                    val b = classBytes[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeClassName(b.toShort(), b.toInt(), b.toInt(), classNameOut)
                    val cls = Class.forName(classNameOut[0] as String)
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeClassName(classBytes[25].toShort(), classBytes[7].toInt(), classBytes[31].toInt(), methodNameOut)
                    cls.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The loader's method name here reuses the memberBytes[37] derivation, while the
                // field names above use other bytes.
                val loaded = try {
                    val mode = 130 - View.MeasureSpec.getMode(0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val cls = ClassResolver.resolve(
                        mode,
                        47 - packedPositionForGroup.compareTo(0L),
                        (18488 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    ) as Class<*>
                    val b = memberBytes[37]
                    val b1 = (b.toInt() ushr 1).toByte()
                    cls.getMethod(decodeMember(b, b1, (b1.toInt() or 0x41).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, computed) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                (ClassResolver.resolve(
                    (Process.myPid() shr 22) + 130,
                    95 - AndroidCharacter.getMirror('0').code,
                    ((KeyEvent.getMaxKeyCode() shr 16) + 18488).toChar()
                ) as Class<*>)
                    .getField(decodeMember((memberBytes[99] - 1).toByte(), memberBytes[18], (memberKey or 0xc).toByte()))
                    .set(null, loaded)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val cls = ClassResolver.resolve(
                    130 - KeyEvent.normalizeMetaState(0),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 47,
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 18488).toChar()
                ) as Class<*>
                val b = memberBytes[14]
                val b1 = memberBytes[13]
                // The timestamp is written last, after the loaded array has been stored.
                cls.getField(decodeMember(b, b1, (b1.toInt() or 0x60).toByte())).set(null, now)
                loaded
            }
            val actual = (values[1] as IntArray)[0]
            val stored = (values[0] as IntArray)[0]
            if (stored != actual) {
                // A mismatch builds an IntegrityReport with code 4.
                IntegrityReport(stored, actual, 4)
                Toast.makeText(null, stored / ((stored - 1) * stored % 2), 0).show()
            }
        }

        // The fourth check needs no Context. Its loader takes only the computed Int, and its
        // window is 2021 clock units.
        val fourthValues: Array<Any?> = run load@{
            val cached = try {
                val cls = ClassResolver.resolve(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 130,
                    47 - KeyEvent.normalizeMetaState(0),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 18488).toChar()
                ) as Class<*>
                val b = memberBytes[13]
                // The offset is memberKey ORed with 9, and the start is memberBytes[13] ORed with
                // 0x31.
                val stamp = cls.getField(decodeMember(b, (b.toInt() or 0x31).toByte(), (memberKey or 9).toByte())).getLong(null)
                stamp != -1L && stamp + 2021L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                return@load (ClassResolver.resolve(
                    SystemClock.uptimeMillis().compareTo(0L) + 129,
                    46 - TextUtils.lastIndexOf("", '0', 0),
                    (18487 - Process.getGidForName("")).toChar()
                ) as Class<*>)
                    .getField(decodeMember((memberBytes[78] + 1).toByte(), memberBytes[17], memberBytes[19]))
                    .get(null) as Array<Any?>
            }
            val computed = try {
                val b = classBytes[25]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeClassName(b.toShort(), b.toInt(), b.toInt(), classNameOut)
                val cls = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeClassName(classBytes[25].toShort(), classBytes[7].toInt(), classBytes[31].toInt(), methodNameOut)
                cls.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val loaded = try {
                val cls = ClassResolver.resolve(
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 129,
                    47 - ExpandableListView.getPackedPositionGroup(0L),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 18488).toChar()
                ) as Class<*>
                val b = memberBytes[14]
                val b1 = memberBytes[13]
                // The loader's name comes from the memberBytes[14] and [13] derivation that the
                // third check uses for its timestamp field.
                cls.getMethod(decodeMember(b, b1, (b1.toInt() or 0x60).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, computed) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            (ClassResolver.resolve(
                131 - Process.getElapsedCpuTime().compareTo(0L),
                47 - View.resolveSize(0, 0),
                (TextUtils.getCapsMode("", 0, 0) + 18488).toChar()
            ) as Class<*>)
                .getField(decodeMember((memberBytes[78] + 1).toByte(), memberBytes[17], memberBytes[19]))
                .set(null, loaded)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The drawing cache size is shifted right by 24 and subtracted from 130 to form the
            // first resolver argument.
            val cacheSize = 130 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val pointLength = PointF.length(0.0f, 0.0f)
            val cls = ClassResolver.resolve(
                cacheSize,
                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 47,
                (Drawable.resolveOpacity(0, 0) + 18488).toChar()
            ) as Class<*>
            val b = memberBytes[13]
            cls.getField(decodeMember(b, (b.toInt() or 0x31).toByte(), (memberKey or 9).toByte())).set(null, now)
            loaded
        }
        // Slot 1 is the computed value and slot 0 the stored one, as in the other checks.
        val fourthActual = (fourthValues[1] as IntArray)[0]
        val fourthStored = (fourthValues[0] as IntArray)[0]
        if (fourthStored != fourthActual) {
            ArrayList<String?>().add(fourthValues[2] as String?)
            Toast.makeText(null, fourthStored + (null as Int?)!!, 1).show()
        }

        // The fifth check has a 1936-unit window. Its loader is found through decodeLookup instead
        // of ClassResolver.
        val fifthValues: Array<Any?> = run load@{
            val cached = try {
                val stamp = (ClassResolver.resolve(
                    176 - TextUtils.lastIndexOf("", '0', 0),
                    ImageFormat.getBitsPerPixel(0) + 33,
                    (TextUtils.indexOf("", '0', 0) + 14854).toChar()
                ) as Class<*>)
                    .getField(decodeMember((memberBytes[99] - 1).toByte(), memberBytes[18], (memberKey or 0xc).toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1936L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val cls = ClassResolver.resolve(
                    176 - TextUtils.indexOf("", '0'),
                    32 - KeyEvent.getDeadChar(0, 0),
                    (View.combineMeasuredStates(0, 0) + 14853).toChar()
                ) as Class<*>
                val b = memberBytes[37]
                val b1 = (b.toInt() ushr 1).toByte()
                return@load cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).get(null) as Array<Any?>
            }
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holderNameOut = arrayOfNulls<Any>(1)
            decodeString(
                null,
                byteArrayOf(),
                null,
                127 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                holderNameOut
            )
            val holder = Class.forName(holderNameOut[0] as String)
            val getterNameOut = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, 127 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), getterNameOut)
            var context = holder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no Context, onCreate ends here after calling super.onCreate and making the
            // dialog non-cancelable, so the dialog is still created without loading this check's
            // data.
            if (context == null) {
                super.onCreate(savedInstanceState)
                isCancelable = false
                return
            }
            val computed = try {
                val b = classBytes[25]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeClassName(b.toShort(), b.toInt(), b.toInt(), classNameOut)
                val cls = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeClassName(classBytes[25].toShort(), classBytes[7].toInt(), classBytes[31].toInt(), methodNameOut)
                cls.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val loaded = try {
                val b = lookupBytes[35]
                // The same lookup byte is passed as size, offset and start to decodeLookup to name
                // the loader class.
                val cls = Class.forName(decodeLookup(b.toInt(), b.toShort(), b.toShort()))
                // The method name uses lookupBytes[96] negated as all three decodeLookup
                // arguments.
                val b2 = (-lookupBytes[96]).toByte()
                val methodName = decodeLookup(b2.toInt(), b2.toShort(), b2.toShort())
                val paramNameOut = arrayOfNulls<Any>(1)
                // decodeClassName names the first parameter type. The call passes the Context, the
                // computed Int and the constant 4.
                decodeClassName(classBytes[7].toShort(), classBytes[32].toInt(), 37, paramNameOut)
                cls.getMethod(
                    methodName,
                    Class.forName(paramNameOut[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, computed, 4) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // The loaded array goes into the memberBytes[37]-named field before the timestamp
            // field is updated.
            val cls = ClassResolver.resolve(
                KeyEvent.getModifierMetaStateMask().toByte() + 178,
                32 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                ((ViewConfiguration.getEdgeSlop() shr 16) + 14853).toChar()
            ) as Class<*>
            val b = memberBytes[37]
            val b1 = (b.toInt() ushr 1).toByte()
            cls.getField(decodeMember(b, b1, (b1.toInt() or 0x41).toByte())).set(null, loaded)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 177,
                31 - Process.getGidForName(""),
                (View.resolveSize(0, 0) + 14853).toChar()
            ) as Class<*>)
                .getField(decodeMember((memberBytes[99] - 1).toByte(), memberBytes[18], (memberKey or 0xc).toByte()))
                .set(null, now)
            loaded
        }
        val fifthActual = (fifthValues[1] as IntArray)[0]
        val fifthStored = (fifthValues[0] as IntArray)[0]
        // On a mismatch, the whole result array is passed to two static methods named
        // RemoteActionCompatParcelizer and IconCompatParcelizer on resolved classes. Their results
        // are collected in a local list, and then onCreate throws with the stored value.
        if (fifthStored != fifthActual) {
            val list = ArrayList<Any?>()
            val first = try {
                val scrollBarSize = 1447 - (ViewConfiguration.getScrollBarSize() shr 8)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    scrollBarSize,
                    26 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (1 - elapsedRealtime.compareTo(0L)).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(fifthValues))
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            list.add(first)
            val second = try {
                val fadeDuration = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1447
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(
                    fadeDuration,
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 24,
                    View.resolveSize(0, 0).toChar()
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(fifthValues))
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            list.add(second)
            // The local list is not read after this point, and the throw stops onCreate before
            // super.onCreate.
            throw RuntimeException(fifthStored.toString())
        }
        // This is reached only when every check that ran passed its comparison.
        super.onCreate(savedInstanceState)
        // Turning off cancelation means back presses and outside touches do not dismiss the
        // dialog, leaving the button as the way out.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding attaches to the view inflated from the constructor's layout instead of
        // inflating a new one.
        val bind = DialogVideoCallFullBinding.bind(view)

        _binding = bind

        // The texts are set from translation keys each time the view is created, so a recreated
        // view gets them again.
        val localizer = TrHelper.getInstance()
        bind.title.text = localizer.translate("video_calls.onboard.error_joining_title")
        bind.subtitle.text = localizer.translate("video_calls.errors.room_full")
        bind.leave.text = localizer.translate("general.ok")

        // The as? cast yields null when the host activity is not a VideoCallActivity, and the
        // click then does nothing.
        bind.leave.setOnClickListener {
            (activity as? VideoCallActivity)?.finishCall()
        }
    }

    /**
     * Sizing happens after super.onStart, which is when DialogFragment shows its dialog and the
     * window exists.
     */
    override fun onStart() {
        super.onStart()

        dialog?.let {
            // The width is three quarters of the screen width, truncated: a 1080-pixel display
            // gives 810 pixels. The height wraps the content.
            val width = ((requireContext().resources.displayMetrics.widthPixels) * 0.75).toInt()
            it.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared while the binding is still set. After the next line, any read of
        // binding throws.
        binding.leave.setOnClickListener(null)
        _binding = null
    }

    companion object {
        /**
         * KEY unmasks charTable, and XORed with charKey it forms the amount subtracted from each
         * decoded char. Converting with toInt keeps only its low 32 bits.
         */
        private const val KEY: Long = 0x1edd64f965d24a88L

        /**
         * These four values are private and assigned only in initDecoder, so decodeString sees
         * whatever that call set.
         */
        private var useCharInput = false
        private var useByteInput = false
        private var charKey = 0
        private var charTable: CharArray? = null

        /**
         * JvmField exposes these arrays and keys as plain static fields, so code in other classes
         * can read them directly.
         */
        @JvmField
        val lookupBytes: ByteArray = byteArrayOf()

        @JvmField
        val lookupKey: Int = 233

        @JvmField
        val memberBytes: ByteArray = byteArrayOf()

        @JvmField
        val memberKey: Int = 34

        /**
         * This array is private, and decodeClassName is the only code that reads it.
         */
        private var classBytes: ByteArray = byteArrayOf()

        @JvmField
        val classKey: Int = 112

        /**
         * Runs when the companion is first loaded, before onCreate can call any decoder.
         */
        init {
            initDecoder()
        }

        @JvmStatic
        internal fun initDecoder() {
            // With useByteInput set to true, decodeString always takes its byte branch, and its
            // char and int parameters are not read.
            useByteInput = true
            charTable = charArrayOf()
            useCharInput = true
            charKey = 1708280518
        }

        // Builds a string from the masked char table, reading the given indices back to front.
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            // DecodeState only carries the loop index and length for the three branches below.
            val state = DecodeState()
            var table = charTable
            // Each table char is XORed with KEY and cut back to 16 bits by toInt().toChar(). The
            // unmasked copy replaces the local reference and leaves charTable itself unchanged.
            if (table != null) {
                val length = table.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    unmasked[i] = (table[i].code.toLong() xor KEY).toInt().toChar()
                }
                table = unmasked
            }
            // The subtraction key is the low 32 bits of KEY XOR charKey, applied to every char
            // after the table lookup.
            val key = (KEY xor charKey.toLong()).toInt()
            if (useByteInput) {
                // The bytes parameter must be non-null here or the !! throws.
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // For a three-byte input, step 0 reads bytes[2], step 1 bytes[1] and step 2
                    // bytes[0]. Each signed byte plus the offset indexes the table, so the offset
                    // must keep every index inside the table, or an ArrayIndexOutOfBoundsException
                    // is thrown.
                    decoded[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            if (useCharInput) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Here the offset is subtracted from the char's code instead of added to it.
                    decoded[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            // The int branch is reached only when both flags are false, and then ints must be
            // non-null.
            state.length = ints!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Produces size + 4 bytes. The first byte is start + 65, and each later byte is the
         * previous one plus a delta from memberBytes minus 14. For size 1 that is 5 bytes, with
         * deltas read from memberBytes[offset + 5] through memberBytes[offset + 8].
         */
        private fun decodeMember(size: Byte, start: Byte, offset: Byte): String {
            val data: ByteArray? = memberBytes
            var value = start + 65
            var position = offset + 4
            val length = size + 4
            val decoded = ByteArray(length)
            val last = length - 1
            if (data == null) {
                value = position + last - 14
            }
            var index = 0
            while (true) {
                // The position is advanced before each write, so the first delta comes from offset
                // + 5, not offset + 4.
                position++
                decoded[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char in the range 0 to 255, so the
                    // bytes turn back into chars one to one.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = data!![position]
                index = next
                // The sum can pass 127. The toByte above keeps only the low 8 bits, so the values
                // wrap.
                value = value + delta - 14
            }
        }

        /**
         * The length is 69 - size * 38, so size 0 gives 69 bytes and size 1 gives 31. Any size of
         * 2 or more makes the length negative, and the ByteArray constructor then throws
         * NegativeArraySizeException.
         */
        private fun decodeLookup(size: Int, offset: Short, start: Short): String {
            val data: ByteArray? = lookupBytes
            // The first byte is 99 - start * 34. Each later byte adds the next lookupBytes delta
            // plus 3.
            var value = 99 - start * 34
            var position = offset * 68 + 4
            val length = 69 - size * 38
            val decoded = ByteArray(length)
            var index = -1
            val last = length - 1
            if (data == null) {
                position++
                value = last + value + 3
            }
            while (true) {
                index++
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                // Unlike decodeMember, the delta is read before the position moves, so the first
                // delta is taken from offset * 68 + 4.
                val delta = data!![position]
                position++
                value = value + delta + 3
            }
        }

        /**
         * Produces size * 7 + 16 bytes, so size 2 gives 30. The first byte is 106 - start, and
         * each later byte adds the classBytes delta minus 4. Deltas are read from index 41 -
         * offset onward.
         */
        private fun decodeClassName(size: Short, start: Int, offset: Int, out: Array<Any?>) {
            var value = 106 - start
            var position = 41 - offset
            val data: ByteArray? = classBytes
            val length = size * 7 + 16
            val decoded = ByteArray(length)
            val last = length - 1
            if (data == null) {
                value = position + value - 4
                position++
            }
            var index = 0
            while (true) {
                // The value is narrowed to a byte only on write, so the running Int sum is not
                // truncated between steps.
                decoded[index] = value.toByte()
                if (index == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // The delta at the current position is read before the position advances, so the
                // first delta is classBytes[41 - offset].
                val delta = data!![position]
                index++
                position++
                value = value + delta - 4
            }
        }
    }
}

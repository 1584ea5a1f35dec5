/*
 * Hosts the activation screen where a user types an email address, and connects the inflated
 * layout to a presenter through the ActivationEmailContract view interface. Before the fragment's
 * own creation goes ahead, onCreate runs five reflective checks. Each check compares a stored
 * actual value with an expected one, reusing arrays cached in static fields while a stored
 * timestamp is recent, and otherwise computing, storing and timestamping fresh ones. The class,
 * method and field names those checks use are rebuilt at run time by the companion's helpers,
 * which read byte tables and a seed set when the companion loads. After the checks the presenter
 * is created; onCreateView binds the views and notifies it, onStart attaches the listeners, and
 * onDestroyView detaches the text watcher.
 */
package com.prirero.android.activation.emaillogin.main

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationEmailContract
import o.ActivationEmailPresenter
import o.ReflectionHelper
import o.ValueMismatchReporter
import o.XorDecoder
import java.util.ArrayList

/**
 * Implements the view side of the email activation contract. The presenter drives it through the
 * overridden display methods, and it sends user input back by calling presenter methods. It relies
 * on the inherited button, progressBar, isButtonEnabled, createPrireRoPolicyView and showFragment
 * members.
 */
class ActivationEmailFragment : ActivationPageFragment(), ActivationEmailContract.ActivationEmailView {

    /**
     * One watcher instance is kept in a field so that the exact object added in initListeners can
     * be removed again in onDestroyView; creating a new anonymous object there would not match.
     */
    private val listener: TextWatcher = object : TextWatcher {
        // Forwards the whole current field text on every change, so the presenter sees the
        // complete value rather than only the changed range.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onEmailTextChanged(s.toString())
        }

        // Only the on-change callback is used; this callback and the one below are required by
        // TextWatcher and do nothing.
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * The lateinit view fields are bound in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var emailInputDescriptionTextView: TextView
    private lateinit var prireRoPolicyContainer: LinearLayout
    /**
     * Assigned at the end of onCreate from the fragment arguments, so it exists before
     * onCreateView calls onViewCreated on it and before any listener fires.
     */
    private lateinit var presenter: ActivationEmailContract.Presenter
    private lateinit var noticesHtml: TextView

    /**
     * Runs five checks in a fixed order before super.onCreate and the presenter are reached, so a
     * check that throws stops the fragment from being created at all. Each check reads a timestamp
     * from a static field, treats the cached array as usable when the stamp is set and within that
     * check's window, or else computes a fresh array, stores it and then stores the current time.
     * It finally compares slot 0 (actual) with slot 1 (expected).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one compares two reflected values, which are recomputed
        // whenever the cached timestamp is missing or stale.
        val clockClassNameOut = arrayOfNulls<Any>(1)
        // The decoded text comes back through the one-slot out array rather than a return value.
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the key passed is 31817.
        decodeString(charArrayOf(), 31817 - Gravity.getAbsoluteGravity(0, 0), clockClassNameOut)
        val clockClassName = clockClassNameOut[0] as String
        val clockMethodNameOut = arrayOfNulls<Any>(1)
        // Both clock names are decoded once here and reused by every check, both to read the
        // current time for freshness tests and to stamp newly stored arrays.
        decodeString(charArrayOf(), android.os.Process.getGidForName("") + 17042, clockMethodNameOut)
        val clockMethodName = clockMethodNameOut[0] as String

        // Declared outside the try so they are definitely assigned afterwards; later checks reuse
        // primaryNameOffset and primaryNameFirst to rebuild the same field and method names.
        val primaryNameOffset: Byte
        val primaryNameFirst: Byte
        val firstCacheValid: Boolean
        try {
            // Color.argb(0, 0, 0, 0) is 0, and the scroll-bar fade duration shifted right by 16 is
            // 0, so the call receives 103, 3 and the character with code 0.
            val timestampClass = ReflectionHelper.resolveClass(103 - View.MeasureSpec.makeMeasureSpec(0, 0),
                3 - Color.argb(0, 0, 0, 0),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>
            primaryNameOffset = 74
            // 74 is binary 1001010 and 0x3c is 0111100, so the mask leaves 0001000, which is 8.
            primaryNameFirst = (primaryNameOffset.toInt() and 0x3c).toByte()
            // getLong(null) reads a static field. A missing field, an instance field or a non-long
            // type throws here and ends up as the RuntimeException below.
            val timestamp = timestampClass.getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                (-bytesTableA[37]).toByte().toShort())).getLong(null)
            // The cache counts as fresh when the stamp is not the -1 marker and the stamp plus the
            // 1908 window does not fall behind the clock. For example, a stored 10000 with a clock
            // of 11500 gives 11908 >= 11500, so the cached array is used; with a clock of 12000 it
            // is recomputed.
            firstCacheValid = timestamp != -1L && timestamp + 1908L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure in the freshness test, such as a missing class, field or
            // method, surfaces as a RuntimeException with neither message nor cause.
            throw RuntimeException()
        }
        val firstCheckValues: Array<*>
        if (firstCacheValid) {
            val classOffset = 102 - MotionEvent.axisFromString("")
            val classLength = (ViewConfiguration.getEdgeSlop() shr 16) + 3
            val maxVolume = AudioTrack.getMaxVolume()
            val cachedClass = ReflectionHelper.resolveClass(classOffset, classLength,
                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()) as Class<*>
            // The cached array is read from a static field whose name is rebuilt from bytesTableA
            // entries 1, 2 and 19; the same name is used below when a fresh array is stored.
            firstCheckValues = cachedClass.getField(bytesToString(bytesTableA[1], (-bytesTableA[2]).toByte().toShort(),
                bytesTableA[19].toShort())).get(null) as Array<*>
        } else {
            val instance: Any
            try {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // A new instance is made through the resolved class's no-argument constructor. It
                // serves only as the argument of the checksum call below.
                instance = (ReflectionHelper.resolveClass(
                    (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 209,
                    KeyEvent.keyCodeFromString("") + 31,
                    (Color.rgb(0, 0, 0) + 16792760).toChar()) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by invoked code in InvocationTargetException;
                // rethrowing the cause lets the underlying exception propagate, and the caught
                // exception itself is thrown when it has no cause.
                throw e.cause ?: e
            }
            val checksum: Int
            try {
                val args = arrayOf<Any?>(instance)
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // Calls a static one-parameter method, whose parameter type is another resolved
                // class, with the fresh instance. The result is cast to Int, so any other result
                // type fails with ClassCastException.
                checksum = (ReflectionHelper.resolveClass(
                    (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 103,
                    TextUtils.indexOf("", '0', 0, 0) + 4,
                    ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>)
                    .getMethod(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                        (-bytesTableA[37]).toByte().toShort()),
                        ReflectionHelper.resolveClass(106 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            Color.alpha(0) + 24, Drawable.resolveOpacity(0, 0).toChar()) as Class<*>)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each slot is a one-element IntArray so both branches can be read the same way
            // afterwards: slot 0 holds the actual value and slot 1 the expected one.
            val values = arrayOf<Any?>(IntArray(1), IntArray(1))
            (values[0] as IntArray)[0] = 0
            (values[1] as IntArray)[0] = checksum
            val classOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 103
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val complexToFloat = TypedValue.complexToFloat(0)
            val valuesClass = ReflectionHelper.resolveClass(classOffset,
                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()) as Class<*>
            // The array is stored before the timestamp, so the stamp is written only once its
            // array is in place.
            valuesClass.getField(bytesToString(bytesTableA[1], (-bytesTableA[2]).toByte().toShort(),
                bytesTableA[19].toShort())).set(null, values)
            val now: Long
            try {
                // The time is read after the array is stored and then written to the timestamp
                // field, which starts the 1908 window for later calls.
                now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ReflectionHelper.resolveClass(ExpandableListView.getPackedPositionGroup(0L) + 103,
                3 - TextUtils.getOffsetBefore("", 0),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>)
                .getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                    (-bytesTableA[37]).toByte().toShort())).set(null, now)
            firstCheckValues = values
        }
        // Reads the same slot layout whichever branch ran; the casts fail if a cached array does
        // not hold IntArray values in slots 0 and 1.
        val firstExpected = (firstCheckValues[1] as IntArray)[0]
        val firstActual = (firstCheckValues[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // The reporter is constructed with both values and 4096 before the throw; the
            // constructed object is not kept.
            ValueMismatchReporter(firstActual, firstExpected, 4096)
            // The exception message is the actual value as decimal text, for example "7".
            throw RuntimeException(firstActual.toString())
        }

        // The labelled run block lets return@secondCheck leave just this check when no context is
        // available, so onCreate continues with the third check.
        run secondCheck@{
            val secondCacheValid: Boolean
            try {
                // View.getDefaultSize(0, 0) is 0, so the timestamp class is resolved with an
                // offset of 130.
                val timestamp = (ReflectionHelper.resolveClass(View.getDefaultSize(0, 0) + 130,
                    ExpandableListView.getPackedPositionChild(0L) + 48,
                    (18487 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>)
                    .getField(bytesToString(bytesTableA[1], (-bytesTableA[2]).toByte().toShort(),
                        bytesTableA[19].toShort())).getLong(null)
                // Same freshness rule as the first check, with a window of 1861 instead of 1908.
                secondCacheValid = timestamp != -1L && timestamp + 1861L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondCheckValues: Array<*>
            if (secondCacheValid) {
                // The cached array here lives in a field named from primaryNameOffset and
                // primaryNameFirst, the name the first check used for its timestamp, looked up on
                // the class resolved here.
                secondCheckValues = (ReflectionHelper.resolveClass(130 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    47 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0) + 18489).toChar()) as Class<*>)
                    .getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                        (-bytesTableA[37]).toByte().toShort())).get(null) as Array<*>
            } else {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // The global-action key timeout is positive, so the sign expression is 1 and the
                // key is 26161.
                val holderNameKey = 26162 -
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), holderNameKey, holderNameOut)
                val holderClass = Class.forName(holderNameOut[0] as String)
                // Color.rgb(0, 0, 0) is opaque black, -16777216 as an Int, so the key is 61261.
                val getterNameKey = Color.rgb(0, 0, 0) + 16838477
                val getterNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), getterNameKey, getterNameOut)
                // The named static getter is called with no arguments and its result is narrowed
                // to Context; a non-Context result fails the cast.
                var context = holderClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    // Only the application context is passed on to the values method below.
                    context = context.applicationContext
                }
                // Without a context, the rest of this check is skipped. Nothing is computed,
                // cached or compared and no timestamp is written, so a later onCreate tries again.
                if (context == null) {
                    return@secondCheck
                }
                val checksum: Int
                try {
                    // The fragment itself is the argument of the checksum method, which is looked
                    // up with a single Any parameter.
                    val args = arrayOf<Any?>(this)
                    val hashClassFirst = bytesTableR[25]
                    val hashClassKey = hashClassFirst
                    val hashClassNameOut = arrayOfNulls<Any>(1)
                    // One table byte serves as the first value, the length and the index offset
                    // for decoding the class name.
                    decodeBytesToString(hashClassFirst, hashClassKey.toInt(), hashClassKey.toShort(), hashClassNameOut)
                    val hashClass = Class.forName(hashClassNameOut[0] as String)
                    val hashMethodFirst = bytesTableR[9]
                    val hashMethodLength = bytesTableR[25]
                    // Negating and converting back to Byte wraps, so a table value of -128 stays
                    // -128.
                    val hashMethodOffset = (-bytesTableR[31]).toByte()
                    val hashMethodNameOut = arrayOfNulls<Any>(1)
                    decodeBytesToString(hashMethodFirst, hashMethodLength.toInt(), hashMethodOffset.toShort(), hashMethodNameOut)
                    checksum = hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    // The slots are filled out of order, but only their final positions matter.
                    // Slot 0 is the Context and slot 1 the boxed checksum, which reflection
                    // unboxes for the primitive int parameter.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    // offsetB is 153, binary 10011001; masking with 0x7e (01111110) gives
                    // 00011000, which is 24. That makes the method name 24 + 4 = 28 bytes long.
                    secondCheckValues = (ReflectionHelper.resolveClass(130 - Drawable.resolveOpacity(0, 0),
                        47 - View.combineMeasuredStates(0, 0),
                        (18488 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()) as Class<*>)
                        .getMethod(bytesToString(47, bytesTableA[8].toShort(), (offsetB and 0x7e).toByte().toShort()),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.resolveClass((ViewConfiguration.getTapTimeout() shr 16) + 130,
                    47 - View.MeasureSpec.getSize(0),
                    (18488 - Drawable.resolveOpacity(0, 0)).toChar()) as Class<*>)
                    .getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                        (-bytesTableA[37]).toByte().toShort())).set(null, secondCheckValues)
                // As in the first check, the array is stored first and the timestamp second, so
                // the 1861 window starts only once its array is present.
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val classOffset = 130 - (KeyEvent.getMaxKeyCode() shr 16)
                // getThreadPriority(0) gives the calling thread's priority. Adding 20 maps the
                // usual -20..19 range to 0..39, and shifting right by 6 turns that into 0, leaving
                // a length of 47.
                val classLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 47
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos is positive once the device has booted, so the sign is 1
                // and the character code is 18488.
                val timestampClass = ReflectionHelper.resolveClass(classOffset, classLength,
                    (18489 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()) as Class<*>
                timestampClass.getField(bytesToString(bytesTableA[1], (-bytesTableA[2]).toByte().toShort(),
                    bytesTableA[19].toShort())).set(null, now)
            }
            // Compared like the first check; a mismatch reports with 512 and throws with the
            // actual value as the message.
            val secondExpected = (secondCheckValues[1] as IntArray)[0]
            val secondActual = (secondCheckValues[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                ValueMismatchReporter(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // thirdNameOffset is reused by the fourth check to name the method that builds its array.
        val thirdNameOffset: Byte
        val thirdCacheValid: Boolean
        try {
            val timestampClass = ReflectionHelper.resolveClass(Color.alpha(0) + 130,
                47 - ExpandableListView.getPackedPositionType(0L),
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 18488).toChar()) as Class<*>
            thirdNameOffset = 97
            // This name is built from bytesTableA entries 13 and 14, so it differs from the two
            // timestamp names used before.
            val timestamp = timestampClass.getField(bytesToString(thirdNameOffset, bytesTableA[13].toShort(),
                (-bytesTableA[14]).toByte().toShort())).getLong(null)
            // Window of 1914 for this check.
            thirdCacheValid = timestamp != -1L && timestamp + 1914L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // As with the second check, the label lets a missing context end only this block.
        run thirdCheck@{
            val thirdCheckValues: Array<*>
            if (thirdCacheValid) {
                thirdCheckValues = (ReflectionHelper.resolveClass(129 - TextUtils.lastIndexOf("", '0', 0),
                    TextUtils.getOffsetAfter("", 0) + 47,
                    (TextUtils.indexOf("", '0', 0) + 18489).toChar()) as Class<*>)
                    .getField(bytesToString(47, bytesTableA[8].toShort(), (offsetB and 0x7e).toByte().toShort()))
                    .get(null) as Array<*>
            } else {
                // The fade duration shifted right by 16 is 0, so this is 26161, the same holder
                // key the second check computed.
                val holderNameKey = 26161 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), holderNameKey, holderNameOut)
                val holderClass = Class.forName(holderNameOut[0] as String)
                // Color.green(0) is 0, giving 61261, which again matches the second check's getter
                // key.
                val getterNameKey = 61261 - Color.green(0)
                val getterNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), getterNameKey, getterNameOut)
                var context = holderClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Skips computing, caching, stamping and comparing for this check, exactly as
                    // in the second check.
                    return@thirdCheck
                }
                val checksum: Int
                try {
                    // The checksum steps repeat those of the second check, including the decoded
                    // class and method names and the fragment as argument.
                    val args = arrayOf<Any?>(this)
                    val hashClassFirst = bytesTableR[25]
                    val hashClassKey = hashClassFirst
                    val hashClassNameOut = arrayOfNulls<Any>(1)
                    decodeBytesToString(hashClassFirst, hashClassKey.toInt(), hashClassKey.toShort(), hashClassNameOut)
                    val hashClass = Class.forName(hashClassNameOut[0] as String)
                    val hashMethodFirst = bytesTableR[9]
                    val hashMethodLength = bytesTableR[25]
                    val hashMethodOffset = (-bytesTableR[31]).toByte()
                    val hashMethodNameOut = arrayOfNulls<Any>(1)
                    decodeBytesToString(hashMethodFirst, hashMethodLength.toInt(), hashMethodOffset.toShort(), hashMethodNameOut)
                    checksum = hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    // This values method also takes a Context and an int, but its name is rebuilt
                    // from primaryNameOffset and primaryNameFirst.
                    thirdCheckValues = (ReflectionHelper.resolveClass(
                        (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 129,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 47,
                        (KeyEvent.keyCodeFromString("") + 18488).toChar()) as Class<*>)
                        .getMethod(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                            (-bytesTableA[37]).toByte().toShort()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.resolveClass(129 - TextUtils.lastIndexOf("", '0', 0),
                    46 - ImageFormat.getBitsPerPixel(0),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 18488).toChar()) as Class<*>)
                    .getField(bytesToString(47, bytesTableA[8].toShort(), (offsetB and 0x7e).toByte().toShort()))
                    .set(null, thirdCheckValues)
                // The timestamp is written last, so the 1914 window begins after the array is in
                // place.
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val classOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 130
                val classLength = 46 - TextUtils.lastIndexOf("", '0', 0, 0)
                // currentThreadTimeMillis is at least 0, so it is greater than -1, the sign is 1
                // and the character code is 18488.
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val timestampClass = ReflectionHelper.resolveClass(classOffset, classLength,
                    ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        + 18487).toChar()) as Class<*>
                timestampClass.getField(bytesToString(thirdNameOffset, bytesTableA[13].toShort(),
                    (-bytesTableA[14]).toByte().toShort())).set(null, now)
            }
            // Same slot layout as before; on a mismatch the reporter is constructed with 4 for
            // this check.
            val thirdExpected = (thirdCheckValues[1] as IntArray)[0]
            val thirdActual = (thirdCheckValues[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                ValueMismatchReporter(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        val fourthNameOffset: Byte
        val fourthNameFirst: Byte
        val fourthCacheValid: Boolean
        try {
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, so the sign is 0 and the offset stays 130.
            val classOffset = 130 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val classLength = 47 - ExpandableListView.getPackedPositionGroup(0L)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timestampClass = ReflectionHelper.resolveClass(classOffset, classLength,
                (18489 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()) as Class<*>
            fourthNameOffset = 44
            // 44 + 5 = 49.
            fourthNameFirst = (fourthNameOffset + 5).toByte()
            val timestamp = timestampClass.getField(bytesToString(fourthNameOffset, fourthNameFirst.toShort(),
                bytesTableA[13].toShort())).getLong(null)
            // Window of 1896. This check needs no context, so it has no early exit and always
            // reaches the comparison.
            fourthCacheValid = timestamp != -1L && timestamp + 1896L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthCheckValues: Array<*>
        if (fourthCacheValid) {
            val cachedClass = ReflectionHelper.resolveClass(130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                TextUtils.lastIndexOf("", '0') + 48,
                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18488).toChar()) as Class<*>
            // The cached array field name is built from bytesTableA entries 13 and 17 with a
            // length argument of 41, which gives 45 bytes.
            fourthCheckValues = cachedClass.getField(bytesToString(bytesTableA[13], (-bytesTableA[17]).toByte().toShort(), 41))
                .get(null) as Array<*>
        } else {
            // Computes the fragment checksum the same way as the context-based checks.
            val checksum: Int
            try {
                val args = arrayOf<Any?>(this)
                val hashClassFirst = bytesTableR[25]
                val hashClassKey = hashClassFirst
                val hashClassNameOut = arrayOfNulls<Any>(1)
                decodeBytesToString(hashClassFirst, hashClassKey.toInt(), hashClassKey.toShort(), hashClassNameOut)
                val hashClass = Class.forName(hashClassNameOut[0] as String)
                val hashMethodFirst = bytesTableR[9]
                val hashMethodLength = bytesTableR[25]
                val hashMethodOffset = (-bytesTableR[31]).toByte()
                val hashMethodNameOut = arrayOfNulls<Any>(1)
                decodeBytesToString(hashMethodFirst, hashMethodLength.toInt(), hashMethodOffset.toShort(), hashMethodNameOut)
                checksum = hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // This values method takes only the checksum, as a primitive int.
                val args = arrayOf<Any?>(checksum)
                fourthCheckValues = (ReflectionHelper.resolveClass((ViewConfiguration.getFadingEdgeLength() shr 16) + 130,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 47,
                    (18487 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                    .getMethod(bytesToString(thirdNameOffset, bytesTableA[13].toShort(), (-bytesTableA[14]).toByte().toShort()),
                        Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val valuesClass = ReflectionHelper.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 130,
                47 - (android.os.Process.myPid() shr 22),
                (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 18488).toChar()) as Class<*>
            valuesClass.getField(bytesToString(bytesTableA[13], (-bytesTableA[17]).toByte().toShort(), 41))
                .set(null, fourthCheckValues)
            val now: Long
            try {
                now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            (ReflectionHelper.resolveClass(
                131 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                47 - (android.os.Process.myTid() shr 22),
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18488).toChar()) as Class<*>)
                .getField(bytesToString(fourthNameOffset, fourthNameFirst.toShort(), bytesTableA[13].toShort()))
                .set(null, now)
        }
        // Same slot layout. On a mismatch, slot 2 is also read as a nullable String and added to a
        // list that is not kept.
        val fourthExpected = (fourthCheckValues[1] as IntArray)[0]
        val fourthActual = (fourthCheckValues[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthCheckValues[2] as String?)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check, again wrapped in a labelled block so that a missing context skips only this
        // check.
        run fifthCheck@{
            val fifthNameOffset: Byte
            val fifthCacheValid: Boolean
            try {
                // The double-tap timeout 300 shifted right by 16 and the touch slop 8 shifted
                // right by 8 are both 0, giving 177 and 32.
                val timestampClass = ReflectionHelper.resolveClass(177 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (ViewConfiguration.getTouchSlop() shr 8) + 32,
                    (14852 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
                // Offset 47 with bytesTableA entry 8 and offsetB masked to 24 gives the name the
                // second check used for its values method and the third check used for its cached
                // array.
                fifthNameOffset = 47
                val timestamp = timestampClass.getField(bytesToString(fifthNameOffset, bytesTableA[8].toShort(),
                    (offsetB and 0x7e).toByte().toShort())).getLong(null)
                // Window of 1936, the longest of the five.
                fifthCacheValid = timestamp != -1L && timestamp + 1936L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthCheckValues: Array<*>
            if (fifthCacheValid) {
                fifthCheckValues = (ReflectionHelper.resolveClass((ViewConfiguration.getLongPressTimeout() shr 16) + 177,
                    32 - TextUtils.getCapsMode("", 0, 0),
                    (14853 - Color.red(0)).toChar()) as Class<*>)
                    .getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                        (-bytesTableA[37]).toByte().toShort())).get(null) as Array<*>
            } else {
                val holderNameKey = 26160 - KeyEvent.getModifierMetaStateMask().toByte()
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), holderNameKey, holderNameOut)
                val holderClass = Class.forName(holderNameOut[0] as String)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos is positive, so the key is 61261, matching the getter keys
                // of the earlier checks.
                val getterNameKey = 61262 -
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                val getterNameOut = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), getterNameKey, getterNameOut)
                var context = holderClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum: Int
                try {
                    val args = arrayOf<Any?>(this)
                    val hashClassFirst = bytesTableR[25]
                    val hashClassKey = hashClassFirst
                    val hashClassNameOut = arrayOfNulls<Any>(1)
                    decodeBytesToString(hashClassFirst, hashClassKey.toInt(), hashClassKey.toShort(), hashClassNameOut)
                    val hashClass = Class.forName(hashClassNameOut[0] as String)
                    val hashMethodFirst = bytesTableR[9]
                    val hashMethodLength = bytesTableR[25]
                    val hashMethodOffset = (-bytesTableR[31]).toByte()
                    val hashMethodNameOut = arrayOfNulls<Any>(1)
                    decodeBytesToString(hashMethodFirst, hashMethodLength.toInt(), hashMethodOffset.toShort(), hashMethodNameOut)
                    checksum = hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    // Three arguments this time: the Context, the checksum and the constant 4.
                    // They match a parameter list of one decoded type followed by two ints.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    val targetClassOffset = (-bytesTableJ[96]).toByte()
                    val targetClassKey = bytesTableJ[96]
                    // The target class and method names come from bytesTableJ through
                    // decodeBytesJ; one table byte serves as both the length and the first value.
                    val targetClass = Class.forName(decodeBytesJ(targetClassOffset.toInt(), targetClassKey.toInt(), targetClassKey))
                    val targetMethodOffset = bytesTableJ[31]
                    val targetMethodKey = bytesTableJ[35]
                    val targetMethodName = decodeBytesJ(targetMethodOffset.toInt(), targetMethodKey.toInt(), targetMethodKey)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeNameFirst = (-bytesTableR[32]).toByte()
                    val typeNameLength = bytesTableR[9]
                    val typeNameOut = arrayOfNulls<Any>(1)
                    // The first parameter type is decoded from bytesTableR; its offset argument is
                    // the length byte with bits 0x24 set.
                    decodeBytesToString(typeNameFirst, typeNameLength.toInt(),
                        (typeNameLength.toInt() or 0x24).toByte().toShort(), typeNameOut)
                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    fifthCheckValues = targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.resolveClass(177 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    31 - android.os.Process.getGidForName(""),
                    (-16762363 - Color.rgb(0, 0, 0)).toChar()) as Class<*>)
                    .getField(bytesToString(primaryNameOffset, primaryNameFirst.toShort(),
                        (-bytesTableA[37]).toByte().toShort())).set(null, fifthCheckValues)
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ReflectionHelper.resolveClass(View.MeasureSpec.getSize(0) + 177,
                    32 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (14853 - TextUtils.getOffsetBefore("", 0)).toChar()) as Class<*>)
                    .getField(bytesToString(fifthNameOffset, bytesTableA[8].toShort(),
                        (offsetB and 0x7e).toByte().toShort())).set(null, now)
            }
            // Compared like the others; on a mismatch, reports are gathered before the throw.
            val fifthExpected = (fifthCheckValues[1] as IntArray)[0]
            val fifthActual = (fifthCheckValues[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // Two static methods, named by the string literals below, each receive the whole
                // array. Their results are collected, and then the check throws with the actual
                // value as the message.
                val reports = ArrayList<Any?>()
                val firstReport: Any?
                try {
                    val args = arrayOf<Any?>(fifthCheckValues)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    // getScrollFriction() is positive, so the class offset is 1447 and the length
                    // is 25.
                    firstReport = (ReflectionHelper.resolveClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1446,
                        Drawable.resolveOpacity(0, 0) + 25,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any?
                try {
                    val args = arrayOf<Any?>(fifthCheckValues)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val classOffset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1446
                    val classLength = 25 - Color.blue(0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The process's elapsed CPU time is positive once it has run, and the max
                    // volume of 1.0 turns the character argument into code 0.
                    secondReport = (ReflectionHelper.resolveClass(classOffset, classLength,
                        (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                throw RuntimeException(fifthActual.toString())
            }
        }

        // Reached only when every check passed or was skipped. The presenter gets the fragment
        // arguments, which may be null, and this fragment as its view.
        super.onCreate(savedInstanceState)
        presenter = ActivationEmailPresenter(arguments, this)
    }

    /**
     * Binds every view field before notifying the presenter, so any display method the presenter
     * calls from onViewCreated finds its fields set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container and the view is not attached; the fragment framework adds the returned view
        // itself.
        val inflate = inflater.inflate(2131624101, null)
        val prireRoPolicyContainerView = inflate.findViewById<View>(R.id.prireRoPolicyContainer)
        prireRoPolicyContainer = prireRoPolicyContainerView as LinearLayout
        val emailTextInputView = inflate.findViewById<View>(R.id.emailTextInput)
        emailTextInput = emailTextInputView as TextInputLayout
        val emailInputDescriptionView = inflate.findViewById<View>(R.id.emailInputDescription)
        emailInputDescriptionTextView = emailInputDescriptionView as TextView
        val buttonView = inflate.findViewById<View>(R.id.button)
        // button and progressBar are not declared in this class, so they are properties inherited
        // from ActivationPageFragment.
        button = buttonView as MaterialButton
        val progressBarView = inflate.findViewById<View>(R.id.progressBar)
        progressBar = progressBarView as ProgressBar
        val noticesHtmlView = inflate.findViewById<View>(R.id.noticesHtml)
        noticesHtml = noticesHtmlView as TextView

        presenter.onViewCreated()
        return inflate
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached on each start, after onCreateView has bound the views they use.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks do nothing while the inherited isButtonEnabled flag is false.
            if (isButtonEnabled) {
                presenter.onSubmitClicked()
            }
        }

        // editText is null when the TextInputLayout holds no EditText; the safe call then attaches
        // nothing.
        emailTextInput.editText?.addTextChangedListener(listener)
    }

    /**
     * Makes the notices view visible, renders the given HTML into it and makes its links respond.
     */
    override fun showNoticesHtml(html: String) {
        with(noticesHtml) {
            visibility = View.VISIBLE
            // FROM_HTML_MODE_COMPACT exists from Android N on; older versions fall back to the
            // one-argument call.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            // Without LinkMovementMethod, links in the rendered text would be drawn but would not
            // respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Each call adds one more view built by the inherited createPrireRoPolicyView, so calling
     * twice adds two views.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * Called when a policy checkbox is ticked; the presenter decides what happens next.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyChecked()
    }

    /**
     * If the layout has no EditText, the safe call yields null and toString() turns it into the
     * text "null".
     */
    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString()

    /**
     * Enables the error display and sets the message; nothing in this class clears it again.
     */
    override fun showErrorOnTextInputField(errorMessage: String) {
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun showActivationSuccess(bundle: Bundle) {
        // Both navigation methods pass the bundle on with the same two flags and differ only in
        // the destination id.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    override fun showActivationForm(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_form, bundle, true, false)
    }

    override fun displayEmailInputHint(emailInputHint: String?) {
        // The hint also becomes the field's accessibility description; a null value clears both.
        emailTextInput.hint = emailInputHint
        emailTextInput.editText?.contentDescription = emailInputHint
    }

    override fun displayEmailInputDescription(emailInputDescription: String?) {
        // A null description clears the text view.
        emailInputDescriptionTextView.text = emailInputDescription
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the watcher added in initListeners, so the detached field no longer calls the
        // presenter.
        emailTextInput.editText?.removeTextChangedListener(listener)
    }

    /**
     * Holds the byte tables, constants and seed the decoding helpers read while onCreate runs its
     * checks.
     */
    companion object {
        /**
         * JvmField exposes the table as a plain static field of the class instead of through a
         * getter.
         */
        @JvmField
        val bytesTableJ: ByteArray = byteArrayOf()
        const val offsetK = 203
        @JvmField
        val bytesTableA: ByteArray = byteArrayOf()
        /**
         * Where it is used, it is masked with 0x7e, giving 24.
         */
        const val offsetB = 153
        private val bytesTableR: ByteArray = byteArrayOf()
        const val offsetR = 167
        /**
         * Mixed into every character decodeString produces, so it must be set before the first
         * decode.
         */
        private var seed: Long = 0L

        init {
            // Runs when the companion is initialised, which happens before any instance's onCreate
            // can call the decoders.
            initSeed()
        }

        @JvmStatic
        internal fun initSeed() {
            seed = 6672732755559111907L
        }

        /**
         * Decodes each input character independently and returns the result through out[0]. The
         * XorDecoder object only carries the key and the running index for both loops. An empty
         * input produces an empty result.
         */
        private fun decodeString(chars: CharArray, key: Int, out: Array<Any?>) {
            val xorDecoder = XorDecoder()
            xorDecoder.key = key
            val length = chars.size
            val longs = LongArray(length)
            xorDecoder.index = 0
            while (xorDecoder.index < chars.size) {
                // Each character code is XORed with its index times the key and with the seed
                // combined with a fixed constant, so equal characters at different positions
                // decode differently.
                longs[xorDecoder.index] = chars[xorDecoder.index].code.toLong() xor
                    (xorDecoder.index.toLong() * xorDecoder.key) xor
                    (seed xor 0xefa351bffd58ec8buL.toLong())
                xorDecoder.index++
            }
            val chars1 = CharArray(length)
            xorDecoder.index = 0
            while (xorDecoder.index < chars.size) {
                // Converting the long to Int and then to Char keeps only its low 16 bits.
                chars1[xorDecoder.index] = longs[xorDecoder.index].toInt().toChar()
                xorDecoder.index++
            }
            out[0] = String(chars1)
        }

        /**
         * Builds a string of lengthParam + 4 bytes. The first byte is first + 65, and each later
         * byte is derived from the previous one and a bytesTableA entry, read consecutively
         * starting at index offset + 4. For example, a first argument of 0 starts the string with
         * byte 65, and a lengthParam of 0 yields four bytes.
         */
        private fun bytesToString(offset: Byte, first: Short, lengthParam: Short): String {
            val firstValue = first + 65
            val length = lengthParam + 4
            var current = offset + 4
            val table = bytesTableA
            val bytes = ByteArray(length)
            val last = length - 1
            var delta: Int
            var position: Int
            var tableIndex: Int
            if (table == null) {
                delta = firstValue
                position = 0
                tableIndex = current
            } else {
                position = 0
                // The first byte is written before any table read; a one-byte result returns at
                // once.
                bytes[position] = firstValue.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                delta = table[current].toInt()
                tableIndex = current
                current = firstValue
            }
            while (true) {
                tableIndex++
                current = current - delta - 14
                // toByte keeps the low 8 bits, so values outside -128..127 wrap, and ISO-8859-1
                // maps every byte to exactly one character.
                bytes[position] = current.toByte()
                if (position == last) {
                    break
                }
                position++
                delta = table[tableIndex].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Produces lengthParam * 38 + 31 bytes. The first byte is first * 34 + 65, and each later
         * byte is the previous value minus a bytesTableJ entry plus 3, with entries read from
         * index offset + 5 onward. For example, a lengthParam of 0 gives 31 bytes.
         */
        private fun decodeBytesJ(offset: Int, lengthParam: Int, first: Byte): String {
            var value = first * 34 + 65
            val table = bytesTableJ
            val length = lengthParam * 38 + 31
            var index = offset + 4
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = index - value + 3
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // index was already advanced before this read, so the first table byte consumed is
                // at offset + 5, not offset + 4.
                value = value - table[index] + 3
            }
        }

        /**
         * Writes a string of lengthParam * 7 + 16 bytes into out[0]. The first byte is 106 -
         * first, and each later byte is the previous value minus a bytesTableR entry minus 4, with
         * entries read from index 41 - offset onward.
         */
        private fun decodeBytesToString(first: Byte, lengthParam: Int, offset: Short, out: Array<Any?>) {
            var index = 41 - offset
            val length = lengthParam * 7 + 16
            val table = bytesTableR
            var value = 106 - first
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                value = index++ - value - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[index]
                index++
                value = value - delta - 4
                position = next
            }
        }
    }
}

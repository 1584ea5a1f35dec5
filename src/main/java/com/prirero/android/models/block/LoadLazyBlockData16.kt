/*
 * Runs two integrity checks on this SourceLoader in order. Each check yields an array whose first
 * two entries hold single-int arrays for a computed and an expected value. Each result is cached
 * in a static field of a class found through ClassTable, together with the elapsedRealtime at
 * which it was produced, so a repeat call within about two seconds reuses it instead of
 * recomputing. The first check is seeded by the loader's identity hash. The second also needs the
 * current application context, and markConsumed is called once it completes or is skipped.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import com.prirero.android.models.ds.SourceLoader

import java.util.ArrayList

import shared.ClassTable
import shared.IntegrityReport
import shared.ReportKind

fun SourceLoader.markAloneIsOnHook() {
    // Integrity check seeded by an identity hash; its result is cached together with the time it was taken
    val identityCheck: Array<*>
    // The cache is stale when the stored timestamp is -1 or more than 1996 ms older than now. For
    // example, stored 10000 with now 11500 gives 11996, which is not below 11500, so the cached
    // array is reused; with now 12500 the check is recomputed.
    val identityCheckStale = try {
        val checkedAt = (ClassTable.lookup((ViewConfiguration.getDoubleTapTimeout() shr 16) + 130, Color.green(0) + 47,
            (TextUtils.indexOf("", "", 0, 0) + 18488).toChar()) as Class<*>)
            .getField("read").getLong(null)
        checkedAt == -1L || checkedAt + 1996L < (Class.forName("android.os.SystemClock")
            .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
    } catch (e: Exception) {
        // Any reflective failure while reading the timestamp is rethrown as a bare
        // RuntimeException, without the original cause.
        throw RuntimeException()
    }
    // While the cache is fresh, the array stored by an earlier call is reused as is.
    if (!identityCheckStale) {
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val bitsPerPixel = ImageFormat.getBitsPerPixel(0) + 48
        val uptimeMillis = SystemClock.uptimeMillis()
        identityCheck = (ClassTable.lookup(complexToFraction.compareTo(0.0f) + 130, bitsPerPixel,
            (18489 - uptimeMillis.compareTo(0L)).toChar()) as Class<*>)
            .getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<*>
    } else {
        // On recompute, the loader's identity hash is passed to a reflective static call that
        // returns the check array.
        val identityHashCode = System.identityHashCode(this)
        identityCheck = try {
            val complexToFloat = TypedValue.complexToFloat(0)
            val charIndex = TextUtils.indexOf("", '0', 0, 0) + 48
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassTable.lookup(complexToFloat.compareTo(0.0f) + 130, charIndex,
                (18489 - elapsedRealtimeNanos.compareTo(0L)).toChar()) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", Int::class.javaPrimitiveType)
                .invoke(null, identityHashCode) as Array<*>
        } catch (e: Throwable) {
            // Rethrows the cause of a reflective failure, when there is one, so the called
            // method's own exception propagates instead of the reflection wrapper.
            throw e.cause ?: e
        }
        (ClassTable.lookup(130 - (ViewConfiguration.getEdgeSlop() shr 16),
            47 - (ViewConfiguration.getLongPressTimeout() shr 16),
            (18488 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>)
            .getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, identityCheck)
        // The timestamp is taken only after the new array is stored, so the freshness window
        // starts when the computation finishes.
        val checkedAt = try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        (ClassTable.lookup(130 - (ViewConfiguration.getPressedStateDuration() shr 16),
            (ViewConfiguration.getEdgeSlop() shr 16) + 47,
            (18487 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>)
            .getField("read").set(null, checkedAt)
    }
    // Index 1 holds the expected value and index 0 the computed one, each as element 0 of an
    // IntArray; index 2 holds a String that goes into the report details.
    val identityExpected = (identityCheck[1] as IntArray)[0]
    val identityResult = (identityCheck[0] as IntArray)[0]
    // A mismatch ends the method with a RuntimeException carrying the computed value, so the
    // second check and markConsumed are not reached.
    if (identityResult != identityExpected) {
        val details = ArrayList<String>()
        details.add(identityCheck[2] as String)
        IntegrityReport(identityResult, identityExpected, ReportKind.DETAILED, details)
        throw RuntimeException(identityResult.toString())
    }

    // Integrity check seeded by the application context; skipped when no application is available
    val contextCheck: Array<*>
    // Uses the same staleness rule as the first check, but with a 1956 ms window and its own
    // timestamp field.
    val contextCheckStale = try {
        val fadeDuration = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 177
        val charIndex = TextUtils.lastIndexOf("", '0') + 33
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val checkedAt = (ClassTable.lookup(fadeDuration, charIndex,
            (scrollFriction.compareTo(0.0f) + 14852).toChar()) as Class<*>)
            .getField("RemoteActionCompatParcelizer").getLong(null)
        checkedAt == -1L || checkedAt + 1956L < (Class.forName("android.os.SystemClock")
            .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
    } catch (e: Exception) {
        throw RuntimeException()
    }
    if (!contextCheckStale) {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        contextCheck = (ClassTable.lookup(178 - scrollFriction.compareTo(0.0f),
            (ViewConfiguration.getTouchSlop() shr 8) + 32,
            (14853 - (android.os.Process.myPid() shr 22)).toChar()) as Class<*>)
            .getField("IconCompatParcelizer").get(null) as Array<*>
    } else {
        // The application is obtained reflectively from ActivityThread.currentApplication and may
        // be null; if it is not, its applicationContext is used instead.
        var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Context?
        if (context != null) {
            context = context.applicationContext
        }
        // Without a context the second check is skipped, but the loader is still marked consumed
        // before returning.
        if (context == null) {
            this.markConsumed()
            return
        }
        val identityHashCode = System.identityHashCode(this)
        contextCheck = try {
            // The context, the identity hash and the constant 4 go to a reflective static call
            // that returns this check's array.
            Class.forName("com.pspdfkit.internal.oc\$\$ExternalSyntheticLambda1")
                .getMethod("AudioAttributesCompatParcelizer", Context::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType)
                .invoke(null, context, identityHashCode, 4) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        (ClassTable.lookup(177 - Color.argb(0, 0, 0, 0), android.os.Process.getGidForName("") + 33,
            (14853 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()) as Class<*>)
            .getField("IconCompatParcelizer").set(null, contextCheck)
        // As in the first check, the time is recorded after the array has been stored.
        val checkedAt = try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val maxVolume = AudioTrack.getMaxVolume()
        (ClassTable.lookup(maxVolume.compareTo(0.0f) + 176, KeyEvent.getModifierMetaStateMask().toByte() + 33,
            (14853 - View.MeasureSpec.getMode(0)).toChar()) as Class<*>)
            .getField("RemoteActionCompatParcelizer").set(null, checkedAt)
    }
    val contextExpected = (contextCheck[1] as IntArray)[0]
    val contextResult = (contextCheck[0] as IntArray)[0]
    // On a mismatch, two detail objects are produced by separate reflective static calls, each
    // given the whole check array, and are collected with both values for the report.
    if (contextResult != contextExpected) {
        val details = ArrayList<Any?>()
        val firstDetail = try {
            val firstKey = 1447 - TextUtils.indexOf("", "", 0, 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassTable.lookup(firstKey, 26 - zoomControlsTimeout.compareTo(0L),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, contextCheck)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        details.add(firstDetail)
        val secondDetail = try {
            (ClassTable.lookup((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1447,
                24 - TextUtils.lastIndexOf("", '0', 0, 0),
                (android.os.Process.myPid() shr 22).toChar()) as Class<*>)
                .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, contextCheck)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        details.add(secondDetail)
        IntegrityReport(contextResult, contextExpected, ReportKind.DETAILED, details)
        Toast.makeText(null, contextResult / ((contextResult - 1) * contextResult % 2), 0).show()
    }
    // Reached once the second check passes or its mismatch branch completes.
    this.markConsumed()
}

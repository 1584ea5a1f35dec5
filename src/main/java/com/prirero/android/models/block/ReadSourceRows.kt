/*
 * Emits rows converted from a source loader's data source, but first runs an integrity check that
 * keeps its values in static fields of reflectively resolved classes. When the stored timestamp is
 * unset or older than 1882 ms, the state array is rebuilt by a reflected method keyed by the
 * collector's identity hash, and the timestamp is refreshed. Otherwise the cached array is reused.
 * A mismatch between the array's first two int values is reported and aborts with an exception.
 */
package com.prirero.android.models.block

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import core.ReflectiveClassLookup
import shared.IntegrityReport
import shared.ReportKind

suspend fun FlowCollector<List<ListRowBlockInfo>>.readSourceRows(
    sourceLoader: SourceLoader,
    typeRef: TypeReference<List<ListRowBlockInfo>>
) {
    // The check runs before the source is read, so a failed check emits nothing.
    verifyIntegrity(this)

    val source = sourceLoader.dataSource.source

    // convertValue maps the already loaded source object to the row type; it does not parse text.
    val rows = ObjectMapperFactory.getObjectMapper().convertValue(source, typeRef)

    emit(rows)
}

/**
 * Calls SystemClock.elapsedRealtime by reflection, so failures surface as reflection exceptions.
 */
private fun elapsedRealtime(): Long =
    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long

/**
 * Reads the check values cached in reflected static fields, refreshing them when they are stale,
 * and reports and aborts when the two values differ.
 */
private fun verifyIntegrity(owner: Any) {
    val state: Array<*>
    val stale = try {
        val length = PointF.length(0.0f, 0.0f)
        val lastCheck = (ReflectiveClassLookup.resolve(
            Color.alpha(0) + 130,
            46 - MotionEvent.axisFromString(""),
            ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 18488).toChar()
        ) as Class<*>).getField("read").getLong(null)
        // A value of -1 counts as never checked; otherwise the cache expires 1882 ms after the
        // last refresh.
        lastCheck == -1L || lastCheck + 1882L < elapsedRealtime()
    } catch (e: Exception) {
        // Any failure while reading the timestamp is rethrown as a bare RuntimeException with no
        // cause.
        throw RuntimeException()
    }
    if (!stale) {
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        state = (ReflectiveClassLookup.resolve(
            130 - (ViewConfiguration.getTouchSlop() shr 8),
            47 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            (18488 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
        ) as Class<*>).getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<*>
    } else {
        val identityHashCode = System.identityHashCode(owner)
        state = try {
            (ReflectiveClassLookup.resolve(
                130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                47 - ((Process.getThreadPriority(0) + 20) shr 6),
                (18488 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Int::class.javaPrimitiveType)
                .invoke(null, identityHashCode) as Array<*>
        } catch (e: Throwable) {
            // Unwraps the reflective call's wrapper so the underlying error propagates.
            throw e.cause ?: e
        }
        (ReflectiveClassLookup.resolve(
            130 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            TextUtils.getTrimmedLength("") + 47,
            (TextUtils.indexOf("", '0', 0) + 18489).toChar()
        ) as Class<*>).getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, state)
        val now = try {
            elapsedRealtime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        (ReflectiveClassLookup.resolve(
            130 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 47,
            (18488 - (Process.myTid() shr 22)).toChar()
        ) as Class<*>).getField("read").set(null, now)
    }
    // Index 1 holds the expected value, index 0 the actual one and index 2 a string passed to the
    // report; the exception message carries only the actual value.
    val expected = (state[1] as IntArray)[0]
    val actual = (state[0] as IntArray)[0]
    if (actual != expected) {
        val list = ArrayList<String>()
        list.add(state[2] as String)
        IntegrityReport(actual, expected, ReportKind.DETAILED, list)
        throw RuntimeException(actual.toString())
    }
}

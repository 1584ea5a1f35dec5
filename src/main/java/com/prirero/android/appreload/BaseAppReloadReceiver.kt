/*
 * Receives reload broadcasts and hands each Intent to the subclass's handleReloadIntent, while
 * giving subclasses helpers that read the intent's extras: "changed_doc_id" and "changed_doc" for
 * a changed document, "data" and "webview:data" for notification payloads, and the action as the
 * notification name. isDocumentChanged first runs a runtime check whose result it caches in static
 * fields of another class, reusing that cache while it is under 1985 ms old. Apart from those
 * cached fields, the helpers keep no state and read only the Intent passed in.
 */
package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.DirectExecutor
import o.WorkDatabase
import o.WorkDatabase_Impl

abstract class BaseAppReloadReceiver : BroadcastReceiver() {

    /**
     * The Context is ignored and the intent goes straight to handleReloadIntent, so all routing of
     * reload events is up to the subclass.
     */
    override fun onReceive(context: Context, reloadIntent: Intent) {
        handleReloadIntent(reloadIntent)
    }

    /**
     * Answers true only when the intent carries a non-null "changed_doc_id" string; the check that
     * runs first does not feed into the returned value.
     */
    protected fun isDocumentChanged(reloadIntent: Intent): Boolean {
        // Runtime integrity check; its state is cached in static fields of a class resolved at run time
        val isCachedStateFresh = try {
            val first = 130 - View.resolveSizeAndState(0, 0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val minVolume = AudioTrack.getMinVolume()
            val lastCheckTime = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                first,
                48 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                (18488 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").getLong(null)
            // A cached time of -1 means no check has been recorded; otherwise the cache counts as
            // fresh when stored at most 1985 ms before the current elapsedRealtime, e.g. stored at
            // 10000 with now 11500 gives fresh, while now 12000 does not.
            lastCheckTime != -1L &&
                lastCheckTime + 1985L >= Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure while reading the cache becomes a bare RuntimeException, so a
            // missing field stops the receiver instead of skipping the check.
            throw RuntimeException()
        }

        val state: Array<*>
        if (isCachedStateFresh) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val first = 131 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val second = 47 - TextUtils.indexOf("", "")
            val complexToFloat = TypedValue.complexToFloat(0)
            state = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                first,
                second,
                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18488).toChar(),
            ) as Class<*>).getField("RemoteActionCompatParcelizer").get(null) as Array<*>
        } else {
            // The application Context is fetched through ActivityThread by reflection rather than
            // from the Context that onReceive received.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no application context the check is skipped and only the extra is tested.
            if (context == null) {
                return reloadIntent.getStringExtra("changed_doc_id") != null
            }
            val identityHashCode = System.identityHashCode(this)
            state = try {
                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    130 - ExpandableListView.getPackedPositionGroup(0L),
                    47 - TextUtils.indexOf("", ""),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 18489).toChar(),
                ) as Class<*>).getMethod("IconCompatParcelizer", Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, context, identityHashCode) as Array<*>
            } catch (e: Throwable) {
                // Reflective calls wrap errors in an InvocationTargetException; rethrowing its
                // cause surfaces the underlying error directly.
                throw e.cause ?: e
            }
            // The fresh state, then the current elapsedRealtime, are written back to the static
            // fields so that calls within the next 1985 ms take the cached branch.
            val uptimeMillis = SystemClock.uptimeMillis()
            val first = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 129
            val second = TextUtils.getOffsetBefore("", 0) + 47
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                first,
                second,
                (18489 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
            ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, state)
            val elapsedRealtime = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                Color.red(0) + 130,
                46 - ExpandableListView.getPackedPositionChild(0L),
                ((Process.myTid() shr 22) + 18488).toChar(),
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, elapsedRealtime)
        }

        // The state array must hold at least two IntArrays; only the first element of each is
        // compared.
        val secondValue = (state[1] as IntArray)[0]
        val firstValue = (state[0] as IntArray)[0]
        // Equal values let the method fall through to the extra test; on a mismatch the array
        // steps below throw for every firstValue: a negative size fails on allocation, 0 fails
        // storing at index -1, and for e.g. 5 the index is 5*4%2-1 = -1.
        if (firstValue != secondValue) {
            DirectExecutor(firstValue, secondValue, WorkDatabase.IconCompatParcelizer)
            val values = IntArray(firstValue)
            val lastIndex = firstValue - 1
            values[lastIndex] = 1
            Toast.makeText(null, values[firstValue * lastIndex % 2 - 1], 1).show()
        }
        return reloadIntent.getStringExtra("changed_doc_id") != null
    }

    /**
     * True whenever the "data" extra is present, whatever its type.
     */
    protected fun isInAppNotificationFired(reloadIntent: Intent) = reloadIntent.getSerializableExtra("data") != null

    /**
     * True whenever the "webview:data" extra is present, whatever its type.
     */
    protected fun isWebViewNotificationFired(reloadIntent: Intent) = reloadIntent.getSerializableExtra("webview:data") != null

    @Suppress("UNCHECKED_CAST")
    protected fun getInAppNotificationData(reloadIntent: Intent): HashMap<String, Any>? {
        val data = reloadIntent.getSerializableExtra("data")
        // Non-map values give null, but the unchecked cast does not verify element types, so a
        // HashMap with non-String keys still comes back typed as HashMap<String, Any>.
        return if (data is HashMap<*, *>)
            data as? HashMap<String, Any>
        else
            null
    }

    @Suppress("UNCHECKED_CAST")
    protected fun getWebViewNotificationData(reloadIntent: Intent): HashMap<String, Any>? {
        // Same rules as getInAppNotificationData, applied to the "webview:data" extra.
        val data = reloadIntent.getSerializableExtra("webview:data")
        return if (data is HashMap<*, *>)
            data as? HashMap<String, Any>
        else
            null
    }

    protected fun getInAppNotificationName(reloadIntent: Intent): String? {
        // The intent action serves as the notification name; null when the sender set no action.
        return reloadIntent.action
    }

    /**
     * Unlike the getters above, this cast throws ClassCastException if "changed_doc" holds a
     * non-map Serializable; an absent extra gives null.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun getChangedDocument(reloadIntent: Intent) = reloadIntent.getSerializableExtra("changed_doc") as HashMap<String, Any?>?

    abstract fun handleReloadIntent(reloadIntent: Intent)
}

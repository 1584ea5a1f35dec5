/*
 * Shows sessions grouped into day pages in a swipeable pager, with search and filter menu support.
 * Before its normal setup, onCreate runs five integrity checks. Each check reads a cached counter
 * pair through reflection, or rebuilds it when its time stamp is stale, and stops creation when
 * the two counters differ. onCreateView builds the pager adapter and collects the nav doc's source
 * flow as LiveData; each emission clears the old data and runs SessionsLoadLambda, which feeds
 * addInSessionPagesList and addSessionsInList. When the view is rebuilt after data has arrived,
 * the cached page list and saved page index are replayed instead of loading again. The search text
 * is shared by the SearchView listeners, the saved instance state and navView.search, while the
 * local broadcast receivers registered in onCreate are unregistered under the same condition in
 * onDestroy.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.reckitt.eventapp.R
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues

import java.util.Collections
import java.util.LinkedList

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import common.AppLog
import o.FeistelState
import o.DeviceInfo
//import app.MainApplication
import o.ProtectedClassResolver
import o.SessionsNavController
import o.TamperReport
import common.TemplateRenderer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Pager-based sessions screen built on FilterableNavFragment; its fields keep loaded data alive
 * across view recreation so onCreateView can choose between a fresh load and a replay.
 */
class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavController>() {
    /*
	 * Pager Adapter for swipe between sessions
	 *
	 * */
    protected var pagerAdapter: SessionsViewPagerAdapter? = null
    /**
     * Pager position captured in onStop; when non-null it overrides the start-page lookup in
     * slideToCurrentDay and is reapplied in onCreateView.
     */
    protected var currentPage: Int? = null
    /**
     * Current query, written by the query listeners, saved under "search_query", restored in
     * onCreate and replayed by showSearchTextIfNecessary; clearSearch resets it to an empty
     * string.
     */
    var searchText: String? = null
    /**
     * Unmodifiable snapshot of every page the adapter holds, rebuilt each time
     * addInSessionPagesList runs; onCreateView uses it to refill a fresh adapter.
     */
    var sessionPagesList: List<SessionPage>? = null
    /**
     * Stays null until addSessionsInList first runs, and onCreateView treats a non-null value as
     * data already loaded, so it skips starting another source load.
     */
    var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null
    /**
     * Search menu entry found in setNavMenu; initSearchView reads its action view, so it must be
     * set first.
     */
    private var searchItem: MenuItem? = null
    /**
     * Action view of searchItem; clearSearch, addListeners and showSearchTextIfNecessary
     * dereference it with !!, so they need initSearchView or setSearchView to have run.
     */
    private var searchView: SearchView? = null

    /**
     * Listens for the nav doc id plus "doc_of_filters_with_choices"; it clears the selected
     * filters and reloads the sessions, and does nothing while no filters document has been set.
     */
    private val clearFiltersReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (filtersDocument == null) {
                return
            }

            filtersDocument!!.clearSelectedFilters()
            // The reload runs after the filters are cleared, so the reloaded list is built without
            // any of them.
            SessionsNavFragmentReload(this@SessionsNavFragment).execute()
        }
    }
    /**
     * Listens for the nav doc id plus "clear_search_broadcast" and delegates to clearSearch.
     */
    private val clearSearchReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            clearSearch()
        }
    }

    /**
     * Empties the stored query and collapses the search view; it needs searchView to exist, or the
     * !! throws.
     */
    fun clearSearch() {
        searchText = ""
        searchView!!.isIconified = true
    }

    /**
     * All five integrity checks must pass before super.onCreate runs; any failure throws out of
     * onCreate, and the fragment then never registers its receivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The class and method names for the clock come from decryptString, whose length argument
        // is a constant offset by a shifted ViewConfiguration value.
        val clockClassName = decryptString(intArrayOf(), 22 - (ViewConfiguration.getKeyRepeatTimeout() shr 16))
        val clockMethodName = decryptString(intArrayOf(), 15 - (ViewConfiguration.getDoubleTapTimeout() shr 16))
        // Reflectively calls a static no-argument method and casts its result to Long; every stamp
        // below is written with this value and compared against it.
        fun now(): Long = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long

        // Integrity checks: each pair of counters is reloaded when its time stamp is unset or outdated,
        // then both counters have to match.
        val firstExpired = try {
            // The CPU time only feeds signOf, giving one of the arguments passed to
            // ProtectedClassResolver.resolve.
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val holder = ProtectedClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 104,
                4 - signOf(elapsedCpuTime), ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
            val b = (FIELD_NAME_MASK and 0x2a).toByte()
            val b1 = (-fieldNameTable[99]).toByte()
            // Reads the static long stamp of the first check from the resolved class.
            val stamp = holder.getField(decodeFieldName(b, b1, (b1 - 2).toByte().toShort())).getLong(null)
            // The check is stale when the stamp is the -1 sentinel or older than 1883 clock units;
            // with stamp 10000 and now 12000, 10000 + 1883 = 11883 < 12000, so the counters are
            // rebuilt.
            stamp == -1L || stamp + 1883L < now()
        } catch (e: Exception) {
            // Any reflection failure, including a missing class or field, becomes a bare
            // RuntimeException, which ends onCreate.
            throw RuntimeException()
        }
        // While the stamp is fresh, the counter array cached in a static field is reused instead
        // of being recomputed.
        val firstCounters: Array<Any?> = if (!firstExpired) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ProtectedClassResolver.resolve(signOf(scrollFriction) + 102,
                ExpandableListView.getPackedPositionType(0L) + 3,
                (-1 - Process.getGidForName("")).toChar()) as Class<*>)
                .getField(decodeFieldName(54, (-fieldNameTable[78]).toByte(), (FIELD_NAME_MASK and 7).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            val instance = try {
                (ProtectedClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 209,
                    KeyEvent.keyCodeFromString("") + 31,
                    (15544 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Hashes the new instance through a static method that takes one argument of another
            // resolved class and returns an Int.
            val hash = try {
                val holder = ProtectedClassResolver.resolve(103 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    Gravity.getAbsoluteGravity(0, 0) + 3, TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>
                val b = (FIELD_NAME_MASK and 0x2a).toByte()
                val b1 = (-fieldNameTable[99]).toByte()
                holder.getMethod(decodeFieldName(b, b1, (b1 - 2).toByte().toShort()),
                    ProtectedClassResolver.resolve(106 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        View.getDefaultSize(0, 0) + 24, (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()) as Class<*>)
                    .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Fresh counters are two one-element int arrays: slot 0 starts at 0 and slot 1 holds
            // the hash, and the check below compares exactly these two slots.
            val counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = hash
            (ProtectedClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8) + 103,
                TextUtils.indexOf("", '0', 0) + 4, (ImageFormat.getBitsPerPixel(0) + 1).toChar()) as Class<*>)
                .getField(decodeFieldName(54, (-fieldNameTable[78]).toByte(), (FIELD_NAME_MASK and 7).toByte().toShort()))
                .set(null, counters)
            val stamp = try {
                now()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val holder = ProtectedClassResolver.resolve(103 - View.MeasureSpec.getMode(0),
                3 - ((Process.getThreadPriority(0) + 20) shr 6),
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()) as Class<*>
            val b = (FIELD_NAME_MASK and 0x2a).toByte()
            val b1 = (-fieldNameTable[99]).toByte()
            holder.getField(decodeFieldName(b, b1, (b1 - 2).toByte().toShort())).set(null, stamp)
            counters
        }
        val firstExpected = (firstCounters[1] as IntArray)[0]
        val firstActual = (firstCounters[0] as IntArray)[0]
        // A mismatch between the actual count in slot 0 and the expected value in slot 1 builds a
        // TamperReport with code 4096, then aborts creation with the actual value as the message.
        if (firstActual != firstExpected) {
            TamperReport(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // The second check follows the same pattern with a 2034-unit window and its own stamp and
        // counter fields.
        val secondExpired = try {
            val holder = ProtectedClassResolver.resolve(130 - ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.indexOf("", "", 0) + 47, (18488 - TextUtils.indexOf("", "")).toChar()) as Class<*>
            val stamp = holder.getField(decodeFieldName(54, (-fieldNameTable[78]).toByte(),
                (FIELD_NAME_MASK and 7).toByte().toShort())).getLong(null)
            stamp == -1L || stamp + 2034L < now()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh stamp: the cached array is read back from the static field named by
        // decodeFieldName.
        val secondCounters: Array<Any?>? = if (!secondExpired) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ProtectedClassResolver.resolve(130 - Color.green(0), 47 - signOf(packedPositionForGroup),
                (TextUtils.getOffsetAfter("", 0) + 18488).toChar()) as Class<*>
            val b1 = (FIELD_NAME_MASK and 0x2a).toByte()
            val b2 = (-fieldNameTable[99]).toByte()
            holder.getField(decodeFieldName(b1, b2, (b2 - 2).toByte().toShort())).get(null) as Array<Any?>
        } else {
            val context = applicationContextFrom((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 26,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18)
            if (context == null) {
                null
            } else {
                // The hash passed on is computed from this fragment by integrityHash.
                val hash = integrityHash()
                val counters = try {
                    val holder = ProtectedClassResolver.resolve(Color.alpha(0) + 130, TextUtils.indexOf("", "") + 47,
                        (18488 - TextUtils.getOffsetBefore("", 0)).toChar()) as Class<*>
                    val b1 = fieldNameTable[8]
                    holder.getMethod(decodeFieldName(b1, b1, 50), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ProtectedClassResolver.resolve(130 - KeyEvent.getDeadChar(0, 0),
                    47 - (Process.myPid() shr 22),
                    (18488 - ExpandableListView.getPackedPositionType(0L)).toChar()) as Class<*>
                val b1 = (FIELD_NAME_MASK and 0x2a).toByte()
                val b2 = (-fieldNameTable[99]).toByte()
                // The new counters are cached first and the stamp is written afterwards, matching
                // the order used by the first check.
                holder.getField(decodeFieldName(b1, b2, (b2 - 2).toByte().toShort())).set(null, counters)
                val stamp = try {
                    now()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ProtectedClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 131,
                    47 - TextUtils.indexOf("", "", 0, 0),
                    (18488 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()) as Class<*>)
                    .getField(decodeFieldName(54, (-fieldNameTable[78]).toByte(), (FIELD_NAME_MASK and 7).toByte().toShort()))
                    .set(null, stamp)
                counters
            }
        }
        // Null counters mean no context was available, and the comparison is skipped rather than
        // failing.
        if (secondCounters != null) {
            val expected = (secondCounters[1] as IntArray)[0]
            val actual = (secondCounters[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch reports code 512 and throws, as the first check does with 4096.
                TamperReport(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // The third check uses a 2021-unit window; the signs of the zoom timeout and long-press
        // timeout help form its class lookup arguments.
        val thirdExpired = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stamp = (ProtectedClassResolver.resolve(signOf(zoomControlsTimeout) + 129,
                47 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (TextUtils.indexOf("", '0', 0) + 18489).toChar()) as Class<*>)
                .getField(decodeFieldName(fieldNameTable[13], fieldNameTable[34], fieldNameTable[13].toShort()))
                .getLong(null)
            stamp == -1L || stamp + 2021L < now()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh stamp: reuse the cached array; the resolve arguments come from zero-valued
        // platform helpers offset by constants.
        val thirdCounters: Array<Any?>? = if (!thirdExpired) {
            val offset = 130 - Color.green(0)
            val length = Drawable.resolveOpacity(0, 0) + 47
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holder = ProtectedClassResolver.resolve(offset, length,
                (signOf(complexToFraction) + 18488).toChar()) as Class<*>
            val b = fieldNameTable[8]
            holder.getField(decodeFieldName(b, b, 50)).get(null) as Array<Any?>
        } else {
            // Same context requirement as the second check: a null application context skips this
            // check entirely.
            val context = applicationContextFrom((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26,
                18 - signOf(TypedValue.complexToFloat(0)))
            if (context == null) {
                null
            } else {
                val hash = integrityHash()
                // The counters come from a static method taking a Context and an Int, named
                // through decodeFieldName.
                val counters = try {
                    val offset = 130 - Drawable.resolveOpacity(0, 0)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val holder = ProtectedClassResolver.resolve(offset, signOf(uptimeMillis) + 46,
                        (MotionEvent.axisFromString("") + 18489).toChar()) as Class<*>
                    val b = (FIELD_NAME_MASK and 0x2a).toByte()
                    val b1 = (-fieldNameTable[99]).toByte()
                    holder.getMethod(decodeFieldName(b, b1, (b1 - 2).toByte().toShort()), Context::class.java,
                        Int::class.javaPrimitiveType).invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ProtectedClassResolver.resolve(View.combineMeasuredStates(0, 0) + 130, 47 - Color.alpha(0),
                    (18488 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()) as Class<*>
                val b = fieldNameTable[8]
                // Counters are cached before the stamp is taken, so a failure in now() leaves new
                // counters with the old stamp.
                holder.getField(decodeFieldName(b, b, 50)).set(null, counters)
                val stamp = try {
                    now()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val length = PointF.length(0.0f, 0.0f)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stampHolder = ProtectedClassResolver.resolve(signOf(globalActionKeyTimeout) + 129,
                    47 - signOf(length), (18488 - signOf(complexToFraction)).toChar()) as Class<*>
                stampHolder.getField(decodeFieldName(fieldNameTable[13], fieldNameTable[34], fieldNameTable[13].toShort()))
                    .set(null, stamp)
                counters
            }
        }
        if (thirdCounters != null) {
            val expected = (thirdCounters[1] as IntArray)[0]
            val actual = (thirdCounters[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch builds a TamperReport with code 4.
                TamperReport(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        var fourthStampName: String? = null
        val fourthExpired = try {
            val holder = ProtectedClassResolver.resolve(View.combineMeasuredStates(0, 0) + 130,
                47 - Gravity.getAbsoluteGravity(0, 0), ((Process.myPid() shr 22) + 18488).toChar()) as Class<*>
            fourthStampName = decodeFieldName(49, 41, 53)
            val stamp = holder.getField(fourthStampName).getLong(null)
            // The fourth check has a 1937-unit window and, unlike the second and third, needs no
            // context.
            stamp == -1L || stamp + 1937L < now()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh stamp: reuse the cached array from the field decoded with fieldNameTable[17] and
        // [13].
        val fourthCounters: Array<Any?> = if (!fourthExpired) {
            val offset = TextUtils.getOffsetBefore("", 0) + 130
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holder = ProtectedClassResolver.resolve(offset, signOf(complexToFraction) + 47,
                (18487 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>
            val b3 = (-fieldNameTable[17]).toByte()
            val b4 = fieldNameTable[13]
            holder.getField(decodeFieldName(b3, b4, (b4.toInt() or 0x61).toByte().toShort())).get(null) as Array<Any?>
        } else {
            // The counters come from a static method that takes only the hash.
            val hash = integrityHash()
            val counters = try {
                (ProtectedClassResolver.resolve(130 - TextUtils.indexOf("", ""), 46 - TextUtils.lastIndexOf("", '0', 0, 0),
                    ((Process.myTid() shr 22) + 18488).toChar()) as Class<*>)
                    .getMethod(decodeFieldName(fieldNameTable[13], fieldNameTable[34], fieldNameTable[13].toShort()),
                        Int::class.javaPrimitiveType).invoke(null, hash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val offset = 130 - TextUtils.getTrimmedLength("")
            val length = 47 - ExpandableListView.getPackedPositionGroup(0L)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ProtectedClassResolver.resolve(offset, length,
                (18489 - signOf(elapsedRealtime)).toChar()) as Class<*>
            val b3 = (-fieldNameTable[17]).toByte()
            val b4 = fieldNameTable[13]
            // The new counters are stored in the same field the fresh branch reads, so the next
            // call within the window finds them.
            holder.getField(decodeFieldName(b3, b4, (b4.toInt() or 0x61).toByte().toShort())).set(null, counters)
            val stamp = try {
                now()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ProtectedClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() shr 8) + 130,
                (ViewConfiguration.getEdgeSlop() shr 16) + 47,
                (TextUtils.indexOf("", '0', 0) + 18489).toChar()) as Class<*>)
                .getField(fourthStampName).set(null, stamp)
            counters
        }
        // The pair is compared the same way: slot 0 is the actual value and slot 1 the expected
        // one.
        val fourthExpected = (fourthCounters[1] as IntArray)[0]
        val fourthActual = (fourthCounters[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String>().add(fourthCounters[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check uses a 1954-unit window; its stamp field shares the name pattern built
        // from fieldNameTable[8].
        val fifthExpired = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ProtectedClassResolver.resolve(178 - signOf(elapsedRealtime),
                32 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (KeyEvent.normalizeMetaState(0) + 14853).toChar()) as Class<*>
            val b1 = fieldNameTable[8]
            val stamp = holder.getField(decodeFieldName(b1, b1, 50)).getLong(null)
            stamp == -1L || stamp + 1954L < now()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh stamp: the cached array comes from the field named with FIELD_NAME_MASK and
        // fieldNameTable[99].
        val fifthCounters: Array<Any?>? = if (!fifthExpired) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val holder = ProtectedClassResolver.resolve(signOf(uptimeMillis) + 176,
                31 - TextUtils.lastIndexOf("", '0', 0), (14853 - View.resolveSize(0, 0)).toChar()) as Class<*>
            val b1 = (FIELD_NAME_MASK and 0x2a).toByte()
            val b2 = (-fieldNameTable[99]).toByte()
            holder.getField(decodeFieldName(b1, b2, (b2 - 2).toByte().toShort())).get(null) as Array<Any?>
        } else {
            // Like the second and third checks, a null application context yields null counters
            // and skips the comparison.
            val context = applicationContextFrom((ViewConfiguration.getFadingEdgeLength() shr 16) + 26,
                18 - (ViewConfiguration.getLongPressTimeout() shr 16))
            if (context == null) {
                null
            } else {
                val hash = integrityHash()
                // The checking class and its method are named by decodeClassName and the Context
                // parameter type by decodeName; the method is then called with the context, the
                // hash and the constant 4.
                val counters = try {
                    val b1 = classNameTable[9]
                    val checkerClass = Class.forName(decodeClassName(b1.toInt(), b1.toShort(), classNameTable[5].toInt()))
                    val b2 = classNameTable[5]
                    val methodName = decodeClassName(b2.toInt(), b2.toShort(), classNameTable[9].toInt())
                    val b3 = nameTable[7]
                    val b4 = nameTable[25]
                    val contextClass = Class.forName(decodeName(b3.toShort(), b4.toShort(),
                        (b4.toInt() or 0x25).toByte().toInt()))
                    checkerClass.getMethod(methodName, contextClass, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType).invoke(null, context, hash, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val offset = TextUtils.indexOf("", '0', 0, 0) + 178
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ProtectedClassResolver.resolve(offset, signOf(elapsedCpuTime) + 31,
                    (signOf(maxVolume) + 14852).toChar()) as Class<*>
                val b1 = (FIELD_NAME_MASK and 0x2a).toByte()
                val b2 = (-fieldNameTable[99]).toByte()
                holder.getField(decodeFieldName(b1, b2, (b2 - 2).toByte().toShort())).set(null, counters)
                val stamp = try {
                    now()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stampHolder = ProtectedClassResolver.resolve(signOf(zoomControlsTimeout) + 176,
                    32 - KeyEvent.keyCodeFromString(""),
                    (ExpandableListView.getPackedPositionType(0L) + 14853).toChar()) as Class<*>
                val b3 = fieldNameTable[8]
                stampHolder.getField(decodeFieldName(b3, b3, 50)).set(null, stamp)
                counters
            }
        }
        // Only checked when counters exist, that is when a context was available or a cached array
        // was found.
        if (fifthCounters != null) {
            val expected = (fifthCounters[1] as IntArray)[0]
            val actual = (fifthCounters[0] as IntArray)[0]
            // On mismatch, the counter array is handed to two static methods of one resolved
            // class, and their results are collected before the RuntimeException is thrown.
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val first = try {
                    val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1447
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ProtectedClassResolver.resolve(offset, signOf(zoomControlsTimeout) + 24,
                        ExpandableListView.getPackedPositionGroup(0L).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthCounters)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(first)
                val second = try {
                    (ProtectedClassResolver.resolve(1447 - View.MeasureSpec.getMode(0),
                        24 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthCounters)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        // Reached only when every check passed or was skipped.
        super.onCreate(savedInstanceState)
        val app = (requireContext().applicationContext as android.app.Application)

        // Restores a query saved by onSaveInstanceState so showSearchTextIfNecessary can replay it
        // once the menu exists.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("search_query")
        }

        // Receivers are registered only when the nav doc has an id, because both action names are
        // prefixed with it; navDoc itself must be non-null here.
        if (navDoc!!.id != null) {
            val intentFilter = IntentFilter(navDoc!!.id + "doc_of_filters_with_choices")
            LocalBroadcastManager.getInstance(app).registerReceiver(clearFiltersReceiver, intentFilter)

            val intentFilterClearSearch = IntentFilter(navDoc!!.id + "clear_search_broadcast")
            LocalBroadcastManager.getInstance(app).registerReceiver(clearSearchReceiver, intentFilterClearSearch)
        }
    }

    /**
     * Loads a class by a decrypted name, calls its static no-argument method, and returns the
     * application context of the result, or null when that method returns null.
     */
    private fun applicationContextFrom(classNameLength: Int, methodNameLength: Int): Context? {
        val appClass = Class.forName(decryptString(intArrayOf(), classNameLength))
        val context = appClass.getMethod(decryptString(intArrayOf(), methodNameLength)).invoke(null) as Context?
        return context?.applicationContext
    }

    /**
     * Passes this fragment to a static method found by names decoded from nameTable and returns
     * its Int result; reflective failures rethrow their cause when there is one.
     */
    private fun integrityHash(): Int {
        try {
            val b1 = nameTable[25]
            val b2 = nameTable[32]
            val b3 = nameTable[25]
            val hashClass = Class.forName(decodeName(b1.toShort(), b2.toShort(), b3.toInt()))
            val b4 = nameTable[25]
            val b5 = nameTable[31]
            val methodName = decodeName(b4.toShort(), (b4.toInt() or 8).toByte().toShort(), b5.toInt())
            return hashClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Picks between starting a fresh load and replaying cached pages, depending on whether session
     * data has arrived before.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_sessions)

        SessionsNavController(this, navDoc, view)
        // Load our data

        if (allDaysSessionData == null) {
            val app = (requireContext().applicationContext as android.app.Application)
            pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, app, navDoc)

            pagerAdapter!!.notifyDataSetChanged()

            navView?.adapter = pagerAdapter
            navView?.setupPager()
            // A fresh adapter starts at the first page until slideToCurrentDay moves it.
            navView?.views?.pager?.currentItem = 0

            val viewLifecycle = viewLifecycleOwner.lifecycle
            val scope = viewLifecycle.coroutineScope
            val loadSessions: suspend CoroutineScope.() -> Unit = load@{
                // Without a source loader the load block ends at once and the pager stays empty.
                val sourceLoader = navDoc?.sourceLoader ?: return@load
                // Null emissions are dropped, so observers only see actual lists.
                val sourceFlow: Flow<List<Any?>>? = sourceLoader.load<List<Any?>>(isHome).filterNotNull()

                // Flow errors go to ErrorContinuation instead of cancelling the coroutine with an
                // exception.
                sourceFlow?.catch {
                    ErrorContinuation(this@SessionsNavFragment)(it)
                }?.let { loadedFlow ->
                    loadedFlow.asLiveData().observe(viewLifecycleOwner, Observer<List<Any?>> { sessions ->
                        allDaysSessionData?.clear()
                        // Each emission clears both the old rows and the old pages, so a reload
                        // replaces the content instead of appending to it.
                        pagerAdapter?.clear()

                        this@SessionsNavFragment.lifecycle.coroutineScope.launch {
                            // Only entries that are maps reach SessionsLoadLambda; other element
                            // types in the list are silently ignored.
                            SessionsLoadLambda(this@SessionsNavFragment, sessions.filterIsInstance<Map<String, Any>>())()
                        }
                    })
                }
            }
            // The job is kept in sourceLoaderJob so the base class can reach the running load.
            sourceLoaderJob = scope.launch(block = loadSessions)

            navView?.adapter?.notifyDataSetChanged()
        } else if (sessionPagesList != null) {
            navView?.adapter = pagerAdapter
            pagerAdapter!!.clear()
            addInPagerList(sessionPagesList!!)
            navView?.adapter?.notifyDataSetChanged()

            if (currentPage != null) {
                // With a saved page, slideToCurrentDay moves there without animation, and
                // currentItem is then set again to the same index.
                slideToCurrentDay(navDoc!!.renderInfo.paginationTemplates)
                navView?.views?.pager?.currentItem = currentPage!!
            }
        }

        return navView?.rootView()
    }

    override fun providesOptionsMenu() = true

    /**
     * Content lives in the pager's pages, so there is no single RecyclerView to expose.
     */
    override fun getRecyclerView(): RecyclerView? = null

    /**
     * Appends the new pages to the adapter, then replaces the snapshot with an unmodifiable copy
     * of all adapter pages; pagerAdapter must already exist.
     */
    internal fun addInSessionPagesList(list: List<SessionPage>) {
        if (sessionPagesList == null) {
            sessionPagesList = ArrayList()
        }
        addInPagerList(list)
        sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.sessionPages))
    }

    private fun addInPagerList(list: List<SessionPage>) {
        pagerAdapter!!.addList(list)
    }

    /**
     * Accumulates rows across calls; a null argument throws at the !!.
     */
    fun addSessionsInList(baseSessionRowInfoList: List<BaseSessionRowInfo>?) {
        if (allDaysSessionData == null) {
            allDaysSessionData = ArrayList()
        }
        allDaysSessionData!!.addAll(baseSessionRowInfoList!!)
    }

    /**
     * Builds the menu: the filter item is always added, while the search item is hidden unless the
     * nav doc is searchable.
     */
    override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_default_sessions_nav)

        if (menu != null) {
            // A null nav doc counts as not searchable.
            val isSearchable = navDoc != null && navDoc!!.isSearchable
            addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
            searchItem = menu.findItem(R.id.menu_search)
            searchItem?.let { Themer.applyMenuItem(it, ContrastModeColor.Primary) }
            if (!isSearchable) {
                searchItem?.isVisible = false
            }
            if (isSearchable) {
                if (searchItem == null) {
                    // Without a search item the method returns before Themer.applyMenu, so the
                    // menu is left unthemed.
                    return
                }
                searchItem!!.title = trHelper.translate("general.search")
                searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        if (view != null) {
                            // Collapsing the search clears the nav view's filter; the view check
                            // avoids touching navView after the view is gone.
                            navView?.search("")
                        }
                        // Returning true from both listener methods lets the expand and collapse
                        // go ahead.
                        return true
                    }

                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }
                })
                // Called after the expand listener is attached, so a query restored by
                // initSearchView can expand the view with the listener already in place.
                initSearchView()
            }
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchView() {
        searchView = searchItem!!.actionView as SearchView
        Themer.applySearchView(searchView, ContrastModeColor.Primary)
        // Sets the multi-line flag together with the filter variation.
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER

        val thisImeOptions = searchView!!.imeOptions
        // Keeps the existing IME options and adds the flag that stops the keyboard from switching
        // to a full-screen extract editor.
        searchView!!.imeOptions = thisImeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        addListeners()
        // Listeners are attached first, so replaying a saved query through setQuery reaches
        // onQueryTextSubmit.
        showSearchTextIfNecessary()
    }

    /**
     * Keeps the filter item and the search box from showing at the same time, and pushes every
     * query change to the nav view.
     */
    fun addListeners() {
        searchView!!.setOnSearchClickListener {
            hideFilterMenuItem()
        }

        searchView!!.setOnCloseListener {
            showFilterMenuItem()
            // Returning false lets SearchView run its default close behaviour after the filter
            // item is shown.
            false
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting hides the keyboard; both callbacks store the text and filter only
                // while the fragment has a view.
                DeviceInfo.hideKeyboard(activity)
                searchText = query
                if (view != null) {
                    navView?.search(searchText)
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                if (view != null) {
                    navView?.search(searchText)
                }
                return true
            }
        })

        searchView!!.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Losing focus hides the keyboard for the field that lost it.
                DeviceInfo.hideKeyboard((requireContext().applicationContext as android.app.Application).applicationContext, v)
            }
        }
    }

    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchText)) {
            // With the submit flag set to true, the query is submitted, which filters the nav view
            // through the query listener.
            searchView!!.setQuery(searchText, true)
            searchView!!.isIconified = false
            searchView!!.requestFocus()
            hideFilterMenuItem()
        }
    }

    fun hideFilterMenuItem() {
        if (filtersMenuItem.isVisible) {
            filtersMenuItem.isVisible = false
        }
    }

    fun showFilterMenuItem() {
        // The filter item is shown only when a filters document exists, so screens without filters
        // never show it.
        if (!filtersMenuItem.isVisible && filtersDocument != null) {
            filtersMenuItem.isVisible = true
        }
    }

    override fun onDestroyOptionsMenu() {
        if (view != null) {
            // Clears any active search filter when the menu goes away, so the list is not left
            // filtered with no visible query.
            navView?.search("")
        }
        super.onDestroyOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        // Saves the page in view so a rebuilt view can return to it.
        currentPage = navView?.views?.pager?.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An empty query is not saved, so onCreate then leaves searchText null.
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
    }

    override fun onDestroy() {
        // Uses the same id condition as registration in onCreate, so only registered receivers are
        // removed.
        if (navDoc!!.id != null) {
            LocalBroadcastManager.getInstance((requireContext().applicationContext as android.app.Application)).unregisterReceiver(clearFiltersReceiver)
            LocalBroadcastManager.getInstance((requireContext().applicationContext as android.app.Application)).unregisterReceiver(clearSearchReceiver)
        }

        super.onDestroy()
    }

    override fun onReloadTriggered() {
        // Reload is delegated to the source loader; new data then arrives through the observer set
        // up in onCreateView.
        navDoc?.sourceLoader?.reload()
    }

    /**
     * A saved page takes priority; otherwise the start-page key template is rendered and its page
     * looked up.
     */
    internal fun slideToCurrentDay(pagination: NavDoc.RenderInfo.PaginationTemplates) {
        if (currentPage != null) {
            navView?.views?.pager?.setCurrentItem(currentPage!!, false)
            return
        }

        try {
            val pageType: String = TemplateRenderer.render(pagination.startPageKey, RenderValues())
            val index = getPageFromKey(pageType)
            // getPageFromKey returns 0 for an unknown key, so an unmatched key lands on the first
            // page.
            if (index >= 0) {
                navView?.views?.pager?.setCurrentItem(index, false)
            }
        } catch (e: Exception) {
            // A failed template render is only logged, and the pager stays where it was.
            AppLog.warn("Unable to find startpage key, no changes done to mActivationsAdapter")
        }
    }

    /**
     * Linear search by key over the adapter's pages; with keys a, b, c the key b returns 1, while
     * z, an empty list or no adapter returns 0.
     */
    private fun getPageFromKey(key: String): Int {
        return if (pagerAdapter != null && pagerAdapter!!.sessionPages != null && pagerAdapter!!.sessionPages.isNotEmpty()) {
            for (i in 0..pagerAdapter!!.sessionPages.size - 1) {
                if (key == pagerAdapter!!.sessionPages[i].key) {
                    return i
                }
            }
            0
        } else {
            0
        }
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setFilterDocument(filterDocument: FiltersDocument?) {
        filtersDocument = filterDocument
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    /**
     * Identity, hashing and ordering all use the key alone, so two pages with the same key are
     * equal whatever their titles or rows.
     */
    class SessionPage(
        @JvmField internal val key: String, // Unique.
        @JvmField val title: String, // Page name.
        values: List<BaseRowInfo>
    ) : Comparable<SessionPage> {
        /**
         * The cast does not copy, so rows is the same list object that was passed in.
         */
        @JvmField
        val rows: MutableList<BaseRowInfo> = values as MutableList<BaseRowInfo>

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || this::class != other::class) {
                return false
            }
            // A cast for smart-casting only; the class check above already rules out any other
            // type.
            other as SessionPage?
            return key == other.key
        }

        override fun toString(): String {
            return key
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        /**
         * Keys compare as plain strings, so day1, day10 and day2 sort in that order.
         */
        override fun compareTo(other: SessionPage): Int {
            return key.compareTo(other.key)
        }
    }

    /**
     * Groups session rows into pages by pagination key and titles each page from a template.
     */
    class SessionPageBuilder(private val sessionRowInfoList: List<BaseSessionRowInfo>?, private val headerTitlePattern: String) {

        fun buildPages(): List<SessionPage>? {
            // "Day" as the key, list of sessions as the value.
            val dayToSessionsMap = sessionRowInfoList?.groupBy { it.paginationKey }

            // A null row list gives null instead of an empty page list.
            if (dayToSessionsMap != null) {
                // Method return sorted list.
                return dayToSessionsMap.map {
                    // The title is rendered from the first session's raw data in each group.
                    val sessionData = it.value.iterator().next().rawData
                    // Writes the group key into that session's raw data map, changing the map the
                    // session itself holds.
                    sessionData["key"] = it.key
                    val sessionName: String = TemplateRenderer.render(headerTitlePattern, sessionData)

                    // Groups keep first-seen order, but sorted() then reorders the pages by key
                    // through compareTo.
                    SessionPage(it.key, sessionName, it.value)
                }.sorted()
            }

            return null
        }
    }

    /**
     * Session model types based on value for key "agenda_type" in supplied render data map.
     */
    enum class SessionType(val value: String, @JvmField val mappedType: RowRenderType) {
        Regular("regular", RowRenderType.RegularSession2Row),
        Master("master", RowRenderType.MasterSession2Row),
        Track("track", RowRenderType.TrackSession2Row);

        companion object {

            /**
             * A null type or one with no matching entry falls back to Regular.
             */
            @JvmStatic fun fromRowRenderType(type : RowRenderType?) : SessionType {
                type?.let {
                    for(sessionType in SessionType.values()) {
                        if(sessionType.mappedType == it) {
                            return sessionType
                        }
                    }
                }
                return SessionType.Regular
            }

            /**
             * Matches "agenda_type" ignoring case, so MASTER gives Master; a missing value gives
             * Regular, and a non-string value makes the cast throw.
             */
            @JvmStatic
            fun fromRenderData(data: Map<String, *>) : SessionType {
                (data["agenda_type"] as String?)?.let { value ->
                    for(sessionType in SessionType.values()) {
                        if( sessionType.value.equals(value, true)) {
                            return sessionType
                        }
                    }
                }
                return SessionType.Regular
            }

        }
    }

    companion object {
        /**
         * Same key that fromRenderData reads.
         */
        const val AGENDA_TYPE = "agenda_type"

        private const val FIRST_PAGE_POSITION = 0

        @JvmField
        val classNameTable = byteArrayOf()
        const val CLASS_NAME_SEED = 79
        @JvmField
        val fieldNameTable = byteArrayOf()
        const val FIELD_NAME_MASK = 92
        private var nameTable = byteArrayOf()
        const val NAME_TABLE_SEED = 196
        /**
         * Set by initCipherKey and read by decryptString; it stays null until the companion's init
         * block runs.
         */
        private var cipherKey: IntArray? = null

        /**
         * Runs when the companion is first initialised, before any decryptString call.
         */
        init {
            initCipherKey()
        }

        @JvmStatic
        internal fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        /**
         * Gives -1, 0 or 1 for negative, zero or positive values.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * NaN fails both comparisons and gives -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Builds a string from bytes the way String(bytes, 0) does: each byte becomes the low half of a char.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        // Decrypts pairs of ints with a 16-round Feistel network keyed by cipherKey.
        private fun decryptString(encrypted: IntArray, length: Int): String {
            // Holds the block index and the two 32-bit halves during decryption.
            val state = FeistelState()
            val block = CharArray(4)
            val out = CharArray(encrypted.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val decoded = IntArray(size)
                for (k in 0 until size) {
                    decoded[k] = (key[k].toLong() xor 0xfd2d3f2042b4dc65uL.toLong()).toInt()
                }
                key = decoded
            }
            // Shuffling works on a copy, so the stored key is the same at the start of every call.
            val keys = key!!.clone()
            state.index = 0
            // Consumes two ints per block, so an odd-sized input reads past the end of the array.
            while (state.index < encrypted.size) {
                block[0] = (encrypted[state.index] shr 16).toChar()
                block[1] = encrypted[state.index].toChar()
                block[2] = (encrypted[state.index + 1] shr 16).toChar()
                block[3] = encrypted[state.index + 1].toChar()
                // Rejoining the high and low chars rebuilds the original int, so left equals
                // encrypted[index] and right equals encrypted[index + 1].
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The key copy is shuffled before and after each block, so each block sees a
                // different key order.
                FeistelState.shuffleKey(keys)
                // Sixteen rounds use keys[0] to keys[15]; keys[16] and keys[17] are used after the
                // loop, so the key needs at least 18 words.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    state.right = FeistelState.mix(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // Undoes the last round's swap before the output whitening.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor keys[16]
                state.left = state.left xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                FeistelState.shuffleKey(keys)
                // Block index i fills chars 2i to 2i + 3; for i = 2 that is out[4] to out[7].
                out[state.index shl 1] = block[0]
                out[(state.index shl 1) + 1] = block[1]
                out[(state.index shl 1) + 2] = block[2]
                out[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Keeps the first length chars; a length larger than the output throws.
            return String(out, 0, length)
        }

        /**
         * Builds length = 45 - lengthBase bytes starting at seed + 65; each later byte is the
         * previous one minus the table byte minus 14, so 80 with a table byte of -20 gives 80 + 20
         * - 14 = 86.
         */
        private fun decodeFieldName(seed: Byte, lengthBase: Byte, offsetBase: Short): String {
            var value = seed + 65
            var index = 100 - offsetBase
            val table: ByteArray? = fieldNameTable
            val length = 45 - lengthBase
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = value + -last - 14
                position = -1
            }
            while (true) {
                // index is incremented before use, so the first table byte read is at 101 -
                // offsetBase.
                index++
                position++
                out[position] = value.toByte()
                // A name of length 1 returns the starting byte without reading the table.
                if (position == last) {
                    return asciiString(out)
                }
                value = value + -table!![index] - 14
            }
        }

        /**
         * Length is lengthBase * 19 + 31, the first byte is seed * 34 + 65, and reading starts at
         * offsetBase * 49 + 4; each later byte is the previous one minus the table byte minus 2.
         */
        private fun decodeClassName(lengthBase: Int, seed: Short, offsetBase: Int): String {
            var value = seed * 34 + 65
            val table: ByteArray? = classNameTable
            val length = lengthBase * 19 + 31
            var index = offsetBase * 49 + 4
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                index++
                position = -1
                value = value + -last - 2
            }
            while (true) {
                position++
                out[position] = value.toByte()
                // toByte keeps only the low 8 bits of value, so the running sum wraps around.
                if (position == last) {
                    return asciiString(out)
                }
                val next = table!![index]
                index++
                value = value + -next - 2
            }
        }

        /**
         * Length is lengthBase * 7 + 16, the first byte is seed + 97, and reading starts at 41 -
         * offsetBase; unlike the other decoders, the table byte is added, then 4 is taken off.
         */
        private fun decodeName(lengthBase: Short, seed: Short, offsetBase: Int): String {
            val table: ByteArray? = nameTable
            val length = lengthBase * 7 + 16
            var index = 41 - offsetBase
            var value = seed + 97
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                index++
                value = last + value - 4
            } else {
                position = 0
            }
            while (true) {
                // Each byte is written before the end test, so the last byte never reads the
                // table.
                out[position] = value.toByte()
                if (position == last) {
                    return asciiString(out)
                }
                position++
                val next = table!![index]
                index++
                value = value + next - 4
            }
        }
    }
}

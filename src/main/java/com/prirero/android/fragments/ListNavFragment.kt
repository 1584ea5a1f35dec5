/*
 * Shows a navigation document as a searchable, filterable list and guards fragment creation with a
 * series of cached integrity checks. onCreate runs five reflective checks first, then restores the
 * search query. onCreateView builds the ListNavView and either starts a source load or re-observes
 * the existing LiveData. Every non-empty emission is turned into row infos off the main thread,
 * which replace the adapter contents and the header filters. The search view, the header filter
 * tags and the swipe-to-refresh control all feed into navView filtering through the shared
 * searchQuery and selectedHeaderFilter fields. The companion object holds the byte and char tables
 * and the decoders that turn them into the class, method and field names the checks resolve at run
 * time.
 */
package com.prirero.android.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.reckitt.eventapp.R
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import o.AnalyticsManager
import common.CipherState
import common.ClassResolver
import common.ColorResolver
import common.IntegrityReport
import app.ListNavView
import common.RowInfoFlowBuilder
import common.SwipeItemTouchHelper
import o.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("LargeClass")
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavView>(), FilteringFinishedListener {

    /**
     * Built with a swipe callback that points back at this fragment. onCreateView attaches it to
     * the recycler and onDestroyView detaches it, so it never holds a destroyed view.
     */
    private val itemTouchHelper: SwipeItemTouchHelper = SwipeItemTouchHelper(SwipeActionCallback(this))
    /**
     * Current search text. onCreate fills it from saved state or from navDoc.searchTerm, the
     * SearchView listeners update it on every change, and onSaveInstanceState writes it out only
     * when it is non-empty.
     */
    private var searchQuery: String? = ""
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var headerFilterLayout: LinearLayout? = null
    private var headerFiltersContainer: LinearLayout? = null
    /**
     * The tag whose colors are currently the selected ones. It is set when the translated "all"
     * tag or a re-added copy of the previous selection is marked selected, and it is replaced on
     * each tap on a different tag.
     */
    private var selectedHeaderFilter: TagView? = null
    /**
     * Rows from the latest source emission. It is created lazily by addListSourceItems and cleared
     * before each refill. onCreateView checks it to decide between a fresh load and a reload.
     */
    private var baseRowInfos: MutableList<BaseRowInfo>? = null

    private lateinit var sourceLoader: SourceLoader
    private lateinit var listLiveData: LiveData<List<Map<String, Any>>>
    /**
     * Redraws the row at the holder's current adapter position, then clears that row's swipe state
     * in the helper, so a swiped row snaps back to its resting layout.
     */
    internal val resetPosition: (RecyclerView.ViewHolder) -> Unit = {
        navView.adapter()!!.notifyItemChanged(it.absoluteAdapterPosition)
        itemTouchHelper.resetItem(it)
    }

    /**
     * Catch handler for the source flow. It only shows the snackbar when a view and recycler
     * exist, so an error that arrives after the view is gone is silently dropped.
     */
    internal val onASError: () -> Unit = {
        navView?.holder()?.recycler?.let {
            Snackbar.make(
                it,
                trHelper.translate("general.network_error"), Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * getAndSet(false) returns true exactly once, on the first non-empty emission. That flag is
     * passed on so the filter choices can tell the initial load apart from refreshes.
     */
    private val firstLoad = AtomicBoolean(true)

    /**
     * For a non-empty emission, a coroutine tied to the view lifecycle builds row infos on the IO
     * dispatcher and then swaps them into the adapter. For an empty emission, the list is hidden
     * and the nothing-found state is shown.
     */
    private val sourceObserver = Observer<List<Map<String, Any>>> { sets ->
        if (sets.isNotEmpty()) {
            // The refresh spinner at the end of this observer is cleared synchronously, so for
            // non-empty data it stops before this coroutine has finished rebuilding the rows.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                // The empty catch ends the flow quietly on an error, so toList returns only the
                // rows built before the failure instead of throwing.
                val rowInfos = RowInfoFlowBuilder(navDoc, sets)
                    .build(Dispatchers.IO)
                    .catch { }
                    .toList()

                val listNavView = navView
                // Both the kept rows and the adapter are emptied before adding, so each emission
                // replaces the list rather than appending to it.
                baseRowInfos?.clear()
                navView.adapter()!!.clear()
                addListSourceItems(rowInfos, firstLoad.getAndSet(false))
                onDsLoadFinished()
                navView.showList()
                // baseRowInfos stays null when every emission so far produced no rows, because
                // addListSourceItems returns before creating it, hence the emptyList fallback.
                if ((baseRowInfos ?: emptyList()).isEmpty()) {
                    listNavView.showNothingFound()
                } else {
                    listNavView.hideAll()
                }
            }
        } else {
            navView.hideList()
            navView.showNothingFound()
        }
        navView.holder().swipeRefresh.isRefreshing = false
    }

    /**
     * Runs five integrity checks before the fragment's own state is restored, then reads the
     * search query. Each check either reuses a cached pair of counters or computes and caches a
     * new pair. It then compares the actual counter at index 0 with the expected one at index 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // decodeChars writes its result into slot 0 of this one-element array. The decoded class
        // and method names are used in every check to fetch the current time reflectively.
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(
            charArrayOf(), 22 - ((Process.getThreadPriority(0) + 20) shr 6),
            (KeyEvent.keyCodeFromString("") + 11).toByte(), timeClassOut
        )
        // The method named by timeMethodName is called statically with no arguments, and its
        // result is cast to Long and compared against stored timestamps.
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(
            charArrayOf(), AudioTrack.getMinVolume().compareTo(0f) + 15,
            (Drawable.resolveOpacity(0, 0) + 8).toByte(), timeMethodOut
        )
        val timeMethodName = timeMethodOut[0] as String

        // Integrity checks: stored counters are reused while their timestamp is fresh,
        // otherwise they are recomputed; a mismatch between the two counters fails the check
        val firstCounters: Array<Any?> = run {
            // A stored stamp of -1 means nothing has been cached yet. Otherwise the cache counts
            // as fresh while stamp + 2000 is at least the current time. For example, with a stamp
            // of 10000 and a current time of 11500, 12000 ≥ 11500 means the cached counters are
            // reused.
            val reuse = try {
                val holder = ClassResolver.resolve(
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 102,
                    2 - TextUtils.lastIndexOf("", '0', 0), KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>
                // The timestamp lives in a static field whose name is rebuilt by decodeFieldName.
                // The class holding it comes from ClassResolver with arguments computed from
                // platform calls.
                val stamp = holder.getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).getLong(null)
                stamp != -1L && stamp + 2000L >=
                        Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                // Any failure while reading the stamp or the time becomes a message-less
                // RuntimeException, so the cause is not propagated.
                throw RuntimeException()
            }
            if (reuse) {
                // On a fresh cache, the counters array stored by an earlier run is read back from
                // a static field and returned as this check's result.
                return@run (ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 103, View.MeasureSpec.getMode(0) + 3,
                    TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>)
                    .getField(decodeFieldName(92, fieldNameData[19].toInt(), fieldNameData[13]))
                    .get(null) as Array<Any?>
            }
            // A checker object is created through its no-arg constructor. Reflection wraps
            // constructor exceptions, so throwing e.cause rethrows the underlying error itself.
            val checker = try {
                (ClassResolver.resolve(
                    209 - (ViewConfiguration.getFadingEdgeLength() shr 16), KeyEvent.normalizeMetaState(0) + 31,
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 15544).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static method on another resolved class takes the checker instance and returns the
            // Int that becomes the expected counter.
            val checksum = try {
                (ClassResolver.resolve(
                    KeyEvent.getDeadChar(0, 0) + 103, 3 - Color.alpha(0),
                    (AudioTrack.getMaxVolume().compareTo(0f) - 1).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(73, fieldNameData[0].toInt(), 46),
                        ClassResolver.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 106,
                            24 - Gravity.getAbsoluteGravity(0, 0), KeyEvent.getDeadChar(0, 0).toChar()
                        ) as Class<*>
                    )
                    .invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the actual value and slot 1 the expected one, each boxed in a
            // one-element IntArray. Because slot 0 is fixed at 0, this check passes only when the
            // checksum returned above is 0.
            val counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = checksum
            (ClassResolver.resolve(
                102 - TextUtils.indexOf("", '0'),
                3 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                (ViewConfiguration.getScrollFriction().compareTo(0f) - 1).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(92, fieldNameData[19].toInt(), fieldNameData[13])).set(null, counters)
            // The counters are cached first and the timestamp second, so a later run inside the
            // window finds both in place.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16) + 103, 2 - TextUtils.indexOf("", '0', 0),
                View.resolveSize(0, 0).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).set(null, now)
            counters
        }
        // Both values come from whichever array the run block produced, whether cached or freshly
        // computed.
        val firstExpected = (firstCounters[1] as IntArray)[0]
        val firstActual = (firstCounters[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // A mismatch builds an IntegrityReport carrying both values and a code, then aborts
            // creation with the actual value as the message.
            IntegrityReport(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // Same caching scheme with a 2032 window. This check can yield null, in which case the
        // comparison below is skipped entirely.
        val secondCounters: Array<Any?>? = run {
            val reuse = try {
                val holder = ClassResolver.resolve(
                    130 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    47 - (KeyEvent.getMaxKeyCode() shr 16),
                    (18488 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar()
                ) as Class<*>
                val stamp = holder.getField(decodeFieldName(92, fieldNameData[19].toInt(), fieldNameData[13]))
                    .getLong(null)
                stamp != -1L && stamp + 2032L >=
                        Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reuse) {
                return@run (ClassResolver.resolve(
                    130 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                    (Process.myPid() shr 22) + 47, (ImageFormat.getBitsPerPixel(0) + 18489).toChar()
                ) as Class<*>)
                    .getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).get(null) as Array<Any?>
            }
            // Two decoded names identify a static no-arg method that returns a Context. Its
            // application context is passed to the checker, and a null Context ends this check
            // with null.
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), 25 - MotionEvent.axisFromString(""),
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 107).toByte(), contextClassOut
            )
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), (ViewConfiguration.getScrollBarSize() shr 8) + 18,
                (SystemClock.uptimeMillis().compareTo(0L) + 74).toByte(), contextMethodOut
            )
            val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                ?.applicationContext ?: return@run null
            // A static method taking Any is applied to this fragment. The resulting Int ties the
            // computed counters to this particular instance.
            val instanceHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeName(
                    (-nameData[32]).toByte().toShort(), nameData[9].toShort(), nameData[25].toShort(), hashClassOut
                )
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeName(
                    (nameMask and 0x28).toByte().toShort(), nameData[9].toShort(),
                    (-nameData[31]).toByte().toShort(), hashMethodOut
                )
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                    .invoke(null, this@ListNavFragment) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checker takes the application context and the instance hash, and returns the
            // two-slot counters array directly.
            val counters = try {
                (ClassResolver.resolve(
                    130 - ((Process.getThreadPriority(0) + 20) shr 6),
                    (ViewConfiguration.getTapTimeout() shr 16) + 47,
                    (View.MeasureSpec.getMode(0) + 18488).toChar()
                ) as Class<*>)
                    .getMethod(decodeFieldName(46, 24, 37), Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, context, instanceHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                Color.alpha(0) + 130, 47 - Color.green(0), (18488 - TextUtils.indexOf("", "", 0, 0)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).set(null, counters)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 129,
                47 - KeyEvent.normalizeMetaState(0), (18488 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(92, fieldNameData[19].toInt(), fieldNameData[13])).set(null, now)
            counters
        }
        // Only a non-null result is compared. When no Context was available the check is skipped
        // rather than failed.
        if (secondCounters != null) {
            val secondExpected = (secondCounters[1] as IntArray)[0]
            val secondActual = (secondCounters[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityReport(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // Third check, with a 1908 window. Its structure matches the second, except that the stamp
        // field name is derived from one fieldNameData entry used both as the length and, shifted
        // left by one, as the seed.
        val thirdCounters: Array<Any?>? = run {
            val reuse = try {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 130,
                    47 - TextUtils.getOffsetAfter("", 0),
                    (18488 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                ) as Class<*>
                // Negating the stored byte and narrowing it back to a byte gives the length passed
                // to decodeFieldName.
                val nameLength = (-fieldNameData[14]).toByte()
                val stamp = holder.getField(
                    decodeFieldName(96, nameLength.toInt(), (nameLength.toInt() shl 1).toByte())
                ).getLong(null)
                stamp != -1L && stamp + 1908L >=
                        Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reuse) {
                return@run (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 130, 46 - TextUtils.indexOf("", '0'),
                    (ImageFormat.getBitsPerPixel(0) + 18489).toChar()
                ) as Class<*>)
                    .getField(decodeFieldName(46, 24, 37)).get(null) as Array<Any?>
            }
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), View.MeasureSpec.getMode(0) + 26,
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 106).toByte(), contextClassOut
            )
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), View.resolveSize(0, 0) + 18,
                (KeyEvent.keyCodeFromString("") + 75).toByte(), contextMethodOut
            )
            val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                ?.applicationContext ?: return@run null
            val instanceHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeName(
                    (-nameData[32]).toByte().toShort(), nameData[9].toShort(), nameData[25].toShort(), hashClassOut
                )
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeName(
                    (nameMask and 0x28).toByte().toShort(), nameData[9].toShort(),
                    (-nameData[31]).toByte().toShort(), hashMethodOut
                )
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                    .invoke(null, this@ListNavFragment) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val counters = try {
                (ClassResolver.resolve(
                    130 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    48 - AudioTrack.getMaxVolume().compareTo(0f),
                    (18489 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(73, fieldNameData[0].toInt(), 46),
                        Context::class.java, Int::class.javaPrimitiveType
                    )
                    .invoke(null, context, instanceHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 130, 47 - (KeyEvent.getMaxKeyCode() shr 16),
                (18488 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(46, 24, 37)).set(null, counters)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val nameLength = (-fieldNameData[14]).toByte()
            (ClassResolver.resolve(
                129 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 47,
                (KeyEvent.normalizeMetaState(0) + 18488).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(96, nameLength.toInt(), (nameLength.toInt() shl 1).toByte()))
                .set(null, now)
            counters
        }
        // A mismatch here records an IntegrityReport with its own code.
        if (thirdCounters != null) {
            val thirdExpected = (thirdCounters[1] as IntArray)[0]
            val thirdActual = (thirdCounters[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityReport(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Fourth check, with a 1974 window. It needs no Context and is never skipped: the checker
        // is called with only the instance hash.
        val fourthCounters: Array<Any?> = run {
            val reuse = try {
                val holder = ClassResolver.resolve(
                    131 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    47 - View.combineMeasuredStates(0, 0),
                    (18488 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                ) as Class<*>
                val stamp = holder.getField(
                    decodeFieldName(43, fieldNameData[13].toInt(), (-fieldNameData[38]).toByte())
                ).getLong(null)
                stamp != -1L && stamp + 1974L >=
                        Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reuse) {
                val holder = ClassResolver.resolve(
                    130 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 47,
                    (18487 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar()
                ) as Class<*>
                // The name of the cached counters field uses fieldNameData[48] as its start. The
                // length is that byte masked with 0x29, and the seed is the length plus one.
                val nameStart = fieldNameData[48]
                val nameLength = (nameStart.toInt() and 0x29).toByte()
                return@run holder.getField(decodeFieldName(nameStart, nameLength.toInt(), (nameLength + 1).toByte()))
                    .get(null) as Array<Any?>
            }
            val instanceHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeName(
                    (-nameData[32]).toByte().toShort(), nameData[9].toShort(), nameData[25].toShort(), hashClassOut
                )
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeName(
                    (nameMask and 0x28).toByte().toShort(), nameData[9].toShort(),
                    (-nameData[31]).toByte().toShort(), hashMethodOut
                )
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                    .invoke(null, this@ListNavFragment) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val counters = try {
                val holder = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 130,
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 46,
                    (TypedValue.complexToFloat(0).compareTo(0f) + 18488).toChar()
                ) as Class<*>
                // The checker method name is rebuilt with the same negated-length scheme as the
                // third check's timestamp field.
                val nameLength = (-fieldNameData[14]).toByte()
                holder.getMethod(
                    decodeFieldName(96, nameLength.toInt(), (nameLength.toInt() shl 1).toByte()),
                    Int::class.javaPrimitiveType
                ).invoke(null, instanceHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ClassResolver.resolve(
                130 - (ViewConfiguration.getKeyRepeatDelay() shr 16), 47 - View.resolveSize(0, 0),
                (ViewConfiguration.getScrollFriction().compareTo(0f) + 18487).toChar()
            ) as Class<*>
            val nameStart = fieldNameData[48]
            val nameLength = (nameStart.toInt() and 0x29).toByte()
            // The counters are stored under the masked-name field, and the timestamp under a field
            // built from fieldNameData[13] and a negated entry.
            holder.getField(decodeFieldName(nameStart, nameLength.toInt(), (nameLength + 1).toByte()))
                .set(null, counters)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0) + 130, 47 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (18489 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(43, fieldNameData[13].toInt(), (-fieldNameData[38]).toByte()))
                .set(null, now)
            counters
        }
        // This array is also expected to carry a String in slot 2, which is read when the counters
        // differ.
        val fourthExpected = (fourthCounters[1] as IntArray)[0]
        val fourthActual = (fourthCounters[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String>().add(fourthCounters[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check, with a 1990 window. It skips on a missing Context like the second and third
        // checks, but resolves the checker class and method through decodeClassName instead of
        // ClassResolver.
        val fifthCounters: Array<Any?>? = run {
            val reuse = try {
                val holder = ClassResolver.resolve(
                    177 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 32,
                    (KeyEvent.getDeadChar(0, 0) + 14853).toChar()
                ) as Class<*>
                val stamp = holder.getField(decodeFieldName(46, 24, 37)).getLong(null)
                stamp != -1L && stamp + 1990L >=
                        Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reuse) {
                return@run (ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 177, TextUtils.indexOf("", '0') + 33,
                    (14854 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
                ) as Class<*>)
                    .getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).get(null) as Array<Any?>
            }
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), 26 - KeyEvent.getDeadChar(0, 0),
                (108 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toByte(), contextClassOut
            )
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), KeyEvent.normalizeMetaState(0) + 18,
                (ExpandableListView.getPackedPositionChild(0L) + 76).toByte(), contextMethodOut
            )
            val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                ?.applicationContext ?: return@run null
            val instanceHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeName(
                    (-nameData[32]).toByte().toShort(), nameData[9].toShort(), nameData[25].toShort(), hashClassOut
                )
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeName(
                    (nameMask and 0x28).toByte().toShort(), nameData[9].toShort(),
                    (-nameData[31]).toByte().toShort(), hashMethodOut
                )
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                    .invoke(null, this@ListNavFragment) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val counters = try {
                // classNameData[35] and classNameData[96] swap roles between the class name and
                // the method name: each serves as seed and start in one call and as length in the
                // other.
                val classStart = classNameData[35]
                val checkerClass = Class.forName(
                    decodeClassName(classStart.toShort(), classStart.toInt(), classNameData[96])
                )
                val methodStart = classNameData[96]
                val methodName = decodeClassName(methodStart.toShort(), methodStart.toInt(), classNameData[35])
                // The first parameter type is found by name through Class.forName. The checker is
                // then called with the context, the instance hash and the constant 4.
                val typeStart = nameData[25]
                val typeOut = arrayOfNulls<Any>(1)
                decodeName(
                    typeStart.toShort(), typeStart.toShort(), (typeStart.toInt() or 0x25).toByte().toShort(), typeOut
                )
                checkerClass.getMethod(
                    methodName, Class.forName(typeOut[0] as String),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ).invoke(null, context, instanceHash, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                178 - SystemClock.elapsedRealtime().compareTo(0L), (KeyEvent.getMaxKeyCode() shr 16) + 32,
                (14853 - TextUtils.indexOf("", "", 0, 0)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(73, fieldNameData[0].toInt(), 46)).set(null, counters)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                TextUtils.getOffsetAfter("", 0) + 177, 32 - Color.alpha(0),
                (14853 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(46, 24, 37)).set(null, now)
            counters
        }
        if (fifthCounters != null) {
            val fifthExpected = (fifthCounters[1] as IntArray)[0]
            val fifthActual = (fifthCounters[0] as IntArray)[0]
            // On a mismatch, the counters are passed to two static methods of a resolved class and
            // their results are collected before creation is aborted with the actual value.
            if (fifthActual != fifthExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(
                        1447 - (Process.myTid() shr 22), TextUtils.indexOf("", "", 0) + 25,
                        TypedValue.complexToFloat(0).compareTo(0f).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthCounters)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        1447 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ExpandableListView.getPackedPositionGroup(0L) + 25,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthCounters)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                throw RuntimeException(fifthActual.toString())
            }
        }

        // The base class is only created after every check above has passed or been skipped.
        super.onCreate(savedInstanceState)

        // If savedInstanceState not null, means the fragment was re-created or recovered from the stack
        searchQuery = if (savedInstanceState != null) {
            // onSaveInstanceState writes the key only for a non-empty query. So a recreated
            // fragment whose query was empty gets null here, not navDoc.searchTerm.
            savedInstanceState.getString(BD_SEARCH_QUERY)
        } else {
            navDoc.searchTerm
        }
    }

    /**
     * Inflates the fragment's menu, then wires search and filters before theming. Theming runs
     * last so it also covers items the init steps change.
     */
    override fun setNavMenu() {
        super.setNavMenu()

        val menu = inflateMenu(2131689480)

        menu?.let {
            initSearchMenu(it)
            initFiltersMenu(it)
            Themer.applyMenu(it, ContrastModeColor.Primary)
        }
    }

    /**
     * Search and header filters are mutually exclusive (see shouldShowHeaderFilters). When search
     * is off, the item is only hidden. When search is on but the item is missing, setup stops
     * before the SearchView is touched.
     */
    private fun initSearchMenu(menu: Menu) {
        val shouldAddSearch = shouldDisplaySearch()
        searchMenuItem = menu.findItem(R.id.menu_search)

        if (!shouldAddSearch) {
            searchMenuItem?.isVisible = false
        }

        if (shouldAddSearch) {
            if (searchMenuItem == null) {
                return
            }
            searchMenuItem?.title = trHelper.translate("general.search")
            initSearchView()
        }
    }

    private fun initSearchView() {
        // The action view is cast unconditionally, so the menu item must carry a SearchView as its
        // action view.
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        // Converts the dp limit to pixels with the system density. For example, 200 dp at a
        // density of 2.0 gives a maximum width of 400 px.
        searchView!!.maxWidth =
            (MAX_SEARCH_VIEW_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()
        Themer.applySearchView(searchView, ContrastModeColor.Primary)

        searchView!!.inputType =
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        // Listeners are attached before the query is restored, so restoring it goes through the
        // same filtering path as typing.
        addSearchViewListeners()
        // initSearchQueryEventually must run before showSearchTextIfNecessary, which only acts
        // when searchQuery is non-empty.
        initSearchQueryEventually()
        showSearchTextIfNecessary()
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    /**
     * True only when search is not displayed and the document asks for header filters.
     */
    fun shouldShowHeaderFilters(): Boolean {
        return !shouldDisplaySearch() && navDoc.showHeaderFilter()
    }

    fun hideHeaderFilters() {
        // Assumes onCreateView has already found the container.
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }

    /**
     * views is a lazy sequence over the layout's live children, so each contains call sees the
     * tags added earlier in this loop. A section text that appears twice in the input is therefore
     * added only once.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
        val views = (headerFilterLayout?.children ?: emptySequence()).map { it.tag }
        for (headerFilterText in headerFilterSections) {
            val headerFilterTagView = TagView(requireContext())
            headerFilterTagView.tag = headerFilterText
            headerFilterTagView.text = headerFilterText
            headerFilterTagView.contentDescription = "$HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX$headerFilterText"
            // Selection styling is applied to each new tag, including ones that are not added
            // because their text is already present.
            setHeaderFilterSelectionStatus(headerFilterSections, headerFilterTagView)
            setHeaderFilterListener(headerFilterTagView)

            if (!views.contains(headerFilterText)) {
                headerFilterLayout?.addView(headerFilterTagView)
            }
        }
    }

    /**
     * First restores an existing selection onto the matching new tag. Otherwise it selects the
     * translated "all" tag when nothing is selected. Finally it falls back to "all" when the
     * previously selected text is no longer among the sections. For example, if "Day 2" was
     * selected and the new sections are All and Day 1, the All tag becomes selected and the list
     * is filtered by it.
     */
    private fun setHeaderFilterSelectionStatus(headerFilterSections: LinkedList<String>, headerFilterTagView: TagView) {
        if (selectedHeaderFilter != null && headerFilterTagView.text == selectedHeaderFilter!!.text) {
            headerFilterSelected(headerFilterTagView)
            selectedHeaderFilter = headerFilterTagView
            // The filter is re-applied because the list may have been rebuilt since the user
            // picked this section.
            navView.filterByHeader(selectedHeaderFilter!!.text.toString())
            return
        }

        val translations = trHelper
        if (headerFilterTagView.text == translations.translate("filters.all") && selectedHeaderFilter == null) {
            headerFilterSelected(headerFilterTagView)
            selectedHeaderFilter = headerFilterTagView
        } else {
            // Any tag that is not being selected is explicitly given the unselected colors, since
            // new tags start with default styling.
            headerFilterUnselected(headerFilterTagView)
        }

        if (selectedHeaderFilter != null) {
            if (!headerFilterSections.contains(selectedHeaderFilter!!.text.toString())) {
                if (headerFilterTagView.text == translations.translate("filters.all")) {
                    navView.filterByHeader(headerFilterTagView.text.toString())
                    headerFilterSelected(headerFilterTagView)
                    selectedHeaderFilter = headerFilterTagView
                }
            }
        }
    }

    /**
     * Tapping the already selected text does nothing. Tapping any other tag moves the highlight
     * and filters the list by that tag's text.
     */
    private fun setHeaderFilterListener(headerFilterTagView: TagView) {
        headerFilterTagView.setOnClickListener {
            if (headerFilterTagView.text != selectedHeaderFilter!!.text) {
                headerFilterUnselected(selectedHeaderFilter)
                headerFilterSelected(headerFilterTagView)
                selectedHeaderFilter = headerFilterTagView
                navView.filterByHeader(headerFilterTagView.text.toString())
            }
        }
    }

    /**
     * Selected tags use the theme's primary color for both fill and stroke, with a text color
     * resolved from a color resource.
     */
    private fun headerFilterSelected(tagView: TagView) {
        tagView.setTextColor(ColorResolver.getColor(requireContext(), 2131099899))
        tagView.setTagBackgroundColor(Themer.primaryColor()!!)
        tagView.setTagStrokeColor(Themer.primaryColor()!!)
    }

    /**
     * Unselected tags use resolved resource colors. The same color is used for background and
     * stroke, so the border blends into the fill.
     */
    private fun headerFilterUnselected(tagView: TagView?) {
        tagView!!.setTextColor(ColorResolver.getColor(requireContext(), 2131099792))
        tagView.setTagBackgroundColor(ColorResolver.getColor(requireContext(), 2131099793))
        tagView.setTagStrokeColor(ColorResolver.getColor(requireContext(), 2131099793))
    }

    /**
     * Only a non-empty query is pushed into the view. It is submitted so the listeners filter the
     * list, the view is expanded, and focus is cleared so the keyboard does not open.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, true)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    /**
     * Gaining focus records a search analytics event. Losing focus with an empty query collapses
     * the search view back to its icon.
     */
    fun addSearchViewListeners() {
        searchView!!.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackSearchEvent()
            } else if (TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Changes that arrive while no navView exists are reported as handled without
                // updating the query.
                return if (navView == null) {
                    true
                } else {
                    searchQuery = query
                    searchingQuery()
                    true
                }
            }

            // Submitting hides the keyboard, stores and applies the query, drops focus, and then
            // makes the filters item visible.
            override fun onQueryTextSubmit(query: String): Boolean {
                // Make sure the keyboard hides on searching
                DeviceInfo.hideKeyboard(activity)
                searchQuery = query
                searchingQuery()
                searchView!!.clearFocus()
                // After pressing OK, force the display of the filters
                showFilterMenuItem()

                return true
            }
        })
    }

    /**
     * The event is sent only when AnalyticsManager accepts it as valid and the user has not
     * enabled do-not-track.
     */
    private fun trackSearchEvent() {
        val analyticsManager = AnalyticsManager.getInstance()
        val searchEvent: Event = SearchEvent(false)
        if (AnalyticsManager.isValid(searchEvent) && !AnalyticsManager.isDoNotTrack()) {
            analyticsManager.trackEvent(searchEvent)
        }
    }

    /**
     * Shows the filters item only if it is hidden and the filter menu is wanted for this document.
     */
    fun showFilterMenuItem() {
        if (!filtersMenuItem.isVisible && shouldAddFilterMenu()) {
            filtersMenuItem.isVisible = true
        }
    }

    /**
     * Hides the filters item only while the search query is empty.
     */
    fun hideFilterMenuItemEventually() {
        if (filtersMenuItem.isVisible && searchQuery!!.isEmpty()) {
            filtersMenuItem.isVisible = false
        }
    }

    /**
     * Builds the view and the ListNavView. It loads data on the first creation, or when no rows
     * are kept. Otherwise it reuses the existing LiveData and only asks the loader to reload.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflateFragmentView(inflater, container, 2131624115)
        headerFiltersContainer = rootView!!.findViewById(R.id.header_filters_container)
        headerFilterLayout = rootView.findViewById(R.id.header_filter_layout)
        navView = ListNavView(this, navDoc, rootView)
        navView.render()

        navDoc.searchTemplate

        // The button clears the selected filters, resets the empty and nothing-found states, and
        // re-applies the now empty filter set.
        navView.setOnButtonClickListener {
            filtersDocument?.clearSelectedFilters()
            navView.hideAll()
            navView.applyFilters(filtersDocument)
        }

        // A fresh load happens when no LiveData exists yet or when the previous load produced no
        // rows. In the other branch, both sourceLoader and listLiveData are known to be
        // initialized.
        if (!::listLiveData.isInitialized || baseRowInfos == null || baseRowInfos!!.size == 0) {
            navView.showLoading()

            sourceLoader = navDoc.sourceLoader!!

            // The flow is collected only once the lifecycle reaches CREATED. Nulls are dropped,
            // errors are routed to onASError, and the LiveData is observed with the view
            // lifecycle, so observation stops with the view.
            sourceLoaderJob = viewLifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
                listLiveData = sourceLoader.load<List<Map<String, Any>>>(isHome)
                    .filterNotNull()
                    .catch { onASError() }
                    .asLiveData()
                    .also { it.observe(viewLifecycleOwner, sourceObserver) }
            }
        } else {
            // A recreated view keeps the earlier LiveData. Re-observing it with the new view
            // lifecycle redelivers the last list, and the reload fetches fresh data.
            sourceLoader.reload()
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        }

        navView.setupAdapter(navDoc)
        // A pull-to-refresh before the loader is assigned is ignored rather than touching the
        // uninitialized lateinit.
        navView.holder().swipeRefresh.setOnRefreshListener {
            if (::sourceLoader.isInitialized) {
                sourceLoader.reload()
            }
        }

        itemTouchHelper.attachToRecyclerView(navView.holder().recycler)

        return navView.rootView()
    }

    /**
     * Releases the touch helper and the refresh listener before the base class tears the view
     * down, so neither keeps a reference to the old recycler.
     */
    override fun onDestroyView() {
        itemTouchHelper.attachToRecyclerView(null)
        navView.holder().swipeRefresh.setOnRefreshListener(null)
        super.onDestroyView()
    }

    /**
     * Assigns navDoc.searchTerm to searchQuery only when the term is non-null and empty.
     */
    private fun initSearchQueryEventually() {
        if (navDoc.searchTerm != null) {
            if (navDoc.searchTerm!!.isEmpty()) {
                searchQuery = navDoc.searchTerm
            }
        }
    }

    private fun onDsLoadFinished() {
        navView.viewHolder.progressBar?.visibility = View.GONE
    }

    /**
     * Passes the current query, which may be null or empty, to navView to filter the list headers.
     */
    private fun searchingQuery() {
        if (navView != null) {
            navView!!.filterHeaders(searchQuery)
        }
    }

    /**
     * The receiver forwards reload broadcasts to this fragment's onReloadTriggered.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@ListNavFragment.onReloadTriggered()
            }
        }

    /**
     * Shows the refresh spinner and reloads the source. The spinner is switched off again by
     * sourceObserver when the next emission arrives.
     */
    override fun onReloadTriggered() {
        navView?.holder()?.swipeRefresh?.isRefreshing = true
        navDoc.sourceLoader?.reload()
    }

    /**
     * Only the nothing-matches result changes the UI here. Other results leave the current view
     * state as it is.
     */
    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
            navView.showNothingMatch()
        }
    }

    /**
     * An empty batch is ignored without creating baseRowInfos or touching the adapter. Otherwise
     * the rows are kept and then pushed to the adapter.
     */
    private fun addListSourceItems(rowsList: List<BaseRowInfo>, firstLoading: Boolean) {
        if (rowsList.isEmpty()) {
            return
        }
        baseRowInfos ?: run { baseRowInfos = ArrayList() }
        baseRowInfos!!.addAll(rowsList)
        addListSourceItemsInAdapter(rowsList, firstLoading)
    }

    /**
     * Rows are added, the filter choices are rebuilt from the same rows, and the adapter is
     * refreshed as a whole. Header filters are set up last so they reflect the new rows.
     */
    private fun addListSourceItemsInAdapter(rowsList: List<BaseRowInfo>, firstLoading: Boolean) {
        if (rowsList.isEmpty()) {
            return
        }
        navView.adapter()!!.addAll(rowsList)
        loadAndBuildFiltersChoices(firstLoading, rowsList)
        navView.adapter()!!.notifyDataSetChanged()
        navView.setupHeaderFilters()
    }

    /**
     * Plain setters and getters for state that other code may need to replace, such as the search
     * view, the filters item and the query.
     */
    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getFiltersMenuItem(): MenuItem? = filtersMenuItem

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    override fun getRecyclerView(): RecyclerView = navView.holder().recycler

    /**
     * An empty query is not saved, so after recreation onCreate reads null for it (see the note in
     * onCreate).
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString(BD_SEARCH_QUERY, searchQuery)
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /**
     * Constants for the fragment, plus the tables and decoders used by the checks in onCreate.
     */
    companion object {
        private const val BD_SEARCH_QUERY = "search_query"
        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "
        /**
         * Used in decodeChars both to unmask every table entry and to derive the table width from
         * cipherKey.
         */
        private const val CIPHER_MASK = -0x7c9a96b5fb4bc7d5L

        /**
         * Both fields are assigned by initCipher when the companion object is initialized, before
         * any decodeChars call.
         */
        private var cipherKey = '\u0000'
        private var cipherTable: CharArray? = null

        /**
         * Source bytes for decodeClassName. Individual entries are also read directly in onCreate
         * as seeds, starts and lengths.
         */
        @JvmField
        val classNameData = byteArrayOf()

        @JvmField
        val classNameKey = 171

        /**
         * Source bytes for decodeFieldName. Individual entries are also used in onCreate as
         * starts, lengths and seeds.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameKey = 13

        /**
         * Source bytes for decodeName. Negated or masked entries supply its seed, length and start
         * arguments.
         */
        private var nameData = byteArrayOf()

        /**
         * Masked with 0x28 in onCreate to build the seed of the hash method's name.
         */
        @JvmField
        val nameMask = 159

        init {
            initCipher()
        }

        /**
         * Sets the table and key that decodeChars reads. It runs from the companion init block,
         * and decodeChars only reads cipherKey, which is set here.
         */
        internal fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u382e'
        }

        // Decodes pairs of characters through the key table, single or doubled characters by shifting
        private fun decodeChars(chars: CharArray, length: Int, shift: Byte, out: Array<Any?>) {
            // The table is treated as a square of side key. A char code c sits at row c / key and
            // column c % key. For example, if key were 5, code 12 would be at row 2, column 2.
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // Each table entry is XORed with the mask and narrowed back to a char, so the
                    // stored table is never used directly.
                    unmasked[i] = (table[i].code.toLong() xor CIPHER_MASK).toInt().toChar()
                }
                table = unmasked
            }
            val key = (CIPHER_MASK xor cipherKey.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val pairLength: Int
            // With an odd length, the final char has no partner and is only shifted down. For
            // example, with a length of 5, index 4 is shifted and indices 0 to 3 form two pairs.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (chars[pairLength].code - shift).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    state.first = chars[state.index]
                    state.second = chars[state.index + 1]
                    // Two identical chars in a pair are each shifted down by shift rather than
                    // looked up.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        state.firstRow = state.first.code / key
                        state.firstColumn = state.first.code % key
                        state.secondRow = state.second.code / key
                        state.secondColumn = state.second.code % key
                        // If both chars share a column, each moves up one row, wrapping from row 0
                        // to row key-1. If they share a row, each moves left one column in the
                        // same way. Otherwise each keeps its own row and takes the other's column.
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + key - 1) % key
                            state.secondRow = (state.secondRow + key - 1) % key
                            result[state.index] = table!![state.firstRow * key + state.firstColumn]
                            result[state.index + 1] = table[state.secondRow * key + state.secondColumn]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + key - 1) % key
                            state.secondColumn = (state.secondColumn + key - 1) % key
                            result[state.index] = table!![state.firstRow * key + state.firstColumn]
                            result[state.index + 1] = table[state.secondRow * key + state.secondColumn]
                        } else {
                            result[state.index] = table!![state.firstRow * key + state.secondColumn]
                            result[state.index + 1] = table[state.secondRow * key + state.firstColumn]
                        }
                    }
                    state.index += 2
                }
            }
            // Every decoded char, including shifted ones, is XORed with a fixed 16-bit value
            // before the string is built.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Produces length + 4 bytes. The first byte is 119 - seed, and each later byte is the
         * previous one minus the next data byte minus 14. Reading starts at data[start + 5]
         * because index is bumped before each read. For example, a seed of 10 gives a first byte
         * of 109.
         */
        private fun decodeFieldName(start: Byte, length: Int, seed: Byte): String {
            var value = 119 - seed
            val data: ByteArray? = fieldNameData
            val size = length + 4
            var index = start + 4
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                // This branch only runs when the data array is null, and it replaces the
                // seed-derived first byte.
                value = last + -index - 14
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned code, so the
                    // string has exactly one char per byte.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = value + -data!![index] - 14
                position++
            }
        }

        /**
         * Produces length * 38 + 31 bytes. The first is 99 - seed * 34, and each later byte is the
         * previous minus data[index] plus 3. Reading starts at data[start * 68 + 4], because here
         * the read happens before index advances.
         */
        private fun decodeClassName(seed: Short, start: Int, length: Byte): String {
            var index = start * 68 + 4
            var value = 99 - seed * 34
            val data: ByteArray? = classNameData
            val size = length * 38 + 31
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                index++
                value = last + -value + 3
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = data!![index]
                position++
                index++
                value = value + -next + 3
            }
        }

        /**
         * Produces 23 - length * 7 bytes, so, for example, a length of 2 yields 9 bytes. The first
         * byte is seed + 97, and each later byte subtracts data[index] and 4, reading from data[41
         * - start] upward. The result is returned through slot 0 of out.
         */
        private fun decodeName(seed: Short, length: Short, start: Short, out: Array<Any?>) {
            val data: ByteArray? = nameData
            val size = 23 - length * 7
            var value = seed + 97
            var index = 41 - start
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                // Only applies when the data array is null. It lowers the first byte by the last
                // index plus 4 and starts reading one entry later.
                value = value - last - 4
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value - data!![index] - 4
                position++
                index++
            }
        }
    }
}

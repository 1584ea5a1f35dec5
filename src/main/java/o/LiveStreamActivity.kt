/*
 * Hosts a live stream screen inside a navigation host and manages its picture-in-picture
 * lifecycle. Before any setup, onCreate runs a series of integrity checks; each reads a stored
 * timestamp and a pair of int counters from static fields of reflectively resolved classes,
 * refreshes the counters when the timestamp is stale, and acts when the two counters differ.
 * enterPictureInPicture repeats one such check before switching modes. The companion's decoders
 * turn numeric arguments into the class, method and field names those reflective calls use. After
 * the checks, onCreate reads the stream ID and navigation document, sets the navigation graph, and
 * closes the screen when a LiveSession appears in the picture-in-picture monitor.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.reckitt.eventapp.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.LiveStreamComposeFragment

import java.io.Serializable

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import shared.BaseActivity
import shared.ViewNameProvider
import internal.ServiceLocator

/**
 * The picture-in-picture host entry point is requestPictureInPicture, which forwards to
 * enterPictureInPicture, and ViewNameProvider is met by the fixed viewName.
 */
class LiveStreamActivity : BaseActivity(), ViewNameProvider, common.PictureInPictureHost {
    /**
     * Read before liveStreamId in onCreate because readLiveStreamId falls back to this document's
     * liveStreamId; onNewIntent compares it by equality to decide whether to reload.
     */
    private var navDoc: WebViewNavDoc? = null
    /**
     * Assigned in onCreate by casting the container view; only recoloured when the contrast
     * appearance is not Default.
     */
    private lateinit var rootLayout: RootLayout
    /**
     * Holds an empty string when no source supplies an ID; closeLiveStream removes exactly this
     * value from the registry, and onSaveInstanceState stores it under the key readLiveStreamId
     * checks first.
     */
    private lateinit var liveStreamId: String
    /**
     * Bound in onCreate to the nav host view; loadLiveStream replaces its graph, so it must be
     * assigned before the first load.
     */
    private lateinit var navController: NavController
    /**
     * Set in onStop and cleared in onResume, so a picture-in-picture mode change arriving between
     * the two closes the stream and finishes the task.
     */
    private var wasStopped = false
    /**
     * Saved into the outgoing state only when non-null.
     */
    private var extraState: HashMap<String, Any>? = null
    /**
     * Taken from the service locator at construction time, before onCreate runs.
     */
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * All integrity checks run before super.onCreate, so a failing one throws before any layout or
     * navigation exists. The second, third and fifth checks sit in labelled run blocks so a
     * missing Context ends only that block, while the first and fourth have no such exit.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tamper checks: each one compares a pair of stored counters and refreshes them once their timestamp is stale.
        val sourceClassOut = arrayOfNulls<Any>(1)
        // Decodes the class name of the clock source that every staleness test in onCreate calls;
        // two arguments come from code points of app string resources, so the result depends on
        // those resources and substring throws on shorter strings.
        decodeChars(
            charArrayOf(),
            resources.getString(2132017672).substring(0, 4).codePointAt(3) + 131,
            false,
            ExpandableListView.getPackedPositionGroup(0L) + 22,
            resources.getString(2132017670).substring(2, 4).codePointAt(1) - 80,
            sourceClassOut
        )
        // sourceClassName and sourceMethodName together name a static no-argument method returning
        // Long, read reflectively as the current clock value.
        val sourceClassName = sourceClassOut[0] as String
        val sourceMethodChars = charArrayOf()
        // Drawable.resolveOpacity returns its first argument when both are equal, so this offset
        // is 250.
        val sourceMethodOffset = 250 - Drawable.resolveOpacity(0, 0)
        val sourceMethodLength = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
        // Loads ApplicationInfo reflectively: a class and method named by decodeString are looked
        // up and invoked on this activity. The catch rethrows the cause when present, so an
        // InvocationTargetException surfaces as the exception raised inside the invoked method.
        val appInfo = try {
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val infoMethodOut = arrayOfNulls<Any>(1)
            decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
            contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) throw cause
            throw e
        }
        val sourceMethodOut = arrayOfNulls<Any>(1)
        // The rotation is targetSdkVersion minus 29: a target of 33 rotates the decoded characters
        // left by 4, while 29 or lower leaves them unrotated because decodeChars only rotates for
        // positive values; true then reverses them.
        decodeChars(sourceMethodChars, sourceMethodOffset, true, sourceMethodLength, appInfo.targetSdkVersion - 29, sourceMethodOut)
        val sourceMethodName = sourceMethodOut[0] as String

        // Starts at 0 but is set to 73 before the first field name is decoded; since the catch
        // below always throws, every later use in onCreate sees 73.
        var fieldKey: Byte = 0
        var firstStale = false
        try {
            // ClassResolver.resolve takes an index, a group and a char, each a constant adjusted
            // by a platform call; the resolved class holds this check's static stamp field.
            val classIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 103
            // TextUtils-free sign test: complexToFloat(0) is 0.0, so the group argument evaluates
            // to 3.
            val complexToFloat = TypedValue.complexToFloat(0)
            val holder = ClassResolver.resolve(
                classIndex,
                3 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            ) as Class<*>
            fieldKey = 73
            // This length, half of it by unsigned shift as seed, and fieldKey as start form the
            // name triple reused wherever the same field or method name is needed.
            val nameLength = (-NAME_TABLE[37]).toByte()
            val stamp = holder.getField(
                decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
            ).getLong(null)
            // A stamp of -1 forces a refresh; otherwise the check is stale once the clock passes
            // stamp plus 1953, e.g. stamp 10000 and clock 11954 give 11953 < 11954, so stale.
            firstStale = stamp == -1L ||
                stamp + 1953L < (Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure resolving or reading the stamp ends onCreate with a RuntimeException
            // carrying neither message nor cause.
            throw RuntimeException()
        }
        val firstCounters: Array<*>
        // Fresh stamp: the cached counters array is read back from its static field instead of
        // being recomputed.
        if (!firstStale) {
            val holder = ClassResolver.resolve(
                103 - (ViewConfiguration.getScrollBarSize() shr 8),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3,
                View.getDefaultSize(0, 0).toChar()
            ) as Class<*>
            // The counters field name is decoded from table-derived start and length with seed 54,
            // the same triple used when the refreshed array is stored below.
            val table = NAME_TABLE
            firstCounters = holder.getField(
                decodeName((table[2] - 1).toByte().toShort(), table[19].toInt(), 54.toByte())
            ).get(null) as Array<*>
        } else {
            // Stale stamp: a resolved class is instantiated through its no-argument constructor,
            // and that instance is passed to a static method whose Int result becomes the expected
            // counter.
            val seedInstance = try {
                (ClassResolver.resolve(
                    209 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 31,
                    (15544 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val expectedValue = try {
                // TextUtils.indexOf on an empty string returns -1, so the group argument here is
                // 3.
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 103,
                    TextUtils.indexOf("", '0') + 4,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                ) as Class<*>
                val nameLength = (-NAME_TABLE[37]).toByte()
                holder.getMethod(
                    decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte()),
                    ClassResolver.resolve(
                        106 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 24,
                        View.resolveSizeAndState(0, 0, 0).toChar()
                    ) as Class<*>
                ).invoke(null, seedInstance) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Each counters array holds two one-element IntArray cells: index 0 is the actual
            // value, reset to 0 here, and index 1 the expected value just computed.
            val counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = expectedValue
            // Counters are stored before the stamp, so a later run inside the window reads this
            // same array from the static field.
            val holder = ClassResolver.resolve(
                TextUtils.getOffsetBefore("", 0) + 103,
                Process.getGidForName("") + 4,
                (-1 - TextUtils.indexOf("", '0')).toChar()
            ) as Class<*>
            val table = NAME_TABLE
            holder.getField(decodeName((table[2] - 1).toByte().toShort(), table[19].toInt(), 54.toByte()))
                .set(null, counters)
            // The new stamp comes from the same clock method as the staleness test, keeping the
            // two values comparable.
            val now = try {
                Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0.0, so the index argument is 103.
            val stampHolder = ClassResolver.resolve(
                103 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                View.combineMeasuredStates(0, 0).toChar()
            ) as Class<*>
            val nameLength = (-NAME_TABLE[37]).toByte()
            stampHolder.getField(
                decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
            ).set(null, now)
            firstCounters = counters
        }
        // Cell 1 holds the expected value and cell 0 the actual one, whether the array came from
        // the cache or a refresh.
        val firstExpected = (firstCounters[1] as IntArray)[0]
        val firstActual = (firstCounters[0] as IntArray)[0]
        // On a mismatch an IntegrityViolation is built from actual, expected and 4096, then a
        // RuntimeException whose message is only the actual value ends onCreate.
        if (firstActual != firstExpected) {
            IntegrityViolation(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // Second check, same stamp, refresh and compare pattern with a window of 1988;
        // return@secondCheck leaves only this block when no Context can be found.
        run secondCheck@{
            var counterKey: Byte = 0
            var stale = false
            try {
                val holder = ClassResolver.resolve(
                    129 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 48,
                    (MotionEvent.axisFromString("") + 18489).toChar()
                ) as Class<*>
                // counterKey is set to 54 alongside this name; the stamp write at the end of the
                // refresh branch reuses it.
                val nameStart = (NAME_TABLE[2] - 1).toByte()
                val nameLength = NAME_TABLE[19]
                counterKey = 54
                val stamp = holder.getField(decodeName(nameStart.toShort(), nameLength.toInt(), counterKey)).getLong(null)
                // Stale when the stamp is -1 or when stamp plus 1988 is below the current clock
                // value.
                stale = stamp == -1L ||
                    stamp + 1988L < (Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters: Array<*>
            // Fresh: the cached counters are read from the field named with fieldKey, which relies
            // on the first check having set fieldKey to 73.
            if (!stale) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // On a running device elapsedRealtimeNanos is positive, so the index argument is
                // 130.
                val holder = ClassResolver.resolve(
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 129,
                    47 - ExpandableListView.getPackedPositionType(0L),
                    (18488 - (Process.myPid() shr 22)).toChar()
                ) as Class<*>
                val nameLength = (-NAME_TABLE[37]).toByte()
                counters = holder.getField(
                    decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
                ).get(null) as Array<*>
            } else {
                // Prefers the base context; getBaseContext is overridden as nullable, and when it
                // is null a static method of a reflectively loaded provider class supplies one.
                var context: Context? = baseContext
                if (context == null) {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        charArrayOf(),
                        "".codePointAt(3) + 131,
                        false,
                        26 - (ViewConfiguration.getEdgeSlop() shr 16),
                        54 - AndroidCharacter.getMirror('0').code,
                        classOut
                    )
                    val providerClass = Class.forName(classOut[0] as String)
                    // substring(0, 4) always has length 4 when it succeeds, so the method offset
                    // is 253.
                    val methodOffset = resources.getString(2132017276).substring(0, 4).length + 249
                    val methodLength = 18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val methodRotation = 3 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), methodOffset, false, methodLength, methodRotation, methodOut)
                    context = providerClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                // Narrows the found context to its application context, which may itself be null.
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the refresh cannot run, so the block ends without comparing
                // any counters.
                if (context == null) {
                    return@secondCheck
                }
                // The checksum is an Int from a static method called with this activity as its
                // only argument; the counter factory below receives it.
                val checksum = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(37, stringTable[25].toShort(), stringTable[30].toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString((-stringTable[35]).toByte().toInt(), stringTable[9].toShort(), stringTable[30].toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // Refreshed counters come from a static method taking (Context, Int); its name is
                // decoded with start 46 and length NAME_TABLE_FLAGS and 0x1e, which is 120 and 30
                // = 24.
                val fresh = try {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // convertQuartSecToDecDegrees(0) returns 0.0, so the index argument is 130.
                    val classIndex = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 130
                    val classGroup = 47 - Color.argb(0, 0, 0, 0)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(
                        classIndex,
                        classGroup,
                        ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18487).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeName(46.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, checksum) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // Counters are stored before the stamp, mirroring the first check's order.
                val holderIndex = Process.getGidForName("") + 131
                // complexToFraction with a zero value returns 0.0, so the group argument is 47.
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holder = ClassResolver.resolve(
                    holderIndex,
                    47 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (18487 - MotionEvent.axisFromString("")).toChar()
                ) as Class<*>
                val nameLength = (-NAME_TABLE[37]).toByte()
                holder.getField(
                    decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
                ).set(null, fresh)
                val now = try {
                    Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampIndex = 130 - View.resolveSize(0, 0)
                val stampGroup = MotionEvent.axisFromString("") + 48
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val stampHolder = ClassResolver.resolve(
                    stampIndex,
                    stampGroup,
                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18487).toChar()
                ) as Class<*>
                val table = NAME_TABLE
                // The stamp field name here must match the one read at the top of this block,
                // hence the shared counterKey 54.
                stampHolder.getField(decodeName((table[2] - 1).toByte().toShort(), table[19].toInt(), counterKey))
                    .set(null, now)
                counters = fresh
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            // A mismatch builds an IntegrityViolation from actual, expected and 512 and throws a
            // RuntimeException carrying the actual value.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // Third check with a window of 1868: its stamp lives in the field named with start 96 (120
        // and 0x1e0) and its counters in the field named with start 46 and length 24.
        run thirdCheck@{
            var stale = false
            try {
                val holderIndex = 130 - (ViewConfiguration.getTapTimeout() shr 16)
                // getTrimmedLength of an empty string is 0, so the group argument is 47.
                val holderGroup = 47 - TextUtils.getTrimmedLength("")
                val length = PointF.length(0.0f, 0.0f)
                val stamp = (ClassResolver.resolve(
                    holderIndex,
                    holderGroup,
                    (18488 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                ) as Class<*>)
                    .getField(
                        decodeName(
                            (NAME_TABLE_FLAGS and 0x1e0).toByte().toShort(),
                            (-NAME_TABLE[14]).toByte().toInt(),
                            NAME_TABLE[13]
                        )
                    )
                    .getLong(null)
                stale = stamp == -1L ||
                    stamp + 1868L < (Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters: Array<*>
            if (!stale) {
                // ImageFormat.getBitsPerPixel returns -1 for the unknown format 0, so the index
                // argument is 130.
                counters = (ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 131,
                    46 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (18488 - View.combineMeasuredStates(0, 0)).toChar()
                ) as Class<*>)
                    .getField(decodeName(46.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]))
                    .get(null) as Array<*>
            } else {
                // Same context fallback as the second check, but the provider's method name is
                // decoded from the package name's length and its code point at index 13, which
                // requires a package name of at least 14 characters.
                var context: Context? = baseContext
                if (context == null) {
                    val classChars = charArrayOf()
                    val contextInfo = try {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
                        contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    // The provider class name's offset follows the target SDK level, so changing
                    // targetSdkVersion changes which name is decoded.
                    val classOffset = contextInfo.targetSdkVersion + 213
                    val classLength = resources.getString(2132017279).substring(0, 4).codePointAt(2) - 10
                    // normalizeMetaState(0) is 0, so the rotation is 6.
                    val classRotation = 6 - KeyEvent.normalizeMetaState(0)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(classChars, classOffset, false, classLength, classRotation, classOut)
                    val providerClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        charArrayOf(),
                        packageName.length + 233,
                        false,
                        resources.getString(2132017205).substring(0, 5).length + 13,
                        packageName.codePointAt(13) - 116,
                        methodOut
                    )
                    context = providerClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                // The checksum is computed the same way in every refresh so each counter factory
                // receives the same kind of input.
                val checksum = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(37, stringTable[25].toShort(), stringTable[30].toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString((-stringTable[35]).toByte().toInt(), stringTable[9].toShort(), stringTable[30].toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // Refreshed counters come from a (Context, Int) method named by the fieldKey
                // triple, so fieldKey must already be 73 here.
                val fresh = try {
                    val holder = ClassResolver.resolve(
                        KeyEvent.normalizeMetaState(0) + 130,
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 47,
                        ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18488).toChar()
                    ) as Class<*>
                    val nameLength = (-NAME_TABLE[37]).toByte()
                    holder.getMethod(
                        decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                (ClassResolver.resolve(
                    129 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 47,
                    (18488 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                ) as Class<*>)
                    .getField(decodeName(46.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]))
                    .set(null, fresh)
                val now = try {
                    Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The stamp write uses start 96 again so the next staleness test reads this value.
                val stampHolder = ClassResolver.resolve(
                    130 - TextUtils.getCapsMode("", 0, 0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47,
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 18488).toChar()
                ) as Class<*>
                val nameStart = (NAME_TABLE_FLAGS and 0x1e0).toByte()
                val table = NAME_TABLE
                stampHolder.getField(decodeName(nameStart.toShort(), (-table[14]).toByte().toInt(), table[13]))
                    .set(null, now)
                counters = fresh
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            // On a mismatch an IntegrityViolation is built from actual, expected and 4.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fourth check with a window of 1864; its refresh needs no Context, so unlike the second,
        // third and fifth checks it cannot be skipped.
        var fourthStale = false
        try {
            val holder = ClassResolver.resolve(
                AndroidCharacter.getMirror('0').code + 82,
                47 - View.combineMeasuredStates(0, 0),
                (18488 - TextUtils.indexOf("", "", 0, 0)).toChar()
            ) as Class<*>
            // Stamp field name: start NAME_TABLE[0], length NAME_TABLE[13] and seed that length
            // ORed with 0x31; the stamp write at the end of this check uses the same triple.
            val nameStart = NAME_TABLE[0]
            val nameLength = NAME_TABLE[13]
            val stamp = holder.getField(
                decodeName(nameStart.toShort(), nameLength.toInt(), (nameLength.toInt() or 0x31).toByte())
            ).getLong(null)
            fourthStale = stamp == -1L ||
                stamp + 1864L < (Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthCounters: Array<*>
        if (!fourthStale) {
            val holderIndex = TextUtils.getCapsMode("", 0, 0) + 130
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ClassResolver.resolve(
                holderIndex,
                48 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18488).toChar()
            ) as Class<*>
            val table = NAME_TABLE
            // The counters field name uses table[48] as start, that value ANDed with 0x29 as
            // length, and the negated table[1] as seed.
            val nameStart = table[48]
            fourthCounters = holder.getField(
                decodeName(nameStart.toShort(), (nameStart.toInt() and 0x29).toByte().toInt(), (-table[1]).toByte())
            ).get(null) as Array<*>
        } else {
            // Refresh: the checksum goes to a static method taking only an Int, which returns the
            // new counters array.
            val checksum = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeString(37, stringTable[25].toShort(), stringTable[30].toInt(), classOut)
                val checksumClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeString((-stringTable[35]).toByte().toInt(), stringTable[9].toShort(), stringTable[30].toInt(), methodOut)
                checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val fresh = try {
                val holderIndex = (ViewConfiguration.getEdgeSlop() shr 16) + 130
                // AudioTrack.getMaxVolume returns 1.0, so the group argument is 47.
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    holderIndex,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 46,
                    (TextUtils.getOffsetAfter("", 0) + 18488).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeName(
                            (NAME_TABLE_FLAGS and 0x1e0).toByte().toShort(),
                            (-NAME_TABLE[14]).toByte().toInt(),
                            NAME_TABLE[13]
                        ),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, checksum) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val holder = ClassResolver.resolve(
                130 - View.MeasureSpec.getSize(0),
                TextUtils.indexOf("", '0', 0) + 48,
                (18488 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
            ) as Class<*>
            val table = NAME_TABLE
            val nameStart = table[48]
            // Stored under the same name triple the fresh branch reads, so both branches see one
            // shared array.
            holder.getField(
                decodeName(nameStart.toShort(), (nameStart.toInt() and 0x29).toByte().toInt(), (-table[1]).toByte())
            ).set(null, fresh)
            val now = try {
                Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                130 - ExpandableListView.getPackedPositionType(0L),
                Color.argb(0, 0, 0, 0) + 47,
                (18488 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
            ) as Class<*>
            val stampTable = NAME_TABLE
            val stampStart = stampTable[0]
            val stampLength = stampTable[13]
            // Writing the stamp last means a failure while storing counters leaves the old stamp,
            // and the next run refreshes again.
            stampHolder.getField(
                decodeName(stampStart.toShort(), stampLength.toInt(), (stampLength.toInt() or 0x31).toByte())
            ).set(null, now)
            fourthCounters = fresh
        }
        // Counters from this check are compared the same way, cell 1 expected against cell 0
        // actual.
        val fourthExpected = (fourthCounters[1] as IntArray)[0]
        val fourthActual = (fourthCounters[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // The mismatch path reads element 2 as a String, so arrays in this field are expected
            // to have at least three elements.
            ArrayList<String?>().add(fourthCounters[2] as String?)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check with a window of 2024; guardKey is set to 46 before the stamp name is
        // decoded and reused for the stamp write after a refresh.
        run fifthCheck@{
            var guardKey: Byte = 0
            var stale = false
            try {
                // getTrimmedLength("") is 0, so the index argument is 177.
                val holderIndex = 177 - TextUtils.getTrimmedLength("")
                val holderGroup = TextUtils.indexOf("", "", 0, 0) + 32
                val length = PointF.length(0.0f, 0.0f)
                val holder = ClassResolver.resolve(
                    holderIndex,
                    holderGroup,
                    (14853 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                ) as Class<*>
                guardKey = 46
                val stamp = holder.getField(
                    decodeName(guardKey.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8])
                ).getLong(null)
                stale = stamp == -1L ||
                    stamp + 2024L < (Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters: Array<*>
            if (!stale) {
                // View.resolveSize(0, 0) is 0, so the index argument is 177; a positive uptime
                // makes the char argument 14853.
                val holderIndex = 177 - View.resolveSize(0, 0)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val uptimeMillis = SystemClock.uptimeMillis()
                val holder = ClassResolver.resolve(
                    holderIndex,
                    33 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (14854 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                ) as Class<*>
                val nameLength = (-NAME_TABLE[37]).toByte()
                counters = holder.getField(
                    decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
                ).get(null) as Array<*>
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    // The provider class name is decoded from resource and package-name code
                    // points; packageName.codePointAt(10) requires at least 11 characters.
                    val classOffset = resources.getString(2132017672).substring(0, 4).codePointAt(2) + 210
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // The global action key timeout is positive, so the decoded length is 26.
                    val classLength = 27 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                    val classRotation = packageName.codePointAt(10) - 110
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), classOffset, false, classLength, classRotation, classOut)
                    val providerClass = Class.forName(classOut[0] as String)
                    val methodChars = charArrayOf()
                    val contextInfo = try {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
                        contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    val methodOut = arrayOfNulls<Any>(1)
                    // Length is the package name's length minus 2 and rotation its length minus
                    // 18, e.g. a 22-character name gives length 20 and rotation 4; 18 characters
                    // or fewer give no rotation.
                    decodeChars(
                        methodChars,
                        contextInfo.targetSdkVersion + 220,
                        false,
                        packageName.length - 2,
                        packageName.length - 18,
                        methodOut
                    )
                    context = providerClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(37, stringTable[25].toShort(), stringTable[30].toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString((-stringTable[35]).toByte().toInt(), stringTable[9].toShort(), stringTable[30].toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The provider class and method names come from decodeKeyName with KEY_TABLE[33]
                // and KEY_TABLE[38] swapped between start and length, and different seeds.
                val fresh = try {
                    val classStart = KEY_TABLE[33]
                    val classLength = KEY_TABLE[38]
                    val providerClass = Class.forName(decodeKeyName(classStart.toShort(), classLength, (-classLength).toByte()))
                    val methodStart = KEY_TABLE[38]
                    val methodLength = KEY_TABLE[33]
                    val methodName = decodeKeyName(methodStart.toShort(), methodLength, (methodLength.toInt() or 0x16).toByte())
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                    // The first parameter type reuses the class name decoded for the
                    // ApplicationInfo lookups, so the method is matched as (that class, int, int).
                    val parameterTypes = arrayOf<Class<*>?>(
                        Class.forName(contextClassOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // Called with the context, the checksum and 4, matching the three parameter
                    // types above.
                    providerClass.getMethod(methodName, *parameterTypes).invoke(null, context, checksum, 4) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                val holder = ClassResolver.resolve(
                    177 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    Color.blue(0) + 32,
                    (14852 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                ) as Class<*>
                val nameLength = (-NAME_TABLE[37]).toByte()
                holder.getField(
                    decodeName(fieldKey.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte())
                ).set(null, fresh)
                val now = try {
                    Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampIndex = View.resolveSizeAndState(0, 0, 0) + 177
                // AudioTrack.getMinVolume returns 0.0, so the group argument is 32.
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    stampIndex,
                    32 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    ((Process.myPid() shr 22) + 14853).toChar()
                ) as Class<*>)
                    .getField(decodeName(guardKey.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]))
                    .set(null, now)
                counters = fresh
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            // On a mismatch, static methods named RemoteActionCompatParcelizer and
            // IconCompatParcelizer on two resolved classes each receive the counters array; their
            // results are collected, then a RuntimeException with the actual value is thrown, and
            // an exception from either call propagates first.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    (ClassResolver.resolve(
                        1495 - AndroidCharacter.getMirror('0').code,
                        ExpandableListView.getPackedPositionType(0L) + 25,
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, counters)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                results.add(first)
                val second = try {
                    (ClassResolver.resolve(
                        1447 - View.resolveSize(0, 0),
                        25 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (Color.rgb(0, 0, 0) + 16777216).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, counters)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                results.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        // Normal setup starts only after every check passed or was skipped.
        super.onCreate(savedInstanceState)
        setContentView(2131623967)
        // Announces VideoCall to the monitor; the LiveSessionFlow subscription below only reacts
        // to LiveSession, so this announcement does not close the activity.
        ServiceLocator.pipActivitiesMonitor().publish(PictureInPictureActivities.VideoCall)
        val extras = intent.extras
        // navDoc is assigned before readLiveStreamId runs, because that method falls back to
        // navDoc.liveStreamId.
        navDoc = readNavDoc(extras, savedInstanceState)
        liveStreamId = readLiveStreamId(extras, savedInstanceState)
        val container: View = findViewById(R.id.virtual_session_container)
        // Both view casts throw ClassCastException if the layout supplies other view types.
        rootLayout = container as RootLayout
        val navHostView: View = findViewById(R.id.virtual_session_nav_host_fragment)
        val navHost = navHostView as FragmentContainerView
        navController = Navigation.findNavController(navHost)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            rootLayout.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
        }
        // navController must already be set, since loadLiveStream replaces its graph.
        loadLiveStream()
        // The subscription runs in lifecycleScope, so collection stops when the activity's
        // lifecycle is destroyed.
        val events = ServiceLocator.pipActivitiesMonitor().events
        // A live session taking over picture-in-picture closes this stream.
        LiveSessionFlow(events)
            .onEach { closeLiveStream(true) }
            .launchIn(lifecycleScope)
    }

    /**
     * A relaunch reloads only when the navigation document or stream ID changed; a null intent or
     * null extras keeps the current stream.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val newNavDoc = readNavDoc(extras, null)
                val newLiveStreamId = readLiveStreamId(extras, null)
                // With an equal document and the same ID the method returns early, keeping the
                // current navigation state.
                if (navDoc == newNavDoc && liveStreamId == newLiveStreamId) {
                    return
                }
                navDoc = newNavDoc
                liveStreamId = newLiveStreamId
                loadLiveStream()
            }
        }
    }

    /**
     * Lookup order is saved state, then extras, then navDoc's liveStreamId, then an empty string;
     * e.g. no saved state and no key in the extras with a navDoc ID of abc yields abc.
     */
    private fun readLiveStreamId(extras: Bundle?, savedState: Bundle?): String {
        val id = savedState?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: extras?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: navDoc?.liveStreamId
        return id ?: ""
    }

    /**
     * The graph resource is inflated and set with arguments built from navDoc and liveStreamId, so
     * navigation starts again at the graph's start destination.
     */
    private fun loadLiveStream() {
        val controller = navController
        val arguments = LiveStreamComposeFragment.buildArguments(navDoc, liveStreamId)
        controller.setGraph(controller.navInflater.inflate(2131820546), arguments)
    }

    public override fun onResume() {
        super.onResume()
        // Clearing the flag on resume keeps a later mode change from closing the stream while the
        // activity is visible.
        wasStopped = false
    }

    /** The live stream screen's picture-in-picture button. */
    override fun requestPictureInPicture() = enterPictureInPicture()

    /**
     * Runs a stamp-and-counters check with a window of 1881 and the same fields as the third
     * check, then requests picture-in-picture; a missing context skips the check but not the
     * request.
     */
    fun enterPictureInPicture() {
        run check@{
            var stale = false
            try {
                val stamp = (ClassResolver.resolve(
                    130 - (ViewConfiguration.getTouchSlop() shr 8),
                    46 - Process.getGidForName(""),
                    (Color.rgb(0, 0, 0) + 16795704).toChar()
                ) as Class<*>)
                    .getField(
                        decodeName(
                            (NAME_TABLE_FLAGS and 0x1e0).toByte().toShort(),
                            (-NAME_TABLE[14]).toByte().toInt(),
                            NAME_TABLE[13]
                        )
                    )
                    .getLong(null)
                // A stamp of -1 marks it as never set and forces a refresh without consulting the
                // clock.
                if (stamp == -1L) {
                    stale = true
                } else {
                    val deadline = stamp + 1881L
                    val classOut = arrayOfNulls<Any>(1)
                    // The clock class and method are decoded again here because onCreate keeps
                    // their names in locals; offsets come from the package name's code points at
                    // indices 12 and 16 and its length.
                    decodeChars(
                        charArrayOf(),
                        packageName.codePointAt(12) + 145,
                        false,
                        packageName.length + 2,
                        packageName.codePointAt(16) - 96,
                        classOut
                    )
                    val sourceClass = Class.forName(classOut[0] as String)
                    val methodChars = charArrayOf()
                    // The method name is decoded as in onCreate: reversed, length 15 (Color.argb
                    // of all zeros is 0) and rotation targetSdkVersion - 29.
                    val methodOffset = resources.getString(2132017679).substring(1, 2).codePointAt(0) + 198
                    val methodLength = Color.argb(0, 0, 0, 0) + 15
                    val appInfo = try {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
                        contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodChars, methodOffset, true, methodLength, appInfo.targetSdkVersion - 29, methodOut)
                    stale = deadline < (sourceClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters: Array<*>
            if (!stale) {
                // Fresh: the cached counters are read from the field named with start 46 and
                // length 24.
                counters = (ClassResolver.resolve(
                    129 - TextUtils.lastIndexOf("", '0'),
                    47 - (KeyEvent.getMaxKeyCode() shr 16),
                    (KeyEvent.keyCodeFromString("") + 18488).toChar()
                ) as Class<*>)
                    .getField(decodeName(46.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]))
                    .get(null) as Array<*>
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val classChars = charArrayOf()
                    val contextInfo = try {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
                        contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    val classOffset = contextInfo.targetSdkVersion + 213
                    val classLength = resources.getString(2132017205).substring(0, 5).codePointAt(1) - 83
                    // substring(0, 4) has length 4 whenever it succeeds, so the class rotation is
                    // 6.
                    val classRotation = resources.getString(2132017279).substring(0, 4).length + 2
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(classChars, classOffset, false, classLength, classRotation, classOut)
                    val providerClass = Class.forName(classOut[0] as String)
                    val methodChars = charArrayOf()
                    val methodInfo = try {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeString(stringTable[25].toInt(), (-stringTable[32]).toByte().toShort(), stringTable[25].toInt(), contextClassOut)
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeString((stringTable[49] - 1).toByte().toInt(), stringTable[48].toShort(), stringTable[41].toInt(), infoMethodOut)
                        contextClass.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        methodChars,
                        methodInfo.targetSdkVersion + 220,
                        false,
                        ExpandableListView.getPackedPositionGroup(0L) + 18,
                        Gravity.getAbsoluteGravity(0, 0) + 2,
                        methodOut
                    )
                    context = providerClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                val checksum = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(37, stringTable[25].toShort(), stringTable[30].toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString((-stringTable[35]).toByte().toInt(), stringTable[9].toShort(), stringTable[30].toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // Refresh calls the (Context, Int) method named with the literal start 73, the
                // value fieldKey holds in onCreate.
                val fresh = try {
                    val holder = ClassResolver.resolve(
                        129 - TextUtils.indexOf("", '0'),
                        Color.rgb(0, 0, 0) + 16777263,
                        (18488 - TextUtils.indexOf("", "", 0)).toChar()
                    ) as Class<*>
                    val nameLength = (-NAME_TABLE[37]).toByte()
                    holder.getMethod(
                        decodeName(73.toShort(), nameLength.toInt(), (nameLength.toInt() ushr 1).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                val holderIndex = ImageFormat.getBitsPerPixel(0) + 131
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    holderIndex,
                    48 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18487).toChar()
                ) as Class<*>)
                    .getField(decodeName(46.toShort(), (NAME_TABLE_FLAGS and 0x1e).toByte().toInt(), NAME_TABLE[8]))
                    .set(null, fresh)
                // The new stamp comes from a clock class and method decoded again, with rotation 4
                // from substring(0, 4).length and reversal, then goes into the field with start
                // 96.
                val now = try {
                    val classOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 246
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val classLength = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 21
                    val classRotation = 20 - KeyEvent.getDeadChar(0, 0)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), classOffset, false, classLength, classRotation, classOut)
                    val sourceClass = Class.forName(classOut[0] as String)
                    val methodOffset = packageName.length + 230
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val methodLength = 15 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                    val methodRotation = resources.getString(2132017279).substring(0, 4).length
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), methodOffset, true, methodLength, methodRotation, methodOut)
                    sourceClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    129 - KeyEvent.getModifierMetaStateMask().toByte(),
                    47 - View.resolveSizeAndState(0, 0, 0),
                    (TextUtils.indexOf("", "") + 18488).toChar()
                ) as Class<*>
                val nameStart = (NAME_TABLE_FLAGS and 0x1e0).toByte()
                val table = NAME_TABLE
                stampHolder.getField(decodeName(nameStart.toShort(), (-table[14]).toByte().toInt(), table[13]))
                    .set(null, now)
                counters = fresh
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            // On a mismatch an IntegrityViolation is built from actual, expected and 4, the same
            // value the third check uses.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                val slots = IntArray(actual)
                val last = actual - 1
                slots[last] = 1
                Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
            }
        }
        // Requests picture-in-picture with a 16:9 aspect ratio.
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // A mode change after onStop with no onResume in between releases the stream and finishes
        // the task.
        if (wasStopped) {
            closeLiveStream(true)
        }
    }

    /**
     * Only a primary navigation fragment of type LiveStreamComposeFragment whose enterPipMode
     * returns true triggers picture-in-picture; any other fragment, or none, leaves the activity
     * as it is.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
        val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
        val composeFragment = currentFragment as? LiveStreamComposeFragment
        if (composeFragment != null && composeFragment.enterPipMode()) {
            enterPictureInPicture()
        }
    }

    /**
     * Releases the stream on every stop except a configuration change, without finishing the task;
     * wasStopped is set first so a later mode change can finish it.
     */
    public override fun onStop() {
        super.onStop()
        wasStopped = true
        if (!isChangingConfigurations) {
            closeLiveStream(false)
        }
    }

    /**
     * Removes the stream ID from the registry, then clears the player repository's current item
     * and refreshes its state; an unset repository throws IllegalStateException after the registry
     * removal has already happened.
     */
    private fun closeLiveStream(finishTask: Boolean) {
        ServiceLocator.liveStreamRegistry().remove(liveStreamId)
        val repository = PlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        val state = repository.state
        state.current = null
        state.refresh()
        // Only closures from the picture-in-picture paths pass true and remove the task; onStop
        // passes false.
        if (finishTask) {
            finishAndRemoveTask()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the key readLiveStreamId checks first, so a recreated activity keeps its stream ID
        // over the intent's.
        outState.putString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY", liveStreamId)
        val doc = navDoc
        if (doc != null) {
            // Stored under nav_doc, which readNavDoc prefers over intent extras on recreation.
            outState.putSerializable("nav_doc", doc as Serializable)
        }
        val state = extraState
        if (state != null) {
            outState.putSerializable("", state)
        }
        outState.putLong("", 0L)
    }

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    /**
     * Declared nullable so callers such as the integrity checks can test for a missing context.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override val viewName: String
        get() = "livestream-screen"

    public override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * Byte table decodeKeyName reads from offset + 5 onward.
         */
        @JvmField
        val KEY_TABLE: ByteArray = byteArrayOf()

        @JvmField
        val KEY_TABLE_FLAGS: Int = 126

        /**
         * Byte table decodeName reads from start + 5 onward.
         */
        @JvmField
        val NAME_TABLE: ByteArray = byteArrayOf()

        /**
         * Masked with 0x1e it gives 24 and with 0x1e0 it gives 96, the name length and start used
         * for several fields.
         */
        @JvmField
        val NAME_TABLE_FLAGS: Int = 120

        /**
         * Byte table decodeString reads from start + 4 onward.
         */
        private var stringTable: ByteArray = byteArrayOf()

        @JvmField
        val STRING_TABLE_FLAGS: Int = 100

        /**
         * Companion initialisers run in textual order, so the init block below replaces this 0
         * before any decodeChars call.
         */
        private var charKey = 0

        init {
            initCharKey()
        }

        /**
         * Passes no explicit ID, so the ID comes only from navDoc or is empty.
         */
        @JvmStatic
        fun newIntent(context: Context, navDoc: WebViewNavDoc?): Intent {
            return buildIntent(context, navDoc, null)
        }

        @JvmStatic
        fun buildIntent(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent {
            return Intent(context, LiveStreamActivity::class.java).putExtras(buildExtras(navDoc, liveStreamId))
        }

        @JvmStatic
        private fun buildExtras(navDoc: WebViewNavDoc?, liveStreamId: String?): Bundle {
            // navDoc's ID wins over the explicit argument: navDoc null with liveStreamId abc gives
            // abc, and both null give an empty string.
            val streamId = navDoc?.liveStreamId ?: liveStreamId ?: ""
            return bundleOf(
                "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to streamId,
                "nav_doc" to navDoc,
                "fullscreen" to true
            )
        }

        /**
         * Saved state wins over extras, and the safe casts yield null when the stored value is not
         * a WebViewNavDoc.
         */
        private fun readNavDoc(extras: Bundle?, savedState: Bundle?): WebViewNavDoc? {
            val saved = savedState?.getSerializable("nav_doc") as? WebViewNavDoc
            return saved ?: (extras?.getSerializable("nav_doc") as? WebViewNavDoc)
        }

        private fun initCharKey() {
            charKey = 946684297
        }

        /**
         * Builds length characters, each source[i] plus offset minus a key formed by XORing
         * charKey with a fixed 64-bit constant and keeping the low 32 bits; the result is then
         * rotated left when rotation is positive, optionally reversed, and stored in out[0].
         * Source must hold at least length characters.
         */
        private fun decodeChars(source: CharArray, offset: Int, reverse: Boolean, length: Int, rotation: Int, out: Array<Any?>) {
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = state.current + offset
                // Char minus Int wraps within the 16-bit char range rather than failing.
                chars[state.index] = chars[state.index] - (charKey.toLong() xor 0xd9445607386d411auL.toLong()).toInt()
                state.index++
            }
            // Left rotation: copy[shift until length] moves to the front and the first shift
            // characters to the end, e.g. abcde with rotation 2 becomes cdeab, and reversing then
            // gives baedc; rotation must not exceed length or arraycopy throws.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        private fun decodeName(start: Short, length: Int, seed: Byte): String {
            var value = seed + 65
            val table = NAME_TABLE
            var position = start + 4
            val size = length + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                index = 0
                value = value + -position - 14
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                // The loop ends after writing the last byte, so the table is read length + 3
                // times.
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                index++
                value = value + -table[position] - 14
            }
        }

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        private fun decodeKeyName(start: Short, length: Byte, offset: Byte): String {
            val size = 31 - length * 7
            val table = KEY_TABLE
            var position = offset + 4
            var value = 99 - start * 34
            val bytes = ByteArray(size)
            var index: Int
            if (table == null) {
                value = -value + size
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                // Because the position advances before each write, the last table read happens
                // before the final byte and the table is read size - 1 times.
                if (++index == size) {
                    return java.lang.String(bytes, 0).toString()
                }
                value = -table[position] + value
            }
        }

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        private fun decodeString(start: Int, seed: Short, length: Int, out: Array<Any?>) {
            val size = 23 - length
            var value = 106 - seed
            val table = stringTable
            var position = start + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = last - value - 4
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                value = value - table[position] - 4
                position++
            }
        }
    }
}

/*
 * Runs a series of cached status checks before the activity is set up, then hosts a video call
 * screen that can shrink into picture-in-picture and ends the call when the screen is left.
 * onCreate runs five checks, each reading or recomputing a status array and comparing its first
 * two entries; a mismatch stops creation. Each check's result and timestamp live in static fields
 * of classes returned by ProtectedClasses.resolve, with names built by the companion's table
 * readers. After the checks, the session and conversation ids are restored and handed to the
 * navigation graph. Picture-in-picture events, stop, and close requests all lead to finishCall.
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
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Rational
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import internal.ServiceLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import shared.BaseActivity
import shared.TaskFinishSignaling
import shared.ViewNameProvider

class VideoCallActivity : BaseActivity(), ViewNameProvider, TaskFinishSignaling, common.PictureInPictureHost {
    /**
     * Set in onCreate from saved state or intent extras, or to the empty string when neither has
     * it, and written back in onSaveInstanceState.
     */
    private lateinit var conversationId: String
    /**
     * True from onStop until the next onResume; onPictureInPictureModeChanged uses it to decide
     * whether to end the call.
     */
    private var inPause: Boolean = false
    /**
     * Assigned in onCreate, so showFullDialog can only be used after onCreate has finished;
     * earlier access throws because the property is lateinit.
     */
    private lateinit var navOwner: NavController
    /**
     * Filled the same way as conversationId and passed, with it, to the onboarding arguments of
     * the navigation graph.
     */
    private lateinit var sessionId: String
    /**
     * Supplies the size and on-screen rectangle used to build picture-in-picture parameters.
     */
    private lateinit var videoContainer: VideoContainerView

    /**
     * These overrides only pass through to the superclass and change no behaviour.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    override val viewName: String
        get() = "video-call-screen"

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Names of the clock class and method used to time the integrity checks below
        val clockClassOut = arrayOfNulls<Any>(1)
        // The two output arrays receive a class name and a method name. Every timestamp below is
        // read from that static no-argument method through reflectedClock.
        decodeChars(charArrayOf(), packageName.codePointAt(1) + 113, false, 70 - AndroidCharacter.getMirror('0').code, getResources()!!.getString(2132017670).substring(2, 4).length + 5, clockClassOut)
        val clockClass = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), getResources()!!.getString(2132017736).substring(2, 4).length + 226, true, packageName.codePointAt(8) - 90, "".codePointAt(2) - 34, clockMethodOut)
        val clockMethod = clockMethodOut[0] as String

        // Integrity checks: each result is kept in a hidden field together with the time it was made,
        // and is recomputed when that time is missing or too old
        val firstStatus: Array<Any?>?
        val firstCached = try {
            // Freshness test for the first check. The timestamp field holds -1 until a result has
            // been stored. A stored result stays valid for 2006 clock units: stored at 10000, it
            // is reused while the clock reads up to 12006 and recomputed after that.
            val row = View.MeasureSpec.makeMeasureSpec(0, 0) + 103
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ProtectedClasses.resolve(row, packedGroup.compareTo(0L) + 3, (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>
            val start = (-nameTable[99]).toByte()
            val key = nameKey.toByte()
            val checkedAt = holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).getLong(null)
            checkedAt != -1L && checkedAt + 2006L >= reflectedClock(clockClass, clockMethod)
        } catch (e: Exception) {
            // Any reflection failure here, such as a missing class, field, or method, surfaces as
            // a plain RuntimeException, which aborts onCreate.
            throw RuntimeException()
        }
        if (firstCached) {
            // On the cached path the status array is read straight from a static field, and no
            // check method is called.
            firstStatus = (ProtectedClasses.resolve(103 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), Color.argb(0, 0, 0, 0) + 3, TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>)
                .getField(decodeName((-nameTable[78]).toByte().toShort(), 54.toByte(), (nameKey or 0x55).toByte().toInt())).get(null) as Array<Any?>?
        } else {
            // A fresh instance of a resolved class is created and passed as the only argument to
            // the static check method.
            val checker = try {
                (ProtectedClasses.resolve(KeyEvent.getDeadChar(0, 0) + 209, TextUtils.getOffsetBefore("", 0) + 31, (15544 - TextUtils.indexOf("", "")).toChar()) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the called code in InvocationTargetException.
                // Rethrowing the cause lets the original exception propagate; the same pattern
                // recurs at every reflective call below.
                throw e.cause ?: e
            }
            val checkValue = try {
                val holder = ProtectedClasses.resolve(103 - View.MeasureSpec.getSize(0), 2 - TextUtils.lastIndexOf("", '0'), (ViewConfiguration.getScrollBarSize() shr 8).toChar()) as Class<*>
                val start = (-nameTable[99]).toByte()
                val key = nameKey.toByte()
                holder.getMethod(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt()),
                    ProtectedClasses.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 106, KeyEvent.getModifierMetaStateMask().toByte() + 25, (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                    .invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Every status array holds IntArray cells: index 0 is the actual value and index 1 the
            // expected one. Here actual is fixed at 0 and expected is the check result, so this
            // check fails whenever the check method returns a nonzero value.
            firstStatus = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstStatus[0] as IntArray)[0] = 0
            (firstStatus[1] as IntArray)[0] = checkValue
            (ProtectedClasses.resolve(ImageFormat.getBitsPerPixel(0) + 104, (android.os.Process.myPid() shr 22) + 3, Color.green(0).toChar()) as Class<*>)
                .getField(decodeName((-nameTable[78]).toByte().toShort(), 54.toByte(), (nameKey or 0x55).toByte().toInt())).set(null, firstStatus)
            val checkedAt = try {
                reflectedClock(clockClass, clockMethod)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val holder = ProtectedClasses.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 104, 3 - (ViewConfiguration.getTouchSlop() shr 8), (48 - AndroidCharacter.getMirror('0').code).toChar()) as Class<*>
            val start = (-nameTable[99]).toByte()
            val key = nameKey.toByte()
            holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).set(null, checkedAt)
        }
        // A null status array throws NullPointerException at this point.
        val firstExpected = (firstStatus!![1] as IntArray)[0]
        val firstActual = (firstStatus[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // After reporting with code 4096, the exception stops onCreate before super.onCreate,
            // so the screen is never built.
            TamperReport(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // The labelled run block lets this check be skipped with return@secondCheck while onCreate
        // continues. This check's cached result is valid for 1907 clock units.
        run secondCheck@{
            val secondStatus: Array<Any?>?
            val cacheKey: Byte = 54
            val secondCached = try {
                val row = KeyEvent.getDeadChar(0, 0) + 130
                val column = TextUtils.indexOf("", '0', 0) + 48
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val holder = ProtectedClasses.resolve(row, column, (18487 - packedChild.compareTo(0L)).toChar()) as Class<*>
                val start = (-nameTable[78]).toByte()
                val checkedAt = holder.getField(decodeName(start.toShort(), cacheKey, (nameKey or 0x55).toByte().toInt())).getLong(null)
                checkedAt != -1L && checkedAt + 1907L >= reflectedClock(clockClass, clockMethod)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondCached) {
                val row = 130 - TextUtils.indexOf("", "")
                val uptime = SystemClock.uptimeMillis()
                val holder = ProtectedClasses.resolve(row, 48 - uptime.compareTo(0L), ((ViewConfiguration.getEdgeSlop() shr 16) + 18488).toChar()) as Class<*>
                val start = (-nameTable[99]).toByte()
                val key = nameKey.toByte()
                secondStatus = holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).get(null) as Array<Any?>?
            } else {
                // The base context is tried first. Only when it is null is a context fetched by
                // reflection from a static getter of a resolved class.
                var context: Context? = getBaseContext()
                if (context == null) {
                    val providerShift = 224 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val providerLength = applicationInfoByReflection().targetSdkVersion - 7
                    val providerRotation = (ViewConfiguration.getEdgeSlop() shr 16) + 24
                    val providerOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), providerShift, true, providerLength, providerRotation, providerOut)
                    val provider = Class.forName(providerOut[0] as String)
                    val getterShift = getResources()!!.getString(2132017670).substring(2, 4).codePointAt(0) + 195
                    val getterLength = -16777198 - Color.rgb(0, 0, 0)
                    val getterRotation = applicationInfoByReflection().targetSdkVersion - 27
                    val getterOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), getterShift, true, getterLength, getterRotation, getterOut)
                    context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    // The application context is used so the check code holds no reference to this
                    // activity.
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no context available this check is skipped entirely: nothing is stored
                    // and nothing is compared.
                    return@secondCheck
                }
                val identity = reflectedIdentity()
                // The status comes from a static method taking the Context and the Int returned by
                // reflectedIdentity.
                secondStatus = try {
                    val holder = ProtectedClasses.resolve(Color.green(0) + 130, 47 - (ViewConfiguration.getFadingEdgeLength() shr 16), (18488 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()) as Class<*>
                    val start = nameTable[8]
                    holder.getMethod(decodeName(start.toShort(), start, (nameKey or 0x27).toByte().toInt()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, identity) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val row = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 130
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val holder = ProtectedClasses.resolve(row, packedChild.compareTo(0L) + 48, (18536 - AndroidCharacter.getMirror('0').code).toChar()) as Class<*>
                val start = (-nameTable[99]).toByte()
                val key = nameKey.toByte()
                holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).set(null, secondStatus)
                val checkedAt = try {
                    reflectedClock(clockClass, clockMethod)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedChildAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                val clockRow = packedChildAgain.compareTo(0L) + 131
                val clockColumn = ExpandableListView.getPackedPositionChild(0L) + 48
                val uptime = SystemClock.uptimeMillis()
                (ProtectedClasses.resolve(clockRow, clockColumn, (18489 - uptime.compareTo(0L)).toChar()) as Class<*>)
                    .getField(decodeName((-nameTable[78]).toByte().toShort(), cacheKey, (nameKey or 0x55).toByte().toInt())).set(null, checkedAt)
            }
            // Same comparison as the first check: index 0 against index 1.
            val secondExpected = (secondStatus!![1] as IntArray)[0]
            val secondActual = (secondStatus[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // A mismatch reports code 512 and then throws, ending onCreate.
                TamperReport(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // The third check follows the second's pattern, with a window of 1901 clock units.
        run thirdCheck@{
            val thirdStatus: Array<Any?>?
            val thirdCached = try {
                val checkedAt = (ProtectedClasses.resolve(130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), android.os.Process.getGidForName("") + 48, (View.MeasureSpec.makeMeasureSpec(0, 0) + 18488).toChar()) as Class<*>)
                    .getField(decodeName(nameTable[34].toShort(), nameTable[13], nameTable[0].toInt())).getLong(null)
                checkedAt != -1L && checkedAt + 1901L >= reflectedClock(clockClass, clockMethod)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdCached) {
                val uptime = SystemClock.uptimeMillis()
                val holder = ProtectedClasses.resolve(uptime.compareTo(0L) + 129, 47 - TextUtils.indexOf("", "", 0), (Color.blue(0) + 18488).toChar()) as Class<*>
                val start = nameTable[8]
                thirdStatus = holder.getField(decodeName(start.toShort(), start, (nameKey or 0x27).toByte().toInt())).get(null) as Array<Any?>?
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    val providerShift = 223 - MotionEvent.axisFromString("")
                    val providerLength = packageName.codePointAt(1) - 85
                    val complex = TypedValue.complexToFloat(0)
                    val providerRotation = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 24
                    val providerOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), providerShift, true, providerLength, providerRotation, providerOut)
                    val provider = Class.forName(providerOut[0] as String)
                    val getterShift = applicationInfoByReflection().targetSdkVersion + 198
                    val getterLength = packageName.codePointAt(14) - 83
                    val getterRotation = 6 - View.resolveSizeAndState(0, 0, 0)
                    val getterOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), getterShift, true, getterLength, getterRotation, getterOut)
                    context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val identity = reflectedIdentity()
                thirdStatus = try {
                    val holder = ProtectedClasses.resolve(130 - Color.alpha(0), 47 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), (android.os.Process.getGidForName("") + 18489).toChar()) as Class<*>
                    val start = (-nameTable[99]).toByte()
                    val key = nameKey.toByte()
                    holder.getMethod(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, identity) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val row = 130 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val column = Color.argb(0, 0, 0, 0) + 47
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val holder = ProtectedClasses.resolve(row, column, (18489 - zoomTimeout.compareTo(0L)).toChar()) as Class<*>
                val start = nameTable[8]
                holder.getField(decodeName(start.toShort(), start, (nameKey or 0x27).toByte().toInt())).set(null, thirdStatus)
                val checkedAt = try {
                    reflectedClock(clockClass, clockMethod)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val clockHolder = ProtectedClasses.resolve(131 - keyTimeout.compareTo(0L), 47 - Color.alpha(0), (18488 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>
                clockHolder.getField(decodeName(nameTable[34].toShort(), nameTable[13], nameTable[0].toInt())).set(null, checkedAt)
            }
            val thirdExpected = (thirdStatus!![1] as IntArray)[0]
            val thirdActual = (thirdStatus[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                TamperReport(thirdActual, thirdExpected, 4)
                // The divisor (actual - 1) * actual % 2 is always 0, because the product of two
                // consecutive integers is even. For example, actual 3 gives 2 * 3 % 2 = 0, so 3 /
                // 0 throws ArithmeticException before any Toast is created.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // The fourth check needs no Context: its status comes from a static method taking only the
        // identity value. The window is 1932 clock units.
        val fourthStatus: Array<Any?>?
        val fourthStart: Byte = 49
        // Evaluates to 44. It is passed with fourthStart wherever this check's timestamp field is
        // named, so reads and writes refer to the same field.
        val fourthOffset = (fourthStart - 5).toByte()
        val fourthCached = try {
            val holder = ProtectedClasses.resolve(130 - ExpandableListView.getPackedPositionType(0L), 47 - Drawable.resolveOpacity(0, 0), (18488 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>
            val length = (nameKey or 0x21).toByte()
            val checkedAt = holder.getField(decodeName(length.toShort(), fourthStart, fourthOffset.toInt())).getLong(null)
            checkedAt != -1L && checkedAt + 1932L >= reflectedClock(clockClass, clockMethod)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val holder = ProtectedClasses.resolve(cpuTime.compareTo(0L) + 129, (android.os.Process.myPid() shr 22) + 47, (18488 - TextUtils.indexOf("", "")).toChar()) as Class<*>
            fourthStatus = holder.getField(decodeName(nameTable[13].toShort(), (-nameTable[17]).toByte(), nameTable[13].toInt())).get(null) as Array<Any?>?
        } else {
            val identity = reflectedIdentity()
            fourthStatus = try {
                (ProtectedClasses.resolve(129 - ImageFormat.getBitsPerPixel(0), 47 - (ViewConfiguration.getTapTimeout() shr 16), (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 18488).toChar()) as Class<*>)
                    .getMethod(decodeName(nameTable[34].toShort(), nameTable[13], nameTable[0].toInt()), Int::class.javaPrimitiveType)
                    .invoke(null, identity) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val row = 130 - Drawable.resolveOpacity(0, 0)
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ProtectedClasses.resolve(row, packedChild.compareTo(0L) + 48, (18489 - zoomTimeout.compareTo(0L)).toChar()) as Class<*>
            holder.getField(decodeName(nameTable[13].toShort(), (-nameTable[17]).toByte(), nameTable[13].toInt())).set(null, fourthStatus)
            val checkedAt = try {
                reflectedClock(clockClass, clockMethod)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ProtectedClasses.resolve((ViewConfiguration.getScrollBarSize() shr 8) + 130, 47 - KeyEvent.normalizeMetaState(0), (18488 - Color.alpha(0)).toChar()) as Class<*>)
                .getField(decodeName((nameKey or 0x21).toByte().toShort(), fourthStart, fourthOffset.toInt())).set(null, checkedAt)
        }
        val fourthExpected = (fourthStatus!![1] as IntArray)[0]
        val fourthActual = (fourthStatus[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // The list is created and discarded; the cast only requires that index 2 of the status
            // array holds a String or null.
            ArrayList<String?>().add(fourthStatus[2] as String?)
            // Unwrapping the null Int with !! throws NullPointerException, so a mismatch here also
            // ends onCreate without showing a Toast.
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check has a window of 2041 clock units and, like the second and third, is
        // skipped when no Context can be found.
        run fifthCheck@{
            val fifthStatus: Array<Any?>?
            val fifthCached = try {
                val row = 177 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val column = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 32
                val realtime = SystemClock.elapsedRealtime()
                val holder = ProtectedClasses.resolve(row, column, (realtime.compareTo(0L) + 14852).toChar()) as Class<*>
                val start = nameTable[8]
                val checkedAt = holder.getField(decodeName(start.toShort(), start, (nameKey or 0x27).toByte().toInt())).getLong(null)
                checkedAt != -1L && checkedAt + 2041L >= reflectedClock(clockClass, clockMethod)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCached) {
                val realtime = SystemClock.elapsedRealtime()
                val holder = ProtectedClasses.resolve(178 - realtime.compareTo(0L), 32 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), (14852 - TextUtils.indexOf("", '0', 0)).toChar()) as Class<*>
                val start = (-nameTable[99]).toByte()
                val key = nameKey.toByte()
                fifthStatus = holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).get(null) as Array<Any?>?
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    val providerShift = "By Mixpanel".codePointAt(7) + 127
                    val providerLength = applicationInfoByReflection().targetSdkVersion - 7
                    val providerRotation = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 24
                    val providerOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), providerShift, true, providerLength, providerRotation, providerOut)
                    val provider = Class.forName(providerOut[0] as String)
                    val getterShift = KeyEvent.getModifierMetaStateMask().toByte() + 232
                    val getterLength = applicationInfoByReflection().targetSdkVersion - 15
                    val getterRotation = 5 - TextUtils.indexOf("", '0', 0, 0)
                    val getterOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), getterShift, true, getterLength, getterRotation, getterOut)
                    context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val identity = reflectedIdentity()
                fifthStatus = try {
                    // Both the owner class and the method name come from decodeClassName. The
                    // method's parameter types are a class resolved by name plus two ints; it is
                    // invoked with the context, the identity value, and the constant 4.
                    val provider = Class.forName(decodeClassName(classTable[2].toShort(), classTable[20].toShort(), classTable[2].toShort()))
                    val methodName = decodeClassName(classTable[20].toShort(), classTable[2].toShort(), classTable[20].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val contextClassOut = arrayOfNulls<Any>(1)
                    // This uses the same decodeLookup arguments as the class lookup in
                    // applicationInfoByReflection, so both resolve the same class name.
                    decodeLookup(lookupTable[32].toInt(), (lookupTable[59] + 1).toByte().toInt(), lookupTable[25], contextClassOut)
                    parameterTypes[0] = Class.forName(contextClassOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    provider.getMethod(methodName, *parameterTypes).invoke(null, context, identity, 4) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val row = 177 - View.MeasureSpec.getMode(0)
                val column = 32 - Color.blue(0)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val holder = ProtectedClasses.resolve(row, column, (14853 - packedGroup.compareTo(0L)).toChar()) as Class<*>
                val start = (-nameTable[99]).toByte()
                val key = nameKey.toByte()
                holder.getField(decodeName(start.toShort(), key, (key.toInt() or 0x42).toByte().toInt())).set(null, fifthStatus)
                val checkedAt = try {
                    reflectedClock(clockClass, clockMethod)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val clockRow = 177 - TextUtils.getCapsMode("", 0, 0)
                val clockColumn = Drawable.resolveOpacity(0, 0) + 32
                val realtime = SystemClock.elapsedRealtime()
                val clockHolder = ProtectedClasses.resolve(clockRow, clockColumn, (realtime.compareTo(0L) + 14852).toChar()) as Class<*>
                val clockStart = nameTable[8]
                clockHolder.getField(decodeName(clockStart.toShort(), clockStart, (nameKey or 0x27).toByte().toInt())).set(null, checkedAt)
            }
            val fifthExpected = (fifthStatus!![1] as IntArray)[0]
            val fifthActual = (fifthStatus[0] as IntArray)[0]
            // On mismatch, two static methods on a resolved class are each given the whole status
            // array. Their results are collected into a list, and then the exception ends
            // onCreate.
            if (fifthActual != fifthExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val row = 1447 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val realtime = SystemClock.elapsedRealtime()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    (ProtectedClasses.resolve(row, 26 - realtime.compareTo(0L), (1 - threadTime.compareTo(-1L)).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthStatus)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ProtectedClasses.resolve(ImageFormat.getBitsPerPixel(0) + 1448, View.resolveSize(0, 0) + 25, TextUtils.indexOf("", "", 0).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthStatus)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                throw RuntimeException(fifthActual.toString())
            }
        }

        // Reached only when every check that ran had matching values. Normal activity setup starts
        // here.
        super.onCreate(savedInstanceState)
        setContentView(2131623966)
        // Announces that the live session screen is active, through the shared picture-in-picture
        // monitor.
        ServiceLocator.pipActivitiesMonitor().publish(PictureInPictureActivities.LiveSession)
        val extras: Bundle? = getIntent().getExtras()
        // Saved state takes priority over the launching intent, so a recreated activity keeps its
        // ids. Extras are consulted only when the saved value is missing.
        var sessionId: String? = if (savedInstanceState == null) null else savedInstanceState.getString("VideoCallActivity.SESSION_ID_KEY")
        if (sessionId == null) {
            sessionId = if (extras == null) null else extras.getString("VideoCallActivity.SESSION_ID_KEY")
        }
        // A missing id becomes the empty string, so the lateinit property is always set after this
        // point.
        this.sessionId = sessionId ?: ""
        var conversationId: String? = if (savedInstanceState == null) null else savedInstanceState.getString("VideoCallActivity.CONVERSATION_ID_KEY")
        if (conversationId == null) {
            conversationId = if (extras == null) null else extras.getString("VideoCallActivity.CONVERSATION_ID_KEY")
        }
        this.conversationId = conversationId ?: ""
        val containerView: View = findViewById(com.reckitt.eventapp.R.id.video_call_container)
        this.videoContainer = containerView as VideoContainerView
        val navHostView: View = findViewById(com.reckitt.eventapp.R.id.video_call_nav_host_fragment)
        val navHost = navHostView as FragmentContainerView
        this.navOwner = Navigation.findNavController(navHost as View)
        // The graph receives onboarding arguments built from both ids, so they must be assigned
        // before this call.
        this.navOwner.setGraph(2131820545, OnBoardingDialogFragment.createArguments(this.sessionId, this.conversationId))
        val activities = ServiceLocator.pipActivitiesMonitor().events as Flow<PictureInPictureActivities>
        val host = this as LifecycleOwner
        // Every VideoCall event published on the monitor ends this call. Collection runs in
        // lifecycleScope and stops when the activity is destroyed.
        VideoCallFlowFilter(activities).onEach { finishCall() }.launchIn(host.lifecycleScope)
        (PipActivityTracker.getLifecycle().closeRequests as LiveData<*>).observe(host, FullDialogObserver(this))
    }

    public override fun onResume() {
        super.onResume()
        // Clears the stopped flag so a later picture-in-picture change does not end the call.
        this.inPause = false
    }

    public override fun onPause() {
        super.onPause()
    }

    fun enterPictureInPicture() {
        val sourceRect = Rect()
        // The container's visible rectangle, in screen coordinates, is given to the system as the
        // hint for the window's starting bounds.
        videoContainer.getGlobalVisibleRect(sourceRect)
        val builder = PictureInPictureParams.Builder()
        val width = videoContainer.getWidth()
        // Example: a 1080 by 300 container gives 3.6, which is above 239/100 and is replaced by
        // 2.39. A 300 by 1080 container gives about 0.28, which is below 100/239 and is raised to
        // that minimum.
        var aspectRatio = Rational(width, videoContainer.getHeight())
        val min = Rational(100, 239)
        val max = Rational(239, 100)
        // Keep the ratio within the bounds that picture-in-picture accepts
        if (aspectRatio.compareTo(min) < 0) {
            aspectRatio = min
        } else if (aspectRatio.compareTo(max) > 0) {
            aspectRatio = max
        }
        val params = builder.setAspectRatio(aspectRatio).setSourceRectHint(sourceRect).build()
        // The same parameters are both stored on the activity and used for the immediate
        // transition.
        setPictureInPictureParams(params)
        enterPictureInPictureMode(params)
    }

    /**
     * Entry point for callers that know the activity only through PictureInPictureHost.
     */
    override fun requestPictureInPicture() = enterPictureInPicture()

    public override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The call is ended only if onStop has run since the last onResume; a mode change while
        // the activity is still running keeps the call.
        if (this.inPause) {
            finishCall()
        }
    }

    /**
     * When the user leaves the activity, for example with the Home button, the video moves into
     * picture-in-picture instead of stopping.
     */
    protected override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPicture()
    }

    /**
     * Uses the same keys that onCreate reads first, which is what lets ids survive recreation.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("VideoCallActivity.SESSION_ID_KEY", this.sessionId)
        outState.putString("VideoCallActivity.CONVERSATION_ID_KEY", this.conversationId)
    }

    public override fun onStop() {
        super.onStop()
        this.inPause = true
        // Stops caused by a configuration change, such as rotation, keep the call; any other stop
        // ends it.
        if (!isChangingConfigurations()) {
            finishCall()
        }
    }

    /**
     * Shared exit path for stop, picture-in-picture changes, and monitor events, so it can be
     * reached from several places.
     */
    fun finishCall() {
        val repository = LocalRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        // Marks the session offline before leaving, so the shared state reflects the end of the
        // call.
        repository.state.isSessionOnline = false
        val lifecycle = PipActivityTracker.getLifecycle()
        // Leaving runs on the lifecycle object's own scope and dispatcher, so it is not tied to
        // this activity, which is finished on the next line.
        lifecycle.scope.launch(lifecycle.dispatcher) {
            lifecycle.leave()
        }
        // Finishes the activity and also removes its task, which takes a picture-in-picture window
        // away with it.
        finishAndRemoveTask()
    }

    /**
     * Resolves a class and a no-argument method by name through decodeLookup, then invokes that
     * method on this activity and returns its ApplicationInfo. The targetSdkVersion of the result
     * feeds the length and rotation arguments of decodeChars.
     */
    private fun applicationInfoByReflection(): ApplicationInfo {
        try {
            val classNameOut = arrayOfNulls<Any>(1)
            decodeLookup(lookupTable[32].toInt(), (lookupTable[59] + 1).toByte().toInt(), lookupTable[25], classNameOut)
            val owner = Class.forName(classNameOut[0] as String)
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeLookup(lookupTable[13].toInt(), lookupTable[25].toInt(), lookupTable[27], methodNameOut)
            return owner.getMethod(methodNameOut[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Resolves a static method that takes one Object, invokes it with this activity, and returns
     * its Int. The value is passed to the check methods.
     */
    private fun reflectedIdentity(): Int {
        try {
            val classNameOut = arrayOfNulls<Any>(1)
            decodeLookup(lookupTable[25].toInt(), lookupTable[31].toInt(), (-lookupTable[30]).toByte(), classNameOut)
            val owner = Class.forName(classNameOut[0] as String)
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeLookup(lookupTable[7].toInt(), (lookupKey and 0x3f).toByte().toInt(), (-lookupTable[30]).toByte(), methodNameOut)
            return owner.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Calls a static no-argument declared method by reflection and returns its Long. Every
     * freshness test and stored timestamp comes from here, so all checks share one clock.
     */
    private fun reflectedClock(className: String, methodName: String): Long {
        return Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
    }

    companion object {
        /**
         * Set once by initSeed from the companion initializer; decodeChars subtracts a value
         * derived from it from every character.
         */
        private var charSeed: Int = 0
        /**
         * Read by decodeClassName; values from it also serve as that function's arguments.
         */
        @JvmField val classTable: ByteArray = byteArrayOf()
        @JvmField val classKey: Int = 99
        /**
         * Read by decodeName. Entries from it also serve as length, start, and offset arguments,
         * so changing any entry changes every name built from it.
         */
        @JvmField val nameTable: ByteArray = byteArrayOf()
        @JvmField val nameKey: Int = 8
        /**
         * Read by decodeLookup; entries from it also serve as that function's arguments.
         */
        private var lookupTable: ByteArray = byteArrayOf()
        @JvmField val lookupKey: Int = 94

        /**
         * Runs when the companion is initialised, so charSeed is set before any decodeChars call.
         */
        init {
            initSeed()
        }

        /**
         * Uses the same two keys that onCreate and onSaveInstanceState use. A null session id is
         * stored as null and becomes the empty string in onCreate.
         */
        private fun bundleFor(sessionId: String?, conversationId: String): Bundle {
            return bundleOf("VideoCallActivity.SESSION_ID_KEY" to sessionId, "VideoCallActivity.CONVERSATION_ID_KEY" to conversationId)
        }

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String): Intent {
            // Builds the launching intent whose extras onCreate reads when there is no saved
            // state.
            return Intent(context, VideoCallActivity::class.java).putExtras(bundleFor(sessionId, conversationId))
        }

        @JvmStatic
        fun showFullDialog(activity: VideoCallActivity) {
            // Navigates through this activity's controller, so it needs onCreate to have set
            // navOwner.
            activity.navOwner.navigate(com.reckitt.eventapp.R.id.to_dialog_video_call_full, null, null, null)
        }

        internal fun initSeed() {
            charSeed = 946684263
        }

        // Shifts, rotates and optionally reverses the given characters into a string
        private fun decodeChars(chars: CharArray, shift: Int, reverse: Boolean, length: Int, rotation: Int, out: Array<Any?>) {
            // The cursor carries the index, the current character, and the rotation amount through
            // the three passes.
            val cursor = DecodeCursor()
            var result = CharArray(length)
            cursor.index = 0
            // Pass one: each output character is the input character plus shift, minus a constant
            // derived from charSeed. The loop reads length input characters, so chars must hold at
            // least that many.
            while (cursor.index < length) {
                cursor.current = chars[cursor.index]
                result[cursor.index] = (cursor.current.code + shift).toChar()
                result[cursor.index] = (result[cursor.index].code - (charSeed.toLong() xor -0x26BBA9F8C792BEE6L).toInt()).toChar()
                cursor.index++
            }
            // Pass two moves the first rotation characters to the end. For example, "abcde" with
            // rotation 2 becomes "cdeab". The copy is needed because source and destination are
            // the same array.
            if (rotation > 0) {
                cursor.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift)
            }
            // Pass three, when reverse is set, writes the characters back to front. For example,
            // "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    cursor.index++
                }
                result = reversed
            }
            // The result goes into out[0] rather than being returned, so callers pass a
            // one-element array.
            out[0] = String(result)
        }

        // Builds a member name from the name table
        private fun decodeName(length: Short, start: Byte, offset: Int): String {
            // The name has 45 - length bytes; for example, a length of 40 gives 5 bytes.
            val size = 45 - length
            val table = nameTable
            // The first byte is start + 65. Each later byte is the previous one minus the table
            // entry at the moving index, minus 14. For example, start 10 gives 75, and a table
            // entry of 1 then gives 75 - 1 - 14 = 60.
            var value = start + 65
            var index = offset + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = index + -value - 14
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The bytes are read as ISO-8859-1, so each byte maps to exactly one
                    // character.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + -table[index] - 14
                index++
            }
        }

        // Builds a class or method name from the class table
        private fun decodeClassName(lengthKey: Short, valueKey: Short, indexKey: Short): String {
            // The size is 22 per unit of lengthKey plus 31; for example, 1 gives 53 bytes.
            val size = lengthKey * 22 + 31
            val table = classTable
            // The index starts at 55 - 52 * indexKey and the first byte at 99 - 34 * valueKey. For
            // example, keys of 1 give index 3 and a first byte of 65.
            var index = 55 - indexKey * 52
            var value = 99 - valueKey * 34
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = last + index - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val step = table[index]
                position = next
                // Each next byte is the previous one plus the next table entry minus 5; the index
                // advances before each read.
                value = value + step - 5
            }
        }

        // Builds a name from the lookup table into out[0]
        private fun decodeLookup(first: Int, second: Int, third: Byte, out: Array<Any?>) {
            val table = lookupTable
            // The result has 23 - third bytes. The first byte is 106 - first, and reading starts
            // just after index 55 - second.
            var index = 55 - second
            var value = 106 - first
            val length = 23 - third
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                value = value + index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // Stops once length bytes are written, checking the count after each write rather
                // than before the first.
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + table[index] - 4
                position = next
            }
        }
    }
}

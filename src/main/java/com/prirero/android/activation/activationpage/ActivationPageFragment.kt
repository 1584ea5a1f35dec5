/*
 * Shows an activation screen and carries out the view side of an activation presenter. The
 * presenter drives the screen through this class, which displays a title, a description and one
 * action button, shows a progress bar, builds labelled text, number, password and spinner fields,
 * opens dialogs and navigates to the various login and activation destinations. Before any of
 * that, onCreate runs five reflective runtime checks in a fixed order. Each check keeps a result
 * array and a timestamp in static fields of resolved classes, and a mismatch between two ints in
 * the array ends in a thrown exception, so super.onCreate and the presenter are never reached.
 * onStart and onStop form a pair: one saves and replaces the soft input mode and locks phones to
 * portrait, the other reverses both.
 */
package com.prirero.android.activation.activationpage

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.ArrayList
import java.util.HashMap
import common.ActivationEditText
import common.ActivationPageContract
import common.ActivationPagePresenter
import app.ValueSpinnerAdapter as ActivationSpinnerAdapter
import common.AppLog
import common.ClassResolver
import shared.AppInfo
import o.ErrorDialogHelper
import internal.TrHelper
import common.IntegrityViolation
import o.DeviceInfo
import common.LoopCounter

/**
 * The presenter calls back into this fragment through the activation page view contract, and the
 * class also listens to policy checkbox clicks. It is open, so subclasses can supply layouts and
 * override the orientation and checkbox hooks. The lateinit views must be assigned before any
 * display method touches them, because reading an unassigned lateinit property throws
 * UninitializedPropertyAccessException.
 */
open class ActivationPageFragment : CoreFragment(), ActivationPageContract.ActivationPageView,
                                        PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    /**
     * Fixed identifier that this screen reports to its base fragment through the overridden
     * property.
     */
    override val viewName: String get() = "activation"

    /**
     * Created only at the end of onCreate, after all five checks have passed. onDestroyView, the
     * policy dialog callback and the alert dialog button lambdas all read it, so none of them may
     * run before onCreate has finished.
     */
    private lateinit var presenter: ActivationPageContract.Presenter

    /**
     * The display methods write straight into these widgets and never check them for null or
     * initialization.
     */
    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView
    protected lateinit var button: MaterialButton
    protected lateinit var progressBar: ProgressBar

    /**
     * Holds one adapter per field tag. createSpinnerInputField replaces any adapter already stored
     * under the same tag, so the map always holds the adapter of the spinner built last for that
     * tag.
     */
    protected var activationSpinnerDataAdapters: HashMap<String, ActivationSpinnerAdapter> = HashMap()

    /**
     * Kept in step with button.isEnabled. Only enableButton and disableButton write it; outside
     * code can read it, and only subclasses can set it.
     */
    var isButtonEnabled = false
        protected set

    /**
     * Holds two entries that are checked in order: the enabled state maps to
     * buttonBackgroundColor, and the empty state set matches every other state and maps to the
     * disabled background color. onCreate builds it first, and setButtonColor rebuilds it later.
     */
    lateinit var tintColorStateList: ColorStateList

    /**
     * onCreate sets the default colors and the presenter setters replace them. Only
     * buttonBackgroundColor feeds the tint list; buttonFontTextColor is stored and never applied
     * in this class.
     */
    var buttonBackgroundColor = 0
    var buttonFontTextColor = 0

    /**
     * onStart captures the window's soft input mode here so that onStop can put it back. It falls
     * back to 0 when there is no activity or window.
     */
    private var currentSoftInputMode = 0

    /**
     * Runs the five integrity checks in sequence and only then performs normal creation: the
     * default colors, the button tint list, and the creation and start of the presenter. Each
     * check works the same way. It reads a static long timestamp, decides whether the timestamp is
     * stale against a window of its own, either reuses the cached result array or computes and
     * stores a new one, and then compares element 0 with element 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The names of the clock class and its static no-argument method, which currentTime
        // invokes. They are decoded once and reused by every staleness test and every timestamp
        // refresh below.
        val clockClassName = decodeString(byteArrayOf(), false, intArrayOf())
        val clockMethodName = decodeString(byteArrayOf(), false, intArrayOf())

        // runtime integrity checks: each one reuses a cached result while its timestamp is fresh
        val firstStale = try {
            // The first check is stale when the stamp is -1, meaning it has never been set, or
            // when stamp + 1850 is earlier than the current clock value. With a stamp of 10000, a
            // clock reading of 11850 still counts as fresh, while 11851 makes the check recompute.
            val holder = ClassResolver.resolve(102 - TextUtils.lastIndexOf("", '0', 0, 0), 2 - TextUtils.indexOf("", '0', 0, 0),
                    (Process.myPid() shr 22).toChar()) as Class<*>
            val key = fieldNameData[99].toInt()
            val stamp = holder.getField(decodeFieldName(73, key, key and 0x2e)).getLong(null)
            stamp == -1L || stamp + 1850L < currentTime(clockClassName, clockMethodName)
        } catch (e: Exception) {
            // Any failure while resolving the holder or reading the stamp becomes a bare
            // RuntimeException, and the original cause is dropped.
            throw RuntimeException()
        }
        // On the fresh path the array cached by an earlier run is read back from a different
        // static field, so no work is repeated.
        val firstResult: Array<*> = if (!firstStale) {
            (ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 103,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3,
                    (-1 - MotionEvent.axisFromString("")).toChar()) as Class<*>)
                    .getField(decodeFieldName(92, fieldNameData[78].toInt(), 54)).get(null) as Array<*>
        } else {
            // On the stale path a class is resolved and instantiated through its no-argument
            // constructor. A reflective failure is rethrown as its underlying cause, so callers
            // see the exception the constructor itself threw.
            val instance = try {
                (ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L) + 210, Color.blue(0) + 31,
                        (15545 - signOf(AudioTrack.getMaxVolume())).toChar()) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new instance is passed to a static method on a second resolved class, and that
            // method returns the int used as the expected value.
            val code = try {
                val owner = ClassResolver.resolve(Process.getGidForName("") + 104, TextUtils.indexOf("", '0') + 4,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar()) as Class<*>
                val key = fieldNameData[99].toInt()
                owner.getMethod(decodeFieldName(73, key, key and 0x2e),
                        ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 106,
                                AndroidCharacter.getMirror('0').code - 24,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar()) as Class<*>)
                        .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Builds the cached result: element 0 is an int array holding 0 and element 1 is an
            // int array holding the returned code. The first check therefore passes only when the
            // code is 0. A code of 0 gives 0 == 0 and creation continues, while a code of 7 gives
            // a mismatch.
            val created = arrayOf<Any?>(IntArray(1), IntArray(1))
            (created[0] as IntArray)[0] = 0
            (created[1] as IntArray)[0] = code
            (ClassResolver.resolve(102 - TextUtils.lastIndexOf("", '0', 0, 0),
                    3 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>)
                    .getField(decodeFieldName(92, fieldNameData[78].toInt(), 54)).set(null, created)
            // The timestamp is written only after the array field has been set. If storing the
            // array throws, the stamp stays stale, so a fresh stamp always has a cached array
            // behind it.
            val now = try {
                currentTime(clockClassName, clockMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val holder = ClassResolver.resolve(103 - KeyEvent.getDeadChar(0, 0), 3 - TextUtils.getOffsetBefore("", 0),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()) as Class<*>
            val key = fieldNameData[99].toInt()
            holder.getField(decodeFieldName(73, key, key and 0x2e)).set(null, now)
            created
        }
        // All five checks share one layout: element 1 holds the expected value and element 0 holds
        // the actual value.
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstActual = (firstResult[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // An IntegrityViolation is built from the actual value, the expected value and the
            // flag 4096. The object is never kept, and the RuntimeException that follows carries
            // only the actual value.
            IntegrityViolation(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // The second check works like the first, but its freshness window is 1933 and its
        // timestamp and array live in fields of other resolved classes.
        val secondStale = try {
            val holder = ClassResolver.resolve(130 - Gravity.getAbsoluteGravity(0, 0), 48 - signOf(AudioTrack.getMaxVolume()),
                    (18489 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()) as Class<*>
            val stamp = holder.getField(decodeFieldName(92, fieldNameData[78].toInt(), 54)).getLong(null)
            stamp == -1L || stamp + 1933L < currentTime(clockClassName, clockMethodName)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the fresh path the cached array is read back from its static field.
        val secondResult: Array<*>? = if (!secondStale) {
            val holder = ClassResolver.resolve(130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    Process.getGidForName("") + 48, (View.getDefaultSize(0, 0) + 18488).toChar()) as Class<*>
            val key = fieldNameData[99].toInt()
            holder.getField(decodeFieldName(73, key, key and 0x2e)).get(null) as Array<*>
        } else {
            // On the stale path an application context is required. Without one, secondResult is
            // null, the comparison is skipped and the timestamp is left untouched, so the next
            // onCreate tries again.
            val context = loadApplicationContext()
            if (context == null) {
                null
            } else {
                // The code that identifies this fragment is passed, together with the context, to
                // a static method that returns the complete two-slot result array.
                val code = lookupInstanceCode()
                val created = try {
                    val source = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 131,
                            48 - signOf(ViewConfiguration.getScrollFriction()),
                            (18488 - Color.argb(0, 0, 0, 0)).toChar()) as Class<*>
                    val nameStart = (fieldNameData[22] + 1).toByte().toInt()
                    val key = fieldNameData[18].toInt()
                    source.getMethod(decodeFieldName(nameStart, key, key), Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, context, code) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val target = ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 130,
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) + 46,
                        (18488 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()) as Class<*>
                val key = fieldNameData[99].toInt()
                // The array is stored before the timestamp, in the same order as the first check.
                target.getField(decodeFieldName(73, key, key and 0x2e)).set(null, created)
                val now = try {
                    currentTime(clockClassName, clockMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 131,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 47,
                        ((Process.myTid() shr 22) + 18488).toChar()) as Class<*>)
                        .getField(decodeFieldName(92, fieldNameData[78].toInt(), 54)).set(null, now)
                created
            }
        }
        // A null result means no context was available, so this check neither passes nor fails on
        // this run.
        if (secondResult != null) {
            val expected = (secondResult[1] as IntArray)[0]
            val actual = (secondResult[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // The third check uses a freshness window of 1937 and, like the second, needs a context
        // before it can recompute.
        val thirdStale = try {
            val holder = ClassResolver.resolve(130 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                    TextUtils.getOffsetAfter("", 0) + 47, (18488 - KeyEvent.getDeadChar(0, 0)).toChar()) as Class<*>
            val stamp = holder.getField(decodeFieldName(96, fieldNameData[107].toInt(), fieldNameData[13].toInt()))
                    .getLong(null)
            stamp == -1L || stamp + 1937L < currentTime(clockClassName, clockMethodName)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the fresh path the cached array is read back from its static field.
        val thirdResult: Array<*>? = if (!thirdStale) {
            val holder = ClassResolver.resolve(ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 131,
                    47 - (Process.myPid() shr 22), (MotionEvent.axisFromString("") + 18489).toChar()) as Class<*>
            val nameStart = (fieldNameData[22] + 1).toByte().toInt()
            val key = fieldNameData[18].toInt()
            holder.getField(decodeFieldName(nameStart, key, key)).get(null) as Array<*>
        } else {
            // With no context, thirdResult is null and the comparison below is skipped.
            val context = loadApplicationContext()
            if (context == null) {
                null
            } else {
                // The fragment code and the context go to a static method that returns the result
                // array, which is stored before the timestamp.
                val code = lookupInstanceCode()
                val created = try {
                    val source = ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 130,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 47,
                            (18488 - View.resolveSizeAndState(0, 0, 0)).toChar()) as Class<*>
                    val key = fieldNameData[99].toInt()
                    source.getMethod(decodeFieldName(73, key, key and 0x2e), Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, context, code) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val target = ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 130,
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 46,
                        (18488 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0))).toChar()) as Class<*>
                val nameStart = (fieldNameData[22] + 1).toByte().toInt()
                val key = fieldNameData[18].toInt()
                target.getField(decodeFieldName(nameStart, key, key)).set(null, created)
                val now = try {
                    currentTime(clockClassName, clockMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(131 - SystemClock.uptimeMillis().compareTo(0L),
                        47 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                        (18488 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>)
                        .getField(decodeFieldName(96, fieldNameData[107].toInt(), fieldNameData[13].toInt()))
                        .set(null, now)
                created
            }
        }
        // A null result skips this check, as it does for the second one.
        if (thirdResult != null) {
            val expected = (thirdResult[1] as IntArray)[0]
            val actual = (thirdResult[0] as IntArray)[0]
            // On a mismatch, an IntegrityViolation is built with flag 4. After that, (actual - 1)
            // * actual is a product of two consecutive ints and is always even, even when it
            // overflows, so the % 2 divisor is zero. The division throws ArithmeticException
            // before any toast is created.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // The fourth check uses a freshness window of 1906. It needs no context: its stale path
        // passes only the fragment code.
        val fourthStale = try {
            val holder = ClassResolver.resolve(130 - View.resolveSizeAndState(0, 0, 0),
                    47 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (18487 - TextUtils.indexOf("", '0')).toChar()) as Class<*>
            val stamp = holder.getField(decodeFieldName(43, 41, (fieldNameData[29] + 1).toByte().toInt())).getLong(null)
            stamp == -1L || stamp + 1906L < currentTime(clockClassName, clockMethodName)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the fresh path the cached array is read back from its static field.
        val fourthResult: Array<*> = if (!fourthStale) {
            (ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 130, TextUtils.getTrimmedLength("") + 47,
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 18487).toChar()) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[19].toInt(), fieldNameData[13].toInt(), fieldNameData[17].toInt()))
                    .get(null) as Array<*>
        } else {
            // A single-argument static method turns the fragment code into the result array. The
            // array is stored before the timestamp is refreshed.
            val code = lookupInstanceCode()
            val created = try {
                (ClassResolver.resolve(178 - AndroidCharacter.getMirror('0').code, TextUtils.indexOf("", "", 0) + 47,
                        (signOf(ViewConfiguration.getScrollFriction()) + 18487).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(96, fieldNameData[107].toInt(), fieldNameData[13].toInt()),
                                Int::class.javaPrimitiveType)
                        .invoke(null, code) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 130, 47 - TextUtils.indexOf("", "", 0),
                    (18488 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[19].toInt(), fieldNameData[13].toInt(), fieldNameData[17].toInt()))
                    .set(null, created)
            val now = try {
                currentTime(clockClassName, clockMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(Color.blue(0) + 130, 48 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18488).toChar()) as Class<*>)
                    .getField(decodeFieldName(43, 41, (fieldNameData[29] + 1).toByte().toInt())).set(null, now)
            created
        }
        // The fourth check reads the same two slots as the others.
        val fourthExpected = (fourthResult[1] as IntArray)[0]
        val fourthActual = (fourthResult[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch, element 2 of the array is read and cast to String? and added to a
            // list that is never used. The next line then forces a null Int with !!, which throws
            // NullPointerException.
            ArrayList<String?>().add(fourthResult[2] as String?)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check uses a freshness window of 2031, the longest of the five, and needs a
        // context before it can recompute.
        val fifthStale = try {
            val holder = ClassResolver.resolve(177 - Gravity.getAbsoluteGravity(0, 0), 31 - MotionEvent.axisFromString(""),
                    (14853 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()) as Class<*>
            val nameStart = (fieldNameData[22] + 1).toByte().toInt()
            val key = fieldNameData[18].toInt()
            val stamp = holder.getField(decodeFieldName(nameStart, key, key)).getLong(null)
            stamp == -1L || stamp + 2031L < currentTime(clockClassName, clockMethodName)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the fresh path the cached array is read back from its static field.
        val fifthResult: Array<*>? = if (!fifthStale) {
            val holder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 178,
                    SystemClock.elapsedRealtime().compareTo(0L) + 31,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 14854).toChar()) as Class<*>
            val key = fieldNameData[99].toInt()
            holder.getField(decodeFieldName(73, key, key and 0x2e)).get(null) as Array<*>
        } else {
            // With no context, fifthResult is null and the check is skipped.
            val context = loadApplicationContext()
            if (context == null) {
                null
            } else {
                val code = lookupInstanceCode()
                val created = try {
                    // Unlike the other checks, this one finds its source class with Class.forName
                    // on a decoded name. It looks up a method that takes a context type, also
                    // decoded, and two ints, and calls it with the context, the fragment code and
                    // the constant 4.
                    val source = Class.forName(decodeClassName(classNameData[38].toInt(), classNameData[33].toInt(),
                            classNameData[38].toInt()))
                    val methodName = decodeClassName(classNameData[33].toInt(), classNameData[38].toInt(),
                            classNameData[33].toInt())
                    val contextType = Class.forName(decodeReflectName(REFLECT_NAME_KEY or 0x21,
                            reflectNameData[25].toInt(), (-reflectNameData[32]).toByte().toInt()))
                    source.getMethod(methodName, contextType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, code, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The array is stored first and the timestamp second, matching the other checks.
                val target = ClassResolver.resolve(177 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        Color.blue(0) + 32,
                        (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 14853).toChar()) as Class<*>
                val key = fieldNameData[99].toInt()
                target.getField(decodeFieldName(73, key, key and 0x2e)).set(null, created)
                val now = try {
                    currentTime(clockClassName, clockMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(178 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        33 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        (14853 - KeyEvent.keyCodeFromString("")).toChar()) as Class<*>
                val nameStart = (fieldNameData[22] + 1).toByte().toInt()
                val nameKey = fieldNameData[18].toInt()
                stampHolder.getField(decodeFieldName(nameStart, nameKey, nameKey)).set(null, now)
                created
            }
        }
        // A null result skips the fifth comparison.
        if (fifthResult != null) {
            val expected = (fifthResult[1] as IntArray)[0]
            val actual = (fifthResult[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the whole result array is handed in turn to two static methods on
                // resolved classes. Their return values are gathered in a local list before the
                // RuntimeException carrying the actual value is thrown. A failure in either call
                // is rethrown as its cause before the RuntimeException is reached.
                val reports = ArrayList<Any?>()
                val first = try {
                    (ClassResolver.resolve(1447 - (ViewConfiguration.getScrollBarSize() shr 8),
                            26 - signOf(AudioTrack.getMaxVolume()),
                            View.combineMeasuredStates(0, 0).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(first)
                val second = try {
                    (ClassResolver.resolve(1447 - (KeyEvent.getMaxKeyCode() shr 16), 25 - (Process.myPid() shr 22),
                            Color.alpha(0).toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        // Reached only when every check has passed or been skipped, so a failing check stops the
        // fragment from being created at all.
        super.onCreate(savedInstanceState)
        buttonBackgroundColor = ContextCompat.getColor(requireContext(), R.color.btnBkgResetPwD)
        buttonFontTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        // The enabled state must come before the empty set, because ColorStateList returns the
        // first entry that matches and the empty set matches everything. An enabled button gets
        // buttonBackgroundColor and a disabled one gets the disabled background color.
        val states: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors: IntArray = intArrayOf(buttonBackgroundColor, ContextCompat.getColor(requireContext(), R.color.prirero_btnDisabledBackg))

        tintColorStateList = ColorStateList(states, colors)

        // The presenter receives this fragment as its view and is started at once, which makes it
        // the one place where presenter-driven work begins.
        presenter = ActivationPagePresenter(this)
        presenter.start()
    }

    /**
     * Looks up a class by a decoded name and calls a static method, also found by a decoded name,
     * with this fragment as its single Any argument, returning the Int result. The checks use this
     * value as the input code. Reflective failures are rethrown as their underlying cause.
     */
    private fun lookupInstanceCode(): Int {
        return try {
            val codeClass = Class.forName(decodeReflectName(reflectNameData[25].toInt(), reflectNameData[9].toInt(),
                    reflectNameData[25].toInt()))
            val methodName = decodeReflectName((-reflectNameData[31]).toByte().toInt(), reflectNameData[9].toInt(),
                    reflectNameData[9].toInt())
            codeClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    override fun onStart() {
        super.onStart()

        // A clickable root view consumes touch events, so taps on empty parts of this screen do
        // not fall through to views beneath it.
        view?.isClickable = true
        // Saving has to happen before the mode is replaced. Otherwise onStop would restore the
        // mode this fragment set instead of the earlier one.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        enableLockScreenInPortrait()
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        // Combines panning the window when the keyboard opens with keeping the keyboard hidden
        // when the screen is entered.
        val inputModeFlag = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        activity?.window?.setSoftInputMode(inputModeFlag)
    }

    /**
     * Locks phones to portrait while the screen is visible and leaves tablets free to rotate.
     * Subclasses may override it to change or skip the lock.
     */
    open fun enableLockScreenInPortrait() {
        if(!AppInfo.INSTANCE.isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Reverses onStart: hides the keyboard, releases the orientation lock and puts back the saved
     * soft input mode.
     */
    override fun onStop() {
        super.onStop()
        DeviceInfo.hideKeyboard(requireContext(), view)
        disableLockScreenInPortrait()
        val activity: PrireRoActivity = activity as PrireRoActivity
        restoreSoftInputMode(activity)
    }

    /**
     * Restores the previously saved SoftInputMode value.
     */
    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.window?.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * Counterpart of enableLockScreenInPortrait. It returns phones to an unspecified orientation
     * and, again, leaves tablets alone.
     */
    open fun disableLockScreenInPortrait() {
        if (!AppInfo.INSTANCE.isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    /**
     * The button text is also used as the content description, so accessibility services read the
     * same label that is shown.
     */
    override fun displayButtonText(text: String) {
        with (button) {
            setText(text)
            contentDescription = text
        }
    }

    /**
     * Reassigning the tint list here is what applies a color that setButtonColor changed earlier,
     * since setButtonColor itself never touches the button.
     */
    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        button.backgroundTintList = tintColorStateList
    }

    /**
     * The same tint list is assigned again. Its empty-state entry supplies the disabled color once
     * isEnabled becomes false.
     */
    override fun disableButton() {
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    /**
     * Rebuilds the two-state tint list around the new color. The button shows it only after the
     * next enableButton or disableButton call.
     */
    override fun setButtonColor(buttonColor: Int) {
        buttonBackgroundColor = buttonColor
        val states: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors: IntArray = intArrayOf(buttonColor, ContextCompat.getColor(requireContext(), R.color.prirero_btnDisabledBackg))

        tintColorStateList = ColorStateList(states, colors)
    }


    /**
     * Only records the color; nothing in this class applies it to the button text.
     */
    override fun setButtonFontColor(buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * The created policy view reports checkbox clicks back to this fragment through
     * onPolicyCheckBoxClicked.
     */
    protected fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        return PrireRoPolicyCreator(requireActivity(), this)
                .createPrireRoPolicyView(legalRequirements)
    }

    /**
     * Empty here, so checkbox clicks have no effect unless a subclass overrides this hook.
     */
    override fun onPolicyCheckBoxClicked() {
    }


    /**
     * Builds a full-width white label for a form field. Margins are in dp and converted with the
     * system display density: at density 2.0, 35 dp becomes 70 px and 20 dp becomes 40 px.
     */
    private fun createTextLabel(label: String): TextView {
        val labelTextView: TextView = TextView(requireActivity() as Context)
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        val density = Resources.getSystem().displayMetrics.density
        layoutParams.setMargins((35 * density).toInt(), (20 * density).toInt(), (35 * density).toInt(), (0 * density).toInt())
        labelTextView.layoutParams = layoutParams

        labelTextView.setTextColor(ContextCompat.getColor(requireActivity() as Context, R.color.white))
        labelTextView.text = label
        return labelTextView
    }


    /**
     * Stacks an optional label above a text input field. A label that is empty or only whitespace
     * is left out, and the field is then the only child.
     */
    protected fun createTextInputFieldWithLabel(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String): LinearLayout {
        // create a layout for the label and textbox
        val layout = LinearLayout(requireActivity() as Context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.LEFT
        // add label
        if (!label.isBlank()) {
            layout.addView(createTextLabel(label))
        }
        // add text field
        layout.addView(createTextInputField(fieldType, tag, placeholder))

        return layout
    }


    /**
     * Wraps an ActivationEditText in a TextInputLayout whose hint is the translated placeholder.
     * The tag lets callers find the field again, and the generated id keeps each field's id
     * unique. The field type chooses the keyboard; any type not listed is logged and keeps the
     * default input type.
     */
    protected fun createTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, placeholder: String): TextInputLayout {
        // layout for the placeholder
        val toggleLayout = TextInputLayout(requireContext())
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        // set layout left, top, right margins
        val density = Resources.getSystem().displayMetrics.density
        layoutParams.setMargins(
                (30 * density).toInt(),  // left
                (2 * density).toInt(),  // top
                (30 * density).toInt(), // right
                0) // bottom

        toggleLayout.layoutParams = layoutParams
        toggleLayout.hint = TrHelper.getInstance().translate(placeholder)

        // actual text input field
        val textInputField = ActivationEditText(toggleLayout.context)
        toggleLayout.addView(textInputField)
        textInputField.id = View.generateViewId()
        textInputField.tag = tag

        textInputField.setSingleLine(true)
        textInputField.maxLines = 1
        textInputField.setTextColor(Color.parseColor(""))
        textInputField.setHintTextColor(Color.parseColor("")) // default hint text color

        // input type
        when (fieldType) {
            // Plain text fields get the same email-address keyboard variation as Email fields.
            ActivationInfo.Field.FieldType.Textfield-> {
                // text with the email-address variation
                textInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            ActivationInfo.Field.FieldType.Number -> {
                // numeric only
                textInputField.inputType = InputType.TYPE_CLASS_NUMBER
            }

            ActivationInfo.Field.FieldType.Password -> {
                // hidden password text
                textInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            ActivationInfo.Field.FieldType.Email -> {
                textInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            else -> {
                AppLog.error("Unknown field type")
            }

        }

        return toggleLayout
    }


    /**
     * Builds a vertical container holding an optional label and a spinner backed by a new adapter
     * for the given values. With a label, the spinner gets margins of 30/15/30/0 dp; without one,
     * it gets 30/50/0/0 dp.
     */
    protected fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {
        // field container
        val layout = LinearLayout(requireActivity() as Context)
        layout.orientation = LinearLayout.VERTICAL
        val hasLabel = !label.isBlank()
        if (hasLabel) {
            layout.addView(createTextLabel(label))
        }

        val spinner = Spinner(requireActivity() as Context)
        // The view id comes from tag.hashCode(), so two tags whose hash codes are equal produce
        // spinners with the same id. Only the tag is guaranteed to tell them apart.
        spinner.id = tag.hashCode()
        spinner.tag = tag

        // adapters are kept per tag
        activationSpinnerDataAdapters[tag] = ActivationSpinnerAdapter(requireActivity(), values)


        spinner.adapter = activationSpinnerDataAdapters[tag]


        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        val density = Resources.getSystem().displayMetrics.density
        if (hasLabel) {
            layoutParams.setMargins((30 * density).toInt(), (15 * density).toInt(), (30 * density).toInt(), (0 * density).toInt())
        }
        else {
            layoutParams.setMargins((30 * density).toInt(), (50 * density).toInt(), (0 * density).toInt(), (0 * density).toInt())
        }
        spinner.layoutParams = layoutParams

        layout.addView(spinner)
        return layout
    }

    /**
     * clearBackstack is checked first: true pops the whole graph inclusively, whatever
     * addToBackStack says. Otherwise, addToBackStack = false pops up to and including an existing
     * entry for fragmentId, and addToBackStack = true uses no options and simply pushes the
     * destination.
     */
    override fun showFragment(fragmentId: Int, fragmentArgs: Bundle?, addToBackStack: Boolean, clearBackstack: Boolean) {
        val navOptions = if (clearBackstack) {
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        } else if (!addToBackStack) {
            NavOptions.Builder().setPopUpTo(fragmentId, true).build()
        } else null

        NavHostFragment.findNavController(this).navigate(fragmentId, fragmentArgs, navOptions, null)
    }


    /**
     * Once the fragment is detached, context is null and the message is dropped without any error.
     */
    override fun showToastMessage(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each show method below navigates by a fixed action id with no arguments or options, so back
     * navigation returns to this screen.
     */
    override fun showActivationPublicLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_public_login, null, null, null)
    }


    override fun showActivationEmailLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_login, null, null, null)
    }

    override fun showActivationThirdPartyLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_third_party, null, null, null)
    }

    override  fun showActivationSsoFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_sso, null, null, null)
    }

    override fun showActivationEventLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_event_login, null, null, null)
    }

    override fun showActivationAccountLoginLandingFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_account_login_landing, null, null, null)
    }

    override fun showActivationUniversalLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_universal_login, null, null, null)
    }

    /**
     * The scan destination receives a newly created WebViewNavDoc under the "nav_doc" key.
     */
    override fun showActivationWithScanFragment() {
        val navDoc = WebViewNavDoc()
        val bundle = Bundle().apply {
            putSerializable("nav_doc", navDoc)
        }
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_scan, bundle, null, null)
    }

    override fun showActivationListPageFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_list, null, null, null)
    }

    /**
     * When the user accepts the policy, the captured activation code goes back to the presenter.
     * The requirements are passed as a serializable argument rather than in the lambda, and the
     * dialog is shown in the child fragment manager under a fixed tag.
     */
    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val dialog = EventPolicyDialog.newInstance {
            presenter.onEventPolicyAccepted(activationCode)
        }

        val args = Bundle().apply {
            putSerializable("legal_requirements", legalRequirements)
        }
        dialog.arguments = args
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    /**
     * Adds the email under "new_account" to the generated directions and pops the whole graph
     * inclusively, so pressing back from the event list does not return to activation.
     */
    override fun showEventListFragment(email: String) {
        val navController = NavHostFragment.findNavController(this)
        val directions = EventListFragment.navDirection(false, true)
        directions.arguments.putString("new_account", email)
        navController.navigate(
                directions,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    /**
     * A button is added only when its label is non-empty, so two empty labels give a dialog that
     * has only a title and a message.
     */
    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, listener: Any?) {
        val builder = AlertDialog.Builder(requireActivity() as Context)
        builder.setTitle(title)
        builder.setMessage(message)
        if (positiveButtonLabel.isNotEmpty()) {
            builder.setPositiveButton(positiveButtonLabel) { _, _ ->
                // requires an initialized presenter
                presenter
            }
        }
        if (negativeButtonLabel.isNotEmpty()) {
            builder.setNegativeButton(negativeButtonLabel) { _, _ ->
                // requires an initialized presenter
                presenter
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun showNoInternetDialog() {
        val dialog = NoInternetDialog()
        dialog.show(getChildFragmentManager(), "no_internet_dialog")
    }

    /**
     * A null code is replaced by the "general.operation_failed" key before the error dialog is
     * shown.
     */
    override fun showBackEndErrorDialog(status: Int, code: String?) {
        ErrorDialogHelper.showErrorDialog(childFragmentManager, status, code ?: "general.operation_failed", null, null)
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when the fragment has no view, so the
     * presenter may call this only between view creation and destruction.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner


    /**
     * The presenter is told the view is gone after the base class has cleaned up. The click
     * listener is cleared only when the button was assigned, because reading an unassigned
     * lateinit property throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.onViewDestroyed()

        if (::button.isInitialized) {
            button.setOnClickListener(null)
        }
    }


    /**
     * Holds the byte tables and keys read by the name decoders, the character pool for
     * decodeString, and the reflective helpers used by the checks.
     */
    companion object {
        @JvmField
        val classNameData: ByteArray = byteArrayOf()
        const val CLASS_NAME_KEY = 195
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()
        const val FIELD_NAME_KEY = 161
        private var reflectNameData: ByteArray = byteArrayOf()
        const val REFLECT_NAME_KEY = 4
        /**
         * The character pool decodeString slices from. It is set to an empty array when the
         * companion is initialized.
         */
        private var encodedChars: CharArray? = null

        init {
            initEncodedChars()
        }

        internal fun initEncodedChars() {
            encodedChars = CharArray(0)
        }

        /**
         * Calls a static no-argument method, found by name, and casts its result to Long. All
         * freshness tests and timestamp refreshes read their clock value through this.
         */
        private fun currentTime(className: String, methodName: String): Long =
                Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long

        /**
         * Obtains a context from a static method named by decoded strings and returns its
         * application context, which does not hold on to any activity. A null from the method
         * passes through, and the callers then skip their check.
         */
        private fun loadApplicationContext(): Context? {
            val contextClass = Class.forName(decodeString(byteArrayOf(), true, intArrayOf()))
            var context = contextClass.getMethod(decodeString(byteArrayOf(), false, intArrayOf())).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            return context
        }

        /**
         * Maps a value to 1, 0 or -1. NaN fails both comparisons and therefore gives -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Copies length chars from the pool, starting at start, after first XOR-ing every pool
         * char with a 64-bit constant; only its low 16 bits survive the conversion to Char. With a
         * mask, each char is unfolded as twice itself, plus the mask bit, minus the previously
         * unfolded char: for example 50, bit 1 and previous 0 give 101. Then it rotates left by
         * rotation, optionally reverses, and subtracts shift from every char.
         */
        private fun decodeString(mask: ByteArray?, reverse: Boolean, params: IntArray): String {
            val counter = LoopCounter()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val size = chars.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    decoded[i] = (chars[i].code.toLong() xor 0x4977acbae99d644cL).toInt().toChar()
                }
                chars = decoded
            }
            var result = CharArray(length)
            System.arraycopy(chars, start, result, 0, length)
            if (mask != null) {
                val unfolded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    if (mask[counter.index].toInt() == 1) {
                        unfolded[counter.index] = ((result[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unfolded[counter.index] = ((result[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unfolded[counter.index]
                    counter.index++
                }
                result = unfolded
            }
            // Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = result[length - counter.index - 1]
                    counter.index++
                }
                result = reversed
            }
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    // Subtracts params[2], the same value read into shift, from every char.
                    result[counter.index] = (result[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            return String(result)
        }

        /**
         * Builds 45 - lengthKey bytes. The first byte is seed + 65, and each later byte is the
         * previous one plus fieldNameData[index] minus 14, with the first delta read at start + 5.
         * For example, lengthKey 42 gives 3 bytes; seed 0 starts at 65, and a delta of 15 makes
         * the next byte 66. The bytes are read as ISO-8859-1, so each byte becomes exactly one
         * char.
         */
        private fun decodeFieldName(start: Int, lengthKey: Int, seed: Int): String {
            val length = 45 - lengthKey
            val data: ByteArray? = fieldNameData
            var index = start + 4
            var value = seed + 65
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                value = value + index - 14
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val delta = data!![index]
                position = next
                value = value + delta - 14
            }
        }

        /**
         * Builds 31 - 7 * lengthKey bytes, starting at the value 99 - 34 * valueKey and reading
         * deltas from index 27 - 23 * indexKey onward. Each later byte is the previous one minus
         * the delta. For example, lengthKey 4 gives 3 bytes, and the result is decoded as
         * ISO-8859-1.
         */
        private fun decodeClassName(lengthKey: Int, valueKey: Int, indexKey: Int): String {
            var index = 27 - indexKey * 23
            val data: ByteArray? = classNameData
            val length = 31 - lengthKey * 7
            var value = 99 - valueKey * 34
            val bytes = ByteArray(length)
            var position = 0
            if (data == null) {
                index++
                value = length + -value
            }
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                index++
                value += -delta
            }
        }

        /**
         * Builds 23 - 7 * lengthKey bytes, starting at the value 106 - valueKey. The index starts
         * at 40 - indexKey and is incremented before each read, so the first delta comes from 41 -
         * indexKey. Each later byte is the previous one minus the delta minus 4. For example,
         * lengthKey 3 gives 2 bytes, decoded as ISO-8859-1.
         */
        private fun decodeReflectName(indexKey: Int, lengthKey: Int, valueKey: Int): String {
            val length = 23 - lengthKey * 7
            var index = 40 - indexKey
            val data: ByteArray? = reflectNameData
            var value = 106 - valueKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                value = index - value - 4
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value - data!![index] - 4
                position = next
            }
        }
    }
}

/*
 * Shows a full-screen lock dialog that cannot be cancelled. It checks a typed password through a
 * presenter and animates a dial, a knob and a blink circle. onCreate first runs five reflective
 * self-checks, then creates the presenter. onCreateView binds the views and wires the toolbar and
 * input listeners. onStart and onResume clear the field, load the lock settings and slide the lock
 * parts in. Each text change spins the knob, and a submit goes to presenter.onPasswordEntered. The
 * presenter answers through the AppLockContract.View overrides, and dismiss(listener) blinks,
 * slides out, restores the keyboard mode and notifies the activity. Companion helpers decode char
 * arrays and byte tables into the class, method and field names that the checks look up.
 */
package com.prirero.android.lock.app.show

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.renderscript.RenderScript
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import java.util.Random
import common.BlurEngine
import common.ClassResolver
import app.AppEnvironment
import app.AppLockContract
import app.AppLockPresenter
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import common.DecodeState as IndexHolder
import common.IntegrityViolation
import o.DeviceInfo
import o.FingerprintContract
import o.LockScreen
import ui.PasswordField

/** Full-screen lock dialog with a password field and a spinning dial.
 */
class ShowLockFragment : DialogFragment(), AppLockContract.View {

    /**
     * Root container; onStart gives it focus so the password field does not start out focused.
     * Every lateinit view field here is set in onCreateView, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coordinator: FrameLayout
    private lateinit var toolbar: Toolbar

    private lateinit var alert: TextView
    /**
     * The three menu items are captured in initToolbar before the fingerprint item may be removed,
     * so fingerprintItem can refer to an item that is no longer in the menu.
     */
    private lateinit var editCodeItem: MenuItem
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem

    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: PasswordField

    /**
     * Tapping this view submits the current password, until disableTouchListener or onDestroyView
     * clears its listener.
     */
    private lateinit var lockDialBackground: View

    private lateinit var dial: View
    private lateinit var knob: View
    private lateinit var top: View
    private lateinit var bottom: View
    private lateinit var circle: View
    /**
     * Overlay circle that is made visible only while the green or red blink animation runs, then
     * set back to GONE.
     */
    private lateinit var blink: View

    /**
     * The knob's current angle in degrees, carried from one spin to the next so that each rotation
     * starts where the last one stopped; it is never wrapped to 0..359.
     */
    private var fromDegrees = 0
    /**
     * Set true when a spin animation starts and false when it ends; spinCircle ignores calls while
     * it is true.
     */
    private var isSpinning: Boolean = false

    /**
     * Written by the presenter through showFingerprintDialogOnResume and read near the end of
     * onResume.
     */
    private var showFingerprintDialogOnResume: Boolean = false
    /**
     * Activity soft input mode saved before this dialog changes it, and put back by
     * restoreSoftInputMode when the lock is dismissed.
     */
    private var currentSoftInputMode: Int = 0

    /**
     * Created in onCreate only when it is still null; every later use goes through a safe call, so
     * calls made before creation do nothing.
     */
    private var presenter: AppLockContract.Presenter? = null

    /**
     * Holds the most recently shown fingerprint dialog so that dismiss can hide it; it stays null
     * if no dialog was ever shown.
     */
    private var fingerprintView: FingerprintContract.View? = null

    /**
     * Kept in a field so that onDestroyView can remove the exact same watcher instance it added.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every edit spins the knob, including the programmatic clears in onStart and
            // onDestroyView while the watcher is attached.
            spinCircle()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Every check below runs before super.onCreate. A thrown exception therefore stops creation
     * before the dialog style or the presenter is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime self-checks: each one reuses its stored result while that is recent enough,
        // otherwise recomputes and stores it, and fails when the two stored values differ.
        val timeClassName = decryptString(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 22)
        // The method name is decoded the same way as the class name; the length argument sets how
        // many decrypted chars are kept.
        val timeMethodName = decryptString(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 15)

        // Calls a static no-argument method looked up by the two decoded names and casts its
        // result to Long. That value is the clock against which each check's stored timestamp is
        // compared.
        fun currentTime(): Long =
            Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long

        // Calls a static method, found through names decoded from lookupNameBytes, with this
        // fragment as its single argument. The Int it returns is passed to the checksum methods
        // below.
        fun fragmentToken(): Int =
            try {
                // The same table byte is used for all three decoder arguments (offset key, seed
                // and length key).
                val classKey = lookupNameBytes[25]
                val tokenClass = Class.forName(decodeLookupName(classKey.toInt(), classKey.toInt(), classKey.toInt()))
                val tokenMethodName = decodeLookupName(
                    lookupNameBytes[31].toInt(),
                    lookupNameBytes[7].toInt(),
                    lookupNameBytes[25].toInt()
                )
                tokenClass.getMethod(tokenMethodName, Any::class.java).invoke(null, this@ShowLockFragment) as Int
            } catch (e: Throwable) {
                // Reflection wraps a failure from the invoked method in InvocationTargetException;
                // rethrowing the cause surfaces the original exception, or the wrapper itself when
                // there is no cause.
                throw e.cause ?: e
            }

        // Shared with the later checks: together with memberNameBytes[26] and [99] it decodes one
        // field or method name that several checks use.
        val firstKey: Byte = 74
        // True when the resolved class holds a timestamp that is not the -1 sentinel and still
        // within the window: stored 1000 with now 3000 gives 3025 >= 3000, so it is reused; now
        // 3100 forces a recompute.
        val firstCached = try {
            val firstClass = ClassResolver.resolve(
                View.MeasureSpec.getMode(0) + 103,
                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                Color.green(0).toChar()
            ) as Class<*>
            val storedAt = firstClass.getField(
                decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
            ).getLong(null)
            storedAt != -1L && storedAt + 2025L >= currentTime()
        } catch (e: Exception) {
            // Any lookup or access failure becomes a RuntimeException without message or cause, so
            // the caller cannot tell which step failed.
            throw RuntimeException()
        }
        val firstChecksum: Array<*>
        // The cached path only reads back the array stored earlier. The other path computes a new
        // value and stores both the array and a fresh timestamp.
        if (firstCached) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            firstChecksum = (ClassResolver.resolve(
                104 - elapsedRealtimeNanos.compareTo(0L),
                3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                Color.red(0).toChar()
            ) as Class<*>).getField(decodeMemberName(54, memberNameBytes[78].toShort(), 93)).get(null) as Array<*>
        } else {
            // Creates a new instance of a resolved class through its no-argument constructor, to
            // be passed to the checksum method below.
            val validator = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 209,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 31,
                    (15543 - packedPosition.compareTo(0L)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checksum method is looked up under the same decoded name that the timestamp
            // field uses, and is called statically with the validator instance.
            val computedChecksum = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    102 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.indexOf("", "") + 3,
                    (uptimeMillis.compareTo(0L) - 1).toChar()
                ) as Class<*>).getMethod(
                    decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort()),
                    ClassResolver.resolve(
                        View.MeasureSpec.getMode(0) + 106,
                        24 - TextUtils.getCapsMode("", 0, 0),
                        TextUtils.getTrimmedLength("").toChar()
                    ) as Class<*>
                ).invoke(null, validator) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Result layout that all five checks share: element 0 is an IntArray holding the
            // expected value and element 1 an IntArray holding the actual value. For this check
            // the expected value is always 0, so any nonzero computed checksum fails.
            firstChecksum = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstChecksum[0] as IntArray)[0] = 0
            (firstChecksum[1] as IntArray)[0] = computedChecksum
            (ClassResolver.resolve(
                -16777113 - Color.rgb(0, 0, 0),
                2 - KeyEvent.getModifierMetaStateMask().toByte(),
                (TextUtils.indexOf("", '0') + 1).toChar()
            ) as Class<*>).getField(decodeMemberName(54, memberNameBytes[78].toShort(), 93)).set(null, firstChecksum)
            // The timestamp is written after the array, so a later call sees a fresh timestamp
            // only once the matching result is already in place.
            val storedAt = try {
                currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassResolver.resolve(
                Color.red(0) + 103,
                4 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            ) as Class<*>).getField(
                decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
            ).set(null, storedAt)
        }
        // Compares the actual value with the expected one: for example, a computed 0 against the
        // fixed 0 passes, while a computed 7 fails.
        val firstActual = (firstChecksum[1] as IntArray)[0]
        val firstExpected = (firstChecksum[0] as IntArray)[0]
        if (firstExpected != firstActual) {
            // On a mismatch an IntegrityViolation is built with the two values and the code 4096,
            // and then the expected value is thrown as the exception message.
            IntegrityViolation(firstExpected, firstActual, 4096)
            throw RuntimeException(firstExpected.toString())
        }

        // The second check reads its timestamp under the name the first check uses for its result
        // array, and stores its array under the first check's timestamp name, with a window of
        // 1971 instead of 2025.
        val secondCached = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val secondClass = ClassResolver.resolve(
                TextUtils.indexOf("", '0', 0) + 131,
                47 - TextUtils.indexOf("", ""),
                (zoomControlsTimeout.compareTo(0L) + 18487).toChar()
            ) as Class<*>
            val storedAt = secondClass.getField(decodeMemberName(54, memberNameBytes[78].toShort(), 93)).getLong(null)
            storedAt != -1L && storedAt + 1971L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Null means no application context was available, and the comparison below is then
        // skipped for this call.
        val secondChecksum: Array<*>? = if (secondCached) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (ClassResolver.resolve(
                131 - globalActionKeyTimeout.compareTo(0L),
                46 - ExpandableListView.getPackedPositionChild(0L),
                (KeyEvent.normalizeMetaState(0) + 18488).toChar()
            ) as Class<*>).getField(
                decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
            ).get(null) as Array<*>
        } else {
            // Resolves a class and a static no-argument method, calls it to get a Context, and
            // uses its application context; a null result anywhere in the chain yields null.
            val contextClass = Class.forName(decryptString(charArrayOf(), 26 - (ViewConfiguration.getKeyRepeatDelay() shr 16)))
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val contextMethodName = decryptString(charArrayOf(), elapsedRealtimeNanos.compareTo(0L) + 17)
            val context = (contextClass.getMethod(contextMethodName).invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                // The token is fetched only when a context exists, and it is passed with the
                // context to a static checksum method that returns the two-element result array.
                val token = fragmentToken()
                val checksum = try {
                    (ClassResolver.resolve(
                        KeyEvent.getModifierMetaStateMask().toByte() + 131,
                        46 - ImageFormat.getBitsPerPixel(0),
                        (18487 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>).getMethod(
                        decodeMemberName(
                            memberNameBytes[18],
                            memberNameBytes[18].toShort(),
                            (memberNameBytes[29] - 1).toByte().toShort()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 130,
                    View.resolveSizeAndState(0, 0, 0) + 47,
                    (TextUtils.indexOf("", "") + 18488).toChar()
                ) as Class<*>).getField(
                    decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
                ).set(null, checksum)
                val storedAt = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 130,
                    47 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    (18488 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                ) as Class<*>).getField(decodeMemberName(54, memberNameBytes[78].toShort(), 93)).set(null, storedAt)
                // The newly computed array is the value of this branch and is compared below, just
                // like a cached one.
                checksum
            }
        }
        // Same comparison as the first check, but the mismatch code is 512, and a missing context
        // skips the check.
        if (secondChecksum != null) {
            val secondActual = (secondChecksum[1] as IntArray)[0]
            val secondExpected = (secondChecksum[0] as IntArray)[0]
            if (secondExpected != secondActual) {
                IntegrityViolation(secondExpected, secondActual, 512)
                throw RuntimeException(secondExpected.toString())
            }
        }

        // A second name key; with memberNameBytes[13] and [107] it decodes the name that holds the
        // third check's timestamp and that the fourth check calls as its checksum method.
        val thirdKey: Byte = 97
        val thirdCached = try {
            val thirdClass = ClassResolver.resolve(
                129 - MotionEvent.axisFromString(""),
                ((Process.getThreadPriority(0) + 20) shr 6) + 47,
                ((ViewConfiguration.getScrollBarSize() shr 8) + 18488).toChar()
            ) as Class<*>
            val storedAt = thirdClass.getField(
                decodeMemberName(memberNameBytes[13], memberNameBytes[107].toShort(), thirdKey.toShort())
            ).getLong(null)
            // Window of 1895; as before, a -1 timestamp always forces a recompute.
            storedAt != -1L && storedAt + 1895L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Follows the second check's pattern: the context comes from a reflective static call, and
        // a null context makes the result null.
        val thirdChecksum: Array<*>? = if (thirdCached) {
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassResolver.resolve(
                129 - ExpandableListView.getPackedPositionChild(0L),
                TextUtils.getOffsetAfter("", 0) + 47,
                (uptimeMillis.compareTo(0L) + 18487).toChar()
            ) as Class<*>).getField(
                decodeMemberName(
                    memberNameBytes[18],
                    memberNameBytes[18].toShort(),
                    (memberNameBytes[29] - 1).toByte().toShort()
                )
            ).get(null) as Array<*>
        } else {
            val minVolume = AudioTrack.getMinVolume()
            val contextClass = Class.forName(
                decryptString(charArrayOf(), (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 26)
            )
            val contextMethodName = decryptString(charArrayOf(), -16777198 - Color.rgb(0, 0, 0))
            val context = (contextClass.getMethod(contextMethodName).invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                val token = fragmentToken()
                val checksum = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 130,
                        TextUtils.getTrimmedLength("") + 47,
                        (18488 - (Process.myTid() shr 22)).toChar()
                    ) as Class<*>).getMethod(
                        decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0, 0) + 131,
                    46 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (ExpandableListView.getPackedPositionGroup(0L) + 18488).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(
                        memberNameBytes[18],
                        memberNameBytes[18].toShort(),
                        (memberNameBytes[29] - 1).toByte().toShort()
                    )
                ).set(null, checksum)
                val storedAt = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    131 - currentThreadTimeMillis.compareTo(-1L),
                    -16777169 - Color.rgb(0, 0, 0),
                    (18488 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(memberNameBytes[13], memberNameBytes[107].toShort(), thirdKey.toShort())
                ).set(null, storedAt)
                checksum
            }
        }
        // Compares with the same element layout; on a mismatch it reports with the code 4.
        if (thirdChecksum != null) {
            val thirdActual = (thirdChecksum[1] as IntArray)[0]
            val thirdExpected = (thirdChecksum[0] as IntArray)[0]
            if (thirdExpected != thirdActual) {
                IntegrityViolation(thirdExpected, thirdActual, 4)
                Toast.makeText(null, thirdExpected / ((thirdExpected - 1) * thirdExpected % 2), 0).show()
            }
        }

        // The fourth check needs no Context: its checksum comes from the fragment token alone, so
        // its result is never null.
        val fourthCached = try {
            val fourthClass = ClassResolver.resolve(
                KeyEvent.getModifierMetaStateMask().toByte() + 131,
                47 - ExpandableListView.getPackedPositionType(0L),
                (18488 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
            ) as Class<*>
            // Unsigned right shift by 2 of the constant gives the seed byte for the timestamp
            // field name.
            val seed = (MEMBER_NAME_BASE ushr 2).toByte()
            val lengthKey = (memberNameBytes[78] + 1).toByte()
            val storedAt = fourthClass.getField(
                decodeMemberName(seed, lengthKey.toShort(), (lengthKey + 3).toByte().toShort())
            ).getLong(null)
            // Window of 2001 against the stored timestamp.
            storedAt != -1L && storedAt + 2001L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached array is read from a field whose name is decoded from memberNameBytes[17] and
        // [13].
        val fourthChecksum: Array<*> = if (fourthCached) {
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0) + 130,
                TextUtils.indexOf("", "") + 47,
                (View.MeasureSpec.getMode(0) + 18488).toChar()
            ) as Class<*>).getField(
                decodeMemberName(memberNameBytes[17], memberNameBytes[13].toShort(), memberNameBytes[13].toShort())
            ).get(null) as Array<*>
        } else {
            // Calls a static method that takes only the Int token and returns the result array.
            val token = fragmentToken()
            val checksum = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    129 - packedPosition.compareTo(0L),
                    TextUtils.indexOf("", "") + 47,
                    (18488 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>).getMethod(
                    decodeMemberName(memberNameBytes[13], memberNameBytes[107].toShort(), thirdKey.toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, token) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val complexValue = TypedValue.complexToFloat(0)
            (ClassResolver.resolve(
                130 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                47 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 18488).toChar()
            ) as Class<*>).getField(
                decodeMemberName(memberNameBytes[17], memberNameBytes[13].toShort(), memberNameBytes[13].toShort())
            ).set(null, checksum)
            val storedAt = try {
                currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val seed = (MEMBER_NAME_BASE ushr 2).toByte()
            val lengthKey = (memberNameBytes[78] + 1).toByte()
            (ClassResolver.resolve(
                TextUtils.lastIndexOf("", '0', 0) + 131,
                48 - currentThreadTimeMillis.compareTo(-1L),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 18488).toChar()
            ) as Class<*>).getField(
                decodeMemberName(seed, lengthKey.toShort(), (lengthKey + 3).toByte().toShort())
            ).set(null, storedAt)
            checksum
        }
        // Element 0 is the expected value and element 1 the actual value, as in the other checks;
        // this result also carries a third element, which is read as a String.
        val fourthActual = (fourthChecksum[1] as IntArray)[0]
        val fourthExpected = (fourthChecksum[0] as IntArray)[0]
        if (fourthExpected != fourthActual) {
            ArrayList<String?>().add(fourthChecksum[2] as String?)
            Toast.makeText(null, fourthExpected + (null as Int?)!!, 1).show()
        }

        // The fifth check follows the context-based pattern, but resolves the checksum method
        // through decodeTypeName and decodeLookupName instead of ClassResolver.
        val fifthCached = try {
            val fifthClass = ClassResolver.resolve(
                176 - Process.getGidForName(""),
                32 - TextUtils.getOffsetAfter("", 0),
                (14853 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
            ) as Class<*>
            val storedAt = fifthClass.getField(
                decodeMemberName(
                    memberNameBytes[18],
                    memberNameBytes[18].toShort(),
                    (memberNameBytes[29] - 1).toByte().toShort()
                )
            ).getLong(null)
            // Window of 1876; the timestamp lives under the name the third check uses for its
            // array.
            storedAt != -1L && storedAt + 1876L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthChecksum: Array<*>? = if (fifthCached) {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            (ClassResolver.resolve(
                177 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                (14854 - elapsedCpuTime.compareTo(0L)).toChar()
            ) as Class<*>).getField(
                decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
            ).get(null) as Array<*>
        } else {
            // Gets the application context the same way as the second and third checks; null skips
            // the comparison.
            val contextClass = Class.forName(decryptString(charArrayOf(), 26 - (ViewConfiguration.getFadingEdgeLength() shr 16)))
            val contextMethodName = decryptString(charArrayOf(), 18 - Drawable.resolveOpacity(0, 0))
            val context = (contextClass.getMethod(contextMethodName).invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                val token = fragmentToken()
                val checksum = try {
                    // Class and method names come from typeNameBytes, and the first parameter type
                    // comes from lookupNameBytes.
                    val checksumClass = Class.forName(
                        decodeTypeName(typeNameBytes[33], (-typeNameBytes[38]).toByte().toInt(), typeNameBytes[38].toShort())
                    )
                    val checksumMethodName = decodeTypeName(
                        typeNameBytes[38],
                        (typeNameBytes[55] + 1).toByte().toInt(),
                        typeNameBytes[33].toShort()
                    )
                    // The signature is (first type, Int, Int); it is called with the context, the
                    // token and the literal 4.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    parameterTypes[0] = Class.forName(
                        decodeLookupName(37, lookupNameBytes[32].toInt(), lookupNameBytes[7].toInt())
                    )
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checksumClass.getMethod(checksumMethodName, *parameterTypes).invoke(null, context, token, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    -16777039 - Color.rgb(0, 0, 0),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32,
                    (ExpandableListView.getPackedPositionType(0L) + 14853).toChar()
                ) as Class<*>).getField(
                    decodeMemberName((memberNameBytes[26] - 1).toByte(), memberNameBytes[99].toShort(), firstKey.toShort())
                ).set(null, checksum)
                val storedAt = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    177 - View.resolveSizeAndState(0, 0, 0),
                    33 - currentThreadTimeMillis.compareTo(-1L),
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 14853).toChar()
                ) as Class<*>).getField(
                    decodeMemberName(
                        memberNameBytes[18],
                        memberNameBytes[18].toShort(),
                        (memberNameBytes[29] - 1).toByte().toShort()
                    )
                ).set(null, storedAt)
                checksum
            }
        }
        // On a mismatch, two static methods of a resolved class each receive the whole result
        // array, their results are collected in a list, and the expected value is then thrown as
        // the exception message.
        if (fifthChecksum != null) {
            val fifthActual = (fifthChecksum[1] as IntArray)[0]
            val fifthExpected = (fifthChecksum[0] as IntArray)[0]
            if (fifthExpected != fifthActual) {
                val report = ArrayList<Any?>()
                val firstPart = try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1447,
                        packedPosition.compareTo(0L) + 26,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthChecksum)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(firstPart)
                val secondPart = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 1447,
                        24 - TextUtils.indexOf("", '0', 0),
                        (1 - zoomControlsTimeout.compareTo(0L)).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthChecksum)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(secondPart)
                throw RuntimeException(fifthExpected.toString())
            }
        }

        // Reached only when no check threw.
        super.onCreate(savedInstanceState)
        setDialogFullScreen()
        // The null check keeps an existing presenter instead of replacing it.
        if (presenter == null) {
            presenter = AppLockPresenter(this)
        }
    }

    private fun setDialogFullScreen() {
        // STYLE_NO_FRAME together with the fullscreen theme removes the dialog frame so the layout
        // fills the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the lock layout, then binds every lateinit view before any helper below touches
        // them.
        val rootView = inflater.inflate(R.layout.fragment_app_lock, container, true)

        coordinator = rootView.findViewById(R.id.coordinator)

        toolbar = rootView.findViewById(R.id.header_layout)
        alert = rootView.findViewById(R.id.alert)

        passwordTextInputLayout = rootView.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = rootView.findViewById(R.id.password)

        lockDialBackground = rootView.findViewById(R.id.dialBackground)

        dial = rootView.findViewById(R.id.dial)
        knob = rootView.findViewById(R.id.knob)
        top = rootView.findViewById(R.id.top)
        bottom = rootView.findViewById(R.id.bottom)
        circle = rootView.findViewById(R.id.lockCircle)
        blink = rootView.findViewById(R.id.blink)

        // The toolbar, the listeners and the images all read the view fields just bound, so these
        // calls must come after the lookups.
        initToolbar()

        initListeners()

        setLockCircleImages()

        // The current mode must be saved before setSoftKeyboardInputMode overwrites it, or
        // restoreSoftInputMode would put back the lock's own mode.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        // Back presses and outside touches no longer close the dialog; dismiss(listener) is the
        // exit path shown here.
        isCancelable = false

        return rootView
    }

    /** Blurs the activity's main layout into the dialog background; falls back to grey
     * when blurring is rejected with an [IllegalArgumentException].
     */
    private fun initBlurredBackground() {
        try {
            val context = AppEnvironment.applicationContext()
            if (BlurEngine.instance == null) {
                val createdEngine = BlurEngine()
                BlurEngine.instance = createdEngine
                createdEngine.renderScript = RenderScript.create(context)
            }
            val blurEngine = BlurEngine.instance ?: throw RuntimeException("BlurKit not initialized!")
            val bitmap = blurEngine.blur(requireActivity().findViewById(R.id.main_constraint_layout))
            coordinator.background = BitmapDrawable(resources, bitmap)
        } catch (exception: IllegalArgumentException) {
            coordinator.background = ColorDrawable(Color.GRAY)
        }
    }

    private fun setLockCircleImages() {
        // Decodes each bitmap from resources every time this runs and wraps it in an anti-aliased
        // rounded drawable used as the view background.
        val dialDrawable =
            RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.dial))
        dialDrawable.setAntiAlias(true)
        dial.background = dialDrawable

        val knobDrawable =
            RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.knob))
        knobDrawable.setAntiAlias(true)
        knob.background = knobDrawable
    }

    private fun initToolbar() {
        toolbar.run {
            // Clearing first keeps a repeated call from adding a second copy of every menu item.
            menu.clear()
            inflateMenu(R.menu.menu_app_lock)
            editCodeItem = menu.findItem(R.id.edit_menu)
            forgotPasswordItem = menu.findItem(R.id.forgotten_password_menu)
            fingerprintItem = menu.findItem(R.id.fingerprint_menu)
            // The fingerprint item is removed on devices without fingerprint hardware. The
            // presenter can remove it later through disableFingerprintAuth or
            // setToolbarMenuResetMode.
            if (!DeviceInfo.hasFingerprintHardware(activity)) {
                menu.removeItem(R.id.fingerprint_menu)
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.edit_menu -> showEditDialog()
                    R.id.fingerprint_menu -> showFingerprintDialog()
                    R.id.forgotten_password_menu -> showForgottenPasswordDialog()
                }
                // Returns false for every item, including the three it handles.
                false
            }
        }
    }

    private fun initListeners() {
        lockDialBackground.setOnClickListener {
            // Sends the field's current text, which may be empty, straight to the presenter.
            presenter?.onPasswordEntered(passwordTextInputEditText.text.toString())
        }

        // A hardware Enter submits on key-down only, so one press does not submit twice. An IME
        // Done arrives with a null event, so event?.action is null, which is not ACTION_UP, and it
        // submits as well. Returning false leaves the default editor handling in place.
        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            if (((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE) && event?.action != KeyEvent.ACTION_UP
            ) {
                presenter?.onPasswordEntered(passwordTextInputEditText.text.toString())
            }
            false
        }

        passwordTextInputEditText.addTextChangedListener(textWatcher)

        // Losing focus, for example when onStart moves focus to the coordinator, hides the soft
        // keyboard.
        passwordTextInputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismissSoftKeyboard()
            }
        }
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        // Pan keeps the window size fixed when the keyboard appears, and ALWAYS_HIDDEN keeps the
        // keyboard closed when the window gains focus.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    override fun onStart() {
        super.onStart()
        // Focus goes to the coordinator first, so the field's focus listener hides the keyboard.
        // Clearing the field then fires the text watcher, which can start a spin.
        requestFocus()
        clearPasswordField()
    }

    private fun requestFocus() {
        coordinator.requestFocus()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The three presenter calls run before the fingerprint flag is read, so a value the
        // presenter sets during them takes effect in this same resume.
        presenter?.loadLockSettings()
        presenter?.onResume()
        presenter?.onStart()
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
        slideInTopWithBottom()
        dismissSoftKeyboard()
    }

    private fun slideInTopWithBottom() {
        // The circle and bottom animations start from inside this listener's onAnimationStart, so
        // all three parts begin sliding together.
        val bottomAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideInLockCircle()
                slideInBottom()
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(bottomAnimation)
    }

    private fun slideInLockCircle() {
        val bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_middle)
        circle.startAnimation(bottomAnimation)
    }

    private fun slideInBottom() {
        val bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom)
        bottom.startAnimation(bottomAnimation)
    }

    private fun spinCircle() {
        if (!isSpinning) {
            val random = Random()
            // nextInt(10) - 1 gives a step from -1 to 8, so a spin moves between -36 and 288
            // degrees. For example, nextInt returning 4 gives step 3, a 108 degree turn, taking
            // the knob from 0 to 108 or to -108. A step of 0 gives no visible turn.
            val step = random.nextInt(MAX_RAND) - MIN_RAND
            val toDegrees =
                if (random.nextBoolean()) {
                    fromDegrees + step * STEP_DEGREES
                } else {
                    fromDegrees - step * STEP_DEGREES
                }
            // Rotates about the knob's own centre (0.5, 0.5 relative to itself) over 500 ms.
            // fillAfter keeps the final angle on screen until the next spin starts from it.
            val rotateAnimation =
                RotateAnimation(
                    fromDegrees.toFloat(),
                    toDegrees.toFloat(),
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            isSpinning = true
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            isSpinning = false
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                            // no-op
                        }
                    })
                }
            // Updated before the animation starts, so the next spin begins from the target angle
            // even if this one is interrupted.
            fromDegrees = toDegrees
            knob.startAnimation(rotateAnimation)
        }
    }

    override fun dismiss(listener: LockScreen.DismissibleParent.DismissListener) {
        // The activity is read once, before the animations. If it is null then, the chain still
        // runs, but nothing after the slide-out happens and the dialog stays.
        val prireRoActivity = super.getActivity() as PrireRoActivity?
        blinkGreenOneTime {
            // Order: the green blink ends, then all parts slide out, and only then are the
            // keyboard mode, the fingerprint dialog and the keyboard handled, the activity told it
            // is unlocked, the dialog dismissed and the listener told.
            slideOutTopWithBottom {
                if (prireRoActivity != null) {
                    restoreSoftInputMode(prireRoActivity)
                    hideFingerprintIfPresent()
                    hideKeyboard()
                    prireRoActivity.onAppUnlocked()
                    dismiss()
                    listener.onDismissed(prireRoActivity)
                }
            }
        }
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity) {
        prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
    }

    private fun blinkGreenOneTime(callback: AppLockContract.View.AnimationEndListener) {
        blink.background =
            ResourcesCompat.getDrawable(resources, R.drawable.circle, null)
        // The literal is a Long because it is larger than Int.MAX_VALUE; toInt keeps the same 32
        // ARGB bits, whose alpha FF makes the tint opaque.
        blink.backgroundTintList =
            ColorStateList.valueOf(0xFF4CD964.toInt())
        blink.visibility = View.VISIBLE
        val bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.green_one_time)
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { /* no op */ }

            // Hides the overlay again before handing control to the callback.
            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
                callback.onAnimationFinished()
            }

            override fun onAnimationRepeat(animation: Animation) { /* no op */ }
        })
        blink.startAnimation(bottomAnimation)
    }

    private fun slideOutTopWithBottom(callback: AppLockContract.View.AnimationEndListener) {
        val bottomAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideOutLockCircle()
                slideOutBottom()
            }

            override fun onAnimationEnd(animation: Animation) {
                // All three parts are hidden when the top animation ends. The circle and bottom
                // animations were started alongside it, so their own end is not awaited.
                top.visibility = View.GONE
                bottom.visibility = View.GONE
                circle.visibility = View.GONE
                callback.onAnimationFinished()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(bottomAnimation)
    }

    private fun slideOutLockCircle() {
        val lotAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_middle)
        circle.startAnimation(lotAnimation)
    }

    private fun slideOutBottom() {
        val lotAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        bottom.startAnimation(lotAnimation)
    }

    override fun showError(errorMessage: String) {
        // The error must be enabled before the text is set, so that the layout shows it under the
        // field.
        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = errorMessage
        blinkRedThreeTimes()
    }

    override fun clearError() {
        passwordTextInputLayout.isErrorEnabled = false
        // Disabling the error hides the error area; the empty text clears any earlier message.
        passwordTextInputLayout.error = ""
    }

    private fun blinkRedThreeTimes() {
        // Shows the overlay and plays the red animation, leaving the blink view's background and
        // tint as they already are.
        blink.visibility = View.VISIBLE
        val bottomAnimation = AnimationUtils.loadAnimation(context, R.anim.red_three_times)
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { /* no op */ }

            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) { /* no op */ }
        })
        blink.startAnimation(bottomAnimation)
    }

    override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {
        this.showFingerprintDialogOnResume = showDialogOnResume
    }

    override fun disableFingerprintAuth() {
        // Menu.removeItem does nothing when no item has that id, so repeated or overlapping
        // removals are harmless.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    override fun disableRecoverPassword() {
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
    }

    private fun hideKeyboard() {
        DeviceInfo.hideKeyboard(activity, view)
    }

    override fun showToastMessage(message: String) {
        // Skipped when there is no view, before onCreateView or after the view is destroyed.
        // Posting runs the toast on the view's UI thread after the current work.
        if (view != null) {
            requireView().post {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showAlertText(text: String) {
        alert.visibility =
            View.VISIBLE
        alert.text = text
    }

    override fun showForgotPasswordText(text: String) {
        // Writes to the captured MenuItem object, even if that item has since been removed from
        // the menu.
        forgotPasswordItem.title = text
    }

    override fun showFingerprintText(text: String) {
        fingerprintItem.title = text
    }

    override fun showPasswordHint(text: String) {
        passwordTextInputLayout.hint = text
    }

    override fun showEditCodeText(text: String) {
        editCodeItem.title = text
    }

    override fun hidePasswordField() {
        passwordTextInputLayout.visibility = View.GONE
    }

    override fun disableTouchListener() {
        // Leaves the Enter and Done path in the editor as the only way to submit.
        lockDialBackground.setOnClickListener(null)
    }

    override fun setToolbarMenuResetMode() {
        // Reset mode leaves only the forgotten-password item of the three.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        toolbar.menu.removeItem(R.id.edit_menu)
    }

    fun sendResetEmailTap() {
        // Passes false to the presenter's fingerprint preference callback.
        presenter?.onFingerprintPreferenceChanged(false)
    }

    private fun showForgottenPasswordDialog() {
        DeviceInfo.hideKeyboard(activity, view)
        val dialog = ResetLockDialog.newInstance()
        dialog.show(childFragmentManager, "app_lock_forgotten_dialog")
    }

    private fun showFingerprintDialog() {
        // A tag lookup in childFragmentManager guards against stacking a second fingerprint
        // dialog, for example when both onResume and the menu ask for one.
        if (!isFingerprintDialogDisplayed()) {
            DeviceInfo.hideKeyboard(activity, view)
            fingerprintView = FingerprintDialog.newInstance()
            fingerprintView!!.show(childFragmentManager)
        }
    }

    private fun isFingerprintDialogDisplayed(): Boolean {
        // Any child fragment registered under this tag counts as a fingerprint dialog being shown.
        val fragment = childFragmentManager.findFragmentByTag("fingerprint_dialog")
        return fragment != null
    }

    private fun hideFingerprintIfPresent() {
        fingerprintView?.hide()
    }

    private fun showEditDialog() {
        DeviceInfo.hideKeyboard(activity, view)
        val dialog = EditLockDialog.newInstance()
        // When the edit dialog closes, the presenter is told the password prompt is showing again.
        dialog.setOnDismissListener {
            presenter?.onPasswordPromptShown()
        }
        dialog.show(childFragmentManager, "app_lock_settings")
    }

    private fun clearPasswordField() {
        passwordTextInputEditText.setText("")
    }

    private fun dismissSoftKeyboard() {
        DeviceInfo.hideKeyboard(activity, view)
    }

    override fun onDestroyView() {
        // Listeners are detached after the base class has destroyed the view. The watcher is
        // removed before the text is cleared, so the clear does not spin the knob.
        super.onDestroyView()
        lockDialBackground.setOnClickListener(null)
        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.removeTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = null
        passwordTextInputEditText.setText(null)
    }

    companion object {
        private const val BACKGROUND_COLOR = "background_color"
        private const val TOOL_BAR = "tool_bar"
        private const val MIN_RAND = 1
        private const val MAX_RAND = 10
        /**
         * Degrees per random step in spinCircle; with MIN_RAND and MAX_RAND it bounds one spin to
         * between -36 and 288 degrees.
         */
        private const val STEP_DEGREES = 36
        private const val BLUR_RADIUS = 25
        private const val BLUR_DOWNSCALE_FACTOR = 0.3f

        @JvmField
        val typeNameBytes = byteArrayOf()
        const val TYPE_NAME_BASE = 209

        @JvmField
        val memberNameBytes = byteArrayOf()
        const val MEMBER_NAME_BASE = 197

        /**
         * Table read by decodeLookupName; indexes into it are fixed by the callers.
         */
        private var lookupNameBytes = byteArrayOf()
        const val LOOKUP_NAME_BASE = 77

        private var cipherKey0 = '\u0000'
        private var cipherKey1 = '\u0000'
        private var cipherKey2 = '\u0000'
        private var cipherKey3 = '\u0000'

        /**
         * Runs once when the class is initialized, so the keys are in place before any instance's
         * onCreate decrypts a name.
         */
        init {
            initCipherKeys()
        }

        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }

        private fun initCipherKeys() {
            cipherKey3 = '\uf513'
            cipherKey1 = '\u900c'
            cipherKey2 = '\u8ff0'
            cipherKey0 = '\ue023'
        }

        /**
         * The XOR result is cut to Int and then to Char, keeping only its low 16 bits; the result
         * is therefore 0..65535 and depends only on the constant's low 16 bits.
         */
        private fun keyPart(key: Char): Int =
            (key.code.toLong() xor -0x3dea31451eb01fecL).toInt().toChar().code

        /** Decrypts pairs of chars in 16 rounds and keeps the first [length] chars. */
        private fun decryptString(encrypted: CharArray, length: Int): String {
            val indexHolder = IndexHolder()
            val decrypted = CharArray(encrypted.size)
            indexHolder.position = 0
            val block = CharArray(2)
            // Reads two chars per step, so the input must have an even length, and length must not
            // exceed its size, or String construction throws.
            while (indexHolder.position < encrypted.size) {
                block[0] = encrypted[indexHolder.position]
                block[1] = encrypted[indexHolder.position + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round updates one half from the other half, the running sum and two key
                    // parts. The Char conversion keeps only the low 16 bits, so every half wraps
                    // modulo 65536.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + keyPart(cipherKey0))
                            xor ((block[0].code ushr 5) + keyPart(cipherKey1)))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + keyPart(cipherKey2))
                            xor ((block[1].code ushr 5) + keyPart(cipherKey3)))).toChar()
                    // The sum falls by the same amount each round; after 16 rounds it is 58224 -
                    // 16 * 40503 = -589824.
                    sum -= 40503
                }
                decrypted[indexHolder.position] = block[0]
                decrypted[indexHolder.position + 1] = block[1]
                indexHolder.position += 2
            }
            return String(decrypted, 0, length)
        }

        /** Builds a name from the running sum of [memberNameBytes]. */
        private fun decodeMemberName(seed: Byte, lengthKey: Short, offset: Short): String {
            // Each char is the previous one plus source[index] - 14, starting at seed + 65 and
            // reading from offset + 4. For example, lengthKey 42 gives 3 chars built from
            // source[offset + 4] and source[offset + 5].
            var value = seed + 65
            var index = offset + 4
            // lengthKey must be below 45: 45 gives a zero-length array, whose first write fails,
            // and larger values give a negative size.
            val length = 45 - lengthKey
            val source = memberNameBytes
            val decoded = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                // toByte keeps the low 8 bits, and ISO_8859_1 maps each byte to exactly one char
                // from 0 to 255.
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value = value + source[index] - 14
                index++
                position++
            }
        }

        /** Builds a name from the running difference of [typeNameBytes]. */
        private fun decodeTypeName(seed: Byte, offset: Int, lengthKey: Short): String {
            // Starts at 99 - seed * 34, and each following char subtracts the next table byte; the
            // index is advanced before the read, so the first byte used is source[offset + 5].
            var value = 99 - seed * 34
            val source = typeNameBytes
            // The name has 31 - lengthKey * 7 chars; lengthKey 4 or more makes the size zero or
            // negative.
            val length = 31 - lengthKey * 7
            var index = offset + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                val next = source[index]
                position++
                value = -next + value
            }
        }

        /** Builds a name from the running sum of [lookupNameBytes]. */
        private fun decodeLookupName(offsetKey: Int, seed: Int, lengthKey: Int): String {
            // Starts at 106 - seed, reads from index 41 - offsetKey, and adds delta - 4 per char;
            // lengthKey 2 gives a 30-char name.
            var value = 106 - seed
            val length = lengthKey * 7 + 16
            var index = 41 - offsetKey
            val source = lookupNameBytes
            val decoded = ByteArray(length)
            var position = 0
            while (true) {
                val nextPosition = position + 1
                decoded[position] = value.toByte()
                if (nextPosition == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = source[index]
                index++
                value = value + delta - 4
                position = nextPosition
            }
        }
    }
}

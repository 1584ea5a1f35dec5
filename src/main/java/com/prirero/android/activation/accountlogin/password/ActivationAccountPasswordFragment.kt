/*
 * Runs the password step of account activation. The fragment binds a password field, a
 * forgot-password link and an inherited button and progress bar, sends user events to a presenter,
 * and exposes contract methods the presenter can call to set hints, errors, visibility and
 * navigation. Before any of that, onCreate runs five reflective checks in a fixed order. Each
 * check compares an actual integer with an expected one, both read from static fields of classes
 * that ClassRegistry returns. The companion's decoders rebuild the names those reflective calls
 * need from byte tables and a long key. onCreate must finish first, because onCreateView relies on
 * the presenter it creates.
 */
package com.prirero.android.activation.accountlogin.password

import android.content.Context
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
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import common.AccountPasswordContract
import o.LoginPresenter as AccountPasswordPresenter
import common.ActivationSessionProvider
import androidx.core.os.bundleOf
import common.CipherState
import common.ClassRegistry
import common.IntegrityReport

class ActivationAccountPasswordFragment : ActivationPageFragment(),
        AccountPasswordContract.View {

    /**
     * Read from the fragment arguments in onCreate and becomes the empty string when the argument
     * is missing. It is handed to the presenter at construction.
     */
    private lateinit var email: String

    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var forgotPasswordTextView: TextView

    /**
     * Assigned only in onCreate, so any lifecycle method that touches it throws
     * UninitializedPropertyAccessException if it runs before onCreate.
     */
    private lateinit var presenter: AccountPasswordContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The class and method names decoded here are used to read the current time reflectively
        // in every expiry test and every timestamp write below. The variant argument is computed
        // from a platform call instead of being written as a literal.
        val timeClassName = decryptString(charArrayOf(), ExpandableListView.getPackedPositionChild(0L) + 1)
        val minVolume = AudioTrack.getMinVolume()
        val timeMethodName = decryptString(charArrayOf(),
                if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1)

        // Integrity checks: each one reuses its cached state until it expires, otherwise rebuilds it,
        // and fails when the stored values do not match.
        val firstExpired = try {
            // First check, expiry test. The registry class returned here holds a long timestamp in
            // a public static field whose name comes from decodeFieldName.
            val registryClass = ClassRegistry.resolve(103 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (Process.myTid() shr 22) + 3, View.resolveSizeAndState(0, 0, 0).toChar()) as Class<*>
            // getLong(null) reads a static field, so the registry class must declare this field as
            // a static long, or reflection throws.
            val checkedAt = registryClass.getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73))
                    .getLong(null)
            // A stored value of -1 forces a rebuild. Otherwise, with checkedAt 1000 and a current
            // time of 3100, 1000 + 2037 = 3037 is less than 3100, so the cached state is treated
            // as expired and rebuilt.
            checkedAt == -1L
                    || checkedAt + 2037L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure, such as a missing class or field or a wrong type, becomes a
            // RuntimeException with no message. It leaves onCreate before super.onCreate is
            // reached.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        if (!firstExpired) {
            // Within the window, the previously stored two-slot state array is read back from a
            // static field instead of being recomputed.
            val classIndex = 103 - ((Process.getThreadPriority(0) + 20) shr 6)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val registryClass = ClassRegistry.resolve(classIndex,
                    (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 2,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()) as Class<*>
            val data = fieldNameData
            firstState = registryClass.getField(decodeFieldName(data[13].toInt(), (-data[78]).toByte().toInt(), 92))
                    .get(null) as Array<Any?>
        } else {
            // Creates an instance through the no-argument constructor. Reflection wraps any
            // exception the constructor throws, so the catch rethrows the underlying cause when
            // there is one.
            val instance = try {
                (ClassRegistry.resolve(209 - TextUtils.getCapsMode("", 0, 0), 31 - (KeyEvent.getMaxKeyCode() shr 16),
                        (-16761672 - Color.rgb(0, 0, 0)).toChar()) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Passes the new instance to a static method on another registry class, which returns
            // the expected value for this check.
            val seed = try {
                (ClassRegistry.resolve(103 - (ViewConfiguration.getFadingEdgeLength() shr 16), 3 - Color.argb(0, 0, 0, 0),
                        View.MeasureSpec.getMode(0).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73),
                                ClassRegistry.resolve(AndroidCharacter.getMirror('0').code + 58,
                                        24 - ExpandableListView.getPackedPositionGroup(0L),
                                        KeyEvent.normalizeMetaState(0).toChar()) as Class<*>)
                        .invoke(null, instance) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A freshly built first state holds 0 as the actual value and the returned seed as the
            // expected value, so a rebuild passes the comparison below only when the seed is 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = seed
            val registryClass = ClassRegistry.resolve(103 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    3 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
            val data = fieldNameData
            // The state array is stored before the timestamp. If reading the time then fails, the
            // old timestamp stays in place, and the next onCreate decides expiry against it.
            registryClass.getField(decodeFieldName(data[13].toInt(), (-data[78]).toByte().toInt(), 92))
                    .set(null, firstState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassRegistry.resolve(103 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    TextUtils.lastIndexOf("", '0') + 4,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()) as Class<*>)
                    .getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73)).set(null, now)
        }
        // Slot 1 holds the expected value and slot 0 holds the actual value, each inside a
        // one-element IntArray.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // The report object is built with the code 4096, the actual value and the expected
            // value. The thrown exception's message is the actual value.
            IntegrityReport(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // The labelled run lets return@secondCheck abandon only this check, and execution
        // continues with the third check.
        run secondCheck@{
            val secondExpired = try {
                val classIndex = TextUtils.indexOf("", "") + 130
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val registryClass = ClassRegistry.resolve(classIndex,
                        48 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                        (18487 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1))
                                .toChar()) as Class<*>
                // This is the same decoded field name that the first check uses for its cached
                // state, but here it is read as a long timestamp on a different registry class.
                val checkedAt = registryClass.getField(decodeFieldName(fieldNameData[13].toInt(),
                        (-fieldNameData[78]).toByte().toInt(), 92)).getLong(null)
                // With checkedAt 5000 and a current time of 6900, 5000 + 1897 = 6897 is less than
                // 6900, so the state is rebuilt. At a current time of 6897 it would still be
                // reused.
                checkedAt == -1L
                        || checkedAt + 1897L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<Any?>
            if (!secondExpired) {
                val maxVolume = AudioTrack.getMaxVolume()
                secondState = (ClassRegistry.resolve((if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 129,
                        ExpandableListView.getPackedPositionChild(0L) + 48,
                        (Drawable.resolveOpacity(0, 0) + 18488).toChar()) as Class<*>)
                        .getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73)).get(null) as Array<Any?>
            } else {
                // A holder class is loaded by a decoded name, and a decoded static no-argument
                // method on it is called to obtain a Context. The application context is used when
                // one is available.
                val contextHolder = Class.forName(decryptString(charArrayOf(), ImageFormat.getBitsPerPixel(0) + 1))
                var context = contextHolder.getMethod(decryptString(charArrayOf(), View.MeasureSpec.getMode(0)))
                        .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a context the check is skipped entirely: neither the state nor the
                    // timestamp is written, so the next onCreate tries again.
                    return@secondCheck
                }
                // A decoded static method that takes Any is called with this fragment and returns
                // an Int, which feeds the state builder below.
                val hash = try {
                    val hashClass = Class.forName(decodeLookupName(lookupNameData[9].toInt(),
                            lookupNameData[25].toInt(), lookupNameData[25].toInt()))
                    val hashMethodName = decodeLookupName(lookupNameData[9].toInt(), lookupNameData[9].toInt(),
                            (-lookupNameData[31]).toByte().toInt())
                    hashClass.getMethod(hashMethodName, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The builder takes the application context and the hash, and it must return an
                // array whose first two slots are IntArrays, or the casts at the comparison fail.
                secondState = try {
                    (ClassRegistry.resolve((Process.myPid() shr 22) + 130, (ViewConfiguration.getTapTimeout() shr 16) + 47,
                            (-16758728 - Color.rgb(0, 0, 0)).toChar()) as Class<*>)
                            .getMethod(decodeFieldName((fieldNameSeed and 0xef).toByte().toInt(), fieldNameData[8].toInt(), 46),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ClassRegistry.resolve(129 - TextUtils.indexOf("", '0'), (ViewConfiguration.getEdgeSlop() shr 16) + 47,
                        (Color.argb(0, 0, 0, 0) + 18488).toChar()) as Class<*>)
                        .getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73)).set(null, secondState)
                // The timestamp is written only after the new state has been stored on its
                // registry class, so a fresh state always gets a timestamp at least as recent as
                // its creation.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val registryClass = ClassRegistry.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 130,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 47,
                        (18488 - Drawable.resolveOpacity(0, 0)).toChar()) as Class<*>
                val data = fieldNameData
                registryClass.getField(decodeFieldName(data[13].toInt(), (-data[78]).toByte().toInt(), 92)).set(null, now)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            // A mismatch is reported with the code 512 and then aborts onCreate.
            if (secondActual != secondExpected) {
                IntegrityReport(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // The third check follows the same pattern with a window of 1946 and its own pair of field
        // names for the timestamp and the state.
        run thirdCheck@{
            val thirdExpired = try {
                val registryClass = ClassRegistry.resolve(130 - KeyEvent.keyCodeFromString(""),
                        46 - TextUtils.lastIndexOf("", '0'), (18487 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>
                val checkedAt = registryClass.getField(decodeFieldName((fieldNameSeed + 1).toByte().toInt(),
                        fieldNameData[34].toInt(), 96)).getLong(null)
                checkedAt == -1L
                        || checkedAt + 1946L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<Any?>
            if (!thirdExpired) {
                val classIndex = 130 - ExpandableListView.getPackedPositionGroup(0L)
                val classLength = 47 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                thirdState = (ClassRegistry.resolve(classIndex, classLength,
                        ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 18488).toChar()) as Class<*>)
                        .getField(decodeFieldName((fieldNameSeed and 0xef).toByte().toInt(), fieldNameData[8].toInt(), 46))
                        .get(null) as Array<Any?>
            } else {
                val contextHolder = Class.forName(decryptString(charArrayOf(), ViewConfiguration.getWindowTouchSlop() shr 8))
                var context = contextHolder.getMethod(decryptString(charArrayOf(), KeyEvent.getDeadChar(0, 0)))
                        .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // When no context is available, the comparison below is skipped as well, just
                    // as in the second check.
                    return@thirdCheck
                }
                val hash = try {
                    val hashClass = Class.forName(decodeLookupName(lookupNameData[9].toInt(),
                            lookupNameData[25].toInt(), lookupNameData[25].toInt()))
                    val hashMethodName = decodeLookupName(lookupNameData[9].toInt(), lookupNameData[9].toInt(),
                            (-lookupNameData[31]).toByte().toInt())
                    hashClass.getMethod(hashMethodName, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The builder method name is the same decoded name that the first check uses as
                // its timestamp field, here resolved on a different registry class.
                thirdState = try {
                    (ClassRegistry.resolve(130 - TextUtils.indexOf("", "", 0, 0), 47 - TextUtils.getCapsMode("", 0, 0),
                            (18488 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()) as Class<*>)
                            .getMethod(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val stateClassIndex = Color.argb(0, 0, 0, 0) + 130
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassRegistry.resolve(stateClassIndex,
                        47 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (18487 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>)
                        .getField(decodeFieldName((fieldNameSeed and 0xef).toByte().toInt(), fieldNameData[8].toInt(), 46))
                        .set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClassIndex = 129 - KeyEvent.getModifierMetaStateMask().toByte()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassRegistry.resolve(timeClassIndex,
                        48 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 18488).toChar()) as Class<*>)
                        .getField(decodeFieldName((fieldNameSeed + 1).toByte().toInt(), fieldNameData[34].toInt(), 96))
                        .set(null, now)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // A mismatch here is reported with the code 4.
                IntegrityReport(thirdActual, thirdExpected, 4)
                // Always divides by zero.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // The fourth check needs no Context: its builder takes only the fragment hash. Its window
        // is 2025.
        val fourthExpired = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val registryClass = ClassRegistry.resolve(
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 129,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 47,
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 18488).toChar()) as Class<*>
            val checkedAt = registryClass.getField(decodeFieldName((-fieldNameData[38]).toByte().toInt(), 41, 43))
                    .getLong(null)
            checkedAt == -1L
                    || checkedAt + 2025L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        if (!fourthExpired) {
            val registryClass = ClassRegistry.resolve(KeyEvent.getDeadChar(0, 0) + 130,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 47,
                    (18488 - View.combineMeasuredStates(0, 0)).toChar()) as Class<*>
            val data = fieldNameData
            // The field name for the cached state is decoded with a fixed seed of 42 and lengthKey
            // and offsetKey taken from fieldNameData.
            fourthState = registryClass.getField(decodeFieldName(42, data[13].toInt(), data[48].toInt()))
                    .get(null) as Array<Any?>
        } else {
            val hash = try {
                val hashClass = Class.forName(decodeLookupName(lookupNameData[9].toInt(),
                        lookupNameData[25].toInt(), lookupNameData[25].toInt()))
                val hashMethodName = decodeLookupName(lookupNameData[9].toInt(), lookupNameData[9].toInt(),
                        (-lookupNameData[31]).toByte().toInt())
                hashClass.getMethod(hashMethodName, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The builder is a static method with a single primitive int parameter. Passing the
            // hash as a boxed Integer matches it through reflection unboxing.
            fourthState = try {
                (ClassRegistry.resolve((ViewConfiguration.getScrollBarSize() shr 8) + 130, 47 - TextUtils.indexOf("", ""),
                        (Color.alpha(0) + 18488).toChar()) as Class<*>)
                        .getMethod(decodeFieldName((fieldNameSeed + 1).toByte().toInt(), fieldNameData[34].toInt(), 96),
                                Int::class.javaPrimitiveType)
                        .invoke(null, hash) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val registryClass = ClassRegistry.resolve(View.getDefaultSize(0, 0) + 130,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 47,
                    (18488 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()) as Class<*>
            val data = fieldNameData
            registryClass.getField(decodeFieldName(42, data[13].toInt(), data[48].toInt())).set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassRegistry.resolve(TextUtils.getTrimmedLength("") + 130,
                    46 - ExpandableListView.getPackedPositionChild(0L),
                    (TextUtils.getOffsetBefore("", 0) + 18488).toChar()) as Class<*>)
                    .getField(decodeFieldName((-fieldNameData[38]).toByte().toInt(), 41, 43)).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        // Unlike the other states, this array also carries a third element, which is read below
        // only on a mismatch.
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // The element is cast to String?, so a non-String value at index 2 raises a
            // ClassCastException before the next line runs.
            ArrayList<Any?>().add(fourthState[2] as String?)
            // Always fails with a NullPointerException.
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check has a window of 2030, and its builder is found through
        // decodeReflectionName instead of ClassRegistry.
        run fifthCheck@{
            val fifthExpired = try {
                val classIndex = 177 - TextUtils.getTrimmedLength("")
                val complexToFloat = TypedValue.complexToFloat(0)
                val checkedAt = (ClassRegistry.resolve(classIndex,
                        32 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1),
                        (View.resolveSize(0, 0) + 14853).toChar()) as Class<*>)
                        .getField(decodeFieldName((fieldNameSeed and 0xef).toByte().toInt(), fieldNameData[8].toInt(), 46))
                        .getLong(null)
                checkedAt == -1L
                        || checkedAt + 2030L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthState: Array<Any?>
            if (!fifthExpired) {
                val classIndex = TextUtils.indexOf("", '0') + 178
                val length = PointF.length(0.0f, 0.0f)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                fifthState = (ClassRegistry.resolve(classIndex,
                        32 - (if (length > 0f) 1 else if (length == 0f) 0 else -1),
                        (14853 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()) as Class<*>)
                        .getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73)).get(null) as Array<Any?>
            } else {
                // The method variant is the sign of elapsedRealtimeNanos minus 1, so it is 0 for
                // any positive reading.
                val contextHolder = Class.forName(decryptString(charArrayOf(), Color.blue(0)))
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val methodVariant = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1
                var context = contextHolder.getMethod(decryptString(charArrayOf(), methodVariant))
                        .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a context, the fifth check is skipped and onCreate goes on to
                    // super.onCreate.
                    return@fifthCheck
                }
                val hash = try {
                    val hashClass = Class.forName(decodeLookupName(lookupNameData[9].toInt(),
                            lookupNameData[25].toInt(), lookupNameData[25].toInt()))
                    val hashMethodName = decodeLookupName(lookupNameData[9].toInt(), lookupNameData[9].toInt(),
                            (-lookupNameData[31]).toByte().toInt())
                    hashClass.getMethod(hashMethodName, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                fifthState = try {
                    // The arguments are the context, the hash and the constant 4. Their order must
                    // match the three parameter types built below.
                    val args = arrayOf<Any?>(context, hash, 4)
                    val classNameKey = reflectionNameData[20].toInt()
                    // The same key is passed for all three parameters of decodeReflectionName, so
                    // one table byte sets the start, the length and the table offset of the name.
                    val targetClass = Class.forName(decodeReflectionName(classNameKey, classNameKey, classNameKey))
                    val methodNameKey = reflectionNameData[38].toInt()
                    val methodName = decodeReflectionName(methodNameKey, methodNameKey, methodNameKey)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    // The first parameter type is loaded by a decoded name, and the next two are
                    // primitive int to match the hash and the constant.
                    parameterTypes[0] = Class.forName(decodeLookupName(lookupNameData[25].toInt(),
                            (-lookupNameData[32]).toByte().toInt(), 37))
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread operator expands args into three separate reflective arguments.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ClassRegistry.resolve(177 - KeyEvent.normalizeMetaState(0), 32 - (ViewConfiguration.getTapTimeout() shr 16),
                        (14853 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()) as Class<*>)
                        .getField(decodeFieldName(46, (-fieldNameData[99]).toByte().toInt(), 73)).set(null, fifthState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassRegistry.resolve(225 - AndroidCharacter.getMirror('0').code, 32 - View.MeasureSpec.getSize(0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 14853).toChar()) as Class<*>)
                        .getField(decodeFieldName((fieldNameSeed and 0xef).toByte().toInt(), fieldNameData[8].toInt(), 46))
                        .set(null, now)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // On a mismatch, the whole state array is passed to two registry methods and their
                // results are collected in a local list before the exception is thrown.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    // Wrapping the state in a one-element array and spreading it passes the state
                    // array itself as the single Array argument, not its elements.
                    val args = arrayOf<Any?>(fifthState)
                    val classIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1447
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassRegistry.resolve(classIndex,
                            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 24,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(fifthState)
                    val classIndex = 1447 - View.getDefaultSize(0, 0)
                    val classLength = Drawable.resolveOpacity(0, 0) + 25
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassRegistry.resolve(classIndex, classLength,
                            ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1)
                                    .toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                throw RuntimeException(fifthActual.toString())
            }
        }

        // The platform onCreate runs only after every check has either passed or been skipped for
        // lack of a context.
        super.onCreate(savedInstanceState)

        // The email arrives under the same key that showRecoverPasswordFragment uses to forward
        // it.
        email = arguments?.getString(USER_EMAIL_ARG).orEmpty()

        // The presenter receives the event id of the current activation session, the email and
        // this fragment as its view.
        presenter = AccountPasswordPresenter(
                ActivationSessionProvider.instance.getSession().getEventId(),
                email,
                this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root. The fragment manager attaches the returned view.
        val v = inflater.inflate(R.layout.fragment_activation_password_login_content, null)

        passwordTextInput = v.findViewById(R.id.passwordTextInput)
        forgotPasswordTextView = v.findViewById(R.id.forgotPasswordTextView)

        v.findViewById<View>(R.id.button).let {
            // button and progressBar are not declared in this class. The casts throw
            // ClassCastException if the layout ids refer to other view types.
            button = it as MaterialButton
        }
        v.findViewById<View>(R.id.progressBar).let {
            progressBar = it as ProgressBar
        }

        // Views are bound before start, so the lateinit view fields are already set if the
        // presenter calls view methods during start.
        presenter.start()

        return v
    }

    override fun onStart() {
        super.onStart()

        // Listeners are attached on every start, and then the password field takes focus.
        initListeners()
        requestFocus()
    }

    private fun requestFocus() {
        passwordTextInput.requestFocus()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // A click reaches the presenter only while the inherited isButtonEnabled flag is true.
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        // If the TextInputLayout has no EditText, the safe call adds no watcher, and password
        // edits are not reported.
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        forgotPasswordTextView.setOnClickListener {
            presenter.onForgotPasswordClicked()
        }
    }

    /**
     * Reads the current field content as a String for the presenter.
     */
    override fun getPasswordInputValue() = passwordTextInput.editText?.text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint

        // The content description mirrors the hint so that accessibility services announce the
        // same text.
        passwordTextInput.editText?.contentDescription = passwordInputHint
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        forgotPasswordTextView.text = forgotPasswordText
    }

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        // Error display is enabled before the message is set, so the layout reserves its error
        // area for the new text.
        passwordTextInput.isErrorEnabled = true
        passwordTextInput.error = errorMessage
    }

    override fun hideForgotPasswordText() {
        forgotPasswordTextView.visibility = View.GONE
    }

    override fun showForgotPasswordText() {
        forgotPasswordTextView.visibility = View.VISIBLE
    }

    override fun showRecoverPasswordFragment(email: String) {
        // Passes the email forward under USER_EMAIL_ARG, the key that onCreate reads.
        showFragment(R.id.to_fragment_password_recover,
                bundleOf(USER_EMAIL_ARG to email), true, false)
    }

    /**
     * Forwards every text change to the presenter. The before-change and after-change callbacks do
     * nothing.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The watcher is removed before the text is cleared, so clearing the field does not
        // trigger presenter.onPasswordChanged.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.setText(null)

        // Dropping the click listener releases the lambda that captures the presenter.
        forgotPasswordTextView.setOnClickListener(null)
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"

        /**
         * Starts at 0 and is set by initStringKey in the init block. Every key used in
         * decryptString is derived from this value.
         */
        private var stringKey = 0L

        /**
         * The byte table read by decodeReflectionName at offsets computed from its keys.
         */
        @JvmField
        val reflectionNameData = byteArrayOf()

        @JvmField
        val reflectionNameSeed = 96

        /**
         * The byte table read by decodeFieldName and indexed directly in onCreate to produce
         * decoder arguments.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        /**
         * Used in onCreate, masked with 0xef or incremented by 1, as the seed argument of
         * decodeFieldName.
         */
        @JvmField
        val fieldNameSeed = 53

        /**
         * The byte table read by decodeLookupName, and also indexed in onCreate for that decoder's
         * arguments.
         */
        private var lookupNameData = byteArrayOf()

        @JvmField
        val lookupNameSeed = 208

        /**
         * Companion properties are initialized in the order they are written, so this block runs
         * after stringKey is set to 0 and overwrites it before any instance can call
         * decryptString.
         */
        init {
            initStringKey()
        }

        private fun initStringKey() {
            stringKey = 6786651425040002660L
        }

        // The first four decoded chars are mixed into the rest and then dropped.
        private fun decryptString(chars: CharArray, variant: Int): String {
            val state = CipherState()
            // The decode key is stringKey xor a fixed constant, and the same derived key is reused
            // in the mixing loop. The decoded array must contain at least four chars, or the
            // String constructor below receives a negative count.
            val decoded = CipherState.decode(stringKey xor -0x13b0248439906fd8L, chars, variant)
            state.index = 4
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                // For index 4 the offset is 0, so the char is only xored with decoded[0]. For
                // index 5 it is xored with decoded[1] and with the low 16 bits of the key. The
                // first four chars are never rewritten, so every position mixes with the same
                // prefix.
                decoded[state.index] = ((decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                        xor state.offset * (stringKey xor -0x13b0248439906fd8L)).toInt().toChar()
                state.index++
            }
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds a name of length 45 - lengthKey. The first byte is 119 - seed, and each following
         * byte is the previous byte minus the table byte minus 14. For example, seed 100 gives 19
         * as the first byte.
         */
        private fun decodeFieldName(seed: Int, lengthKey: Int, offsetKey: Int): String {
            var value = 119 - seed
            var position = offsetKey + 4
            val length = 45 - lengthKey
            val data = fieldNameData
            val result = ByteArray(length)
            var index: Int
            if (data == null) {
                value = position + -value - 14
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // position is incremented before the first table read, so reading starts at
                // offsetKey + 5.
                position++
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so a byte of -1 becomes char
                    // 255 rather than a replacement character.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Example: a previous byte of 19 and a table byte of -10 give 19 + 10 - 14 = 15 as
                // the next byte.
                value = value + -data[position] - 14
                index = next
            }
        }

        /**
         * The first byte is 99 - seedKey * 34, and the name is 53 - lengthKey * 22 bytes long.
         * Reading starts at offsetKey * 52 + 4. With all three keys equal to 1, that is a first
         * byte of 65, a length of 31 and a first read at position 56.
         */
        private fun decodeReflectionName(offsetKey: Int, lengthKey: Int, seedKey: Int): String {
            val data = reflectionNameData
            val start = 99 - seedKey * 34
            var position = offsetKey * 52 + 4
            val length = 53 - lengthKey * 22
            val result = ByteArray(length)
            var value = length - 1
            run decode@{
                var step: Int
                var index: Int
                val last: Int
                if (data == null) {
                    step = start
                    index = 0
                    last = value
                } else {
                    val first = 0
                    result[first] = start.toByte()
                    index = first + 1
                    // A one-byte name ends here, after writing only the start value and reading no
                    // table bytes.
                    if (first == value) {
                        return@decode
                    }
                    step = data[position].toInt()
                    last = value
                    value = start
                }
                while (true) {
                    position++
                    val current = index
                    // Each next byte is the previous byte plus the table byte minus 5. For
                    // example, 65 followed by a table byte of 10 gives 70.
                    value = value + step - 5
                    result[current] = value.toByte()
                    index = current + 1
                    if (current == last) {
                        break
                    }
                    // The table is read only after the break test, so a name of length n reads
                    // exactly n - 1 table bytes.
                    step = data[position].toInt()
                }
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * The name is 23 - lengthKey * 7 bytes long, starting at 106 - seedKey, with table reading
         * from position 41 - offsetKey. For example, lengthKey 2 gives 9 bytes.
         */
        private fun decodeLookupName(lengthKey: Int, seedKey: Int, offsetKey: Int): String {
            var position = 41 - offsetKey
            var value = 106 - seedKey
            val length = 23 - lengthKey * 7
            val data = lookupNameData
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                value = position - value - 4
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = data[position]
                index++
                value = value - step - 4
                position++
            }
        }
    }
}

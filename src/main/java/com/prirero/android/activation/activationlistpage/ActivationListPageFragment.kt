/*
 * Shows a page of activation choices as buttons and sends each tap to a presenter, but first runs
 * a chain of reflective integrity checks when the fragment is created. onCreate runs the checks,
 * then builds an ActivationScreenPresenter bound to this fragment. onCreateView inflates the
 * layout, binds the button container and the inherited title and description views, then starts
 * the presenter; through ActivationContract.View the presenter can call addButton, which appends
 * one styled button per choice whose click goes back to onActivationMethodClicked. The checks
 * share one time source, whose class and method names are decoded once and used to test and write
 * timestamps in static fields; each check keeps an int pair whose two values must match. The
 * companion holds the byte tables, seed constants and key that its decoders read, and its init
 * sets the key before any decoder runs.
 */
package com.prirero.android.activation.activationlistpage

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import app.ActivationContract
import app.ActivationScreenPresenter
import core.CharDecoder
import core.ClassResolver
import core.IntegrityViolation

/**
 * Implements ActivationContract.View on top of ActivationPageFragment; titleTextView,
 * descriptionTextView and tintColorStateList are assigned or read here but declared in the parent
 * class.
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationContract.View {


    /**
     * Container that every added button is appended to; it is lateinit, so an addButton call
     * before onCreateView would throw UninitializedPropertyAccessException.
     */
    private lateinit var activationListButton: LinearLayout
    /**
     * Assigned in onCreate and used later by onCreateView and by each button's click listener,
     * which in the fragment lifecycle both come after onCreate.
     */
    private lateinit var presenter: ActivationContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the presenter exists, so any exception it throws
        // aborts fragment creation before a presenter is built.
        verifyIntegrity()
        super.onCreate(savedInstanceState)
        // Passes this fragment as the view, so the presenter's callbacks, addButton among them,
        // land back on this instance.
        this.presenter = ActivationScreenPresenter(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflating with a null parent means the layout root's layout_* attributes are not
        // resolved against a container; the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_activation_list_page, null)

        activationListButton = view.findViewById(R.id.activationListButton)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        // Started only after the container and both text views are bound, so an addButton or text
        // update that start issues synchronously finds them initialized; moving this above the
        // findViewById calls would hit an uninitialized lateinit.
        presenter.start()

        return view
    }

    /**
     * Appends one full-width button per call in call order, so the presenter's call order is the
     * on-screen order; the target type and index are not displayed, only kept for the click.
     */
    override fun addButton(title: String?, targetActivationPageType: String, targetActivationPageIndex: Int) {

        val button = MaterialButton(requireContext())
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Bottom margin of 30 dp converted with the system display density; at density 2.0 this is
        // (2.0 * 30).toInt() = 60 px, at 1.5 it is 45 px. Only the bottom is set, so the last
        // button keeps the gap as well.
        layoutParams.setMargins(0, 0, 0, (Resources.getSystem().displayMetrics.density * 30F).toInt())
        button.layoutParams = layoutParams
        button.setTextColor(Color.WHITE)
        button.textSize = 16F
        button.isAllCaps = false
        // A null title still gives a visible button, labelled with this fixed text instead of
        // being blank.
        button.text = title ?: "NULL TITLE!"
        button.isSingleLine = true
        // These paddings are raw pixels, unlike the density-scaled margin above, so their visual
        // size changes with screen density.
        button.setPadding(16, 0, 16, 0)
        // The tint comes from the parent class and is shared by every button added here.
        button.backgroundTintList = tintColorStateList
        addButtonListener(button, targetActivationPageType, targetActivationPageIndex)

        activationListButton.addView(button)

    }

    /**
     * Each button gets its own closure over its own type and index, so a tap forwards exactly the
     * pair it was created with and never another button's target; the presenter decides what
     * happens next.
     */
    private fun addButtonListener(button: Button, targetActivationPageType: String, targetActivationPageIndex: Int) {

        button.setOnClickListener {
            presenter.onActivationMethodClicked(targetActivationPageType, targetActivationPageIndex)
        }

    }

    // Reflective integrity checks. Each check reuses its stored state while the stored timestamp is set and
    // recent enough, otherwise it recomputes and stores the state and the current timestamp.
    private fun verifyIntegrity() {
        // The time source's class and method names are decoded once into these locals and reused
        // by every check below, both to test freshness and to stamp a recomputed state.
        val timeClassOut = arrayOfNulls<Any>(1)
        // decodeChars writes its result into out[0] instead of returning it; the cast on the next
        // line fails if nothing was written there.
        decodeChars(charArrayOf(), Process.myTid() shr 22, timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1, timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        val firstState: Array<Any?>
        // Freshness test: a stamp of -1 counts as unset, and the stored state is reused only while
        // stamp + 1985 is at least the current value of the shared time method. For example, a
        // stamp of 10000 stays fresh up to a reading of 11985 and is recomputed at 11986, in
        // whatever units that method returns.
        val firstCached = try {
            val stampClass = ClassResolver.resolve(102 - TextUtils.indexOf("", '0'), 3 - TextUtils.getTrimmedLength(""),
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()) as Class<*>
            val seed = encodedTextA[99]
            val stamp = stampClass.getField(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4)).getLong(null)
            stamp != -1L && stamp + 1985L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the cached path the state array is read from another static field, and its shape,
        // IntArrays at index 0 and 1, is assumed rather than checked.
        if (firstCached) {
            val stateClass = ClassResolver.resolve(103 - Color.blue(0), (KeyEvent.getMaxKeyCode() shr 16) + 3,
                (-1 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
            val seed = encodedTextA[78]
            val seed1 = (shiftBase shl 1).toByte()
            firstState = stateClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), seed1.toInt() and 0xd)).get(null) as Array<Any?>
        } else {
            // Builds an instance of a resolved class through its no-argument constructor; that
            // instance is the only argument of the token call below.
            val instance: Any? = try {
                (ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16) + 209,
                    31 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (15544 - (Process.myPid() shr 22)).toChar()) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked code, so the cause is rethrown
                // to surface the underlying failure; with no cause the wrapper itself propagates.
                throw e.cause ?: e
            }
            val token: Int = try {
                val args = arrayOf<Any?>(instance)
                val nanos = SystemClock.elapsedRealtimeNanos()
                val tokenClass = ClassResolver.resolve(nanos.compareTo(0L) + 102, TextUtils.getTrimmedLength("") + 3,
                    (Process.myPid() shr 22).toChar()) as Class<*>
                val seed = encodedTextA[99]
                // The token method's name is decoded from the same decodeAlpha arguments as the
                // stamp field's name above, but it is looked up on a separately resolved class. It
                // must take one parameter of another resolved class and return an Int, or the
                // lookup or cast fails.
                tokenClass.getMethod(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4),
                    ClassResolver.resolve(105 - TextUtils.lastIndexOf("", '0'), Color.blue(0) + 24,
                        Color.alpha(0).toChar()) as Class<*>).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The fresh state pairs a fixed 0 at index 0 with the token at index 1, so this check
            // passes only when the token is 0; a token of 7 gives actual 0, expected 7, and a
            // RuntimeException with message "0".
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = token
            val stateClass = ClassResolver.resolve(102 - TextUtils.lastIndexOf("", '0', 0), KeyEvent.getDeadChar(0, 0) + 3,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()) as Class<*>
            val seed = encodedTextA[78]
            val seed1 = (shiftBase shl 1).toByte()
            // The state is stored before the stamp; if reading the time fails after this point,
            // the new state stays in place while the old stamp remains.
            stateClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), seed1.toInt() and 0xd)).set(null, firstState)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8) + 103, 3 - (Process.myTid() shr 22),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>
            val seed2 = encodedTextA[99]
            // Writing the stamp last marks the state just stored as fresh for the next window of
            // this check.
            stampClass.getField(decodeAlpha(seed2.toInt(), seed2.toInt() and 0x2e, shiftBase - 4)).set(null, now)
        }
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        // The IntegrityViolation receives the mismatching pair and this check's code, and the
        // throw that follows stops fragment creation with the actual value as its message.
        if (firstActual != firstExpected) {
            IntegrityViolation(firstActual, firstExpected, 4096)
            throw RuntimeException(firstActual.toString())
        }

        // The second check follows the same read-or-recompute pattern with a 1972 window, but its
        // state comes from a reflective method that takes an application Context and a token, and
        // it keeps state and stamp in static fields of classes it resolves itself.
        run secondCheck@{
            val state: Array<Any?>
            val cached = try {
                val stampClass = ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16) + 130,
                    KeyEvent.keyCodeFromString("") + 47, ((Process.myPid() shr 22) + 18488).toChar()) as Class<*>
                val seed = encodedTextA[78]
                val seed1 = (shiftBase shl 1).toByte()
                val stamp = stampClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), seed1.toInt() and 0xd)).getLong(null)
                stamp != -1L && stamp + 1972L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val first = 131 - threadTime.compareTo(-1L)
                val second = ImageFormat.getBitsPerPixel(0) + 48
                val maxVolume = AudioTrack.getMaxVolume()
                val stateClass = ClassResolver.resolve(first, second,
                    ((if (maxVolume > 0F) 1 else if (maxVolume == 0F) 0 else -1) + 18487).toChar()) as Class<*>
                val seed = encodedTextA[99]
                state = stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4)).get(null) as Array<Any?>
            } else {
                // A Context is obtained by calling a no-argument static method whose class and
                // method names are decoded at run time; its applicationContext is used whenever
                // one is present.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -1 - MotionEvent.axisFromString(""), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -1 - TextUtils.indexOf("", '0'), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context this whole check is skipped with stamp and state
                    // untouched, so the next call to verifyIntegrity tries again.
                    return@secondCheck
                }
                // Unlike the first check, the token method here receives this fragment as its
                // single Object argument; its class and method names are decoded by decodeBeta
                // from encodedTextB.
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val seed = encodedTextB[32]
                    val seed1 = encodedTextB[25]
                    val tokenClassOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed.toInt(), seed1.toShort(), (seed1.toInt() or 0x24).toByte().toShort(), tokenClassOut)
                    val tokenClass = Class.forName(tokenClassOut[0] as String)
                    val seed2 = (keyBase and 0x1e).toByte()
                    val seed3 = encodedTextB[25]
                    val tokenMethodOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed2.toInt(), seed3.toShort(), (seed3.toInt() or 0x15).toByte().toShort(), tokenMethodOut)
                    tokenClass.getMethod(tokenMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state method is called with (Context, int) in that order, matching the args
                // array filled index by index; the array it returns must hold IntArrays at 0 and 1
                // for the comparison below.
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    val first = 130 - View.MeasureSpec.getMode(0)
                    val second = 47 - ExpandableListView.getPackedPositionType(0L)
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val stateClass = ClassResolver.resolve(first, second, (zoomTimeout.compareTo(0L) + 18487).toChar()) as Class<*>
                    val seed = encodedTextA[18]
                    stateClass.getMethod(decodeAlpha(seed.toInt(), seed.toInt(), 50), Context::class.java,
                        Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val first = 130 - (KeyEvent.getMaxKeyCode() shr 16)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val stateClass = ClassResolver.resolve(first,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 47,
                    (18487 - ExpandableListView.getPackedPositionChild(0L)).toChar()) as Class<*>
                val seed = encodedTextA[99]
                // The new state is stored before the time is read, then the stamp below marks it
                // fresh for the next 1972-unit window.
                stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4)).set(null, state)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0F, 0F)
                val stampClass = ClassResolver.resolve((if (fraction > 0F) 1 else if (fraction == 0F) 0 else -1) + 130,
                    47 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (TextUtils.indexOf("", '0') + 18489).toChar()) as Class<*>
                val seed1 = encodedTextA[78]
                val seed2 = (shiftBase shl 1).toByte()
                stampClass.getField(decodeAlpha(seed1.toInt(), seed2.toInt(), seed2.toInt() and 0xd)).set(null, now)
            }
            // Same pass rule as the first check: the value at index 0 must equal the value at
            // index 1, whether the state came from the static field or from the call above.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                // A mismatch ends onCreate with the actual value as the exception message.
                throw RuntimeException(actual.toString())
            }
        }

        // The third check repeats the second with a 1945 window and with other decoded names for
        // its stamp field, its state field and its state method, which again takes a Context and
        // the token.
        run thirdCheck@{
            val state: Array<Any?>
            val cached = try {
                val stampClass = ClassResolver.resolve(130 - (ViewConfiguration.getTapTimeout() shr 16),
                    AndroidCharacter.getMirror('0').code - 1,
                    (18488 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()) as Class<*>
                val seed = encodedTextA[107]
                val seed1 = encodedTextA[13]
                val stamp = stampClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), seed1.toInt())).getLong(null)
                stamp != -1L && stamp + 1945L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val stateClass = ClassResolver.resolve(130 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    47 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (18487 - TextUtils.indexOf("", '0', 0)).toChar()) as Class<*>
                val seed = encodedTextA[18]
                // The cached state field's name is decoded from encodedTextA[18] with 50, the same
                // arguments used when the state is stored further down.
                state = stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt(), 50)).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), ExpandableListView.getPackedPositionType(0L), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), KeyEvent.getMaxKeyCode() shr 16, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // As in the second check, a missing Context skips the check and leaves its
                    // stamp unchanged.
                    return@thirdCheck
                }
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val seed = encodedTextB[32]
                    val seed1 = encodedTextB[25]
                    val tokenClassOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed.toInt(), seed1.toShort(), (seed1.toInt() or 0x24).toByte().toShort(), tokenClassOut)
                    val tokenClass = Class.forName(tokenClassOut[0] as String)
                    val seed2 = (keyBase and 0x1e).toByte()
                    val seed3 = encodedTextB[25]
                    val tokenMethodOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed2.toInt(), seed3.toShort(), (seed3.toInt() or 0x15).toByte().toShort(), tokenMethodOut)
                    tokenClass.getMethod(tokenMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    val stateClass = ClassResolver.resolve(129 - TextUtils.indexOf("", '0'),
                        47 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 18488).toChar()) as Class<*>
                    val seed = encodedTextA[99]
                    stateClass.getMethod(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4), Context::class.java,
                        Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val first = (ViewConfiguration.getEdgeSlop() shr 16) + 130
                val second = 47 - View.MeasureSpec.getSize(0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val stateClass = ClassResolver.resolve(first, second, (18489 - threadTime.compareTo(-1L)).toChar()) as Class<*>
                val seed = encodedTextA[18]
                stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt(), 50)).set(null, state)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16) + 130,
                    47 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18488).toChar()) as Class<*>
                val seed1 = encodedTextA[107]
                val seed2 = encodedTextA[13]
                // The stamp is written under the same decoded name that the freshness test at the
                // top of this check reads.
                stampClass.getField(decodeAlpha(seed1.toInt(), seed2.toInt(), seed2.toInt())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // The fourth check uses a 1938 window and needs no Context: its state method takes only
        // the token.
        val fourthState: Array<Any?>
        val fourthCached = try {
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val fraction = TypedValue.complexToFraction(0, 0F, 0F)
            val nanos = SystemClock.elapsedRealtimeNanos()
            val stampClass = ClassResolver.resolve(packedChild.compareTo(0L) + 131,
                (if (fraction > 0F) 1 else if (fraction == 0F) 0 else -1) + 47,
                (18489 - nanos.compareTo(0L)).toChar()) as Class<*>
            // Both seed bytes are raised by one before decoding, and the same raised pair names
            // the stamp field again when it is written, so read and write use one field name.
            val seed = (encodedTextA[78] + 1).toByte()
            val seed1 = (encodedTextA[29] + 1).toByte()
            val stamp = stampClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), (seed1 + 4).toByte().toInt())).getLong(null)
            stamp != -1L && stamp + 1938L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            val friction = ViewConfiguration.getScrollFriction()
            val stateClass = ClassResolver.resolve((if (friction > 0F) 1 else if (friction == 0F) 0 else -1) + 129,
                (ViewConfiguration.getTouchSlop() shr 8) + 47, (18488 - View.resolveSize(0, 0)).toChar()) as Class<*>
            // The state field's name comes from table entries 13 and 17 with 97, the same
            // arguments used when the state is stored below.
            fourthState = stateClass.getField(decodeAlpha(encodedTextA[13].toInt(), encodedTextA[17].toInt(), 97))
                .get(null) as Array<Any?>
        } else {
            val token: Int = try {
                val args = arrayOf<Any?>(this)
                val seed = encodedTextB[32]
                val seed1 = encodedTextB[25]
                val tokenClassOut = arrayOfNulls<Any>(1)
                decodeBeta(seed.toInt(), seed1.toShort(), (seed1.toInt() or 0x24).toByte().toShort(), tokenClassOut)
                val tokenClass = Class.forName(tokenClassOut[0] as String)
                val seed2 = (keyBase and 0x1e).toByte()
                val seed3 = encodedTextB[25]
                val tokenMethodOut = arrayOfNulls<Any>(1)
                decodeBeta(seed2.toInt(), seed3.toShort(), (seed3.toInt() or 0x15).toByte().toShort(), tokenMethodOut)
                tokenClass.getMethod(tokenMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                // A single int argument; the method is looked up with a primitive int parameter,
                // and its result must be an array with IntArrays at 0 and 1.
                val args = arrayOf<Any?>(token)
                val stateClass = ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 131,
                    TextUtils.getOffsetBefore("", 0) + 47,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18488).toChar()) as Class<*>
                val seed = encodedTextA[107]
                val seed1 = encodedTextA[13]
                stateClass.getMethod(decodeAlpha(seed.toInt(), seed1.toInt(), seed1.toInt()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ClassResolver.resolve(130 - TextUtils.indexOf("", "", 0),
                47 - TextUtils.getCapsMode("", 0, 0), (18488 - TextUtils.getCapsMode("", 0, 0)).toChar()) as Class<*>
            stateClass.getField(decodeAlpha(encodedTextA[13].toInt(), encodedTextA[17].toInt(), 97)).set(null, fourthState)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 130,
                47 - Gravity.getAbsoluteGravity(0, 0),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 18488).toChar()) as Class<*>
            val seed = (encodedTextA[78] + 1).toByte()
            val seed1 = (encodedTextA[29] + 1).toByte()
            stampClass.getField(decodeAlpha(seed.toInt(), seed1.toInt(), (seed1 + 4).toByte().toInt())).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthState[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check has the longest window, 2027, and its state method takes a Context, the
        // token and the int 4, with its class, method name and first parameter type all given by
        // decoded strings.
        run fifthCheck@{
            val state: Array<Any?>
            // stampSeed is the third decodeAlpha argument for both the stamp read and the stamp
            // write, so the two refer to the same field name.
            val stampSeed: Byte = 50
            val cached = try {
                val stampClass = ClassResolver.resolve(177 - (Process.myTid() shr 22), Color.alpha(0) + 32,
                    (14852 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                val seed = encodedTextA[18]
                val stamp = stampClass.getField(decodeAlpha(seed.toInt(), seed.toInt(), stampSeed.toInt())).getLong(null)
                stamp != -1L && stamp + 2027L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val stateClass = ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 177,
                    32 - Color.red(0), (-16762363 - Color.rgb(0, 0, 0)).toChar()) as Class<*>
                val seed = encodedTextA[99]
                state = stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4)).get(null) as Array<Any?>
            } else {
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), packedGroup.compareTo(0L), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), ViewConfiguration.getFadingEdgeLength() shr 16, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val seed = encodedTextB[32]
                    val seed1 = encodedTextB[25]
                    val tokenClassOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed.toInt(), seed1.toShort(), (seed1.toInt() or 0x24).toByte().toShort(), tokenClassOut)
                    val tokenClass = Class.forName(tokenClassOut[0] as String)
                    val seed2 = (keyBase and 0x1e).toByte()
                    val seed3 = encodedTextB[25]
                    val tokenMethodOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed2.toInt(), seed3.toShort(), (seed3.toInt() or 0x15).toByte().toShort(), tokenMethodOut)
                    tokenClass.getMethod(tokenMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = token
                    args[0] = context
                    val seed = encodedTextC[35]
                    val seed1 = (-encodedTextC[96]).toByte()
                    // The class name and the method name swap the same two seed values between
                    // decodeGamma's start and length positions, so they read different stretches
                    // of encodedTextC.
                    val targetClass = Class.forName(decodeGamma(seed.toShort(), seed1.toShort(), seed1.toInt()))
                    val seed2 = (-encodedTextC[96]).toByte()
                    val seed3 = encodedTextC[35]
                    val targetMethodName = decodeGamma(seed2.toShort(), seed3.toShort(), seed3.toInt())
                    // The lookup needs an exact signature: the decoded parameter type, then two
                    // primitive ints, matching args ordered as context, token, 4.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val seed4 = encodedTextB[25]
                    val seed5 = encodedTextB[7]
                    val seed6 = encodedTextB[9]
                    val parameterClassOut = arrayOfNulls<Any>(1)
                    decodeBeta(seed4.toInt(), seed5.toShort(), seed6.toShort(), parameterClassOut)
                    parameterTypes[0] = Class.forName(parameterClassOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val first = KeyEvent.getDeadChar(0, 0) + 177
                val uptime = SystemClock.uptimeMillis()
                val stateClass = ClassResolver.resolve(first, uptime.compareTo(0L) + 31,
                    (14853 - View.resolveSize(0, 0)).toChar()) as Class<*>
                val seed = encodedTextA[99]
                stateClass.getField(decodeAlpha(seed.toInt(), seed.toInt() and 0x2e, shiftBase - 4)).set(null, state)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(177 - (KeyEvent.getMaxKeyCode() shr 16),
                    32 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (14852 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                val seed1 = encodedTextA[18]
                stampClass.getField(decodeAlpha(seed1.toInt(), seed1.toInt(), stampSeed.toInt())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On mismatch the state is passed to two more static methods, looked up by literal
            // name on resolved classes and each taking the state as one Array argument; their
            // results are collected, then the check fails with the actual value as message.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val firstResult: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val first = Process.getGidForName("") + 1448
                    val second = TextUtils.lastIndexOf("", '0') + 26
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(first, second, (zoomTimeout.compareTo(0L) - 1).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16) + 1447,
                        TextUtils.getOffsetBefore("", 0) + 25, KeyEvent.getDeadChar(0, 0).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                throw RuntimeException(actual.toString())
            }
        }
    }

    /**
     * Holds the byte tables the decoders read, the seed constants verifyIntegrity combines with
     * them, and the key for decodeChars.
     */
    companion object {

        @JvmField
        val encodedTextC = byteArrayOf()

        const val seedOffset = 131

        /**
         * Read by decodeAlpha and used as a seed source across verifyIntegrity; indices such as
         * 13, 18, 78, 99 and 107 must exist, or an ArrayIndexOutOfBoundsException follows.
         */
        @JvmField
        val encodedTextA = byteArrayOf()

        /**
         * Used as shiftBase - 4 and shiftBase shl 1 to build decodeAlpha arguments: 27 - 4 = 23
         * and 27 shl 1 = 54.
         */
        const val shiftBase = 27

        /**
         * Read by decodeBeta and as seed entries 7, 9, 25 and 32 in verifyIntegrity.
         */
        private var encodedTextB = byteArrayOf()

        /**
         * Only used as keyBase and 0x1e, which is 40 and 30 = 8, as a decodeBeta start value.
         */
        const val keyBase = 40

        /**
         * Zero until initKey runs; decodeChars combines it by XOR with a fixed constant.
         */
        private var key = 0L

        /**
         * Companion initialization runs on first access to the companion, so the key is set before
         * any decoder call from verifyIntegrity can read it.
         */
        init {
            initKey()
        }

        // Decodes a string from encoded chars; the first four chars are the rolling key and are dropped.
        private fun decodeChars(encoded: CharArray, seed: Int, out: Array<Any?>) {
            val work = CharDecoder()
            // The working array comes from CharDecoder.decode with the derived key, the encoded
            // chars and the seed; its first four chars serve as a repeating key for the rest.
            val data = CharDecoder.decode(key xor -0x13b0248439906fd8L, encoded, seed)
            // Starting at 4 leaves the four key chars unchanged while the loop reads them through
            // index % 4.
            work.index = 4
            while (work.index < data.size) {
                work.position = work.index - 4
                // Each char at index i of at least 4 is XORed with data[i % 4] and with (i - 4)
                // times the derived key, keeping the low 16 bits; at i = 4 the position term is 0
                // so only data[0] applies, and at i = 5 it is data[1] and 1 times the key.
                data[work.index] = (data[work.index].code.toLong() xor data[work.index % 4].code.toLong()
                        xor (work.position * (key xor -0x13b0248439906fd8L))).toInt().toChar()
                work.index++
            }
            // Drops the four key chars; an array shorter than four would give a negative count and
            // make the String constructor throw.
            out[0] = String(data, 4, data.size - 4)
        }

        // Builds a string from running sums over encodedTextA.
        private fun decodeAlpha(shift: Int, length: Int, seedIndex: Int): String {
            // Output length is 45 - shift and the first byte is length + 65; each later byte adds
            // source[readIndex] - 14 to the previous one, reading upward from 101 - seedIndex. For
            // example, shift 42 gives 3 bytes: v, then v + s0 - 14, then that + s1 - 14.
            val start = 101 - seedIndex
            var value = length + 65
            val source = encodedTextA
            val size = 45 - shift
            val result = ByteArray(size)
            var index = -1
            val lastIndex = size - 1
            var readIndex: Int
            if (source == null) {
                readIndex = start + 1
                value = start + value - 14
                index = -1
            } else {
                readIndex = start
            }
            // index starts at -1 and is incremented first, so the first byte is written before any
            // table read and the loop reads size - 1 entries in all; a shift of 45 or more makes
            // size zero or negative and the allocation or first write throws.
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == lastIndex) {
                    // Each byte maps to one char under ISO-8859-1, so a running sum past 255 wraps
                    // modulo 256 through toByte; 300, for instance, becomes char 44.
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source[readIndex]
                readIndex++
                value = value + step - 14
            }
        }

        // Builds a string from running sums over encodedTextC.
        private fun decodeGamma(start: Short, length: Short, seedIndex: Int): String {
            val source = encodedTextC
            // The first byte is 99 - start * 34, the length is length * 38 + 31, and each later
            // byte adds the next table entry plus 3; length 0 gives 31 bytes from 30 reads.
            var value = 99 - start * 34
            var readIndex = 71 - seedIndex * 68
            val size = length * 38 + 31
            val result = ByteArray(size)
            val lastIndex = size - 1
            if (source == null) {
                value = value + lastIndex + 3
            }
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (index == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // readIndex is incremented before each read, so the first entry read is at 72 -
                // seedIndex * 68, one past the computed start.
                readIndex++
                index++
                value = value + source[readIndex] + 3
            }
        }

        // Builds a string from running sums over encodedTextB and stores it in out[0].
        private fun decodeBeta(start: Int, length: Short, seedIndex: Short, out: Array<Any?>) {
            // The length is length * 7 + 16 and the first byte is start + 97, so length 2 gives 30
            // bytes; reads begin at seedIndex + 5 and each adds the entry minus 4, and the result
            // is passed back through out[0].
            val size = length * 7 + 16
            var value = start + 97
            val source = encodedTextB
            var readIndex = seedIndex + 4
            val result = ByteArray(size)
            val lastIndex = size - 1
            if (source == null) {
                value = readIndex + lastIndex - 4
            }
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (index == lastIndex) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                readIndex++
                index++
                value = value + source[readIndex] - 4
            }
        }

        /**
         * Sets the fixed key value that decodeChars XORs with its constant; the companion init
         * calls it once.
         */
        internal fun initKey() {
            key = 7167044315141460720L
        }
    }
}

/*
 * Loads a PDF in a dialog that cannot be cancelled, after running five consistency checks in
 * onCreate and then opening the file in the PDF screen. The fragment's arguments choose a
 * document, the lazily built PdfLoader view model turns it into a file, and the observer wraps
 * that file in a FileProvider content URI and navigates with a bundle that also carries the
 * navigation document. Each check looks up classes through ClassTable.lookup and members whose
 * names the companion decoders build from byte tables. Those classes hold a cached result array
 * and a timestamp in static fields, so repeated creations within a short window reuse earlier
 * results. All checks run before super.onCreate, so a failing check stops the fragment before the
 * framework finishes creating it.
 */
package com.prirero.android.pdf.loading

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import shared.AppContext
import common.CharDecodeState
import common.ClassTable
import androidx.core.content.FileProvider
import common.IntegrityFailure
import o.PdfLoader
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Dialog fragment whose onCreate gates creation on the checks and whose view only waits for the
 * loader's result, then navigates away or closes itself.
 */
class LoadPdfFragment : DialogFragment() {

    /**
     * Read in onCreate from the same argument key the view model factory uses. It stays null when
     * only a direct PDF was supplied, and is passed on unchanged to ShowPdfFragment's bundle.
     */
    private var navDoc: DocumentNavDoc? = null

    /**
     * The factory lambda runs only when viewModel is first read, which happens in onViewCreated,
     * so the arguments must already be set by then. A navigation document takes priority over a
     * direct PDF when both are present.
     */
    private val viewModel: PdfLoader by viewModels {
        val navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc
        val directPdf = requireArguments().getParcelable<PDFDocument>(DIRECT_PDF_ARG)
        val pdfDocument = if (navDoc != null) {
            // The cache flag is the inverse of isNoCache: a document marked no-cache yields false
            // as the fourth PDFDocument argument.
            PDFDocument(navDoc.id, navDoc.docLocation, navDoc.title, !navDoc.isNoCache)
        } else {
            // Bundles made by newBundleWithNavDoc always hold at least one of the two values, so
            // when navDoc is absent this parcelable is expected to be present. Otherwise the
            // non-null assertion throws NullPointerException.
            directPdf!!
        }
        PdfLoader.Factory(pdfDocument)
    }

    /**
     * The five labelled blocks run in order, and each one can end onCreate early by throwing. A
     * block left through its own label only skips the rest of that block. The decoded class and
     * method names below name the time source that every block uses for its freshness test.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val timeClassOut = arrayOfNulls<Any>(1)
        // Thread CPU time is never negative, so compareTo(-1L) is 1 and the decoding key here is
        // 30047.
        decodeChars(charArrayOf(), 30048 - currentThreadTimeMillis.compareTo(-1L), timeClassOut)
        val timeSourceClass = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), TextUtils.indexOf("", "", 0, 0) + 6491, timeMethodOut)
        val timeSourceMethod = timeMethodOut[0] as String

        // Integrity checks: each one reuses its stored result while the stored timestamp is fresh,
        // otherwise recomputes and stores it, then aborts when the two values of the result differ
        run firstCheck@{
            // The stored timestamp is -1 when no result has been computed yet. Otherwise the
            // result is recomputed once the time source has moved more than 1969 past it. For
            // example, stored 10000 and now 11970 gives 11969 < 11970, so it refreshes. At now
            // 11969 the stored result is reused.
            val refresh = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                // Uptime is positive, so compareTo(0L) adds 1 and the class number is 103.
                // Color.argb of all zeros is 0, which leaves 3 as the second argument.
                val checkClass = ClassTable.lookup(uptimeMillis.compareTo(0L) + 102, Color.argb(0, 0, 0, 0) + 3,
                    View.getDefaultSize(0, 0).toChar()) as Class<*>
                val checkedAt = checkClass.getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).getLong(null)
                checkedAt == -1L || checkedAt + 1969L <
                    (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure, such as a missing class, field or method or a wrong
                // cast, becomes a bare RuntimeException. That aborts onCreate before
                // super.onCreate runs.
                throw RuntimeException()
            }
            val result: Array<Any?>?
            if (!refresh) {
                val currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis()
                val resultClass = ClassTable.lookup(currentThreadTimeMillis1.compareTo(-1L) + 102,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                    (MotionEvent.axisFromString("") + 1).toChar()) as Class<*>
                result = resultClass.getField(decodeMemberName((-MEMBER_NAME_BYTES[78]).toByte(), MEMBER_NAME_BYTES[13],
                    (MEMBER_NAME_BYTES[13].toInt() or 0x5c).toByte())).get(null) as Array<Any?>?
            } else {
                // A new checker object is built through its no-argument constructor. If the
                // constructor throws, its cause is rethrown, so the original error surfaces
                // instead of the reflective wrapper.
                val checker = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassTable.lookup(View.getDefaultSize(0, 0) + 209, 31 - packedPositionForGroup.compareTo(0L),
                        (View.getDefaultSize(0, 0) + 15544).toChar()) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checker instance is passed to a static method, whose Int return value is the
                // computed value for this check.
                val computed = try {
                    (ClassTable.lookup((Process.getThreadPriority(0) + 20 shr 6) + 103,
                        3 - ExpandableListView.getPackedPositionType(0L),
                        TextUtils.indexOf("", "").toChar()) as Class<*>)
                        .getMethod(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73),
                            ClassTable.lookup((Process.getThreadPriority(0) + 20 shr 6) + 106,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 24,
                                (Process.getThreadPriority(0) + 20 shr 6).toChar()) as Class<*>)
                        .invoke(null, checker) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Slot 0 holds the reference value 0 and slot 1 holds the computed value, so this
                // check passes only when the computed value is 0. Each slot is a one-element
                // IntArray, matching the shape that later comparisons unpack.
                result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = computed
                val minVolume = AudioTrack.getMinVolume()
                val resultClass = ClassTable.lookup(
                    103 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                    (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar()) as Class<*>
                // The result is published before the timestamp, so a fresh timestamp is only
                // written once its matching result is already stored.
                resultClass.getField(decodeMemberName((-MEMBER_NAME_BYTES[78]).toByte(), MEMBER_NAME_BYTES[13],
                    (MEMBER_NAME_BYTES[13].toInt() or 0x5c).toByte())).set(null, result)
                val checkedAt = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassTable.lookup(103 - (ViewConfiguration.getDoubleTapTimeout() shr 16), Color.rgb(0, 0, 0) + 16777219,
                    (elapsedRealtime.compareTo(0L) - 1).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).set(null, checkedAt)
            }
            // A cached field that holds null makes the non-null assertion throw
            // NullPointerException here. That also stops onCreate.
            val checkValue = (result!![1] as IntArray)[0]
            val referenceValue = (result[0] as IntArray)[0]
            if (referenceValue != checkValue) {
                // On a mismatch, an IntegrityFailure is built with both values and this check's
                // own constant. The RuntimeException message is the reference value.
                IntegrityFailure(referenceValue, checkValue, 4096)
                throw RuntimeException(referenceValue.toString())
            }
        }

        // Same cache-then-compare pattern as the first check, with a freshness window of 1872.
        // Here the result comes from a static method that takes an application Context and an
        // integer derived from this fragment.
        run secondCheck@{
            val refresh = try {
                val checkClass = ClassTable.lookup(130 - TextUtils.getOffsetAfter("", 0),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 47,
                    (18488 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>
                val checkedAt = checkClass.getField(decodeMemberName((-MEMBER_NAME_BYTES[78]).toByte(), MEMBER_NAME_BYTES[13],
                    (MEMBER_NAME_BYTES[13].toInt() or 0x5c).toByte())).getLong(null)
                checkedAt == -1L || checkedAt + 1872L <
                    (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>?
            if (!refresh) {
                result = (ClassTable.lookup((ViewConfiguration.getFadingEdgeLength() shr 16) + 130,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47,
                    (18488 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).get(null) as Array<Any?>?
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 63521, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 28618 - TextUtils.lastIndexOf("", '0', 0), contextMethodOut)
                // When the reflectively obtained context is null, return@secondCheck skips the
                // computation, the caching and the comparison for this check only. The later
                // checks still run.
                val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@secondCheck
                // A decoded static method receives this fragment as a plain Any, and its Int
                // return value is used as the fragment code. Any exception it throws is unwrapped
                // to its cause.
                val fragmentCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[25].toInt(), lookupNameBytes[32], lookupNameBytes[7], codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[31].toInt(), (lookupNameBytes[31].toInt() and 0x38).toByte(),
                        lookupNameBytes[7], codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this@LoadPdfFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computed array is expected to have IntArray values at indices 0 and 1,
                // because the comparison after the else branch unpacks exactly those.
                result = try {
                    (ClassTable.lookup(Color.red(0) + 130, KeyEvent.normalizeMetaState(0) + 47,
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18488).toChar()) as Class<*>)
                        .getMethod(decodeMemberName(MEMBER_NAME_BYTES[8], 37, 46), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, fragmentCode) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new result is stored first, and the timestamp for the next freshness test is
                // stored afterwards.
                val currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis()
                (ClassTable.lookup(130 - (Process.myTid() shr 22), TextUtils.lastIndexOf("", '0', 0) + 48,
                    (18489 - currentThreadTimeMillis1.compareTo(-1L)).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).set(null, result)
                val checkedAt = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(130 - KeyEvent.normalizeMetaState(0), 47 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (18488 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[78]).toByte(), MEMBER_NAME_BYTES[13],
                        (MEMBER_NAME_BYTES[13].toInt() or 0x5c).toByte())).set(null, checkedAt)
            }
            val checkValue = (result!![1] as IntArray)[0]
            val referenceValue = (result[0] as IntArray)[0]
            if (referenceValue != checkValue) {
                IntegrityFailure(referenceValue, checkValue, 512)
                throw RuntimeException(referenceValue.toString())
            }
        }

        // Third check, with a freshness window of 1961. Its context and fragment-code steps match
        // the second check, and a null context skips the rest of this block through
        // return@thirdCheck.
        run thirdCheck@{
            val refresh = try {
                val checkClass = ClassTable.lookup(TextUtils.lastIndexOf("", '0') + 131,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 47,
                    (TextUtils.getOffsetBefore("", 0) + 18488).toChar()) as Class<*>
                val checkedAt = checkClass.getField(decodeMemberName(MEMBER_NAME_BYTES[34], 54, 96)).getLong(null)
                checkedAt == -1L || checkedAt + 1961L <
                    (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>?
            if (!refresh) {
                result = (ClassTable.lookup(TextUtils.indexOf("", "") + 130,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 18488).toChar()) as Class<*>)
                    .getField(decodeMemberName(MEMBER_NAME_BYTES[8], 37, 46)).get(null) as Array<Any?>?
            } else {
                // Realtime since boot is positive, so compareTo(0L) is 1 and the decoding key is
                // 63521, the same key the second check passes.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 63522 - elapsedRealtime.compareTo(0L), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 28619 - (ViewConfiguration.getScrollBarSize() shr 8), contextMethodOut)
                val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@thirdCheck
                val fragmentCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[25].toInt(), lookupNameBytes[32], lookupNameBytes[7], codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[31].toInt(), (lookupNameBytes[31].toInt() and 0x38).toByte(),
                        lookupNameBytes[7], codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this@LoadPdfFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    (ClassTable.lookup(130 - View.combineMeasuredStates(0, 0), 46 - TextUtils.lastIndexOf("", '0'),
                        (18488 - (Process.myPid() shr 22)).toChar()) as Class<*>)
                        .getMethod(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73), Context::class.java,
                            Int::class.javaPrimitiveType)
                        .invoke(null, context, fragmentCode) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassTable.lookup((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 130,
                    (Process.myTid() shr 22) + 47,
                    (18488 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()) as Class<*>)
                    .getField(decodeMemberName(MEMBER_NAME_BYTES[8], 37, 46)).set(null, result)
                val checkedAt = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime1 = SystemClock.elapsedRealtime()
                (ClassTable.lookup(TextUtils.lastIndexOf("", '0', 0) + 131, 48 - elapsedRealtime1.compareTo(0L),
                    (18488 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>)
                    .getField(decodeMemberName(MEMBER_NAME_BYTES[34], 54, 96)).set(null, checkedAt)
            }
            val checkValue = (result!![1] as IntArray)[0]
            val referenceValue = (result[0] as IntArray)[0]
            if (referenceValue != checkValue) {
                // A mismatch here records an IntegrityFailure with constant 4 instead of throwing
                // a RuntimeException directly like the first two checks.
                IntegrityFailure(referenceValue, checkValue, 4)
                Toast.makeText(null, referenceValue / ((referenceValue - 1) * referenceValue % 2), 0).show()
            }
        }

        // Fourth check, with a freshness window of 1902. It needs no Context: the result comes
        // from a static method that takes only the fragment code.
        run fourthCheck@{
            val refresh = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val checkClass = ClassTable.lookup(130 - KeyEvent.keyCodeFromString(""),
                    47 - (ViewConfiguration.getTapTimeout() shr 16),
                    (18488 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()) as Class<*>
                val checkedAt = checkClass.getField(decodeMemberName(41, (-MEMBER_NAME_BYTES[38]).toByte(), 43)).getLong(null)
                checkedAt == -1L || checkedAt + 1902L <
                    (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>?
            if (!refresh) {
                val resultClass = ClassTable.lookup((Process.myPid() shr 22) + 130, 47 - Color.blue(0),
                    (18488 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()) as Class<*>
                result = resultClass.getField(decodeMemberName(MEMBER_NAME_BYTES[13],
                    (MEMBER_NAME_BYTES[13].toInt() or 0x2a).toByte(), MEMBER_NAME_BYTES[48])).get(null) as Array<Any?>?
            } else {
                // The fragment code is obtained the same way as in the second and third checks,
                // using the same decoded class and method names.
                val fragmentCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[25].toInt(), lookupNameBytes[32], lookupNameBytes[7], codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[31].toInt(), (lookupNameBytes[31].toInt() and 0x38).toByte(),
                        lookupNameBytes[7], codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this@LoadPdfFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    (ClassTable.lookup((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 130,
                        47 - (Process.getThreadPriority(0) + 20 shr 6),
                        (18488 - View.MeasureSpec.getMode(0)).toChar()) as Class<*>)
                        .getMethod(decodeMemberName(MEMBER_NAME_BYTES[34], 54, 96), Int::class.javaPrimitiveType)
                        .invoke(null, fragmentCode) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val resultClass = ClassTable.lookup(131 - elapsedRealtime.compareTo(0L), Color.red(0) + 47,
                    (TextUtils.indexOf("", '0') + 18489).toChar()) as Class<*>
                resultClass.getField(decodeMemberName(MEMBER_NAME_BYTES[13],
                    (MEMBER_NAME_BYTES[13].toInt() or 0x2a).toByte(), MEMBER_NAME_BYTES[48])).set(null, result)
                val checkedAt = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(130 - ExpandableListView.getPackedPositionGroup(0L), TextUtils.indexOf("", '0') + 48,
                    (18488 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>)
                    .getField(decodeMemberName(41, (-MEMBER_NAME_BYTES[38]).toByte(), 43)).set(null, checkedAt)
            }
            // This check's result array is also expected to carry an element at index 2, which is
            // read only when the two values differ.
            val checkValue = (result!![1] as IntArray)[0]
            val referenceValue = (result[0] as IntArray)[0]
            if (referenceValue != checkValue) {
                ArrayList<String?>().add(result[2] as String?)
                Toast.makeText(null, referenceValue + (null as Int?)!!, 1).show()
            }
        }

        // Fifth check, with a freshness window of 1881. The static method here takes a context,
        // the fragment code and the fixed number 4. Its class and method names come from the call
        // name table, and its first parameter type is a class whose name is decoded at run time.
        run fifthCheck@{
            val refresh = try {
                val checkClass = ClassTable.lookup(177 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32,
                    (14853 - (Process.myTid() shr 22)).toChar()) as Class<*>
                val checkedAt = checkClass.getField(decodeMemberName(MEMBER_NAME_BYTES[8], 37, 46)).getLong(null)
                checkedAt == -1L || checkedAt + 1881L <
                    (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>?
            if (!refresh) {
                result = (ClassTable.lookup(TextUtils.getOffsetAfter("", 0) + 177, TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 14853).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).get(null) as Array<Any?>?
            } else {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 63522 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 28619, contextMethodOut)
                // A null context returns from fifthCheck only. Because this is the last check,
                // execution goes straight on to super.onCreate.
                val context = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@fifthCheck
                val fragmentCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[25].toInt(), lookupNameBytes[32], lookupNameBytes[7], codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[31].toInt(), (lookupNameBytes[31].toInt() and 0x38).toByte(),
                        lookupNameBytes[7], codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this@LoadPdfFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    // The class name and the method name come from the same decoder, with the
                    // first and third arguments swapped. That selects a different offset, starting
                    // value and length for each.
                    val callClass = Class.forName(decodeCallName(CALL_NAME_BYTES[5], CALL_NAME_BYTES[5], CALL_NAME_BYTES[9]))
                    val callMethod = decodeCallName(CALL_NAME_BYTES[9], CALL_NAME_BYTES[9], CALL_NAME_BYTES[5])
                    val parameterClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(37, lookupNameBytes[25], lookupNameBytes[25], parameterClassOut)
                    callClass.getMethod(callMethod, Class.forName(parameterClassOut[0] as String),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, fragmentCode, 4) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(176 - ImageFormat.getBitsPerPixel(0), KeyEvent.getDeadChar(0, 0) + 32,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 14854).toChar()) as Class<*>)
                    .getField(decodeMemberName((-MEMBER_NAME_BYTES[99]).toByte(), 46, 73)).set(null, result)
                val checkedAt = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 177, TextUtils.getOffsetBefore("", 0) + 32,
                    (14853 - View.resolveSizeAndState(0, 0, 0)).toChar()) as Class<*>)
                    .getField(decodeMemberName(MEMBER_NAME_BYTES[8], 37, 46)).set(null, checkedAt)
            }
            val checkValue = (result!![1] as IntArray)[0]
            val referenceValue = (result[0] as IntArray)[0]
            // On a mismatch, the result array is passed to two static methods whose return values
            // are collected. A RuntimeException carrying the reference value is then thrown.
            if (referenceValue != checkValue) {
                val failureDetails = ArrayList<Any?>()
                val firstDetail = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassTable.lookup(1447 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        25 - packedPositionForGroup.compareTo(0L),
                        KeyEvent.getDeadChar(0, 0).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                failureDetails.add(firstDetail)
                val secondDetail = try {
                    (ClassTable.lookup(TextUtils.indexOf("", '0', 0) + 1448, 25 - Drawable.resolveOpacity(0, 0),
                        View.MeasureSpec.getMode(0).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                failureDetails.add(secondDetail)
                throw RuntimeException(referenceValue.toString())
            }
        }

        // Reached only when every check either matched or was skipped because its context was
        // null. The framework's own creation steps therefore never start for a failed check.
        super.onCreate(savedInstanceState)
        // Read again from the arguments, separately from the view model factory, because the
        // factory builds its own PDFDocument and does not expose the navigation document.
        navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc
        // The dialog ignores back presses and outside touches. The only way it closes is the
        // dismiss() call in the result observer.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the dialog layout by its numeric resource id, without attaching it to the
        // container. The fragment manager adds the view to the dialog itself.
        return inflater.inflate(2131624117, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewModel here creates it on first use. The observer is tied to the view
        // lifecycle, so it stops receiving results after the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                // FileProvider turns the private file into a content URI under the given
                // authority. getUriForFile throws IllegalArgumentException if the file lies
                // outside the paths configured for that provider.
                val pdfFileUri = FileProvider.getUriForFile(AppContext.get(), "com.reckitt.eventapp.fileprovider", file)
                val bundle = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(pdfFileUri, navDoc)
                // Navigation runs before dismiss(), so the PDF screen is requested while this
                // dialog is still attached.
                NavHostFragment.findNavController(this).navigate(R.id.to_fragment_pdf, bundle, null, null)
            }
            // Runs for both a null and a non-null file, so a failed load simply closes the dialog
            // without navigating.
            dismiss()
        }
    }

    companion object {

        /**
         * The key is shared by newBundleWithNavDoc, which writes it, and by the view model factory
         * and onCreate, which both read it.
         */
        private const val NAV_DOG_ARG = "nav_doc_arg"
        private const val DIRECT_PDF_ARG = "direct_pdf_arg"

        /**
         * Set once by initCharKey from the companion initializer. decodeChars mixes it into every
         * decoded character.
         */
        private var charKey: Long = 0

        /**
         * Byte table read by decodeCallName, which walks a run of it starting at an offset derived
         * from its index argument.
         */
        @JvmField
        val CALL_NAME_BYTES = byteArrayOf()
        const val CALL_NAME_KEY = 153

        /**
         * Byte table read by decodeMemberName. onCreate also takes some single bytes from it and
         * uses them directly as decoder arguments.
         */
        @JvmField
        val MEMBER_NAME_BYTES = byteArrayOf()
        const val MEMBER_NAME_KEY = 198

        /**
         * Byte table read by decodeLookupName. onCreate also uses some of its entries as decoder
         * arguments.
         */
        private var lookupNameBytes = byteArrayOf()
        const val LOOKUP_NAME_KEY = 146

        /**
         * Runs when the companion object is first initialised, before onCreate can call
         * decodeChars, so the key is always set before any decoding happens.
         */
        init {
            initCharKey()
        }

        /** The screen of a navigation document or of a PDF given directly. */
        @JvmStatic
        fun newInstance(navDoc: DocumentNavDoc?, pdfDocument: PDFDocument?): LoadPdfFragment =
            LoadPdfFragment().apply { arguments = newBundleWithNavDoc(navDoc, pdfDocument) }

        /**
         * Both keys are always written, even when one value is null. Readers therefore see null
         * for the missing one, not a stale value. Passing two nulls throws before any bundle is
         * built.
         */
        @JvmStatic
        @JvmOverloads
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?, pdfDocument: PDFDocument? = null): Bundle {
            if (navDoc == null && pdfDocument == null) {
                throw RuntimeException("No content!")
            } else {
                return Bundle().apply {
                    putSerializable(NAV_DOG_ARG, navDoc)
                    putParcelable(DIRECT_PDF_ARG, pdfDocument)
                }
            }
        }

        @JvmStatic
        internal fun initCharKey() {
            charKey = -7629445247187133619L
        }

        // XOR-decodes the characters with the given key and stores the resulting string in out[0]
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            // The state object holds the key and the loop index for both passes.
            val state = CharDecodeState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Each character code is combined by XOR with the index times the key, and with a
                // constant made by XORing charKey with a fixed mask. The output string has the
                // same length as the input.
                decoded[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (charKey xor 0xefa351bffd58ec8bUL.toLong())
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Only the low 16 bits of each decoded Long survive the conversion through Int to
                // Char.
                result[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Builds a field or method name from the member name table
        private fun decodeMemberName(lengthKey: Byte, valueKey: Byte, indexKey: Byte): String {
            // The name length is 45 minus lengthKey, so lengthKey 42 gives a three-byte name. The
            // first byte is 119 minus valueKey.
            val length = 45 - lengthKey
            var value = 119 - valueKey
            var index = indexKey + 4
            val table = MEMBER_NAME_BYTES
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                position = -1
                value = value + -last - 14
            }
            while (true) {
                // The index is advanced before its first use, so the first table byte read is at
                // indexKey + 5.
                index++
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string has
                    // exactly the computed length.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each following byte is the previous value minus the table byte minus 14. Only
                // the low 8 bits are kept when the value is stored with toByte.
                value = value + -table[index] - 14
            }
        }

        // Builds a class or method name from the call name table
        private fun decodeCallName(indexKey: Byte, valueKey: Byte, lengthKey: Byte): String {
            val table = CALL_NAME_BYTES
            // The table offset is indexKey × 49 + 4, and the length is lengthKey × 19 + 31, so
            // lengthKey 0 gives 31 bytes. The first byte is 99 minus 34 × valueKey.
            var index = indexKey * 49 + 4
            val length = lengthKey * 19 + 31
            var value = 99 - valueKey * 34
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                index++
                value = value + -length - 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value + -delta - 2
                position = next
            }
        }

        // Builds a class or method name from the lookup name table and stores it in out[0]
        private fun decodeLookupName(offsetKey: Int, valueKey: Byte, lengthKey: Byte, out: Array<Any?>) {
            // The first byte is valueKey + 97, and the length is 23 − 7 × lengthKey, so lengthKey
            // 2 gives 9 bytes.
            var value = valueKey + 97
            val length = 23 - lengthKey * 7
            val table = lookupNameBytes
            // Because the index is incremented before each read, the first table byte used is at
            // 41 − offsetKey.
            var index = 40 - offsetKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                value = index + value - 4
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The name is handed back through out[0], the same output-array convention
                    // that decodeChars uses.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                position++
                value = value + table[index] - 4
            }
        }
    }
}

/*
 * Supplies rows for an Android list view from BaseRowInfo items that belong to a RenderableNavDoc.
 * addAll stores a processed copy of the incoming items as originalValues and also hands that copy
 * to ArrayAdapter for display, while addAllToShow lets subclasses show a different set without
 * touching originalValues. getView first runs a reflective check on cached static state, then
 * inflates or reuses a row through the document's RowInflater, binds the item and applies theme
 * directives. Automatic change notification is turned off at construction and again after each
 * notifyDataSetChanged, so callers must notify explicitly after changing the items.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import other.ClassResolver
import internal.IntRef as IntHolder
import o.RowInflater

/**
 * ND fixes the document type so subclasses can read navDoc without casting; each public
 * constructor assigns navDocument before getView can read it.
 */
open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {
    protected lateinit var navDocument: ND
    /**
     * Optional callback passed in by the public constructors; it may be null and is only stored
     * here.
     */
    @JvmField
    protected var filteringFinishedListener: FilteringFinishedListener? = null
    /**
     * Unfiltered copy made by addAll; it is replaced, not appended to, on each addAll call, and
     * emptied by destroy.
     */
    @JvmField
    protected var originalValues: MutableList<BaseRowInfo> = ArrayList()

    protected open val navDoc: ND
        get() = navDocument

    companion object {
        /**
         * The four key chars are assigned by initKeys and used only by decodeName, each after
         * being masked with KEY_MASK.
         */
        private var charKeyC: Char = 0.toChar()

        private var charKeyB: Char = 0.toChar()

        private var charKeyD: Char = 0.toChar()

        /**
         * Delta table read by buildStringB.
         */
        private var byteTable = byteArrayOf()

        /**
         * Used as the key byte for the parameter type name built in getView.
         */
        @JvmField
        val intConstA = 0

        @JvmField
        protected val TAG = "BaseModelAdapter"

        private var charKeyA: Char = 0.toChar()

        // Mask applied to each key char before use
        private const val KEY_MASK = -0x3dea31451eb01fecL

        /**
         * Runs once when the class is loaded, so the key chars are set before any getView call
         * reaches decodeName.
         */
        init {
            initKeys()
        }

        private fun initKeys() {
            charKeyD = '\u51fd'
            charKeyB = '\u316d'
            charKeyA = '\u6120'
            charKeyC = '\u124a'
        }

        @JvmField
        val stringTableOffset = 159

        /**
         * Delta table read by buildStringD.
         */
        @JvmField
        val stringTableF = byteArrayOf()

        @JvmField
        val stringTableSize = 12

        /**
         * Read by buildStringA and, through entry 14, by the key derivations in getView.
         */
        @JvmField
        val stringTableA = byteArrayOf()
    }

    private constructor(context: Context, res: Int, textViewResId: Int) : super(context, res, textViewResId)

    private constructor(context: Context, resource: Int, objects: Array<BaseRowInfo>) : super(context, resource, 0, objects)

    private constructor(context: Context, objects: List<Any>) : super(context, 0)

    /**
     * Primary public constructor; the other public constructors delegate here.
     */
    constructor(listener: FilteringFinishedListener?, context: Context, navDocument: ND) : super(context, 0) {
        this.filteringFinishedListener = listener
        this.navDocument = navDocument

        // Stops ArrayAdapter from notifying after every add, insert, remove or clear;
        // notifyDataSetChanged below switches it off again after each call.
        setNotifyOnChange(false)
    }

    constructor(context: Context, navDocument: ND) : this(null, context, navDocument)

    constructor(listener: FilteringFinishedListener?, context: Context, navDocument: ND, originalOptions: List<BaseRowInfo>)
        : this(listener, context, navDocument) {
        // Goes through the overridden addAll, so originalValues is filled and
        // processIncomingValues runs during construction.
        addAll(originalOptions)
    }

    constructor(context: Context, navDoc: ND, originalOptions: List<BaseRowInfo>)
        : this(null, context, navDoc, originalOptions)

    override fun addAll(collection: Collection<BaseRowInfo>) {
        // Example: addAll with A and B, then addAll with C, leaves originalValues as [C] while the
        // displayed list becomes [A, B, C], because only the display side is appended to.
        originalValues = processIncomingValues(collection)
        super.addAll(originalValues)
    }

    /**
     * Hook for subclasses to reshape items before storing; the default returns a new ArrayList, so
     * later changes to the caller's collection do not alter originalValues.
     */
    protected open fun processIncomingValues(collection: Collection<BaseRowInfo>): MutableList<BaseRowInfo> {
        return ArrayList(collection)
    }

    /**
     * Appends to the displayed items only, leaving originalValues as is, so a subclass can show a
     * subset and still restore the rest from getOriginalValues.
     */
    protected open fun addAllToShow(elements: List<BaseRowInfo>) {
        super.addAll(elements)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Stays true for newly inflated rows; for recycled rows it is recomputed from the
        // document's rowThemeOverride.
        var shouldApplyRowThemeDirectives = true

        // Integrity check: refreshes the cached state when it is stale and fails on a mismatch
        run integrityCheck@{
            // needsRefresh is true when the stored long is -1, or when that value plus 2031 is
            // below the long returned by the reflectively resolved static method; any failure here
            // becomes a bare RuntimeException.
            val needsRefresh: Boolean = try {
                val stateHolder = ClassResolver.resolveClass(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 177,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 32,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 14853).toChar()
                ) as Class<*>
                // Both key bytes come from entry 14 of stringTableA; the same derivation is
                // repeated at the write further down, so the read and the write name the same
                // field.
                val nameKeyA = (-stringTableA[14]).toByte()
                val nameKeyB = (nameKeyA - 1).toByte()
                val timestamp = stateHolder.getField(buildStringA(nameKeyA.toInt(), nameKeyB, nameKeyB)).getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val timeSourceClass = Class.forName(
                        decodeName(charArrayOf(), 22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16))
                    )
                    val timeMethodName = decodeName(charArrayOf(), -16777201 - Color.rgb(0, 0, 0))
                    timestamp + 2031L < timeSourceClass.getDeclaredMethod(timeMethodName).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val state: Array<Any?>
            // When no refresh is needed, the array cached in a static field of the resolved class
            // is reused instead of being computed again.
            if (!needsRefresh) {
                val stateHolder = ClassResolver.resolveClass(
                    177 - ExpandableListView.getPackedPositionGroup(0L),
                    32 - TextUtils.indexOf("", "", 0),
                    (14853 - View.getDefaultSize(0, 0)).toChar()
                ) as Class<*>
                val table = stringTableA
                val stateKeyA = (table[14] + 1).toByte()
                val stateKeyB = (-table[14]).toByte()
                @Suppress("UNCHECKED_CAST")
                state = stateHolder.getField(buildStringA(stateKeyA.toInt(), stateKeyB, stateKeyB)).get(null) as Array<Any?>
            } else {
                val contextClass = Class.forName(
                    decodeName(charArrayOf(), 26 - (ViewConfiguration.getMaximumFlingVelocity() shr 16))
                )
                val contextMethodName = decodeName(charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 18)
                // The Context comes from a reflectively named static method and is narrowed to its
                // application context; if none is available the whole check is skipped and the row
                // renders normally.
                var context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }
                state = try {
                    // The reflective call receives the application context, the row position and
                    // the constant 4, and must return the state array.
                    val args = arrayOf<Any?>(context, position, 4)
                    val classKeyA: Byte = 1
                    val classKeyB: Byte = classKeyA
                    val computeClass = Class.forName(buildStringD(classKeyA.toInt(), classKeyB.toShort(), (classKeyB - 1).toByte()))
                    val methodKeyA: Byte = 0
                    val methodKeyB: Byte = methodKeyA
                    val methodName = buildStringD(methodKeyA.toInt(), methodKeyB.toShort(), (methodKeyB + 1).toByte())
                    val typeKeyA = intConstA.toByte()
                    val typeKeyB = typeKeyA
                    val parameterTypes = arrayOf<Class<*>>(
                        Class.forName(buildStringB(typeKeyA, typeKeyB.toShort(), typeKeyB.toShort())),
                        Int::class.java,
                        Int::class.java
                    )
                    @Suppress("UNCHECKED_CAST")
                    computeClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause surfaces the invoked method's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val stateHolder = ClassResolver.resolveClass(
                    177 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 32,
                    ((ViewConfiguration.getTouchSlop() shr 8) + 14853).toChar()
                ) as Class<*>
                val table = stringTableA
                val stateKeyA = (table[14] + 1).toByte()
                val stateKeyB = (-table[14]).toByte()
                // The new array is written back to the same static field that the other branch
                // reads, so later calls can reuse it.
                stateHolder.getField(buildStringA(stateKeyA.toInt(), stateKeyB, stateKeyB)).set(null, state)

                val now: Long = try {
                    val timeSourceClass = Class.forName(
                        decodeName(charArrayOf(), 22 - (ViewConfiguration.getScrollDefaultDelay() shr 16))
                    )
                    val timeMethodName = decodeName(charArrayOf(), 14 - TextUtils.lastIndexOf("", '0', 0))
                    timeSourceClass.getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolveClass(
                    177 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    32 - (ViewConfiguration.getTapTimeout() shr 16),
                    ((ViewConfiguration.getTouchSlop() shr 8) + 14853).toChar()
                ) as Class<*>
                val timeKeyA = (-stringTableA[14]).toByte()
                val timeKeyB = (timeKeyA - 1).toByte()
                // Stores the value just obtained in the field read at the start, so the next 2031
                // comparison is measured from this refresh.
                timestampHolder.getField(buildStringA(timeKeyA.toInt(), timeKeyB, timeKeyB)).set(null, now)
            }

            // Slot 1 holds the expected value and slot 0 the actual one, each as the first element
            // of an IntArray; when they are equal, rendering goes on below.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch both resolved static methods are called with the state array and
                // their results are collected, after which the method ends in an exception.
                val results = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolveClass(
                        1447 - (ViewConfiguration.getScrollBarSize() shr 8),
                        25 - View.MeasureSpec.getSize(0),
                        TextUtils.getOffsetAfter("", 0).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val resolverKey = TextUtils.indexOf("", "", 0) + 1447
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassResolver.resolveClass(
                        resolverKey,
                        26 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // (actual - 1) * actual is a product of consecutive integers and so is always
                // even, making the divisor zero; the division throws ArithmeticException before
                // any toast is made.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // The cast throws if getItem returns null for this position.
        val item = getItem(position) as BaseRowInfo
        // Unchecked cast; the document's inflater must accept BaseRowInfo rows and RowViewHolder
        // holders.
        val inflaterInstance = navDocument.inflater as RowInflater<RowInflater.RowViewHolder, BaseRowInfo>
        // Read once per call so inflate, bind and applyTheme all see the same directives.
        val navThemeDirectives = navThemeDirectives
        val resultView: View
        val viewHolder: RowInflater.RowViewHolder
        if (convertView == null) {
            // Set before inflate so the new view is built with the current directives.
            inflaterInstance.navThemeDirectives = navThemeDirectives
            resultView = inflaterInstance.inflate(parent)
            viewHolder = inflaterInstance.createViewHolder(resultView)
            // Keeping the holder in the tag lets the recycled-view branch recover it; every
            // convertView passed back must carry such a tag.
            resultView.tag = viewHolder
        } else {
            // Recycled rows go through applyTheme only when the document defines a
            // rowThemeOverride; the check compares by identity against the MissingNode singleton.
            shouldApplyRowThemeDirectives = this.navDoc.renderInfo.rowThemeOverride !== MissingNode.getInstance()
            viewHolder = convertView.tag as RowInflater.RowViewHolder
            resultView = convertView
        }
        // Set again for both branches because one inflater serves every row, and the directives
        // may have changed since it was last used.
        inflaterInstance.navThemeDirectives = navThemeDirectives
        inflaterInstance.bind(viewHolder, item)
        if (shouldApplyRowThemeDirectives) {
            inflaterInstance.applyTheme(viewHolder, item)
        }

        return resultView
    }

    /**
     * Looked up from the current ThemeHelper theme for this document on each access, so a theme
     * change takes effect on the next getView.
     */
    protected open val navThemeDirectives: JsonNode
        get() = ThemeHelper.getInstance().currentTheme.getNav(navDoc)

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // ArrayAdapter.notifyDataSetChanged turns automatic notification back on; switching it off
        // again keeps the manual-notify rule set in the constructor.
        setNotifyOnChange(false)
    }

    /**
     * Empties both the stored copy and the displayed items; since notification is off, callers
     * still need notifyDataSetChanged to refresh the list.
     */
    open fun destroy() {
        originalValues.clear()
        clear()
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter what the adapter holds.
     */
    open fun getOriginalValues(): List<BaseRowInfo> {
        return originalValues
    }

    // Decodes an encoded name two chars at a time using the masked key chars
    private fun decodeName(array: CharArray, length: Int): String {
        // Works on pairs of chars: each pair goes through 16 rounds in which each half is reduced
        // by a mix of the other half, the running sum and two masked key chars, with sum starting
        // at 58224 and dropping by 40503 each round. The input length must be even, and only the
        // first length chars of the result are returned.
        val index = IntHolder()
        val withChar = CharArray(array.size)
        val tryCatchBlock = CharArray(2)
        index.value = 0
        run {
            while (index.value < array.size) {
                tryCatchBlock[0] = array[index.value]
                tryCatchBlock[1] = array[index.value + 1]
                var sum = 58224
                var j = 0
                run {
                    while (j < 16) {
                        tryCatchBlock[1] = (tryCatchBlock[1].code -
                                ((tryCatchBlock[0].code + sum)
                                xor ((tryCatchBlock[0].code shl 4) + (charKeyC.code.toLong() xor KEY_MASK).toInt().toChar().code)
                                xor ((tryCatchBlock[0].code ushr 5) + (charKeyB.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                        tryCatchBlock[0] = (tryCatchBlock[0].code -
                                ((tryCatchBlock[1].code + sum)
                                xor ((tryCatchBlock[1].code shl 4) + (charKeyA.code.toLong() xor KEY_MASK).toInt().toChar().code)
                                xor ((tryCatchBlock[1].code ushr 5) + (charKeyD.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                        sum -= 40503
                        j++
                    }
                }
                withChar[index.value] = tryCatchBlock[0]
                withChar[index.value + 1] = tryCatchBlock[1]
                val nextPosition = index.value + 2
                index.value = nextPosition
            }
        }
        return String(withChar, 0, length)
    }

    // Builds a string by accumulating byte deltas from stringTableA
    private fun buildStringA(offset: Int, keyA: Byte, keyB: Byte): String {
        val stringTable = stringTableA
        // The output length drops by 8 for each unit of keyB; keyB 1 gives 20 bytes.
        val length = 28 - keyB * 8

        var keyValueA = 82
        var keyValueB = 31

        // The first byte is 82 - 9 * keyA and each later byte adds the next table entry, starting
        // at index 31 - 27 * offset; bytes wrap to 8 bits and are read as ISO-8859-1, one char per
        // byte.
        var index = keyValueA - keyA * 9
        var builderIndex = keyValueB - offset * 27
        val stringBytes = ByteArray(length)

        if (stringTable == null) {
            val nextBuilderIndex = builderIndex + 1
            index = builderIndex + length
            builderIndex = nextBuilderIndex
        }

        var j = 0
        while (true) {
            stringBytes[j] = index.toByte()

            if (++j == length) {
                break
            }

            index += stringTable[builderIndex++]
        }

        return String(stringBytes, Charsets.ISO_8859_1)
    }

    // Builds a string by accumulating byte deltas from byteTable
    private fun buildStringB(offset: Byte, keyA: Short, keyB: Short): String {
        val intArray = byteTable
        // Length is 23 - 3 * keyB, so keyB 0 gives 23 bytes. The first byte is 97 + 3 * keyA, and
        // each later byte adds the next table entry minus 8, reading from index 4 - 2 * offset
        // onward because index is incremented before each read.
        val length = 23 - keyB * 3
        var builderIndex = keyA * 3 + 97
        var index = 3 - offset * 2
        val charArray = ByteArray(length)
        val j = length - 1

        if (intArray == null) {
            builderIndex = index + builderIndex - 8
        }

        var i = 0
        while (true) {
            index++
            charArray[i] = builderIndex.toByte()
            if (i == j) {
                break
            }
            i++
            builderIndex += intArray[index] - 8
        }

        return String(charArray, Charsets.ISO_8859_1)
    }

    // Builds a string by subtracting byte deltas from stringTableF
    private fun buildStringD(offset: Int, keyA: Short, keyB: Byte): String {
        val bytes = stringTableF
        // Length is 15 * keyA + 4, so keyA 1 gives 19 bytes and keyA 0 gives 4. The first byte is
        // 114 - 3 * offset, and each later byte subtracts the next table entry and 6 more, reading
        // from index 7 - 3 * keyB onward.
        val length = keyA * 15 + 4

        var builderKeyValueA = 114
        var builderKeyValueB = 6

        var builderIndex = builderKeyValueA - offset * 3
        var index = builderKeyValueB - keyB * 3
        val charArray = ByteArray(length)

        if (bytes == null) {
            builderIndex = length + -index - 6
        }

        var iterator = 0
        while (true) {
            index++
            charArray[iterator] = builderIndex.toByte()

            if (++iterator == length) {
                break
            }

            builderIndex -= bytes[index]
            builderIndex -= 6
        }

        return String(charArray, Charsets.ISO_8859_1)
    }

    /**
     * Ids are positions, so an item's id changes whenever items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * ListView keeps a separate recycled-view pool for each declared type and passes a convertView
     * only from the pool that matches the row's getItemViewType.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }
}

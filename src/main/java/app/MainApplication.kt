/*
 * Sets up the process-wide application object and guards access to it with a runtime integrity
 * check. onCreate stores the instance, registers a value watcher, installs time zone data, seeds
 * branding state and starts connectivity and lifecycle observers, in that order. Preference keys
 * and reflected class, method and field names are built at run time by the companion's decoding
 * routines, which either return a string built byte by byte from a table or write their result
 * into a one-element array. getInstance combines these with classes loaded from ProtectedClasses
 * to compute or reuse a cached result array, and it refuses to return the instance when two parts
 * of that array disagree.
 */
package app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.models.AppManifest
import java.io.IOException
import org.joda.time.DateTimeZone
import common.CrashReporter
import common.TrTreeBrandingRepository
import core.DelayedPreloadManager
import o.TreeBrandingStore
import shared.AppInfo

class MainApplication : Application() {
    /**
     * Filled on the first call to resourceKey and returned unchanged afterwards.
     */
    private var cachedResourceKey: String? = null
    var primaryValue = 0
    /**
     * Stays unset until something outside this class assigns it; identifierOrDefault checks
     * isInitialized first, so reading it there never throws.
     */
    lateinit var identifier: String
    var configuration: Map<String, Map<String, Any>> = HashMap()
    var secondaryValue = 1
    var selectionKey: String = ""

    fun isOptionEnabled(): Boolean {
        return false
    }

    override fun onCreate() {
        // The whole start-up runs under the instance lock, so any other code that synchronizes on
        // this object waits until every service below has started.
        synchronized(this) {
            super.onCreate()
            // Stored first so that getInstance, which later steps may reach, can find the
            // instance; getInstance throws UninitializedPropertyAccessException while it is still
            // null.
            setInstance(this)
            registerValueWatcher()
            AppTracker.init(this)
            CrashReporter.getInstance().init(this)
            val context: Context = this
            // The flag stops the zone provider and the broadcast receiver from being installed
            // twice in one process, since each extra registration would add another receiver.
            if (!TimeZoneSetup.initialized) {
                TimeZoneSetup.initialized = true
                try {
                    // An IOException while reading zone data becomes an unchecked
                    // RuntimeException, so start-up fails at once instead of running with the
                    // default provider.
                    DateTimeZone.setProvider(AssetZoneInfoProvider(context))
                } catch (e: IOException) {
                    throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
                }
                // Registered on the application context, so the receiver lasts as long as the
                // process and keeps reacting to time zone changes.
                context.applicationContext.registerReceiver(
                    TimeZoneChangeReceiver(),
                    IntentFilter("android.intent.action.TIMEZONE_CHANGED")
                )
            }
            // The preferences, repository and default value must all be set before refresh runs,
            // because refresh works on these shared store fields.
            TreeBrandingStore.per = getSharedPreferences("tr.tree.pref.branding", Context.MODE_PRIVATE)
            TreeBrandingStore.view = TrTreeBrandingRepository(brandingName())
            TreeBrandingStore.cache.value = TreeBrandingStore.loadDefault(resources)
            TreeBrandingStore.refresh()
            AppInitializer.ensureInitialized()
            val preferences = defaultPreferences()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // decode writes the key into slot 0 of this one-element array; its length is the sign
            // of the CPU time plus 10, giving 11 when the time is positive and 10 when it is zero.
            val flagKey = arrayOfNulls<Any>(1)
            decode(
                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 10,
                (applicationInfo.targetSdkVersion - 32).toByte(),
                charArrayOf(),
                flagKey
            )
            // Only when the decoded boolean preference is true is a second key decoded and its
            // string value, empty by default, passed to UploadScheduler.configure.
            if (preferences.getBoolean((flagKey[0] as String).intern(), false)) {
                val valueKey = arrayOfNulls<Any>(1)
                decode(
                    resources.getString(2132017679).substring(1, 2).codePointAt(0) - 37,
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17).toByte(),
                    charArrayOf(),
                    valueKey
                )
                UploadScheduler.configure(preferences.getString((valueKey[0] as String).intern(), ""))
            }
            DelayedPreloadManager.enabled = true
            ConnectivityWatcher.getInstance().start()
            // Both observers are attached to the process lifecycle, so they follow foreground and
            // background changes of the whole app; the cast throws ClassCastException if the
            // tracker's observer is not an AppStateObserver.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppTracker.lifecycleObserver() as AppStateObserver)
            ProcessLifecycleOwner.get().lifecycle.addObserver(internal.ServiceLocator.componentManager())
            core.AppLockManager.getInstance().requestProperties()
        }
    }

    private fun defaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
    }

    @Suppress("UNCHECKED_CAST")
    fun manifestMap(): Map<String, Any> {
        // The generic cast is unchecked at run time, so an entry of the wrong type fails only when
        // the value is later read.
        return AppManifest(this).manifestMap as Map<String, Any>
    }

    fun appIdentifier(): String {
        return "example-" + tenantName()
    }

    /**
     * Falls back to the device id from AppInfo while identifier has not been assigned, so callers
     * always get a string.
     */
    fun identifierOrDefault(): String {
        return if (this::identifier.isInitialized) {
            identifier
        } else {
            AppInfo.INSTANCE.deviceId()
        }
    }

    fun isAlternateMode(): Boolean {
        return false
    }

    /**
     * Joins two string resources with an underscore; because the result is cached, a later change
     * of resources, such as a locale switch, does not change the returned key.
     */
    fun resourceKey(): String {
        if (cachedResourceKey == null) {
            cachedResourceKey = resources.getString(2132017806) + '_' + resources.getString(2132017807)
        }
        return cachedResourceKey as String
    }

    /**
     * Reads a boolean from default preferences under a key decoded at run time and returns false
     * when the key is absent.
     */
    fun isPreferenceFlagSet(): Boolean {
        val preferences = defaultPreferences()
        val position = ExpandableListView.getPackedPositionForGroup(0)
        val key = arrayOfNulls<Any>(1)
        decode(
            (if (position < 0L) -1 else if (position == 0L) 0 else 1) + 26,
            (resources.getString(2132017789).substring(0, 4).codePointAt(2) + 42).toByte(),
            charArrayOf(),
            key
        )
        return preferences.getBoolean((key[0] as String).intern(), false)
    }

    /**
     * apply saves in the background, so a read right after this call sees the new value in memory
     * while the disk write may still be pending.
     */
    fun setPreferenceFlag(enabled: Boolean) {
        val editor = defaultPreferences().edit()
        val key = arrayOfNulls<Any>(1)
        decode(
            resources.getString(2132017736).substring(2, 4).codePointAt(0) - 10,
            (resources.getString(2132017672).substring(0, 4).codePointAt(3) - 37).toByte(),
            charArrayOf(),
            key
        )
        editor.putBoolean((key[0] as String).intern(), enabled).apply()
    }

    fun userAgent(): String {
        return "ExampleApp.Android/" + "2.14.1+1"
    }

    // Registers a listener through a protected class that reports pairs of values.
    private fun registerValueWatcher() {
        val context: Context = this
        // The listener forwards each reported pair to onValuesReported, which flags any pair whose
        // two values differ.
        val listener = ValueWatcher.Listener { first, second -> onValuesReported(first, second) }
        try {
            // The loaded class must expose a static method taking a Context and a Listener;
            // invoking with a null receiver only works for a static method.
            val watcherClass = ProtectedClasses.load(
                TextUtils.indexOf("", "", 0, 0) + 240,
                TextUtils.getTrimmedLength("") + 29,
                (46555 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            ) as Class<*>
            // A single byte from nameBytes supplies all three arguments, which fix the start
            // index, start value and length of the decoded method name.
            val nameIndex = nameBytes[28]
            watcherClass.getMethod(
                methodName(nameIndex.toShort(), nameIndex.toShort(), nameIndex),
                Context::class.java,
                ValueWatcher.Listener::class.java
            ).invoke(null, context, listener)
        } catch (e: Throwable) {
            // Reflection wraps failures of the invoked method in InvocationTargetException;
            // rethrowing its cause lets callers see the original exception, and an exception
            // without a cause is rethrown as it is.
            throw e.cause ?: e
        }
    }

    fun tenantName(): String {
        return "examplecorp"
    }

    fun overrideHost(): String {
        return ""
    }

    fun overridePath(): String {
        return ""
    }

    /**
     * These overrides only delegate to the superclass; attachBaseContext is made public, so other
     * classes can call it.
     */
    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    fun overrideScheme(): String {
        return ""
    }

    fun setAmount(value: Double) {
    }

    fun brandingName(): String {
        return "examplecorp"
    }

    companion object {
        const val DEFAULT_VALUE = 8

        @JvmField
        val charNameBytes = byteArrayOf()

        @JvmField
        val nameBytes = byteArrayOf()

        @JvmField
        val checkNameBytes = byteArrayOf()

        /**
         * Holds the instance set in onCreate; getInstance reads it inside a block synchronized on
         * the companion object.
         */
        @JvmField
        var application: MainApplication? = null

        /**
         * Set to true by onValuesReported on the first differing pair; nothing in this class sets
         * it back to false.
         */
        @JvmStatic
        var valuesChanged = false

        /**
         * decodeAlphabet is run through a loaded mapper into a new array on each decode call, so
         * the stored array itself is not modified.
         */
        private var decodeAlphabet: CharArray? = charArrayOf()
        private var decodeKey = '\u382f'
        private var classNameBytes: ByteArray? = byteArrayOf()
        /**
         * Together with useCharTable this picks which input array decodeName reads: the byte array
         * first, then the char array, otherwise the int array.
         */
        private var useByteTable = true
        private var nameAlphabet: CharArray? = charArrayOf()
        private var useCharTable = true
        private var nameKey = 1708280711

        fun setInstance(app: MainApplication) {
            application = app
        }

        // Runs an integrity check before handing out the instance. The check result is
        // kept in a protected class and recomputed when its stored value is missing or stale.
        fun getInstance(): MainApplication {
            val results: Array<*>
            val marker: Byte = 41
            // Stays false unless a stored stamp exists and is recent enough; in that case the
            // cached results are reused instead of recomputed.
            var cacheValid = false
            try {
                val stampHolder = ProtectedClasses.load(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 130,
                    47 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0) + 18489).toChar()
                ) as Class<*>
                // The same field name is derived here and again where the stamp is written below,
                // so both sites use one field.
                val fieldIndex = (checkNameBytes[22] - 1).toByte()
                val storedValue = stampHolder.getField(
                    checkName(fieldIndex.toShort(), (fieldIndex + 5).toByte(), marker.toInt())
                ).getLong(null)
                // -1 marks a stamp that has never been written; any other value is compared with a
                // fresh reading from a method whose class and name come from decodeName.
                if (storedValue != -1L) {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeName(null, byteArrayOf(), null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), classOut)
                    val sourceClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeName(null, byteArrayOf(), null, 127 - TextUtils.indexOf("", "", 0, 0), methodOut)
                    // The cache counts as valid when the stored value plus 2033 is at least the
                    // fresh value; with a stored 1000, fresh values up to 3033 pass and 3034
                    // forces a recompute.
                    if (storedValue + 2033L >= (sourceClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)) {
                        cacheValid = true
                    }
                }
            } catch (e: Exception) {
                // Any failure in the check is replaced by a bare RuntimeException that does not
                // keep the original cause.
                throw RuntimeException()
            }
            if (cacheValid) {
                val length = PointF.length(0.0f, 0.0f)
                val resultHolder = ProtectedClasses.load(
                    TextUtils.lastIndexOf("", '0') + 131,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 47,
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 18488).toChar()
                ) as Class<*>
                // The cached result array is read from a static field whose name comes from
                // checkName with the same arguments used when the field is written in the other
                // branch.
                results = resultHolder.getField(
                    checkName(checkNameBytes[13].toShort(), checkNameBytes[17], checkNameBytes[13].toInt())
                ).get(null) as Array<*>
            } else {
                // On the recompute path a checksum comes from one reflected static method and is
                // then turned into a new result array by a second one.
                val checksum: Int = try {
                    val table = classNameBytes!!
                    val first = (table[5] + 1).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    // Both name arguments derive from table[5] plus one, which sets the start
                    // index, start value and length of the class name.
                    className(first.toShort(), first.toShort(), (first.toInt() or 0xe).toByte(), classOut)
                    val checker = Class.forName(classOut[0] as String)
                    val second = (table[5] + 1).toByte()
                    val negated = (-table[5]).toByte()
                    val plain = table[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    className(second.toShort(), negated.toShort(), plain, methodOut)
                    // The checker gets the companion object as its only argument and must return
                    // an Int, or the cast throws.
                    checker.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checksum is passed to a static method that takes a primitive int and must
                // return an array.
                results = try {
                    (ProtectedClasses.load(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 130,
                        View.MeasureSpec.getMode(0) + 47,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 18488).toChar()
                    ) as Class<*>).getMethod(
                        checkName((checkNameBytes[29] - 1).toByte().toShort(), checkNameBytes[13], checkNameBytes[57].toInt()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, checksum) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultHolder = ProtectedClasses.load(
                    130 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    ExpandableListView.getPackedPositionChild(0L) + 48,
                    (TextUtils.getCapsMode("", 0, 0) + 18488).toChar()
                ) as Class<*>
                // The fresh results are stored so that later calls inside the stamp window can
                // reuse them.
                resultHolder.getField(
                    checkName(checkNameBytes[13].toShort(), checkNameBytes[17], checkNameBytes[13].toInt())
                ).set(null, results)
                // The current reading comes from the same decoded source as in the validity check,
                // so the stamp written below can be compared with later fresh readings.
                val currentValue: Long = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeName(null, byteArrayOf(), null, (ViewConfiguration.getJumpTapTimeout() shr 16) + 127, classOut)
                    val sourceClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeName(null, byteArrayOf(), null, -16777089 - Color.rgb(0, 0, 0), methodOut)
                    sourceClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val stampHolder = ProtectedClasses.load(
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 129,
                    View.resolveSize(0, 0) + 47,
                    (18488 - Color.green(0)).toChar()
                ) as Class<*>
                val fieldIndex = (checkNameBytes[22] - 1).toByte()
                // The stamp is written after the results, so a failure between the two leaves the
                // old, stale stamp and the next call recomputes again.
                stampHolder.getField(
                    checkName(fieldIndex.toShort(), (fieldIndex + 5).toByte(), marker.toInt())
                ).set(null, currentValue)
            }
            // results must hold an IntArray at index 0 and at index 1, and a String at index 2;
            // the instance is returned only when the first elements of the two arrays match.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                ArrayList<String>().add(results[2] as String)
                throw RuntimeException(actual.toString())
            }
            // If onCreate has not yet called setInstance, an UninitializedPropertyAccessException
            // with an empty message is thrown here.
            synchronized(this) {
                return application ?: throw UninitializedPropertyAccessException("")
            }
        }

        fun hasValuesChanged(): Boolean {
            return valuesChanged
        }

        @JvmStatic
        fun onValuesReported(first: Int, second: Int) {
            // Equal values leave the flag unchanged, so one differing pair is enough to keep it
            // true.
            if (first != second) {
                valuesChanged = true
            }
        }

        // Decodes an obfuscated string by pairs of characters over a character table.
        private fun decode(length: Int, shift: Byte, data: CharArray, out: Array<Any?>) {
            val state = CipherState()
            // Each character of the table is mapped through a static method of a loaded class on
            // every call; when the table is null, mapping is skipped.
            var alphabet = decodeAlphabet
            if (alphabet != null) {
                val size = alphabet.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = alphabet[i]
                    val value: Char = try {
                        val mapper = ProtectedClasses.load(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 736,
                            32 - View.resolveSize(0, 0),
                            (29813 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                        ) as Class<*>
                        val nameLength = charNameBytes.size.toByte()
                        mapper.getMethod(
                            charMethodName((-1).toByte(), nameLength, (nameLength - 4).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                }
                alphabet = mapped
            }
            val marker: Byte = -1
            // The key character goes through the same mapper; its code is the row width of the
            // table, so index row * keyValue + column addresses a grid.
            val key: Char = try {
                val mapper = ProtectedClasses.load(
                    735 - TextUtils.indexOf("", '0', 0, 0),
                    32 - View.MeasureSpec.getMode(0),
                    (29813 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                ) as Class<*>
                val nameLength = charNameBytes.size.toByte()
                mapper.getMethod(
                    charMethodName(marker, nameLength, (nameLength - 4).toByte()),
                    Int::class.javaPrimitiveType
                ).invoke(null, decodeKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyValue = key.code
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner and is only shifted down by
            // shift; for length 5, index 4 is handled here and indices 0 to 3 form two pairs.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (data[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = data[state.index]
                    state.second = data[state.index + 1]
                    // Two equal characters in a pair skip the table and are each just shifted down
                    // by shift.
                    if (state.first != state.second) {
                        // Each character code splits into a row (code / keyValue) and a column
                        // (code % keyValue); with keyValue 8, code 19 gives row 2, column 3.
                        state.firstRow = state.first.code / keyValue
                        state.firstColumn = state.first.code % keyValue
                        state.secondRow = state.second.code / keyValue
                        // The reflected method receives the shared state object and returns a
                        // column value; when that differs from state.secondColumn the pair goes
                        // through the row cases, otherwise through the column case.
                        val column: Int = try {
                            val mapper = ProtectedClasses.load(
                                581 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3,
                                (17089 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                            ) as Class<*>
                            val next = (marker + 1).toByte()
                            mapper.getMethod(
                                charMethodName(marker, next, next),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            ).invoke(null, state, state, keyValue, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (column != state.secondColumn) {
                            // Same row: both columns step back one place with wrap-around; with
                            // keyValue 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + keyValue - 1) % keyValue
                                state.secondColumn = (state.secondColumn + keyValue - 1) % keyValue
                                result[state.index] = alphabet!![state.firstRow * keyValue + state.firstColumn]
                                result[state.index + 1] = alphabet!![state.secondRow * keyValue + state.secondColumn]
                            } else {
                                // Different rows: each character keeps its own row and takes the
                                // other's column.
                                result[state.index] = alphabet!![state.firstRow * keyValue + state.secondColumn]
                                result[state.index + 1] = alphabet!![state.secondRow * keyValue + state.firstColumn]
                            }
                        } else {
                            // Column case: a further reflected method receives the state first,
                            // then the second row steps back one place with the same wrap-around.
                            try {
                                val mapper = ProtectedClasses.load(
                                    1051 - TextUtils.getOffsetBefore("", 0),
                                    3 - Color.argb(0, 0, 0, 0),
                                    (13261 - View.resolveSizeAndState(0, 0, 0)).toChar()
                                ) as Class<*>
                                val negated = (-marker).toByte()
                                mapper.getMethod(
                                    charMethodName(marker, negated, (negated - 1).toByte()),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, state, state, keyValue, keyValue)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + keyValue - 1) % keyValue
                            result[state.index] = alphabet!![state.firstRow * keyValue + state.firstColumn]
                            result[state.index + 1] = alphabet!![state.secondRow * keyValue + state.secondColumn]
                        }
                    } else {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    }
                    state.index += 2
                }
            }
            // The XOR with 0x359a comes last, so it covers every character, including unchanged
            // pairs and the odd tail.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds 4 * b + 31 bytes; the first is 65 - 2 * s1, and each following byte subtracts the
         * next nameBytes entry, starting at index 4 - 4 * s, and adds 2. toByte keeps only the low
         * 8 bits, and ISO-8859-1 maps each byte to exactly one character.
         */
        private fun methodName(s: Short, s1: Short, b: Byte): String {
            var value = 65 - s1 * 2
            var index = 3 - s * 4
            val table = nameBytes
            val length = b * 4 + 31
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = value - index + 2
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                position = next
                value = value - delta + 2
            }
        }

        /**
         * Builds 1 - 3 * b2 bytes, starting at b1 + 112 and adding the charNameBytes entries from
         * index b + 5 onward; with b2 = -2 the name has 7 characters.
         */
        private fun charMethodName(b: Byte, b1: Byte, b2: Byte): String {
            val length = 1 - b2 * 3
            var value = b1 + 112
            val table = charNameBytes
            var index = b + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = index + last
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val delta = table[index]
                position = next
                value = delta + value
            }
        }

        // Decodes a name through a masked character table, reading the input backwards.
        private fun decodeName(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            val cursor = NameCursor()
            var alphabet = nameAlphabet
            if (alphabet != null) {
                val size = alphabet.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // The stored table is unmasked into a new array on each call; XOR with the
                    // long constant and truncation to Int and then Char keep only the low 16 bits.
                    unmasked[i] = (alphabet[i].code.toLong() xor 0x1edd64f965d24a88L).toInt().toChar()
                }
                alphabet = unmasked
            }
            // The key is the low 32 bits of the same constant XORed with nameKey, and it is
            // subtracted from every looked-up character.
            val key = (0x1edd64f965d24a88L xor nameKey.toLong()).toInt()
            if (useByteTable) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                // Reading from the end reverses the input: for three bytes, result position 0 uses
                // bytes[2]. The byte branch adds offset to form the table index, while the char
                // and int branches below subtract it.
                while (cursor.position < cursor.length) {
                    result[cursor.position] =
                        (alphabet!![bytes[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                    cursor.position++
                }
                out[0] = String(result)
                return
            }
            if (useCharTable) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] =
                        (alphabet!![chars[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                    cursor.position++
                }
                out[0] = String(result)
                return
            }
            cursor.length = ints!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] =
                    (alphabet!![ints[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
                cursor.position++
            }
            out[0] = String(result)
        }

        /**
         * Builds 45 - i bytes; the stamp field name passes marker 41 for i, giving four
         * characters. The first byte is b + 65, and each next byte adds the checkNameBytes entry
         * from index s + 4 onward, minus 14.
         */
        private fun checkName(s: Short, b: Byte, i: Int): String {
            val table = checkNameBytes
            var index = s + 4
            val length = 45 - i
            var value = b + 65
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + value - 14
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 14
                index++
                position = next
            }
        }

        /**
         * Writes its result into out[0]. The length is 16 - 3 * s, the first byte is 106 - s1, and
         * each next byte adds the classNameBytes entry from index b + 5 onward, plus 2.
         */
        private fun className(s: Short, s1: Short, b: Byte, out: Array<Any?>) {
            val table = classNameBytes
            val length = 16 - s * 3
            var index = b + 4
            var value = 106 - s1
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = last + index + 2
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + table!![index] + 2
            }
        }
    }
}

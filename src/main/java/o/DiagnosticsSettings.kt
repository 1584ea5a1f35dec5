/*
 * Backs a diagnostics screen by storing its toggles and the server-url override in the default
 * SharedPreferences and publishing the screen's sections through a StateFlow. `update` writes one
 * value under a key string that a companion-object routine builds at runtime. On a successful
 * write it calls `refresh`, which reads every stored value back and replaces the whole section
 * list in `timings`. The key builder treats input characters in pairs as row and column positions
 * on a square grid whose width comes from a reflective helper. It then masks every character with
 * a fixed XOR. Until `refresh` runs once, `timings` holds an empty list.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import shared.DiagnosticsSection

/**
 * The default preferences are taken by casting `info` to `Context`, so any `AndroidInfoProvider`
 * passed here must also be a `Context` or construction fails with a ClassCastException.
 */
class DiagnosticsSettings private constructor(
    private val info: AndroidInfoProvider,
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(info as Context)
) : DiagnosticsProvider {

    /**
     * The byte argument is not read; this constructor always uses the shared
     * `AndroidInfoProvider.instance()` and the default preferences derived from it.
     */
    constructor(marker: Byte) : this(AndroidInfoProvider.instance())

    /**
     * Delegates through the byte constructor, so the no-argument and byte forms build identical
     * objects.
     */
    constructor() : this(0.toByte())

    /**
     * Starts empty and is only replaced wholesale by `refresh`, never edited in place.
     */
    private val mutableTimings = MutableStateFlow<List<DiagnosticsSection>>(emptyList())

    private fun preferences(): SharedPreferences = prefs

    /**
     * Read-only view of `mutableTimings`, so collectors see each list `refresh` assigns.
     */
    override val timings: StateFlow<List<DiagnosticsSection>> = mutableTimings.asStateFlow()

    /**
     * Returns true only when the value had the type its key expects and was written. Keys handled
     * by the `else` branch, such as actions and info rows, return false and trigger no refresh.
     * Each branch builds its preference key the same way: `decodeInto` fills a one-element array,
     * element 0 is cast to String and interned.
     */
    override fun update(key: DiagnosticsKey, value: Any): Boolean {
        val changed = when (key) {
            DiagnosticsKey.ShowScan -> putBoolean((arrayOfNulls<Any>(1).also {
                decodeInto(14 - Color.alpha(0), ((ViewConfiguration.getJumpTapTimeout() shr 16) + 1).toByte(), charArrayOf(), it)
            }[0] as String).intern(), value)
            DiagnosticsKey.EnableDebugging -> putBoolean((arrayOfNulls<Any>(1).also {
                decodeInto(TextUtils.indexOf("", "", 0, 0) + 17, (59 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte(), charArrayOf(), it)
            }[0] as String).intern(), value)
            DiagnosticsKey.AppLogs -> putBoolean((arrayOfNulls<Any>(1).also {
                decodeInto((ViewConfiguration.getEdgeSlop() shr 16) + 7, (101 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte(), charArrayOf(), it)
            }[0] as String).intern(), value)
            // The url is written to preferences and then always pushed into `DsUrlStore`, because
            // the `also` block runs whatever `putString` returned.
            DiagnosticsKey.DsUrl -> {
                putString((arrayOfNulls<Any>(1).also {
                    decodeInto(
                        15 - TextUtils.indexOf("", "", 0),
                        (127 - SystemClock.currentThreadTimeMillis().let { time -> if (time < -1L) -1 else if (time == -1L) 0 else 1 }).toByte(),
                        charArrayOf(),
                        it
                    )
                }[0] as String).intern(), value).also {
                    DsUrlStore.update(value as String)
                }
            }
            DiagnosticsKey.AdminMode -> putBoolean((arrayOfNulls<Any>(1).also {
                decodeInto(View.MeasureSpec.getMode(0) + 9, (62 - TextUtils.getOffsetAfter("", 0)).toByte(), charArrayOf(), it)
            }[0] as String).intern(), value)
            DiagnosticsKey.DisableAppLock -> putBoolean((arrayOfNulls<Any>(1).also {
                decodeInto(
                    ExpandableListView.getPackedPositionForChild(0, 0).let { position -> if (position < 0L) -1 else if (position == 0L) 0 else 1 } + 15,
                    (67 - KeyEvent.getDeadChar(0, 0)).toByte(),
                    charArrayOf(),
                    it
                )
            }[0] as String).intern(), value)
            // After the flag is written, any value other than a Boolean true clears both
            // `DsUrlStore` and the stored url. A non-Boolean value therefore still clears them
            // even though `putBoolean` returns false and no refresh follows.
            DiagnosticsKey.OverrideDsUrlEnabled -> {
                val maxVolume = AudioTrack.getMaxVolume()
                putBoolean(
                    (arrayOfNulls<Any>(1).also {
                        decodeInto(
                            11 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (94 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte(),
                            charArrayOf(),
                            it
                        )
                    }[0] as String).intern(), value
                ).also {
                    val enabled = value as? Boolean
                    // Turning the override off clears the stored DS url
                    if (enabled != true) {
                        // The store is cleared before the preference, so it is already empty when
                        // the stored url is blanked.
                        DsUrlStore.update("")
                        putString((arrayOfNulls<Any>(1).also { output ->
                            decodeInto(15 - (ViewConfiguration.getTouchSlop() shr 8), ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 126).toByte(), charArrayOf(), output)
                        }[0] as String).intern(), "")
                    }
                }
            }
            else -> false
        }
        // Rebuilding only after a real write keeps rejected values from re-emitting the screen.
        if (changed) {
            refresh()
        }
        return changed
    }

    /**
     * Rejects any value that is not a Boolean instead of converting it. `apply` queues the write
     * asynchronously, so true means the write was accepted, not that it reached disk.
     */
    private fun putBoolean(key: String, value: Any): Boolean {
        if (value !is Boolean) {
            return false
        }
        prefs.edit()
            .putBoolean(key, value).apply()
        return true
    }

    /**
     * Same contract as `putBoolean`, for String values; an empty string is accepted and stored as
     * is.
     */
    private fun putString(key: String, value: Any): Boolean {
        return when {
            value !is String -> false
            else -> {
                prefs.edit().putString(key, value).apply()
                true
            }
        }
    }

    /**
     * Rebuilds every section from current preferences and `info` on each call, in a fixed order.
     * Nothing is cached, so the screen always shows what is stored now.
     */
    override fun refresh() {
        val configurations = mutableListOf<DiagnosticsSection>()
        configurations += DiagnosticsSection(
            "Service Actions",
            listOf(
                DiagnosticsRow.Action(
                    DiagnosticsKey.CreateDeviceStatusDoc,
                    "Create Device Status Doc"
                )
            )
        )

        // Read once and used twice, for the toggle's state and to decide whether the url choice
        // row is shown.
        val isDsUrlOverriden = preferences().getBoolean((arrayOfNulls<Any>(1).also {
            decodeInto(
                11 - View.MeasureSpec.makeMeasureSpec(0, 0),
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 93).toByte(),
                charArrayOf(),
                it
            )
        }[0] as String).intern(), false)

        configurations += DiagnosticsSection(
            "",
            mutableListOf<DiagnosticsRow>().apply {
                add(
                    DiagnosticsRow.Toggle(
                        DiagnosticsKey.OverrideDsUrlEnabled,
                        "Override enabled",
                        isDsUrlOverriden
                    )
                )

                // The choice row exists only while the override flag is set. Its current value
                // falls back to "" when no url is stored, and its options are one built entry
                // followed by the two literal urls.
                if (isDsUrlOverriden) {
                    add(
                        DiagnosticsRow.Choice(
                            DiagnosticsKey.DsUrl,
                            "DS Url:",
                            preferences().getString((arrayOfNulls<Any>(1).also {
                                decodeInto(
                                    TextUtils.lastIndexOf("", '0', 0) + 16,
                                    (127 - Process.getElapsedCpuTime().let { time -> if (time < 0L) -1 else if (time == 0L) 0 else 1 }).toByte(),
                                    charArrayOf(),
                                    it
                                )
                            }[0] as String).intern(), "") ?: "",
                            listOf(
                                (arrayOfNulls<Any>(1).also {
                                    decodeInto(
                                        30 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        (View.resolveSize(0, 0) + 1).toByte(),
                                        charArrayOf(),
                                        it
                                    )
                                }[0] as String).intern(),
                                "https://api.staging.example/api/v1/",
                                "https://api.production.example/api/v1/"
                            )
                        )
                    )
                }
            }
        )

        // The info rows take their values from `info` on every refresh; the version text is a
        // fixed literal.
        configurations += DiagnosticsSection(
            "Application",
            mutableListOf<DiagnosticsRow>().apply {
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppVersion,
                        "App Version:",
                        "2.14.1+1"
                    )
                )
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppBranch,
                        "App Branch:",
                        info.branch()
                    )
                )
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppCommit,
                        "App Commit:",
                        info.commit()
                    )
                )
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppBranding,
                        "App Branding:",
                        info.branding()
                    )
                )
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppBuildDate,
                        "Build date:",
                        info.buildDate()
                    )
                )
                add(
                    DiagnosticsRow.Info(
                        DiagnosticsKey.AppId,
                        "App id:",
                        info.packageName
                    )
                )
                // This toggle and the ones below read their keys with false as the default, so an
                // unset key shows as off. Each read builds its key with its own arguments to
                // `decodeInto`, which must yield the same name `update` writes for the toggle to
                // reflect the stored value.
                add(
                    DiagnosticsRow.Toggle(
                        DiagnosticsKey.ShowScan,
                        "Show Scan Button",
                        preferences().getBoolean((arrayOfNulls<Any>(1).also {
                            decodeInto(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 14,
                                (1 - View.combineMeasuredStates(0, 0)).toByte(),
                                charArrayOf(),
                                it
                            )
                        }[0] as String).intern(), false)
                    )
                )
                add(
                    DiagnosticsRow.Toggle(
                        DiagnosticsKey.AdminMode,
                        "Admin Mode",
                        preferences().getBoolean((arrayOfNulls<Any>(1).also {
                            decodeInto(
                                View.getDefaultSize(0, 0) + 9,
                                (62 - TextUtils.getTrimmedLength("")).toByte(),
                                charArrayOf(),
                                it
                            )
                        }[0] as String).intern(), false)
                    )
                )
                // An action row carries no stored value; tapping it reaches `update` only through
                // the `else` branch, which returns false.
                add(
                    DiagnosticsRow.Action(
                        DiagnosticsKey.AppSettings,
                        "Open app settings"
                    )
                )
            }
        )

        configurations += DiagnosticsSection(
            "Local Notifications",
            listOf(
                DiagnosticsRow.Action(
                    DiagnosticsKey.ReloadNotifications,
                    "Reload Local Notifications"
                )
            )
        )

        // Mirrors the `AppLogs` write in `update`; both sides must build the same key.
        configurations += DiagnosticsSection(
            "Logs output",
            listOf(
                DiagnosticsRow.Toggle(
                    DiagnosticsKey.AppLogs,
                    "App logs",
                    preferences().getBoolean((arrayOfNulls<Any>(1).also {
                        decodeInto(
                            7 - ExpandableListView.getPackedPositionGroup(0L),
                            (TextUtils.getTrimmedLength("") + 101).toByte(),
                            charArrayOf(),
                            it
                        )
                    }[0] as String).intern(), false)
                )
            )
        )

        // Mirrors the `DisableAppLock` write in `update`.
        configurations += DiagnosticsSection(
            "App lock",
            listOf(
                DiagnosticsRow.Toggle(
                    DiagnosticsKey.DisableAppLock,
                    "Disable",
                    preferences()
                        .getBoolean((arrayOfNulls<Any>(1).also {
                            decodeInto(
                                ExpandableListView.getPackedPositionForChild(0, 0).let { position ->
                                    if (position < 0L) -1 else if (position == 0L) 0 else 1
                                } + 15,
                                (67 - ExpandableListView.getPackedPositionForGroup(0).let { position ->
                                    if (position < 0L) -1 else if (position == 0L) 0 else 1
                                }).toByte(),
                                charArrayOf(),
                                it
                            )
                        }[0] as String).intern(),
                        false)
                )
            )
        )

        // Mirrors the `EnableDebugging` write in `update`.
        configurations += DiagnosticsSection(
            "Enable debugging",
            listOf(
                DiagnosticsRow.Toggle(
                    DiagnosticsKey.EnableDebugging,
                    "Enable debugging {JS, AS etc.}",
                    preferences().getBoolean((arrayOfNulls<Any>(1).also {
                        decodeInto(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                            (58 - ImageFormat.getBitsPerPixel(0)).toByte(),
                            charArrayOf(),
                            it
                        )
                    }[0] as String).intern(), false)
                )
            )
        )

        // StateFlow compares values with equals, so a rebuilt list equal to the current one is not
        // emitted again to collectors.
        mutableTimings.value = configurations
    }

    companion object {
        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int = 57

        /**
         * When non-null, each call to `decodeInto` maps these characters through a reflective
         * helper into a fresh array used as the grid contents. The stored array itself is left
         * unchanged.
         */
        private var encodedChars: CharArray? = charArrayOf()

        /**
         * Passed through the same reflective helper to obtain the grid width (`codeBase`) on every
         * call to `decodeInto`.
         */
        private var lastChar: Char = '\u382d'

        // Builds the name of a method that is looked up by reflection.
        private fun decodeLookupName(count: Short, base: Int, tableStart: Int): String {
            val table = decodeTable
            val len = count * 3 + 1
            var rotor = base + 112
            var position = 4 - tableStart * 2
            val result = ByteArray(len)
            val last = len - 1
            var index = 0

            while (true) {
                result[index] = rotor.toByte()
                if (index == last) {
                    // Masking with 0xff keeps bytes that went negative after truncation in the
                    // 0–255 character range.
                    return String(CharArray(len) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                rotor += table[position]
                position++
            }
        }

        // Decodes an obfuscated string and stores it in output[0].
        private fun decodeInto(seed: Int, offset: Byte, input: CharArray, output: Array<Any?>) {
            // The state object carries the pair index and the row and column values, and it is
            // handed to the reflective helpers as well.
            val state = DecoderState()
            var prepared = encodedChars
            if (prepared != null) {
                val preparedChars = CharArray(prepared.size)
                for (position in prepared.indices) {
                    val value = prepared[position]
                    preparedChars[position] = try {
                        val clazz = DecoderClasses.lookup(
                            Color.argb(0, 0, 0, 0) + 736,
                            TextUtils.indexOf("", "", 0, 0) + 32,
                            (29814 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                        ) as Class<*>
                        val nameLength = decodeTable.size.toByte()
                        clazz.getMethod(
                            decodeLookupName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, value.code) as Char
                    } catch (t: Throwable) {
                        // Reflective `invoke` wraps the helper's exception, so the cause is
                        // rethrown to surface the helper's own failure.
                        throw t.cause ?: t
                    }
                }
                prepared = preparedChars
            }

            val codeBase = try {
                val clazz = DecoderClasses.lookup(
                    View.resolveSize(0, 0) + 736,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 32,
                    (TextUtils.indexOf("", "") + 29814).toChar()
                ) as Class<*>
                val nameLength = decodeTable.size.toByte()
                clazz.getMethod(
                    decodeLookupName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, lastChar.code) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // The output length equals `seed`, whatever the length of `input`.
            val decoded = CharArray(seed)
            val index: Int

            // An odd length leaves one unpaired last character, which is only shifted by `offset`.
            // For example, seed 15 sets index 14, converts character 14 alone and processes 7
            // pairs over 0–13; seed 14 processes 7 pairs and no single.
            if (seed % 2 != 0) {
                index = seed - 1
                decoded[index] = input[index] - offset.toInt()
            } else {
                index = seed
            }

            // With fewer than two characters to pair there is no pair work, and only the XOR pass
            // below runs.
            if (index > 1) {
                state.index = 0

                while (state.index < index) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]

                    // A pair of identical characters cannot be placed as two distinct grid cells,
                    // so both are simply shifted down by `offset`.
                    if (state.first == state.second) {
                        decoded[state.index] = state.first - offset.toInt()
                        decoded[state.index + 1] = state.second - offset.toInt()
                    } else {
                        // Each character's code is read as a grid position of width `codeBase`.
                        // For example, with width 8, code 19 gives row 2 and column 3.
                        state.firstRow = state.first.code / codeBase.code
                        state.firstColumn = state.first.code % codeBase.code
                        state.secondRow = state.second.code / codeBase.code

                        // `secondColumn` is not assigned in this loop before this comparison. Its
                        // value is whatever the state holds when the reflective call returns.
                        val comparison: Int = try {
                            val clazz = DecoderClasses.lookup(
                                581 - TextUtils.indexOf("", '0', 0),
                                SystemClock.currentThreadTimeMillis().let { time -> if (time < -1L) -1 else if (time == -1L) 0 else 1 } + 2,
                                (17089 - TextUtils.getCapsMode("", 0, 0)).toChar()
                            ) as Class<*>

                            clazz.getMethod(
                                decodeLookupName(0, 0, 0),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            ).invoke(null, state, state, codeBase.code, state) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }

                        // This is the same-column case. The second row moves up one with
                        // wraparound, for example row 0 with width 8 becomes 7. Both cells are
                        // then read from `prepared` at `row * width + column`.
                        if (comparison == state.secondColumn) {
                            try {
                                val clazz = DecoderClasses.lookup(
                                    SystemClock.elapsedRealtimeNanos().let { time -> if (time < 0L) -1 else if (time == 0L) 0 else 1 } + 1050,
                                    3 - ExpandableListView.getPackedPositionType(0L),
                                    (Process.getElapsedCpuTime().let { time -> if (time < 0L) -1 else if (time == 0L) 0 else 1 } + 13260).toChar()
                                ) as Class<*>

                                clazz.getMethod(
                                    decodeLookupName(0, 1, 0),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, state, state, codeBase.code, codeBase.code)
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }

                            // The wrap is taken modulo the width, which assumes the grid has as
                            // many rows as columns.
                            state.secondRow = (state.secondRow + codeBase.code - 1) % codeBase.code
                            val partIndex =
                                (state.firstRow * codeBase.code + state.firstColumn)
                            val subIndex =
                                (state.secondRow * codeBase.code + state.secondColumn)
                            decoded[state.index] = prepared!![partIndex]
                            decoded[state.index + 1] = prepared[subIndex]
                        } else if (state.firstRow != state.secondRow) {
                            val dynamicIndex =
                                (state.firstRow * codeBase.code + state.secondColumn)
                            val dynamicSubIndex =
                                (state.secondRow * codeBase.code + state.firstColumn)
                            decoded[state.index] = prepared!![dynamicIndex]
                            decoded[state.index + 1] = prepared[dynamicSubIndex]
                        } else {
                            state.firstColumn =
                                (state.firstColumn + codeBase.code - 1) % codeBase.code
                            state.secondColumn =
                                (state.secondColumn + codeBase.code - 1) % codeBase.code
                            val partIndex =
                                (state.firstRow * codeBase.code + state.firstColumn)
                            val subIndex =
                                (state.secondRow * codeBase.code + state.secondColumn)
                            decoded[state.index] = prepared!![partIndex]
                            decoded[state.index + 1] = prepared[subIndex]
                        }
                    }
                    // Pairs never overlap, so the index always advances by two.
                    state.index += 2
                }
            }

            // Every output character, including a shifted or unpaired one, is XORed with the same
            // mask as the last step. Applying the mask twice restores the value.
            for (counter in 0 until seed) {
                decoded[counter] = (decoded[counter].code xor 0x359a).toChar()
            }

            // The result goes into element 0, which the callers in this class cast to String and
            // intern.
            output[0] = String(decoded)
        }
    }
}

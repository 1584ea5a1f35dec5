/*
 * Shows the app's settings screen from an XML preference resource and sets the action bar title to
 * a translated string. A lock-code preference is set up only when the current event's manifest has
 * an "event-lock" entry. The manifest is read once when the fragment is constructed, and the
 * translation helper comes from ServiceLocator. The lock-code preference's key is built at run
 * time by deriveValue from static tables and masks: reflected helper methods supply the string's
 * length and first character, and a loop then adds the remaining characters one at a time.
 * Lock-code preferences open their own dialog instead of the default preference dialog.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.android.lock.event.edit.EditLockCodePreference
import core.EventHolder
import internal.ServiceLocator
import internal.TrHelper
import o.WorkDatabase_Impl
import o.`WorkInfo$State`

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Captured in init, so EventHolder must already hold an event when this fragment is
     * constructed; a later change of event is not seen by this instance.
     */
    private val eventManifest: Map<String, Any>
    /**
     * Stays null unless the manifest has an "event-lock" entry; only
     * loadEditLockCodePreferenceIfNecessary assigns it.
     */
    private var editLockCodePreference: EditLockCodePreference? = null

    init {
        val prireRoEvent: PrireRoEvent = EventHolder.current().event

        eventManifest = prireRoEvent.manifest
    }

    /**
     * The hierarchy must be inflated first, because the lock-code lookup searches it with
     * findPreference.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_preferences)

        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enables onCreateOptionsMenu, which sets the title again once the menu is built.
        setHasOptionsMenu(true)

        setActionBarTitle(trHelper)
    }

    /**
     * Lock-code preferences show the dialog they carry, and the isAdded check keeps a second tap
     * from adding the same dialog fragment twice; every other preference falls through to the
     * default handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            val dialogFragment: EditLockCodeDialog = preference.lockCodeDialog

            if (!dialogFragment.isAdded) {
                dialogFragment.setTargetFragment(this, 0)
                dialogFragment.show(parentFragmentManager, "event_lock_settings")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        setActionBarTitle(trHelper)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view!! assumes the fragment already has its root view here; only that root view gets the
        // white background.
        view!!.setBackgroundColor(Color.WHITE)
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // Only presence matters: any non-null value under "event-lock" triggers the lookup,
        // whatever its type.
        if (eventManifest["event-lock"] != null) {
            val maxVolume = AudioTrack.getMaxVolume()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // Each argument combines a constant with a platform call result, such as a sign, a
            // shift or an index; intern() returns the canonical String instance for the resulting
            // key.
            val preferenceKey = deriveValue(
                -1387840373 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) - 21,
                (26 - TextUtils.indexOf("", "")).toByte(),
                (-125 - Color.blue(0)).toShort(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 684075404
            ).intern()
            // findPreference returns null when no preference has this key, and the !! calls below
            // would then throw.
            editLockCodePreference = findPreference(preferenceKey)
            editLockCodePreference!!.setTitle(trHelper.translate("event_lock.settings.title"))
            editLockCodePreference!!.setSummary(trHelper.translate("event_lock.settings.subtitle"))
        }
    }

    private fun setActionBarTitle(trHelper: TrHelper) {
        // The cast assumes the host activity is PrireRoActivity; the null check skips the title
        // when that activity has no support action bar.
        if ((activity as PrireRoActivity).supportActionBar != null) {
            (activity as PrireRoActivity).supportActionBar!!.setTitle(trHelper.translate("section_title.app_settings"))
        }
    }

    /**
     * Set when the instance is created, so it is ready before onCreatePreferences or onViewCreated
     * use it.
     */
    internal val trHelper: TrHelper = ServiceLocator.getTrHelper()

    companion object {
        const val seedValue = 221
        const val TAG = "SettingsFragment"

        @JvmField
        val tableBytes = byteArrayOf()

        // indexMask, keyMask and the table entries are XORed with this key before use; the toInt,
        // toByte or toShort conversions afterwards keep only its low bits.
        private const val XOR_KEY = 0x4a8a5a66d2cec769L

        private var indexMask = 0
        private var seedMask = 0
        private var encodedBytes: ByteArray? = null
        private var keyMask = 0
        private var tableShorts: ShortArray? = null

        // Runs when the companion object is first initialized, so the masks and encodedBytes are
        // set before any deriveValue call.
        init {
            initTables()
        }

        @JvmStatic
        internal fun initTables() {
            indexMask = -2139749345
            seedMask = -100077928
            encodedBytes = byteArrayOf()
            keyMask = -758200499
        }

        // Builds a method name from the byte table; each character is the running sum of the table entries.
        private fun deriveName(count: Short, offset: Int, base: Byte): String {
            val table: ByteArray? = tableBytes
            // The output has count * 3 + 1 bytes; for example, count 0 gives one byte whose value
            // is base + 118, so base 0 yields 118 and the loop ends at once.
            var tableIndex = 4 - offset * 3
            var current = base + 118
            val size = count * 3 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            // With no table, the start value comes from the output length and the offset instead
            // of base.
            if (table == null) {
                current = last + tableIndex
                tableIndex++
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    // Masking with 0xff keeps bytes above 127 as chars 128 to 255 instead of
                    // negative values.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                val next = table!![tableIndex]
                tableIndex++
                current = next + current
            }
        }

        // Decodes an encoded string from the static tables, using reflective helpers for the length and the first character.
        private fun deriveValue(offset: Int, lengthSeed: Int, xorMask: Byte, shift: Short, salt: Int): String {
            // state carries the read cursor, loop counter, current character and previous
            // character between this method and the reflected helper.
            val state = `WorkInfo$State`()
            val stringBuilder = StringBuilder()

            // The reflected two-int method maps lengthSeed and keyMask to the output length; a
            // result of -1 selects the table path below.
            var length: Int = try {
                val deriveClass = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    576 - View.resolveSize(0, 0),
                    TextUtils.indexOf("", "", 0, 0) + 3,
                    Color.alpha(0).toChar()
                ) as Class<*>
                deriveClass.getMethod(
                    deriveName(0, 0, 0),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ).invoke(null, lengthSeed, keyMask) as Int
            } catch (e: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the helper's own exception.
                throw e.cause ?: e
            }

            val fromTable = length == -1
            if (fromTable) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        // Each stored byte is run through the one-int reflected helper into a new
                        // array.
                        decoded[index] = try {
                            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                538 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                (KeyEvent.getDeadChar(0, 0) + 54019).toChar()
                            ) as Class<*>).getMethod(
                                deriveName(0, 0, 1),
                                Int::class.javaPrimitiveType
                            ).invoke(null, bytes[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = decoded
                }
                // With encodedBytes present, the length is one of its entries, chosen by the
                // reflected helper; otherwise it is the tableShorts entry at offset plus the
                // unmasked indexMask. Both add the unmasked keyMask and narrow the sum to a byte
                // or short.
                length = if (bytes != null) {
                    val tableIndex = try {
                        (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            576 - Color.alpha(0),
                            3 - TextUtils.getOffsetBefore("", 0),
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                        ) as Class<*>).getMethod(
                            deriveName(0, 0, 0),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, offset, indexMask) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((encodedBytes!![tableIndex].toLong() xor XOR_KEY).toInt().toByte() + (keyMask.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    ((tableShorts!![offset + (indexMask.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() + (keyMask.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less leaves stringBuilder empty, so an empty string is returned.
            if (length > 0) {
                // read starts at the far end of the entry span so characters are taken backwards;
                // on the table path it starts one entry further along.
                state.read = offset + length - 2 + (indexMask.toLong() xor XOR_KEY).toInt() + (if (fromTable) 1 else 0)
                // The four-argument helper gets state, salt, seedMask and the builder; the builder
                // it returns then gets the character the helper left in
                // state.RemoteActionCompatParcelizer.
                val firstPart = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        241 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 28,
                        (46556 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>).getMethod(
                        deriveName(0, 0, 2),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                    ).invoke(null, state, salt, seedMask, stringBuilder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (firstPart as StringBuilder).append(state.RemoteActionCompatParcelizer)
                // write always holds the previous character, which is the base for the next one.
                state.write = state.RemoteActionCompatParcelizer

                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        // These bytes are only XORed with XOR_KEY; whether the array exists
                        // decides between byte and short entries.
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes = bytes != null

                state.AudioAttributesCompatParcelizer = 1
                // The counter starts at 1 because the first character is already appended, so the
                // loop adds length - 1 more.
                while (state.AudioAttributesCompatParcelizer < length) {
                    if (useBytes) {
                        // The post-decrement moves read one entry back after each character.
                        val value = (encodedBytes!![state.read--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is the previous one plus ((entry + shift) narrowed to a
                        // byte, XORed with xorMask); for example, previous code 100 plus a delta
                        // of 5 gives code 105.
                        state.RemoteActionCompatParcelizer = (state.write.code + ((value + shift).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (tableShorts!![state.read--].toLong() xor XOR_KEY).toInt().toShort()
                        // Same step for short entries, narrowing entry + shift to a short instead
                        // of a byte.
                        state.RemoteActionCompatParcelizer = (state.write.code + ((value + shift).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    stringBuilder.append(state.RemoteActionCompatParcelizer)
                    state.write = state.RemoteActionCompatParcelizer
                    state.AudioAttributesCompatParcelizer++
                }
            }

            return stringBuilder.toString()
        }
    }
}

/*
 * Shows a video call's participants in one full-size RecyclerView row, with the local participant
 * in a small top slot and a main speaker below. setParticipants replaces the list and refreshes
 * the row. bindSelf then picks a layout from the embedded flag, any main participant and the
 * participant count, and with three or more participants it starts a coroutine that rebinds the
 * main slot every three seconds. The isSelfTop flag and the shared activeJob tie these together:
 * scrolling, detaching and rebinding set the flag or cancel the job, and each rotation step
 * rechecks the flag before it continues. Detaching a view also runs a reflective check that throws
 * on mismatch.
 */
package app

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.reckitt.eventapp.R
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import common.AppLog as Logger
import util.setVisibleOrGone
import util.setVisibleOrInvisible
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay

/**
 * Dependencies are injected through this private constructor; the scope runs the rotation
 * coroutine and ioDispatcher only hosts its delay.
 */
class ActiveSpeakerAdapter private constructor(
        private val scrollView: ScrollableView,
        private val longTaskDetector: LongTaskDetector,
        private val rumProxy: RumInternalProxy,
        private val scope: CoroutineScope,
        val ioDispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public entry point that fills every other dependency from RumHost, so callers supply only
     * the view whose controls a tap toggles.
     */
    constructor(scrollView: ScrollableView): this(
            scrollView,
            RumHost.getLifecycle(),
            RumHost.translations(),
            RumHost.appScope,
            Dispatchers.IO)

    /**
     * Local (non-remote) participant chosen in setParticipants; it is null until then, or when
     * every participant is remote, and then the top slot is left unbound.
     */
    private var selectedParticipant: Participant?

    private val participants: MutableList<Participant> = mutableListOf()
    /**
     * Label shown in place of the local participant's own name in both slots.
     */
    private val selfName = RumHost.translations().translate("conversation_nav.details.you")

    /**
     * One rotation job is tracked for the whole adapter; each launch in cycleMainSpeaker
     * overwrites it, and bindSelf, view detach and onDetachedFromRecyclerView cancel it.
     */
    private var activeJob: Job? = null

    init {
        selectedParticipant = null
        // The single row reports a fixed id from getItemId, so stable ids let RecyclerView keep
        // the same holder across notifications.
        setHasStableIds(true)
    }

    fun setParticipants(participants: List<Participant>) {
        this.participants.clear()
        this.participants.addAll(participants)
        // Picks the local participant for the top slot; with an empty list this becomes null.
        selectedParticipant = this.participants.firstOrNull { !it.isRemote }
        // With one or two participants there is no rotation to pause, so the top layout is forced
        // back on; larger lists keep whatever scrolling last set. Example: a scroll that set the
        // flag false, followed by a two-participant list, turns it true again.
        if (this.participants.size <= 2) {
            isSelfTop.set(true)
        }
        // Only position 0 exists, so this rebinds the whole view through bindSelf.
        notifyItemChanged(0)
    }

    inner class ParticipantHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: RowVideoCallActiveSpeakerBinding = RowVideoCallActiveSpeakerBinding.bind(view)
        
        /**
         * Rebinds from scratch: listeners are dropped first so the previous participant's audio
         * callbacks stop updating these views. While isSelfTop is false, only the tap handler is
         * bound.
         */
        fun bindSelf() {
            release()
            itemView.setOnClickListener { scrollView.controls.toggle() }
            if (isSelfTop.get()) {
                // Stops a running rotation before a layout is chosen; otherwise the old job would
                // keep overwriting the main slot.
                activeJob?.cancel()
                release()
                itemView.setOnClickListener { scrollView.controls.toggle() }
                // The top wrapper is shown when embedded or when there is more than one
                // participant, and the main area and its labels are hidden in embedded mode.
                // Example: a lone participant, not embedded, hides the top wrapper and shows only
                // the main slot.
                binding.wrapTopContainer.setVisibleOrGone(longTaskDetector.isEmbedded || participants.size > 1)
                binding.embeddedLabel.setVisibleOrGone(longTaskDetector.isEmbedded)
                binding.mainContainer.setVisibleOrGone(!longTaskDetector.isEmbedded)
                binding.mainShortName.setVisibleOrGone(!longTaskDetector.isEmbedded)
                binding.mainName.setVisibleOrGone(!longTaskDetector.isEmbedded)
                // A participant flagged as main takes the main slot ahead of any count-based rule.
                val mainSpeaker = participants.firstOrNull { it.isMain() }
                // Embedded mode shows only the local participant on top with a translated label
                // and skips the main slot.
                if (longTaskDetector.isEmbedded) {
                    selectedParticipant?.let { bindTop(it) }
                    binding.embeddedLabel.text = rumProxy.translate("video_calls.embedded.label")
                    return
                }
                if (mainSpeaker != null) {
                    selectedParticipant?.let { bindTop(it) }
                    onMainSpeakerBound()
                    bindMain(mainSpeaker)
                    return
                }
                // One participant, or none, goes to the main slot; with an empty list nothing is
                // bound.
                if (participants.size <= 1) {
                    selectedParticipant?.let { bindMain(it) }
                    return
                }
                // Two participants: local on top and the other in main. This needs one of them to
                // be remote, since first throws otherwise.
                if (participants.size == 2) {
                    selectedParticipant?.let { bindTop(it) }
                    bindMain(participants.first { it.isRemote })
                    onMainSpeakerBound()
                    return
                }
                // Three or more participants without a main one fall through to rotation.
                cycleMainSpeaker()
            }
        }

        /**
         * Shows the participant's video in the top container and attaches topListener, so level
         * and speaking callbacks update the top labels. The short name is hidden while muted, and
         * the mic-off icon appears unless the participant is speaking.
         */
        private fun bindTop(participant: Participant) {
            participant.show(binding.topContainer, true)
            binding.topName.text = if (participant.isRemote) participant.name else selfName
            binding.topShortName.text = participant.shortName
            participant.audio.bind(topListener, participant.id)
            binding.topShortName.setVisibleOrInvisible(!participant.isMuted())
            binding.topName.setNameIcon(participant.isSpeaking())
        }

        /**
         * Main-slot counterpart of bindTop; show is called without the extra flag, and
         * mainListener is attached.
         */
        private fun bindMain(participant: Participant) {
            participant.show(binding.mainContainer)
            binding.mainName.text = if (participant.isRemote) participant.name else selfName
            binding.mainShortName.text = participant.shortName
            participant.audio.bind(mainListener, participant.id)
            binding.mainShortName.setVisibleOrInvisible(!participant.isMuted())
            binding.mainName.setNameIcon(participant.isSpeaking())
        }

        // Shows the local participant on top and rotates the main speaker every three seconds.
        private fun cycleMainSpeaker() {
            // Each step first drops the listeners, so the previously shown main participant stops
            // driving these views.
            release()
            itemView.setOnClickListener { scrollView.controls.toggle() }
            // The flag is rechecked on every step, so setting it false by scrolling away or
            // detaching ends the loop after the current delay.
            if (isSelfTop.get()) {
                selectedParticipant?.let { bindTop(it) }
                activeJob = scope.launch {
                    // Choice order: a main participant, else a non-local participant whose audio
                    // reports its own id as speaking, else the first remote one. Example: with
                    // three participants and the second speaking, the second is chosen; with none
                    // speaking, the first remote is chosen.
                    var next = participants.firstOrNull { it.isMain() }
                    if (next == null) {
                        next = participants.firstOrNull {
                            it != selectedParticipant && it.audio.speakingIds.contains(it.id)
                        } ?: participants.first { it.isRemote }
                    }
                    onRotationStep()
                    onMainSpeakerBound()
                    bindMain(next)
                    // Only the wait runs on ioDispatcher; control returns to the scope's
                    // dispatcher before the next step rebinds views.
                    withContext(ioDispatcher) {
                        delay(3000L)
                    }
                    // The next step launches a fresh job and stores it in activeJob, so cancelling
                    // activeJob targets the newest step.
                    cycleMainSpeaker()
                }
            }
        }

        /**
         * Drives the top slot's activity indicator, short name and mic icon from audio callbacks;
         * a level of zero hides the indicator and any other level shows it.
         */
        private val topListener: LongTaskDetector.Listener = object : LongTaskDetector.Listener {
            override fun onLevel(level: Float) {
                binding.topActive.setVisibleOrInvisible(level != 0f)
            }

            override fun onSpeaking(speaking: Boolean) {
                binding.topShortName.setVisibleOrInvisible(!speaking)
            }

            // When the name is hidden, the activity indicator is cleared as well, so it cannot
            // stay lit beside the mic-off icon.
            override fun onNameVisible(visible: Boolean) {
                if (!visible) {
                    binding.topActive.setVisibleOrInvisible(false)
                }
                binding.topName.setNameIcon(visible)
            }
        }

        /**
         * Main-slot counterpart of topListener; audio levels leave the main slot unchanged.
         */
        private val mainListener: LongTaskDetector.Listener = object : LongTaskDetector.Listener {
            override fun onLevel(level: Float) {
            }

            override fun onSpeaking(speaking: Boolean) {
                binding.mainShortName.setVisibleOrInvisible(!speaking)
            }

            override fun onNameVisible(visible: Boolean) {
                binding.mainName.setNameIcon(visible)
            }
        }
        
        /**
         * Called before every rebind and on detach; it clears the tap handler and unbinds both
         * listeners from longTaskDetector.
         */
        internal fun release() {
            itemView.setOnClickListener(null)
            longTaskDetector.unbind(topListener)
            longTaskDetector.unbind(mainListener)
        }
    }

    /**
     * Passing 0 for a drawable position removes that drawable, so true clears the start icon and
     * false shows the mic-off icon.
     */
    private fun TextView.setNameIcon(visible: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (visible) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
        )
    }

    /**
     * A reflective check runs before the usual detach cleanup; any exception it throws skips the
     * cancel and release steps at the end.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val participantHolder = holder as ParticipantHolder
        // Integrity check: the stored values are reused while valid, otherwise recomputed and stored;
        // a mismatch aborts with an exception.
        val fresh: Boolean = try {
            val stateClass = ClassResolver.resolve(Color.red(0) + 130, 47 - View.combineMeasuredStates(0, 0),
                    (18488 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>
            val stamp = stateClass.getField(decodeName(NAME_BYTES[46].toShort(), 41, 49)).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val clockClass = Class.forName(decodeChars(charArrayOf(), -TextUtils.lastIndexOf("", '0')))
                val complexToFloat = TypedValue.complexToFloat(0)
                val clockMethod = decodeChars(charArrayOf(),
                        (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 1)
                stamp + 1917L >= (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val result: Array<*>
        // Fresh path: reuses the array held in a static field of the resolved class.
        if (fresh) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val resultClass = ClassResolver.resolve(130 - Drawable.resolveOpacity(0, 0),
                    48 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                    (18488 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()) as Class<*>
            result = resultClass.getField(decodeName(47, NAME_BYTES[13].toShort(), (-NAME_BYTES[17]).toByte().toInt()))
                    .get(null) as Array<*>
        } else {
            // Stale path: a seed is computed reflectively from this adapter, and for a failed
            // invocation the underlying cause is rethrown instead of the wrapper.
            val seed = try {
                val classLengthKey = (classNameBytes[5] + 1).toByte()
                val classSeedKey = (-classNameBytes[5]).toByte()
                val hashClass = Class.forName(
                        decodeClassName(classLengthKey, classSeedKey.toInt(), (classSeedKey - 1).toByte()))
                val methodLengthKey = (classNameBytes[5] + 1).toByte()
                val methodStart = (-classNameBytes[5]).toByte()
                hashClass.getMethod(decodeClassName(methodLengthKey, methodLengthKey.toInt(), methodStart), Any::class.java)
                        .invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The seed yields a new result array, which is then written into the static field that
            // the fresh path reads.
            result = try {
                (ClassResolver.resolve(130 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        47 - View.resolveSize(0, 0),
                        (18488 - TextUtils.getOffsetAfter("", 0)).toChar()) as Class<*>)
                        .getMethod(decodeName(NAME_BYTES[13].toShort(), NAME_BYTES[34].toShort(), NAME_BYTES[13].toInt()),
                                Int::class.javaPrimitiveType)
                        .invoke(null, seed) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeClass = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16) + 130,
                    (Process.myPid() shr 22) + 47,
                    (ExpandableListView.getPackedPositionChild(0L) + 18489).toChar()) as Class<*>
            storeClass.getField(decodeName(47, NAME_BYTES[13].toShort(), (-NAME_BYTES[17]).toByte().toInt()))
                    .set(null, result)
            // The current clock value becomes the new stamp, so later detaches reuse the stored
            // array until the window passes.
            val now = try {
                val clockClass = Class.forName(decodeChars(charArrayOf(), View.resolveSize(0, 0) + 1))
                val clockMethod = decodeChars(charArrayOf(), -TextUtils.indexOf("", '0', 0, 0))
                clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val first = 129 - KeyEvent.getModifierMetaStateMask().toByte()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (ClassResolver.resolve(first,
                    48 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (18488 - View.MeasureSpec.getSize(0)).toChar()) as Class<*>)
                    .getField(decodeName(NAME_BYTES[46].toShort(), 41, 49)).set(null, now)
        }
        // The first int of the second element must equal the first int of the first element;
        // otherwise the method throws with the actual value as the message.
        val expected = (result[1] as IntArray)[0]
        val actual = (result[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(result[2] as String)
            throw RuntimeException(actual.toString())
        }
        // Cleanup order: the base call, then cancelling rotation so it cannot rebind a detached
        // view, then dropping listeners.
        super.onViewDetachedFromWindow(participantHolder)
        activeJob?.cancel()
        participantHolder.release()
    }

    /**
     * When scrolling settles, the top layout is enabled only if position 0 is fully visible, and
     * that holder is rebound. With one row the position is 0 or RecyclerView.NO_POSITION (-1); -1
     * sets the flag false and finds no holder, so nothing is rebound and rotation stops at its
     * next check.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.log("state: $newState")
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                    gridLayoutManager?.findFirstCompletelyVisibleItemPosition()?.let { first ->
                        isSelfTop.set(first == 0)
                        Logger.log("first: $first")
                        try {
                            (recyclerView.findViewHolderForLayoutPosition(first) as? ParticipantHolder)?.bindSelf()
                        } catch (e: Exception) {
                            // Errors while rebinding the visible holder are ignored.
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll listener is added for each attached RecyclerView and removed in
     * onDetachedFromRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Clearing the flag and cancelling the job stops rotation; the flag stays false until a
        // short participant list or a scroll to position 0 sets it again.
        isSelfTop.set(false)
        activeJob?.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false)
        // The row is sized to the parent's width and to its height minus vertical padding, so it
        // fills the visible area. Example: a 1000 px parent with 40 px of padding at top and
        // bottom gives a 920 px row.
        view.layoutParams.width = parent.width
        view.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return ParticipantHolder(view)
    }

    /**
     * Every bind goes through bindSelf, whatever the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantHolder = holder as ParticipantHolder
        participantHolder.bindSelf()
    }

    /**
     * Exactly one row holds all participants.
     */
    override fun getItemCount(): Int = 1

    /**
     * Shared gate for bindSelf and the rotation loop, initially true; setParticipants, the scroll
     * listener and adapter detach write it, and being atomic lets the coroutine read the latest
     * value.
     */
    val isSelfTop = AtomicBoolean(true)

    /**
     * Constant id for the single row, consistent with setHasStableIds(true).
     */
    override fun getItemId(position: Int): Long {
        return -758367951L
    }

    companion object {
        @JvmField
        val NAME_BYTES = byteArrayOf()

        @JvmField
        val NAME_SEED = 201

        private var classNameBytes = byteArrayOf()

        @JvmField
        val CLASS_NAME_SEED = 116

        private var charKey = 6390753526884186207L

        // 0xec4fdb7bc66f9028 as a signed Long.
        private const val CHAR_KEY_MASK = -0x13b0248439906fd8L

        /**
         * Hook called just before bindMain in bindSelf and in each rotation step; its body does no
         * work.
         */
        @JvmStatic
        fun onMainSpeakerBound() {
            // Intentionally empty.
        }

        /**
         * Hook called once per rotation step before the main slot is rebound; its body does no
         * work.
         */
        @JvmStatic
        fun onRotationStep() {
            // Intentionally empty.
        }

        /**
         * CharCipher.decode runs with the unmasked key; then each char from index 4 on is XORed
         * with one of the first four chars (its index modulo 4) and with its offset times the key.
         * The four leading chars are dropped from the returned string.
         */
        private fun decodeChars(encoded: CharArray, count: Int): String {
            val cipher = CharCipher()
            val chars = CharCipher.decode(charKey xor CHAR_KEY_MASK, encoded, count)
            cipher.position = 4
            while (cipher.position < chars.size) {
                cipher.offset = cipher.position - 4
                chars[cipher.position] = ((chars[cipher.position].code xor chars[cipher.position % 4].code).toLong()
                        xor (cipher.offset * (charKey xor CHAR_KEY_MASK))).toInt().toChar()
                cipher.position++
            }
            return String(chars, 4, chars.size - 4)
        }

        /**
         * Builds an ISO-8859-1 string of 45 minus lengthKey bytes, starting from seed plus 65;
         * each following byte subtracts 14 and the next table entry, read from index 51 minus
         * start onward. Example: lengthKey 41 yields four bytes.
         */
        private fun decodeName(start: Short, lengthKey: Short, seed: Int): String {
            var index = 50 - start
            var value = seed + 65
            val length = 45 - lengthKey
            val table: ByteArray? = NAME_BYTES
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (table == null) {
                value = last + -value - 14
            }
            while (true) {
                out[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                val step = table!![index]
                pos = next
                value = value + -step - 14
            }
        }

        /**
         * Builds an ISO-8859-1 string of lengthKey times two plus 16 bytes, starting from seed
         * plus 105; each following byte adds 2 and the next classNameBytes entry, read from index
         * 19 minus 15 times start onward. Example: lengthKey 2 yields 20 bytes.
         */
        private fun decodeClassName(lengthKey: Byte, seed: Int, start: Byte): String {
            val table: ByteArray? = classNameBytes
            var value = seed + 105
            val length = lengthKey * 2 + 16
            var index = 19 - start * 15
            val out = ByteArray(length)
            var pos = 0
            if (table == null) {
                index++
                value = value + length + 2
            }
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                index++
                pos = next
                value = value + step + 2
            }
        }
    }
}

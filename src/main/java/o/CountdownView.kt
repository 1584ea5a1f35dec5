/*
 * Shows a full-screen countdown to endTimeSeconds with three centered white text views, and nests
 * a statement wrapper that records SQL bindings. update picks one of four states, fills the texts
 * and reposts itself through handler every 250 ms. Attaching clears pending posts before
 * restarting the loop, and detaching clears them. RecordingWriter sends each bind and execute on
 * to its delegate. Before each execution it also queues, on the executor, a task holding a copy of
 * the bindings.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import internal.TrHelper as Translations
import internal.TrHelper as Translator
import util.hide
import util.show
import org.joda.time.Days
import org.joda.time.LocalDateTime
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.math.abs

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RootLayout(context, attrs, defStyleAttr) {
    /**
     * Built in init from the constructing thread's Looper. It is null when that thread has none,
     * and then update never reschedules itself.
     */
    @JvmField
    val handler: Handler?
    private val messageView: TextView
    private val countdownText: TextView
    private val titleView: TextView

    // Epoch seconds
    @JvmField
    var endTimeSeconds: Long? = null
    /**
     * These four texts are translated once, at construction; every later update reuses the same
     * strings.
     */
    private val statusMessage = Translations.getInstance().translate("live-stream.countdown.status_message")
    private val introMessage = Translations.getInstance().translate("live-stream.countdown.intro_message")
    private val countdownEnded = Translations.getInstance().translate("live-stream.countdown.countdown_ended")
    private val replayPendingMessage = Translations.getInstance().translate("live-stream.countdown.replay_pending_message")
    /**
     * Checked before the time comparison, so when it is true only the replay message shows, before
     * or after the end time.
     */
    @JvmField
    var isReplayPending = false
    /**
     * Does nothing, not even reposting, while endTimeSeconds is null. Setting it to null therefore
     * ends the 250 ms loop at the next tick.
     */
    fun update() {
        val endTimeSeconds: Long? = endTimeSeconds
        if (endTimeSeconds != null) {
            val endTimeMilliseconds: Long = endTimeSeconds * 1000
            val currentTime = System.currentTimeMillis()
            if (isReplayPending) {
                countdownText.hide()
                titleView.hide()
                messageView.setText(replayPendingMessage)
                messageView.show()
            } else if (currentTime < endTimeMilliseconds) {
                // Each unit is computed from the whole difference and reduced by the modulo below.
                // For example, diff = 3,723,000 ms gives hours 1, minutes 62 and seconds 3723,
                // which shows as 01:02:03.
                val diff = endTimeMilliseconds - currentTime
                val hours = diff / (60 * 60 * 1000)
                val minutes = diff / (60 * 1000)
                val seconds = diff / 1000
                // Counted in calendar days, not from diff. A day count of 1 or more replaces the
                // clock text with "N day" or "N days".
                val days = daysUntil(endTimeMilliseconds)
                val resources: Translator = Translations.getInstance()
                val countdownText: TextView = countdownText
                val countdownLabel: CharSequence = if (days == 1) {
                    days.toString() + " " + resources.translate("live-stream.countdown.day")
                } else if (days > 1) {
                    days.toString() + " " + resources.translate("live-stream.countdown.days")
                } else {
                    String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
                }
                countdownText.text = countdownLabel
                countdownText.show()
                titleView.setText(statusMessage)
                titleView.show()
                messageView.setText(introMessage)
                messageView.show()
            } else if (currentTime > endTimeMilliseconds && !isReplayPending) {
                countdownText.hide()
                titleView.hide()
                messageView.setText(countdownEnded)
                messageView.show()
            } else {
                countdownText.hide()
                messageView.hide()
                titleView.hide()
            }
            // Repeats every 250 ms until endTimeSeconds is null or the view is detached. Without
            // a handler it runs only once.
            handler?.postDelayed({ refresh(this) }, 250)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears posts left from an earlier attachment, so only one 250 ms loop runs after update
        // starts a new one.
        handler?.removeCallbacksAndMessages(null)
        update()
    }

    override fun onDetachedFromWindow() {
        // Removing every pending post stops the refresh loop while the view is off screen.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Wraps a statement. Each bind is stored by its 1-based index and then passed to the delegate,
     * and each execution queues a task with a snapshot on the executor before the delegate runs.
     */
    class RecordingWriter(private val delegate: SupportSQLiteStatement, private val callback: RoomDatabase.QueryCallback, private val sql: String, private val executor: Executor) : SupportSQLiteStatement {
        private val values: MutableList<Any?> = ArrayList()
        private fun record(index: Int, value: Any?) {
            // Turns the 1-based bind index into a list position and pads any gap with nulls. For
            // example, bindLong(3, 7) on an empty list adds three nulls and then stores 7, giving
            // [null, null, 7].
            val i = index - 1
            if (i >= values.size) {
                for (j in values.size..i) {
                    values.add(null)
                }
            }
            // Binding the same index again replaces the earlier value.
            values[i] = value
        }

        override fun bindBlob(index: Int, value: ByteArray) {
            record(index, value)
            delegate.bindBlob(index, value)
        }

       override fun bindDouble(index: Int, value: Double) {
            record(index, value)
            delegate.bindDouble(index, value)
        }

        override fun bindLong(index: Int, value: Long) {
            record(index, value)
            delegate.bindLong(index, value)
        }

        override fun bindNull(index: Int) {
            record(index, null)
            delegate.bindNull(index)
        }

         override fun bindString(index: Int, value: String){
            record(index, value)
            delegate.bindString(index, value)
        }

        @Throws(IOException::class)
        override fun close() {
            // Only the delegate is closed; the recorded values stay as they are.
            delegate.close()
        }

        override fun executeInsert(): Long{
            // The task is queued on the executor before the delegate runs. It holds a copy of this
            // writer's bindings.
            executor.execute(InsertQueryTask(snapshot()))
            return delegate.executeInsert()
        }

        override fun executeUpdateDelete(): Int {
            // Same order as executeInsert: the task is queued first, then the delegate runs.
            executor.execute(QueryTasks.UpdateDeleteTask(snapshot()))
            return delegate.executeUpdateDelete()
        }

        // Declared nowhere in the first commit: the statement's other members, which report the query
        // as the two above do, and the report the queued tasks make.
        override fun execute() {
            executor.execute(QueryTasks.UpdateDeleteTask(snapshot()))
            delegate.execute()
        }

        override fun simpleQueryForLong(): Long {
            executor.execute(QueryTasks.UpdateDeleteTask(snapshot()))
            return delegate.simpleQueryForLong()
        }

        override fun simpleQueryForString(): String? {
            executor.execute(QueryTasks.UpdateDeleteTask(snapshot()))
            return delegate.simpleQueryForString()
        }

        /**
         * Emptying the record means the next execution reports only values bound after this call.
         */
        override fun clearBindings() {
            values.clear()
            delegate.clearBindings()
        }

        /**
         * Hands sql and this writer's own list to the callback. On a snapshot, that list is the
         * copy taken when the statement was executed.
         */
        fun reportQuery() = callback.onQuery(sql, values)

        /**
         * The new writer shares the delegate, callback, sql and executor, but gets its own list
         * filled from the current values. Later binds or clearBindings on this writer do not
         * change the queued copy.
         */
        private fun snapshot(): RecordingWriter =
            RecordingWriter(delegate, callback, sql, executor).also { it.values.addAll(values) }

    }

    companion object {
        @JvmStatic
        fun refresh(attributes: CountdownView) {
           attributes.update()
        }

        @JvmStatic
        private fun daysUntil(timestampMillis: Long): Int {
             val nextDayStartTime = LocalDateTime(timestampMillis).plusDays(1).withTime(0, 0, 0, 0)
             val now = LocalDateTime()
             return abs(Days.daysBetween(nextDayStartTime, now).days)
        }
    }

    init {
        handler = if (Looper.myLooper() != null) android.os.Handler(
            Looper.myLooper()!!
        ) else null
        // Sets the background from a fixed resource id and makes the view fill its parent.
        setBackgroundResource(2131099725)
        layoutParams = RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        messageView = TextView(
            context, attrs, defStyleAttr
        ).apply {
            // Each child gets a generated id so that the constraint chain below can refer to it.
            id = ViewIds.generate()
            setGravity(Gravity.CENTER)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ColorResolver.getColor(context, android.R.color.white))
            layoutParams = RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Left and right margins are 8 dp converted to pixels with the system density,
                // e.g. 16 px at density 2.0. Top and bottom keep their existing values.
                setMargins((8 * Resources.getSystem().displayMetrics.density).toInt(), this.topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), this.bottomMargin)
            }
        }
        countdownText = TextView(
            context, attrs, defStyleAttr
        ).apply {
            id = ViewIds.generate()
            setGravity(Gravity.CENTER)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            // Applies bold to the TextView's current typeface.
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ColorResolver.getColor(context, android.R.color.white))
            layoutParams = RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((8 * Resources.getSystem().displayMetrics.density).toInt(), this.topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), this.bottomMargin)
            }
        }
        titleView = TextView(
            context, attrs, defStyleAttr
        ).apply {
            id = ViewIds.generate()
            setGravity(Gravity.CENTER)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ColorResolver.getColor(context, android.R.color.white))
            layoutParams = RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((8 * Resources.getSystem().displayMetrics.density).toInt(), this.topMargin, (8 * Resources.getSystem().displayMetrics.density).toInt(), this.bottomMargin)
            }
        }
        // The views must be children before the constraints are copied from and applied to this
        // layout.
        this.addView(messageView)
        this.addView(titleView)
        this.addView(countdownText)
        // Copies this layout's constraints and chains the three ids in the order title, message,
        // countdown, which differs from the add order. It sets an 8 dp margin on two of them and
        // writes the result back to this layout.
        ConstraintBuilder().apply {
            copyFrom(this@CountdownView)
            createVerticalChain(intArrayOf(titleView.id, messageView.id, countdownText.id), null)
            setMargin(titleView.id, 4, (8 * Resources.getSystem().displayMetrics.density).toInt())
            setMargin(countdownText.id, 3, (8 * Resources.getSystem().displayMetrics.density).toInt())
            applyTo(this@CountdownView)
        }
    }
}

/*
 * Declares contracts only: a write taking a float and a long, plus nested sink interfaces for
 * lock-screen callbacks and three-string text.
 */
package o

import com.prirero.android.lock.data.LockFieldType

interface ViewEventSerializer {

    fun write(event: Float, element: Long)

    /**
     * Callbacks for lock screen events.
     */
    interface EventSink {

        fun onCustomActionResult()

        fun onStart()

        fun onField(type: LockFieldType, value: String)

        fun onText(text: String)
        fun onCancelled()

        fun onItemReceived()

    }

    interface TextSink {

        fun accept(first: String, second: String, third: String)

    }
}

/*
 * Keeps one value per thread in a list of thread ids and values held by an AtomicReference. get
 * reads the current list without locking and looks up the calling thread's id. set takes the lock,
 * then either overwrites that thread's slot or installs the list returned by withEntry. The
 * calling thread comes from lookUpThread, which gets its names from decode.
 */
package o

import java.util.concurrent.atomic.AtomicReference

class ThreadLocalValue<T> {
    private val slots = AtomicReference(EmptyListHolder.empty()) // ThreadId to value
    private val lock = Any() /* To protect writes */

    fun get(): T? {
        val list = slots.get()
        val threadId = lookUpThread().id
        val idx = list.indexOf(threadId)
        // A thread with no entry gets null, and so does a thread that stored null.
        if (idx < 0) return null

        @Suppress("UNCHECKED_CAST")
        return list.values[idx] as T
    }

    fun set(value: T?) {
        val threadId = lookUpThread().id
        synchronized(lock) {
            val threadList = slots.get()
            val idx = threadList.indexOf(threadId)
            if (idx < 0) {
                slots.set(threadList.withEntry(threadId, value))
            } else {
                threadList.values[idx] = value
            }
        }
    }

    companion object {
        @JvmField
        val CODE: Int = 226

        private var encoded: ByteArray? = byteArrayOf(
            83, -91, 4, -28, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1,
            -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1
        )

        // Looks up a Thread by reflection; the class and method names are stored encoded.
        private fun lookUpThread(): Thread {
            try {
                val first = encoded!![15]
                val second = (first - 1).toByte()
                val className = decode(first.toInt(), second.toInt(), second.toInt())
                val owner = Class.forName(className)
                val methodFirst = (encoded!![15] - 1).toByte()
                val methodSecond = encoded!![15]
                val methodName = decode(methodFirst.toInt(), methodSecond.toInt(), methodSecond.toInt())
                return owner.getMethod(methodName).invoke(null) as Thread
            } catch (e: Throwable) {
                // Failures from the reflective call are rethrown as their cause when one exists,
                // so the invoked method's own exception surfaces.
                throw e.cause ?: e
            }
        }

        private fun decode(start: Int, lengthKey: Int, offsetKey: Int): String {
            val table = encoded
            var value = start * 7 + 99
            var position = 16 - offsetKey * 12
            val length = 16 - lengthKey * 3
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                value = position + last + 2
                position++
            }
            // Each output byte is the previous one plus the next table entry plus 2, and the
            // result is read as ISO-8859-1. The length is 16 minus three times lengthKey, and
            // reading starts at 16 minus twelve times offsetKey.
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![position]
                position++
                index++
                value = value + step + 2
            }
        }
    }
}

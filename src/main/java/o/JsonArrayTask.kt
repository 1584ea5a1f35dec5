package o

/**
 * Declared nowhere in the first commit: the task that o/JsonArrayCheck is handed, and whose static [isEnabled] it
 * runs on IO before telling its callback the answer. No line of the files says what else the task holds or what
 * would turn it off, so it has only that check: the task is enabled.
 */
class JsonArrayTask {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = true
    }
}

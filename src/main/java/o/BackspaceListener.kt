package o

/** Declared nowhere in the first commit; written from `BackspaceEditText`: told when the delete key goes down. */
fun interface BackspaceListener {
    fun onBackspace()
}

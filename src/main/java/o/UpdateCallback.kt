package o

/** Declared nowhere in the first commit: what `o/AlwaysFinished` implements (the two members it overrides). */
interface UpdateCallback {
    fun shouldFinish(): Boolean
    fun onUpdateFinished()
}

package o

/** Declared nowhere in the first commit; written from `o/ResetFlagAction`, which writes its flag false. */
class FlagHolder {
    val flag = Flag()

    class Flag {
        @Volatile
        var value = false
            private set

        fun update(value: Boolean) {
            this.value = value
        }
    }
}

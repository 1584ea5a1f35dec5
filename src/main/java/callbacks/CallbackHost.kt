package callbacks

/** Hands tokens (and an optional subkey) to the callbacks registered with it. */
interface CallbackHost {
    fun interface Callback {
        fun dispatch(token: Int, subkey: Any?)
    }

    /** One registered callback. */
    class Registration(@JvmField val callback: Callback)
}

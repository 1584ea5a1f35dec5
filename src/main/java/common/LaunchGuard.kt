package common

/** Whether helpers may start other apps' screens (the share chooser); on unless switched off. */
object LaunchGuard {
    @Volatile
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

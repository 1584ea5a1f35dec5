package o

/** A view's tap to report, as o/GesturesTracker gives it: the action's name on its reporter. */
class GesturesUtilsKt(private val rum: GlobalRum, private val name: String) {
    companion object {
        @JvmStatic
        fun handleClick(utils: GesturesUtilsKt) {
            GlobalRum.actor(utils.rum, utils.name)
        }
    }
}

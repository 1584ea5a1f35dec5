package o

/** The event lock screen's presenter, as the screen drives it (its view is ScrollController.FingerprintView). */
interface EventLockContract {

    interface EventLockListener {
        fun onCreate()

        fun onResume()

        fun onPasswordEntered(input: String)
    }
}

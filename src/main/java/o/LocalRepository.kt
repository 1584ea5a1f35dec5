package o

import android.content.Context

/**
 * The video call's local repository: the state of the call session on this device (whether it is
 * online). It exists once setup(context) ran; the call's onboarding sets it up.
 */
class LocalRepository private constructor(context: Context) {

    class SessionState {
        @Volatile
        var isSessionOnline: Boolean = false
    }

    val state = SessionState()

    companion object {
        @Volatile
        private var instance: LocalRepository? = null

        @JvmStatic
        fun setup(context: Context) {
            if (instance == null) instance = LocalRepository(context.applicationContext)
        }

        /** Null until setup(context) ran. */
        @JvmStatic
        fun getInstance(): LocalRepository? = instance
    }
}

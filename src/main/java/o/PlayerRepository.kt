package o

import android.content.Context

/**
 * Declared nowhere in the first commit; written from its callers (the live stream presenter and
 * screens): the app's one live stream player, set up once with a context ([setup]). Its [player]
 * is the player controller ([NdkCrashLog]) that plays the stream, and the same controller is its
 * [eventDispatcher], handing the player's events to its listeners.
 */
class PlayerRepository private constructor(context: Context) {
    val player: NdkCrashLog = NdkCrashLog(context)

    val eventDispatcher: NdkCrashLog
        get() = player

    companion object {
        /** Null until [setup] ran. */
        @get:JvmName("current")
        var instance: PlayerRepository? = null
            private set

        @JvmStatic
        fun getInstance(): PlayerRepository? = instance

        @JvmStatic
        fun setup(context: Context): PlayerRepository =
            instance ?: PlayerRepository(context.applicationContext ?: context).also { instance = it }
    }
}

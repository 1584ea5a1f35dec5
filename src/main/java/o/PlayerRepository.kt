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

    /** What the player is to play; the live stream screen clears it when it closes. */
    val state = State()

    inner class State {
        /** The URL to play; null when nothing is to play. */
        var current: String? = null

        /** Loads and plays [current], or stops the player when it is null. */
        fun refresh() {
            val url = current
            if (url == null) {
                player.player.stop()
                player.player.clearMediaItems()
            } else {
                player.load(url)
                player.setPlaying(true)
            }
        }
    }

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

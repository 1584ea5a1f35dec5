package common

import android.content.Context
import o.NdkCrashLog

/**
 * The one player controller that the feed's video rows share ([controller]): the row that plays
 * hands it to its player view. Set up once with the app's context ([setup], by the launcher
 * activity); the controller and its player are made on first use.
 */
class VideoRepository private constructor(context: Context) {
    private var controllerMade = false
    val controller: NdkCrashLog by lazy { controllerMade = true; NdkCrashLog(context) }

    /** Stops the shared player's playback (the app leaves the screen); a player not made yet stays unmade. */
    fun flush() {
        if (controllerMade) controller.setPlaying(false)
    }

    companion object {
        @Volatile
        private var instance: VideoRepository? = null

        @JvmStatic
        @Synchronized
        fun setup(context: Context): VideoRepository =
            instance ?: VideoRepository(context.applicationContext).also { instance = it }

        /** The repository once [setup] ran, else null. */
        @JvmStatic
        fun getInstance(): VideoRepository? = instance
    }
}

package app

/**
 * The upload settings that MainApplication reads from the preferences (under a hidden key) at
 * start; [configuration] is the value last given, null until then.
 */
object UploadScheduler {
    @Volatile
    var configuration: String? = null
        private set

    @JvmStatic
    fun configure(configuration: String?) {
        this.configuration = configuration
    }
}

package app

/** The environment the app runs against, named from the backend's address (as DatadogInitializer names it). */
class EnvironmentInjector private constructor(private val apiUrl: String) {
    fun name(): String = when {
        apiUrl.contains("stage") -> "stage"
        apiUrl.contains("trial") -> "trial"
        apiUrl.contains("dev") -> "dev"
        else -> "prod"
    }

    companion object {
        @JvmStatic
        val environment: EnvironmentInjector
            get() = EnvironmentInjector(ApiConfig.baseUrl())
    }
}

package common

import app.ApiConfig

/** The activation calls' URLs on the backend (ApiConfig's base). */
object ActivationEndpoints {
    @JvmStatic
    fun emailActivationUrl(): String = ApiConfig.baseUrl() + "activation/email"
}

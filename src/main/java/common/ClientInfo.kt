/*
 * Pairs each account or password endpoint of ApiClient with the same JSON Accept and Content-Type
 * headers, so every factory below differs only in its URL.
 */
package common

import o.ApiClient

/** URL and headers of one account or password call; the URLs are ApiClient's account endpoints. */
class ClientInfo(val url: String, val headers: Map<String, String>) {
    companion object {
        /**
         * Builds a new instance on each call, reading the endpoint from ApiClient at that moment
         * rather than storing it here.
         */
        private fun json(url: String) =
            ClientInfo(url, mapOf("Accept" to "application/json", "Content-Type" to "application/json"))

        @JvmStatic
        fun forExistsCheck() = json(ApiClient.checkExistsEndpoint)

        @JvmStatic
        fun forSignIn() = json(ApiClient.signInEndpoint)

        @JvmStatic
        fun forSignUp() = json(ApiClient.signUpEndpoint)

        @JvmStatic
        fun forRevokeToken() = json(ApiClient.revokeTokenEndpoint)

        @JvmStatic
        fun forValidateToken() = json(ApiClient.validateTokenEndpoint)

        /**
         * Despite the Endpoint suffix, these three return a full ClientInfo with the JSON headers,
         * like the for factories.
         */
        @JvmStatic
        fun changePasswordEndpoint() = json(ApiClient.passwordChangeEndpoint)

        @JvmStatic
        fun passwordCheckEndpoint() = json(ApiClient.passwordCheckEndpoint)

        @JvmStatic
        fun passwordRecoveryEndpoint() = json(ApiClient.passwordResetEndpoint)
    }
}

package o

import java.net.HttpURLConnection.HTTP_OK
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class ApiClient(protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
                     val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Only HTTP 200 counts as success; any other code, including other 2xx, goes to handleError,
     * which by default throws.
     */
    fun <T> handleResponse(
        response: Response, parse: (ResponseBody) -> T,
        handleError: (Response) -> T = ::handleResponseFail): T {
        try {
            return when (response.code) {
                HTTP_OK -> {
                    val body = response.body
                        ?: throw Throwable("Response is empty!")
                    parse(body)
                }
                else -> handleError(response)
            }
        } finally {
            // Runs even when parse or handleError throws, so the body is always closed; parse must
            // read everything it needs before returning, not hand back the body or a stream over
            // it.
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }

    /**
     * These URLs are built once, when the companion is initialised, so Stable.api() is read only
     * then.
     */
    companion object {
        //region api names ============

        private val API_CHECK_EXISTS = "${Stable.api()}/account/exists"
        val checkExistsEndpoint = API_CHECK_EXISTS

        private val API_SIGNIN = "${Stable.api()}/account/signin"
        val signInEndpoint = API_SIGNIN

        private val API_SIGNUP = "${Stable.api()}/account/signup"
        val signUpEndpoint = API_SIGNUP

        private val API_TOKEN_REVOKE = "${Stable.api()}/tokens/invitations/revoke"
        val revokeTokenEndpoint = API_TOKEN_REVOKE

        private val API_TOKEN_VALIDATE = "${Stable.api()}/tokens/invitations/validate"
        val validateTokenEndpoint = API_TOKEN_VALIDATE

        private val API_PASSWORD_RESET = "${Stable.api()}/account/password/reset"
        val passwordResetEndpoint = API_PASSWORD_RESET

        private val API_PASSWORD_CHANGE = "${Stable.api()}/account/password/change"
        val passwordChangeEndpoint = API_PASSWORD_CHANGE

        private val API_PASSWORD_CHECK = "${Stable.api()}/account/password/check"
        val passwordCheckEndpoint = API_PASSWORD_CHECK

        //endregion
    }
}

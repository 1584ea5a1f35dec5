/*
 * Posts an email activation request to the back end and returns the parsed
 * DsEmailActivationResponse, or throws a BackEndException. doInBackground builds a JSON body from
 * the arguments, the default language and the shared branding and scheme. It sends the body with
 * HttpRequest and passes the reply to handleResponse. handleResponse maps a failed reply to an
 * error number and message key, and hands a successful one to parseResponse.
 */
package common

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.tasks.BackEndTask.BackEndException
import common.AppLog as AppLogger
import core.AppInfoHolder as BrandingProvider
import core.HttpRequest
import core.LocaleUtils
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import okhttp3.Response

open class EmailActivationTask : BackEndTask<Any?, Void, DsEmailActivationResponse>() {

    /**
     * Needs at least two arguments: index 0 is the email, and null becomes an empty string. Index
     * 1 goes out unchanged as the page value.
     */
    @Throws(Exception::class)
    override fun doInBackground(vararg objects: Any?): DsEmailActivationResponse {
        val email = objects[0]?.toString() ?: ""

        // Jackson writes this map out as the JSON request body.
        val map = HashMap<String, Any?>()
        map["email"] = email
        map["language"] = LocaleUtils.defaultLanguage()
        map["branding"] = infoProvider.branding()
        map["scheme"] = infoProvider.scheme()
        map["page"] = objects[1]

        val response: Response
        try {
            response = HttpRequest(ActivationEndpoints.emailActivationUrl())
                .post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(map))
        } catch (e: IOException) {
            // Connection failures carry only a message key, with no error number.
            throw BackEndException("instantiation.activation_connectivity_problem", e)
        }

        return handleResponse(response)
    }

    /**
     * A successful status goes on to parsing. Any other status is logged and ends in a
     * BackEndException.
     */
    private fun handleResponse(response: Response): DsEmailActivationResponse {
        if (response == null || !response.isSuccessful) {
            AppLogger.log("Error from DS. Status code: " + response.code + ", status : " + response.message)
            var bodyString: String? = null
            // A body that cannot be read is logged and leaves bodyString null for the error
            // parser.
            try {
                bodyString = response.body!!.string()
            } catch (e: IOException) {
                AppLogger.log("Unable to get response string", e)
            }

            val serviceErrorInfo = ServiceErrorInfo.fromErrorResponse(bodyString)
            val errorCode = serviceErrorInfo.errorCode

            // The DS error code wins; without one, the HTTP status picks the message key
            if (errorCode != null) {
                AppLogger.log("Error from DS. 'error_code' = " + errorCode + ", text = " + serviceErrorInfo.errorText)
                // For example, an error_code of 2002 becomes number 1134 with the same key as an
                // HTTP 404. Unlisted codes keep their own number.
                when (errorCode.toInt()) {
                    1702 -> throw BackEndException(1702, "account.email.token_failed")
                    1707 -> throw BackEndException(1707, "account.email.unknown_email")
                    2002 -> throw BackEndException(1134, "instantiation.email_not_found")
                    else -> throw BackEndException(errorCode.toInt(), "instantiation.activation_assistance")
                }
            } else {
                // For example, a 504 reply without an error_code throws number 1130 with the
                // assistance key. Any unlisted status gets 1132.
                when (response.code) {
                    400 -> throw BackEndException(1135, "instantiation.email_not_found")
                    404 -> throw BackEndException(1134, "instantiation.email_not_found")
                    500 -> throw BackEndException(1131, "instantiation.activation_assistance")
                    502 -> throw BackEndException(1133, "instantiation.activation_assistance")
                    504 -> throw BackEndException(1130, "instantiation.activation_assistance")
                    else -> throw BackEndException(1132, "instantiation.activation_assistance")
                }
            }
        }

        return parseResponse(response)
    }

    private fun parseResponse(response: Response?): DsEmailActivationResponse {
        return try {
            // A body Jackson cannot parse or read is reported as a back-end error.
            ObjectMapperFactory.getObjectMapper().readValue(response!!.body!!.bytes(), DsEmailActivationResponse::class.java)
        } catch (e: IOException) {
            AppLogger.logException(e)
            throw BackEndException("instantiation.activation_assistance", e)
        }
    }

    /**
     * Shared by every instance, it supplies the branding and scheme fields of each request.
     */
    companion object {
        private val infoProvider = BrandingProvider
    }
}

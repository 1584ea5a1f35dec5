/*
 * Sends a POST and discards its result. Any exception, including one from a null body, is reported
 * to ErrorLogger rather than thrown.
 */
package o

import common.ErrorLogger

class PostRequestBlock(private val key: ApiClient, private val body: String?, private val headers: Map<String, String>, private val params: Map<String, Map<String, String>?>?, private val flag: Boolean) {

    suspend fun run() {
        try {
            key.request("POST", body!!, headers, params, flag)
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }
}

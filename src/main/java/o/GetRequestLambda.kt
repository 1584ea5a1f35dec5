/*
 * Fires a GET through ApiClient, drops the response, and reports any exception instead of
 * rethrowing it.
 */
package o

import common.ErrorReporter

class GetRequestLambda(
	private val key: ApiClient,
	private val path: String,
	private val map: Map<*, *>,
	private val flag: Boolean,
) {
	suspend operator fun invoke() {
		try {
			key.read("GET", path, null, map, flag)
		} catch (e: Exception) {
			ErrorReporter.report(e)
		}
	}
}

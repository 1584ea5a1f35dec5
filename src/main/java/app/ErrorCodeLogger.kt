/*
 * Logs a throwable through ErrorLogger with its code appended, or null.
 */
package app

import common.ErrorLogger

private object ErrorCodeLogger : (Throwable, Int?) -> Unit {

    override fun invoke(t: Throwable, code: Int?) {
        ErrorLogger.log(t, "with code: $code")
    }

}

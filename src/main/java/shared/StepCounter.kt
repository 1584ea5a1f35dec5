/*
 * Callback contract: a step total on success, a possibly null message on failure.
 */
package shared

interface StepCounter {
    interface ValueCallback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String?)
    }
}

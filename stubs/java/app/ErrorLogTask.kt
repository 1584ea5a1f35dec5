// Stand-in for the crash-reporting SDK's task that writes a caught (non-fatal) exception (see
// GlassRemoteControl): it records the exception with its time and thread, on the reporter's
// background worker.
package app

class ErrorLogTask(
    private val controller: GlassRemoteControl.Controller,
    private val timestamp: Long,
    private val error: Throwable,
    private val thread: Thread
) : Runnable {
    override fun run() {
        controller.nonFatals.add(GlassRemoteControl.NonFatal(timestamp, error, thread.name))
    }
}

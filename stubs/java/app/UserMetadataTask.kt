// Stand-in for the crash-reporting SDK's task that writes the user metadata (see GlassRemoteControl):
// it records the user id as written, on the reporter's background worker.
package app

class UserMetadataTask(
    private val controller: GlassRemoteControl.Controller,
    private val userMetadata: GlassRemoteControl.UserMetadata
) : Runnable {
    override fun run() {
        controller.writtenUserId = userMetadata.userId
    }
}

package shared

/** An activity whose task the video call's hang-up dialog closes (the video call activity). */
interface TaskFinishSignaling {
    fun finishAndRemoveTask()
}

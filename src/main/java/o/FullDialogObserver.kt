package o

import androidx.lifecycle.Observer

/** Shows the video call's "call is full" dialog in the call activity each time the call asks to close. */
class FullDialogObserver(private val activity: VideoCallActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        VideoCallActivity.showFullDialog(activity)
    }
}

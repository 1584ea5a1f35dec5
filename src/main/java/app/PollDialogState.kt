package app

import androidx.lifecycle.MutableLiveData

/**
 * Declared nowhere in the first commit; written from its callers (`ConfirmDialogAction`,
 * `CancelDialogAction`): what the live-stream poll's confirm dialog shows, the dialog itself and
 * the poll behind it.
 */
class PollDialogState(
    val dialogVisible: MutableLiveData<Boolean> = MutableLiveData(false),
    val pollVisible: MutableLiveData<Boolean> = MutableLiveData(false)
)

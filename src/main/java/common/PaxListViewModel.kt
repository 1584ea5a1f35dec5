package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Declared nowhere in the first commit (written from PaxListDetailBottomSheetFragment and its row
 * layout row_video_call_pax): the participants of the conversation whose video call runs, as
 * (pid, name) pairs; picking one goes back to the app, so the sheet closes ([dismissEvent]) and the
 * call shrinks into picture-in-picture.
 */
class PaxListViewModel : ViewModel() {
    val paxList: LiveData<List<Pair<String, String>>> = participants

    private val dismiss = MutableLiveData<Unit>()
    val dismissEvent: LiveData<Unit> = dismiss

    fun returnToApp() {
        dismiss.value = Unit
    }

    companion object {
        /** The participants of the call's conversation, handed over as the conversation starts the call. */
        @JvmStatic
        val participants = MutableLiveData<List<Pair<String, String>>>(emptyList())
    }
}

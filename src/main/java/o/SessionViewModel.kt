/*
 * A ViewModel for an OpenTok session that keeps its credentials and exposes the task's items as
 * LiveData, its events as a SharedFlow, and failures through an errors signal. Factory builds it
 * with the default task.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow

class SessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val task: SessionTask = SessionTaskProvider.lifecycle
) : ViewModel() {

    /**
     * A successful result is stored in value, and a failure posts null to errors with no error
     * details.
     */
    val session = object : ResultCallback<Session> {
        var value: Session? = null
        override fun onSuccess(result: Session) { value = result }
        override fun onFailure(error: Throwable) = errors.postValue(null)
    }
    val items = FlowLiveDataConverter.toLiveData(task.itemsFlow)
    val events: SharedFlow<SessionTask.Event> = task.eventFlow
    val errors = Signal<Void>()

    class Factory(private val token: String, private val apiKey: String, private val sessionId: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SessionViewModel(this.token, this.apiKey, this.sessionId) as T
        }
    }
}

package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers

/** ActivationDataModel's LiveData: lifecycle-livedata's liveData builder, run once observed. */
object LiveDataBuilder {
    fun <T> build(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = block)

    /** Loading, then the request's result (run on the IO dispatcher). */
    fun <T> build(request: LoginRequest<T>): LiveData<NetworkResult<T>> = liveData(Dispatchers.IO) {
        emit(NetworkResult.Loading)
        emit(request.execute())
    }
}

package com.prirero.android.activation

import android.os.Looper
import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the call's LiveData holds its answer (not Loading). */
fun <T> LiveData<out NetworkResult<T>>.awaitResult(): NetworkResult<T> {
    observeForever { }
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        val result = value
        if (result != null && result !is NetworkResult.Loading) return result
        Thread.sleep(10)
    }
    throw AssertionError("no answer from the stub server")
}

package o

import androidx.work.WorkerParameters

/**
 * Where EventProperty.UpdateTask saves a value (declared nowhere in the first commit; written from
 * UpdateTask, which hands the value and the work's runtime extras to its store unchanged).
 */
class SessionRepository(val store: Store) {
    interface Store {
        fun save(value: String, extras: WorkerParameters.RuntimeExtras)
    }
}

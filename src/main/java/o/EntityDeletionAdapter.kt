package o

import androidx.room.EntityDeletionOrUpdateAdapter

/** Room's deletion adapter under the name its callers (the deleters) give it. */
typealias EntityDeletionAdapter<T> = EntityDeletionOrUpdateAdapter<T>

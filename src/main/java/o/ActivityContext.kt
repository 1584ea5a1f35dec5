package o

import android.os.Bundle

/** The activity a handler works for, as far as its callers use it: its saved state. */
interface ActivityContext {
    fun saveState(): Bundle
}

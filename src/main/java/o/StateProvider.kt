package o

import android.os.Bundle

/** What saves a screen's state into a bundle. */
interface StateProvider {
    fun saveState(): Bundle
}

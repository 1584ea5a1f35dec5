package o

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistry

// Moved out of LiveStreamViewModel (nested there as LiveStreamViewModel.FragmentStateSaver): a copy
// of fragment's own saved-state provider for a FragmentManager; it calls FragmentManager.saveAllState,
// package-private in fragment 1.6.2.
/**
 * Saves the fragment manager's state into a bundle.
 */
class FragmentStateSaver private constructor(): SavedStateRegistry.SavedStateProvider {
    /**
     * Set only by the public constructor, so saveState always has a manager.
     */
    lateinit var fragmentManager: FragmentManager

    constructor(fragmentManager: FragmentManager): this() {
        this.fragmentManager = fragmentManager
    }

    override fun saveState(): Bundle {
        val fragmentSaveState = FragmentManager::class.java.getDeclaredMethod("saveAllState")
            .apply { isAccessible = true }
            .invoke(fragmentManager) as Parcelable?
        val bundle = Bundle()
        // A null saved state still yields an empty Bundle.
        fragmentSaveState?.let {
            bundle.putParcelable("android:support:fragments", it)
        }
        return bundle
    }
}

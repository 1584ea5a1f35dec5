package o

import androidx.fragment.app.FragmentManager
import app.FingerprintPrompt

/** The app lock's fingerprint prompt: the view is the prompt's host, the presenter hears the sensor's result. */
interface FingerprintContract {

    interface View : FingerprintPrompt.Host {
        fun show(fragmentManager: FragmentManager)
    }

    /** Hands the view its crypto object; the app lock's presenter also hears a recognized fingerprint. */
    interface Presenter {
        fun onFingerprintRecognized() {}
    }
}

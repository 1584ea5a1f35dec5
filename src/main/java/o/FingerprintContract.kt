package o

import app.FingerprintPrompt

/** The app lock's fingerprint prompt: the view is the prompt's host, the presenter hears the sensor's result. */
interface FingerprintContract {

    interface View : FingerprintPrompt.Host

    interface Presenter {
        fun onFingerprintRecognized()
    }
}

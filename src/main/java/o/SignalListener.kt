package o

import app.SignalManager

/**
 * Forwards every received signal to the reactions sync.
 */
internal class SignalListener(
    private val sync: ReactionsSync,
    signalType: String,
    signalGroup: String
) : SignalManager.SignalListener(signalType, signalGroup) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        // Base handling runs first, then every signal reaches the sync unfiltered.
        sync.handleSignal(signal)
    }
}

package o

import common.BackgroundTask

/**
 * Checks the connection state in the background and notifies the receiver's listener.
 */
internal class ConnectivityCheckTask(private val owner: ConnectivityChangedReceiver) : BackgroundTask() {

    /**
     * Flags if the connection has changed, used to determine if we should notify listeners.
     */
    private var nameChanged = false
    private var connectionChanged = false

    override fun doInBackground() {
        // Captured before the update so the transition can be detected below.
        val previousState = owner.connected
        owner.connected = ConnectivityChangedReceiver.isNetworkAvailable()
        if (owner.connected) {
            val name = NetworkStatus.getNetworkName()
            // The name is refreshed only while connected, so after a disconnect it keeps the last
            // network's name.
            if (ConnectivityChangedReceiver.connectionName != name) {
                ConnectivityChangedReceiver.connectionName = name
                nameChanged = true
                // Send an event to the listeners that the network name has changed
                owner.listener?.onNetworkName(name)
            }
        }

        if (previousState != owner.connected) {
            if (owner.connected) {
                // Only a reconnect sets this flag; a disconnect alone does not lead to
                // onConnectionChanged.
                connectionChanged = true
                owner.listener?.onConnected()
            } else {
                owner.listener?.onDisconnected()
            }
            NetworkStatus.setConnected(owner.connected)
        }

        AppLogger.log("ConnectivityChangedReceiver",
            "${if (owner.connected) "Obtained" else "Lost"} connection to ${ConnectivityChangedReceiver.connectionName}")

    }

    /**
     * Runs after the background work, and only for a new name or a reconnect.
     */
    override fun onSuccess() {
        if (nameChanged || connectionChanged) {
            // Send an event to the listeners that the connection has changed
            owner.listener?.onConnectionChanged()
        }
    }
}

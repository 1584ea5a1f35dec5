package o

import java.io.IOException

/** Sends a lock reset token (o/TokenJsonBuilder builds its request); the listener hears how the send went. */
interface TokenService {

    interface ResultListener {
        fun onSuccess()

        /** The error of a failed call; null when the server answered with another status than 200. */
        fun onFailure(e: IOException?)
    }
}

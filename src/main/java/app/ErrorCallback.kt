package app

import java.io.IOException
import java.net.HttpURLConnection

import kotlin.jvm.internal.Ref

/** Reports an unauthorized error and resets the flag. */
/* internal */ class ErrorCallback(private val onFailure: (IOException, Int) -> Unit, private val flag: Ref.BooleanRef) :
    () -> Unit
{
    override fun invoke() {
        onFailure(
            IOException(
                "{}"
            ), HttpURLConnection.HTTP_UNAUTHORIZED
        )
        // Cleared only after onFailure returns, so the flag is still set while onFailure runs.
        flag.element = false
    }

}

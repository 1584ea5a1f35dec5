package app

import android.net.Uri
import androidx.compose.runtime.State

/**
 * The web view's router: decides, for each uri a page asks to open, whether it is handed on to [handle]'s `onUri`
 * (true) or loaded in the view (false), and holds the commands queued for the view. The web view model
 * (o.RecipientClickListener.WebViewModel) is one; app/BufferTable's bindWebView runs on it.
 */
interface UrlRouter {
    fun handle(uri: Uri, onUri: (Uri) -> Unit): Boolean

    /** The commands queued for the view, the first to run first. */
    val commands: State<List<WebViewCommand>>

    /** Takes the command [id] off the queue once the view ran it. */
    fun onCommandHandled(id: Long)
}

package app

import android.net.Uri

/**
 * Decides, for each uri a web view page asks to open, whether it is handed on to [handle]'s `onUri`
 * (true) or loaded in the view (false). Only the pending web view host `app/BufferTable` makes one.
 */
fun interface UrlRouter {
    fun handle(uri: Uri, onUri: (Uri) -> Unit): Boolean
}

/*
 * Thin stand-in: o.ScopeHolderProvider.Factory is the obfuscated name of
 * androidx.lifecycle.ViewModelProvider.Factory as o/PdfLoader's factory implements it.
 */
package o

import androidx.lifecycle.ViewModelProvider

object ScopeHolderProvider {
    interface Factory : ViewModelProvider.Factory
}

/*
 * Thin stand-in: o.ScopeHolder is the obfuscated name of androidx.lifecycle.ViewModel as o/PdfLoader
 * extends it (the fragment gets it through `viewModels`): it is the served class itself.
 */
package o

typealias ScopeHolder = androidx.lifecycle.ViewModel

/*
 * Thin stand-in: o.BaseViewModel is the obfuscated name of androidx.lifecycle.ViewModel (the app's
 * view models extend it, and their factories bound their type parameter by it): it is the served
 * class itself.
 */
package o

typealias BaseViewModel = androidx.lifecycle.ViewModel

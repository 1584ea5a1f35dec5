/*
 * Thin stand-in: o.ModelProvider is the obfuscated name of androidx.lifecycle.ViewModelProvider
 * (callers build one from a store owner and a factory and get a view model from it; view-model
 * factories implement its Factory): hands everything on to the served class.
 */
package o

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

open class ModelProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) :
    ViewModelProvider(owner, factory) {

    /** ViewModelProvider.Factory under its obfuscated name. */
    interface Factory : ViewModelProvider.Factory
}

// Lifecycle's view-model store and its owner under the names that the decompiled
// `viewModels` owner lambda (homefeed/ViewModelStoreLambda) gives them: the served classes.
package o

typealias ViewModelStoreHolder = androidx.lifecycle.ViewModelStore
typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner

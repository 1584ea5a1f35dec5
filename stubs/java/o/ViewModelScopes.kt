/*
 * Thin stand-in: o.ViewModelScopes.scopeOf is the obfuscated form of lifecycle-viewmodel-ktx's
 * viewModelScope (a view model's coroutine scope, cancelled when it is cleared): hands on to it.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

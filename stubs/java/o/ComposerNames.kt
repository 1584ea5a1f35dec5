// Compose runtime types under the names that the decompiled compose copies give them
// (o/HorizontalDragProvider, compose material's checkbox colours, and the compiled composable
// bodies beside it): the composer a compiled composable is handed, and the state that a
// colour lookup gives back.
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

typealias UiComposer = Composer

typealias ConfigProvider<T> = State<T>

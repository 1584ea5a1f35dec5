// Compose runtime's State under the name that the decompiled compose copies give it
// (o/HorizontalDragProvider, compose material's checkbox colours): the state that a colour lookup
// gives back. (Their composer is o.UiComposer, written in src/main/java.)
package o

import androidx.compose.runtime.State

typealias ConfigProvider<T> = State<T>

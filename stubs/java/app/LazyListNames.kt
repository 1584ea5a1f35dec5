// Compose foundation's lazy item scope and runtime's composer under the names that the decompiled
// LazyListIntervalContent copy (app/ItemContent) gives them: the served classes.
package app

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
typealias ComposerContext = androidx.compose.runtime.Composer

// Compose foundation under the names that the compiled item bodies of the debug list
// (o/ANRExceptionTenItemsDefault4) give it: the lazy item scope. Stand-ins that only hand on to the
// served classes.
package o

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope

package o

/**
 * The composer that the compiled composable bodies of package `o` take under the plain name `Composer`:
 * compose runtime's [androidx.compose.runtime.Composer] itself.
 */
typealias Composer = androidx.compose.runtime.Composer

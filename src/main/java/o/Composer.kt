package o

/**
 * The composer that the compiled composable bodies of package `o` take under the plain name `Composer`:
 * compose runtime's [androidx.compose.runtime.Composer] itself.
 */
typealias Composer = androidx.compose.runtime.Composer

/** Whether the composer may skip the current group (runtime's `skipping`), as compiled bodies ask it. */
fun Composer.isSkipping(): Boolean = skipping

/** Whether the int [value] differs from the one the slot held (runtime's `changed(Int)`). */
fun Composer.changedInt(value: Int): Boolean = changed(value)

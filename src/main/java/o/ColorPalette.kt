/*
 * Declares four top-level Compose colors shared across the package.
 */
package o

import androidx.compose.ui.graphics.Color

val primary = Color(0xFFBB86FC)
val secondary = Color(0xFF6200EE)
val tertiary = Color(0xFF3700B3)
val surface = Color(0xFF03DAC5)

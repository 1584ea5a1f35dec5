/*
 * Provides one shared composable lambda that renders nothing.
 */
package o

import androidx.compose.runtime.Composable

internal object IconContent {
    val content: @Composable () -> Unit = {}
}

/*
 * Builds one composable lambda around VitalReadersContent when the object is initialised and
 * returns that same instance from every content() call, typed as a function of refresh state,
 * trigger distance, Composer and change flags.
 */
package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

object ContentComposables {
    private val contentLambda: Function4<SwipeRefreshState, Dp, Composer, Int, Unit>

    init {
        // Fixed group key, not tracked; VitalReadersContent becomes the lambda's body.
        val lambda = composableLambdaInstance(-985535584, false, VitalReadersContent)
        @Suppress("UNCHECKED_CAST")
        contentLambda = lambda as Function4<SwipeRefreshState, Dp, Composer, Int, Unit>
    }

    @JvmStatic
    fun content(): Function4<SwipeRefreshState, Dp, Composer, Int, Unit> = contentLambda
}

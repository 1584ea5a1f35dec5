/*
 * Wraps PagerContentLambda in a ComposableLambdaHolder once, when the object initializes, so
 * content() returns that same function instance on every call.
 */
package app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Holds the composable lambda instance used for pager content. */
public object PagerComposableSingletons {

    private var contentLambda: (LazyItemScope, DpValue, Composer, Int) -> Unit

    init {
        val holder = ComposableLambdaHolder(-985541682, false)
        holder.update(PagerContentLambda)
        // The cast succeeds only if the holder implements this four-argument function type;
        // otherwise object initialization throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        contentLambda = holder as (LazyItemScope, DpValue, Composer, Int) -> Unit
    }

    public fun content(): (LazyItemScope, DpValue, Composer, Int) -> Unit = contentLambda
}

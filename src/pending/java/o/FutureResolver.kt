/*
 * Resolves a future by handing the completer to work on an executor, and also offers two helpers
 * that build modifiers. mutateIf adds overscroll handling only when it is enabled. configure
 * stacks gesture detection, then measurement with the semantics config, then the final wrapping
 * step, in that order.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.FragmentStrictMode

class FutureResolver(val holder: ExecutorHolder) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // CallbackToFutureAdapter uses the returned object only as a label for debugging, so this
        // string names the future and does not hold its result.
        val loggingName = "clearCaptureRequestOptions"
        // The completer goes to ScrollRunnable on the holder's executor, and attachCompleter
        // returns without waiting for it to run.
        val executor = holder.executor
        executor.execute(
            ScrollRunnable(
                holder,
                completer
            )
        )
        return loggingName
    }

    companion object {
        fun mutateIf(
            modifier: Modifier,
            overscroll: OverscrollConfiguration,
            enabled: Boolean
        ): Modifier {
            // When disabled, the modifier comes back unchanged and no overscroll state is read.
            return if (enabled) {
                DrawerStateSupport.attach(
                    modifier,
                    overscroll,
                    { scope ->
                        MagnifierStateReader.readState(
                            scope,
                            overscroll
                        )
                    }
                )
            } else {
                modifier
            }
        }

        fun configure(
            modifier: Modifier,
            enabled: Boolean,
            handle: TextHandle,
            source: FragmentStrictMode.read?,
            config: (SemanticsBuilder) -> Unit
        ): Modifier {
            // The nesting sets the order: gesture detection wraps the original modifier first and
            // CrossfadeHelper applies last.
            return CrossfadeHelper.apply(
                MeasureHelper.measure(
                    LongPressHelper.detectPreDragGesturesWithObserver(modifier, handle),
                    config
                ),
                enabled,
                source
            )
        }
    }
}

/*
 * Builds the diagnostics screen for a type. It treats the type as a fragment and sets up a lazy
 * DiagnosticsViewModel lookup bound to that fragment's store and default factory. It then passes
 * this lookup, together with a component tracker, into a scaffold whose two content slots are
 * DeviceStatusContent and DiagnosticsListContent. The view model is not created here; the lazy is
 * handed on unresolved.
 */
package o

import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment as ViewModelOwner
import androidx.lifecycle.ViewModelLazy
import app.DiagnosticsViewModel as EventSink

internal class LoadingTypeContentInner(private val type: LoadingType) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, innerChanged: Int) {

        if (innerChanged and 11 xor 2 != 0 || !composer!!.skipping) {

            // The cast throws ClassCastException if the type is not a fragment.
            val viewModelOwner = type as ViewModelOwner

            val defaultViewModelFactory = DefaultViewModelFactoryLambda(viewModelOwner)
            val viewModelStore = ViewModelStoreLambda(viewModelOwner)
            val vmLazy = ViewModelLazy(
                EventSink::class,
                viewModelStore,
                defaultViewModelFactory
            )
            val tracker = componentTracker(composer)

            scaffold(
                null,
                tracker,
                composableLambda(composer, -819896242, DeviceStatusContent(type)),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                composableLambda(composer, -819892349, DiagnosticsListContent(vmLazy, tracker, type)),
                composer,
                2097536,
                12582912,
                131065
            )
        } else {
            composer!!.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Reading value forces the lazy, so the first call creates or fetches the view model from
         * the fragment's store.
         */
        @JvmStatic
        fun getEventSinkOf(lazy: Lazy<EventSink>): EventSink {
            return lazy.value
        }
    }
}

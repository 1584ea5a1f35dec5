/*
 * Builds the tap-to-unmute content once, when the object is first used, by wrapping
 * TapToUnmuteLambda in a TrackedLambda, and hands out that same wrapper on every call.
 */
package o

import androidx.room.RoomDatabase

object TapToUnmute {
    private var lambda: (RoomDatabase.RemoteActionCompatParcelizer, UiComposer, Int) -> Unit

    init {
        val localTapToUnmuteLambda = TapToUnmuteLambda
        val composableLambdaInstance = TrackedLambda(-985531019, false)
        composableLambdaInstance.update(localTapToUnmuteLambda)
        // The double cast is checked only at run time, so a TrackedLambda that is not a
        // ChildIntoViewLambda fails here with ClassCastException during object initialization.
        lambda = composableLambdaInstance as ChildIntoViewLambda
                as (RoomDatabase.RemoteActionCompatParcelizer, UiComposer, Int) -> Unit
    }

    @JvmStatic
    fun content(): (RoomDatabase.RemoteActionCompatParcelizer, UiComposer, Int) -> Unit {
        return lambda
    }
}

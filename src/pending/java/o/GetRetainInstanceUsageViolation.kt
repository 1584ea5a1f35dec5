/*
 * A singleton whose suspending method checks the result's type: setListAdapter hands its read
 * value to target.RemoteActionCompatParcelizer, setPrimaryItem hands its
 * RemoteActionCompatParcelizer() value to target.write, and any other type is ignored.
 */
package o

object GetRetainInstanceUsageViolation : SetTargetFragmentUsageViolation {
    override suspend fun IconCompatParcelizer(target: RetainInstanceUsageViolation, result: getSelectedItemPosition) {
        when (result) {
            is setListAdapter -> {
                target.RemoteActionCompatParcelizer(result.read)
            }
            is setPrimaryItem -> {
                target.write(result.RemoteActionCompatParcelizer())
            }
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}

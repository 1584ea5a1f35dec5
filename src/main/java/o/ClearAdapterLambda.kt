/*
 * Empties the wrapper's adapter when one exists, then repopulates it by key.
 */
package o

internal suspend fun clearAdapter(wrapper: WindowCallbackWrapper, key: String, items: List<*>) {
    WindowCallbackWrapper.getAdapter(wrapper)?.clear()
    WindowCallbackWrapper.populate(wrapper, key)
}

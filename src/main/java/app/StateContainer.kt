/*
 * Holds an activity flag, plus current and saved state that both start from initialState.
 */
package app

class StateContainer<S>(initialState: S) {
    internal val isActive = StateFactory.create(false, null)
    val state = StateFactory.create(initialState, null)
    val savedState = StateFactory.create(initialState, null)
}

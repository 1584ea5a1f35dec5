package com.prirero.android.spotmanmenu

import o.ValueComparison

/**
 * Every update counts as equivalent to the previous value, even when there was no previous value,
 * so new values never register as a change.
 */
internal object SpotManMenuEquivalencePolicy : ValueComparison.Policy<ValueComparison.Value> {

    override fun equivalent(oldValue: ValueComparison.Value?, newValue: ValueComparison.Value) = true
}
